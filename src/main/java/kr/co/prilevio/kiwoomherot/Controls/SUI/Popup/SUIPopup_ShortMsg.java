/*
 * Shows a self-closing message bubble holding the text set by addMsg, displayed either as a
 * full-window PopupWindow or by adding this view to a parent ViewGroup. It closes after
 * POPUP_DURATION milliseconds or on a tap anywhere in it. initPopupMsg must run before show,
 * because it stores the parent, the display type and the vertical offset that show uses.
 * popupDismiss closes it once and notifies the listener set with
 * setSUIPopupShortMsgDismissListener.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI.Popup;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;

import unnamed.ViewUtil;

public class SUIPopup_ShortMsg extends FrameLayout {
    /**
     * Milliseconds before the message closes itself.
     */
    public final static int POPUP_DURATION = 1500; // 짧은 팝업 Duration

    // 오버라이딩. 짧은 팝업창 종료될 때의 이벤트
    public interface SUIPopupShortMsgDismissListener {
        public void OnShortMsgPopupDismissed();
    }

    //메시지 표시
    public TextView mTextView;

    //Popup Window
    public PopupWindow mPopupWindow;

    //부모 보기
    public View mParentView;

    // 시스템 팝업창인가?
    public boolean mIsSystemDtype;
    // 짧은 팝업창 종료 이벤트
    public SUIPopupShortMsgDismissListener m_listener = null;
    // 현재 상태 플래그
    public boolean m_isShow;
    // Y축 오프셋
    public int m_Yoffset;
    // 자동 닫힘 타이머
    private CountDownTimer mDismissTimer;


    public SUIPopup_ShortMsg(Context context) {
        super(context);
        initialize(context);
    }



    private void initialize(Context _context) {
        // Inflating with this view as root puts the layout's views inside this FrameLayout, so
        // findViewById below can reach the text view.
        LayoutInflater inflater = (LayoutInflater) _context.getSystemService(const_.S3(8918));
        inflater.inflate(R.layout.sui_suipopup_shortmsg, this);

        this.setClickable(true);
        // The whole view is clickable, and any tap closes the message before the timer does.
        this.setOnClickListener(new OnClickListener(){
           public void onClick(View view) {
                popupDismiss();
           }
        });

        mTextView = (TextView)findViewById(R.id.popup_shortmsg);
        ViewUtil.setTextSize(mTextView, 14);
        mTextView.setTextColor(Color.WHITE);
    }

    //--------------------------------------------------------------------------------------------
    // Finalize
    @Override
    public void finalize() throws Throwable {
        setFinalize();
        super.finalize();
    }

    private void setFinalize() {
        mPopupWindow = null;
        mTextView = null;
        mParentView = null;
        m_listener = null;
    }
    //--------------------------------------------------------------------------------------------
    //-----
    // Set
    //-----
    // 팝업 메시지
    public void addMsg(String _msg) {
        mTextView.setText(_msg);
    }

    // 뷰 초기화
    public void initPopupMsg(View _parentView, boolean _isSystemDtype, int _Yoffset) {
        mParentView = _parentView;
        mIsSystemDtype = _isSystemDtype;
        m_Yoffset = _Yoffset;

        // With no parent nothing is prepared, and show also returns early, so the message is never
        // displayed.
        if(mParentView == null) return;

        if (_isSystemDtype) {
            // System messages fill the window; show places them at a fixed y minus m_Yoffset, so a
            // larger offset moves a message up.
            mPopupWindow = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        } else {
            //Top sytle
            int topmargin = 0;

            // Non-system messages get a text view 60 high, pushed down by the offset: with offset
            // 20 the bubble starts 20 below the parent's top.
            ViewUtil.setHeight(mTextView, 60);
            ViewUtil.setTopMargin(mTextView, topmargin + _Yoffset);
        }
    }

    //--------------------------------------------------------------------------------------------
    // Set Style
    // 말풍선 배경 표시 (0은 성공, 1은 오류, 그 외는 사용자 지정 색상)
    public void setPopUpColor(int _bgColor, int _txtColor) {
        // Codes 0 and 1 select drawables, so a colour whose int value is 0 (fully transparent) or
        // 1 cannot be passed as a plain colour.
        if(_bgColor == 0) {
            mTextView.setBackgroundResource(R.drawable.common_popup_bg_toast_ok);
        }
        else if(_bgColor == 1) {
            mTextView.setBackgroundResource(R.drawable.common_popup_bg_toast_error);
        }
        else  {
            mTextView.setBackgroundColor(_bgColor);
        }

        mTextView.setTextColor(_txtColor);
    }

    //--------------------------------------------------------------------------------------------
    public void show() {

        if (mParentView == null) return;
        m_isShow = true;

        if (mIsSystemDtype) {
            mPopupWindow.showAtLocation(mParentView, Gravity.TOP | Gravity.LEFT, 0, 672 - m_Yoffset);
        } else {
            //Top층에 삽입
            ((ViewGroup) mParentView).addView(this);
            setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }


        // The single tick lasts the whole duration, so only onFinish matters. The timer is not
        // cancelled when the message is tapped closed early, only when it is shown again.
        if (mDismissTimer != null) {
            mDismissTimer.cancel();
        }
        mDismissTimer = new CountDownTimer(POPUP_DURATION, POPUP_DURATION) {
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                popupDismiss();
            }
        }.start();

    }

    //--------------------------------------------------------------------------------------------
    // 팝업 닫힘
    private void popupDismiss() {

        // If a tap closes the message first, the later timer call finds the flag false and neither
        // removes the view nor notifies the listener a second time.
        if(m_isShow) {
            m_isShow = false;
            if (mIsSystemDtype) {
                mPopupWindow.dismiss();
            } else {

                //Top층에서 삭제
                ((ViewGroup) mParentView).removeView(this);
            }

            if(m_listener != null) {
                m_listener.OnShortMsgPopupDismissed(); // 오버라이딩. 짧은 팝업창 종료 이벤트
            }
        }

    }

    //--------------------------------------------------------------------------------------------
    // 오버라이딩. 짧은 팝업창 종료 리스너 설정
    public void setSUIPopupShortMsgDismissListener(SUIPopupShortMsgDismissListener _listener) {
        m_listener = _listener;
    }


}
