/*
 * Builds a full-screen popup that can appear as a toast, as a modal PopupWindow over the main
 * activity's decor view, or as a child added to a given ViewGroup. The constructors inflate the
 * layout, look up the title bar, body and button row, apply a default size and reset the style.
 * Callers then set the style, text, title, buttons and listener, and call show(), which re-applies
 * the style's visibility rules through setView() and picks the display path. Button clicks report
 * a MODAL_BTN_ code to the listener and then close the popup. A class-wide offset, changed only
 * under a lock on the class, lifts each new toast above the previous one, and a background thread
 * lowers it again six seconds later.
 */
package kr.co.prilevio.kiwoomherot.lui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ColorPalette;
import unnamed.ViewUtil;

public class LLUIPopupMemo extends RelativeLayout implements View.OnClickListener, Runnable
{
	/**
	 * Style codes stored by setStyle() and read by setView() and show(); SIMPLE styles become a
	 * toast showing the title, and the NORMAL, SESSION_KEY_ERROR and USER_DEFINE styles become a
	 * modal, while show() has no branch for NONE or the SCROLL styles.
	 */
	public final static int POPUP_STYLE_NONE 			= 0x0000;
	
	public final static int POPUP_STYLE_SIMPLE_COMMON 	= 0x0001;
	public final static int POPUP_STYLE_SIMPLE_ERROR 	= 0x0002;
	
	public final static int POPUP_STYLE_SCROLL_COMMON 	= 0x0003;
	public final static int POPUP_STYLE_SCROLL_ERROR 	= 0x0004;
	
	public final static int POPUP_STYLE_NORMAL_T_C 		= 0x0005;
	public final static int POPUP_STYLE_NORMAL_T_C_1B 	= 0x0006;
	public final static int POPUP_STYLE_NORMAL_T_C_2B 	= 0x0007;
	public final static int POPUP_STYLE_NORMAL_T_C_3B 	= 0x0008;
	
	public final static int POPUP_STYLE_NORMAL_C_1B 	= 0x0009;
	public final static int POPUP_STYLE_NORMAL_C_2B 	= 0x000A;
	public final static int POPUP_STYLE_NORMAL_C_3B 	= 0x000B;

	public final static int POPUP_STYLE_USER_DEFINE 	= 0x000C;
	public final static int POPUP_STYLE_SESSION_KEY_ERROR = 0x000D;
	
	/**
	 * Codes passed to OnLUIModalListener.onBtnClick(), one per button in the layout.
	 */
	public final static int MODAL_BTN_CLOSE = 0;
	public final static int MODAL_BTN_DOWN_CLOSE = 1;
	public final static int MODAL_BTN_OK = 2;
	public final static int MODAL_BTN_CANCEL = 3;
	
	public interface OnLUIModalListener
	{
		public void onBtnClick(int _btnType);
	}
	public String m_strText;
	public LinearLayout m_layModal;
	public FrameLayout m_laySubView;
	public RelativeLayout m_layUpper;
	public LLUILabel m_labTitle;
	public Button m_btnClose;
	public LLUILabel m_labSubText;
	public LinearLayout m_layDown;
	public Button m_btnOK;
	public Button m_btnCancel;
	public Button m_btnDownClose;
	public View m_viewSub;
	public View m_viewCustom;
	public int m_iStyle;
	public int mWidth;
	public int mHeight;
	/**
	 * True lets a tap anywhere on the popup close it; setView() clears it for styles with buttons,
	 * and show() reads it before setView() runs to decide whether to register the popup itself as
	 * a click target.
	 */
	public boolean mAutoClose;
	/**
	 * When true, showModal() pads the popup's top by the status bar height.
	 */
	public boolean mBelowStatusBar;
	public OnLUIModalListener m_listener;
	public String m_strTitle;
	public String[] m_strBtnTitle;
	
	public Toast mPopupToastU1;
	/**
	 * Bottom offset in pixels for the next toast, shared by all instances and changed only inside
	 * a lock on the class.
	 */
	public static int DRectOffset = 10;
	public static final int DRectOffsetIncrement = 10;
	
	/**
	 * Window of the current modal, or null when the popup is not shown as a PopupWindow.
	 */
	public PopupWindow mPopupView;
	
	public LLUIPopupMemo(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(const_.S5( 12205));
		inflater.inflate(R.layout.c_lluipopup, this);
	 	
		// Order matters: createControl() must fill the view fields before setDefault() sizes
		// m_layModal, and setView() then sees the NONE style from setDefault() and returns without
		// changing anything.
		createControl();
		setDefault();
		setView();
	}
	
	public LLUIPopupMemo(Context context)
	{
		super(context);
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(const_.S5( 12204));
		inflater.inflate(R.layout.c_lluipopup, this);
		
		createControl();
		setDefault();
		setView();
	}
	
	private void createControl() 
	{
		m_layModal = (LinearLayout) findViewById(R.id.luipopup_main);
		m_laySubView = (FrameLayout) findViewById(R.id.luipopup_subview);
		m_layUpper = (RelativeLayout) findViewById(R.id.luipopup_upperview);
		m_labTitle = (LLUILabel) findViewById(R.id.luipopup_title);
		m_labTitle.setTextColorID(R.color.white);
		m_labTitle.setFont(UIFont.defaultFontWithSize(16));
		m_btnClose = (Button) findViewById(R.id.luipopup_btn_close);
		
		m_labSubText = (LLUILabel) findViewById(R.id.luipopup_subtextview);
        m_labSubText.setTextAutoFit(false);
		m_layDown = (LinearLayout) findViewById(R.id.luipopup_downview);
		
		m_btnOK = (Button) findViewById(R.id.luipopup_btn_ok);
		m_btnCancel = (Button) findViewById(R.id.luipopup_btn_cancel);
		m_btnDownClose = (Button) findViewById(R.id.luipopup_btn_down_close);
		
		m_btnClose.setOnClickListener(this);
		m_btnOK.setOnClickListener(this);
		m_btnCancel.setOnClickListener(this);
		m_btnDownClose.setOnClickListener(this);	
		mBelowStatusBar = true;
		
		// The popup fills its parent, and the POPUP_BG colour covers everything around the modal.
		super.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));		
		super.setBackgroundColor(getResources().getColor(R.color.POPUP_BG));
		
		initConversion();
	}
	/**
	 * Returns the top of the window's visible frame, which is the status bar height when the
	 * window starts at the top of the screen; the context must be an Activity or the cast fails.
	 */
	private int getStatusBarHeight()
	{ 
		Rect rectangle = new Rect();
		Window win = ((Activity) getContext()).getWindow();
		win.getDecorView().getWindowVisibleDisplayFrame(rectangle);
		return rectangle.top;
	}
	
	private void initConversion()
	{
		int w = ViewUtil.getScreenWidth();
		int h = ViewUtil.getScreenHeight();
		
		// The compact sizes apply only when neither dimension matches: a 720x1280 screen gets
		// them, while 480x854 or 540x800 keeps the inflated sizes.
		if(w != 480 && h != 800)
		{
			m_layUpper.getLayoutParams().height = 54;
			m_btnClose.getLayoutParams().width = 42;
			m_btnClose.getLayoutParams().height = 42;
			m_layDown.getLayoutParams().height = 60;
			m_layDown.setPadding(5, 8, 5, 8);
		}
	}
	
	private void setDefault()
	{
		m_viewSub = findViewById(R.id.luipopup_subtextview);
		m_iStyle = POPUP_STYLE_NONE;
		Display Di = ((WindowManager)getContext().getSystemService(const_.S5( 12206))).getDefaultDisplay();
		int wh = Di.getWidth();
		int hh = Di.getHeight();
		
		// The modal defaults to 70% of the display width and 35% of its height, e.g. 1080x1920
		// gives 756x672; setFrame() replaces these.
		m_layModal.getLayoutParams().width = (int)((double)wh * 0.7);
		m_layModal.getLayoutParams().height = (int)((double)hh * 0.35);
		mAutoClose = true;
	}
	
	private void setView()
	{
		// Each case first makes the whole modal visible, which cascades to every bar, label and
		// button, and then hides what the style does not use, so settings left by an earlier style
		// are undone.
		switch(m_iStyle)
		{
		// Title and content only: the button row is hidden, and the early return keeps mAutoClose,
		// so a tap closes the popup.
		case LLUIPopupMemo.POPUP_STYLE_NORMAL_T_C:
			setLayModalVisiblity(VISIBLE);
			setLayDownVisiblity(GONE);
			return;
		case LLUIPopupMemo.POPUP_STYLE_NORMAL_T_C_1B:
			setLayModalVisiblity(VISIBLE);		
			setBtnClose(GONE);				
			setBtnCancle(GONE);					
			setBtnDownClose(GONE);		
			m_laySubView.setPadding(5, 0, 5, 0);
			break;
		case LLUIPopupMemo.POPUP_STYLE_NORMAL_T_C_2B:
		case LLUIPopupMemo.POPUP_STYLE_SESSION_KEY_ERROR:
			setLayModalVisiblity(VISIBLE);
			setBtnDownClose(GONE);		
			setBtnClose(GONE);		
			m_laySubView.setPadding(5, 0, 5, 0);
			break;
		case LLUIPopupMemo.POPUP_STYLE_NORMAL_T_C_3B:
			setLayModalVisiblity(VISIBLE);				
			setBtnClose(GONE);		
			m_laySubView.setPadding(5, 0, 5, 0);
			break;		
		case LLUIPopupMemo.POPUP_STYLE_NORMAL_C_1B:
			{
	    		setLayModalVisiblity(VISIBLE);				
				setLayUpperVisiblity(GONE);		
				setBtnCancle(GONE);					
				setBtnClose(GONE);					
				setBtnDownClose(GONE);		
				// 상위 텍스트뷰 라운드 처리
				int nRadius = 8;				
			    float[]radii = {nRadius, nRadius, nRadius, nRadius, 0, 0, 0, 0};
			    int nColor = ColorPalette.ARGB_255_255_255_255_2;
                if(m_labSubText != null)
                	m_labSubText.setBackgroundDrawable(ViewUtil.createRoundRectDrawable(radii, nColor));
			}
			break;
		case LLUIPopupMemo.POPUP_STYLE_NORMAL_C_2B:	
			setLayModalVisiblity(VISIBLE);
			setLayUpperVisiblity(GONE);		
			setBtnDownClose(GONE);						
			break;
		case LLUIPopupMemo.POPUP_STYLE_NORMAL_C_3B:		
			setLayModalVisiblity(VISIBLE);
			setLayUpperVisiblity(GONE);						
			break;
		// The custom view added by setCustomView() takes the modal's place; the return leaves
		// mAutoClose unchanged.
		case LLUIPopupMemo.POPUP_STYLE_USER_DEFINE:
			setLayModalVisiblity(GONE);
			return;
		default:
			return;
		}
		// popups with buttons are only closed through their buttons
		mAutoClose = false;
	}
	
	/**
	 * Undoes both display paths: it detaches from a parent ViewGroup used by showModal(ViewGroup)
	 * and dismisses the PopupWindow, and does nothing when neither is active.
	 */
	public void close()
	{
		if( getParent() != null)
		{
			ViewGroup animatedViewParent = (ViewGroup) getParent();	
			animatedViewParent.removeView(LLUIPopupMemo.this);
			
			super.setFocusable(false);
		}
		
		if(mPopupView != null)
		{
			mPopupView.dismiss();
			mPopupView = null;
		}	
	}
	
	public void setAutoClose(boolean _auto)
	{
		mAutoClose = _auto;
	}
	
	public void setBackgroundColors(int _color)
	{
		setBackgroundColor(_color);
	}
	
	public void setBtnCancle(int _visibitlity)
	{
		m_btnCancel.setVisibility(_visibitlity);
	}
	
	public void setBtnClose(int _visibitlity)
	{
		m_btnClose.setVisibility(_visibitlity);
	}
	
	public void setBtnDownClose(int _visibitlity)
	{
		m_btnDownClose.setVisibility(_visibitlity);
	}
	
	public void setBtnOK(int _visibitlity)
	{
		m_btnOK.setVisibility(_visibitlity);
	}
	
	/**
	 * A null or empty argument keeps that button's current text.
	 */
	public void setButtonText(String _okText, String _cancelText)
	{
		if(_okText!=null && _okText.length()>0) 
			m_btnOK.setText(_okText);
		if(_cancelText!=null && _cancelText.length()>0) 
			m_btnCancel.setText(_cancelText);
	}

    /**
     * Assigns texts by position: first to the lower close button, second to OK, third to Cancel;
     * further strings are stored in m_strBtnTitle but not shown.
     */
    public void setButtonTitle(String...strings)
    {
    	m_strBtnTitle = strings;
    	
    	int nIdx = 0;
        for(String str : strings)
        {
        	switch(nIdx)
        	{
        	case 0:
        		m_btnDownClose.setText(str);
        		break;
        	case 1:
        		m_btnOK.setText(str);
        		break;
        	case 2:
        		m_btnCancel.setText(str);
        		break;
        	}
        	
        	nIdx += 1;
        }
    }
    
	/**
	 * Detaches the previous custom view from its parent so it can be replaced, then hides the
	 * modal and adds the new view directly to this layout.
	 */
	public void setCustomView(View _view) 
	{
		if( m_viewCustom != null && m_viewCustom.getParent() != null)
		{
			((ViewGroup)m_viewCustom.getParent()).removeView(m_viewCustom);
		}
		 
		m_viewCustom = _view;
		setLayModalVisiblity(GONE);
		addView(m_viewCustom);
	}
	
	/**
	 * Fixed pixel size of the modal, overriding the 70%/35% default from setDefault().
	 */
	public void setFrame(int _width, int _height) 
	{
		mWidth = _width;
		mHeight = _height;
		m_layModal.getLayoutParams().width = mWidth;
		m_layModal.getLayoutParams().height = mHeight;
	}
	
	public void setLabelTitle(int _visibility)
	{
		m_labTitle.setVisibility(_visibility);
	}

	/**
	 * Visibility setters cascade: modal to upper bar and button row; upper bar to title and close
	 * button; row to OK, Cancel and lower close.
	 */
	public void setLayDownVisiblity(int _visibility)
	{
		m_layDown.setVisibility(_visibility);
		setBtnOK(_visibility);
		setBtnCancle(_visibility);	
		setBtnDownClose(_visibility);
	}
	
	public void setLayModalVisiblity(int _visibility)
	{
		m_layModal.setVisibility(_visibility);
		setLayUpperVisiblity(_visibility);
		setLayDownVisiblity(_visibility);
	}
	
	public void setLayUpperVisiblity(int _visibility)
	{
		m_layUpper.setVisibility(_visibility);
		setLabelTitle(_visibility);
		setBtnClose(_visibility);
	}
	
	public void setListener(OnLUIModalListener _listener) 
	{
		m_listener = _listener;
	}
	
	public void setLocationBelowStatusBarForDefine(boolean _b)
	{
		mBelowStatusBar = _b;
	}
	
	/**
	 * Pads only the body text label; showModal() calls super.setPadding() to pad this layout
	 * itself.
	 */
	@Override
	public void setPadding(int _left, int _top, int _right, int _bottom) 
	{
        if(m_labSubText != null) 
        	m_labSubText.setPadding(_left, _top, _right, _bottom);
    }
	
	/**
	 * Takes effect only at the next show(), which calls setView().
	 */
	public void setStyle(int _iStyle) 
	{
		m_iStyle = _iStyle;
	}

	public void setSubView(View _view) 
	{
		m_viewSub = _view;
		
		// Replaces all current content of the frame with the given view.
		m_laySubView.removeAllViewsInLayout();
		m_laySubView.addView(m_viewSub);
	}

	public void setText(String _strText) 
	{
		if( m_labSubText != null)
		{
			m_strText = _strText;
			m_labSubText.setText(_strText);
		}
    }
	
	public void setTextGravity(int _gravity) 
	{
		if( m_labSubText != null)
		{
			m_labSubText.setGravity(_gravity);
		}
	}
	
	public void setTextSize(float size)
	{
		if( m_labSubText != null)
		{
			m_labSubText.setTextSize(size);
		}
	}

	public void setTitle(String _strTitle) 
	{
		m_strTitle = _strTitle;
		m_labTitle.setText(_strTitle);
	}
	
	/**
	 * Routes by the current style, so setStyle() must come first for USER_DEFINE.
	 */
	public void setView(View _view) 
	{
		if( m_iStyle == LLUIPopupMemo.POPUP_STYLE_USER_DEFINE)
			setCustomView(_view);
		else
			setSubView(_view);
	}
	
	public void show()
	{
		// mAutoClose is read before setView() may clear it; onClick() checks it again, so
		// background taps on a style with buttons still do nothing.
		if( mAutoClose)
			setOnClickListener(this);
		
		setView();
		
		switch(m_iStyle)
		{
		case LLUIPopupMemo.POPUP_STYLE_SIMPLE_COMMON:
		case LLUIPopupMemo.POPUP_STYLE_SIMPLE_ERROR:
			showToast(m_strTitle);
			break;		
		case LLUIPopupMemo.POPUP_STYLE_SESSION_KEY_ERROR:
		case LLUIPopupMemo.POPUP_STYLE_NORMAL_T_C:
		case LLUIPopupMemo.POPUP_STYLE_NORMAL_T_C_1B:
		case LLUIPopupMemo.POPUP_STYLE_NORMAL_T_C_2B:			
		case LLUIPopupMemo.POPUP_STYLE_NORMAL_T_C_3B:						
		case LLUIPopupMemo.POPUP_STYLE_NORMAL_C_1B:
		case LLUIPopupMemo.POPUP_STYLE_NORMAL_C_2B:						
		case LLUIPopupMemo.POPUP_STYLE_NORMAL_C_3B:	
		case LLUIPopupMemo.POPUP_STYLE_USER_DEFINE:			
			showModal();
		}
	}
	
	/**
	 * Only USER_DEFINE is shown in the parent; other styles just have their visibility applied.
	 */
	public void show(ViewGroup _parent)
	{
		setView();
		if(m_iStyle == LLUIPopupMemo.POPUP_STYLE_USER_DEFINE)
			showModal(_parent);
	}
	
	public void showModal()
	{
		// Dismisses any earlier window and detaches from a parent first, since a view that still
		// has a parent cannot become new content.
		close();
		
		mPopupView = new PopupWindow( LLUIPopupMemo.this, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
		mPopupView.setOutsideTouchable(true);
		
		// From API 22 the window is not attached to the parent's decor frame, so with match-parent
		// size it is not confined to that frame.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			mPopupView.setAttachedInDecor(false);
		}
		
		mPopupView.setBackgroundDrawable(new BitmapDrawable());
		// The window is anchored at the top, so the status bar height as top padding keeps the
		// content from starting under the status bar.
		if (mBelowStatusBar) {
			super.setPadding(0, getStatusBarHeight(), 0,0);
		}
		
		mPopupView.setContentView(LLUIPopupMemo.this);
		// Anchored to the main activity's decor view rather than to this view's own context.
		mPopupView.showAtLocation(App.getInstance().getMainStartActivity().getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL|Gravity.TOP, 0, 0);
	}
	
	public void showModal(ViewGroup _parent)
	{
		close();
		// Uses the match-parent params set in createControl().
		_parent.addView(LLUIPopupMemo.this, getLayoutParams());
		setFocusable(true);
		bringToFront();
	}
	
	public void showToast(String _data)
	{
		Toast toast = new Toast(getContext());
		
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(const_.S5(12207));
		View layoutYamlku = inflater.inflate(R.layout.c_lluipopup_toast, null);
		layoutYamlku.setLayoutParams(new RelativeLayout.LayoutParams(300, RelativeLayout.LayoutParams.WRAP_CONTENT));
		SUILabel labTitle = ((SUILabel)layoutYamlku.findViewById(R.id.popup_mainframe_toast_tv));
		labTitle.setText(_data);
		labTitle.setTextColorID(R.color.white);
		labTitle.setPadding(12, 0, 12, 0);
		// Each toast takes the current offset and raises it by 10 while it is at most 100, so
		// stacked toasts sit at 10, 20, 30 and so on, up to 110 pixels.
		synchronized (LLUIPopupMemo.class) {
			toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, LLUIPopupMemo.DRectOffset);
			
			if(DRectOffset <= 100)
				DRectOffset += LLUIPopupMemo.DRectOffsetIncrement;
		}
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layoutYamlku);			
		toast.show();

		// A new background thread per toast runs run() to lower the offset again after six
		// seconds.
		new Thread(LLUIPopupMemo.this).start();
	}
	
	// 버튼 클릭//////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onClick(View v)
	{
		// Each button reports its code and falls through to close(); any other view, which is the
		// popup itself registered in show(), closes it only when mAutoClose is true.
		if (v.equals(m_btnClose))
		{
			if(m_listener != null)
				m_listener.onBtnClick(MODAL_BTN_CLOSE);
		}
		else if (v.equals(m_btnOK))
		{
			if(m_listener != null)
				m_listener.onBtnClick(MODAL_BTN_OK);
			
			// For the session key error style, OK also switches the connection manager to
			// reconnect mode and starts its process with argument 1.
			if(m_iStyle == POPUP_STYLE_SESSION_KEY_ERROR)
			{
				App.getInstance().getConnectionManager().setReconnectMode(true);
				App.getInstance().getConnectionManager().BeginProcess(1);
			}
		}
		else if (v.equals(m_btnCancel))
		{
			if(m_listener != null)
				m_listener.onBtnClick(MODAL_BTN_CANCEL);
		}
		else if (v.equals(m_btnDownClose))
		{
			if(m_listener != null)
				m_listener.onBtnClick(MODAL_BTN_DOWN_CLOSE);
		}
		else
		{
			if(!mAutoClose)
			{
				return;
			}
		}
		
		close();
	}
	
	@Override
	public void run()
	{
		try
		{
			Thread.sleep(6000);
		}
		catch (InterruptedException e) 
		{
		}
		
		// Lowers the offset by one step with a floor of 10, e.g. 40 becomes 30 and 10 stays 10, so
		// new toasts move down as older ones expire; an interrupted sleep still performs the
		// decrement.
		synchronized (LLUIPopupMemo.class) {
			if(DRectOffset > LLUIPopupMemo.DRectOffsetIncrement)
				DRectOffset -= LLUIPopupMemo.DRectOffsetIncrement;
			else
				DRectOffset = LLUIPopupMemo.DRectOffsetIncrement;
		}
	}
	
}
