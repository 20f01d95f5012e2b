/*
 * Builds a row of equally weighted LLUIButton children from an LLUIRadioButtonParam and keeps one
 * of them marked as selected by index. setInitValue drives setup in a fixed order: createControl
 * rebuilds the children, setDefault resets the index to 0, setInitView applies a base look, and
 * setView then restyles each button as selected or normal. A click goes through onClick, which
 * moves the index, restyles through setView and then notifies the listener.
 */
package kr.co.prilevio.kiwoomherot.lui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class LLUIRadioButton extends LinearLayout implements View.OnClickListener
{
    /**
     * Set only by setDefault and setHidden, and reported by isHidden().
     */
    public boolean							isHidden;
    public LLUIRadioButtonParam            param;
    public OnRadioButtonListener			listener;
    
    /**
     * Buttons in display order; a button's position here is the value held in selectedButtonNumber
     * and passed to setSelectButtonIndex.
     */
    public ArrayList<LLUIButton>			buttons;
    /**
     * Number of buttons built by createControl; it stays 0 until then, so the loops in setView and
     * onClick do nothing before setup.
     */
    public int								totalButtonCount;
    /**
     * Index into buttons of the selected button, reset to 0 by setDefault and never range-checked.
     */
    public int								selectedButtonNumber;
    
    public LLUIRadioButton(Context context, LLUIRadioButtonParam _luitbpParam)
    {
        super(context);
        
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        
        // The param and its lists must be non-null, since createControl reads the list sizes
        // straight away.
        setInitValue(_luitbpParam);
    }
    
    public LLUIRadioButton(android.content.Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        // No param exists yet and totalButtonCount is 0, so setView loops over nothing; buttons
        // appear only after setInitValue is called.
        this.setDefault();
        this.setView();
	}
    
    private void createControl()
    {
        this.setBackgroundResource(param.m_iBackgroundImage);
        
        buttons = new ArrayList<LLUIButton>();
        // The button count is the larger of the title and normal-image list sizes; for example, 3
        // titles and 1 image give 3 buttons, and that single image is then shared by all of them
        // below.
        totalButtonCount = ((param.m_narrBtnTitle.size() > param.m_arrBtnNormalImageID.size()) ? param.m_narrBtnTitle:param.m_arrBtnNormalImageID).size();
        
        // Clearing first lets a second setInitValue call replace the old buttons rather than
        // append to them.
        this.removeAllViews();
        
        for(int i=0; i<totalButtonCount; i++){
            LLUIButton button = new LLUIButton(this.getContext());
            button.setAutoOverlay(false);
            // Zero width with weight 1 splits the row width equally among the buttons.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        	params.weight = 1.0f;
        	
        	button.setLayoutParams(params);
        	
            button.setPadding(0, 0, 0, 0);
            button.setOnClickListener(this);
            button.setTextColorID(param.m_iTextColor);
            button.setEnableOverlay(param.m_bEnableOverlay);
            
            // IDs are used only when there is exactly one per button; otherwise every button gets
            // an empty ID.
            if( param.m_narrBtnID.size() == totalButtonCount ){
            	button.setId(param.m_narrBtnID.get(i));
            }
            else{
            	button.setId("");
            }
            
            // A single title is shared by all buttons, a list of matching length gives one title
            // per button, and any other size leaves the text empty.
            if( param.m_narrBtnTitle.size() == 1 ){
            	button.setTitleText(param.m_narrBtnTitle.get(0));
            }
            else if( param.m_narrBtnTitle.size() > 1 && param.m_narrBtnTitle.size() == totalButtonCount ){
            	button.setTitleText(param.m_narrBtnTitle.get(i));
            }
            else{
            	button.setTitleText("");
            }
            
            // Uses the same sharing rule as the titles but has no else branch, so a list of any
            // other size sets no image here.
            if( param.m_arrBtnNormalImageID.size() == 1 ){
                 button.setImage(param.m_arrBtnNormalImageID.get(0));
            }
            else if( param.m_arrBtnNormalImageID.size() > 1 && param.m_arrBtnNormalImageID.size() == totalButtonCount ){
                 button.setImage(param.m_arrBtnNormalImageID.get(i));
            }
            
            buttons.add(button);
        }
        
        for(int i=0; i<totalButtonCount; i++) {
            this.addView(buttons.get(i));
            // Spacers of m_iMarginWidth pixels go only between buttons: 3 buttons give button,
            // spacer, button, spacer, button.
            if(param.m_iMarginWidth > 0) {
                ImageView imageView = new ImageView(this.getContext());
                imageView.setLayoutParams(new LayoutParams(param.m_iMarginWidth,  LayoutParams.WRAP_CONTENT));
                
                if( i < totalButtonCount - 1 ) {
                	this.addView(imageView);
                }
            }
        }
    }
    
    private void setDefault() {
        // Runs after createControl, so a rebuild always starts with the first button selected.
        isHidden = false;
        selectedButtonNumber = 0;
    }
    
    /**
     * Gives every button a base look; setView runs right after this in setInitValue and overrides
     * colour, font and images per button, so this is not the final state.
     */
    private void setInitView() {
        for(int i=0; i<totalButtonCount; i++) {
            buttons.get(i).setEnabled(true);
            buttons.get(i).setTextColorID(param.m_iSelectedTextColor);
            buttons.get(i).setFont(param.m_uifFont);
            
            if( param.m_arrBtnSelectedImageID.size() == 1 ){
            	buttons.get(i).setImage(param.m_arrBtnSelectedImageID.get(0));
            }
            else if( param.m_arrBtnSelectedImageID.size() > 1 && param.m_arrBtnSelectedImageID.size() == totalButtonCount ){
            	buttons.get(i).setImage(param.m_arrBtnSelectedImageID.get(i));
            }
        }
    }
    
    /**
     * Restyles every button from selectedButtonNumber: the selected one gets the selected colour,
     * image and m_uiSelFont, and the rest get the normal colour, image and m_uifFont. An image
     * list whose size is neither 1 nor the button count leaves the current image unchanged.
     */
    private void setView() {
        for(int i=0; i<totalButtonCount; i++)
        {   
            if(i == selectedButtonNumber)
            {
            	// With m_continues false the selected button is disabled, so tapping it again
            	// sends no click; with true it stays enabled and a repeat tap notifies the
            	// listener again.
            	if( param.m_continues == true ){
            		buttons.get(i).setEnabled(true);
            	}
            	else{
            		buttons.get(i).setEnabled(false);
            	}
            	
                buttons.get(i).setTextColorID(param.m_iSelectedTextColor);
                
                if( param.m_arrBtnSelectedImageID.size() == 1 ){
                	buttons.get(i).setImage(param.m_arrBtnSelectedImageID.get(0));
                }
                else if( param.m_arrBtnSelectedImageID.size() > 1 && param.m_arrBtnSelectedImageID.size() == totalButtonCount ){
                	buttons.get(i).setImage(param.m_arrBtnSelectedImageID.get(i));
                }
                
                buttons.get(i).setFont(param.m_uiSelFont);
            }
            else
            {
                buttons.get(i).setEnabled(true);
                buttons.get(i).setTextColorID(param.m_iTextColor);
                
                if( param.m_arrBtnNormalImageID.size() == 1 ){
                	buttons.get(i).setImage(param.m_arrBtnNormalImageID.get(0));
                }
                else if( param.m_arrBtnNormalImageID.size() > 1 && param.m_arrBtnNormalImageID.size() == totalButtonCount ){
                	buttons.get(i).setImage(param.m_arrBtnNormalImageID.get(i));
                }
                
                buttons.get(i).setFont(param.m_uifFont);
            }
        }
    }
    
    /**
     * Needs at least one button and an index in range; otherwise the list lookup throws
     * IndexOutOfBoundsException.
     */
    public String getSelectButtonID() {
        return buttons.get(selectedButtonNumber).getID();
    }
    
    public int getSelectButtonIndex() {
        return selectedButtonNumber;
    }
    
    public boolean isHidden() {
        return isHidden;
    }
    
    @Override
    public void onClick(View v)
    {
        // The clicked view is matched against each button with equals; the index is stored and the
        // buttons restyled before the listener runs, so the listener sees the new selection.
        for(int i=0; i<totalButtonCount; i++) {
            if(buttons.get(i).equals(v)) {
                this.setSelectButtonIndex(i);
                
                if(listener != null) {
                    listener.onSelected(this, buttons.get(i));
                }
                
                break;
            }
        }
    }
    
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
    	super.onSizeChanged(w, h, oldw, oldh);
    }
    
    public void setEnable(boolean _blEnable)
    {
        // Dims or restores the container background first, then passes the same state to every
        // child button.
        this.setEnabled(_blEnable);
        
        for(LLUIButton button : buttons){
            button.setEnable(_blEnable);
        }
    }
    
    @Override
    public void setEnabled(boolean enabled)
    {
        final Drawable background = this.getBackground();
        if (enabled)
            background.clearColorFilter();
        else
            background.setColorFilter(Color.argb(100, 255, 255, 255), PorterDuff.Mode.SRC_ATOP);
        
        this.invalidateDrawable(background);
        super.setEnabled(enabled);
    }
    
    public void setHidden(boolean _blHidden) {
        isHidden = _blHidden;
        // INVISIBLE keeps the control's layout space, unlike GONE.
        this.setVisibility(_blHidden == true ? View.INVISIBLE:View.VISIBLE);
    }
    
    public void setInitValue(LLUIRadioButtonParam _luitbpParam) {
        this.param = _luitbpParam;
		
		// When no selected font is given, the normal font is used for the selected state as well.
		if( this.param.m_uiSelFont == null ){
			this.param.m_uiSelFont = this.param.m_uifFont;
		}
        
        createControl();
        setDefault();
        setInitView();
        setView();
    }
    
    public void setListener(OnRadioButtonListener _listener) {
        listener = _listener;
    }
    
    public void setRefresh() {
        setView();
    }
    
    /**
     * Selects the first button whose ID equals the text, and a miss leaves the selection
     * unchanged; unlike onClick, it does not call the listener.
     */
    public void setSelectButtonID(String _strIdText) {
        for(int i=0; i<totalButtonCount; i++) {
            if(buttons.get(i).getID().equals(_strIdText)) {
                this.setSelectButtonIndex(i);
                break;
            }
        }
    }
    
    /**
     * No bounds check: an index outside 0 to count-1 leaves every button styled as normal.
     */
    public void setSelectButtonIndex(int _iIdx) {
        selectedButtonNumber = _iIdx;
        this.setView();
    }
    
    public void setVieticalType(boolean _bType)
    {
    	// false lays the children out in a row and true in a column.
    	this.setOrientation(_bType == false ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
    }
    
    //리스너 인터페이스
    public interface OnRadioButtonListener {
        /**
         * Called only from onClick, after the selection has moved, and passes the button that was
         * tapped.
         */
        void onSelected(LLUIRadioButton _RadioButton, LLUIButton button);
    }
}
