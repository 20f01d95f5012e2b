/*
 * Loads the account records from the service, sorts them into four selectable groups (order,
 * transfer, blocked-status and withdrawal accounts, per the predicates on Account), and tracks the
 * selected position in each group together with a separately entered encrypted password per group.
 * Each group keeps display strings plus a parallel list of indices into the full account list, and
 * the setters map a group position to that full index so that the same account stays selected
 * across groups. A password round starts in onSecurityKeypadResult, which sends keypad ciphertext
 * through mEtcDC. The reply comes back to onDataEvent as event 69, which issues a verification
 * query through m_pWDC_Pass. That answer arrives as event 87, where changeAccountPW stores the
 * password and OK flag for each group the account belongs to. mCurrentType, taken from the keypad
 * request code, decides which group's selection a round applies to.
 */
package kr.co.prilevio.kiwoomherot.manager;

import android.content.Intent;

import com.telvolin.datamanager.MTSService;
import com.cyvinix.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIAccount;
import kr.co.prilevio.kiwoomherot.Network.DataController.EtcDataController;
import kr.co.prilevio.kiwoomherot.Network.DataController.WingDataController;
import kr.co.prilevio.kiwoomherot.proto.App;
import kr.co.prilevio.kiwoomherot.proto.MainStartActivity;

import unnamed.HandlerRegistry;
import unnamed.PacketRecord;
import unnamed.DataEventListener;
import unnamed.Account;
import unnamed.TradeQueryRequest;

/**
 * Implements DataEventListener so that both data controllers registered in the constructor call
 * back into onDataEvent.
 */
public class AccountManager implements DataEventListener {
    /**
     * Passed as _isOK to changeAccountPW, where only 0 sets a group's OK flag to true.
     */
    public static final int ACCOUNT_PASSWORD_CORRECT = 0;
    public static final int ACCOUNT_PASSWORD_INCORRECT = 1;
    /**
     * Group ids understood by getRealAccountIdx; NONE and any unknown value make it return full
     * index 0.
     */
    public static final int ACCOUNT_GROUP_NONE = 0;
    public static final int ACCOUNT_GROUP_JOOMOON = 1;
    public static final int ACCOUNT_GROUP_ICHE = 2;
    public static final int ACCOUNT_GROUP_HWANJEON = 3;
    public static final int ACCOUNT_GROUP_CHULGEUM = 4;

    // account data
    public ArrayList<Account> mAllAccountInfoList;
    /**
     * Holds the same accounts, in the same order, as mIcheAccountList and mIcheAccountIdxList, so
     * one position addresses all three.
     */
    public ArrayList<Account> mIcheAccountInfoList;
    public ArrayList<Account> mChulgeumAccountInfoList;
    public ArrayList<String> mJoomoonAccountList;
    public ArrayList<String> mIcheAccountList;
    public ArrayList<String> mHwanjeonAccountList;
    public ArrayList<String> mChulgeumAccountList;
    /**
     * Position i in a group maps to an index into mAllAccountInfoList; e.g. [0, 2, 3] means group
     * entry 1 is full-list account 2.
     */
    public ArrayList<Integer> mJoomoonAccountIdxList;
    public ArrayList<Integer> mIcheAccountIdxList;
    public ArrayList<Integer> mHwanjeonAccountIdxList;
    public ArrayList<Integer> mChulgeumAccountIdxList;

    /**
     * These are positions within the group lists, not indices into mAllAccountInfoList.
     */
    public int mHwanjeonAccountIdx;
    public int mJoomoonAccountIdx;
    public int mIcheAccountIdx;
    public int mChulgeumAccountIdx;

    /**
     * pwdLength holds the keypad length while the server check is pending; it is copied into
     * mPwdLength only when event 69 succeeds.
     */
    public int mPwdLength;
    public int pwdLength;
    public String mEncPwd;

    // 중복으로 입력된 비밀번호 관리
    public String m_onlineAccountPassword;
    /**
     * Per-group stored password and length, written only by changeAccountPW and the reset helpers.
     */
    public int m_onlineAccountPasswordLength;
    public String m_jumunAccountPassword;
    public int m_jumunAccountPasswordLength;
    public String m_ChulgeumAccountPassword;
    public int m_ChulgeumAccountPasswordLength;

    public String mIsSucess;

    /**
     * Static, so every instance shares it and each constructor call overwrites it.
     */
    public static MTSService g_pService;

    public MainStartActivity mMainContext;

    public EtcDataController mEtcDC;
    public WingDataController m_pWDC_Pass;

    public PacketRecord m_wingParser;

    /**
     * Cleared when keypad input is sent and set on a successful event 69, so it is false while a
     * round is in flight.
     */
    public boolean mIsPasswordOK = false;
    public boolean mIsJumunPasswordOk = false;
    public boolean mIsOnLinePasswordOk = false;
    public boolean mIsChulgeumPasswordOk = false;

    /**
     * One-shot listener: the finished branches of onDataEvent and the empty-input keypad path set
     * it back to null.
     */
    public onSecureKeyboardListener mSecureKbdListener;

    /**
     * Keypad request code of the current round: 2006 selects the order group, 2018 the withdrawal
     * group, and 2005 or, in most branches, any other value the transfer group.
     */
    public int mCurrentType;

    /**
     * Full-list index of the last selection, pushed to the service and global data by
     * setRealAccountIndexToLib.
     */
    public int mRealAccountIdx;




    /**
     * Callbacks to the secure keypad screen, invoked from onDataEvent and onSecurityKeypadResult
     * as a round ends.
     */
    public interface onSecureKeyboardListener {
        void TransKeyDidBeginEditing(Object object);

        void TransKeyDidEndEditing(Object object);

        void TransKeyShouldReturn(Object object);

        void ErrorPopup(String msg); // 에러 팝업 표시

        void PasswordError(String val); // 비밀번호 오류
    }

    // 계좌 관리 리스너
    public interface OnAccountManagerListener {
        // 비밀번호 데이터
        void OnPasswordData();
    }

    /**
     * Notified after every password outcome, success or failure, so the UI can re-read the state.
     */
    public OnAccountManagerListener mListener;

    /**
     * initAllAccount must run after g_pService is assigned because it reads the account array from
     * it; the two controllers are then created with this as their listener.
     */
    public AccountManager(MainStartActivity _context, MTSService _service) {
        mMainContext = _context;
        g_pService = _service;
        initAllAccount();

        mEtcDC = (EtcDataController) mMainContext.setSystemDC(this, 3, const_.S5(12268));
        m_pWDC_Pass = (WingDataController) mMainContext.setSystemDC(this, 2, const_.S5(12269));
    }

    /**
     * Resetting one group's password also drops its OK flag, so ismIsPasswordOK reports false
     * until a new round succeeds.
     */
    private void initChulgeumAcntPassword() {
        m_ChulgeumAccountPassword = "";
        m_ChulgeumAccountPasswordLength = 0; 
        mIsChulgeumPasswordOk = false;
    }

    /**
     * Clears only the in-progress password; the stored per-group passwords and flags are
     * untouched.
     */
    private void initCurrentPassword() {
        mEncPwd = "";
        mPwdLength = 0;
    }

    private void initJumunAcntPassword() {
        m_jumunAccountPassword = "";
        m_jumunAccountPasswordLength = 0; 
        mIsJumunPasswordOk = false;
    }

    private void initOnLineAcntPassword() {
        m_onlineAccountPassword = "";
        m_onlineAccountPasswordLength = 0; 
        mIsOnLinePasswordOk = false;
    }

    // 전체 계좌를 초기화 한다.
    private void initAllAccount() {
        // New list objects are created on each call, so lists obtained earlier through the getters
        // no longer reflect setAccount.
        mAllAccountInfoList = new ArrayList<>();
        mIcheAccountInfoList = new ArrayList<>();
        mChulgeumAccountInfoList = new ArrayList<>();
        mJoomoonAccountList = new ArrayList<>();
        mIcheAccountList = new ArrayList<>();
        mHwanjeonAccountList = new ArrayList<>();
        mChulgeumAccountList = new ArrayList<>();
        mJoomoonAccountIdxList = new ArrayList<>();
        mIcheAccountIdxList = new ArrayList<>();
        mHwanjeonAccountIdxList = new ArrayList<>();
        mChulgeumAccountIdxList = new ArrayList<>();
        // Every stored password is cleared here, so reloading accounts forces re-entry.
        mEncPwd = "";
        mPwdLength = 0;
        pwdLength = 0;

        m_jumunAccountPassword = "";
        m_jumunAccountPasswordLength = 0;
        m_onlineAccountPassword = "";
        m_onlineAccountPasswordLength = 0;
        m_ChulgeumAccountPassword = "";
        m_ChulgeumAccountPasswordLength = 0;

        mIsJumunPasswordOk = false;
        mIsOnLinePasswordOk = false;
        mIsChulgeumPasswordOk = false;

        // Flat array with 15 consecutive strings per account.
        String strs[] = g_pService.GetAccountInfo();
        // With no data the lists stay empty and the method returns before restoring selections, so
        // the indices keep their previous values and nothing is pushed to the service.
        if (strs.length <= 0) {
            return;
        }

        // 계좌 하나당 15개 항목
        for (int i = 0; i < strs.length / 15; i++) {
            mAllAccountInfoList.add(new Account(strs[i * 15 + 0], strs[i * 15 + 1], strs[i * 15 + 2], strs[i * 15 + 3],
                    strs[i * 15 + 4], strs[i * 15 + 5], strs[i * 15 + 6], strs[i * 15 + 7],
                    strs[i * 15 + 8], strs[i * 15 + 9], strs[i * 15 + 10], strs[i * 15 + 11],
                    strs[i * 15 + 12], strs[i * 15 + 13], strs[i * 15 + 14]));
        }

        // Counts positions in mAllAccountInfoList; this value is what the group index lists store.
        int accountIdx = 0;
        for (Account accountInfo : mAllAccountInfoList) {

            // Wrapped accounts never enter the order or blocked groups but can still join the
            // transfer and withdrawal groups below.
            if (accountInfo.isWrapped() == false) {
                if (accountInfo.isNormalStatus()) {
                    mJoomoonAccountList.add(accountInfo.buildDisplayText(0));
                    mJoomoonAccountIdxList.add(accountIdx);
                }

                // The checks are independent, so one account may appear in several groups under
                // the same full index.
                if (accountInfo.isBlockedStatus()) {
                    mHwanjeonAccountList.add(accountInfo.buildDisplayText(0));
                    mHwanjeonAccountIdxList.add(accountIdx);
                }
            }

            if (accountInfo.needsVerification()) {
                mIcheAccountList.add(accountInfo.buildDisplayText(0));
                mIcheAccountIdxList.add(accountIdx);
                mIcheAccountInfoList.add(accountInfo);
            }

            if (accountInfo.isExpiredAccount()) {
                mChulgeumAccountList.add(accountInfo.buildDisplayText(0));
                mChulgeumAccountIdxList.add(accountIdx);
                mChulgeumAccountInfoList.add(accountInfo);
            }

            accountIdx++;
        }

        // 마지막 상태 읽기
        mRealAccountIdx = App.getInstance().getMainStartActivity().getGlobalData().getRealAccountIdx();
        setRealAccountIndexToLib();

        mJoomoonAccountIdx = App.getInstance().getGlobalData().getJoomoonAccountIdx();
        mIcheAccountIdx = App.getInstance().getGlobalData().getIcheAccountIdx();
        mChulgeumAccountIdx = App.getInstance().getGlobalData().getChulgeumAccountIdx();
        // The blocked-group selection is never restored and always restarts at 0.
        mHwanjeonAccountIdx = 0;

        // A saved position outside the current group size, for example after accounts were
        // removed, falls back to 0.
        if (( mJoomoonAccountIdx >= mJoomoonAccountList.size() ) || ( mJoomoonAccountIdx < 0 ))
            mJoomoonAccountIdx = 0;
        if( ( mIcheAccountIdx >= mIcheAccountList.size() ) || ( mIcheAccountIdx < 0 ) )
            mIcheAccountIdx = 0;
        if ( ( mChulgeumAccountIdx >= mChulgeumAccountList.size() ) || ( mChulgeumAccountIdx < 0))
            mChulgeumAccountIdx = 0;
    }

    // 계좌 정보가 바뀐 경우
    public void setAccount() {
        initAllAccount();
    }

    /**
     * Maps a group position to its full-list index; ArrayList.get throws IndexOutOfBoundsException
     * when _index is outside the group list.
     */
    public int getRealAccountIdx(int _accountGroup, int _index) {
        switch (_accountGroup) {
            case ACCOUNT_GROUP_JOOMOON:
                return mJoomoonAccountIdxList.get(_index);
            case ACCOUNT_GROUP_ICHE:
                return mIcheAccountIdxList.get(_index);
            case ACCOUNT_GROUP_HWANJEON:
                return mHwanjeonAccountIdxList.get(_index);
            case ACCOUNT_GROUP_CHULGEUM:
                return mChulgeumAccountIdxList.get(_index);
            default:
                return 0;
        }
    }

    /**
     * Combines the two lookups: selected group position, then full index, then the Account itself.
     */
    public Account getSelectedJoomoonAccountInfo() {
        int realAccountIdx;
        realAccountIdx = getRealAccountIdx(ACCOUNT_GROUP_JOOMOON, mJoomoonAccountIdx);
        return mAllAccountInfoList.get(realAccountIdx);
    }

    public Account getSelectedIcheAccountInfo() {
        int realAccountIdx;
        realAccountIdx = getRealAccountIdx(ACCOUNT_GROUP_ICHE, mIcheAccountIdx);
        return mAllAccountInfoList.get(realAccountIdx);
    }

    public Account getSelectedHwanjeonAccountInfo() {
        int realAccountIdx;
        realAccountIdx = getRealAccountIdx(ACCOUNT_GROUP_HWANJEON, mHwanjeonAccountIdx);
        return mAllAccountInfoList.get(realAccountIdx);
    }
    
    public Account getSelectedChulgeumAccountInfo() {
        int realAccountIdx;
        realAccountIdx = getRealAccountIdx(ACCOUNT_GROUP_CHULGEUM, mChulgeumAccountIdx);
        return mAllAccountInfoList.get(realAccountIdx);
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Account> getAllAccountInfoList() {
        return mAllAccountInfoList;
    }

    public ArrayList<Account> getIcheAccountInfoList() {
        return mIcheAccountInfoList;
    }

    public ArrayList<Account> getChulgeumAccountInfoList() {
        return mChulgeumAccountInfoList;
    }

    public ArrayList<String> getJoomoonAccountList() {
        return mJoomoonAccountList;
    }

    public ArrayList<String> getIcheAccountList() {
        return mIcheAccountList;
    }

    public ArrayList<String> getHwanjeonAccountList() {
        return mHwanjeonAccountList;
    }

    public ArrayList<String> getChulgeumAccountList() {
        return mChulgeumAccountList;
    }

    public int getJoomoonAccountIdx() {
        return mJoomoonAccountIdx;
    }
    public int getIcheAccountIdx() {
        return mIcheAccountIdx;
    }
    public int getChulgeumAccountIdx() {
        return mChulgeumAccountIdx;
    }

    public int getHwanjeonAccountIdx() {
        return mHwanjeonAccountIdx;
    }

    // account property setting
    public void setDestAccount(String _fromViewID, String _toViewID) {

    }


    // 주문 계좌 변경
    public void setJoomoonAccountIdx(int _index) {

        // The real index is pushed to the service before the unchanged-index check, so reselecting
        // the same entry still refreshes the service selection.
        mRealAccountIdx = getRealAccountIdx(ACCOUNT_GROUP_JOOMOON, _index);
        setRealAccountIndexToLib();

        int oldidx = mJoomoonAccountIdx;
        if ( oldidx == _index )
            return;

        mJoomoonAccountIdx = _index;
        // A different account needs its password entered again.
        initJumunAcntPassword();

        // Both lookups read mJoomoonAccountIdx, so they must run after it is updated above.
        int icheIndex = getIcheAccountIdxFromJumunIdx();
        int chulgeumIndex = getChulgeumAccountIdxFromJumunIdx();

        // -1 means the new order account is not a transfer account; the transfer selection and its
        // password are then left as they were.
        if( icheIndex != -1 )
        {
            mIcheAccountIdx = icheIndex;
            initOnLineAcntPassword();
        }
        if( chulgeumIndex != -1 )
        {
            mChulgeumAccountIdx = chulgeumIndex;
            initChulgeumAcntPassword();
        }

        // These three handler events are sent whether or not the other groups moved.
        HandlerRegistry.dispatchToHandlers(1029, 0, 0, null);
        HandlerRegistry.dispatchToHandlers(1012, 0, 0, null);
        HandlerRegistry.dispatchToHandlers(1011, 0, 0, null);
        // All three positions are written and saved together so that a restart restores a
        // consistent set.
        App.getInstance().getGlobalData().setJoomoonAccountIdx(mJoomoonAccountIdx);
        App.getInstance().getGlobalData().setIcheAccountIdx(mIcheAccountIdx);
        App.getInstance().getGlobalData().setChulgeumAccountIdx(mChulgeumAccountIdx);
        App.getInstance().getGlobalData().saveConfig(6, null);
    }


    // 이체 계좌 변경
    public void setIcheAccountIdx(int _index) {
        // Same pattern as setJoomoonAccountIdx, keyed on the transfer group.
        mRealAccountIdx = getRealAccountIdx(ACCOUNT_GROUP_ICHE, _index);
        setRealAccountIndexToLib();

        int oldidx = mIcheAccountIdx;
        if (  oldidx == _index )
            return;

        mIcheAccountIdx = _index;
        initOnLineAcntPassword();

        int jumunIndex = getJumunAccountIdxFromIcheIdx();
        int chulgeumIndex = getChulgeumAccountIdxFromIcheIdx();

        if( jumunIndex != -1 )
        {
            mJoomoonAccountIdx = jumunIndex;
            initJumunAcntPassword();

            // Unlike the order setter, events 1012 and 1029 fire here only when that group's
            // selection actually moved; 1011 always fires.
            HandlerRegistry.dispatchToHandlers(1012, 0, 0, null);
        }
        if( chulgeumIndex != -1 )
        {
            mChulgeumAccountIdx = chulgeumIndex;
            initChulgeumAcntPassword();

            HandlerRegistry.dispatchToHandlers(1029, 0, 0, null);
        }
        HandlerRegistry.dispatchToHandlers(1011, 0, 0, null);
        App.getInstance().getGlobalData().setJoomoonAccountIdx(mJoomoonAccountIdx);
        App.getInstance().getGlobalData().setChulgeumAccountIdx(mChulgeumAccountIdx);
        App.getInstance().getGlobalData().setIcheAccountIdx(mIcheAccountIdx);
        App.getInstance().getGlobalData().saveConfig(6, null);
    }
    
    public void setChulgeumAccountIdx(int _index) {

        // Same pattern as setJoomoonAccountIdx, keyed on the withdrawal group.
        mRealAccountIdx = getRealAccountIdx(ACCOUNT_GROUP_CHULGEUM, _index);
        setRealAccountIndexToLib();

        int oldidx = mChulgeumAccountIdx;
        if (  oldidx == _index )
            return;
        
        mChulgeumAccountIdx = _index;

        initChulgeumAcntPassword();

        int jumunIndex = getJumunAccountIdxFromChulgeumIdx();
        int icheIndex = getIcheAccountIdxFromChulgeumIdx();

        if( jumunIndex != -1 )
        {
            mJoomoonAccountIdx = jumunIndex;
            initJumunAcntPassword();
        }
        if( icheIndex != -1 )
        {
            mIcheAccountIdx = icheIndex;
            initOnLineAcntPassword();
        }

        HandlerRegistry.dispatchToHandlers(1029, 0, 0, null);
        HandlerRegistry.dispatchToHandlers(1012, 0, 0, null);
        HandlerRegistry.dispatchToHandlers(1011, 0, 0, null);
        App.getInstance().getGlobalData().setJoomoonAccountIdx(mJoomoonAccountIdx);
        App.getInstance().getGlobalData().setChulgeumAccountIdx(mChulgeumAccountIdx);
        App.getInstance().getGlobalData().setIcheAccountIdx(mIcheAccountIdx);
        App.getInstance().getGlobalData().saveConfig(6, null);
    }
    
    public void setHwanjeonAccountIdx(int _index) {
        
        // The blocked group has no password and no cross-group sync; its position is neither saved
        // to global data nor restored by initAllAccount.
        mRealAccountIdx = getRealAccountIdx(ACCOUNT_GROUP_HWANJEON, _index);
        setRealAccountIndexToLib();

        int oldidx = mHwanjeonAccountIdx;
        if ( oldidx == _index )
            return;
        mHwanjeonAccountIdx = _index;

        HandlerRegistry.dispatchToHandlers(1012, 0, 0, null);
    }

    // 비밀번호 입력시 호출 되는 부분
    @Override
    public int onDataEvent(int event, Object obj, Object pDC) {
        // Event 87 is the reply to the verification query sent while handling event 69; replies
        // from other I/O names are ignored.
        if (event == 87) {
            WingDataController wingDC = (WingDataController) pDC;
            if (!wingDC.m_ioName.equals(const_.S5(12273))) {
                return 0;
            }

            m_wingParser = wingDC.m_wingParser;
            // Full index of the account this round applies to; for a type other than 2006, 2018 or
            // 2005 it stays 0.
            int m_DoitType = 0;

            if (mCurrentType == 2006) {
                m_DoitType = getRealAccountIdx(ACCOUNT_GROUP_JOOMOON, mJoomoonAccountIdx);
            } else if (mCurrentType == 2018) {
                m_DoitType = getRealAccountIdx(ACCOUNT_GROUP_CHULGEUM, mChulgeumAccountIdx);
            } else if (mCurrentType == 2005) {
                m_DoitType = getRealAccountIdx(ACCOUNT_GROUP_ICHE, mIcheAccountIdx);
            }

            // Success needs both no parser error and a first header item equal to the expected
            // code; the stored password is the mEncPwd saved at event 69.
            if (!m_wingParser.isError()) {
                Object strPn = m_wingParser.getHeaderList().get(0);
                if (const_.S5(12274).equals(strPn)) {
                    changeAccountPW(m_DoitType, mEncPwd, mPwdLength, ACCOUNT_PASSWORD_CORRECT);
                    if (mListener != null)
                        mListener.OnPasswordData();

                    if (mSecureKbdListener == null)
                        return 0;

                    mSecureKbdListener.PasswordError(const_.S5(12275));
                    mSecureKbdListener.TransKeyShouldReturn(null);
                } else {
                    // On a mismatch the current password is cleared first, so the group receives
                    // an empty password flagged incorrect.
                    initCurrentPassword();
                    changeAccountPW(m_DoitType, mEncPwd, mPwdLength, ACCOUNT_PASSWORD_INCORRECT);
                    if (mListener != null)
                        mListener.OnPasswordData();

                    if (mSecureKbdListener == null)
                        return 0;

                    mSecureKbdListener.TransKeyDidEndEditing(null);
                }
            } else {
                // On a parser error the group is also cleared, and the parser's label is shown as
                // the error text.
                initCurrentPassword();
                changeAccountPW(m_DoitType, mEncPwd, mPwdLength, ACCOUNT_PASSWORD_INCORRECT);
                if (mListener != null)
                    mListener.OnPasswordData();

                // Returning here skips the reset below, but the listener is already null in that
                // case.
                if (mSecureKbdListener == null)
                    return 0;
                mSecureKbdListener.PasswordError(m_wingParser.label);
                mSecureKbdListener.TransKeyDidEndEditing(null);
            }

            // Ends the round; later events will not reach the keypad screen until a new listener
            // is set.
            mSecureKbdListener = null;
        } else if (event == 69) {
            if (obj == null) {
                return 0;
            }

            // Index 1 holds the status and index 2 the encrypted password returned by the
            // controller.
            String[] result = (String[]) obj;
            mIsSucess = result[1];
            int m_DoitType = 0;

            if (mCurrentType == 2006) {
                m_DoitType = getRealAccountIdx(ACCOUNT_GROUP_JOOMOON, mJoomoonAccountIdx);
            } else if (mCurrentType == 2018) {
                m_DoitType = getRealAccountIdx(ACCOUNT_GROUP_CHULGEUM, mChulgeumAccountIdx);
            } else {
                m_DoitType = getRealAccountIdx(ACCOUNT_GROUP_ICHE, mIcheAccountIdx);
            }

            // Any status other than the failure marker is accepted; the password is not stored in
            // a group yet, which happens only after event 87 confirms it.
            if (!mIsSucess.equals(const_.S5(12270))) {
                mPwdLength = pwdLength;

                mEncPwd = result[2];
                mIsPasswordOK = true;

                Account accInfo;
                if (mCurrentType == 2006) {
                    accInfo = getSelectedJoomoonAccountInfo();
                } else if (mCurrentType == 2018) {
                    accInfo = getSelectedChulgeumAccountInfo();
                } else {
                    accInfo = getSelectedIcheAccountInfo();
                }
                // With no prefix no query is sent, so no event 87 follows and the keypad listener
                // stays set.
                String strPn = accInfo.getAccountPrefix();
                if (strPn != null) {
                    TradeQueryRequest rqTrade = new TradeQueryRequest(strPn, mEncPwd);
                    rqTrade.queryAccountWithCode(const_.S5(12272), m_pWDC_Pass, 400);
                }
                // Returns before the listener reset so that event 87 can still report to the
                // keypad screen.
                return 0;
            } else {
                // On rejection the group selected by mCurrentType gets an empty password flagged
                // incorrect.
                mPwdLength = 0;
                mEncPwd = "";
                mIsPasswordOK = false;
                changeAccountPW(m_DoitType, mEncPwd, mPwdLength, ACCOUNT_PASSWORD_INCORRECT);

                if (mListener != null)
                    mListener.OnPasswordData();

                if (mSecureKbdListener == null)
                    return 0;
                mSecureKbdListener.ErrorPopup(const_.S5(12271));
            }
            mSecureKbdListener = null;
        }

        return 0;
    }

    /**
     * acntidx is a full-list index; because an account may belong to several groups, one call can
     * update up to three passwords. E.g. with type 2006 and full index 2 in both the order list
     * and the selected transfer entry, the order and online passwords are set and events 1014 and
     * 1013 are sent with _isOK and 2.
     */
    public void changeAccountPW(int acntidx, String _pw, int _length, int _isOK) {
        // An index beyond the full list changes nothing.
        if (acntidx >= mAllAccountInfoList.size()) {
            return;
        }

        // 주문 비밀번호 설정
        if (isJoomunAccount(acntidx) == true) {
            // A null password is stored as an empty string.
            m_jumunAccountPassword = new String(_pw != null ? _pw : "");
            m_jumunAccountPasswordLength = _length;
            if (_isOK == 0) mIsJumunPasswordOk = true;
            else mIsJumunPasswordOk = false; 

            HandlerRegistry.dispatchToHandlers(1014, _isOK, acntidx, null);
        }

        // 온라인 비밀번호 설정
        if( isIcheAccount(acntidx) == true )
        {
            // The online password is written only in a transfer round (2005), or in an order round
            // when this account is the currently selected transfer account.
            if ((mCurrentType == 2006 && acntidx == getRealAccountIdx(ACCOUNT_GROUP_ICHE, mIcheAccountIdx)) ||
                (mCurrentType == 2005))      //주문 화면에서 오픈 패스워드일때 이걸로 처리
            {
                m_onlineAccountPassword = new String(_pw != null ? _pw : "");
                m_onlineAccountPasswordLength = _length;
                if (_isOK == 0) mIsOnLinePasswordOk = true;
                else mIsOnLinePasswordOk = false;

                HandlerRegistry.dispatchToHandlers(1013, _isOK, acntidx, null);
            }
        }  

        // 출금 비밀번호 설정
        if( isChulgeumAccount(acntidx) == true )
        {
            // 출금의 경우 주문 의 계좌번호 인덱스를 가져온다
            if ((mCurrentType == 2006 && acntidx == getRealAccountIdx(ACCOUNT_GROUP_CHULGEUM, mChulgeumAccountIdx)) || (mCurrentType == 2018))
            {
                m_ChulgeumAccountPassword = new String(_pw != null ? _pw : "");
                m_ChulgeumAccountPasswordLength = _length;
                if (_isOK == 0) mIsChulgeumPasswordOk = true;
                else mIsChulgeumPasswordOk = false;
                HandlerRegistry.dispatchToHandlers(1030, _isOK, acntidx, null);
            }
        }         

        return;
    }

    /**
     * Finds which group holds the current password by comparing strings, checking the order,
     * online and withdrawal groups in that order, and clears the first match's account; with no
     * match nothing changes.
     */
    public void clearEncPwd() {
        int acntidx = 0;
        // 현재 암호와 같은 계좌의 비밀번호를 지운다
        if( mEncPwd.equals( m_jumunAccountPassword ) )
        {
            acntidx = getRealAccountIdx(ACCOUNT_GROUP_JOOMOON, mJoomoonAccountIdx);
        }
        else if( mEncPwd.equals( m_onlineAccountPassword ) )
        {
            acntidx = getRealAccountIdx(ACCOUNT_GROUP_ICHE, mIcheAccountIdx);
        }
        else if( mEncPwd.equals( m_ChulgeumAccountPassword ) )
        {
            acntidx = getRealAccountIdx(ACCOUNT_GROUP_CHULGEUM, mChulgeumAccountIdx);
        }
        else
            return;

        changeAccountPW(acntidx, "", 0, ACCOUNT_PASSWORD_INCORRECT);
    }

    // 비밀번호에 대한 처리
    public void setOnSecureKeyboardListener(onSecureKeyboardListener _listener) {
        mSecureKbdListener = _listener;
    }

    /**
     * Repeats one mask string mPwdLength times; a length of 0 gives an empty string.
     */
    public String makeFakePwd() {
        String sPwd = "";
        for (int i = 0; i < mPwdLength; i++) {
            sPwd += const_.S5(12276);
        }

        return sPwd;
    }


    // 보안 키패드 결과 값 //
    public void onSecurityKeypadResult(int requestCode, int resultCode, Intent data) {
        //requestCode, 인터페이스 요청창 타입 (TransKey에서 중복사용 할 경우 필요)
        //resultCode, Activity의 결과 값
        //data, 암호화 처리된 데이터와 입력받은 값의 길이 및 기타 정보
        if (resultCode == 0) {
            if (data != null) {
                String mEncDataE2E = data.getStringExtra(const_.S5(12277));
            }
        } else {
            // The request code becomes mCurrentType, which the later events 69 and 87 use to pick
            // the group.
            mCurrentType = requestCode;

            String mEncDataQms = data.getStringExtra(const_.S5(12278));    //key실행때 만들어지는 암호문
            pwdLength = data.getIntExtra(const_.S5(12279), 0);    //pw 입력받은 길이

            // A non-empty entry is sent for checking and its result arrives as event 69; the
            // password stays unconfirmed until then.
            if (pwdLength > 0) {
                mIsPasswordOK = false;    // 변경하는 중이기 때문에..
                mEtcDC.sendRequest(mEncDataQms);
            } else {
                // An empty entry ends the round at once: the selected group gets an empty password
                // flagged incorrect and the listener is released.
                initCurrentPassword();

                int m_DoitType = 0;
                if (mCurrentType == 2006) {
                    m_DoitType = getRealAccountIdx(ACCOUNT_GROUP_JOOMOON, mJoomoonAccountIdx);
                } else if (mCurrentType == 2018) {
                    m_DoitType = getRealAccountIdx(ACCOUNT_GROUP_CHULGEUM, mChulgeumAccountIdx);
                } else {
                    m_DoitType = getRealAccountIdx(ACCOUNT_GROUP_ICHE, mIcheAccountIdx);
                }

                changeAccountPW(m_DoitType, mEncPwd, mPwdLength, ACCOUNT_PASSWORD_INCORRECT);
                if (mListener != null)
                    mListener.OnPasswordData();

                if (mSecureKbdListener == null)
                    return;
                mSecureKbdListener.TransKeyDidEndEditing(null);
                mSecureKbdListener = null;
            }
        }


    }

    /**
     * The int is boxed and List.contains compares with equals, so the test is by numeric value.
     */
    private boolean isJoomunAccount(int realAcntIdx) {
        Integer idx = realAcntIdx;
        return mJoomoonAccountIdxList.contains(idx);
    }

    private boolean isIcheAccount(int realAcntIdx) {
        Integer idx = realAcntIdx;
        return mIcheAccountIdxList.contains(idx);
    }
    
    private boolean isChulgeumAccount(int realAcntIdx) {
        Integer idx = realAcntIdx;
        return mChulgeumAccountIdxList.contains(idx);
    }

    /**
     * Type 0 or 3 gives the order password, 1 the online password, 2 an empty string, 4 the
     * withdrawal password, and any other type null.
     */
    public String getEncPassword( int _type )
    {
        String sPw = null;

        switch( _type )
        {
            case 0    :
            case 3    :
                sPw = m_jumunAccountPassword;
                break;
            case 1    :
                sPw = m_onlineAccountPassword;
                break;
            case 2    :
                sPw = "";
                break;
            case 4    :
                sPw = m_ChulgeumAccountPassword;
                break;
        }

        return sPw;
    }

    /**
     * Unlike getEncPassword, every type other than 0, 3 and 4 (including 2) returns the online
     * length.
     */
    public int getPwdLength( int _type )
    {
        int sPw = 0;

        switch( _type )
        {
            case 0    :
            case 3    :
                sPw = m_jumunAccountPasswordLength;
                break;
            case 4    :
                sPw = m_ChulgeumAccountPasswordLength;
                break;
            default   :
                sPw = m_onlineAccountPasswordLength;
                break;
        }

        return sPw;
    }

    /**
     * Uses the same type mapping as getPwdLength: 0 or 3 for order, 4 for withdrawal, anything
     * else online.
     */
    public boolean ismIsPasswordOK( int _type) {    // 각 계좌별 비밀번호 여부에 대한 체크
        boolean bOK = false;

        switch( _type )
        {
            case 0    :
            case 3    :
                bOK = mIsJumunPasswordOk;
                break;
            case 4    :
                bOK = mIsChulgeumPasswordOk;
                break;
            default   :
                bOK = mIsOnLinePasswordOk;
                break;
        }
        
        return bOK;
    }

    /**
     * LUIAccount is stored in an OnAccountManagerListener field, so it must implement that
     * interface.
     */
    public void setOnAccountManagerListener(LUIAccount _listener) {
        mListener = _listener;
    }


    /**
     * Linear search for the selected order account's full index in the transfer index list; e.g.
     * full index 3 against [1, 3] returns 1, and -1 means it is not a transfer account.
     */
    public int getIcheAccountIdxFromJumunIdx()
    {
        int temp = getRealAccountIdx(ACCOUNT_GROUP_JOOMOON, mJoomoonAccountIdx );

        for( int i = 0 ; i < mIcheAccountIdxList.size() ; i++ )
        {
            // The Integer from the list is unboxed, so this compares values, not references.
            if( temp == mIcheAccountIdxList.get(i) )
                return i;
        }
        
        return -1;
    }

    /**
     * Same search as above, against the withdrawal index list.
     */
    public int getChulgeumAccountIdxFromJumunIdx()
    {
        int temp = getRealAccountIdx(ACCOUNT_GROUP_JOOMOON, mJoomoonAccountIdx );

        for( int i = 0 ; i < mChulgeumAccountIdxList.size() ; i++ )
        {
            if( temp == mChulgeumAccountIdxList.get(i) )
                return i;
        }
        
        return -1;
    }

    /**
     * Reverse direction: locates the selected transfer account in the order group, or -1.
     */
    public int getJumunAccountIdxFromIcheIdx()
    {
        int temp = getRealAccountIdx(ACCOUNT_GROUP_ICHE, mIcheAccountIdx );

        for( int i = 0 ; i < mJoomoonAccountIdxList.size() ; i++ )
        {
            if( temp == mJoomoonAccountIdxList.get(i) )
                return i;
        }

        return -1;
    }
    
    public int getChulgeumAccountIdxFromIcheIdx()
    {
        int temp = getRealAccountIdx(ACCOUNT_GROUP_ICHE, mIcheAccountIdx );

        for( int i = 0 ; i < mChulgeumAccountIdxList.size() ; i++ )
        {
            if( temp == mChulgeumAccountIdxList.get(i) )
                return i;
        }

        return -1;
    }

    public int getJumunAccountIdxFromChulgeumIdx()
    {
        int temp = getRealAccountIdx(ACCOUNT_GROUP_CHULGEUM, mChulgeumAccountIdx );

        for( int i = 0 ; i < mJoomoonAccountIdxList.size() ; i++ )
        {
            if( temp == mJoomoonAccountIdxList.get(i) )
                return i;
        }
        
        return -1;
    }
    
    /**
     * Locates the selected withdrawal account in the transfer group, or -1; the setters use it to
     * keep both selections on one account.
     */
    public int getIcheAccountIdxFromChulgeumIdx()
    {
        int temp = getRealAccountIdx(ACCOUNT_GROUP_CHULGEUM, mChulgeumAccountIdx );

        for( int i = 0 ; i < mIcheAccountIdxList.size() ; i++ )
        {
            if( temp == mIcheAccountIdxList.get(i) )
                return i;
        }

        return -1;
    }


    /**
     * Called by every selection setter before its unchanged-index check, and by initAllAccount
     * after restoring mRealAccountIdx.
     */
    private void setRealAccountIndexToLib()
    {
        App.getInstance().getService().SetSelectedAccount(mRealAccountIdx);
        App.getInstance().getMainStartActivity().getGlobalData().setRealAccountIdx(mRealAccountIdx);
        // Saves the configuration immediately, so the selection survives even if no other setting
        // is written.
        App.getInstance().getGlobalData().saveConfig(6, null);
    }
}
