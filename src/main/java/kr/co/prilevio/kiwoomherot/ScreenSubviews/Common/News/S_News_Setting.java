/*
 * Builds a popup in which each news publisher row has an on/off radio pair, loads the starting
 * choices from the app's global data and writes them back on OK. loadSubViews inflates the frame
 * and row 0, then setview calls makePressArray to fill the name and switch arrays before it adds
 * rows 1 and up. onCheckedChanged turns a group id back into a row index, and row 0 drives every
 * other row. buttonOK saves through one of two stores, chosen by mbFromJonghabNews, and then calls
 * the listener, so a listener must be set first.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.News;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.cyvinix.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUITab;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUITabButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUICloseXButton;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Setting.SettingBaseView;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.InfoView.Theme_S_InfoView_Container;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;
import unnamed.SettingsStore;
import unnamed.StateDrawableFactory;

public class S_News_Setting extends SettingBaseView implements View.OnClickListener , View.OnTouchListener,RadioGroup.OnCheckedChangeListener{

	/**
	 * Receives the result when the popup closes: true after OK has saved the choices, false after
	 * the X button with nothing saved.
	 */
	public interface onNewsSettingListener
	{
		public void settingOK(boolean isOK);
	}
	
	public LUILabel mTitle;
	public LinearLayout mListLayout;
	public LUIButton mOKBtn;
	public SUICloseXButton mXBtn;
	/**
	 * Must be set through setOnNewsSettingListener before OK or X is pressed, because buttonOK
	 * calls it without checking for null.
	 */
	public onNewsSettingListener mlisterner = null;

	/**
	 * Unscaled sizes handed to ViewUtil for the title width, the title bar height and the list
	 * height.
	 */
	public final static int NEWS_SETTING_TITLE_W = 335;
	public final static int NEWS_SETTING_TITLE_LAYOUT_H = 50;
	public final static int NEWS_SETTING_LIST_SCROLLVIEW_H = 642;

	public LUILabel mSubLabel;
	public LUITab mSubTab;
	public LUITabButton mSubTabOnBtn;
	public LUITabButton mSubTabOffBtn;
	public View mLabelView;
	/**
	 * Publisher names in the order of the global publishers list; row i of the popup shows and
	 * saves entry i.
	 */
	public ArrayList<String> mSelectorArryName;
	/**
	 * Starting on/off state per row, indexed like mSelectorArryName and filled by makePressArray.
	 */
	public boolean mSelectorArrySwith[];
	/**
	 * Views of rows 1 and up; slot 0 stays null because row 0 uses mSubTab, mSubTabOnBtn and
	 * mSubTabOffBtn.
	 */
	public LUITab mSubTabAry[];
	public LUITabButton mSubTabOnBtnAry[];
	public LUITabButton mSubTabOffBtnAry[];
	/**
	 * Id triple of each row, with row 0 first.
	 */
	public ArrayList<SubLabelTab> mSubLableViewArry;
	
	/**
	 * View ids are a base plus the row index, so row 4 gets group 1004, on button 1104 and off
	 * button 1204. onCheckedChanged relies on this spacing, which holds while there are fewer than
	 * 100 rows.
	 */
	public static final int SETTING_TAP = 1000;
	public static final int SETTING_ONBTN = SETTING_TAP+100;
	public static final int SETTING_OFFBTN = SETTING_ONBTN+100;
	
	/**
	 * Chooses the store: true reads and writes the publishers' own switches under config 3, false
	 * reads and writes per-view flag strings under setting 9 and mViewIndex.
	 */
	public boolean mbFromJonghabNews = true;
	public int mViewIndex;
	
	public S_News_Setting(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public S_News_Setting(Context context)
	{
		super(context);
	}
	/**
	 * Only this constructor sets the store choice and the view index; the other two keep true and
	 * 0.
	 */
	public S_News_Setting(Context context,boolean _isJonghabNews,int _viewIndex)
	{
		super(context);
		
		mbFromJonghabNews = _isJonghabNews;
		mViewIndex = _viewIndex;
	}
	

	
	@Override
	public void loadSubViews() {
		super.loadSubViews();

		// Inflated with no parent and then added to mContentView, which the base class's
		// loadSubViews provides.
		View viewContent = ((LayoutInflater) this.getContext()
				.getSystemService(const_.S4(9435))).inflate(R.layout.screensubview_common_news_setting, null);
		mContentView.addView(viewContent);

		LinearLayout linearLayout = (LinearLayout) viewContent.findViewById(R.id.screensubview_common_news_setting_layout);
		linearLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_popup_bg_left));

		// Title.
		LinearLayout layoutTitle = (LinearLayout) viewContent.findViewById(R.id.screensubview_common_news_setting_title_layout);
		ViewUtil.setHeight(layoutTitle, NEWS_SETTING_TITLE_LAYOUT_H);

		mTitle = (LUILabel) viewContent.findViewById(R.id.screensubview_common_news_setting_title);
		ViewUtil.setWidth(mTitle, NEWS_SETTING_TITLE_W);
		int paddingUnit = ScreenScale.toScaledMin(15);
		mTitle.setPadding(paddingUnit, 0, 0, 0);
		mTitle.setTextColor(0xFF3D3D69);
		mTitle.setText(const_.S4(9436));
		ViewUtil.setTextSize(mTitle, 20);

		// Contents.
		ScrollView scrollViewList = (ScrollView) viewContent.findViewById(R.id.screensubview_common_news_setting_list_scrollview);
		paddingUnit = ScreenScale.toScaledMin(3);
		ViewUtil.setHeight(scrollViewList, NEWS_SETTING_LIST_SCROLLVIEW_H);
		scrollViewList.setPadding(paddingUnit, paddingUnit, paddingUnit, paddingUnit);

		this.mListLayout = (LinearLayout) viewContent.findViewById(R.id.screensubview_common_news_setting_list_layout);
		// The touch listener returns true, so touches on the list layout are consumed there.
		this.mListLayout.setOnTouchListener(this);
		
		//x button
		mXBtn = (SUICloseXButton)viewContent.findViewById(R.id.screensubview_common_news_setting_xbtn);
        ViewUtil.setSize(mXBtn, 20,21);
        ViewUtil.setMargins(mXBtn, 8, 8,0,0);
		mXBtn.setOnClickListener(this);
		
		//line
		View line = (View) viewContent.findViewById(R.id.screensubview_common_news_setting_title_line);
		ViewUtil.setHeight(line,3);
		line.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_line_title));
		
		// Bottom.
		mOKBtn = (LUIButton)viewContent.findViewById(R.id.screensubview_common_news_setting_okbtn);
		mOKBtn.setTextColor(0xFFFFFFFF);
		mOKBtn.setOnClickListener(this);
		mOKBtn.setBackgroundResource(R.drawable.common_btn_save);
		mOKBtn.setText(const_.S4(9437));
		ViewUtil.setTextSize(mOKBtn, 18);
		ViewUtil.setMargins(mOKBtn, 15, 15,5,5);
		
		LinearLayout linearLayoutOKBtn = (LinearLayout)viewContent.findViewById(R.id.screensubview_common_news_setting_okbtn_layout);
		ViewUtil.setHeight(linearLayoutOKBtn, 60);
		
		// Row 0 is built here by hand, with its own label text, a taller height (55) and a
		// drawable bottom line. Rows 1 and up are added in setview.
		mLabelView = ((LayoutInflater) this.getContext()
				.getSystemService(const_.S4(9435))).inflate(R.layout.screensubview_common_news_setting_sublabel, null);
		mSubLabel = (LUILabel) mLabelView.findViewById(R.id.screensubview_common_news_setting_sub_label);
		mSubLabel.setTextColor(0xFF000000);
		mSubLabel.setText(const_.S4(9438));
		mSubLabel.setBackgroundResource(R.drawable.common_textfield_bg_white);
		mSubLabel.setPadding(40, 0, 0, 0);
		ViewUtil.setTextSize(mSubLabel,16 );
		
		
		mSubTab = (LUITab) mLabelView.findViewById(R.id.screensubview_common_news_setting_sub_tab);
		ViewUtil.setMargins(mSubTab, 0, 20, 3, 3);
		mSubTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_radio_btn_bg));
		mSubTab.setOnCheckedChangeListener(this);
		
		mSubTabOnBtn = (LUITabButton) mLabelView.findViewById(R.id.screensubview_common_news_setting_tsub_tabbtn_on);
		ViewUtil.setMargins(mSubTabOnBtn, 2, 1, 0, 0);
		mSubTabOnBtn.setBackgroundDrawable(StateDrawableFactory.createSelector(37));
		mSubTabOnBtn.setText(const_.S4(9439));
		mSubTabOnBtn.setTextColor(0xFF5A5A87);
		mSubTabOffBtn = (LUITabButton) mLabelView.findViewById(R.id.screensubview_common_news_setting_sub_tabbtn_off);
		ViewUtil.setMargins(mSubTabOffBtn, 5, 2, 0, 0);
		mSubTabOffBtn.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.common_radio_btn_off));
		mSubTabOffBtn.setText(const_.S4(9440));
		mSubTabOffBtn.setTextColor(0xFF888888);

		View bottomline = mLabelView.findViewById(R.id.screensubview_common_news_setting_sub_bottomline);
		bottomline.setBackgroundResource(R.drawable.common_line_tab);
		FrameLayout.LayoutParams paramLabelView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenScale.toScaledY(55));
		mLabelView.setLayoutParams(paramLabelView);
		
		mListLayout.addView(mLabelView);
		
		mSelectorArryName= new ArrayList<String>();
		mSubLableViewArry = new ArrayList<SubLabelTab>();
		
		// Row 0 takes the base ids 1000, 1100 and 1200, which onCheckedChanged reads as row 0.
		mSubTab.setId(SETTING_TAP);
		mSubTabOnBtn.setId(SETTING_ONBTN);
		mSubTabOffBtn.setId(SETTING_OFFBTN);
		
		SubLabelTab indexTap = new SubLabelTab(mSubTab.getId(), mSubTabOnBtn.getId(), mSubTabOffBtn.getId());
		mSubLableViewArry.add(indexTap);
		
		// Runs last because it needs mListLayout, mSubTab and the two row 0 buttons set up above.
		setview();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(v.getId() == R.id.screensubview_common_news_setting_list_layout)
		{
			return true;
		}
		return true;
	}
	
	@Override
	public void onClick(View v) {
		boolean isOKBtn = true;
		
		if(v.getId() == R.id.screensubview_common_news_setting_okbtn) {
			isOKBtn = true;
		} else if(v.getId() == R.id.screensubview_common_news_setting_xbtn) {
			isOKBtn = false;
		} else {
				return;
		}
		
		buttonOK(isOKBtn);
	}
	
	public void setOnNewsSettingListener(onNewsSettingListener _listerner)
	{
		mlisterner = _listerner;
	}
	
	
	/**
	 * Fills mSelectorArryName from the global publishers list, creating and seeding that list on
	 * first use. It then fills mSelectorArrySwith from the store that mbFromJonghabNews picks. The
	 * names are appended, so this is meant to run once per view.
	 */
	private void makePressArray()
	{
		if(App.getInstance().getGlobalData().publishers == null) {
			App.getInstance().getGlobalData().publishers = new ArrayList<SettingsStore.NewsPublisher>();
			App.getInstance().getGlobalData().initPublisherIds();
		}
		
		App.getInstance().getGlobalData().loadConfig(3);
		
		for(int i=0;i<App.getInstance().getGlobalData().publishers.size();i++)
		{
			mSelectorArryName.add(App.getInstance().getGlobalData().publishers.get(i).getPublisherName());
		}
		
		mSelectorArrySwith = new boolean[mSelectorArryName.size()];
		
		if(mbFromJonghabNews)
		{
			for(int i=0;i<mSelectorArrySwith.length;i++)
			{
				mSelectorArrySwith[i] = (App.getInstance().getGlobalData().publishers.get(i).isSwtch()) ? true:false;
			
			}
			
		}
		else
		{
			// The flags list is created on first use, and loadPublisherSetting then fills it for
			// this view's index.
			if(App.getInstance().getGlobalData().publisherFlags == null)
			{
				App.getInstance().getGlobalData().initPublisherFlags();
			}
			
			App.getInstance().getGlobalData().loadPublisherSetting(9, mViewIndex);
			
			// Each flag is compared with one fixed string: a match means on, anything else means
			// off. The flags list needs at least as many entries as there are publishers.
			for(int j=0;j<mSelectorArrySwith.length;j++)
			{
				if(App.getInstance().getGlobalData().publisherFlags.get(j).equals(const_.S4(9431)))
				{
					mSelectorArrySwith[j] = true;
				}
				else
				{
					mSelectorArrySwith[j] = false;
				}
			}
		}
		
	}
	
	/**
	 * Draws row 0's state, adjusts its margins, then inflates one row for each remaining
	 * publisher. At least one publisher is needed, because row 0 reads mSelectorArrySwith[0].
	 */
	private void setview()
	{
		
		makePressArray();
		
		//first Option
		settingOptionBtn(mSubTab, mSubTabOnBtn,mSubTabOffBtn,0);
		
		//마진 설정
		LinearLayout.LayoutParams layoutParamsSubLabel = (LinearLayout.LayoutParams)mSubLabel.getLayoutParams();
		LinearLayout.LayoutParams layoutParamsSubTab = (LinearLayout.LayoutParams)mSubTab.getLayoutParams();
		layoutParamsSubLabel.topMargin = ScreenScale.toScaledY(5);
		layoutParamsSubTab.topMargin = ScreenScale.toScaledY(7);
		layoutParamsSubLabel.bottomMargin = ScreenScale.toScaledY(15);
		layoutParamsSubTab.bottomMargin = ScreenScale.toScaledY(15);
		mSubLabel.setLayoutParams(layoutParamsSubLabel);
		mSubTab.setLayoutParams(layoutParamsSubTab);
		mSubLabel.invalidate();
		mSubTab.invalidate();
		
		// With n publishers the arrays get n slots and the loop adds rows 1 to n-1. For example, 5
		// publishers give slots 0 to 4, and rows 1 to 4 are added below row 0.
		int index = mSelectorArryName.size();
		mSubTabAry = new LUITab[index];
		mSubTabOnBtnAry = new LUITabButton[index];
		mSubTabOffBtnAry = new LUITabButton[index];
		
		for(int i=1;i<index;i++)
		{
			
			View labelView = ((LayoutInflater) this.getContext()
					.getSystemService(const_.S4(9432))).inflate(R.layout.screensubview_common_news_setting_sublabel, null);
			
			LUILabel label= (LUILabel) labelView.findViewById(R.id.screensubview_common_news_setting_sub_label);
			ViewUtil.setTextSizeScaled(label, 20);
			label.setTextColor(0xFF000000);
			label.setText(mSelectorArryName.get(i));
			ViewUtil.setTextSize(label, 16);
			
			mSubTabAry[i] = (LUITab) labelView.findViewById(R.id.screensubview_common_news_setting_sub_tab);
			ViewUtil.setMargins(mSubTabAry[i], 0, 20, 3, 3);
			mSubTabAry[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.common_radio_btn_bg));
			// The listener is attached before settingOptionBtn checks a button at the end of this
			// pass, so that first check may reach onCheckedChanged. By then this row's slots in
			// the arrays are already filled.
			mSubTabAry[i].setOnCheckedChangeListener(this);
			
			mSubTabOnBtnAry[i] = (LUITabButton) labelView.findViewById(R.id.screensubview_common_news_setting_tsub_tabbtn_on);
			ViewUtil.setMargins(mSubTabOnBtnAry[i], 2, 1, 0, 0);
			mSubTabOnBtnAry[i].setBackgroundDrawable(StateDrawableFactory.createSelector(37));
			mSubTabOnBtnAry[i].setTextColor(0xFF5A5A87);
			mSubTabOnBtnAry[i].setText(const_.S4(9433));
			
			mSubTabOffBtnAry[i] = (LUITabButton) labelView.findViewById(R.id.screensubview_common_news_setting_sub_tabbtn_off);
			ViewUtil.setMargins(mSubTabOffBtnAry[i], 5, 2, 0, 0);
			mSubTabOffBtnAry[i].setBackgroundDrawable(getResources().getDrawable(
					R.drawable.common_radio_btn_off));
			mSubTabOffBtnAry[i].setTextColor(0xFF888888);
			mSubTabOffBtnAry[i].setText(const_.S4(9434));
			
			View bottomline = labelView.findViewById(R.id.screensubview_common_news_setting_sub_bottomline);
			bottomline.setBackgroundColor(0xFFAAAAAA);
			FrameLayout.LayoutParams paramLabelView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenScale.toScaledY(36));
			labelView.setLayoutParams(paramLabelView);
			
			mListLayout.addView(labelView);
			
			// Ids follow the base-plus-row-index scheme: row 2 gets 1002, 1102 and 1202.
			mSubTabAry[i].setId(SETTING_TAP+i);
			mSubTabOnBtnAry[i].setId(SETTING_ONBTN+i);
			mSubTabOffBtnAry[i].setId(SETTING_OFFBTN+i);
			
			SubLabelTab indexTap = new SubLabelTab(mSubTabAry[i].getId(), mSubTabOnBtnAry[i].getId(), mSubTabOffBtnAry[i].getId());
			mSubLableViewArry.add(indexTap);
			
			settingOptionBtn(mSubTabAry[i],mSubTabOnBtnAry[i],mSubTabOffBtnAry[i],i);
			
		}
	}
	
	/**
	 * Checks the on or the off button of row i according to mSelectorArrySwith[i] and gives that
	 * button the 'on' background. The other button keeps its inflated look.
	 */
	private void settingOptionBtn(LUITab _tap,LUITabButton _onBtn,LUITabButton _offBtn,int i)
	{
		if(mSelectorArrySwith[i])
		{
			_onBtn.setChecked(true);
			_onBtn.setBackgroundResource(R.drawable.common_radio_btn_on);
		}
		else
		{
			_offBtn.setChecked(true);
			_offBtn.setBackgroundResource(R.drawable.common_radio_btn_on);
		}
	}
	
	/**
	 * Shows row _idx as on. Row 0 acts as a master switch and also checks the on button of every
	 * row from 1 up. Other rows change only themselves and leave row 0 as it was. The null checks
	 * cover calls made before setview has created the arrays, when only row 0 exists.
	 */
	private void buttonTopOn(int _idx)
	{
		if(_idx == 0)
		{
			if(mSubTabOnBtn!= null && mSubTabOffBtn != null)
			{
				mSubTabOnBtn.setBackgroundResource(R.drawable.common_radio_btn_on);
				mSubTabOnBtn.setTextColor(0xFF5A5A87);
				mSubTabOffBtn.setBackgroundResource(R.drawable.common_radio_btn_off);
				mSubTabOffBtn.setTextColor(0xFF888888);
			}
			
			if(mSubTabOnBtnAry != null && mSubTabOffBtnAry != null)
			{
				// Starts at 1 because slot 0 of the arrays is empty.
				for(int j=1;j<mSubTabOnBtnAry.length;j++)
				{
					mSubTabOnBtnAry[j].setChecked(true);
					mSubTabOnBtnAry[j].setBackgroundResource(R.drawable.common_radio_btn_on);
					mSubTabOnBtnAry[j].setTextColor(0xFF5A5A87);
					mSubTabOffBtnAry[j].setChecked(false);
					mSubTabOffBtnAry[j].setBackgroundResource(R.drawable.common_radio_btn_off);
					mSubTabOffBtnAry[j].setTextColor(0xFF888888);	
				}
			}
			return;
		}
		
		if(mSubTabOnBtnAry != null && mSubTabOffBtnAry != null)
		{
			mSubTabOnBtnAry[_idx].setChecked(true);
			mSubTabOnBtnAry[_idx].setBackgroundResource(R.drawable.common_radio_btn_on);
			mSubTabOnBtnAry[_idx].setTextColor(0xFF5A5A87);
			mSubTabOffBtnAry[_idx].setChecked(false);
			mSubTabOffBtnAry[_idx].setBackgroundResource(R.drawable.common_radio_btn_off);
			mSubTabOffBtnAry[_idx].setTextColor(0xFF888888);	
		}
	}
	
	/**
	 * Mirror of buttonTopOn: shows row _idx as off, and for row 0 turns every other row off too.
	 */
	private void buttonTopOff(int _idx) {
		if (_idx == 0) {
			if (mSubTabOnBtn != null && mSubTabOffBtn != null) {
				mSubTabOnBtn.setBackgroundResource(R.drawable.common_radio_btn_off);
				mSubTabOnBtn.setTextColor(0xFF888888);
				mSubTabOffBtn.setBackgroundResource(R.drawable.common_radio_btn_on);
				mSubTabOffBtn.setTextColor(0xFF5A5A87);
			}

			if (mSubTabOnBtnAry != null && mSubTabOffBtnAry != null) {
				for (int j = 1; j < mSubTabOnBtnAry.length; j++) {
					mSubTabOnBtnAry[j].setChecked(false);
					mSubTabOnBtnAry[j]
							.setBackgroundResource(R.drawable.common_radio_btn_off);
					mSubTabOnBtnAry[j].setTextColor(0xFF888888);
					mSubTabOffBtnAry[j].setChecked(true);
					mSubTabOffBtnAry[j]
							.setBackgroundResource(R.drawable.common_radio_btn_on);
					mSubTabOffBtnAry[j].setTextColor(0xFF5A5A87);
				}
			}
			return;
		}

		if (mSubTabOnBtnAry != null && mSubTabOffBtnAry != null) {
			mSubTabOnBtnAry[_idx].setChecked(false);
			mSubTabOnBtnAry[_idx]
					.setBackgroundResource(R.drawable.common_radio_btn_off);
			mSubTabOnBtnAry[_idx].setTextColor(0xFF888888);
			mSubTabOffBtnAry[_idx].setChecked(true);
			mSubTabOffBtnAry[_idx]
					.setBackgroundResource(R.drawable.common_radio_btn_on);
			mSubTabOffBtnAry[_idx].setTextColor(0xFF5A5A87);
		}
	}

	/**
	 * Reads each row's checked button, saves the result, then reports to the listener. A row
	 * counts as on only when its group's checked id equals its on button's id, so a row with
	 * nothing checked is saved as off. On the X path nothing is written and only the listener is
	 * called.
	 */
	private void buttonOK(boolean _isSave)
	{
		if(_isSave)
		{
			if(mbFromJonghabNews)
			{
				for(int i=0;i<mSelectorArryName.size();i++)
				{
					// Each entry is replaced by a new NewsPublisher with the same id and name and
					// the switch state taken from the popup.
					SettingsStore.NewsPublisher publisher = new SettingsStore.NewsPublisher();
					if(i==0)
					{
						if(mSubTab.getCheckedRadioButtonId() == mSubTabOnBtn.getId())
						{
							publisher.set(App.getInstance().getGlobalData().publishers.get(i).getPublisherId(), App.getInstance().getGlobalData().publishers.get(i).getPublisherName(), true);
						}
						else
						{
							publisher.set(App.getInstance().getGlobalData().publishers.get(i).getPublisherId(), App.getInstance().getGlobalData().publishers.get(i).getPublisherName(), false);
						}
						App.getInstance().getGlobalData().publishers.set(i, publisher);
					}
					else
					{
						if(mSubTabAry[i].getCheckedRadioButtonId() == mSubTabOnBtnAry[i].getId())
						{
							publisher.set(App.getInstance().getGlobalData().publishers.get(i).getPublisherId(), App.getInstance().getGlobalData().publishers.get(i).getPublisherName(), true);
						}
						else
						{
							publisher.set(App.getInstance().getGlobalData().publishers.get(i).getPublisherId(), App.getInstance().getGlobalData().publishers.get(i).getPublisherName(), false);
						}
						App.getInstance().getGlobalData().publishers.set(i, publisher);
					}

				}

				// Persisted once, after the whole list has been updated.
				App.getInstance().getGlobalData().saveConfig(3, null);
				
				Theme_S_InfoView_Container.getInfoView_NewsJisu().newsSettingOK();//지수리스트 새로고치기.
				
			}
			else
			{
				// Each row's string is written into publisherFlags at that row's index. The index
				// must already exist, because List.set does not grow the list.
				String onStr = const_.S4(9429);
				String offStr = const_.S4(9430);
						
				for(int i=0;i<mSelectorArryName.size();i++)
				{
					if(i==0)
					{
						if(mSubTab.getCheckedRadioButtonId() == mSubTabOnBtn.getId())
						{
							App.getInstance().getGlobalData().publisherFlags.set(i, onStr);
						}
						else
						{
							App.getInstance().getGlobalData().publisherFlags.set(i, offStr);
						}
					}
					else
					{
						if(mSubTabAry[i].getCheckedRadioButtonId() == mSubTabOnBtnAry[i].getId())
						{
							App.getInstance().getGlobalData().publisherFlags.set(i, onStr);
						}
						else
						{
							App.getInstance().getGlobalData().publisherFlags.set(i, offStr);
						}
					}

				}
				
				// Saved under the same key and view index that makePressArray loaded from.
				App.getInstance().getGlobalData().savePublisherSetting(9, mViewIndex, null);
				
			}
		}
		
		
		// Called on both paths with the save flag.
		mlisterner.settingOK(_isSave);
	}
	

	
	@Override
	public void onView() {
		super.onView();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int tab = group.getId()-SETTING_TAP;
		if(tab < 100)
		{
			if(checkedId-SETTING_ONBTN >= 100)
			{
				buttonTopOff(tab);
				return;
			}
			buttonTopOn(tab);
		}
		
	}

}
