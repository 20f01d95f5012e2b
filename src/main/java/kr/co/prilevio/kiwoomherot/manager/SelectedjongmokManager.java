/*
 * Keeps the state of one selected stock code. It sends a query for the code, copies the reply's
 * fields into string fields that the getters return, and keeps them current from realtime packets.
 * Three data controllers do the work: one for the normal query, one for the over-time query used
 * when mType is not 0, and one for a linked ticker code whose code and name come from the main
 * reply. setSelectedJongmok starts a request and the wait indicator; onDataEvent handles the
 * reply, may chain the ticker query, then dispatches handler message 1001 and stops the indicator.
 * Realtime packets only set pending markers, and RealDataTimer later calls onRealDataUpdate, which
 * notifies the single registered listener.
 */
package kr.co.prilevio.kiwoomherot.manager;

import com.telvolin.datamanager.MTSRealtimePacket;
import com.telvolin.datamanager.MTSService;
import com.cyvinix.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Network.DataController.NormalDataController;
import kr.co.prilevio.kiwoomherot.Network.DataController.RealtimeAdapter;
import kr.co.prilevio.kiwoomherot.proto.App;
import kr.co.prilevio.kiwoomherot.util.RealDataTimer;

import unnamed.HandlerRegistry;
import unnamed.RealtimeRegistration;
import unnamed.DataEventListener;
import unnamed.NumberFormatter;
import unnamed.ViewUtil;

public class SelectedjongmokManager implements ImplementManager, DataEventListener, RealDataTimer.OnRealDataTimerListener {
    /**
     * Values for mFromId, set by sendRequestSelectedJongmok; 1 and 2 also route the passed object
     * into mJangoObj or mMichegyulObj.
     */
    public static final int JONGMOKCHANGE_FROM_DEFAULT = 0;
    public static final int JONGMOKCHANGE_FROM_JANGO = 1;
    public static final int JONGMOKCHANGE_FROM_MICHEGYUL = 2;
    /**
     * Values for mType: 0 makes setSelectedJongmok use mDC and realtime use setReciveRTInfo, while
     * any other value uses mDCOverTime and setOverTimeReciveRTInfo.
     */
    public static final int JONGMOK_NORMAL = 0;
    public static final int JONGMOK_OVERTIME = 1;
    public static final String UPJONG_KOSDAQ150 = "150";
    public final String KOSDAQ150;
    public final String KOSPI200;
    /**
     * Data controllers created in the constructor with this object as listener; onDataEvent
     * compares their io names to tell replies apart, and realtime registrations are made per io
     * name.
     */
    public NormalDataController mDC;
    public NormalDataController mDCOverTime;
    public NormalDataController mDCTicker;
    /**
     * Field ids read from a reply by position; the setters below index these arrays, so moving an
     * entry changes which field each value lands in.
     */
    public int[] mFids;
    public int mFromId;
    /**
     * Code whose data is currently held and against which realtime packet keys are compared; it
     * changes only when a reply arrives, while mResqJongmokCode holds the code last requested.
     */
    public String mJongmokCode;
    public String mJongmokName;
    public int mJongmokMarketGubun;
    public String mJongmokPrice;
    public String mJusikNumber;
    /**
     * Object passed with the last request, overwritten on every sendRequestSelectedJongmok call.
     */
    public Object mObject;
    public int[] mOverTimeFids;
    public int[] mTickerFids;
    public RealDataTimer m_RealDataTimer;
    /**
     * Last realtime packet for the selected code and for the ticker since the previous timer
     * callback; a non-null value marks an update still to be reported, and onRealDataUpdate resets
     * it to null.
     */
    public MTSRealtimePacket RtPackerJongmok;
    public MTSRealtimePacket RtPackerTicker;
    /**
     * Realtime registration handles; each new query replaces the matching handle with the one
     * returned by registerRealtimes, and onManagerPause and onAppLogout deregister the current
     * ones.
     */
    public RealtimeRegistration mRDC = null;
    public RealtimeRegistration mRDCTicker = null;
    public RealtimeRegistration mRDCOverTime = null;
    public String mJeonIlDaebiSign = "";
    public String mJeonIlDaebi = "";
    public String mUpDownRate = "";
    public String mStartPrice = "";
    public String mUpPrice = "";
    public String mDownPrice = "";
    public String mGeoraeryang = "";
    public String mPER = "";
    public String mPBR = "";
    public String mBPS = "";
    public String mEPS = "";
    public String mELWPrice = "";
    public String mELWChangeRate = "";
    public String mELWRemainDate = "";
    public String mHaveLP = "";
    public String mNAV = "";
    public String mIV = "";
    public String mTickerJongmokPrice = "";
    public String mTickerJeonIlDaebiSign = "";
    public String mTickerJeonIlDaebi = "";
    public String mTickerUpDownRate = "";
    public String mTickerGeoraeryang = "";
    public String mMaxPrice = "";
    public String mMinPrice = "";
    public String mGijunga = "";
    public String mCreditRate = "";
    public String mETFBasePrice = "";
    public String mTickerName = "";
    public String mTickerCode = "";
    /**
     * Code of the request in flight, copied into mJongmokCode when its reply arrives.
     */
    public String mResqJongmokCode;
    /**
     * Market value seen with the previous reply; starting at -1 makes the first reply count as a
     * change, e.g. a first reply for a code of market 2 gives 2 != -1 and dispatches 1025.
     */
    public int mCurrMarket = -1;
    public int mType = 0;
    /**
     * Holds the previous mType, saved by setType before the new value is set.
     */
    public int mResqType;
    public MTSService mService = null;
    /**
     * Objects stored by sendRequestSelectedJongmok for origins 1 and 2; each keeps its value until
     * a call with the same origin replaces it.
     */
    public Object mJangoObj = null;
    public Object mMichegyulObj = null;
    public String mELWFid = const_.S5(13015);
    /**
     * Takes GIDC 103 packets in setReciveRTInfo before the global data reads it;
     * setSelectedJongmok moves its registration from the old code to the new one.
     */
    public RealtimeAdapter mADT = null;
    public JongmokControlRTDataListener mJongmokControlRTDataListener = null;

    /**
     * Receiver of realtime update notices; only one listener is held, and a later
     * setJongmokControlRTDataListener call replaces it.
     */
    public interface JongmokControlRTDataListener {
        void onAdditionalRTDataUpdate();

        void onJongmokRTDataUpdate();

        void onNAVRTDataUpdate();
    }

    /**
     * Builds the three controllers and their realtime registrations and sets every value field to
     * an empty string, leaving the name null so getJongmokName resolves it on first use.
     */
    public SelectedjongmokManager() {
        // Positions 0 to 19 are read by setReciveInfo, 20 and 21 give the ticker code and name in
        // onDataEvent, and 22 and 23 give mGijunga and mCreditRate.
        int[] iArr = {10, 25, 11, 12, 16, 17, 18, 13, 316, 289, 288, 328, 425, 431, 445, 444, 312, 36, 305, 306, 1093, 1094, 307, 598};
        this.mFids = iArr;
        // Positions 0 to 10 feed setOverTimeReciveInfo, and 11 and 12 give the ticker code and
        // name for the over-time reply.
        this.mOverTimeFids = new int[]{10010, 10025, 10011, 10012, 10016, 10017, 10018, 10013, 10305, 10306, 10307, 1093, 1094};
        // Five ids for the ticker reply, read in order as price, sign, change, rate and volume by
        // setTickerReciveInfo.
        this.mTickerFids = new int[]{10, 25, 11, 12, 13};
        this.KOSPI200 = const_.S5(13013);
        this.KOSDAQ150 = const_.S5(13014);
        this.mDC = (NormalDataController) App.getInstance().getMainStartActivity().setSystemDC(this, 1, const_.S5(13016));
        this.mDCTicker = (NormalDataController) App.getInstance().getMainStartActivity().setSystemDC(this, 1, const_.S5(13017));
        this.mDCOverTime = (NormalDataController) App.getInstance().getMainStartActivity().setSystemDC(this, 1, const_.S5(13018));
        this.mRDC = App.getInstance().getMainStartActivity().registerRealtimes(this, this.mDC.m_ioName);
        this.mRDCTicker = App.getInstance().getMainStartActivity().registerRealtimes(this, this.mDCTicker.m_ioName);
        this.mRDCOverTime = App.getInstance().getMainStartActivity().registerRealtimes(this, this.mDCOverTime.m_ioName);
        this.mService = App.getInstance().getService();
        this.mADT = new RealtimeAdapter();
        // onDataEvent only marks packets and signals this timer; the timer later calls back
        // onRealDataUpdate, where the listener is told.
        this.m_RealDataTimer = new RealDataTimer();
        this.m_RealDataTimer.setOnRealDataTimerListener(this);
        this.m_RealDataTimer.setStyle(3);
        this.mJongmokCode = "";
        this.mJongmokName = null;
        this.mTickerCode = "";
        this.mTickerName = "";
        this.mJongmokMarketGubun = 0;
        this.mJongmokPrice = "";
        this.mJeonIlDaebiSign = "";
        this.mJeonIlDaebi = "";
        this.mUpDownRate = "";
        this.mStartPrice = "";
        this.mUpPrice = "";
        this.mDownPrice = "";
        this.mGeoraeryang = "";
        this.mPER = "";
        this.mPBR = "";
        this.mBPS = "";
        this.mEPS = "";
        this.mELWPrice = "";
        this.mELWChangeRate = "";
        this.mELWRemainDate = "";
        this.mHaveLP = "";
        this.mJusikNumber = "";
        this.mNAV = "";
        this.mIV = "";
        this.mMaxPrice = "";
        this.mMinPrice = "";
        this.mGijunga = "";
        this.mCreditRate = "";
        this.mETFBasePrice = "";
        this.mTickerJongmokPrice = "";
        this.mTickerJeonIlDaebiSign = "";
        this.mTickerJeonIlDaebi = "";
        this.mTickerUpDownRate = "";
        this.mTickerGeoraeryang = "";
        this.mType = 0;
    }

    /**
     * Copies the over-time reply into the same value fields as the normal reply, so getters return
     * over-time values; PER, PBR, ELW and the other fields not set here keep values from the
     * previous normal reply.
     */
    private void setOverTimeReciveInfo(NormalDataController _dc) {
        this.mJongmokPrice = _dc.getSeqData(this.mOverTimeFids[0]);
        this.mJeonIlDaebiSign = _dc.getSeqData(this.mOverTimeFids[1]);
        this.mJeonIlDaebi = _dc.getSeqData(this.mOverTimeFids[2]);
        this.mUpDownRate = _dc.getSeqData(this.mOverTimeFids[3]);
        this.mStartPrice = _dc.getSeqData(this.mOverTimeFids[4]);
        this.mUpPrice = _dc.getSeqData(this.mOverTimeFids[5]);
        this.mDownPrice = _dc.getSeqData(this.mOverTimeFids[6]);
        this.mGeoraeryang = _dc.getSeqData(this.mOverTimeFids[7]);
        this.mMaxPrice = _dc.getSeqData(this.mOverTimeFids[8]);
        this.mMinPrice = _dc.getSeqData(this.mOverTimeFids[9]);
        this.mETFBasePrice = _dc.getSeqData(this.mOverTimeFids[10]);
    }

    /**
     * Reads only packets with GIDC 98, and any other packet for the code leaves the fields
     * unchanged; the FIDVal positions match those of the GIDC 66 case in setReciveRTInfo.
     */
    private void setOverTimeReciveRTInfo(MTSRealtimePacket _dc) {
        if (_dc.GIDC == 98) {
            this.mJongmokPrice = _dc.FIDVal[1];
            this.mJeonIlDaebi = _dc.FIDVal[2];
            this.mUpDownRate = _dc.FIDVal[3];
            this.mGeoraeryang = _dc.FIDVal[7];
            this.mStartPrice = _dc.FIDVal[9];
            this.mUpPrice = _dc.FIDVal[10];
            this.mDownPrice = _dc.FIDVal[11];
            this.mJeonIlDaebiSign = _dc.FIDVal[12];
        }
    }

    /**
     * The name is looked up from the service for the new code, with an empty string as fallback so
     * the field is not left null.
     */
    private void setReciveInfo(NormalDataController _dc) {
        this.mJongmokName = App.getInstance().getService().GetJongmokName(this.mJongmokCode);
        if (this.mJongmokName == null) {
            this.mJongmokName = "";
        }
        this.mJongmokPrice = _dc.getSeqData(this.mFids[0]);
        this.mJeonIlDaebiSign = _dc.getSeqData(this.mFids[1]);
        this.mJeonIlDaebi = _dc.getSeqData(this.mFids[2]);
        this.mUpDownRate = _dc.getSeqData(this.mFids[3]);
        this.mStartPrice = _dc.getSeqData(this.mFids[4]);
        this.mUpPrice = _dc.getSeqData(this.mFids[5]);
        this.mDownPrice = _dc.getSeqData(this.mFids[6]);
        this.mGeoraeryang = _dc.getSeqData(this.mFids[7]);
        this.mPER = _dc.getSeqData(this.mFids[8]);
        this.mPBR = _dc.getSeqData(this.mFids[9]);
        this.mBPS = _dc.getSeqData(this.mFids[10]);
        this.mEPS = _dc.getSeqData(this.mFids[11]);
        this.mELWPrice = _dc.getSeqData(this.mFids[12]);
        this.mELWChangeRate = _dc.getSeqData(this.mFids[13]);
        this.mELWRemainDate = _dc.getSeqData(this.mFids[14]);
        this.mHaveLP = _dc.getSeqData(this.mFids[15]);
        this.mJusikNumber = _dc.getSeqData(this.mFids[16]);
        this.mNAV = _dc.getSeqData(this.mFids[17]);
        this.mIV = _dc.getSeqData(this.mFids[17]);
        this.mMaxPrice = _dc.getSeqData(this.mFids[18]);
        this.mMinPrice = _dc.getSeqData(this.mFids[19]);
        // Positions 20 and 21 are skipped here because onDataEvent reads them as the ticker code
        // and name.
        this.mGijunga = _dc.getSeqData(this.mFids[22]);
        this.mCreditRate = _dc.getSeqData(this.mFids[23]);
    }

    /**
     * Dispatches by packet GIDC: 66 updates the price fields, 103 passes through mADT to the
     * global data, and 71 sets mNAV and mIV from the first value; packets with any other GIDC are
     * ignored.
     */
    private void setReciveRTInfo(MTSRealtimePacket _dc) {
        if (_dc.GIDC == 66) {
            this.mJongmokPrice = _dc.FIDVal[1];
            this.mJeonIlDaebi = _dc.FIDVal[2];
            this.mUpDownRate = _dc.FIDVal[3];
            this.mGeoraeryang = _dc.FIDVal[7];
            this.mStartPrice = _dc.FIDVal[9];
            this.mUpPrice = _dc.FIDVal[10];
            this.mDownPrice = _dc.FIDVal[11];
            this.mJeonIlDaebiSign = _dc.FIDVal[12];
        } else if (_dc.GIDC == 103) {
            this.mADT.OnReceiveRTPacket(_dc);
            App.getInstance().getGlobalData().onRealtimeData(this.mADT);
        } else if (_dc.GIDC == 71) {
            this.mNAV = _dc.FIDVal[0];
            this.mIV = _dc.FIDVal[0];
        }
    }

    /**
     * When the ticker reply has an empty price, the ticker name is cleared, except for market 3,
     * where the name read from the main reply is kept.
     */
    private void setTickerReciveInfo(NormalDataController _dc) {
        this.mTickerJongmokPrice = _dc.getSeqData(this.mTickerFids[0]);
        this.mTickerJeonIlDaebiSign = _dc.getSeqData(this.mTickerFids[1]);
        this.mTickerJeonIlDaebi = _dc.getSeqData(this.mTickerFids[2]);
        this.mTickerUpDownRate = _dc.getSeqData(this.mTickerFids[3]);
        this.mTickerGeoraeryang = _dc.getSeqData(this.mTickerFids[4]);
        if (getJongmokMarketGubun() != 3 && this.mTickerJongmokPrice.length() <= 0) {
            this.mTickerName = "";
        }
    }

    /**
     * Two packet layouts carry the ticker: with GIDC 74 the sign is at position 10 and volume at
     * 5, and with GIDC 66 they are at 12 and 7; price, change and rate share positions 1 to 3.
     */
    private void setTickerReciveRTInfo(MTSRealtimePacket _dc) {
        if (_dc.GIDC == 74) {
            this.mTickerJongmokPrice = _dc.FIDVal[1];
            this.mTickerJeonIlDaebiSign = _dc.FIDVal[10];
            this.mTickerJeonIlDaebi = _dc.FIDVal[2];
            this.mTickerUpDownRate = _dc.FIDVal[3];
            this.mTickerGeoraeryang = _dc.FIDVal[5];
        } else if (_dc.GIDC == 66) {
            this.mTickerJongmokPrice = _dc.FIDVal[1];
            this.mTickerJeonIlDaebiSign = _dc.FIDVal[12];
            this.mTickerJeonIlDaebi = _dc.FIDVal[2];
            this.mTickerUpDownRate = _dc.FIDVal[3];
            this.mTickerGeoraeryang = _dc.FIDVal[7];
        }
    }

    /**
     * Re-requests the held code so data and realtime registrations are rebuilt after a pause;
     * nothing is sent when no code is held, as after onAppLogout.
     */
    @Override
    public void onManagerResume() {
        if (!"".equals(this.mJongmokCode)) {
            setSelectedJongmok(this.mJongmokCode);
            // Reset after the request because setSelectedJongmok does not touch mFromId, so a
            // resumed screen does not keep the earlier origin.
            this.mFromId = 0;
        }
    }

    /**
     * Only deregisters the realtime handles; cached values and the selected code stay, which lets
     * onManagerResume query the same code again.
     */
    @Override
    public void onManagerPause() {
        App.getInstance().getMainStartActivity().deRegisterRealtimes(this.mRDC);
        App.getInstance().getMainStartActivity().deRegisterRealtimes(this.mRDCTicker);
        App.getInstance().getMainStartActivity().deRegisterRealtimes(this.mRDCOverTime);
    }

    /**
     * Stops realtime on all three controllers and removes the adapter's control for the held code,
     * then clears the code; the clear has to come after RemoveControl, which is given the old
     * code.
     */
    public void onAppLogout() {
        this.mDC.SendRtimeCls();
        this.mDCTicker.SendRtimeCls();
        this.mDCOverTime.SendRtimeCls();
        App.getInstance().getMainStartActivity().deRegisterRealtimes(this.mRDC);
        App.getInstance().getMainStartActivity().deRegisterRealtimes(this.mRDCTicker);
        App.getInstance().getMainStartActivity().deRegisterRealtimes(this.mRDCOverTime);
        this.mADT.RemoveControl(this.mJongmokCode, new Object[]{null});
        this.mJongmokCode = "";
    }

    /**
     * Handles two event kinds: 84 carries a query reply, told apart by the controller's io name,
     * and 82 carries a realtime packet; any other kind is ignored, and 0 is returned on every
     * path.
     */
    @Override
    public int onDataEvent(int _Kind, Object _Packet, Object _dc) {
        if (_Kind == 84) {
            NormalDataController normalDC2 = (NormalDataController) _dc;
            // Normal reply: the requested code becomes current, its values are copied, the code
            // goes into history, and the old ticker realtime is stopped before a ticker query for
            // the new code may start.
            if (normalDC2.m_ioName.equals(const_.S5(13019))) {
                this.mJongmokCode = this.mResqJongmokCode;
                // Compares the market of the new code with the one from the previous reply; the
                // result decides whether handler message 1025 is dispatched.
                boolean isAccountChanged = getJongmokMarketGubun() != this.mCurrMarket;
                this.mCurrMarket = getJongmokMarketGubun();
                // Drops any pending realtime packet of the old code, so the next timer callback
                // does not report it as an update of the new one.
                this.RtPackerJongmok = null;
                setReciveInfo(normalDC2);
                App.getInstance().getMainStartActivity().insertHistory(this.mJongmokCode, 0);
                this.mDCTicker.SendRtimeCls();
                boolean hasTicker = true;
                int i = this.mCurrMarket;
                // The ticker source depends on the market value: 2 asks the service for ELW info,
                // 3 to 6 read code and name from the reply, and other markets have no ticker and
                // fall through to the final dispatch.
                if (2 == i) {
                    String[] s = this.mService.GetExElwInfo(const_.S5(13024) + this.mJongmokCode, this.mELWFid);
                    this.mTickerName = s[1];
                    if (const_.S5(13023).equals(this.mTickerName)) {
                        this.mTickerCode = const_.S5(13021);
                    } else if (const_.S5(13022).equals(this.mTickerName)) {
                        this.mTickerCode = const_.S5(13020);
                    } else {
                        // With no name match, the ticker code is taken from characters 3 to 8 of
                        // the first returned value, e.g. a 9-character value gives its last six
                        // characters.
                        this.mTickerCode = s[0].substring(3, 9);
                    }
                    // Here the code is adjusted before the query, while the branches below query
                    // with the code read from the reply and adjust mTickerCode afterwards, so in
                    // those branches only realtime matching sees the adjusted code.
                    this.mDCTicker.QuerySeq(this.mTickerCode);
                    this.mRDCTicker = App.getInstance().getMainStartActivity().registerRealtimes(this, this.mDCTicker.m_ioName);
                } else if (3 == i) {
                    this.mTickerCode = normalDC2.getSeqData(this.mFids[20]);
                    this.mTickerName = normalDC2.getSeqData(this.mFids[21]);
                    this.mDCTicker.QuerySeq(this.mTickerCode);
                    if (const_.S5(13023).equals(this.mTickerName)) {
                        this.mTickerCode = const_.S5(13021);
                    } else if (const_.S5(13022).equals(this.mTickerName)) {
                        this.mTickerCode = const_.S5(13020);
                    }
                    this.mRDCTicker = App.getInstance().getMainStartActivity().registerRealtimes(this, this.mDCTicker.m_ioName);
                } else if (4 == i || 5 == i || 6 == i) {
                    this.mTickerCode = normalDC2.getSeqData(this.mFids[20]);
                    this.mTickerName = normalDC2.getSeqData(this.mFids[21]);
                    this.mDCTicker.QuerySeq(this.mTickerCode);
                    if (const_.S5(13023).equals(this.mTickerName)) {
                        this.mTickerCode = const_.S5(13021);
                    } else if (const_.S5(13022).equals(this.mTickerName)) {
                        this.mTickerCode = const_.S5(13020);
                    }
                    this.mRDCTicker = App.getInstance().getMainStartActivity().registerRealtimes(this, this.mDCTicker.m_ioName);
                } else {
                    hasTicker = false;
                }
                // Sent before the early return, so listeners learn of a market change even while
                // the ticker reply is still pending.
                if (isAccountChanged) {
                    HandlerRegistry.dispatchToHandlers(1025, 0, 0, null);
                }
                // with a ticker the update is sent once the ticker query answers
                if (hasTicker) {
                    return 0;
                }
            } else if (normalDC2.m_ioName.equals(const_.S5(13025))) {
                // Computed before mJongmokCode is overwritten; comparing afterwards would always
                // find the codes equal.
                boolean isCodeChanged = !this.mJongmokCode.equals(this.mResqJongmokCode);
                this.mJongmokCode = this.mResqJongmokCode;
                boolean isAccountChanged2 = getJongmokMarketGubun() != this.mCurrMarket;
                this.mCurrMarket = getJongmokMarketGubun();
                // The name is resolved here because setOverTimeReciveInfo, unlike setReciveInfo,
                // does not read it.
                this.mJongmokName = App.getInstance().getService().GetJongmokName(this.mJongmokCode);
                if (this.mJongmokName == null) {
                    this.mJongmokName = "";
                }
                this.RtPackerJongmok = null;
                setOverTimeReciveInfo(normalDC2);
                App.getInstance().getMainStartActivity().insertHistory(this.mJongmokCode, 0);
                this.mDCTicker.SendRtimeCls();
                boolean hasTicker2;
                // In over-time mode only markets 3 to 6 get a ticker; the ELW lookup for market 2
                // done for the normal reply has no counterpart here.
                if (getJongmokMarketGubun() == 3) {
                    this.mTickerCode = normalDC2.getSeqData(this.mOverTimeFids[11]);
                    this.mTickerName = normalDC2.getSeqData(this.mOverTimeFids[12]);
                    this.mDCTicker.QuerySeq(this.mTickerCode);
                    if (const_.S5(13023).equals(this.mTickerName)) {
                        this.mTickerCode = const_.S5(13021);
                    } else if (const_.S5(13022).equals(this.mTickerName)) {
                        this.mTickerCode = const_.S5(13020);
                    }
                    this.mRDCTicker = App.getInstance().getMainStartActivity().registerRealtimes(this, this.mDCTicker.m_ioName);
                    hasTicker2 = true;
                } else if (getJongmokMarketGubun() == 4 || getJongmokMarketGubun() == 5 || getJongmokMarketGubun() == 6) {
                    this.mTickerCode = normalDC2.getSeqData(this.mOverTimeFids[11]);
                    this.mTickerName = normalDC2.getSeqData(this.mOverTimeFids[12]);
                    this.mDCTicker.QuerySeq(this.mTickerCode);
                    if (const_.S5(13023).equals(this.mTickerName)) {
                        this.mTickerCode = const_.S5(13021);
                    } else if (const_.S5(13022).equals(this.mTickerName)) {
                        this.mTickerCode = const_.S5(13020);
                    }
                    this.mRDCTicker = App.getInstance().getMainStartActivity().registerRealtimes(this, this.mDCTicker.m_ioName);
                    hasTicker2 = true;
                } else {
                    hasTicker2 = false;
                }
                // When the same code is re-queried, this returns before 1025 and 1001 are
                // dispatched; without a ticker reply to come, the wait indicator is stopped here.
                if (!isCodeChanged) {
                    if (!hasTicker2) {
                        App.getInstance().getConnectionManager().stopWaitIndicator();
                    }
                    return 0;
                }
                if (isAccountChanged2) {
                    HandlerRegistry.dispatchToHandlers(1025, 0, 0, null);
                }
                // With a ticker, the final dispatch and indicator stop wait for the ticker reply,
                // as in the normal branch.
                if (hasTicker2) {
                    return 0;
                }
            } else {
                // Replies from any other controller are ignored here and leave the wait indicator
                // running.
                if (!normalDC2.m_ioName.equals(const_.S5(13026))) {
                    return 0;
                }
                // A ticker reply ends a chained request, so the shared dispatch of 1001 and the
                // indicator stop below run after it.
                setTickerReciveInfo(normalDC2);
            }
            // Reached by a normal reply without a ticker, an over-time reply for a new code
            // without a ticker, or a ticker reply; this is where a request started by
            // setSelectedJongmok ends.
            HandlerRegistry.dispatchToHandlers(1001, 0, 0, null);
            App.getInstance().getConnectionManager().stopWaitIndicator();
        } else if (_Kind == 82) {
            // Packets are matched by key, first against the selected code and then against the
            // ticker code; a key matching neither still signals the timer but stores nothing.
            MTSRealtimePacket packer = (MTSRealtimePacket) _Packet;
            if (this.mJongmokCode.equals(packer.DKEY)) {
                if (this.mType == 0) {
                    setReciveRTInfo(packer);
                } else {
                    setOverTimeReciveRTInfo(packer);
                }
                // Storing the packet marks a pending update; onRealDataUpdate checks only whether
                // it is null, not its content.
                this.RtPackerJongmok = packer;
            } else if (this.mTickerCode.equals(packer.DKEY)) {
                setTickerReciveRTInfo(packer);
                this.RtPackerTicker = packer;
            }
            this.m_RealDataTimer.setRealtimeEvent(0);
        }
        return 0;
    }

    /**
     * Runs from the timer: a pending packet for the selected code fires onJongmokRTDataUpdate then
     * onNAVRTDataUpdate, and a pending ticker packet fires onAdditionalRTDataUpdate. Each marker
     * is then cleared so a packet is reported once, and markers are cleared even when no listener
     * is set.
     */
    @Override
    public void onRealDataUpdate() {
        if (this.RtPackerJongmok != null) {
            JongmokControlRTDataListener jongmokControlRTDataListener2 = this.mJongmokControlRTDataListener;
            if (jongmokControlRTDataListener2 != null) {
                jongmokControlRTDataListener2.onJongmokRTDataUpdate();
            }
            JongmokControlRTDataListener jongmokControlRTDataListener3 = this.mJongmokControlRTDataListener;
            if (jongmokControlRTDataListener3 != null) {
                jongmokControlRTDataListener3.onNAVRTDataUpdate();
            }
            this.RtPackerJongmok = null;
        }
        if (this.RtPackerTicker != null) {
            JongmokControlRTDataListener jongmokControlRTDataListener = this.mJongmokControlRTDataListener;
            if (jongmokControlRTDataListener != null) {
                jongmokControlRTDataListener.onAdditionalRTDataUpdate();
            }
            this.RtPackerTicker = null;
        }
    }

    public int getFromID() {
        return this.mFromId;
    }

    public Object getObject() {
        return this.mObject;
    }

    public Object getJangoObject() {
        return this.mJangoObj;
    }

    public Object getMichegyulObject() {
        return this.mMichegyulObj;
    }

    /**
     * Falls back when no code is held: first to the first entry of the global history list if it
     * is present and non-empty, then to a fixed default constant; the field itself is not changed.
     */
    public String getJongmokCode() {
        if (this.mJongmokCode != null && !"".equals(this.mJongmokCode)) {
            return this.mJongmokCode;
        }
        ArrayList<String[]> list = App.getInstance().getGlobalData().jongmokHistory;
        if (list != null && list.size() > 0 && list.get(0)[0] != null && !"".equals(list.get(0)[0])) {
            return list.get(0)[0];
        }
        return const_.S5(13027);
    }

    public String getResqJongmokCode() {
        return this.mResqJongmokCode;
    }

    public String getTickerName() {
        return this.mTickerName;
    }

    public String getTickerCode() {
        return this.mTickerCode;
    }

    /**
     * Resolves the name lazily, only while the field is null; an empty string from a failed lookup
     * is cached and not retried on later calls.
     */
    public String getJongmokName() {
        if (this.mJongmokName == null) {
            this.mJongmokName = App.getInstance().getService().GetJongmokName(this.mJongmokCode);
            if (this.mJongmokName == null) {
                this.mJongmokName = "";
            }
        }
        return this.mJongmokName;
    }

    /**
     * Returns -1 for an empty code; otherwise recomputes the market from the code on every call
     * and caches it in mJongmokMarketGubun.
     */
    public int getJongmokMarketGubun() {
        if (this.mJongmokCode.equals("")) {
            return -1;
        }
        this.mJongmokMarketGubun = ViewUtil.getMarketGubun(this.mJongmokCode);
        return this.mJongmokMarketGubun;
    }

    /**
     * The getters below return the strings last copied from a reply, a realtime packet or
     * setSlectedJongmokInfo, and before any of these they are empty.
     */
    public String getCurrentPrice() {
        return this.mJongmokPrice;
    }

    public String getTickerCurrentPrice() {
        return this.mTickerJongmokPrice;
    }

    public String getPER() {
        return this.mPER;
    }

    public String getPBR() {
        return this.mPBR;
    }

    public String getBPS() {
        return this.mBPS;
    }

    public String getEPS() {
        return this.mEPS;
    }

    public String getUpPrice() {
        return this.mUpPrice;
    }

    public String getDownPrice() {
        return this.mDownPrice;
    }

    public String getStartPrice() {
        return this.mStartPrice;
    }

    public String getUpDownRate() {
        return this.mUpDownRate;
    }

    public String getTickerUpDownRate() {
        return this.mTickerUpDownRate;
    }

    public String getJusikNumber() {
        return this.mJusikNumber;
    }

    public String getGeoraeryang() {
        return this.mGeoraeryang;
    }

    public String getTickerGeoraeryang() {
        return this.mTickerGeoraeryang;
    }

    public String getMaxPrice() {
        return this.mMaxPrice;
    }

    public String getMinPrice() {
        return this.mMinPrice;
    }

    public String getELWPrice() {
        return this.mELWPrice;
    }

    public String getELWChangeRate() {
        return this.mELWChangeRate;
    }

    public String getELWRemainDate() {
        return this.mELWRemainDate;
    }

    public String getHaveLP() {
        return this.mHaveLP;
    }

    public String getNAV() {
        return this.mNAV;
    }

    public String getIV() {
        return this.mIV;
    }

    public String getJeonIlDaebi() {
        return this.mJeonIlDaebi;
    }

    public String getTickerJeonIlDaebi() {
        return this.mTickerJeonIlDaebi;
    }

    public String getJeonIlDaebiSign() {
        return this.mJeonIlDaebiSign;
    }

    public String getTickerJeonIlDaebiSign() {
        return this.mTickerJeonIlDaebiSign;
    }

    public String getGijunga() {
        return this.mGijunga;
    }

    public String getCreditRate() {
        return this.mCreditRate;
    }

    public String getETFBasePrice() {
        return this.mETFBasePrice;
    }

    public int getType() {
        return this.mType;
    }

    /**
     * Keeps the old type in mResqType and re-requests the held code, so the controller matching
     * the new type is queried.
     */
    public void setType(int _type) {
        this.mResqType = this.mType;
        this.mType = _type;
        setSelectedJongmok(this.mJongmokCode);
    }

    /**
     * Sets code and name directly without a query, so the value fields still hold data of the
     * previous code until a request is made.
     */
    public void setJongmok(String _jongmokCode) {
        this.mJongmokCode = _jongmokCode;
        this.mJongmokName = App.getInstance().getService().GetJongmokName(this.mJongmokCode);
        if (this.mJongmokName == null) {
            this.mJongmokName = "";
        }
    }

    /**
     * Takes the name as given, which may be null; getJongmokName then looks it up from the
     * service.
     */
    public void setJongmok(String _jongmokCode, String _jongmokName) {
        this.mJongmokCode = _jongmokCode;
        this.mJongmokName = _jongmokName;
    }

    /**
     * Starts a request: stops realtime on the normal and over-time controllers, queries with the
     * one matching mType, registers realtime for it and starts the wait indicator, which
     * onDataEvent stops when the reply chain ends.
     */
    public void setSelectedJongmok(String _jongmokCode) {
        this.mResqJongmokCode = _jongmokCode;
        this.mDC.SendRtimeCls();
        this.mDCOverTime.SendRtimeCls();
        // RemoveControl is given mJongmokCode, which still holds the previous code because it is
        // replaced only when the reply arrives.
        this.mADT.RemoveControl(this.mJongmokCode, new Object[]{null});
        this.mADT.RegisterControl(_jongmokCode, new Object[]{null});
        this.m_RealDataTimer.setRealtimeEvent(1);
        if (this.mType == 0) {
            this.mDC.QuerySeq(this.mResqJongmokCode);
            this.mRDC = App.getInstance().getMainStartActivity().registerRealtimes(this, this.mDC.m_ioName);
            // Handler message 1000 is dispatched only for normal requests; over-time requests skip
            // it.
            HandlerRegistry.dispatchToHandlers(1000, 0, 0, null);
        } else {
            this.mDCOverTime.QuerySeq(this.mResqJongmokCode);
            this.mRDCOverTime = App.getInstance().getMainStartActivity().registerRealtimes(this, this.mDCOverTime.m_ioName);
        }
        App.getInstance().getConnectionManager().startWaitIndicator();
    }

    public void setJongmokControlRTDataListener(JongmokControlRTDataListener _listener) {
        this.mJongmokControlRTDataListener = _listener;
    }

    /**
     * Records where the request came from: fromId 1 also saves the object in mJangoObj and 2 in
     * mMichegyulObj, while mObject is overwritten on every call, e.g. a later call with fromId 0
     * and null clears mObject but keeps both saved objects.
     */
    public void sendRequestSelectedJongmok(String _jongmokCode, int _fromId, Object _object) {
        this.mFromId = _fromId;
        this.mObject = _object;
        if (_fromId == 1) {
            this.mJangoObj = _object;
        } else if (_fromId == 2) {
            this.mMichegyulObj = _object;
        }
        setSelectedJongmok(_jongmokCode);
    }

    /**
     * Repeats the request for the held code with origin 0 and no object.
     */
    public void resendRequestSelectedJongmok() {
        sendRequestSelectedJongmok(this.mJongmokCode, 0, null);
    }

    /**
     * Fills the cache from values supplied by the caller instead of a reply; mJongmokCode is not
     * changed, the market comes from the given code, and the price goes through NumberFormatter
     * with its strip-sign flag.
     */
    public void setSlectedJongmokInfo(String _jongmokCode, String _jongmokPrice, String _jeonIlDaebiSign, String _jeonIlDaebi, String _upDownRate, String _jongmokSanhanPrice, String _jongmokHahanPrice) {
        this.mJongmokName = App.getInstance().getMainStartActivity().getService().GetJongmokName(_jongmokCode);
        if (this.mJongmokName == null) {
            this.mJongmokName = "";
        }
        this.mJongmokMarketGubun = ViewUtil.getMarketGubun(_jongmokCode);
        this.mJongmokPrice = NumberFormatter.formatNumber(_jongmokPrice, NumberFormatter.FLAG_STRIP_SIGN);
        this.mUpDownRate = _upDownRate;
        this.mJeonIlDaebiSign = _jeonIlDaebiSign;
        this.mJeonIlDaebi = _jeonIlDaebi;
        this.mMaxPrice = _jongmokSanhanPrice;
        this.mMinPrice = _jongmokHahanPrice;
    }
}
