/*
 * Shows a market-index figure as a text button inside a frame, colored and decorated according to
 * the sign of the value. A caller first picks the layout with setStyle, which sets the background
 * and, for the SV_MK_JISUJONGHAP layout, padding and an arrow image; setJisuString then drops a
 * leading sign and sets the text color, arrow and text. pressButton and releaseButton flip a
 * shared state flag and swap the background through getImageDrawable, which picks a drawable from
 * the view style, the button style and that flag. Clicks on the inner button are passed on to the
 * listener given to setOnClickListener.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIImageView;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ThemeColors;
import unnamed.ViewUtil;

public class SUIJisuButton extends FrameLayout implements View.OnClickListener
{
	// STYLE 정의
	public final static int SV_MK_JISUJONGHAP		= 2;
	
	// SubView 정의
	public final static int LOGINVIEW_JISUJONGHAP	= 1; 
	
	// 변수 create 용 Style 정의
	public final static int STYLE_SUIJSBUTTON_KOREA			= 1; 
	/**
	 * Button styles choose the background in getImageDrawable; the SV_MK_JISUJONGHAP layout only
	 * has images for styles 1 to 6, so other values give a null background there.
	 */
	public final static int STYLE_SUIJSBUTTON_ENGLAND		= 2; 
	public final static int STYLE_SUIJSBUTTON_CHINA			= 3; 
	public final static int STYLE_SUIJSBUTTON_JAPAN			= 4; 
	public final static int STYLE_SUIJSBUTTON_HONGKONG		= 5; 
	public final static int STYLE_SUIJSBUTTON_USA			= 6; 
	public final static int STYLE_SUIJSBUTTON_CANADA		= 7; 
	public final static int STYLE_SUIJSBUTTON_BRAZIL		= 8; 
	public final static int STYLE_SUIJSBUTTON_AUSTRALIA		= 9; 
	public final static int STYLE_SUIJSBUTTON_INDO			= 10; 
	public final static int STYLE_SUIJSBUTTON_GERMAN		= 11; 
	
	/**
	 * The state flag is a plain boolean, so pressed is true and released is false;
	 * getImageDrawable takes the same values as its image choice.
	 */
	public final static boolean JISUBTN_PRESS				= true;
	public final static boolean JISUBTN_RELEASE				= false;
	
	// 멤버 변수 정의
	public LUIButton		m_jisuButton;
	public LUIImageView	m_arrowImage; 
	
	/**
	 * Set by setStyle; it decides which branch setJisuString, pressButton, releaseButton and
	 * getImageDrawable follow, and an unknown value leaves text and background unchanged.
	 */
	public int				m_nViewStyle;
	public int				m_nButtonStyle;
	public boolean			m_bJisuBtnState;
	
	/**
	 * Kept because initSUIJisuButton and setStyle create child views with this context.
	 */
	public Context			m_context;
	
	public View.OnClickListener m_onButtonClickListener;
	
	public SUIJisuButton(Context context)
	{
		super(context);
		
		// Assigned before initSUIJisuButton, which reads it to build the inner button.
		m_context = context;
		initSUIJisuButton();
	}
	
	public SUIJisuButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		m_context = context;
		initSUIJisuButton();
	}
	
	@Override
	public void finalize() throws Throwable
	{
		m_jisuButton.setBackgroundDrawable(null);
		m_jisuButton = null;
		
		super.finalize();
	}
	
	private void initSUIJisuButton()
	{
		// The inner button is the only view this frame listens to; it registers the frame itself
		// as its click listener.
		m_jisuButton = new LUIButton(m_context);
		this.addView(m_jisuButton);
		
		m_jisuButton.setOnClickListener(this);
		
		m_bJisuBtnState = JISUBTN_RELEASE;
	}
	
	/**
	 * Call once per instance, since each call with SV_MK_JISUJONGHAP adds another arrow image to
	 * the frame; unknown view styles only store the two numbers.
	 */
	public void setStyle(int nViewStyle, int nButtonStyle)
	{
		m_nViewStyle   = nViewStyle;
		m_nButtonStyle = nButtonStyle;
		
		switch (nViewStyle)
		{
		// In the login layout the background is the pressed image, and getImageDrawable ignores
		// the state flag for this layout, so it never changes afterwards.
		case LOGINVIEW_JISUJONGHAP :
			{
				// 텍스트 크기 설정
				ViewUtil.applyScaledTextSize(m_jisuButton, 15);
				
				// 배경 이미지 설정
				m_jisuButton.setBackgroundDrawable(getImageDrawable(JISUBTN_PRESS));
			}
			break;
			
		// The left padding leaves room for the arrow image, which sits at a fixed position near
		// the top-left; every offset goes through ScreenScale so it follows the screen size.
		case SV_MK_JISUJONGHAP :
			{
				// 이미지가 플러스 아이콘과 마이너스 아이콘에 따라 특정 마진값을 가짐.
				int topSpaceY = ScreenScale.toScaledY(46);
				int btSpaceY  = ScreenScale.toScaledY(20);
				int leftSpaceX = ScreenScale.toScaledX(32);
				int rightSpaceX = ScreenScale.toScaledX(6);
				
				int arrowStartY  = ScreenScale.toScaledY(49);
				int arrowStartX  = ScreenScale.toScaledX(21);
				
				// 배경 이미지 설정
				m_jisuButton.setBackgroundDrawable(getImageDrawable(JISUBTN_RELEASE));
				m_jisuButton.setPadding(leftSpaceX, topSpaceY, rightSpaceX, btSpaceY);
				
				m_arrowImage = new LUIImageView(m_context);
				this.addView(m_arrowImage);
				// The arrow is sized to its drawable; its layout params only exist after addView,
				// which is why they are set after it.
				m_arrowImage.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
				m_arrowImage.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
				m_arrowImage.setX(arrowStartX);
				m_arrowImage.setY(arrowStartY);
			}
			break;
			
		default :
			break;
		}
	}
	
	
	/**
	 * Expects a non-empty string whose first character may be a plus or minus sign, since
	 * charAt(0) throws on an empty string. For SV_MK_JISUJONGHAP, setStyle must run first, because
	 * the arrow image is created there.
	 */
	public void setJisuString(String jisuString)
	{
		ThemeManager themeManager = App.getInstance().getThemeManager();
		
		m_jisuButton.setIncludeFontPadding(false);
		
		
		
		switch(m_nViewStyle)
		{
		case LOGINVIEW_JISUJONGHAP :
			{
				// A leading sign is dropped from the shown text and expressed by color; for
				// example "+12.34" shows 12.34 in the rising color with surrounding text, while
				// "12.34" keeps every character.
				if( jisuString.charAt(0) == '+' )
				{
					m_jisuButton.setTextColor(ThemeColors.rosePink);
					m_jisuButton.setText(const_.S3(8921) + jisuString.substring(1) + const_.S3(8920));
				}
				else if( jisuString.charAt(0) == '-' )
				{
					m_jisuButton.setTextColor(ThemeColors.skyPale);
					m_jisuButton.setText(const_.S3(8922) + jisuString.substring(1) + const_.S3(8920));
				}
				else
				{
					m_jisuButton.setTextColor(ThemeColors.white2);
					m_jisuButton.setText(const_.S3(8923) + jisuString + const_.S3(8920));
				}
			}
			break;
			
		// Here the sign also picks the arrow image, resized by the screen scale factors; an
		// unsigned value clears the arrow and takes its color from the press state.
		case SV_MK_JISUJONGHAP :
			{
				if( jisuString.charAt(0) == '+' )
				{
					Drawable imgup = themeManager.getDrawable(268435764);
					imgup = ViewUtil.resizeDrawable(imgup, ScreenScale.getScaleX(), ScreenScale.getScaleY());
					m_arrowImage.setImageDrawable(imgup);
					
					m_jisuButton.setTextColor(themeManager.getColor(268435610));
					m_jisuButton.setText(jisuString.substring(1) + const_.S3(8920));
				}
				else if( jisuString.charAt(0) == '-' )
				{
					Drawable imgdown = themeManager.getDrawable(268435763);
					imgdown = ViewUtil.resizeDrawable(imgdown, ScreenScale.getScaleX(), ScreenScale.getScaleY());
					m_arrowImage.setImageDrawable(imgdown);
					
					m_jisuButton.setTextColor(themeManager.getColor(268435609));
					m_jisuButton.setText(jisuString.substring(1) + const_.S3(8920));
				}
				else
				{
					m_arrowImage.setImageDrawable(null);
					
					// Only the unsigned case reads the press flag, so a later pressButton or
					// releaseButton does not recolor text already set.
					if( m_bJisuBtnState == JISUBTN_PRESS )
					{
						m_jisuButton.setTextColor(themeManager.getColor(268435608));
					}
					else
					{
						m_jisuButton.setTextColor(themeManager.getColor(268435607));
					}
					
					m_jisuButton.setText(jisuString + const_.S3(8920));
				}
				
				// The text size is applied again on every call for this layout, after the text.
				ViewUtil.applyScaledTextSize( m_jisuButton, 13);
			}
			break;
			
		default :
			break;
		}
	}
	
	public boolean getJisuBtnState()
	{
		return m_bJisuBtnState;
	}
	
	/**
	 * Sets the flag even for an unknown view style, where the background is left alone.
	 */
	public void pressButton()
	{
		m_bJisuBtnState = JISUBTN_PRESS;
		
		switch(m_nViewStyle)
		{
		case LOGINVIEW_JISUJONGHAP :
			{
				m_jisuButton.setBackgroundDrawable(getImageDrawable(JISUBTN_PRESS));
			}
			break;
			
		case SV_MK_JISUJONGHAP :
			{
				m_jisuButton.setBackgroundDrawable(getImageDrawable(JISUBTN_PRESS));
			}
			break;
			
		default :
			break;
		}
	}
	
	/**
	 * In the login layout this sets the same image pressButton does; only SV_MK_JISUJONGHAP shows
	 * a different released image.
	 */
	public void releaseButton()
	{
		m_bJisuBtnState = JISUBTN_RELEASE;
		
		switch(m_nViewStyle)
		{
		case LOGINVIEW_JISUJONGHAP :
			{
				m_jisuButton.setBackgroundDrawable(getImageDrawable(JISUBTN_PRESS));
			}
			break;
			
		case SV_MK_JISUJONGHAP :
			{
				m_jisuButton.setBackgroundDrawable(getImageDrawable(JISUBTN_RELEASE));
			}
			break;
			
		default :
			break;
		}
	}
	
	
	public void setViewFrame()
	{
	}
	
	
	
	/**
	 * The id is given to the inner button, not this frame, since super.setId is not called; the
	 * guard skips the call until the inner button exists.
	 */
	@Override
	public void setId( int _id ) {
		if( m_jisuButton != null )
			m_jisuButton.setId(_id);
	}
	
	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		m_jisuButton.setEnabled(enabled);
		
	}
	
	/**
	 * The listener is stored instead of registered on the frame; onClick only forwards clicks
	 * whose source is the inner button, passing that button as the view.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener l)
	{
		m_onButtonClickListener = l;
	}
	
	@Override
	public void onClick(View v)
	{
		if( v == m_jisuButton )
		{
			if( m_onButtonClickListener != null )
			{
				m_onButtonClickListener.onClick(v);
			}
		}
	}
	
	/**
	 * Chooses by view style, then button style; the flag matters only for SV_MK_JISUJONGHAP, where
	 * each style has a pressed and a released theme drawable. Unknown combinations return null,
	 * which clears the background when set.
	 */
	private Drawable getImageDrawable(boolean UpDown)
	{
		ThemeManager themeManager = App.getInstance().getThemeManager();
		
		switch(m_nViewStyle)
		{
		case LOGINVIEW_JISUJONGHAP :
			{
				switch(m_nButtonStyle)
				{
				case STYLE_SUIJSBUTTON_KOREA :				// 한국
					return getResources().getDrawable(R.drawable.themecommon_jisu_icon0_on);
					
				case STYLE_SUIJSBUTTON_ENGLAND :			// 영국
					return getResources().getDrawable(R.drawable.themecommon_jisu_icon1_on);
					
				case STYLE_SUIJSBUTTON_CHINA :				// 중국
					return getResources().getDrawable(R.drawable.themecommon_jisu_icon2_on);
					
				case STYLE_SUIJSBUTTON_JAPAN :				// 일본
					return getResources().getDrawable(R.drawable.themecommon_jisu_icon3_on);
					
				case STYLE_SUIJSBUTTON_HONGKONG :			// 홍콩
					return getResources().getDrawable(R.drawable.themecommon_jisu_icon4_on);
					
				case STYLE_SUIJSBUTTON_USA :				// 미국
					return getResources().getDrawable(R.drawable.themecommon_jisu_icon5_on);
					
				case STYLE_SUIJSBUTTON_CANADA :				// 캐나다
					return getResources().getDrawable(R.drawable.themecommon_jisu_icon6_on);
					
				case STYLE_SUIJSBUTTON_BRAZIL :				// 브라질
					return getResources().getDrawable(R.drawable.themecommon_jisu_icon7_on);
					
				case STYLE_SUIJSBUTTON_AUSTRALIA :			// 호주
					return getResources().getDrawable(R.drawable.themecommon_jisu_icon8_on);
					
				case STYLE_SUIJSBUTTON_INDO :				// 인도네시아
					return getResources().getDrawable(R.drawable.themecommon_jisu_icon9_on);
					
				case STYLE_SUIJSBUTTON_GERMAN :				// 독일
					return getResources().getDrawable(R.drawable.themecommon_jisu_icon10_on);
					
				default :
					return null;
				}
			}
			
		case SV_MK_JISUJONGHAP :
			{
				switch(m_nButtonStyle)
				{
				case STYLE_SUIJSBUTTON_KOREA :				// 한국
					{
						if( UpDown == JISUBTN_PRESS )						return themeManager.getDrawable(268435772);
						else												return themeManager.getDrawable(268435771);
					}
					
				case STYLE_SUIJSBUTTON_ENGLAND :			// 영국
					{
						if( UpDown == JISUBTN_PRESS )						return themeManager.getDrawable(268435766);
						else												return themeManager.getDrawable(268435765);
					}
					
				case STYLE_SUIJSBUTTON_CHINA :				// 중국
					{
						if( UpDown == JISUBTN_PRESS )						return themeManager.getDrawable(268435762);
						else												return themeManager.getDrawable(268435761);
					}
					
				case STYLE_SUIJSBUTTON_JAPAN :				// 일본
					{
						if( UpDown == JISUBTN_PRESS )						return themeManager.getDrawable(268435770);
						else												return themeManager.getDrawable(268435769);
					}
					
				case STYLE_SUIJSBUTTON_HONGKONG :			// 홍콩
					{
						if( UpDown == JISUBTN_PRESS )						return themeManager.getDrawable(268435768);
						else												return themeManager.getDrawable(268435767);
					} 
					
				case STYLE_SUIJSBUTTON_USA :				// 미국
					{
						if( UpDown == JISUBTN_PRESS )						return themeManager.getDrawable(268435776);
						else												return themeManager.getDrawable(268435775);
					}
					
				default :
					return null;
				}
			}
			
		default :
			return null;
		}
	}
	
}
