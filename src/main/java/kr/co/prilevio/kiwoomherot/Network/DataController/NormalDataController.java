/*
 * Builds normal TR requests and parses their replies into a sequential block of FID/value pairs
 * and a GridData table. A request is sent as seq, header and grid sections joined by a separator.
 * The next-page calls reuse m_seqParam and m_gridParam saved by the previous Query. A kind 84
 * reply whose command and TR name match is parsed by parseTrPacket, then makeSeqData, and only
 * after that is it passed to the base class. Listeners therefore see the parsed data.
 */
package kr.co.prilevio.kiwoomherot.Network.DataController;

import android.text.TextUtils;

import com.telvolin.ttsnet.TTSNetDataController;
import com.cyvinix.const_;

import java.util.ArrayList;

import unnamed.DataEventListener;
import unnamed.ExtendedList;
import unnamed.GridData;

public class NormalDataController extends TTSNetDataController
{
    public static final String GRID_PARAM_SEPARATOR = ",";

    /**
     * The raw reply string. Query reads it to decide whether to start a new GridData.
     */
    public String m_packetData;

    public String m_sepChar;
    public GridData m_gridData = null;
    public String m_seqParam;
    public String m_gridParam;
    /**
     * Values in reply order, parallel to m_seqFids. Both are filled by parseSeqPacket.
     */
    public String[] m_seqDataArray = null;
    public ExtendedList<Integer> m_seqFids;
    /**
     * Optional FID order chosen by the caller. When null, makeSeqData uses the reply order.
     */
    public ExtendedList<Integer> seqFids = null;
    /**
     * Values rearranged into seqFids order. Entries not found are "".
     */
    public String[] seqData;
    public int[] m_seqIndexs;

    public NormalDataController(DataEventListener pReceiver, int nViewID, int nTriD)
    {
        super(pReceiver, nViewID, nTriD);

        m_sepChar = const_.S3(8965);
    }

    public NormalDataController(DataEventListener pReceiver, String _strIOName)
    {
        super(pReceiver, _strIOName);

        m_sepChar = const_.S3(8966);
    }

    private void Query(String seqParam, String gridHeader, String gridParam, String gridSeqParam)
    {
        // A new GridData is made unless the last reply contains the const_ marker. In that case
        // the existing grid object is kept and is created only if missing.
        if (m_packetData != null && !m_packetData.contains(const_.S3(8967)))
            m_gridData = new GridData();
        else if (m_gridData == null)
            m_gridData = new GridData();

        String	strSendData = new String();

        if (seqParam != null)
        {
            strSendData += seqParam;
            m_seqParam = seqParam;
        }

        String		strParamSepChar = const_.S3(8968);

        if (gridHeader != null)
        {
            if (strSendData.length() > 0)
                strSendData += strParamSepChar;

            strSendData += gridHeader;
        }

        if (gridParam != null)
        {
            if (strSendData.length() > 0)
                strSendData += strParamSepChar;

            // String.split treats the separator as a regular expression and drops trailing empty
            // pieces.
            String[]		m_params = gridParam.split(strParamSepChar);

            strSendData += (m_params.length + strParamSepChar);

            for (int j = 0; j < m_params.length; j++)
            {
                if (j == 0)
                    strSendData = strSendData + m_params[j];
                else
                    strSendData = strSendData + ((char) 0x0B) + m_params[j];
            }

            m_gridParam = gridParam;
        }
        else if(gridSeqParam == null)
            strSendData += const_.S3(8969);

        if( gridSeqParam != null )
        {
            if (strSendData.length() > 0)
                strSendData += strParamSepChar;
            // The split and rejoin leave the text unchanged, except that trailing empty fields are
            // dropped.
            String[] arrSeqParam = gridSeqParam.split(strParamSepChar);

            for (int j = 0; j < arrSeqParam.length; j++)
            {
                if (j == 0)
                    strSendData = strSendData + arrSeqParam[j];
                else
                    strSendData = strSendData + strParamSepChar + arrSeqParam[j];
            }

            // next를 위함
            m_gridParam = gridSeqParam;
        }


        SendRequestNormal(m_ioName, strSendData);
    }

    /**
     * m_seqFids is emptied in place, but seqFids is dropped, so the next makeSeqData falls back to
     * the reply order.
     */
    private void clearSeq()
    {
        if (m_seqFids != null)
            m_seqFids.clear();

        if (seqFids != null)
            seqFids = null;
    }

    /**
     * Builds m_seqIndexs from the position in m_seqFids of each positive FID in seqFids. A FID
     * that is missing gives -1 and an empty value. Skipped FIDs pack the indexes together.
     * Example: seqFids [10,0,20], m_seqFids [20,10], values [x,y] gives indexes [1,0,0] and
     * seqData [y,x,""].
     */
    private void makeSeqData()
    {
        if (m_seqFids == null)
            return;

        if (seqFids == null)
            setSeqFids(m_seqFids, m_seqFids.size());
        else
            setSeqFids(seqFids, seqFids.size());

        m_seqIndexs = new int[seqFids.size()];

        int k = 0;

        for (int fid : seqFids)
        {
            if (fid > 0)
            {
                m_seqIndexs[k] = m_seqFids.indexOf(fid);
                k++;
            }
        }

        seqData = new String[seqFids.size()];

        for (int i = 0; i < seqData.length; i++)
            seqData[i] = (i < k && m_seqIndexs[i] >= 0) ? m_seqDataArray[m_seqIndexs[i]] : "";
    }

    /**
     * Creates the grid lazily. GridData reads the whole packet array itself.
     */
    private void parseGridPacket(String[] packetData, int nLength)
    {
        if (m_gridData == null)
            m_gridData = new GridData();

        m_gridData.parsePackets(packetData, nLength);
    }

    /**
     * Reads FID/value pairs from index 2 and stops at either const_ terminator or an empty FID. It
     * returns the index of the last pair read, or 0 if it stopped on the first pair. Example:
     * [cmd,tr,10,a,20,b,end] adds 10/a and 20/b and returns 4. A non-numeric FID throws
     * NumberFormatException.
     */
    private int parseSeqPacket(String[] packetData, int nSize)
    {
        int nLength = 0;

        int		m_seqIndex = 0;

        for (int j = 2; j < nSize; j += 2)
        {
            String cmd = packetData[j];
            String data = j + 1 < nSize ? packetData[j + 1] : "";

            if(cmd.equals(const_.S3(8970)) || cmd.equals(const_.S3(8971)) || cmd.equals("") )
            {
                nLength = j - 2;
                break;
            }

            int fid = Integer.valueOf(cmd);

            m_seqFids.add(fid);

            m_seqDataArray[m_seqIndex] = data;

            m_seqIndex++;

            nLength = j;
        }

        return nLength;
    }

    /**
     * The first pass counts the pairs before the grid marker and uses that count to size
     * m_seqDataArray. The second pass parses the seq block once, jumping j past it. When it
     * reaches the marker, it passes the whole packet to the grid and completes it.
     */
    private void parseTrPacket(String[] packetData, int nLength)
    {
        int		m_seqCount = 0;

        for (int jj = 2; jj < nLength; jj += 2)
        {
            String		strTrFID = packetData[jj];

            if (strTrFID.equals(const_.S3(8972)))
                break;

            m_seqCount++;
        }

        for (int j = 2; j < nLength; j += 2)
        {
            String		strTrFID = packetData[j];

            if (strTrFID.equals(const_.S3(8972)))
            {
                parseGridPacket(packetData, nLength);

                m_gridData.complete();

                break;
            }

            if (m_seqCount > 0)
            {
                m_seqFids = new ExtendedList<Integer>();
                m_seqDataArray = new String[m_seqCount];

                j = parseSeqPacket(packetData, nLength);
                // Reset so the seq block is not parsed again later in the loop.
                m_seqCount = 0;
            }
        }
    }

    @Override
    public void OnReceivePacket(int nKind, Object pPacket)
    {
        if (OnMessagePacket(nKind, pPacket))
            return;

        if (nKind == 84)
        {
            if(pPacket == null)
                return;

            m_packetData = (String)pPacket;

            if(m_packetData == null)
                return;

            // Index 0 holds the command and index 1 the TR name. Replies for other TRs sharing
            // this controller are ignored.
            String[] _packetString = TextUtils.split(m_packetData, m_sepChar);

            String strCommand = _packetString[0];
            String strTrName = _packetString[1];

            if (strCommand.equals(const_.S3(8973)))
            {
                if(strTrName.equals(m_ioName))
                {
                    parseTrPacket(_packetString, _packetString.length);

                    makeSeqData();

                    // The base class receives the raw string, not the split array.
                    super.OnReceivePacket(nKind, pPacket);
                }
            }
        }
    }

    public void QueryAll(String seqParam, String gridHeader, String gridParam)
    {
        Query(seqParam, gridHeader, gridParam, null);
    }

    public void QueryGrid(String gridHeader, String gridParam)
    {
        Query(null, gridHeader, gridParam, null);
    }

    public void QueryGridSeq( String gridHeader, String gridSeqParam ) { Query( null, gridHeader, null, gridSeqParam ); }
    public void QueryGridSeqNext( int nRow )
    {
        if( m_gridData == null || m_gridData.isEnd() )
            return;

        // State 2 is set before the request. The row key from nRow fills the header slot and the
        // saved grid-seq parameters are sent again.
        m_gridData.state = 2;

        Query( m_seqParam, m_gridData.getRowKey(nRow), null, m_gridParam );
    }

    public void QueryNext(int nRow)
    {
        if(m_gridData == null || m_gridData.isEnd())
            return;

        m_gridData.state = 2;

        String gridParam =  m_gridData.getRowKey(nRow);

        // Calling Query with m_gridParam writes the same value back into m_gridParam.
        Query(m_seqParam, gridParam, m_gridParam, null);
    }

    public void QueryRTStop()
    {
        SendRtimeCls();
    }

    public void QuerySeq(String seqParam)
    {
        Query(seqParam, null, null, null);
    }

    /**
     * Keeps the grid object and only clears its contents. Sequential state is reset through
     * clearSeq.
     */
    public void clearAll()
    {
        if (m_gridData != null)
            m_gridData.clear();

        clearSeq();
    }

    public GridData getGridData()
    {
        return m_gridData;
    }

    /**
     * nCol is a FID, looked up in fidList, not a column position.
     */
    public String getGridData(int nRow, int nCol)
    {
        if(m_gridData.size() <= nRow)
            return "";

        int index = m_gridData.fidList.indexOf(nCol);

        return m_gridData.get(nRow)[index];
    }

    public String getGridParamForRequst(String[] _arrParam)
    {
        String result = "";

        for(int i = 0 ; i < _arrParam.length; i++)
        {
            if(i != 0)
            {
                // Items are joined with a const_ separator.
                result += const_.S3(8974);
            }

            result += _arrParam[i];
        }

        return result;
    }

    public String getSepChar()
    {
        return m_sepChar;
    }

    public String getSeqData(int fid)
    {
        // Looks up by reply order, unlike getSeqData(), which follows seqFids order.
        int idx = m_seqFids.indexOf(fid);
        return m_seqDataArray[idx];
    }

    public String[] getSeqData()
    {
        return seqData;
    }

    public String[] getSeqDataArray()
    {
        return m_seqDataArray;
    }

    /**
     * Same steps as QueryNext.
     */
    public void sendNextRequest(int nRow)
    {
        if(m_gridData == null || m_gridData.isEnd())
            return;

        m_gridData.state = 2;

        String gridParam = m_gridData.getRowKey(nRow);

        Query(m_seqParam, gridParam, m_gridParam, null);
    }

    public void sendRequest(String seqParam, String gridHeader, String gridParam)
    {
        Query(seqParam, gridHeader, gridParam, null);
    }

    public void setGridFids(int[] fids, int length)
    {
        if (m_gridData == null)
            m_gridData = new GridData();

        m_gridData.setFidOrder(fids, length);
    }

    public void setSepChar(String sepChar)
    {
        m_sepChar = sepChar;
    }

    /**
     * Builds a new list each time. Later changes to fids do not reach seqFids.
     */
    public void setSeqFids(ArrayList<Integer> fids, int length)
    {
        seqFids = new ExtendedList<Integer>();

        for (Integer fid : fids)
            seqFids.add(fid);
    }


    public void setSeqFids(int[] fids, int length)
    {
        seqFids = new ExtendedList<Integer>();

        for (int fid : fids)
            seqFids.add(fid);
    }
}
