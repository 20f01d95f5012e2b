/*
 * Folder state stored as three bytes (active view, current expansion, show) followed by nine
 * VSChildViewState records, written and read in that fixed order. The constructor allocates the
 * nine child states before calling Init, because Init resets each of them.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

public class VSFolderState 
{
	public byte nActiveView;
	public byte nExpandCur;
	public byte nShow;
	public VSChildViewState[] pViewState;

	
	//
	public VSFolderState()
	{
		// sizeof assumes exactly nine child states, so this length and the 9 in sizeof must change
		// together.
		pViewState = new VSChildViewState[9];
		for(int ii=0; ii<pViewState.length; ii++) pViewState[ii] = new VSChildViewState();
		Init();
	}
	
	public void Init()
	{
		nActiveView = 0;
		nExpandCur = 0;
		nShow = 0;
		for(int ii =0; ii<pViewState.length; ii++) pViewState[ii].Init();
	}
	public int WriteToByteArray(byte[] buf, int off)
	{
		int nOff = off;
		buf[nOff++] = nActiveView;
		buf[nOff++] = nExpandCur;
		buf[nOff++] = nShow;
		for(int ii =0; ii<pViewState.length; ii++) nOff = pViewState[ii].WriteToByteArray(buf, nOff);
		
		return nOff;
	}
	public int  ReadFromByteArray(byte[] buf, int off)
	{
		int nOff = off;
		nActiveView = buf[nOff++];
		nExpandCur = buf[nOff++];
		nShow = buf[nOff++];
		for(int ii =0; ii<pViewState.length; ii++) nOff = pViewState[ii].ReadFromByteArray(buf, nOff);
		return nOff;
	}
	
	public static int sizeof()
	{
		// 3 + 2*9 = 21 bytes per folder.
		int size = 3+VSChildViewState.sizeof()*9;
		return size;	
	}
}
