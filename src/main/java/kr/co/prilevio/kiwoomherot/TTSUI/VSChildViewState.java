/*
 * Two expand-state bytes for one child view, written and read in the same order and returning the
 * offset past them; sizeof must stay in step with these methods.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

public class VSChildViewState
{
	public byte nExpandSet;
	public byte nExpandPre;

	public VSChildViewState(){Init();}
	public void Init()
	{
		nExpandSet = 0;
		nExpandPre = 0;
	}
	
	public int WriteToByteArray(byte[] buf, int off)
	{
		int newOff = off;
		buf[newOff++] = nExpandSet;
		buf[newOff++] = nExpandPre;
		return newOff;
	}
	public int  ReadFromByteArray(byte[] buf, int off)
	{
		int newOff = off;
		// Mirrors WriteToByteArray byte for byte; the buffer needs two bytes from off, or an
		// ArrayIndexOutOfBoundsException is thrown.
		nExpandSet = buf[newOff++];
		nExpandPre = buf[newOff++];
		
		return newOff;
	}
	public static int sizeof()
	{
		return 2;	
	}
};
