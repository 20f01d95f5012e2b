/*
 * A view ID and a config ID stored as a fixed 8-byte record. Write and read each move 4 bytes per
 * field through TTSUIScreenSettingsInfo and return the offset just past the record, so calls can
 * be chained along one buffer. sizeof gives the 8 bytes a caller must reserve.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

public class VSChildViewSet
{
	public int dwViewID;
	public int dwConfigID;
	//
	public VSChildViewSet(){Init();}
	public void Init()
	{
		dwViewID   = 0;
		dwConfigID = 0;
	}
	public int  WriteToByteArray(byte[] buf, int off)
	{
		int newOff = off;
		// Example: off 16 writes dwViewID at 16 and dwConfigID at 20, and returns 24.
		TTSUIScreenSettingsInfo.IntegerToByteArray(dwViewID, buf, newOff, Integer.SIZE/Byte.SIZE); newOff += Integer.SIZE/Byte.SIZE;
		TTSUIScreenSettingsInfo.IntegerToByteArray(dwConfigID, buf, newOff, Integer.SIZE/Byte.SIZE); newOff += Integer.SIZE/Byte.SIZE;
		return newOff;
	}
	public int  ReadFromByteArray(byte[] buf, int off)
	{
		int newOff = off;
		dwViewID   = TTSUIScreenSettingsInfo.ByteArrayToInteger(buf, newOff, Integer.SIZE/Byte.SIZE); newOff += Integer.SIZE/Byte.SIZE;
		dwConfigID = TTSUIScreenSettingsInfo.ByteArrayToInteger(buf, newOff, Integer.SIZE/Byte.SIZE); newOff += Integer.SIZE/Byte.SIZE;
		return newOff;
	}
	public static int sizeof()
	{
		return Integer.SIZE/Byte.SIZE+Integer.SIZE/Byte.SIZE;	
	}
}
