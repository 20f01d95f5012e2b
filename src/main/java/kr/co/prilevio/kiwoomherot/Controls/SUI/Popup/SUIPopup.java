/*
 * Wraps three kinds of popup behind one object. initPopup picks one by mode: a short self-closing
 * message (band), an overlay subview with title and buttons (popup), or a system dialog (av). show
 * later displays whichever one was built. Calls run in this order: initPopup, then optional setup
 * such as addBtn, setBtnTxts or setCancelable, then show; each setup method does nothing when its
 * popup was not created. Button events from the subview and the dialog come back through the
 * interfaces this class implements and go on to the listeners set on it, while open short messages
 * share the static DRectOffset.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI.Popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewSize;

public class SUIPopup implements SUIPopup_Subview.SUISubPopupDelegate, SUIPopup_SystemDialog.SUISystemDialogDelegate, SUIPopup_ShortMsg.SUIPopupShortMsgDismissListener {
    /**
     * Step added to DRectOffset each time a short message is shown and taken off again when that
     * message is dismissed.
     */
    public final static int DRectOffsetIncrement = 10 ; // 커스텀 짧은 Popup Messae 말풍선 offset 증가값
    public Context m_context;
    public static final String STR_NOT_SUPPORT_ELW = "ELW는 지원하지 않는 종목입니다.";
    public static final int POPUP_SUB_D1 = 1;
    public static final int POPUP_SUB_D2 = 2;
    public static final int POPUP_SUB_D1_ERR = 3;
    public static final int POPUP_SUB_D2_ERR = 4;
    public static final int POPUP_SUB_C1 = 5;
    public static final int POPUP_SUB_C2 = 6;
    public static final int POPUP_SUB_C3 = 7;
    public static final int POPUP_SUB_C4 = 8;
    public static final int POPUP_SUB_C5 = 9;
    public static final int POPUP_SYSTEM_C2 = 10;
    public static final int POPUP_SYSTEM_C3 = 11;
    public static final int POPUP_SYSTEM_U2 = 12;
    public static final int POPUP_SYSTEM_D = 13;

    public SUIPopup_ShortMsg band = null;
    public SUIPopup_Subview popup = null;
    public SUIPopup_SystemDialog av = null;

    public int m_mode;
    public String m_title;
    public String m_body;
    public View targetView;
    /**
     * Shared by every instance. initPopup hands its current value to a new short message as its
     * vertical offset. With two messages shown back to back, the first is laid out at 0, its show
     * raises the value to 10, and the second is laid out 10 further along; each dismissal lowers
     * the value by 10 again.
     */
    public static int DRectOffset;
    public int tag1;
    public int tag2;
    /**
     * Set by show or showCoverAlpha so that repeated calls do nothing; only unShow clears it, and
     * only when a subview exists.
     */
    public boolean m_bAddSubViewFlag = false;
    public OnDismissListener mDismissListener;

    public interface OnDismissListener {
        boolean onDismissPopup(SUIPopup popup, int dismissClickedPosition);
    }

    public interface SUIPopupDelegate {
        public void popupDismissed(int _btnIndex);
        public void popupFun1Btn();
        public void popupFun2Btn();
    }

    public interface SUISystemPopupDelegate {
        public void dialogBtn1();
        public void dialogBtn2();
        public void dialogBtn3();
    }

    public SUIPopupDelegate delegate = null;
    public SUISystemPopupDelegate systemPopupDelegate = null;

    public SUIPopup(Context _context) {
        m_context = _context;
    }

    private void setFinalize() {
        band = null;
        popup = null;
        av = null;

        m_title = null;
        m_body = null;

        targetView = null;
        m_context = null;

        delegate = null;
        systemPopupDelegate = null;

        mDismissListener = null;
    }

    @Override
    public void finalize() throws Throwable {
        setFinalize();
        super.finalize();
    }

    // 모드에 따라 팝업 생성
    public void initPopup(int _mode, View _trView, String _titlename, String _body) {
        // The fields are stored before the switch because show, unShow and the addBtn overloads
        // read m_mode, m_title and m_body later.
        m_mode = _mode;
        targetView = _trView;
        m_title = _titlename;
        m_body = _body;

        // The short message modes D1/D2 (ok background, code 0) and D1_ERR/D2_ERR (error
        // background, code 1) break out to the shared tail below; every other case returns inside
        // the switch. POPUP_SYSTEM_U2 and unknown modes reach default and create nothing, so show
        // later has nothing to display.
        switch (_mode) {
            case POPUP_SUB_D1 :
            case POPUP_SUB_D2 :
                band = new SUIPopup_ShortMsg(m_context);
                band.addMsg(m_body);
                band.setPopUpColor(0, Color.WHITE);
                break;
            case POPUP_SUB_C1 :
                popup = new SUIPopup_Subview(m_context);
                // The subview modes differ only in the layout constant passed; C5 also sets the
                // overlay's top margin to the child frame title height.
                popup.initWithPopup(SUIPopup_Subview.SUB_POPUP_NONE_TITLE, m_title, m_body, targetView);
                popup.setDelegate(this);
                return;
            case POPUP_SUB_C2 :
                popup = new SUIPopup_Subview(m_context);
                popup.initWithPopup(SUIPopup_Subview.SUB_POPUP_TITLE, m_title, m_body, targetView);
                popup.setDelegate(this);
                return;
            case POPUP_SUB_C3 :
                popup = new SUIPopup_Subview(m_context);
                popup.initWithPopup(SUIPopup_Subview.SUB_POPUP_TITLE_TOWBTN, m_title, m_body, targetView);
                popup.setDelegate(this);
                return;
            case POPUP_SUB_C4 :
                popup = new SUIPopup_Subview(m_context);
                popup.initWithPopup(SUIPopup_Subview.SUB_POPUP_NONE_TITLE_TOWBTN, m_title, m_body, targetView);
                popup.setDelegate(this);
                return;
            case POPUP_SUB_C5 :
                popup = new SUIPopup_Subview(m_context);
                popup.initWithPopup(SUIPopup_Subview.SUB_POPUP_TITLE_NONE_BTN, m_title, m_body, targetView);
                popup.setTopMargin(targetView, TTSUIViewSize.CHILDFRAME_TITLE_HEIGHT);
                popup.setDelegate(this);
                return;
            case POPUP_SUB_D1_ERR :
            case POPUP_SUB_D2_ERR :
                band = new SUIPopup_ShortMsg(m_context);
                band.addMsg(m_body);
                band.setPopUpColor(1, Color.WHITE);
                break;
            // POPUP_SYSTEM_D uses the same ok background but passes true, so the message appears
            // in a PopupWindow instead of being inserted into targetView.
            case POPUP_SYSTEM_D :
                band = new SUIPopup_ShortMsg(m_context);
                band.addMsg(m_body);
                band.setPopUpColor(0, Color.WHITE);

                band.setSUIPopupShortMsgDismissListener(this);
                band.initPopupMsg(targetView, true, DRectOffset);
                return;
            case POPUP_SYSTEM_C2 :
                // The dialog gets no text here; an addBtn overload must be called afterwards,
                // since that is where m_title and m_body reach it through initWithTitle.
                av = new SUIPopup_SystemDialog();
                av.setDelegate(this);
                return;
            case POPUP_SYSTEM_C3 :
                av = new SUIPopup_SystemDialog();
                av.setDelegate(this);
                return;
            default:
                return;
        }

        // Registering this object as listener makes each dismissal lower DRectOffset, undoing the
        // increment made in show.
        band.setSUIPopupShortMsgDismissListener(this);
        band.initPopupMsg(targetView, false, DRectOffset);
    }
    //------------------------------------------------------------------------------------------
    // 오버라이딩 메소드. 짧은 팝업 디스미스 시 offset 감소
    @Override
    public void OnShortMsgPopupDismissed() {
        // The short message notifies at most once per show, because its dismissal is guarded by
        // its shown flag.
        DRectOffset -= DRectOffsetIncrement;
    }

    //------------------------------------------------------------------------------------------
    // Body 컨텐츠 뷰 추가
    public void addContentView(View view) {
        // Only the POPUP_SYSTEM_C2 and C3 modes create av, so in every other mode the view is
        // ignored.
        if(av != null) {
            av.setView(view);
        }
    }

    // title + body + button1
    public void addBtn(String _btn1) {
        // Each addBtn overload takes effect only after initPopup with POPUP_SYSTEM_C2 or C3;
        // unused button slots are passed as null.
        if(av != null) {
            av.initWithTitle(m_title, m_body, _btn1, null, null);
        }
    }
    // title + body + button1 + button2
    public void addBtn(String _btn1, String _btn2) {
        if(av != null) {
            av.initWithTitle(m_title, m_body, _btn1, _btn2, null);
        }
    }
    // title + body + button1 + button2 + button3
    public void addBtn(String _btn1, String _btn2, String _btn3) {
        if(av != null) {
            av.initWithTitle(m_title, m_body, _btn1, _btn2, _btn3);
        }
    }

    //------------------------------------------------------------------------------------------
    // Set
    public void setDelegate(SUIPopupDelegate _delegate) {
        delegate = _delegate;
    }

    public void setCancelable(boolean isCancelable) {
        if(av != null) {
            av.setCancelable(isCancelable);
        }
    }

    public void setSystemPopupDelegate(SUISystemPopupDelegate _delegate) {
        systemPopupDelegate = _delegate;
    }

    public void setBtnTxts(String _btnTxt1, String _btnTxt2) {
        // Only the subview modes create popup; the two texts go to its OK button and its function
        // button.
        if (popup != null) {
            popup.setBtnText(_btnTxt1, _btnTxt2);
        }
    }


    public void setOnDismissListener(OnDismissListener onListener) {
        mDismissListener = onListener;
    }

    //------------------------------------------------------------------------------------------
    // Event Handler
    //Sub Popup
    //버튼 한개 이벤트
    public void popupFun1Btn() {
        // Called by the subview when its OK button is pressed, before it removes itself from the
        // parent.
        if (delegate != null) {
            delegate.popupFun1Btn();
        }
    }

    //버튼 두개 이벤트
    public void popupFun2Btn() {
        if (delegate != null) {
            delegate.popupFun2Btn();
        }

    }

    // 닫기 버튼 이벤트
    public void popupDismissed(int _btnIndex) {

        // _btnIndex is 1 for the OK button and 2 for the function button; when unShow closes the
        // subview it is whatever was last recorded, 0 if no button was pressed.
        if(delegate != null) {
            delegate.popupDismissed(_btnIndex);
        }
    }

    public void dialogBtn1() {

        // Passes the dialog's first button on to the listener set with setSystemPopupDelegate;
        // dialogBtn2 and dialogBtn3 do the same for the other two buttons.
        if(systemPopupDelegate != null) {
            systemPopupDelegate.dialogBtn1();
        }
    }

    public void dialogBtn2() {

        if(systemPopupDelegate != null) {
            systemPopupDelegate.dialogBtn2();
        }
    }

    public void dialogBtn3() {

        if(systemPopupDelegate != null) {
            systemPopupDelegate.dialogBtn3();
        }
    }

    //------------------------------------------------------------------------------------------
    // Show popup to My Frame
    public void show() {
        // Stops a second show, which for short messages would also add the offset step twice.
        if(m_bAddSubViewFlag) return;

        switch (m_mode) {
            case POPUP_SUB_D1 :
            case POPUP_SUB_D2 :
                if(band != null) {
                    band.show();
                    // The offset is raised only after this message has been laid out, so the next
                    // message created takes the next slot.
                    DRectOffset += DRectOffsetIncrement;
                }
                break;
            case POPUP_SUB_D1_ERR :
            case POPUP_SUB_D2_ERR :
                if(band != null) {
                    band.show();
                    DRectOffset += DRectOffsetIncrement;
                }
                break;
            case POPUP_SYSTEM_D:
                if(band != null) {
                    band.show();
                    DRectOffset += DRectOffsetIncrement;
                }
                break;
            case POPUP_SUB_C1:
            case POPUP_SUB_C2:
            case POPUP_SUB_C3:
            case POPUP_SUB_C4:
            case POPUP_SUB_C5:
                if(popup != null)
                    popup.show();
                break;
            case POPUP_SYSTEM_C2:
                if(av != null) {
                    av.show();
                }
                break;
            case POPUP_SYSTEM_C3:
                if(av != null) {
                    av.show();
                }
                break;
            default:
                break;
        }

        // Set even when nothing was shown, for example when the mode created no popup.
        m_bAddSubViewFlag = true;
    }

    public void showCoverAlpha() {
        if(m_bAddSubViewFlag) return;

        // Only reapplies the translucent cover colour to an existing subview and does not add it
        // to its parent, yet it sets the flag, so a later show returns early.
        if(popup != null) {
            switch (m_mode) {
                case POPUP_SUB_C1:
                case POPUP_SUB_C2:
                case POPUP_SUB_C3:
                case POPUP_SUB_C4:
                case POPUP_SUB_C5:
                    popup.setPopUpColor();
                    break;
                case POPUP_SYSTEM_D:
                    break;
                default:
                    break;
            }

            m_bAddSubViewFlag = true;
        }

    }

    public void unShow() {
        // Returns before clearing the flag unless a subview exists, so only the subview modes can
        // be shown again after unShow.
        if(popup == null) return;

        m_bAddSubViewFlag = false;

        switch (m_mode) {
            case POPUP_SUB_C1:
            case POPUP_SUB_C2:
            case POPUP_SUB_C3:
            case POPUP_SUB_C4:
            case POPUP_SUB_C5:
                // Removes the overlay from targetView and reports the last recorded button index
                // to the delegate.
                popup.popupDismissed();
                break;
            default:
                break;
        }
    }
}
