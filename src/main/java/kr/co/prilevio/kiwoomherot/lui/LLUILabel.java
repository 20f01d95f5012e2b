/*
 * A TextView that shows numeric and real-time values. Text set on it is passed through
 * NumberFormatter using the label's pointNum and formatter. When a color type is chosen, the text
 * is also recolored by its sign or pattern before display. Real-time packets arrive through
 * OnReceiveRTPacket, which looks up the string for the label's fid and routes it through setText.
 * setText marks the label for fitting, and the next onDraw narrows the horizontal text scale so
 * the widest line fits the width recorded in onSizeChanged. Disabling greys the text and tints the
 * background, and the label remembers the color to restore.
 */
package kr.co.prilevio.kiwoomherot.lui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Network.DataController.RealtimeAdapter;
import kr.co.prilevio.kiwoomherot.Network.DataController.RealtimeAdapterReceiver;
import kr.co.prilevio.kiwoomherot.R;

import unnamed.NumberFormatter;

public class LLUILabel extends TextView implements RealtimeAdapterReceiver
{
	/**
	 * Color types chosen with setColorType. CUSTOM is the default and makes setType return without
	 * touching the text color.
	 */
	public static final int CUSTOM = -1;
	public static final int LUILABEL_TYPE_DEFAULT = 0;
	public static final int LUILABEL_TYPE_COLOR_CN = 1;
	public static final int LUILABEL_TYPE_COLOR_NC = 2;
	public static final int LUILABEL_TYPE_COLOR_CC = 3;
	public static final int LUILABEL_TYPE_COLOR_CC2 = 4;
	public static final int LUILABEL_TYPE_COLOR_MM = 5;
	public static final int LUILABEL_TYPE_COLOR_CC2_LIGHT = 6;
	
	public int pointNum;
	public int fid;
	public int formatter;
	
	public boolean expand;
	public boolean autoFit;
	/**
	 * Set by each non-null setText and cleared by onDraw, so fitting runs at most once per text
	 * change.
	 */
	public boolean fit;
	
	/**
	 * Width available for fitting, in pixels from onSizeChanged, or -2 when the layout width is
	 * WRAP_CONTENT, which turns fitting off.
	 */
	public float width;
	public float standardFont;
	
	/**
	 * Last non-grey text color, saved so setEnabled(true) and setType can put the real color back
	 * after the disabled grey.
	 */
	public int textColor;
	public int type;

	/**
	 * Scratch bounds and paint for _shrinkToFit, created lazily by setText; onDraw only measures
	 * when fit is set, and fit is only set after both exist.
	 */
	public Rect rect;
	public TextPaint textpaint;
	
	public boolean isHidden;
	
	/**
	 * Stays false while the TextView constructor runs, so any setText made there skips setType;
	 * setDefault sets it to true afterwards.
	 */
	private boolean initialized;
	
	public LLUILabel(Context context)
	{
		super(context);
		setDefault();
	}

	public LLUILabel(Context context, AttributeSet attset)
	{
		super(context, attset);
		setDefault();
	}

	private void autoReceiveRtNormal(RealtimeAdapter rtAdt) 
	{
		// Goes through the overridden setText, so the raw field string is formatted, recolored and
		// refitted like any other text.
		this.setText(rtAdt.StringForFID(fid));
	}
	
	private void setDefault()
	{
		isHidden = false;
		initialized = true;
		autoFit  = true;
		fid = 0;
		pointNum = 0;
		formatter = 0;
		type = CUSTOM;
		fit = false;
		expand = false;
		setFont(UIFont.defaultFontWithSize(14));
		standardFont = UIFont.getStandardFont();
		setBold();
	}

	@Override
	public void OnReceiveRTPacket(RealtimeAdapter rtAdt) {
		autoReceiveRtNormal(rtAdt);
	}
	
	public void _shrinkToFit()
	{
		String adjustedText = this.getText().toString();

		// multi-line text: measure only the longer of the first line and the rest
		if( adjustedText.matches(const_.S5(12188)) )
		{
			for( int i=0; i<adjustedText.length(); i++ )
			{
				if( adjustedText.charAt(i) == '\n' )
				{
					String front = adjustedText.substring(0, i);
					String rear = adjustedText.substring(i+1);

					adjustedText = front.length() > rear.length() ? front : rear;

					break;
				}
			}
		}

		// Ink bounds of the chosen line plus one text size of slack; for example, bounds 180 px
		// wide at text size 28 give textwidth 208.
		textpaint.getTextBounds(adjustedText, 0, adjustedText.length(), rect);
		float textwidth = rect.right - rect.left + this.getTextSize();
		int padding = this.getPaddingLeft() + this.getPaddingRight();
		// Padding counts 1.3 times as margin: width 200 with 20 px padding gives 174. A stored
		// width of -2 from WRAP_CONTENT always ends below -1 here with non-negative padding, so
		// fitting is skipped.
		float consideredWidth = (float) (width - (padding * 1.3));

		if (consideredWidth < -1)
			return;

		if( textwidth < consideredWidth)
			return;
		
		// Half the slack is taken back before dividing: 174 / (208 - 14) ≈ 0.90 becomes the
		// horizontal scale, squeezing glyphs instead of wrapping or cutting them.
		float widthRatio = consideredWidth / (textwidth - this.getTextSize() / 2);
		
		if( widthRatio < 1 )
			this.setTextScaleX(widthRatio);
	}
	
	/**
	 * Appends strText with each given span object covering the whole appended string, so for
	 * example a color and a style can be applied together.
	 */
	public void appendSpannable(String strText, Object... objs) {
		final SpannableStringBuilder sb = new SpannableStringBuilder(strText);
		for (Object obj : objs) {
			sb.setSpan(obj, 0, strText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		this.append(sb);
	}
	
	public void appendTextColor(String strText, int iColor, boolean isBold) {
		if(strText != null) {
			final SpannableStringBuilder sb = new SpannableStringBuilder(strText);
			sb.setSpan(new ForegroundColorSpan(iColor), 0, strText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			if(isBold) {
				sb.setSpan(new StyleSpan(Typeface.BOLD), 0, strText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			this.append(sb);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// Checked on every draw so the background follows setEnabled: disabled labels get the
		// DISABLE color painted over the drawable, and enabled ones have the tint removed.
		if(this.getBackground() != null) {
			Drawable bg = this.getBackground();
			if(this.isEnabled()) { 
				bg.clearColorFilter();
			} else {
				bg.setColorFilter(this.getResources().getColor(R.color.DISABLE), PorterDuff.Mode.SRC_ATOP);
			}
		}
		super.draw(canvas);
	}

	public int getColorType()
	{
		return type;
	}
	
	public int getFID()
	{
		return fid;  
	}
	
	public boolean isHidden()
	{
		return isHidden;
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		// Only text set since the last draw is fitted; clearing fit afterwards stops later redraws
		// from re-measuring the same text.
		if( autoFit && fit )
			this._shrinkToFit();
		
		fit = false;
		
		super.onDraw(canvas);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		// WRAP_CONTENT (-2) is stored as -2, which _shrinkToFit treats as no limit; MATCH_PARENT
		// and fixed widths store the measured w.
		this.width = getLayoutParams().width < -1 ? -2 : w;
		
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	public void setBold()
	{
		// Adds the paint's fake-bold flag, so text looks bold whatever typeface setFont chose.
		setPaintFlags(getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
	}
	
	public void setColorType(int _iType)
	{
		type = _iType;
	}

	public void setEnable(boolean _blEnable)
	{
		this.setEnabled(_blEnable);
	}

	@Override
	public void setEnabled(boolean enabled)	{
		// 0xFFCCCCCC doubles as the disabled marker. Disabling saves the current color unless it
		// is already grey. Enabling restores textColor only if grey is still showing, so a color
		// set while disabled is kept.
		int prevTextColor = getCurrentTextColor();
		if(enabled) {
			if(prevTextColor == 0xFFCCCCCC) {
				setTextColor(textColor);
			}
		} else {
			if(prevTextColor != 0xFFCCCCCC) {
				textColor = getCurrentTextColor();
			}
			setTextColor(0xFFCCCCCC);
		}
		super.setEnabled(enabled);
	}

	public void setExpandRect(boolean _expand)
	{
		expand = _expand;
	}
	
	public void setFID(int _iFid)
	{
		fid = _iFid;
	}
	
	public void setFont(UIFont _uifFont)
	{
		this.setTextSize(_uifFont.size);
		this.setTypeface(_uifFont.type);
	}
	
	public void setFormatter( int _iFormatter ) {
		formatter = _iFormatter;
	}
	
	public void setFormatter(int _iPointNum, int _iFormatter)
	{
		pointNum = _iPointNum;
		formatter = _iFormatter;
	}

	public void setHidden(boolean _blHidden)
	{
		isHidden = _blHidden;
		// INVISIBLE rather than GONE, so a hidden label keeps its space in the layout.
		setVisibility(_blHidden ? INVISIBLE : VISIBLE);
	}
	
	public void setImage(int toggleList) {
	}
	
	@Override
	public void setText(CharSequence text, BufferType type) {
		if( text != null )
		{
			String _text = text.toString();

			if( initialized ) setType(_text);
			// Runs after setType, so the color is chosen from the unformatted string.
			text = NumberFormatter.formatNumber(_text, pointNum, formatter);

			// Resets any earlier squeeze so the new text is measured at full scale.
			this.setTextScaleX(1);
			
			fit = true; 
			if( rect == null ) rect = new Rect();
			if( textpaint == null ) textpaint = new TextPaint();
			
			// Keeps the measuring paint at the label's current text size, which is read at the
			// time of this setText.
			textpaint.setTextSize( this.getTextSize() );
		}
		super.setText(text, type);
	}
	
	/**
	 * 자동 사이즈 맞추기 설정 함수
	 */
	public void setTextAutoFit(boolean _b)
	{
		autoFit = _b;
	}
	
	
	
	public void setTextColorID(int _iColorID)
	{
		this.setTextColor(getResources().getColor(_iColorID));
		textColor = getCurrentTextColor();
	}
	
	/**
	 * The flag also sets autoFit, so passing true both squeezes the text and ellipsizes its end on
	 * a single line.
	 */
	public void setTrucate(boolean _b)
	{
		autoFit = _b;
		this.setSingleLine();
		this.setEllipsize(TextUtils.TruncateAt.END);
	}
	
	public void setTrucateMiddle(boolean _b)
	{
		autoFit = _b;
		this.setSingleLine();
		this.setEllipsize(TextUtils.TruncateAt.MIDDLE);
	}

	public void setType(String text)
	{
		// Types other than CUSTOM and MM fall back to LABEL_BASE when the text fails these pattern
		// checks; CUSTOM skips this and reaches the default branch, leaving the color alone.
		if( type != CUSTOM && type != LUILABEL_TYPE_COLOR_MM && (! text.matches(const_.S5(12189)) || text.equals("") ) && ! text.matches(const_.S5(12190)) )
		{
			int color = this.getResources().getColor(R.color.LABEL_BASE);
			this.setTextColor(color);
			textColor = getCurrentTextColor();
			return ;
		}
		int fontColor = 0;
		switch(type)
		{
			case LUILABEL_TYPE_DEFAULT:
			{
				fontColor = this.getResources().getColor(R.color.LABEL_BASE);
				break;
			}
			case LUILABEL_TYPE_COLOR_CN:
			{
				// A leading '-' or '0' stays base; anything else, such as "12", is shown in the
				// plus color.
				if( text.charAt(0) == '-' || text.charAt(0) == '0' )
				{
					fontColor = this.getResources().getColor(R.color.LABEL_BASE);
				}
				else
					fontColor = this.getResources().getColor(R.color.LABEL_PLUS);
				break;
			}
			case LUILABEL_TYPE_COLOR_NC:
			{
				// Only a leading '-' selects LABEL_MINUS; all other text is base.
				int fcolor = (text.charAt(0) == '-' || text.charAt(0) == '0') && text.charAt(0) == '-' ? R.color.LABEL_MINUS : R.color.LABEL_BASE;
				fontColor = this.getResources().getColor(fcolor);
				break;
			}
			case LUILABEL_TYPE_COLOR_MM:
			{
				if( text.matches(const_.S5(12191)) || text.matches(const_.S5(12192)) )
					fontColor = this.getResources().getColor(R.color.LABEL_PLUS);
				else if ( text.matches(const_.S5(12193)) || text.matches(const_.S5(12194))
						|| text.matches(const_.S5(12195)) )
					fontColor = this.getResources().getColor(R.color.LABEL_MINUS);
				else
					fontColor = this.getResources().getColor(R.color.LABEL_BASE);
				break;
			}
			case LUILABEL_TYPE_COLOR_CC:
			{
				// A lone "0" and a few fixed strings stay base. Otherwise the sign decides, and
				// unsigned text counts as plus.
				if( text.length() == 1 && text.charAt(0) == '0' )
					fontColor = this.getResources().getColor(R.color.LABEL_BASE);
				else if( text.length() == 3 && text.substring(0, 3).equals(const_.S5(12196)) )
					fontColor = this.getResources().getColor(R.color.LABEL_BASE);
				else if( text.length() == 4 && text.substring(0, 4).equals(const_.S5(12197)))
					fontColor = this.getResources().getColor(R.color.LABEL_BASE);
				else if( text.equals(const_.S5(12198)) || text.equals(const_.S5(12199)) )
					fontColor = this.getResources().getColor(R.color.LABEL_BASE);
				else if ( text.charAt(0) == '-' )
					fontColor = this.getResources().getColor(R.color.LABEL_MINUS);
				else
					fontColor = this.getResources().getColor(R.color.LABEL_PLUS);
				break;
			}
			case LUILABEL_TYPE_COLOR_CC2:
			{
				// Unlike CC, unsigned text stays base; only an explicit '+' or '-' colors it.
				if( text.charAt(0) == '+' )
					fontColor = this.getResources().getColor(R.color.LABEL_PLUS);
				else if ( text.charAt(0) == '-' )
					fontColor = this.getResources().getColor(R.color.LABEL_MINUS);
				else
					fontColor = this.getResources().getColor(R.color.LABEL_BASE);
				break;
			}
			case LUILABEL_TYPE_COLOR_CC2_LIGHT:
			{
				if ( text.charAt(0) == '-' )
					fontColor = this.getResources().getColor(R.color.LABEL_MINUS_LIGHT);
				else if( text.charAt(0) == '+' )
					fontColor = this.getResources().getColor(R.color.LABEL_PLUS_LIGHT);
				else
					fontColor = this.getResources().getColor(R.color.LABEL_BASE);
				break;
			}
			default:
				return;
      }
		this.setTextColor(fontColor);
		// Recorded so setEnabled(true) can restore this sign color after greying.
		textColor = getCurrentTextColor();
	}
}
