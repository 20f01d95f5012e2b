/*
 * Keeps two in-memory lists of memos, G and J, each entry tied to one code, and keeps them in step
 * with a server through four EtcDataController instances, showing popups with the results. Callers
 * send requests with the Query methods: add, change, delete, version check, and single-code or
 * bulk download. For those that take a type, 1 uses the G-side controllers and 0 the J-side ones.
 * Replies arrive through onDataEvent, which branches on the controller's io name, the reply's
 * transaction and conf characters and, for updates, a kind character, then writes the affected
 * entry into one or both lists. Bulk downloads come in blocks: parseMemoPacket records a continue
 * flag, and the next request resumes from m_codeListIndex. Conflicts raise a popup whose buttons,
 * handled in onBtnClick, either resend the local memo or take the server copy, and version checks
 * report through OnJongmokMemoManagerListener.
 */
package kr.co.prilevio.kiwoomherot.manager;

import com.cyvinix.const_;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Network.DataController.EtcDataController;
import kr.co.prilevio.kiwoomherot.lui.LLUIPopup;
import kr.co.prilevio.kiwoomherot.lui.LLUIPopupMemo;
import kr.co.prilevio.kiwoomherot.lui.SUIPopup;
import kr.co.prilevio.kiwoomherot.proto.App;
import kr.co.prilevio.kiwoomherot.proto.MainStartActivity;

import unnamed.DataEventListener;

/**
 * Acts as the data listener of its own controllers, since it passes this to setSystemDC, and as
 * the listener of the conflict popup, which calls onBtnClick; the pause, resume and logout hooks
 * do nothing.
 */
public class JongmokMemoManager implements LLUIPopupMemo.OnLUIModalListener, ImplementManager, DataEventListener, LLUIPopup.OnLUIModalListener {
    /**
     * Values for the _type argument of QueryAdd, QueryChange, QueryDelete and QueryVerCheck, which
     * compare against the literals 0 and 1; any other value sends no request.
     */
    public static final int MEMO_TYPE_GWANSIM = 1;
    public static final int MEMO_TYPE_JONGMOK = 0;
    /**
     * Type 1 controller for add, change and delete requests and for the bulk download sent in
     * blocks.
     */
    public EtcDataController mGwanDC;
    /**
     * Entries here are written by onDataEvent and syncMemo with a replace-or-append keyed on the
     * code; parseMemoPacket inserts without a lookup, and QueryDownload(String[]) empties the list
     * first.
     */
    public ArrayList<MemoDataInfo> mMemoInfoListG;
    /**
     * Same entry type as the G list; most reply paths write a received entry into both lists,
     * while the single-code download and its placeholder write only here.
     */
    public ArrayList<MemoDataInfo> mMemoInfoListJ;
    public EtcDataController mGwanVerDC;
    public EtcDataController mJongDC;
    public EtcDataController mJongVerDC;
    /**
     * mConf, mError and mGubn each hold the first character of a reply field and are set only by
     * parseMemoPacket; an mConf of '2' makes onDataEvent ask for the next block.
     */
    public char mConf;
    public char mError;
    public char mGubn;
    /**
     * Item count of the last parsed block; it bounds the item loop in parseMemoPacket and advances
     * m_codeListIndex.
     */
    public int mJongCount;
    /**
     * Last code reported by the previous block, sent back in the follow-up request built by
     * getDownloadNextString.
     */
    public String mLastCode;
    public MainStartActivity mMainContext = App.getInstance().getMainStartActivity();
    /**
     * Text of the last QueryAdd or QueryChange; 'U' and 'F' replies store it under the server's
     * code and stamp, the conflict popup shows it, and button 2 resends it.
     */
    public String mMemo;
    /**
     * EUC-KR byte length of mMemo, stored alongside it in entries built from 'U' and 'F' replies.
     */
    public int mMemoSize;
    /**
     * Server copy from the latest version check or conflicting 'F' reply; syncMemo and onBtnClick
     * read it, so they must run after a reply that set it.
     */
    public MemoDataInfo mRecivedInfo;
    public OnJongmokMemoManagerListener m_listener;
    /**
     * Position in mCodeList where the next block request starts; parseMemoPacket adds each block's
     * item count, and onDataEvent resets it to 0 after the final block, which is the value
     * QueryDownload(String[]) needs when it starts a new download.
     */
    public int m_codeListIndex;
    /**
     * Code passed to QueryDownload(String); it names the placeholder stored when the reply has no
     * items, and getJongmokMemoInfo() searches by it.
     */
    public String mSelectedJongCode;
    /**
     * Codes of the current bulk download, kept so each follow-up request can resend the codes not
     * yet covered.
     */
    public String[] mCodeList;
    
    /**
     * One memo for one code: the stamp string compared with the server's to tell whether two
     * copies match, the EUC-KR byte size, and the text, which is null or empty when there is no
     * memo. As an inner class, each instance keeps a reference to its manager.
     */
    public class MemoDataInfo {
        public String mJongmokCode;
        public String mltim;
        public String mMemo;
        public int mMemoSize;

        /**
         * Used by parseMemoPacket, which fills the fields through the setters one packet field at
         * a time.
         */
        public MemoDataInfo() {
        }

        public MemoDataInfo(String _JongmokCode, String _ltim, int _MemoSize, String _Memo) {
            this.mJongmokCode = _JongmokCode;
            this.mltim = _ltim;
            this.mMemoSize = _MemoSize;
            this.mMemo = _Memo;
        }

        public String getJongmokCode() {
            return this.mJongmokCode;
        }

        public String getLtim() {
            return this.mltim;
        }

        public String getMemo() {
            return this.mMemo;
        }

        public int getMemoSize() {
            return this.mMemoSize;
        }

        public void setJongmokCode(String _JongmokCode) {
            this.mJongmokCode = _JongmokCode;
        }

        public void setLtim(String _ltim) {
            this.mltim = _ltim;
        }

        public void setMemo(String _Memo) {
            this.mMemo = _Memo;
        }

        public void setMemoSize(int _MemoSize) {
            this.mMemoSize = _MemoSize;
        }
    }
    
    /**
     * Receives the outcome of a version check: true when the local stamp equals the server's, and
     * false after the local entry was replaced, added or cleared to match the server.
     */
    public interface OnJongmokMemoManagerListener {
        void OnVerCheck(boolean z);
    }

    /**
     * Each controller is registered with this manager as its listener; type 1 requests use the
     * pair made with the first name and type 0 requests the pair made with the second. Building
     * the manager needs App's main activity to exist.
     */
    public JongmokMemoManager() {
        this.mGwanDC = (EtcDataController) App.getInstance().getMainStartActivity().setSystemDC(this, 3, const_.S5(12636));
        this.mJongDC = (EtcDataController) App.getInstance().getMainStartActivity().setSystemDC(this, 3, const_.S5(12637));
        // Registered with the same argument as mGwanDC but as a separate controller.
        // onDataEvent tells version-check replies from download and update replies by comparing
        // the controller object itself.
        this.mGwanVerDC = (EtcDataController) App.getInstance().getMainStartActivity().setSystemDC(this, 3, const_.S5(12636));
        this.mJongVerDC = (EtcDataController) App.getInstance().getMainStartActivity().setSystemDC(this, 3, const_.S5(12637));
        // Both lists start empty and m_codeListIndex starts at 0, which the first bulk download
        // relies on.
        this.mMemoInfoListG = new ArrayList();
        this.mMemoInfoListJ = new ArrayList();
        this.mJongCount = 0;
        this.m_codeListIndex = 0;
    }

    /**
     * Builds the follow-up request of a bulk download: the user id, mLastCode from the previous
     * block, the number of codes not yet covered, and those codes. It depends on mCodeList from
     * getDownloadString and on m_codeListIndex as advanced by parseMemoPacket.
     */
    private String getDownloadNextString() {
        // Example: with 10 codes and a first block that reported 4 items, m_codeListIndex is 4, so
        // the request sends 6 followed by the codes at positions 4 to 9.
        int nRequestSize = this.mCodeList.length - this.m_codeListIndex;
        String QueryString = const_.S5(12638) + App.getInstance().getUserInfo().userId + const_.S5(12639) + this.mLastCode + const_.S5(12640) + nRequestSize;
        for (int i = this.m_codeListIndex; i < this.mCodeList.length; i++) {
            QueryString = QueryString + const_.S5(12640) + this.mCodeList[i];
        }
        return QueryString;
    }

    /**
     * Builds the first request of a bulk download from the user id, the code count and every code,
     * joined by fixed separators; it also keeps the array in mCodeList for the follow-up requests.
     */
    private String getDownloadString(String[] _arrCodeList) {
        this.mCodeList = _arrCodeList;
        // Example: codes A and B give the prefix, the user id, a separator and 2, then a separator
        // and A, then a separator and B.
        String QueryString = const_.S5(12641) + App.getInstance().getUserInfo().userId + const_.S5(12642) + this.mCodeList.length;
        for (int i = 0; i < this.mCodeList.length; i++) {
            QueryString = QueryString + const_.S5(12643) + this.mCodeList[i];
        }
        return QueryString;
    }

    private char getError() {
        return this.mError;
    }

    /**
     * Linear search of the G list for the first entry with the given code; it returns that index
     * or -1, and callers use the result to choose between set and add.
     */
    private int getIndexFromGwanMemoList(String _jongCode) {
        for (int i = 0; i < this.mMemoInfoListG.size(); i++) {
            if (this.mMemoInfoListG.get(i).mJongmokCode.equals(_jongCode)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same search over the J list, reading each code through its getter.
     */
    private int getIndexFromJongmokMemoInfo(String _jongCode) {
        for (int i = 0; i < this.mMemoInfoListJ.size(); i++) {
            if (this.mMemoInfoListJ.get(i).getJongmokCode().equals(_jongCode)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sends a new memo for one code with a fixed stamp, keeping the text and its byte size in
     * mMemo and mMemoSize so the 'U' or 'F' reply can build the local entry from them.
     */
    public void QueryAdd(int _type, String _jongCode, String _memo) {
        try {
            // The size is the EUC-KR byte count, not the character count: 'ab' gives 2 and two
            // Hangul syllables give 4. If the charset is unsupported, the size becomes 0 and the
            // text is still sent.
            this.mMemoSize = _memo.getBytes("EUC-KR").length;
        } catch (UnsupportedEncodingException e) {
            this.mMemoSize = 0;
        }
        this.mMemo = _memo;
        // Fixed stamp sent for a new memo; the entry stored from the reply takes the server's
        // stamp from field 8 instead.
        String newLtim = const_.S5(12644);
        String trCode = const_.S5(12645);
        // mMemo and mMemoSize are set before this check, so a type other than 0 or 1 changes them
        // without sending anything.
        if (_type == 0) {
            this.mJongDC.Query(trCode, App.getInstance().getUserInfo().userId, _jongCode, newLtim, Integer.valueOf(this.mMemoSize), this.mMemo);
        } else if (_type == 1) {
            this.mGwanDC.Query(trCode, App.getInstance().getUserInfo().userId, _jongCode, newLtim, Integer.valueOf(this.mMemoSize), this.mMemo);
        }
    }

    /**
     * Like QueryAdd, but sends the caller's stamp instead of a fixed one; onBtnClick calls it with
     * the server's stamp to overwrite a conflicting server copy.
     */
    public void QueryChange(int _type, String _jongCode, String _ltim, String _memo) {
        try {
            this.mMemoSize = _memo.getBytes("EUC-KR").length;
        } catch (UnsupportedEncodingException e) {
            this.mMemoSize = 0;
        }
        this.mMemo = _memo;
        String trCode = const_.S5(12646);
        if (_type == 0) {
            this.mJongDC.Query(trCode, App.getInstance().getUserInfo().userId, _jongCode, _ltim, Integer.valueOf(this.mMemoSize), this.mMemo);
        } else if (_type == 1) {
            this.mGwanDC.Query(trCode, App.getInstance().getUserInfo().userId, _jongCode, _ltim, Integer.valueOf(this.mMemoSize), this.mMemo);
        }
    }

    /**
     * Computes the size into a local variable, so mMemo and mMemoSize keep the values of the last
     * add or change; the 'D' reply then stores an empty entry with size 0.
     */
    public void QueryDelete(int _type, String _jongCode, String _ltim, String _memo) {
        int MemoSize;
        try {
            MemoSize = _memo.getBytes("EUC-KR").length;
        } catch (UnsupportedEncodingException e) {
            MemoSize = 0;
        }
        String trCode = const_.S5(12647);
        if (_type == 0) {
            this.mJongDC.Query(trCode, App.getInstance().getUserInfo().userId, _jongCode, _ltim, Integer.valueOf(MemoSize), _memo);
        } else if (_type == 1) {
            this.mGwanDC.Query(trCode, App.getInstance().getUserInfo().userId, _jongCode, _ltim, Integer.valueOf(MemoSize), _memo);
        }
    }

    /**
     * Asks for the memo of one code on the type 0 controller; the code is kept in
     * mSelectedJongCode because the reply path uses it when no item comes back.
     */
    public void QueryDownload(String _jongCode) {
        this.mSelectedJongCode = _jongCode;
        this.mJongDC.Query(const_.S5(12648), App.getInstance().getUserInfo().userId, const_.S5(12649), const_.S5(12650), const_.S5(12649), _jongCode);
    }

    /**
     * Starts a bulk download on the type 1 controller after emptying the G list; parseMemoPacket
     * refills the list, and onDataEvent asks for further blocks while the continue flag is '2'.
     */
    public void QueryDownload(String[] _arrayCode) {
        this.mMemoInfoListG.clear();
        this.mGwanDC.Query(getDownloadString(_arrayCode));
    }

    /**
     * Requests the next block after a block whose conf field was '2'.
     */
    public void QueryDownloadNext() {
        if (getDownloadNextString() != null) {
            this.mGwanDC.Query(getDownloadNextString());
        }
    }

    /**
     * Asks the server for its copy of one code's memo on the version-check controller of the given
     * type; onDataEvent compares the stamp in the reply with the local entry and calls OnVerCheck.
     */
    public void QueryVerCheck(int _type, String _jongCode) {
        String queryValue = const_.S5(12651);
        String trCode = const_.S5(12652);
        String queryKind = const_.S5(12653);
        if (_type == 0) {
            this.mJongVerDC.Query(trCode, App.getInstance().getUserInfo().userId, queryKind, queryValue, queryKind, _jongCode);
        } else if (_type == 1) {
            this.mGwanVerDC.Query(trCode, App.getInstance().getUserInfo().userId, queryKind, queryValue, queryKind, _jongCode);
        }
    }

    /**
     * Reads reply fields by position: field 1 is the transaction character and field 2 the
     * character this method calls conf. In item replies, field 5 is the item count and fields 6 to
     * 9 the code, stamp, size and memo of the first item; update replies put a kind character in
     * field 6 and the code and stamp in fields 7 and 8. Returns -1 when a further block was
     * requested or conf is neither '0' nor '1', and 0 otherwise.
     */
    @Override
    public int onDataEvent(int _evType, Object _objValue, Object _objDC) {
        int index;
        // The casts and charAt calls require an array of strings whose fields 1 and 2 are not
        // empty.
        String[] value = (String[]) _objValue;
        char trCode = value[1].charAt(0);
        char conf = value[2].charAt(0);
        EtcDataController dc = (EtcDataController) _objDC;
        String kind = dc.m_ioName;
        SUIPopup mPopup;
        MemoDataInfo gwanInfo;
        // Replies whose controller has the first io name; version checks in this branch compare
        // against the G list.
        if (dc.m_ioName.equals(const_.S5(12654))) {
            if (conf == '0') {
                if (trCode == 'Q') {
                    if (_objDC.equals(this.mGwanVerDC)) {
                        // A count of 0 or less means there is nothing to compare, so the reply is
                        // dropped without notifying the listener.
                        if (Integer.parseInt(value[5]) > 0) {
                            // Size 0 or less means the server holds no memo, so the local G entry
                            // keeps its code and stamp but loses its text, and the listener gets
                            // false.
                            if (Integer.parseInt(value[8]) <= 0) {
                                int jongCodeIndex = getIndexFromGwanMemoList(value[6]);
                                if (jongCodeIndex >= 0) {
                                    this.mMemoInfoListG.get(jongCodeIndex).setMemo("");
                                    this.mMemoInfoListG.get(jongCodeIndex).setMemoSize(0);
                                }
                                if (this.m_listener != null) {
                                    this.m_listener.OnVerCheck(false);
                                }
                            } else {
                                // The server has a memo: it is kept in mRecivedInfo and its stamp
                                // compared with the local G entry.
                                this.mRecivedInfo = new MemoDataInfo(value[6], value[7], Integer.parseInt(value[8]), value[9]);
                                gwanInfo = getGwansimMemoInfo(this.mRecivedInfo.mJongmokCode);
                                if (gwanInfo != null) {
                                    // Equal stamps mean the local copy already matches, so nothing
                                    // changes and the listener gets true; different stamps show a
                                    // notice popup, after which syncMemo overwrites the local
                                    // entries with the server copy.
                                    if (value[7].equals(gwanInfo.mltim)) {
                                        if (this.m_listener != null) {
                                            this.m_listener.OnVerCheck(true);
                                        }
                                    } else {
                                        mPopup = new SUIPopup(App.getInstance().getMainStartActivity());
                                        mPopup.setStyle(1);
                                        mPopup.setTitle(const_.S5(12656));
                                        mPopup.show();
                                        syncMemo();
                                    }
                                } else {
                                    // No local G entry: the server copy is added to both lists,
                                    // the same update syncMemo does except that here the G list
                                    // can also gain an entry.
                                    int jongCodeIndex = getIndexFromGwanMemoList(this.mRecivedInfo.mJongmokCode);
                                    if (jongCodeIndex >= 0) {
                                        this.mMemoInfoListG.set(jongCodeIndex, this.mRecivedInfo);
                                    } else {
                                        this.mMemoInfoListG.add(this.mRecivedInfo);
                                    }
                                    index = getIndexFromJongmokMemoInfo(this.mRecivedInfo.mJongmokCode);
                                    if (index >= 0) {
                                        this.mMemoInfoListJ.set(index, this.mRecivedInfo);
                                    } else {
                                        this.mMemoInfoListJ.add(this.mRecivedInfo);
                                    }
                                    if (this.m_listener != null) {
                                        this.m_listener.OnVerCheck(false);
                                    }
                                }
                            }
                        }
                    } else {
                        // Any other 'Q' reply in this branch is a bulk-download block.
                        // parseMemoPacket reads the block's conf from field 3 into mConf; the
                        // field 2 value tested above is what parseMemoPacket keeps as mError.
                        parseMemoPacket(value);
                        if (this.mConf == '2') {
                            // more codes remain, request the next block
                            QueryDownloadNext();
                            return -1;
                        }
                        // This was the last block, so the next bulk download starts again from the
                        // first code.
                        this.m_codeListIndex = 0;
                    }
                } else if (trCode == 'U') {
                    MemoDataInfo info;
                    if (value[6].charAt(0) == 'U') {
                        info = new MemoDataInfo(value[7], value[8], this.mMemoSize, this.mMemo);
                        index = getIndexFromGwanMemoList(value[7]);
                        if (index >= 0) {
                            this.mMemoInfoListG.set(index, info);
                        } else {
                            this.mMemoInfoListG.add(info);
                        }
                        index = getIndexFromJongmokMemoInfo(info.mJongmokCode);
                        if (index >= 0) {
                            this.mMemoInfoListJ.set(index, info);
                        } else {
                            this.mMemoInfoListJ.add(info);
                        }
                        mPopup = new SUIPopup(App.getInstance().getMainStartActivity());
                        mPopup.setStyle(1);
                        mPopup.setTitle(const_.S5(12661));
                        mPopup.show();
                    } else if (value[6].charAt(0) == 'D') {
                        // A deleted memo stays in both lists as an entry with size 0 and empty
                        // text, so code lookups still find it.
                        info = new MemoDataInfo(value[7], value[8], 0, "");
                        index = getIndexFromGwanMemoList(value[7]);
                        if (index >= 0) {
                            this.mMemoInfoListG.set(index, info);
                        } else {
                            this.mMemoInfoListG.add(info);
                        }
                        index = getIndexFromJongmokMemoInfo(info.mJongmokCode);
                        if (index >= 0) {
                            this.mMemoInfoListJ.set(index, info);
                        } else {
                            this.mMemoInfoListJ.add(info);
                        }
                        mPopup = new SUIPopup(App.getInstance().getMainStartActivity());
                        mPopup.setStyle(1);
                        mPopup.setTitle(const_.S5(12655));
                        mPopup.show();
                    } else if (value[6].charAt(0) == 'F') {
                        info = new MemoDataInfo(value[7], value[8], this.mMemoSize, this.mMemo);
                        index = getIndexFromGwanMemoList(value[7]);
                        if (index >= 0) {
                            this.mMemoInfoListG.set(index, info);
                        } else {
                            this.mMemoInfoListG.add(info);
                        }
                        index = getIndexFromJongmokMemoInfo(info.mJongmokCode);
                        if (index >= 0) {
                            this.mMemoInfoListJ.set(index, info);
                        } else {
                            this.mMemoInfoListJ.add(info);
                        }
                        mPopup = new SUIPopup(App.getInstance().getMainStartActivity());
                        mPopup.setStyle(1);
                        mPopup.setTitle(const_.S5(12661));
                        mPopup.show();
                    }
                }
            } else if (conf == '1') {
                // conf '1' marks a conflicting 'F' update, which carries the server's size and
                // memo in fields 9 and 10.
                if (trCode == 'U') {
                    if (value[6].charAt(0) == 'F') {
                        this.mRecivedInfo = new MemoDataInfo(value[7], value[8], Integer.parseInt(value[9]), value[10]);
                        // Compared with the local entry for the received code; with no entry, the
                        // user is asked to choose.
                        MemoDataInfo jongInfo = getJongmokMemoInfo(this.mRecivedInfo.mJongmokCode);
                        // Matching stamps: the server copy is taken, but in the G list only an
                        // existing entry is replaced, while the J list gains an entry if it has
                        // none.
                        if (jongInfo != null && this.mRecivedInfo.mltim.equals(jongInfo.mltim)) {
                            int jongCodeIndex = getIndexFromGwanMemoList(this.mRecivedInfo.mJongmokCode);
                            if (jongCodeIndex >= 0) {
                                this.mMemoInfoListG.set(jongCodeIndex, this.mRecivedInfo);
                            }
                            index = getIndexFromJongmokMemoInfo(this.mRecivedInfo.mJongmokCode);
                            if (index >= 0) {
                                this.mMemoInfoListJ.set(index, this.mRecivedInfo);
                            } else {
                                this.mMemoInfoListJ.add(this.mRecivedInfo);
                            }
                            mPopup = new SUIPopup(App.getInstance().getMainStartActivity());
                            mPopup.setStyle(1);
                            mPopup.setTitle(const_.S5(12661));
                            mPopup.show();
                        } else {
                            // Otherwise a two-button popup shows the server memo followed by the
                            // local mMemo; its buttons reach onBtnClick, which resends the local
                            // memo or takes the server copy using mRecivedInfo.
                            mPopup = new SUIPopup(App.getInstance().getMainStartActivity());
                            mPopup.setStyle(7);
                            mPopup.setTitle(const_.S5(12660));
                            mPopup.setText(const_.S5(12659) + this.mRecivedInfo.mMemo + const_.S5(12658) + this.mMemo + const_.S5(12657));
                            mPopup.setListener(this);
                            mPopup.show();
                        }
                    }
                }
            } else {
                // Any conf other than '0' or '1' returns -1 without touching state.
                return -1;
            }
            return 0;
        } else if (!dc.m_ioName.equals(const_.S5(12662))) {
            return 0;
        } else {
            // Second io name: built like the first branch, but version checks compare against the
            // J list, and a 'Q' reply that is not a version check answers a single-code download.
            if (conf == '0') {
                if (trCode == 'Q') {
                    if (_objDC.equals(this.mJongVerDC)) {
                        // A count of 0 or less ends the call with 0 and no listener call.
                        if (Integer.parseInt(value[5]) <= 0) {
                            return 0;
                        }
                        // As in the type 1 version check, a missing server memo clears only the
                        // text of that code's entry.
                        if (Integer.parseInt(value[8]) <= 0) {
                            int jongCodeIndex = getIndexFromJongmokMemoInfo(value[6]);
                            if (jongCodeIndex >= 0) {
                                this.mMemoInfoListJ.get(jongCodeIndex).setMemo("");
                                this.mMemoInfoListJ.get(jongCodeIndex).setMemoSize(0);
                            }
                            if (this.m_listener != null) {
                                this.m_listener.OnVerCheck(false);
                            }
                        } else {
                            // The server copy is kept in mRecivedInfo and compared with the J
                            // entry for the same code; if the stamps differ, syncMemo takes it
                            // after the notice popup.
                            this.mRecivedInfo = new MemoDataInfo(value[6], value[7], Integer.parseInt(value[8]), value[9]);
                            gwanInfo = getJongmokMemoInfo(this.mRecivedInfo.mJongmokCode);
                            if (gwanInfo != null) {
                                if (value[7].equals(gwanInfo.mltim)) {
                                    if (this.m_listener != null) {
                                        this.m_listener.OnVerCheck(true);
                                    }
                                } else {
                                    mPopup = new SUIPopup(App.getInstance().getMainStartActivity());
                                    mPopup.setStyle(1);
                                    mPopup.setTitle(const_.S5(12656));
                                    mPopup.show();
                                    syncMemo();
                                }
                            } else {
                                // No J entry yet: the server copy is written into both lists and
                                // the listener gets false.
                                index = getIndexFromGwanMemoList(this.mRecivedInfo.mJongmokCode);
                                if (index >= 0) {
                                    this.mMemoInfoListG.set(index, this.mRecivedInfo);
                                } else {
                                    this.mMemoInfoListG.add(this.mRecivedInfo);
                                }
                                int jongCodeIndex2 = getIndexFromJongmokMemoInfo(this.mRecivedInfo.mJongmokCode);
                                if (jongCodeIndex2 >= 0) {
                                    this.mMemoInfoListJ.set(jongCodeIndex2, this.mRecivedInfo);
                                } else {
                                    this.mMemoInfoListJ.add(this.mRecivedInfo);
                                }
                                if (this.m_listener != null) {
                                    this.m_listener.OnVerCheck(false);
                                }
                            }
                        }
                    } else if (Integer.parseInt(value[5]) > 0) {
                        MemoDataInfo jongInfo;
                        if (Integer.parseInt(value[8]) > 0) {
                            jongInfo = new MemoDataInfo(value[6], value[7], Integer.parseInt(value[8]), value[9]);
                        } else {
                            jongInfo = new MemoDataInfo(value[6], value[7], Integer.parseInt(value[8]), null);
                        }
                        index = getIndexFromJongmokMemoInfo(jongInfo.mJongmokCode);
                        if (index >= 0) {
                            this.mMemoInfoListJ.set(index, jongInfo);
                        } else {
                            this.mMemoInfoListJ.add(jongInfo);
                        }
                    } else {
                        // With no items, a placeholder for mSelectedJongCode is stored with size
                        // 0 and a null memo, so the selected code always gets an entry.
                        gwanInfo = new MemoDataInfo(this.mSelectedJongCode, const_.S5(12663), 0, null);
                        index = getIndexFromJongmokMemoInfo(gwanInfo.mJongmokCode);
                        if (index >= 0) {
                            this.mMemoInfoListJ.set(index, gwanInfo);
                        } else {
                            this.mMemoInfoListJ.add(gwanInfo);
                        }
                        return 0;
                    }
                } else if (trCode == 'U') {
                    MemoDataInfo info;
                    if (value[6].charAt(0) == 'U') {
                        info = new MemoDataInfo(value[7], value[8], this.mMemoSize, this.mMemo);
                        index = getIndexFromGwanMemoList(value[7]);
                        if (index >= 0) {
                            this.mMemoInfoListG.set(index, info);
                        } else {
                            this.mMemoInfoListG.add(info);
                        }
                        index = getIndexFromJongmokMemoInfo(info.mJongmokCode);
                        if (index >= 0) {
                            this.mMemoInfoListJ.set(index, info);
                        } else {
                            this.mMemoInfoListJ.add(info);
                        }
                        mPopup = new SUIPopup(App.getInstance().getMainStartActivity());
                        mPopup.setStyle(1);
                        mPopup.setTitle(const_.S5(12661));
                        mPopup.show();
                    } else if (value[6].charAt(0) == 'D') {
                        info = new MemoDataInfo(value[7], value[8], 0, "");
                        index = getIndexFromGwanMemoList(value[7]);
                        if (index >= 0) {
                            this.mMemoInfoListG.set(index, info);
                        } else {
                            this.mMemoInfoListG.add(info);
                        }
                        index = getIndexFromJongmokMemoInfo(info.mJongmokCode);
                        if (index >= 0) {
                            this.mMemoInfoListJ.set(index, info);
                        } else {
                            this.mMemoInfoListJ.add(info);
                        }
                        mPopup = new SUIPopup(App.getInstance().getMainStartActivity());
                        mPopup.setStyle(1);
                        mPopup.setTitle(const_.S5(12655));
                        mPopup.show();
                    } else if (value[6].charAt(0) == 'F') {
                        info = new MemoDataInfo(value[7], value[8], this.mMemoSize, this.mMemo);
                        index = getIndexFromGwanMemoList(value[7]);
                        if (index >= 0) {
                            this.mMemoInfoListG.set(index, info);
                        } else {
                            this.mMemoInfoListG.add(info);
                        }
                        index = getIndexFromJongmokMemoInfo(info.mJongmokCode);
                        if (index >= 0) {
                            this.mMemoInfoListJ.set(index, info);
                        } else {
                            this.mMemoInfoListJ.add(info);
                        }
                        mPopup = new SUIPopup(App.getInstance().getMainStartActivity());
                        mPopup.setStyle(1);
                        mPopup.setTitle(const_.S5(12661));
                        mPopup.show();
                    }
                }
            } else if (conf == '1') {
                if (trCode == 'U') {
                    if (value[6].charAt(0) == 'F') {
                        this.mRecivedInfo = new MemoDataInfo(value[7], value[8], Integer.parseInt(value[9]), value[10]);
                        // The no-argument lookup searches by mSelectedJongCode, not by the
                        // received code, so it relies on a code chosen earlier through
                        // QueryDownload(String).
                        MemoDataInfo jongInfo = getJongmokMemoInfo();
                        if (this.mRecivedInfo.mltim.equals(jongInfo.mltim)) {
                            // Matching stamps: unlike the first branch's conflict path, the G list
                            // here also gains the entry when it has none.
                            index = getIndexFromGwanMemoList(this.mRecivedInfo.mJongmokCode);
                            if (index >= 0) {
                                this.mMemoInfoListG.set(index, this.mRecivedInfo);
                            } else {
                                this.mMemoInfoListG.add(this.mRecivedInfo);
                            }
                            index = getIndexFromJongmokMemoInfo(this.mRecivedInfo.mJongmokCode);
                            if (index >= 0) {
                                this.mMemoInfoListJ.set(index, this.mRecivedInfo);
                            } else {
                                this.mMemoInfoListJ.add(this.mRecivedInfo);
                            }
                            mPopup = new SUIPopup(App.getInstance().getMainStartActivity());
                            mPopup.setStyle(1);
                            mPopup.setTitle(const_.S5(12661));
                            mPopup.show();
                        } else {
                            mPopup = new SUIPopup(App.getInstance().getMainStartActivity());
                            mPopup.setStyle(7);
                            mPopup.setTitle(const_.S5(12660));
                            mPopup.setText(const_.S5(12659) + this.mRecivedInfo.mMemo + const_.S5(12658) + this.mMemo + const_.S5(12657));
                            mPopup.setListener(this);
                            mPopup.show();
                        }
                    }
                }
            } else {
                return -1;
            }
            return 0;
        }
    }

    /**
     * Returns the first G entry with the given code, or null; the object returned is the stored
     * one, so changing it through its setters changes the list.
     */
    public MemoDataInfo getGwansimMemoInfo(String _JongmokCode) {
        for (int i = 0; i < this.mMemoInfoListG.size(); i++) {
            if (this.mMemoInfoListG.get(i).mJongmokCode.equals(_JongmokCode)) {
                return this.mMemoInfoListG.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the list itself, not a copy, so callers see later updates, and any change they make
     * alters this manager's state.
     */
    public ArrayList<MemoDataInfo> getGwansimMemoList() {
        return this.mMemoInfoListG;
    }

    /**
     * Finds the J entry for mSelectedJongCode, or null; onDataEvent uses it for type 0 conflict
     * replies.
     */
    public MemoDataInfo getJongmokMemoInfo() {
        for (int i = 0; i < this.mMemoInfoListJ.size(); i++) {
            if (this.mMemoInfoListJ.get(i).getJongmokCode().equals(this.mSelectedJongCode)) {
                return this.mMemoInfoListJ.get(i);
            }
        }
        return null;
    }

    /**
     * Finds the J entry for the given code and returns the stored object, or null.
     */
    public MemoDataInfo getJongmokMemoInfo(String _JongCode) {
        for (int i = 0; i < this.mMemoInfoListJ.size(); i++) {
            if (this.mMemoInfoListJ.get(i).getJongmokCode().equals(_JongCode)) {
                return this.mMemoInfoListJ.get(i);
            }
        }
        return null;
    }

    /**
     * The live J list, shared the same way as the G list.
     */
    public ArrayList<MemoDataInfo> getJongmokMemoList() {
        return this.mMemoInfoListJ;
    }

    /**
     * True unless the last parsed block's error field was '0'; before any block is parsed, mError
     * is the char default 0, so this reports an error.
     */
    public boolean hasReceivedError() {
        return getError() != '0';
    }

    public void onAppLogout() {
    }

    /**
     * Buttons of the conflict popup. Button 2 resends mMemo as a change with the server's stamp,
     * and button 3 takes mRecivedInfo and shows a notice; any other button does nothing.
     */
    @Override
    public void onBtnClick(int _iBtnType) {
        SUIPopup mPopup;
        int jongCodeIndex;
        switch (_iBtnType) {
            case 2:
                // Type 0 is used here whichever list raised the conflict.
                QueryChange(0, this.mRecivedInfo.mJongmokCode, this.mRecivedInfo.mltim, this.mMemo);
                return;
            case 3:
                // Same list updates as syncMemo, replacing a G entry only when present, but with a
                // popup instead of a listener call.
                jongCodeIndex = getIndexFromGwanMemoList(this.mRecivedInfo.mJongmokCode);
                if (jongCodeIndex >= 0) {
                    this.mMemoInfoListG.set(jongCodeIndex, this.mRecivedInfo);
                }
                jongCodeIndex = getIndexFromJongmokMemoInfo(this.mRecivedInfo.mJongmokCode);
                if (jongCodeIndex >= 0) {
                    this.mMemoInfoListJ.set(jongCodeIndex, this.mRecivedInfo);
                } else {
                    this.mMemoInfoListJ.add(this.mRecivedInfo);
                }
                mPopup = new SUIPopup(App.getInstance().getMainStartActivity());
                mPopup.setStyle(1);
                mPopup.setTitle(const_.S5(12664));
                mPopup.show();
                return;
            default:
        }
    }

    @Override
    public void onManagerPause() { }

    @Override
    public void onManagerResume() { }

    /**
     * Parses one bulk-download block as a state machine in which mJongmokIndex names the field
     * expected next. The header fills mGubn, mError, mConf, mLastCode and mJongCount; then each
     * item takes a code, a stamp and a size, plus a memo field only when the size is above 0.
     * State 9 matches no case, so once the error is not '0' or all counted items are read, the
     * remaining fields are skipped.
     */
    public void parseMemoPacket(String[] _arrData) {
    	MemoDataInfo mDataInfo = null;
    	
    	int mPacketIndex = 0;
    	int mJongmokIndex = 0;
    	int mListIndex = 0;
    	
    	// Position 0 is never read, matching onDataEvent, which also starts at field 1.
    	for(mPacketIndex = 1; mPacketIndex < _arrData.length; mPacketIndex++ ) {
    		switch(mJongmokIndex) {
    			//gubn
    			//char형 한자리
    			case 0:
    				mGubn = _arrData[mPacketIndex].charAt(0);
    				
    				mJongmokIndex = 1;
    				break;
    				
    			//Error
    			//char형 한자리
    			case 1:
    				mError = _arrData[mPacketIndex].charAt(0);
    				
    				if(mError == '0') {
    					mJongmokIndex = 2;
    				} else {
    					mJongmokIndex = 9;
    				}
    				
    				break;
    			//conf
    			//char형 한자리
    			case 2:
    				mConf = _arrData[mPacketIndex].charAt(0);
    				
    				mJongmokIndex = 3;
    				break;
    			//last Code
    			case 3:
    				mLastCode = _arrData[mPacketIndex];
    				
    				mJongmokIndex = 4;
    				break;
    				
    			//Jong Count
    			//char형 int로 형변환 가능
    			case 4:
    				mJongCount = Integer.parseInt(_arrData[mPacketIndex]);
    				// Advanced here, before the items are read, so the next request starts after
    				// the codes this block covers. Example: an index of 0 and a count of 3 give 3.
    				m_codeListIndex += mJongCount;
    				
    				mJongmokIndex = 5;
    				break;
    				
    			//수신받을 종목 갯수만큼 패킷을 for문 처리
    			case 5:
    				mDataInfo = new MemoDataInfo();
    				
    				mDataInfo.setJongmokCode(_arrData[mPacketIndex]);
    				mJongmokIndex = 6;
    				break;

    			case 6:
    				mDataInfo.setLtim(_arrData[mPacketIndex]);
    				mJongmokIndex = 7;
    				break;
    			case 7:
    				mDataInfo.setMemoSize(Integer.parseInt(_arrData[mPacketIndex]));
    				
    				// A size of 0 or less means the block has no memo field for this item, so the
    				// next field is already the next item's code.
    				if( mDataInfo.getMemoSize() > 0 ) {
    					mJongmokIndex = 8;
    				} else {
    					mDataInfo.setMemo(null);
    					// Items are inserted at mListIndex, which starts at 0 on each call, so
    					// each block's entries go to the front of the G list in received order,
    					// ahead of entries from earlier blocks.
    					mMemoInfoListG.add(mListIndex, mDataInfo);
    					
    					mListIndex++;
    					if( mListIndex < mJongCount ) {
    						mJongmokIndex = 5;
    					} else {
    						mJongmokIndex = 9;
    					}
    				}
    				
    				break;
    			case 8:
    				mDataInfo.setMemo(_arrData[mPacketIndex]);
    				mMemoInfoListG.add(mListIndex, mDataInfo);
    				
    				mListIndex++;
    				if( mListIndex < mJongCount ) {
    					mJongmokIndex = 5;
    				} else {
    					mJongmokIndex = 9;
    				}
    				
    				break;
    		}
    	}
    }

    /**
     * Only one listener is kept: a new call replaces the old one, and null stops notifications
     * because every call site checks for null.
     */
    public void setOnJongmokMemoManagerListener(OnJongmokMemoManagerListener _listener) {
        this.m_listener = _listener;
    }

    /**
     * Makes the local entries match mRecivedInfo: a G entry is replaced only if one exists, while
     * the J list gains an entry if it has none, and the listener then gets false. mRecivedInfo
     * must already have been set by a reply.
     */
    public void syncMemo() {
        int index = getIndexFromGwanMemoList(this.mRecivedInfo.mJongmokCode);
        if (index >= 0) {
            this.mMemoInfoListG.set(index, this.mRecivedInfo);
        }
        index = getIndexFromJongmokMemoInfo(this.mRecivedInfo.mJongmokCode);
        if (index >= 0) {
            this.mMemoInfoListJ.set(index, this.mRecivedInfo);
        } else {
            this.mMemoInfoListJ.add(this.mRecivedInfo);
        }
        if (this.m_listener != null) {
            this.m_listener.OnVerCheck(false);
        }
    }

    /**
     * Empties both lists but leaves the block index, the selected code and the last sent memo as
     * they are.
     */
    public void clearAll() {
        this.mMemoInfoListG.clear();
        this.mMemoInfoListJ.clear();
    }
}
