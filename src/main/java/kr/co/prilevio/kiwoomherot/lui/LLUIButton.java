/*
 * A Button with a string ID, a hidden flag, font helpers and state-driven tinting.
 * drawableStateChanged overlays the DISABLE color on the background while the button is pressed or
 * disabled, when isAutoOverlay is set. setEnabled switches the text to LTGRAY and later restores
 * the saved textColor. It also lays translucent white over the background when isEnableOverlay is
 * set. Both constructors run setDefault, which sets black text and records it as textColor.
 */
package kr.co.prilevio.kiwoomherot.lui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import kr.co.prilevio.kiwoomherot.R;

public class LLUIButton extends Button {
	public String buttonID;
	
	public boolean isAutoOverlay;
	public boolean isEnableOverlay;
	public boolean isEnableTextColor;
	public boolean isHidden;
	public int textColor;
	
	public LLUIButton(Context context) {
        super(context);        
        // Only the code-built constructor sets wrap-content parameters; the XML constructor keeps
        // the params from the layout.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        createControl();
        setDefault();
        setView();
    }
    
    public LLUIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        createControl();
        setDefault();
        setView();
    }
    
    private void createControl() {
    	// default attribute 처리 필요 - font, title, id, image text position..
    }
    
    private void setDefault() {
    	isAutoOverlay = true;
    	isEnableOverlay = false;
    	isEnableTextColor = true;
    	
    	isHidden = false;
    	// This setId(String) overload only stores buttonID and does not call View.setId(int).
    	setId("");
    	setFont(UIFont.defaultFontWithSize(14));
    	setTextColor(getResources().getColor(R.color.black));
    	// textColor holds the color that setEnabled(true) restores after the LTGRAY disabled look.
    	textColor = getCurrentTextColor();
    	setBold();
    }
    
    private void setView() {
    	
    }

    /**
     * Goes through the overridden setEnabled, so the text and background tinting are applied as
     * well.
     */
    public void setEnable(boolean _blEnable) {
        setEnabled(_blEnable);
        setView();
    }

    public boolean isHidden() {
    	return isHidden;
    }

    public String getID() {
    	return buttonID;
    }

    public void setId(String _id) {
        buttonID = _id;
    }
    
    public void setHidden(boolean _blHidden) {
    	isHidden = _blHidden;
        if ( isHidden ) {
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            setVisibility(View.INVISIBLE);
        } else {
                setVisibility(View.VISIBLE);
        }
    }

    public void setFont(UIFont _uifFont) {
    	setTextSize(_uifFont.size);
    	setTypeface(_uifFont.type);
    }
    
    public void setEnableOverlay(boolean _isEnableOverlay) {
    	isEnableOverlay = _isEnableOverlay;
    }
    
    public void setAutoOverlay(boolean _isAutoOverlay) {
    	isAutoOverlay = _isAutoOverlay;
    }
    
    public void setChangeEnableTextColor(boolean _isEnable) {
    	isEnableTextColor = _isEnable;
    }
    
    public void setTitleText(String _strTitle) {
        setText(_strTitle);
    }
    
    public void setTextColorID(int _iColorID) {
        setTextColor(getResources().getColor(_iColorID));
        textColor = getCurrentTextColor();
    }
    
    public void setBold() {
    	// OR-ing the flag keeps the other paint flags already set.
    	setPaintFlags(getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
    }
    
    public void setImage(int _iImgID) {
    	this.setBackgroundResource(_iImgID);
    }
    
    public void setTextPoint(int _iX, int _iY) {
    	// Offsets the text by left and top padding only; right and bottom padding become 0.
    	setPadding(_iX, _iY, 0, 0);
    }
    
    
    // AutoOverlay 디폴트 true, EnableOverlay 디폴트 false
    // 눌림 또는 비활성 상태이면 배경에 DISABLE 색을 덮음
	@Override
	public void drawableStateChanged() {
    	Drawable myBackground;    	
    	// The background is fetched inside the condition, so a button without a background is
    	// skipped.
    	if ( isAutoOverlay && ( myBackground = getBackground() ) != null ) {
    		if ( !isPressed() && isEnabled() ) {	
    			myBackground.clearColorFilter();    		
    		} else {
    			myBackground.setColorFilter(getResources().getColor(R.color.DISABLE), PorterDuff.Mode.SRC_ATOP);    		
    		}
    		invalidateDrawable(myBackground);
    	}
    	
    	super.drawableStateChanged();    	
	}
    
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		invalidate();	// 항상 인밸리드

		return super.onTouchEvent(event);
	}

	@Override
	public void setEnabled(boolean enabled) {	
		// Trace: black text, setEnabled(false) saves black and shows LTGRAY; setEnabled(true) sees
		// LTGRAY and restores black. If the text is already LTGRAY when disabling, textColor is
		// not overwritten, so the earlier color survives repeated disables.
		int	tc = getCurrentTextColor();
		if (isEnableTextColor) {
			if (enabled == true) { 
				if(tc == Color.LTGRAY) {
					setTextColor(textColor);
				}
			} else {
				if(tc != Color.LTGRAY) {
					textColor = getCurrentTextColor();
				}
				setTextColor(Color.LTGRAY);
			}
		}		
		
		Drawable myBackground;    		
		if ( ( myBackground = getBackground() ) != null && isEnableOverlay ) {
    		if ( enabled ) {
    			myBackground.clearColorFilter();
    		} else {
    			// Translucent white (alpha 100 of 255) laid over the background makes the disabled
    			// button look faded.
    			myBackground.setColorFilter(android.graphics.Color.argb(100, 255, 255, 255), PorterDuff.Mode.SRC_ATOP);    		
    		}
    		invalidateDrawable(myBackground);
    	}
			
		
		// The parent call comes last; it refreshes the drawable state, which runs
		// drawableStateChanged after the text and background have been updated.
		super.setEnabled(enabled);
	}
}
