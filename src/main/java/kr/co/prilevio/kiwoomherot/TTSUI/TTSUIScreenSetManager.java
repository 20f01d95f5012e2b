/*
 * Keeps, for three screen sets, a title and a 324-slot table that hands out view configuration
 * IDs, and persists them all as one fixed-size binary record. SetBaseDir must run first, because
 * it builds the file path that Load and Save use. Every change to a title or a slot table takes
 * the object lock and writes the whole record again through Save. SetCurScreenSetIndex and
 * ApplyPreset hold the active TTSUIScreenSettingsInfo and also publish it to TTSUIGlobal, so other
 * code reads the same object.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;

import com.cyvinix.const_;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class TTSUIScreenSetManager {
	
	private static final int MAX_SCREENSET = 3;
	private static final int CNT_VIEWINFO = 324;
	
	public String m_strBaseDir;
	public String m_strFilePath;
	
	public int m_nCurScreenSetIndex;
	public int m_nSavedScreenSetIndex;
	
	/**
	 * One row per screen set; a byte of 0 marks a free slot and 1 a used one. Slot i stands for
	 * config ID i+1, so IDs run from 1 to 324 and 0 means no ID.
	 */
	public byte[][] m_nConfigID = new byte[MAX_SCREENSET][CNT_VIEWINFO];
	public String[] m_strTitle = new String[MAX_SCREENSET];
	
	public TTSUIScreenSettingsInfo m_pScreenSettingsInfo;
	
	public TTSUIScreenSetManager(){
		int i = 0;
		int j = 0;
		
		for (i=0; i<MAX_SCREENSET; i++){
			for (j=0; j<CNT_VIEWINFO; j++)
				m_nConfigID[i][j] = 0;
			
			m_strTitle[i] = new String("");
		}
		
		// -1 means no screen set is active yet; ApplyPreset refuses to work until one is set.
		m_nCurScreenSetIndex = -1;
		m_nSavedScreenSetIndex = 0;
		
		m_pScreenSettingsInfo = null;
		
		int _count = TTSUIViewInfo.getCntScreenSet();
		for (i=0; i<MAX_SCREENSET; ++i)
		{
			// Sets that have defaults take the default name; the rest get a formatted title with
			// their 1-based number, e.g. index 2 formats 3.
			if( i < _count ){ 
				TTSScreenSetInfo _defaultViewInfo = TTSUIViewInfo.getDefaultScreenSetInfo(i);
				m_strTitle[i] = new String(_defaultViewInfo.name);
			}
			else{
				m_strTitle[i] = String.format( const_.S4(11770), ( i + 1 ) );
			}
		}

	}
	
	
	public int ApplyPreset( TTSUIScreenSettingsInfo pScreenSettingsInfo, boolean bChangeTitle )
	{
	    // Returns -1 with no active set; otherwise 0 after the new info replaces the held one.
	    if( m_nCurScreenSetIndex < 0 )
	        return -1;
	    	 	    
	    String strTitle = null;
	    
	    //타이틀을 바꾸지 않으면 현재 타이틀을 유지한다.
	    if( bChangeTitle == false && m_pScreenSettingsInfo != null ) {
	    	strTitle = new String( m_pScreenSettingsInfo.GetTitle() );		
	    }

	    pScreenSettingsInfo.SetScreenSetIndex( m_nCurScreenSetIndex, strTitle );
	    
	    if( m_pScreenSettingsInfo != null )
	    {
	    	m_pScreenSettingsInfo = null;
	    }
	        
	    m_pScreenSettingsInfo = pScreenSettingsInfo;

	    TTSUIGlobal.GetInstance().g_screenSettingsInfo = m_pScreenSettingsInfo;
	    
	    return 0;
	}
	
	public String GetBaseDir() {
		return m_strBaseDir;
	}
	
	public int GetCurScreenSetIndex() {
		return m_nCurScreenSetIndex;
	}
	
	/**
	 * Claims the first free slot, saves, and returns slot+1. With slots 0 and 1 used, slot 2 is
	 * marked and 3 is returned. Returns 0 when every slot is used or the index is negative.
	 */
	public int GetNextViewConfigID( int nScreenSetIndex ) {
		int i=0;
		int nNextID = 0;
		
		if (nScreenSetIndex < 0)
			return 0;
		
		synchronized (this) {
			for (i=0; i<CNT_VIEWINFO; i++)
			{
				if (m_nConfigID[nScreenSetIndex][i] == 0)
				{
					m_nConfigID[nScreenSetIndex][i] = 1;
					nNextID = i + 1;
					break;
				}
			}
			Save();
		}
		return nNextID;
	}
	
	public int GetSavedScreenSetIndex() {
		return m_nSavedScreenSetIndex;
	}
	
	public int GetScreenSetCount() {
		return MAX_SCREENSET;
	}
	
	public String GetScreenSetTitle( int nScreenSetIndex ) {
		if (nScreenSetIndex < 0 || nScreenSetIndex >= MAX_SCREENSET)
			return new String("");
		return new String(m_strTitle[nScreenSetIndex]);
	}
	
	public void InitScreenSet( int nScreenSetIndex, String strTitle ) {
		int i = 0;
		int j = 0;
		
		if (nScreenSetIndex < 0 || nScreenSetIndex >= MAX_SCREENSET)
			return;
		
		synchronized (this) {
			// A null title is stored as an empty one so Save can always take its length.
			if (strTitle != null) {
				m_strTitle[nScreenSetIndex] = new String(strTitle);
			}
			else {
				m_strTitle[nScreenSetIndex] = new String("");
			}
			
			// Only this screen set's used slots are cleared; the other sets keep theirs.
			for (j=0; j<CNT_VIEWINFO; j++)
				m_nConfigID[nScreenSetIndex][j] = 0;
			
			Save();
		}
	}
	
	public int Load(){
		// 4-byte saved index, three 21-byte title fields and three 324-byte slot tables: 4 + 63 +
		// 972 = 1039 bytes.
		final int dwRecSize = 4 + (20 + 1) * MAX_SCREENSET + CNT_VIEWINFO * MAX_SCREENSET;
		
		byte[] pBuf = new byte[dwRecSize];
		FileInputStream fin = null;
		int nRead = 0;
		
		try {
			fin = new FileInputStream(m_strFilePath);
		}
		catch (FileNotFoundException e) {
			fin = null;
		}
		
		// A missing file returns -1 and leaves the constructor's defaults in place.
		if (fin == null)
			return -1;
				
		nRead = -1;
		try {
			nRead = fin.read(pBuf, 0, dwRecSize);
		}
		catch (IOException e) {}
		
		try {
			fin.close();
		}
		catch (IOException e) {}
		
		// The record is read with a single read call; a short file or a failed read counts as
		// failure.
		if (nRead != dwRecSize)
			return -1;
		
		int nPos = 0;
		
		// Only the saved index is restored; the current index stays as it was until
		// SetCurScreenSetIndex is called.
		m_nSavedScreenSetIndex = TTSUIScreenSettingsInfo.ByteArrayToInteger(pBuf, 0, 4);
		nPos += 4;
		
		for (int i=0; i<MAX_SCREENSET; i++) {
			int iLen = 20;
			
			// A title ends at its first zero byte; with no zero in the first 20 bytes all 20 are
			// used.
			for (int j=0; j<20; j++)
				if (pBuf[nPos + j] == 0){
					iLen = j;
					break;
				}
			
			try {
				m_strTitle[i] = new String(pBuf, nPos, iLen, "KSC5601");
			}
			catch (UnsupportedEncodingException e) {
				m_strTitle[i] = new String("");
			}
			
			nPos += 21;
		}
		
		for (int i=0; i<MAX_SCREENSET; i++) {
			System.arraycopy(pBuf, nPos, m_nConfigID[i], 0, CNT_VIEWINFO);
			nPos += CNT_VIEWINFO;
		}
		
		return 0;
	}
	
	/**
	 * ID 0 means none and is ignored; ID n frees slot n-1 so GetNextViewConfigID can hand it out
	 * again.
	 */
	public void RemoveViewConfigID( int nScreenSetIndex, int dwConfigID ) {
		int dwPos = -1;
		
		if (nScreenSetIndex < 0)
			return;
		if (dwConfigID == 0)
			return;
		
		dwPos = dwConfigID - 1;
		
		synchronized (this) {
			m_nConfigID[nScreenSetIndex][dwPos] = 0;
			Save();
		}
	}
	
	/**
	 * Writes the same layout that Load reads. Returns -1 if the file cannot be opened or the write
	 * fails, and 0 otherwise.
	 */
	public int Save(){
		int i = 0;
		int iLen = 0;
		byte[] pBuf;
		FileOutputStream fout = null;
		final int dwRecSize = 4 + (20 + 1) * MAX_SCREENSET + CNT_VIEWINFO * MAX_SCREENSET;
		
		pBuf = new byte[dwRecSize];
		
		int nPos = 0;
		
		TTSUIScreenSettingsInfo.IntegerToByteArray(m_nSavedScreenSetIndex, pBuf, 0, 4);
		nPos += 4;
		
		byte[] bTitle = null;
		
		for (i=0; i<MAX_SCREENSET; i++)
		{
			int intIndex;
			bTitle = null;
			iLen = 0;
			if (m_strTitle[i].length() > 0)
			{
				try {
					bTitle = m_strTitle[i].getBytes("KSC5601");
				} catch (UnsupportedEncodingException e) {}
				
				if( bTitle != null ){
					iLen = bTitle.length;
					
					// A title longer than 20 bytes is cut at the last whole character that fits.
					if (iLen > 20) {
						// A byte with its high bit set is counted as the first byte of a two-byte
						// character. With eleven two-byte characters (22 bytes) k stops at 20;
						// with one ASCII byte first, k reaches 19 and the next two-byte step would
						// give 21, so 19 bytes are kept.
						int k = 0;
						while (k < 20) {
							int step = ((bTitle[k] & 0x80) != 0) ? 2 : 1;
							if (k + step > 20)
								break;
							k += step;
						}
						iLen = k;
					}
					
					if (iLen > 0)
					{	
						System.arraycopy(bTitle, 0, pBuf, nPos, iLen);
					}
				}
			}
			
			// Pads the rest of the field with zeros. Since iLen is at most 20, byte 20 is always
			// zero and Load always finds an end mark.
			for (intIndex=iLen; intIndex<21; intIndex++) {
				pBuf[nPos+intIndex] = 0;
			}
			
			nPos += 21;
		}
		
		for (i=0; i<MAX_SCREENSET; i++)
		{
			System.arraycopy(m_nConfigID[i], 0, pBuf, nPos, CNT_VIEWINFO);
			
			nPos += CNT_VIEWINFO;
		}
		
		
		try {
			fout = new FileOutputStream(m_strFilePath);
		} catch (FileNotFoundException e) {
			fout = null;
		}
		
		if (fout == null)
			return -1;
		
		int nResult = 0;
		try{
		fout.write(pBuf, 0, dwRecSize);
		}
		catch (IOException e){ nResult = -1;}
		
		try {
			fout.close();
		}
		catch (IOException e) {}
		
		return nResult;
		
	}
	
	/**
	 * Creates a subdirectory under the app's files directory if it is missing, makes sure the path
	 * ends with a separator, and builds the record file path from it. Always returns 0.
	 */
	public int SetBaseDir( Context pContext ) {
		int nResult = 0;
		String strFilesDir;
		
		strFilesDir = pContext.getFilesDir().getAbsolutePath();
		
		File fbase = new File(strFilesDir, const_.S4(11771));
		if (fbase.isDirectory() == false)
			fbase.mkdir();
		
		m_strBaseDir = fbase.getAbsolutePath();
		if (m_strBaseDir.endsWith(File.separator) == false)
			m_strBaseDir += File.separator;
		m_strFilePath = m_strBaseDir + const_.S4(11772);
		
		return nResult;
	}
	
	public int SetCurScreenSetIndex( int nScreenSetIndex ){
		
	    // Re-selecting the active set after info has already been loaded does nothing.
	    if (m_pScreenSettingsInfo != null && nScreenSetIndex == m_nCurScreenSetIndex)
	        return 0;
	    
	    String strTitle;
	    
	    if( m_pScreenSettingsInfo == null ) {
	        m_pScreenSettingsInfo = new TTSUIScreenSettingsInfo();
	    }
	    
	    synchronized (this) {
	        m_nCurScreenSetIndex = nScreenSetIndex;
	        
	        // Only a non-negative index becomes the saved index, so Load can bring it back later;
	        // a negative one leaves the saved index as it was and loads the info with a null
	        // title.
	        if (m_nCurScreenSetIndex >= 0) {
	            m_nSavedScreenSetIndex = m_nCurScreenSetIndex;
	            Save();
	        }
	        
	    }
	    
	    if (m_nCurScreenSetIndex >= 0)
	        strTitle = m_strTitle[m_nCurScreenSetIndex];
	    else
	        strTitle = null;
	    
	    m_pScreenSettingsInfo.Load(m_nCurScreenSetIndex, strTitle);
	    
	    TTSUIGlobal.GetInstance().g_screenSettingsInfo = m_pScreenSettingsInfo;
	    
	    return 0;
		
	}
	
	/**
	 * Unlike InitScreenSet, this changes only the title and leaves the slot table untouched.
	 */
	public void SetScreenSetTitle( int nScreenSetIndex, String strTitle ){
		
		if (nScreenSetIndex < 0 || nScreenSetIndex >= MAX_SCREENSET)
			return;
			
		synchronized (this) {
		if (strTitle != null) {
			m_strTitle[nScreenSetIndex] = new String(strTitle);
		}
		else {
			m_strTitle[nScreenSetIndex] = new String("");
		}
		
		Save();
		}
	}
};
