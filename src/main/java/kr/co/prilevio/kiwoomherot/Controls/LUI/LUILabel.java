/*
 * Shows one piece of text that can be recolored, reformatted and refitted from its own content,
 * and updated from realtime packets. Every text assignment passes through the overridden setText.
 * That method picks a color from the first character of the raw value according to mLabelType,
 * formats the value with NumberFormatter, may drop one leading sign character, and marks the label
 * for refitting. The next onDraw runs _shrinkToFit once, which squeezes the text horizontally when
 * fitting is enabled, and then can overlay a toggle bitmap. OnReceiveRTPacket feeds the packet
 * value for the stored FID back through the same setText path.
 */
package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Network.DataController.RealtimeAdapter;
import kr.co.prilevio.kiwoomherot.Network.DataController.RealtimeAdapterReceiver;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.NumberFormatter;
import unnamed.ThemeColors;
import unnamed.ViewUtil;

/**
 * Implements RealtimeAdapterReceiver so a RealtimeAdapter can push packets to OnReceiveRTPacket.
 */
public class LUILabel extends TextView implements RealtimeAdapterReceiver {

    public static final int GRAVITY_LEFT            = Gravity.LEFT;
    public static final int GRAVITY_CENTER          = Gravity.CENTER;
    public static final int GRAVITY_RIGHT           = Gravity.RIGHT;
    public static final int GRAVITY_CENTER_LEFT     = Gravity.CENTER | Gravity.LEFT;
    public static final int GRAVITY_CENTER_RIGHT    = Gravity.CENTER | Gravity.RIGHT;

    public static final int TRUNCATE_NONE       = 0;
    public static final int TRUNCATE_AT_START   = 1;
    public static final int TRUNCATE_AT_MIDDLE  = 2;
    public static final int TRUNCATE_AT_END     = 3;
    public static final int TRUNCATE_AT_MARQUEE = 4;

    /**
     * Label types choose the color rule in setType; LABEL_NONE and any unlisted value leave the
     * current text color untouched.
     */
    public final static int LABEL_NONE=0, LABEL_COLOR=1, LABEL_COLORM=2, LABEL_COLORP=7,
                            LABEL_COLOR_POPUP=3, LABEL_COLOR_HOGA=4, LABEL_COLOR_ELWSEARCH=5, LABEL_COLOR_DARKBG=6;

    /**
     * setText applies formatter; setStringFormat writes both fields, so if the two must differ,
     * call setStringFormatForRealtime after it.
     */
    public int         formatter, formatterForRealtime;
    /**
     * Field id looked up in each realtime packet; set it before packets arrive, since the default
     * is 0.
     */
    public int         mFID;
    public int         mLabelType = LABEL_NONE;
    /**
     * True while the current text has not yet been fitted; setText and setSingleLineType raise it,
     * and onDraw clears it after one fit pass.
     */
    public boolean     mFit = true;
    /**
     * Master switch for _shrinkToFit; while it is false, onDraw still clears mFit but nothing is
     * scaled.
     */
    public boolean     mFitEnable = false;
    /**
     * When true, a fit pass also resets the text size to the measured glyph height.
     */
    public boolean     mTextSizeFullHeight = false;
    public boolean isShowToggleImg = false;
    /**
     * Decoded by showToggleImg and drawn only while isShowToggleImg is true.
     */
    public Bitmap toggleImg = null;


	// ------------- Constructions and Destroyer ---------------

    public LUILabel(Context context) {
        super(context);
    }

    public LUILabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LUILabel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }


	// ------------------ Inherited methods ---------------------

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Fitting runs at draw time so it sees the current layout bounds; clearing mFit limits it
        // to one pass per text change.
        if(true == mFit)
        {
            _shrinkToFit();
            mFit = false;
        }
        super.onDraw(canvas);
        if(isShowToggleImg) {
            // The bitmap's top-left corner is placed at the left edge and the vertical middle, so
            // the bitmap sits in the lower half of the label.
            canvas.drawBitmap(toggleImg, 0, getMeasuredHeight() / 2, getPaint());
        }
    }


    // ------------------- Privates ----------------------
    private void autoReceiveRtNormal( RealtimeAdapter rtAdt ) {
        // The value for mFID goes through the overridden setText, so it is colored, formatted and
        // refitted like any other text.
        setText(rtAdt.StringForFID(mFID));
    }



    // ---------------------- Public ----------------------
    public void setType(String text)
    {
        // Null or empty text keeps the current color; this guard also keeps the substring(0, 1)
        // calls below from failing.
        if(text == null || text.equals(""))
            return;
        ThemeManager themeManager = App.getInstance().getThemeManager();
        int textColor = 0;
        // Each branch compares only the first character of the raw, unformatted text with the
        // looked-up string constants and maps the result to a theme color id; LABEL_COLOR and
        // LABEL_COLOR_HOGA use the same mapping.
        if(this.mLabelType == LABEL_COLOR)
        {
            if (!(text.substring(0, 1).equals(const_.S3(8790)))) {
                if (text.substring(0, 1).equals(const_.S3(8791))) {
                    textColor = themeManager.getColor(268435463);
                } else {
                    textColor = themeManager.getColor(268435457);
                }
            } else {
                textColor = themeManager.getColor(268435487);
            }
        }
        else if(this.mLabelType == LABEL_COLORM)
        {
            if (text.substring(0,1).equals(const_.S3(8791))) {
                textColor = themeManager.getColor(268435463);
            } else {
                textColor = themeManager.getColor(268435487);
            }
        }
        else if (this.mLabelType == this.LABEL_COLORP) {
            textColor = themeManager.getColor(268435463);
        }
        else if(this.mLabelType == LABEL_COLOR_HOGA)
        {
            if(!(text.substring(0,1).equals(const_.S3(8790)))) {
                if (text.substring(0, 1).equals(const_.S3(8791))) {
                    textColor = themeManager.getColor(268435463);
                } else {
                    textColor = themeManager.getColor(268435457);
                }
            } else {
                textColor = themeManager.getColor(268435487);
            }
        }
        else if(this.mLabelType == LABEL_COLOR_POPUP)
        {
            if(text.substring(0,1).equals(const_.S3(8790))) {
                //커스텀 POPUP모드
                textColor = themeManager.getColor(268435483);
            }
            else if (text.substring(0,1).equals(const_.S3(8791))) {
                textColor = themeManager.getColor(268435472);
            } else {
                textColor = themeManager.getColor(268435475);
            }
        }
        else if(LABEL_COLOR_ELWSEARCH == this.mLabelType)
        {
            //HTS 엘더블유 검색 색 변환 모드
            if(text.substring(0,1).equals(const_.S3(8790)))
                textColor = ThemeColors.red2;
            else if (text.substring(0,1).equals(const_.S3(8791)))
                textColor = ThemeColors.blue;
            else
                textColor = ThemeColors.charcoal6;
        }
        else if (LABEL_COLOR_DARKBG == this.mLabelType)
        {
            //다크 테마용 색상변환 모드
            if(text.substring(0, 1).equals(const_.S3(8790)))
            {
                textColor = themeManager.getColor(268435486);
            }
            else if(text.substring(0, 1).equals(const_.S3(8791)))
            {
                textColor = themeManager.getColor(268435462);
            }
            else
            {
                textColor = themeManager.getColor(268435456);
            }
            // This branch applies its color and returns on its own, which has the same effect as
            // falling through to the final setTextColor.
            setTextColor(textColor);
            return;
        }
        else
        {
            // other label types keep their current color
            return;
        }

        setTextColor(textColor);
    }


    /**
     * Scales the text horizontally so its measured span fits the label's getRight() - getLeft()
     * extent. The span is the glyph bounds width plus one text size. For example, bounds 99 wide
     * become 100 after the +1, and at text size 20 the span is 120. With an extent of 90, 120 >=
     * 90, so scaleX becomes 90 / 120 = 0.75. When the span is smaller than the extent, the scale
     * stays at the 1.0 that setText set.
     */
    public void _shrinkToFit()
    {
        if(!mFitEnable) {
            return;
        }
        if(mFit == false) return;

        Rect dr = new Rect();

        float textViewHeight = getTextSize();
        String text = getText().toString();
        Paint textPaint = getPaint();
        // Bounds are measured with the paint whose size setText synced to getTextSize.
        textPaint.getTextBounds(text, 0, text.length(), dr);
        float viewWidth = (dr.right-dr.left+1) + textViewHeight;
        float textHeight = (dr.bottom-dr.top+1);
        int viewHeight = getRight() - getLeft();
        if(viewHeight>=0 && viewWidth >= viewHeight)
            this.setTextScaleX((viewHeight/viewWidth));

        if(mTextSizeFullHeight) {
            // The bounds height plus one is truncated to int before it is handed to ViewUtil.
            ViewUtil.setTextSize(this, (int) textHeight);
        }
    }

    public void setFitEnable(boolean _enable )
    {
        mFitEnable = _enable;
    }

    public int getFID() {
        return mFID;
    }

    public void setFID(int fid) {
        mFID = fid;
    }

    public void setParam( int fid, int formatoption)
    {
        setFID( fid);
        setStringFormat(formatoption);
    }

    /**
     * Sets fid and format before super.setText, which routes into the overridden setText, so this
     * text is already formatted with the new formatter.
     */
    public void setText(CharSequence text, int fid, int formatoption)
    {
        setParam( fid, formatoption);
        super.setText(text);
    }

    public int getStringFormat() {
        return formatter;
    }

    public void setStringFormat(int formatter) {
        this.formatter = formatter;
        this.formatterForRealtime = formatter;
    }

    public int getStringFormatForRealtime() {
        return this.formatterForRealtime;
    }

    public void setStringFormatForRealtime( int formatter1 )
    {
        this.formatterForRealtime = formatter1;
    }

    public void setLabelType(final int type) {
        mLabelType = type;
    }


    /**
     * With _fit true, only the fit flags change and the single-line and ellipsize settings stay as
     * they were. With _fit false, TRUNCATE_NONE switches to multi-line, values 1 to 4 make the
     * label single-line with the matching ellipsize, and any other value changes nothing.
     */
    public void setSingleLineType( boolean _fit, int _ellipsize)
    {
        mFitEnable = _fit;
        if(_fit)
            mFit = true;
        else
        {
            if(_ellipsize != TRUNCATE_NONE) {
                switch (_ellipsize) {
                    case TRUNCATE_AT_START:
                        setSingleLine();
                        setEllipsize(TextUtils.TruncateAt.START);
                        break;

                    case TRUNCATE_AT_MIDDLE:
                        setSingleLine();
                        setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        break;

                    case TRUNCATE_AT_END:
                    {
                        setSingleLine();
                        setEllipsize(TextUtils.TruncateAt.END);
                        break;
                    }
                    case TRUNCATE_AT_MARQUEE:
                        setSingleLine();
                        setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        break;
                }
            }
            else
                setSingleLine(false);
        }
    }

    public void setTextSizeHeightFull(boolean onoff)
    {
        mTextSizeFullHeight = onoff;
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        // The scale is reset first so new text is not left squeezed by the previous fit; a null
        // text then returns without replacing the displayed text.
        setTextScaleX(1.0f);
        if (text == null) return;
        String newText = text.toString();

        // The color is chosen before formatting, so it still sees the raw leading character.
        setType(newText);

        newText = NumberFormatter.formatNumber( newText, formatter );

        // strip the leading sign character unless the format keeps it (flag 4)
        if(mLabelType != LABEL_NONE) {
            // At most one leading character is removed, and only when it equals one of the two
            // constants. For example, formatter 1 (bit 4 clear) strips it, while formatter 5 (bit
            // 4 set) keeps it; LABEL_NONE labels never strip.
            if ((formatter & 4) <= 0) {
                if (newText.length() >= 1 && newText.substring(0, 1).equals(const_.S3(8788))) {
                    newText = newText.substring(1, newText.length());
                } else if (newText.length() >= 1 && newText.substring(0, 1).equals(const_.S3(8789))) {
                    newText = newText.substring(1, newText.length());
                }
            }
        }
        mFit = true;

        // Keeps the paint that _shrinkToFit measures with at getTextSize().
        getPaint().setTextSize(getTextSize());
        super.setText(newText, type);
    }

    /**
     * Showing decodes a new bitmap on each call, and hiding recycles the current one; invalidate
     * then redraws the label with the new flag.
     */
    public void showToggleImg(boolean isShow) {
        isShowToggleImg = isShow;
        if(isShowToggleImg) {
            toggleImg = BitmapFactory.decodeResource(
                    getResources(), R.drawable.c_toggle_image21);
        }
        else {
            if(toggleImg != null) {
                toggleImg.recycle();
            }
        }

        invalidate();
    }

    @Override
    public void OnReceiveRTPacket(RealtimeAdapter rtAdt) {
        autoReceiveRtNormal(rtAdt);
    }
}
