/*
 * Implements a drop-down list that floats over the screen. setAddView attaches the control,
 * hidden, to a parent or to the activity content; setValue installs the adapter; onShow(true)
 * reveals the list with the focused row selected. setLayout stores the anchor's position and size,
 * and onMeasure turns them into margins for the foreground panel according to the direction type,
 * sizing the list and its border from the row count. A tap on a row reports its position and first
 * text field through OnComboListListener and remembers that row as focused. A tap on the backdrop
 * or on the control itself hides it.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvinix.const_;

import java.util.ArrayList;
import java.util.List;

import kr.co.prilevio.kiwoomherot.R;

import unnamed.ColorPalette;
import unnamed.ViewUtil;
import unnamed.DrawableFactory;

public class ComboList extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
	public ListView				mComboList = null ;
	public ComboListAdapter 		mListAdt;
	public ArrayList<String> 		mList;
	public View					mCombListView;
	public FrameLayout 			mFrame;  
	
	public View 					mbgView; 
	
	public View 					mBoder; 
	
	public LinearLayout 			mfgView; 
	
	public View 					mAll; 
	
	public int						mType;
	public int						mFocusedIndex;
	public int						mHeight;
	public int						mWidth; 
	public int						mposX; 
	public int						mposY;
	/**
	 * The value count, capped at 15, is used only by onMeasure as a half-pixel-per-row height
	 * allowance, not as a limit on the rows shown.
	 */
	public int						mValueCnt;
	public int						mRowHeight; 
	public int						mRowWidth;
	public int						mListHeight;
	/**
	 * mListIndex and mListVelue are written only by setListItemInfo; row taps update mFocusedIndex
	 * instead, so the getters return what the caller last stored.
	 */
	public int						mListIndex;
	public String					mListVelue;
	public int						mListDivColor;

	public int						mTopMarjin = 0;
	public   int 							mItemTextSize = 0;
	 
	/**
	 * -1 means no selection images, and getView then leaves row text colors and backgrounds as
	 * they were inflated.
	 */
	public int mSelectedImg ;
	public int mNomalListImg ;
	public Boolean mIsJongmok = false ;
	
	public int  mSelectedTC;
	public int  mNomalListTC;
	public int mLoginThemeMargin;
	
	public boolean         misListBtn = false;
	
	public OnComboListListener mComboListListener;
	public static final int COMBO_DIRECTION_DOWN		= 1 ;
	public static final int COMBO_DIRECTION_UP  		= 2 ;
	public static final int COMBO_DIRECTION_RIGHT_DOWN  = 3 ;
	public static final int COMBO_DIRECTION_RIGHT_UP    = 4 ;

	public ComboList(Context context, AttributeSet attrs) {
		super(context, attrs);
 
		// Inflating with this as root adds the layout's views as children of the control, so the
		// findViewById calls below search inside it.
		this.mCombListView = ((LayoutInflater)context.getSystemService(const_.S3(8895))). 
		inflate(R.layout.sui_combo_button, this);
		this.mbgView = mCombListView.findViewById(R.id.ComboListView_bg);
		mbgView.setBackgroundColor(Color.TRANSPARENT);
		mbgView.setOnClickListener(this);
		
		this.mfgView = (LinearLayout) mCombListView.findViewById(R.id.ComboListView_fg);
		mAll = findViewById(R.id.ComboListAllArea);
		mAll.setBackgroundColor(Color.TRANSPARENT);
		mFrame = (FrameLayout)findViewById(R.id.ComboFrame); 
		

		
		// The border view starts unattached; setAddView gives it a drawable and adds it to mFrame
		// after the list, so it draws over the list, and onMeasure sets its height.
		mBoder = new View(this.getContext());
	    LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mBoder.setLayoutParams(param);

		// Must run after mFrame is looked up, since it adds the new ListView to mFrame.
		initLUIComboList();
		mIsJongmok = false ;
		mSelectedImg = -1 ;
		mNomalListImg = -1 ;
		mSelectedTC = -1 ;
		mNomalListTC = -1 ;
		
		//#################### 로그인 테마 변경으로 생긴  추가 Margin //로그인 이미지 변경으로 생기는 margin 처리 초기값 0 변경시 -1임..
		mLoginThemeMargin = 0; 
	}
	
	public interface OnComboListListener {
		public void onSelectedInfo(int position, String texr);
	}
	
	public void setOnComboListListener(OnComboListListener listener) {
		this.mComboListListener = listener;
	}
	
	/**
	 * Stores the geometry read by onMeasure; call it before the control is measured, or every
	 * margin and height is computed from zeros. _posX and _posY are offset against the window
	 * location of the full-area view, so they belong to the same window coordinates.
	 */
	public void setLayout(int _type, int _posX, int _posY, int _widht, int _height, int _row_height, int _row_width , int _list_height, boolean _isListBtn, int _topMarjin)
	{	
		mType = _type;
		mposX = _posX; 
		mposY = _posY;
		mHeight = _height;
		mWidth = _widht;
		mRowHeight = _row_height;
		mRowWidth = _row_width;
		mListHeight =  _list_height;
		misListBtn = _isListBtn;
		mTopMarjin = _topMarjin;
	}
	
	
	 private void initLUIComboList(){
		 
	 		setOnClickListener(this);
	 		mFocusedIndex = 0;
			mComboList = new ListView(this.getContext());
			mComboList.setBackgroundColor(Color.rgb(95, 95, 95));
			mComboList.setCacheColorHint(Color.rgb(95, 95, 95));
			mComboList.setFadingEdgeLength(0);
			mComboList.setOnItemClickListener(this);
		 
			mList = new ArrayList<String>();
			mFrame.addView(mComboList); 
			
			mComboList.setOverScrollMode(View.OVER_SCROLL_NEVER);
			mComboList.setVerticalFadingEdgeEnabled(false);
	 }
	 public void setItemTextSize(int _textSize){
		 mItemTextSize = _textSize;
	 }
	public int getSelectedComboIdex() {
		return mListIndex;
	}
	
	public String getSelectedComboValue() {
		return mListVelue;
	}
	
	/**
	 * Needs an Activity context when _parentSubView is null, because the control is then added as
	 * full-screen content; otherwise it joins the given parent, which is brought to the front.
	 * Either way it stays invisible until onShow(true).
	 */
	public void setAddView(int boder , ViewGroup _parentSubView)
	{  
		mBoder.setBackgroundDrawable(DrawableFactory.createDrawable(boder)); 
 
		mFrame.addView(mBoder); 
		
		if(_parentSubView == null){
		((Activity)getContext()).addContentView(this ,  new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)); 
		}else
		{  
			 _parentSubView.addView(this);
			 _parentSubView.bringToFront();
		}
	 
	 setVisibility(View.INVISIBLE);
	} 
	 
	 public void onShow(Boolean on){
		
		 if(on)
		 {
			 setVisibility(View.VISIBLE);
			 // mListAdt is created by setValue, so setValue must come first; the refresh lets the
			 // rows repaint the current focus highlight.
			 mListAdt.notifyDataSetChanged(); 
			 mComboList.setSelection(mFocusedIndex);
		 }
		 else
		 {
			 FrameLayout all = (FrameLayout) findViewById(R.id.ComboListAllArea);
			 all.removeView(mCombListView);  
			 setVisibility(View.INVISIBLE);
		 }
		
	}
	 
	/**
	 * The refresh runs only once an adapter exists, so this may be called before setValue.
	 */
	public void setIsJongmok(Boolean _isjongmok){
		 mIsJongmok = _isjongmok;
		 if(mListAdt != null){ 
			 mListAdt.notifyDataSetChanged(); }
	 }
	/**
	 * Takes effect on the next onShow(true) or row repaint; the list is not scrolled here.
	 */
	public void setSelectIndex(int _index)
	{ 
		mFocusedIndex= _index; 
		
	} 
	public void setListItemInfo(int _index, String _str)
	{ 
		mListIndex = _index;
		mListVelue = _str;
	} 
	
	public void setStyle(int _listSelectImg, int _listNormalImg, int _selTcolor, int _notTcolor, int _listdivLine)
	{ 
		mSelectedImg = _listSelectImg;
		mNomalListImg = _listNormalImg;
		mSelectedTC = _selTcolor;
		mNomalListTC = _notTcolor;
		mListDivColor = _listdivLine;
	} 
	public void setLoginThemeBoderMargin(){ 
		mLoginThemeMargin = -1;
	}
	 
	/**
	 * Type is not read. The adapter wraps the caller's list directly, while mList is only cleared;
	 * mValueCnt keeps the real count up to 15, e.g. 20 values give 15.
	 */
	public void setValue(int Type , List<String> mValue) {

		mValueCnt = mValue.size();
		if(mValueCnt > 15)mValueCnt = 15;
		mList.clear();
	 
		mListAdt = new ComboListAdapter(this.getContext(), R.layout.luicombo_list ,mValue); 
		mComboList.setAdapter(mListAdt); 
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mList != null) {
			mList.clear();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (mComboListListener != null) {
			// A row may pack several fields joined by the const_.S3(8896) separator; only the
			// first field reaches the listener, together with the row position.
			String[] items = TextUtils.split((String) parent.getItemAtPosition(position), const_.S3(8896));
			mComboListListener.onSelectedInfo(position, items[0]);
		}
		// Stored after the listener runs, so during the callback mFocusedIndex still holds the
		// previous focus.
		mFocusedIndex = position;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
		  
		if (mComboList != null) {
			//ver 동적 사이즈 대응
			int listHeight = 0;  
			// Worked example: mListHeight 200 and 10 values give (int)(200 + 5.0) + 3 = 208 for
			// the border, or 207 with the login-theme margin of -1; the list itself gets 205, so
			// the border reaches 3 px past it.
			listHeight = (int)((mListHeight + mValueCnt*0.5))+3 + mLoginThemeMargin ; 
			ViewGroup.LayoutParams param = mBoder.getLayoutParams();   
			param.height = listHeight;
			mBoder.setLayoutParams(param); 
		 
			
			ViewGroup.LayoutParams param2 = mComboList.getLayoutParams();   
			 
			// Dividers are off because each row draws its own luiComboLine in mListDivColor.
			mComboList.setDividerHeight(0);	
			param2.height =  (int)(mListHeight + mValueCnt*0.5) ; 
			mComboList.setLayoutParams(param2); 
			  
			int loc[] = new int[2]; 
			// The full-area view's window offset is subtracted below, so anchor positions in
			// window space become margins inside this control.
			mAll.getLocationInWindow(loc);
		 	
			//ver 동적 사이즈 대응
			FrameLayout.LayoutParams param3 = (FrameLayout.LayoutParams) mfgView.getLayoutParams();    
			
			// With mRowWidth 0 the panel is 14 px narrower than the anchor; together with the
			// default +7 left margin it sits 7 px in on each side when opening downward.
			param3.width =  (mRowWidth == 0)? mWidth - 14 : mRowWidth;
			 
			// For the default downward case, mposY 300, loc[1] 50 and mHeight 40 give topMargin
			// 290, just below the anchor. UP subtracts mListHeight instead, so the panel ends near
			// the anchor's top. The RIGHT types start at the anchor's right edge.
			switch(mType)
			{
			case COMBO_DIRECTION_UP  : 
				param3.topMargin = mposY - loc[1] - mListHeight; 
				param3.leftMargin =  mposX; 
				break;
			case COMBO_DIRECTION_RIGHT_DOWN : 
				param3.topMargin = mposY - loc[1];
				param3.leftMargin =  mposX + mWidth;
				break;
			case COMBO_DIRECTION_RIGHT_UP : 
				param3.topMargin = mposY - loc[1] - mListHeight + mHeight; 
				param3.leftMargin =  mposX + mWidth ;
				break;
			default :
				param3.topMargin = mposY - loc[1] + mHeight;  
				param3.leftMargin =  mposX + 7;
				break;
			} 	
			
			mfgView.setLayoutParams(param3);
		}

		// The margins are set before super.onMeasure, so this same pass measures the children with
		// them.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
	}  


	@Override
	public void onClick(View v) { 
		onShow(false);
		
	} 
	
	
	public class ComboListAdapter extends ArrayAdapter<String> {

		public ComboListAdapter(Context context, int resource, List<String> objects) {
			super(context, resource, objects);
	 
		}  

		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			View view = convertView;  
			if (view == null) {
				LayoutInflater vi = (LayoutInflater)getContext().getSystemService(const_.S3(8894));
				view = vi.inflate(R.layout.luicombo_listrow, null);
			} 
			String stringArray =  this.getItem(position);
			if (stringArray != null) { 
     
				TextView com = (TextView)view.findViewById(R.id.luiComboTextView);  
				com.setSingleLine();
				com.setEllipsize(TextUtils.TruncateAt.END);
				com.setPadding(3, 0, 3, 0);
				
				// Row width follows the anchor width mWidth and row height follows mRowHeight,
				// both taken from setLayout.
				com.setWidth(mWidth);
				com.setHeight(mRowHeight);
				LinearLayout.LayoutParams param = ((LinearLayout.LayoutParams)com.getLayoutParams());    
				param.height = mRowHeight;
				com.setLayoutParams(param);  
				if (com != null) { 
					com.setText(stringArray);
				}  
				// 15 is used when setItemTextSize was never called or was given 0.
				ViewUtil.setTextSize(com,  mItemTextSize != 0 ?  mItemTextSize :  15);
		
				view.findViewById(R.id.luiComboLine).setBackgroundColor( mListDivColor );
				
				// Jongmok mode overrides the style: row 0 gets one palette color and every other
				// row another, regardless of focus.
				if(mIsJongmok ){
					com.setTextColor((position == 0? ColorPalette.ARGB_255_255_102_142 : ColorPalette.ARGB_255_44_44_44_2));
				}else{
					// The focused row gets the selected text color and image and the other rows
					// the normal ones, so mNomalListImg must also be a valid drawable once
					// mSelectedImg is set.
					if(mSelectedImg != -1){
						if(mFocusedIndex == position){
							com.setTextColor(mSelectedTC); 
							com.setBackgroundDrawable(getResources().getDrawable(mSelectedImg));
						}else{
							com.setTextColor(mNomalListTC); 
							com.setBackgroundDrawable(getResources().getDrawable(mNomalListImg));
						}
					}
				}
				
				com.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
				// This padding replaces the earlier setPadding(3, 0, 3, 0), leaving an 8 px left
				// inset and no right inset.
				com.setPadding(8, 0, 0, 0);
			}
			 
			return view;
		}

	}	
}
