/*
 * Combines an image and a text label in a frame layout to act as a standalone check button: a
 * click toggles the state, notifies the listener and swaps the image. Construction inflates the
 * common layout, because mType is already COMMON_JUMUN_TYPE when init() runs. setUpGUI with
 * another type removes that layout and inflates the other one. updateGUI picks the on or off
 * resource id for the current state, as an image drawable from app resources for the common type
 * or as a theme background otherwise. onTouch darkens the background while pressed.
 */
package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ViewUtil;

public class LUIJumunCheckButton extends FrameLayout implements
View.OnClickListener, View.OnTouchListener 
{

	public ImageView m_imgV;
	public TextView 	m_txtV;
	
	/**
	 * Starts unchecked; only toggle and setChecked change it.
	 */
	public boolean		m_isChecked = false;
	
	/**
	 * Both stay 0 until setUpGUI stores real ids, which updateGUI then uses.
	 */
	public int m_checkOnImgResId = 0;
	public int m_checkOffImgResId = 0;
	
	public onLUICheckChangedListener m_listener;
	
	public Drawable mOrigin;
	public Drawable mGray;
	
	/**
	 * Field initializers run before the constructor body, so init() sees this value during
	 * construction.
	 */
	public int mType = COMMON_JUMUN_TYPE;
	public static final int COMMON_JUMUN_TYPE = 1;
	
	public interface onLUICheckChangedListener
	{
		public void onLUICheckChanged(LUIJumunCheckButton button);
	}
	
	public LUIJumunCheckButton(Context context)
	{
		super(context);
		init();
	}

	public LUIJumunCheckButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	/**
	 * Drops references to the drawables, views and listener, then calls the superclass finalizer;
	 * an Exception it throws is swallowed, though other Throwables still propagate.
	 */
	public void finalize() throws Throwable {
		mOrigin = null;
		mGray = null;
		m_imgV = null;
		m_txtV = null;
		m_listener = null;
		try
		{
			super.finalize();
		}
		catch (Exception e)
		{
			;
		}
	};

	private void init()
	{
		// XML reading.
		this.setOnClickListener(this);
		
		LayoutInflater mInf = (LayoutInflater)getContext().getSystemService(const_.S3(8787));
		View view = null;
		if(mType == COMMON_JUMUN_TYPE){
			// Inflating with this as root attaches the children directly to the frame, so view is
			// this button itself.
			view = mInf.inflate(R.layout.lui_jumun_checkbutton_common, this);
			m_imgV = (ImageView) view.findViewById(R.id.luijumuncheckbtnImgcommon);	
			// Only the image in the common layout gets a scaled width of 30.
			ViewUtil.applySize(m_imgV, 30, -1);
			m_txtV = (TextView) view.findViewById(R.id.luijumuncheckbtnTxtcommon);
		}else{
			view = mInf.inflate(R.layout.lui_jumun_checkbutton, this);
			m_imgV = (ImageView) view.findViewById(R.id.luijumuncheckbtnImg);
			m_txtV = (TextView) view.findViewById(R.id.luijumuncheckbtnTxt);
		}
		
		ViewUtil.applyTextSize(m_txtV, 15);
	}
	
	public boolean isChecked()
	{
		return m_isChecked;
	}

	/**
	 * OnClickListener를 구현하고 있으므로, 클릭에 대한 핸들링 담당.
	 */
	public void onClick(View v)
	{
		// Routes clicks through toggle, which notifies the listener on every click.
		toggle();
	}

	public boolean onTouch(View v, MotionEvent event){
		int action = event.getAction();
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			Drawable bgDrawable = getBackground();
			mOrigin = bgDrawable;         
			// mGray is the same object as mOrigin, so the tint is applied to the current
			// background drawable itself and is cleared from it at ACTION_UP.
			mGray   = mOrigin;
	
			// Black at alpha 75 with SRC_ATOP darkens only the drawable's non-transparent pixels.
			mGray.setColorFilter(Color.argb(75, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
	
			setBackgroundDrawable(mGray);
			break;
		case MotionEvent.ACTION_UP:
			// Relies on ACTION_DOWN having stored mOrigin first.
			mOrigin.clearColorFilter();
			setBackgroundDrawable(mOrigin);
			break;
		default:
			return false;
		}
	
		invalidate();
		// Returns false in every case, so the event goes on to the click listener.
		return false;
	}
	
	
	/**
	 * 이 함수를 호출하면, 체크버튼은 서로 그룹으로 묶이지 않았기 때문에, <br>
	 * 별도로 체크가 되면서 필요한 로직을 setLisetener에 등록해야 한다.
	 */
	public void setChecked(boolean _check)
	{
		// 체크가 들어오면서, 리스너를 호출해야 한다.
		boolean changed = m_isChecked != _check;
		// Unlike toggle, this tells the listener only when the state actually changes, while
		// updateGUI runs either way.
		m_isChecked = _check;
		if( changed ){
			if( m_listener != null){
				m_listener.onLUICheckChanged(this);
			}
		}
		updateGUI();
	}
	
	public void setListener(onLUICheckChangedListener _listener)
	{
		m_listener = _listener;
	}
	
	public void setText(String text)
	{
		// A null text is ignored and the current label stays.
		if(text!=null)
			m_txtV.setText(text);	
	}
	
	public void setTextColor(int color)
	{
		// -1 means "leave unchanged"; since -1 is the int value of opaque white (0xFFFFFFFF),
		// white cannot be set through this method.
		if(color!=-1)
			m_txtV.setTextColor(color);	
	}
	
	public void setType(int type){
		mType = type;
	}
	
	/**
	 * 필요한 이미지 리소스를 셋팅한다.<br>
	 *(주의) 이 함수는 버튼에 들어있는 텍스트를 치환한다. 버튼 안에 들어가서 변경될 수 있도록 수정하는 함수가 아니다.
	 * @param _onImgResId
	 * @param _offImgResId
	 * @param _txt
	 * 
	 */
	public void setUpGUI(int _onImgResId, int _offImgResId, final String _txt ,int _color ,int _type)
	{
		// For a non-common type, the common layout inflated at construction is removed and init()
		// inflates the other layout into this frame and rebinds m_imgV and m_txtV to it.
		mType = _type;
		if(mType !=COMMON_JUMUN_TYPE){
			removeAllViews();
			init();
		}
		// Stored after any re-inflation, so updateGUI applies them to the newly bound image view.
		m_checkOnImgResId = _onImgResId;
		m_checkOffImgResId = _offImgResId;
		
		updateGUI();

		// The label takes the image view's padding so that the text lines up with it.
		m_txtV.setPadding(m_imgV.getPaddingLeft(), m_imgV.getPaddingTop(), 
						   m_imgV.getPaddingRight(), m_imgV.getPaddingBottom());
		
		// Unlike setText and setTextColor, this writes the text and color directly, with no null
		// or -1 check.
		m_txtV.setText(_txt);
		m_txtV.setTextColor(_color);

	}
	
	/**
	 * 현재 버튼에 달려있는 리스너가 사용되는 경우이다.
	 */
	public void toggle()
	{
		// Flips the state and notifies the listener unconditionally, then refreshes the image.
		m_isChecked = !m_isChecked;
		if( m_listener != null){
			m_listener.onLUICheckChanged(this);
		}
		updateGUI();
	}
	
	public void updateGUI()
	{
		ThemeManager theme = App.getInstance().getThemeManager();
		
		if(m_isChecked){
			if(mType != COMMON_JUMUN_TYPE){
				// Non-common types set the theme drawable as the image view's background, whereas
				// the common type below sets a drawable from app resources as its image content.
				m_imgV.setBackgroundDrawable(theme.getDrawable(m_checkOnImgResId));				
			}else{
				m_imgV.setImageDrawable(getResources().getDrawable(m_checkOnImgResId));	
			}
		}
		else{
			if(mType != COMMON_JUMUN_TYPE){
				m_imgV.setBackgroundDrawable(theme.getDrawable(m_checkOffImgResId));
			}else{
				m_imgV.setImageDrawable(getResources().getDrawable(m_checkOffImgResId));	
			}
		}
		// CENTER draws the image unscaled in the middle of the view.
		m_imgV.setScaleType(ImageView.ScaleType.CENTER);
	}

	
}
