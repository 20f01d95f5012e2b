package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.R;

import unnamed.ThemeColors;
import unnamed.ViewUtil;

/**
 * Button that shows one item of a string list. A click opens a ComboList that is built on first
 * use. The pick comes back through onSelectedInfo and is passed on to mComboLinstener.
 */
public class SUIComboStyleButton extends LUIButton implements View.OnClickListener, ComboList.OnComboListListener
{
	public  final static int STYLE_SUIComboStyleButton_NEWS1      	= 3;
	public  final static int STYLE_SUIComboStyleButton_NEWS2      	= 4;
	public  final static int STYLE_SUIComboStyleButton_LOGIN	    = 5;
	public  final static int COMBO_DIRECTION_DOWN                	= 1 ;
	public  final static int COMBO_DIRECTION_UP                      = 2 ;
	public  final static int COMBO_DIRECTION_RIGHT_DOWN			    = 3 ;
	public  final static int COMBO_DIRECTION_RIGHT_UP		     	= 4 ;
	
	/**
	 * Base size before ViewUtil scaling. getTextScale only ever shrinks text from this size and
	 * never grows past it.
	 */
	public final int        COMBO_TEXT_SIZE 						= 15;
	
	public int mType;                           
	public int mRowWidth;
	public int mRowHeight;
	public int mListHeight;
	/**
	 * @property name(셀렉 된 아이템 번호)
	 * @desc(콤보 구조 상에 들어가 있는 아이템 중에서 셀렉 되어 있는 아이템의 인덱스 번호)
	 */
	public int mSelectedIndex;  
	/**
	 * @property name(셀렉 된 아이템 스트링 )
	 * @desc(콤보 구조상에 들어가 있는 아이템 중에서 셀렉 되어 있는 아이템의 스트링)
	 */
	public String mSelectedValue;
	/**
	 * @property name(콤보에 삽입되는 아이템 배열)
	 * @desc(콤보에 삽입되는 아이템 배열)
	 */
	public List<String> mValue;
	
	/**
	 * @property name(리스트 방식)
	 * @desc(스타일에 따라 리스트 방식)
	 */	
	public boolean misListBtn;
	
	// 콤보 선택 리스너
	public OnComboListener mComboLinstener;
	// 콤보 버튼 클릭 리스너
	public OnComboClickListener mComboClickLinstener;
	
	
	/**
	 * @property name(콤보 클라스 오브젝트)
	 * @desc( 콤보 클라스 오브젝트)
	 */
	public ComboList mComboControlList;
	
	public ViewGroup mParentSubView;
	public View mComboControlView;
	public int mBorder;
	
	public int mListDivColor;
	
	public int mSelBackImg;		// 선택된 아이템 백그라운드			
	public int mNomalBackImg;	    // 선택 안 된 아이템 백그라운드	
	public int mSelTextColor;	    // 선택된 아이템 글자 색상	
	public int mNomalTextColor; 	// 선택 안 된 아이템 글자 색상
	
	public int mTopMarjin;
	public int mListTextSize;
	
	public Boolean mIsJongmok;
	public Boolean mIsFirstSetText;
	public int mStyle;
	
	@SuppressWarnings("deprecation")
	public SUIComboStyleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOnClickListener(this);
		
		mIsJongmok = false;
		mIsFirstSetText = true;

		// initObject is not called here, so mBorder, colours and backgrounds stay zero until
		// initControlWithStyle runs.
		mStyle = STYLE_SUIComboStyleButton_LOGIN;
		mSelectedIndex = 0;
		
		ViewUtil.applyScaledTextSize(this, COMBO_TEXT_SIZE);
		mTopMarjin = 3;
		mListTextSize = 14;
	}

	/**
	 * Returns the scaled base size, cut in proportion when the text does not fit. Example: base
	 * 30, text bounds 200 wide, view 218 wide gives 231 against 200, so the result is 200 * 30 /
	 * 231, about 25.97. This also sets the paint size as it measures.
	 */
	private float getTextScale() {
		float nTestSize = ViewUtil.getScaledTextSize(COMBO_TEXT_SIZE);
		TextPaint textPaint = this.getPaint();
        Rect bounds = new Rect();
        textPaint.setTextSize(nTestSize);
        String strText = getText().toString();
        textPaint.getTextBounds(strText, 0, strText.length(), bounds);
        // One pixel plus one full text size is added as slack around the measured glyphs.
        float nTextWidth = bounds.right - bounds.left + 1 + nTestSize;

        // 18 px of the view width is kept free for padding and the arrow area.
        float nViewWidth = (this.getRight()-this.getLeft()) - 18;

        if( nTextWidth >= nViewWidth )
            nTestSize = (nViewWidth*nTestSize) / nTextWidth;

        return nTestSize;
	}
	
	public void setIsJongmok( Boolean _isjongmok ) {
		mIsJongmok = _isjongmok;
	}
	
	public void setPaperStylePadding() {
		setPadding( 3, 0, 16, 0 );
	}
	
	@SuppressWarnings("deprecation")
	private void initObject()
	{	
		// Any other style value leaves every field unchanged. NEWS2 sets no background, so the
		// button keeps its current one.
		switch( mStyle ) {
		case STYLE_SUIComboStyleButton_NEWS1:		// 가장 많이 보는 뉴스
			setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_combo));
			mBorder = 4;
			mSelBackImg = R.drawable.common_list_focus_black;
			mNomalBackImg = R.drawable.common_combo_list_bg;
			
			mSelTextColor = Color.WHITE;
			mNomalTextColor = Color.BLACK; 
			mListDivColor = 0xffcac8d1;
			setTextColor(Color.BLACK);
			
			mTopMarjin = 18;
			break;
			
		case STYLE_SUIComboStyleButton_NEWS2:	// 증권속보
		{
			mBorder = 4;
			mSelBackImg = R.drawable.btn_farm_combo_back_green0;
			mNomalBackImg = R.drawable.btn_farm_combo_back_green1;
			mSelTextColor = Color.rgb(0, 0, 0);
			mNomalTextColor = Color.rgb(225, 225, 225);
			mListDivColor = ThemeColors.tealBright;
			setTextColor(Color.WHITE);
			
			mTopMarjin = 18;
		}
			
		break;
		
		case STYLE_SUIComboStyleButton_LOGIN:		// 로그인 뷰
			setBackgroundResource(R.drawable.farm_common_combo_wood);
			mBorder = 5;
			mSelBackImg = R.drawable.btn_farm_combo_back_yellow;
			mNomalBackImg = R.drawable.btn_farm_combo_back_white;
			mSelTextColor = Color.rgb(23, 35, 75);
			mNomalTextColor = Color.rgb(25, 35, 75);
			mListDivColor = Color.rgb(219, 222, 227);
			setTextColor(Color.BLACK);
			
			mTopMarjin = 17;
		
			break;
		}
		
	}
	
	/**
	 * Call this before the first click. mBorder and the login margin reach the ComboList only when
	 * onClick creates it.
	 */
	public void initControlWithStyle(int _style)
	{
		// 스타일에 따라 어떤 버튼을 사용할 지 결정해줌
		mStyle = _style;
		initObject();
	}

	//*************************************************************************
	/**
	 * @method name(onDetachedFromWindow)
	 * @desc( 클라스에서 사용하던 모든 오브젝트를 clear 시켜주는 메소드)
	 */
	//*************************************************************************
	@Override
	public void onDetachedFromWindow()
	{
		// mValue is the caller's list, not a copy, so it is kept as it is and a click after the
		// button is attached again still opens it.
		mSelectedValue = null;
		
		if(mComboControlList != null)
		{
			mComboControlList.onDetachedFromWindow();
			mComboControlList = null;
		}

		super.onDetachedFromWindow();
	}
	
	
	//*************************************************************************
	/**
	 * @method name(setFrame)
	 * @desc( 콤보 프레임을 생성해주는 메소드)
	 * @param (_rowWidth : 콤보 프레임 width)
	 * @param (_rowHeight : 콤보 에딧 컨트롤 프레임 height)
	 */
	//*************************************************************************
	public void setFrame( int _rowWidth, int _rowHeight){
		mRowWidth = _rowWidth;
		mRowHeight = _rowHeight;
	}
	
	
	public void setItemTextSize( int _textSize ) {
		mListTextSize = _textSize;
	}
	
	
	
	//*************************************************************************
	/**
	 * @method name(setValue)
	 * @desc( 콤보의 리스트 값을 설정해주는 메소드)
	 * @param (_type : 콤보 아래쪽 및 위쪽 삽입을 결정하는 상수값)
	 * @param (_List : 콤보 리스트 값  문자배열)
	 * @param (_rowheight : 콤보 아이템 프레임 height)
	 * @param (_rowwidth : 콤보 아이템 프레임 width)
	 * @param (_ListHeight : 콤보 리스트 프레임 height)
	 */
	//*************************************************************************
	public void setValue( int _type, List<String> _List, int _rowheight, int _rowwidth, int _ListHeight, boolean _isListbtn ) {
	
		// Only the reference is stored. The shown text uses the current mSelectedIndex, which
		// goes back to 0 when it is past the end of the new list, and mSelectedValue is set
		// to that item.
		mType = _type;
		mValue = _List;
		mRowHeight = _rowheight;
		mRowWidth = _rowwidth;
		mListHeight = _ListHeight;
		misListBtn = _isListbtn;
		
		// A null or empty list keeps the current text.
		if( _List != null && _List.size() > 0 ) {
			if( mSelectedIndex >= _List.size() )
				mSelectedIndex = 0;
			mSelectedValue = mValue.get(mSelectedIndex);
			setText(mValue.get(mSelectedIndex));
			setTextSize( 0, getTextScale() );
		}
	}
	
	
	//*************************************************************************
	/**
	 * @method name(setValue)
	 * @desc( 콤보의 리스트 값을 설정해주는 메소드)
	 * @param (_type : 콤보 아래쪽 및 위쪽 삽입을 결정하는 상수값)
	 * @param (_List : 콤보 리스트 값  문자배열)
	 * @param (_rowheight : 콤보 아이템 프레임 height)
	 * @param (_rowwidth : 콤보 아이템 프레임 width)
	 * @param (_ListHeight : 콤보 리스트 프레임 height)
	 * @param (_parentSubView : 콤보 리스트에 추가되는 뷰)
	 */
	//*************************************************************************	
	public void setValue(int _type, List<String> _List, int _rowheight, int _rowwidth, int _ListHeight, boolean _isListbtn, ViewGroup _parentSubView) {
	
		mType = _type;
		mValue = _List;
		mRowHeight = _rowheight;
		mRowWidth = _rowwidth;
		mListHeight = _ListHeight;
		misListBtn = _isListbtn;
		// Used by onClick as the origin for the list position. It reaches the ComboList only at
		// the first click, through setAddView.
		mParentSubView = _parentSubView;
		
		if( _List != null && _List.size() > 0 ) {
			if( mSelectedIndex >= _List.size() )
				mSelectedIndex = 0;
			mSelectedValue = mValue.get(mSelectedIndex);
			setText(mValue.get(mSelectedIndex));
			setTextSize( 0, getTextScale() );
		}
	}
	
	//*************************************************************************
	/**
	 * @method name(setChangedIndex)
	 * @desc( 콤보에서 선택된 아이템을 리스트 값에서 찾아내고 콤보 에디트 컨트롤 내용과 선택된 인덱스를 결정하는 메소드)
	 * @param (_value : 변경할 문자열 값)
	 */
	//*************************************************************************
	public int setChangedIndex( String _value ) {

		// Returns -1 with the selection unchanged when there is no list or no equal item. With
		// duplicates the first match wins, and null never matches. No listener is told.
		if( mValue == null )
			return -1;

		for( int i=0; i<mValue.size(); i++ ) {

			if( mValue.get(i).equals(_value) == true ) {
				mSelectedIndex = i;
				mSelectedValue = mValue.get(i);
				setText(mValue.get(i));
				setTextSize( 0, getTextScale() );
				
				if( mComboControlList != null )
					mComboControlList.setSelectIndex( mSelectedIndex );
				return i;
			}
		}
		return -1;
	}
	
	
	//*************************************************************************
	/**
	 * @method name(setChangedIndex)
	 * @desc( 콤보에서의 아이템을 변경해주는 메소드)
	 * @param (_index : 변경할 문자열 인덱스)
	 */
	//*************************************************************************
	public void setChangedIndex( int _index ) {
		// The index is stored even when mValue is null. It must be 0..size-1 or get() throws.
		// Unlike onSelectedInfo, this does not notify mComboLinstener.
		mSelectedIndex = _index;
		if( mValue != null ) 
		{
			mSelectedValue = mValue.get(_index);
			setText(mValue.get(_index));
			setTextSize( 0, getTextScale() );
			
			if( mComboControlList != null )
				mComboControlList.setSelectIndex( mSelectedIndex );
		}
	}
	
	/**
	 * Turns the per-draw rescale in onDraw back on. onClick turns it off.
	 */
	public void setTextScaleAtExpand() {
		mIsFirstSetText = true;
	}

	//*************************************************************************
	/**
	 * @method name(onClick)
	 * @desc( 버튼 클릭 시에 콤보 리스트를 오픈시켜주는 메소드)
	 * @param (v : 버튼컨트롤 사용자)
	 */
	//*************************************************************************
	@Override
	public void onClick( View v ) {

		// A null or empty list ignores the click and mComboClickLinstener is not called.
		if( mValue == null )
			return;

		if( mValue.size() <= 0 )
			return;
		
		// Stops onDraw from refitting the text once the list has been opened.
		mIsFirstSetText = false;
		
		if( mComboClickLinstener != null ) 
			mComboClickLinstener.onClickComboButton();

	    int[] location = new int[2];
	    int[] location2 = new int[2];
	    int width=0;
	    int height=0;
	    
	    ViewGroup parent = mParentSubView;
	    
	    this.getLocationInWindow(location);
		this.getLocationOnScreen(location);
		
		// With no parent the position stays in screen coordinates. Otherwise it is made relative
		// to the parent. Example: button at (100,500) and parent at (0,200) gives (100,300).
		if(parent == null) {
			width = this.getWidth();
			height = this.getHeight();
		}else {
			parent.getLocationInWindow(location2);
			parent.getLocationOnScreen(location2);
			width = this.getWidth();
	    	height = this.getHeight();
	    	location[0] -= location2[0];
	    	location[1] -= location2[1];
		}
		
	    if( mValue != null ) {
    		
			// Built once and reused. The listener, jongmok flag, text size, border and parent are
			// applied only here, so later changes to them do not reach an existing list.
			if( mComboControlList == null ) {
	        	mComboControlList = new ComboList( getContext(), null);  
	        	mComboControlList.setOnComboListListener(this);
	        	mComboControlList.setIsJongmok(mIsJongmok);
	        	mComboControlList.setItemTextSize(mListTextSize);
	        	mComboControlList.setSelectIndex( mSelectedIndex );
	        	mComboControlList.setAddView( mBorder, mParentSubView );
	        	
	        	if( mStyle == SUIComboStyleButton.STYLE_SUIComboStyleButton_LOGIN )
	        		mComboControlList.setLoginThemeBoderMargin();
			}

			// Style, layout and values are applied again on every open, so new colours, frame
			// sizes and lists take effect.
			mComboControlList.setStyle( mSelBackImg, mNomalBackImg, mSelTextColor, mNomalTextColor, mListDivColor );
			mComboControlList.setLayout(mType, location[0], location[1], width, height, mRowHeight, mRowWidth, mListHeight, misListBtn, mTopMarjin);
			mComboControlList.setValue(mType, mValue);
	        mComboControlList.onShow(true);
		}
	}
	
	
	/**
	 * While mIsFirstSetText is set, the size is recomputed on every draw, so it is redone once the
	 * view has real bounds.
	 */
	@Override
	public void onDraw( Canvas canvas ) {
		// 외부 폰트 변경 시에는 여기서 텍스트 전체 사이즈를 고려 하여야 함
		if( mIsFirstSetText )
			setTextSize( 0, getTextScale() );
			
		super.onDraw(canvas);
	}

	public int getSelectedIdex() {
		return mSelectedIndex;
	}
	
	public String getSelectedValue() {
		return mSelectedValue;
	}

	@Override
	public void onSelectedInfo(int _selIndex, String _szSelItem) {
		mSelectedIndex = _selIndex;
		mSelectedValue = _szSelItem;
		
		mComboControlList.onShow(false);
		
		setText(mSelectedValue);
		setTextSize( 0, getTextScale() );
		
		if( mComboLinstener != null ) {
			mComboLinstener.onSelectedInfo( mSelectedIndex, mSelectedValue );
			mComboLinstener.onSelecetdIndex( this, mSelectedIndex );
		}
	}
	
	/**
	 * Does nothing before the first click creates the list.
	 */
	public void onShow( boolean _on ) {
		if( mComboControlList != null )
			mComboControlList.onShow(_on);
	}
	
	// 리스너 관련 코드 시작
	// 콤보 기본 리스너
	public interface OnComboListener
	{
		void onSelecetdIndex( SUIComboStyleButton combo, int _index );
		void onSelectedInfo( int _selIndex, String _szSelItem );
	}
	
	// 콤보 기본 클릭 리스너
	public interface OnComboClickListener
	{
		void onClickComboButton();
	}
	
	/**
	 * @method name(setOnComboListener)
	 * @desc( 사용자 콜백함수 설정 )
	 * @param ( listener : 사용자 콜백 변수 )
	 * 
	 */
	public void setOnComboListener( OnComboListener listener ) {
		mComboLinstener = listener;
	}	
	
	public void setOnComboClickListener( OnComboClickListener listener ) {
		mComboClickLinstener = listener;
	}
	
	
	
	// 리스너 관련 코드 끝
}
