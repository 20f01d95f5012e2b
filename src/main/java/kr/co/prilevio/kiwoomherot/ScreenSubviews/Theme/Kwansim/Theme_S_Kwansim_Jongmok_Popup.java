/*
 * Shows and edits the stocks of one interest group in a themed popup list, in either the new
 * format (mCurJongmokListNew) or the legacy one (mCurJongmokList), chosen by App.mNewGwansim.
 * Every constructor ends in loadSubView, which inflates the layout and then runs initMember,
 * initLayout and initViewController in that order, because the cell list must exist before the
 * controller fills it and attaches the adapter. Each change to the data (a search result, a drag
 * drop, a delete, an append or a full reload) edits the data list and mListItem together,
 * renumbers cells with resetListIndex, and then notifies the adapter. mDeleteEnabledCell holds the
 * index of the single row in delete mode, or -1 when there is none.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.Kwansim;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvinix.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUITouchInterceptor;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITouchInterceptor;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Kwansim.S_Kwansim_Jongmok_Popup_Base;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIGlobal;
import kr.co.prilevio.kiwoomherot.manager.GwansimManager;
import kr.co.prilevio.kiwoomherot.manager.GwansimManager.GSJongmok;
import kr.co.prilevio.kiwoomherot.manager.KwansimManager;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

/**
 * Themed popup whose rows are prebuilt cell views kept in step, index by index, with the active
 * data list of the base class.
 */
public class Theme_S_Kwansim_Jongmok_Popup extends S_Kwansim_Jongmok_Popup_Base {
	/**
	 * One cell per data entry; cell i shows entry i, and the adapter hands these cells straight to
	 * the list view instead of inflating rows.
	 */
	public ArrayList<Theme_S_Kwansim_Jongmok_Popup_Cell> mListItem;
	/**
	 * Total height weight shared by the list and the area below it; changeListViewWeight gives the
	 * list whatever is left.
	 */
	public final float LIST_VIEW_WEIGHT = 280.f;

	/**
	 * Every constructor forwards to the base class and then builds the whole view tree through
	 * loadSubView.
	 */
	public Theme_S_Kwansim_Jongmok_Popup(Context context) {
		super(context);
		loadSubView();
	}

	public Theme_S_Kwansim_Jongmok_Popup(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		loadSubView();
	}

	public Theme_S_Kwansim_Jongmok_Popup(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadSubView();
	}

	/**
	 * Variant that passes the stock-name lookup listener to the base class before the views are
	 * built.
	 */
	public Theme_S_Kwansim_Jongmok_Popup(Context context, OnGetKwansimJongmokNameFromListListener getJongmokNameListener) {
		super(context, getJongmokNameListener);
		loadSubView();
	}
	
	/**
	 * Receives the stock code picked in the search screen opened by addJongmokReq and inserts it
	 * at the top. For example, with cells at 0, 1 and 2, the new cell takes index 0 and the old
	 * ones are renumbered 1, 2 and 3; a delete-mode index of 1 becomes 2 so it still points at the
	 * same cell.
	 */
	public Handler selecedJomgmokHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
            // msg.obj must be a String code; any other payload fails the cast.
            String jongmok = (String) msg.obj;
            String name = getJongmokName(jongmok);
			if (App.mNewGwansim) {
				// A freshly added new-format entry starts with bookmark '0', an empty color, a
				// count of 0 and an empty memo.
				mCurJongmokListNew.add(0, new GwanJongInfo(name,jongmok,'0',"",0, ""));
			}
			else {
				mCurJongmokList.add(0, new KwanJongInfo(getJongmokName(jongmok),jongmok));
			}

			// The cell is created with index 0 because it goes in front of all existing cells.
			Theme_S_Kwansim_Jongmok_Popup_Cell cell = new Theme_S_Kwansim_Jongmok_Popup_Cell(getContext(), 0);
			cell.setOnJongmokListItemCellListener(Theme_S_Kwansim_Jongmok_Popup.this);
			if (App.mNewGwansim) {
				cell.setJongmokLabel(name);
			}
			else {
				cell.setJongmokLabel(mCurJongmokList.get(0).getName());
			}
			mListItem.add(0, cell);
			// The loop starts at 1 because the inserted cell already carries index 0 and every
			// other cell moved down by one.
			for (int i = 1; i < mListItem.size(); i++)
				mListItem.get(i).resetListIndex(i);
			// Keeps the delete-mode marker on the same row after the shift; -1 stays -1.
			if (mDeleteEnabledCell >= 0)
				mDeleteEnabledCell++;
			
			((KwansimListAdapter)mkwansimListView.getAdapter()).notifyDataSetChanged();
		}
	};

	@Override
	public void addJongmokReq() {
		// Opens the stock search and hands it selecedJomgmokHandler, so the chosen code comes back
		// as a message to that handler.
		App.getInstance().getMainStartActivity().getTTSUIMainFrameWnd().m_viewScreenSubView.showJongmokSearch(selecedJomgmokHandler, 1);
	}
	
	/**
	 * The list weight is the remainder of LIST_VIEW_WEIGHT; for example, a weight of 30 below it
	 * leaves 250 for the list.
	 */
	public void changeListViewWeight(float _weight) {
		ViewUtil.setHeightWeight(mkwansimListView, LIST_VIEW_WEIGHT - _weight);
	}

	@Override
	public void initLayout() {
		// The base layout runs first, and the sizes and theme resources are then applied on top of
		// it.
		super.initLayout();

		ThemeManager themeMgr = App.getInstance().getThemeManager();
		
		{ // DB(KwansimJongmokPopup)
			LinearLayout db = (LinearLayout) mContentView.findViewById(R.id.db_kwansim_jongmok_popup);
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) db.getLayoutParams();

			// Design-unit margins are converted to device pixels through ScreenScale, so the popup
			// keeps its proportions on every screen.
			layoutParams.leftMargin = ScreenScale.toScaledX(1);
			layoutParams.rightMargin = ScreenScale.toScaledX(4);
			layoutParams.bottomMargin = ScreenScale.toScaledY(2);
		}

		{ // TitleLayout
			RelativeLayout titleLayout = (RelativeLayout) mContentView
					.findViewById(R.id.db_kwansim_jongmok_popup_title_layout);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleLayout
					.getLayoutParams();

			layoutParams.height = ScreenScale.toScaledY(40);
		}

		{ // Title Background
			View titleBg = (View) mContentView
					.findViewById(R.id.db_kwansim_jongmok_popup_title_bg);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBg.getLayoutParams();

			layoutParams.height = ScreenScale.toScaledY(27);
			// Theme resources are fetched through ThemeManager each time, so the popup follows the
			// current theme when it is built.
			titleBg.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.kwansim_popup_title_bg));
		}

		{ // Title
			LUILabel title = (LUILabel) mContentView
					.findViewById(R.id.db_kwansim_jongmok_popup_lbl_title);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title.getLayoutParams();

			layoutParams.width = ScreenScale.toScaledX(95);
			layoutParams.leftMargin = ScreenScale.toScaledX(4);
			ViewUtil.setTextSize(title, 20);
			title.setTextColor(themeMgr.getColor(Res.color.cm_lst_title_popup_text));
			// Title, cancel and done texts come from the const_.S4 string table rather than from
			// Android resources.
			title.setText(const_.S4(10250));
			title.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.kwansim_edit_title_bg));
		}

		{ // Cancel
			// The cancel, done, group-name and add views are stored in base-class fields that the
			// base class reads, so they must be assigned here.
			mBtnCancel = (LUIButton) mContentView.findViewById(R.id.db_kwansim_jongmok_popup_btn_exit);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBtnCancel.getLayoutParams();

			layoutParams.width = ScreenScale.toScaledX(56);
			layoutParams.rightMargin = ScreenScale.toScaledX(4);
			ViewUtil.setTextSize(mBtnCancel, 20);
			mBtnCancel.setTextColor(themeMgr.getColor(Res.color.cm_lst_title_popup_text));
			mBtnCancel.setText(const_.S4(10251));
			mBtnCancel.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.kwansim_edit_title_btn));
		}
		
		{ // Done
			mBtnDone = (LUIButton) mContentView.findViewById(R.id.db_kwansim_jongmok_popup_btn_done);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBtnDone.getLayoutParams();

			layoutParams.width = ScreenScale.toScaledX(56);
			layoutParams.rightMargin = ScreenScale.toScaledX(4);
			ViewUtil.setTextSize(mBtnDone, 20);
			mBtnDone.setTextColor(themeMgr.getColor(Res.color.cm_lst_title_popup_text));
			mBtnDone.setText(const_.S4(10252));
			mBtnDone.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.kwansim_edit_title_btn));
		}

		{ // BodyLayout
			LinearLayout bodyLayout = (LinearLayout) mContentView.findViewById(R.id.db_kwansim_jongmok_popup_body);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bodyLayout.getLayoutParams();

			layoutParams.height = ScreenScale.toScaledY(319);
			bodyLayout.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.kwansim_popup_body_bg));
		}

		{ // Header Background
			LinearLayout ll = (LinearLayout) mContentView.findViewById(R.id.db_kwansim_jongmok_popup_header);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll.getLayoutParams();

			layoutParams.height = ScreenScale.toScaledY(32);
			layoutParams.leftMargin = ScreenScale.toScaledX(7);
			layoutParams.rightMargin = ScreenScale.toScaledX(7);
			ll.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.kwansim_popup_header_bg));
		}

		{ // Group Name
			mGroupName = (LUILabel)mContentView.findViewById(R.id.db_kwansim_jongmok_popup_label);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)mGroupName.getLayoutParams();

			layoutParams.leftMargin = ScreenScale.toScaledX(14);
			mGroupName.setTextColor(themeMgr.getColor(Res.color.db_kwansim_popup_subtitle_text));
			ViewUtil.setTextSize(mGroupName, 20);
		}
		
		{ // Add
			mBtnAdd = (LUIButton)mContentView.findViewById(R.id.db_kwansim_jongmok_popup_add);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)mBtnAdd.getLayoutParams();

			layoutParams.width = ScreenScale.toScaledX(28);
			layoutParams.height = ScreenScale.toScaledY(27);
			layoutParams.leftMargin = ScreenScale.toScaledX(10);
			mBtnAdd.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.kwansim_add_btn));
		}

		{ // ListView
			// The list is a touch-intercepting view that supports dragging rows as well as normal
			// list behaviour.
			mkwansimListView = (SUITouchInterceptor) mContentView.findViewById(R.id.db_kwansim_jongmok_popup_listview);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mkwansimListView.getLayoutParams();

			layoutParams.height = ScreenScale.toScaledY(279);
			layoutParams.leftMargin = ScreenScale.toScaledX(7);
			layoutParams.rightMargin = ScreenScale.toScaledX(7);
			layoutParams.bottomMargin = ScreenScale.toScaledY(7);

			// A cache color hint of 0 (transparent) keeps the list from drawing a solid background
			// while it scrolls over the themed body.
			mkwansimListView.setCacheColorHint(0);
			mkwansimListView.setDivider(new ColorDrawable(themeMgr.getColor(Res.color.db_cm_popup_content_divide_line)));
			mkwansimListView.setDividerHeight(1);
			// The list weight starts out matched to the weight reported by the main stock view.
			changeListViewWeight(TTSUIGlobal.GetInstance().g_pMainFrame.m_viewScreenSubView.getJongmokView().getUAWeight());
		}
	}

	@Override
	public void initMember() {
		super.initMember();

		// Created here so initViewController, which runs after this, can append cells to it.
		mListItem = new ArrayList<Theme_S_Kwansim_Jongmok_Popup_Cell>();
	}

	@Override
	public void initViewController() {
		super.initViewController();
		// The popup's window position is passed with the content view to the list, which uses it
		// for its drag handling.
		int[] loc = new int[2];
		this.getLocationInWindow(loc);
		mkwansimListView.setParentFrame(mContentView, loc[0] ,loc[1]);

	 	// Builds one cell per entry of whichever data list is active, numbering the cells from 0.
	 	if (App.mNewGwansim) {
			int count = mCurJongmokListNew.size();
			for (int i=0; i<count; i++) {
				Theme_S_Kwansim_Jongmok_Popup_Cell cell = new Theme_S_Kwansim_Jongmok_Popup_Cell(getContext(), i);
				cell.setOnJongmokListItemCellListener(this);
				cell.setJongmokLabel(mCurJongmokListNew.get(i).getName());
				mListItem.add(cell);
			}
		}
		else {
			int count = mCurJongmokList.size();
			for (int i=0; i<count; i++) {
				Theme_S_Kwansim_Jongmok_Popup_Cell cell = new Theme_S_Kwansim_Jongmok_Popup_Cell(getContext(), i);
				cell.setOnJongmokListItemCellListener(this);
				cell.setJongmokLabel(mCurJongmokList.get(i).getName());
				mListItem.add(cell);
			}
		}

		mkwansimListView.setAdapter(new KwansimListAdapter(getContext()));
		// The scrolling cache is turned off for this list.
		mkwansimListView.setScrollingCacheEnabled(false);

		// Rows can be dragged only by the child view with this id.
		mkwansimListView.setDragger(R.id.db_kwansim_edititem_row_moveitem);
		// Moves the entry at _from to _to by shifting the entries in between by one place, in both
		// the data list and mListItem, and renumbering each shifted cell. For example, [A,B,C,D]
		// with a drop from 1 to 3 becomes [A,C,D,B]; a drop from 3 to 1 becomes [A,D,B,C].
		mkwansimListView.setDropListener(new LUITouchInterceptor.DropListener() {
			@Override
			public void drop(int _from, int _to) {
				if (App.mNewGwansim) {
					// Dropping a row where it started returns early and skips the adapter refresh.
					if (_from == _to)
						return;
					if (_from < _to) {
						// The moved entry and its cell are saved before the loop overwrites
						// position _from.
						GwanJongInfo from = mCurJongmokListNew.get(_from);
						Theme_S_Kwansim_Jongmok_Popup_Cell cell = mListItem.get(_from);
						int i = _from;
						while (i < _to)
						{
							// Pulls each next entry up one slot; the loop stops at _to, which then
							// receives the saved entry.
							mCurJongmokListNew.set(i, mCurJongmokListNew.get(i+1));
							mListItem.set(i, mListItem.get(i+1));
							mListItem.get(i).resetListIndex(i);
							i++;
						}
						mCurJongmokListNew.set(_to, from);
						mListItem.set(_to, cell);
						mListItem.get(_to).resetListIndex(_to);
					}
					else if(_from > _to) {
						GwanJongInfo from = mCurJongmokListNew.get(_from);
						Theme_S_Kwansim_Jongmok_Popup_Cell cell = mListItem.get(_from);
						int i = _from;
						while (i > _to)
						{
							// Mirror case for an upward move: each earlier entry slides down one
							// slot until _to is free.
							mCurJongmokListNew.set(i, mCurJongmokListNew.get(i-1));
							mListItem.set(i, mListItem.get(i-1));
							mListItem.get(i).resetListIndex(i);
							i--;
						}
						mCurJongmokListNew.set(_to, from);
						mListItem.set(_to, cell);
						mListItem.get(_to).resetListIndex(_to);
					}
					((KwansimListAdapter)mkwansimListView.getAdapter()).notifyDataSetChanged();
				}
				else {
					// The legacy branch repeats the same shifting on mCurJongmokList.
					if (_from == _to)
						return;
					if (_from < _to) {
						KwanJongInfo from = mCurJongmokList.get(_from);
						Theme_S_Kwansim_Jongmok_Popup_Cell cell = mListItem.get(_from);
						int i = _from;
						while (i < _to)
						{
							mCurJongmokList.set(i, mCurJongmokList.get(i+1));
							mListItem.set(i, mListItem.get(i+1));
							mListItem.get(i).resetListIndex(i);
							i++;
						}
						mCurJongmokList.set(_to, from);
						mListItem.set(_to, cell);
						mListItem.get(_to).resetListIndex(_to);
					}
					else if(_from > _to) {
						KwanJongInfo from = mCurJongmokList.get(_from);
						Theme_S_Kwansim_Jongmok_Popup_Cell cell = mListItem.get(_from);
						int i = _from;
						while (i > _to)
						{
							mCurJongmokList.set(i, mCurJongmokList.get(i-1));
							mListItem.set(i, mListItem.get(i-1));
							mListItem.get(i).resetListIndex(i);
							i--;
						}
						mCurJongmokList.set(_to, from);
						mListItem.set(_to, cell);
						mListItem.get(_to).resetListIndex(_to);
					}
					((KwansimListAdapter)mkwansimListView.getAdapter()).notifyDataSetChanged();
				}
			}
		});

		mkwansimListView.setRemoveListener(new LUITouchInterceptor.RemoveListener() {
			@Override
			public void remove(int which) {
			}
		});
	}

	@Override
	public void loadSubView() {
		super.loadSubView();
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(const_.S4(10253));
		// With attachToRoot set to true, inflate returns the root, so mContentView is this popup
		// itself and later findViewById calls search its inflated children.
		mContentView = (FrameLayout) inflater
				.inflate(R.layout.screensubview_paris_kwansim_jongmok_popup, this, true);
		// Order matters: the members must exist before the layout is sized, and the layout views
		// before the controller wires the adapter and the listeners.
		initMember();
		initLayout();
		initViewController();
	}
	
	@Override
	public void onJongmokItemTouch(int _listIdx) {
		if ((mDeleteEnabledCell >= 0) && (_listIdx != mDeleteEnabledCell)) {
			mListItem.get(mDeleteEnabledCell).resetDeleteEnableMode();
			((KwansimListAdapter)mkwansimListView.getAdapter()).notifyDataSetChanged();
			mDeleteEnabledCell = -1;
		}
	}

	@Override
	public void onJongmokDelete(int _listIdx) {
		// After the base class handles the deletion, the cells are rebuilt from the current data
		// list, so every index is renumbered from 0 in one pass instead of being shifted.
		super.onJongmokDelete(_listIdx);

		mListItem.clear();
		if (App.mNewGwansim) {
			int count = mCurJongmokListNew.size();
			for (int i=0; i<count; i++) {
				Theme_S_Kwansim_Jongmok_Popup_Cell cell = new Theme_S_Kwansim_Jongmok_Popup_Cell(getContext(), i);
				cell.setOnJongmokListItemCellListener(this);
				cell.setJongmokLabel(mCurJongmokListNew.get(i).getName());
				mListItem.add(cell);
			}
		}
		else {
			int count = mCurJongmokList.size();
			for (int i=0; i<count; i++) {
				Theme_S_Kwansim_Jongmok_Popup_Cell cell = new Theme_S_Kwansim_Jongmok_Popup_Cell(getContext(), i);
				cell.setOnJongmokListItemCellListener(this);
				cell.setJongmokLabel(mCurJongmokList.get(i).getName());
				mListItem.add(cell);
			}
		}
		// No row is left in delete mode after a deletion.
		mDeleteEnabledCell = -1;
		((KwansimListAdapter) mkwansimListView.getAdapter()).notifyDataSetChanged();
	}

	@Override
	public void onJongmokDeleteEnable(int _listIndex) {
		if (mDeleteEnabledCell < 0)
			mDeleteEnabledCell = _listIndex;
		else {
			if (_listIndex != mDeleteEnabledCell) {
				mListItem.get(mDeleteEnabledCell).resetDeleteEnableMode();
				((KwansimListAdapter)mkwansimListView.getAdapter()).notifyDataSetChanged();
			}
			mDeleteEnabledCell = _listIndex;
		}
	}

	@Override
	public void resetGroupData() {
		// The list is refreshed after the base class reloads the group data.
		super.resetGroupData();
		((KwansimListAdapter)mkwansimListView.getAdapter()).notifyDataSetChanged();
	}
		
	@Override
	public void updateJongmokList(GSJongmok gsJongmok) {
		String code = gsJongmok.getCode();
		String name = getJongmokName(code);
		char bookmark = gsJongmok.getBookMark();
		String color = gsJongmok.getBcolor();
		int emptyCount = gsJongmok.getEmptySize();
		String memo = gsJongmok.getEmptyMemo();
		
		// The displayed name is looked up from the code through getJongmokName; the other fields
		// are copied from the record.
		mCurJongmokListNew.add(new GwanJongInfo(name, code, bookmark, color, emptyCount, memo));
		Theme_S_Kwansim_Jongmok_Popup_Cell cell = new Theme_S_Kwansim_Jongmok_Popup_Cell(getContext(), mCurJongmokListNew.size() - 1);
		cell.setOnJongmokListItemCellListener(this);
		cell.setJongmokLabel(name);
		
		mListItem.add(cell);
		
		((KwansimListAdapter)mkwansimListView.getAdapter()).notifyDataSetChanged();
	}
	
	@Override
	public void updateJongmokList(String _jongmokTry) {
		mCurJongmokList.add(new KwanJongInfo(getJongmokName(_jongmokTry),
				_jongmokTry));

		Theme_S_Kwansim_Jongmok_Popup_Cell cell = new Theme_S_Kwansim_Jongmok_Popup_Cell(
				getContext(), mCurJongmokList.size() - 1);
		cell.setOnJongmokListItemCellListener(this);
		cell.setJongmokLabel(mCurJongmokList.get(mCurJongmokList.size() - 1)
				.getName());

		mListItem.add(cell);

		((KwansimListAdapter) mkwansimListView.getAdapter())
				.notifyDataSetChanged();
		}
	
	/**
	 * Replaces the list with the stocks of group 0 of the given manager. The data list is filled
	 * first and the cells second, so every cell i reads entry i.
	 */
	public void updateListUI(GwansimManager gwansimInfo) {
		if (App.mNewGwansim) {
			mCurJongmokListNew.clear();
			mListItem.clear();
			
			ArrayList<GSJongmok> groupJongmokList = gwansimInfo.getGroupInfo(0).getJongmokInfo();
			int count = groupJongmokList.size();
			
			for (int i = 0; i < count; i++) {
				String code = groupJongmokList.get(i).getCode();
				String name = getJongmokName(code);
				char bookmark = groupJongmokList.get(i).getBookMark();
				String color = groupJongmokList.get(i).getBcolor();
				int emptyCount = groupJongmokList.get(i).getEmptySize();
				String memo = groupJongmokList.get(i).getEmptyMemo();
				mCurJongmokListNew.add(new GwanJongInfo(name, code, bookmark, color, emptyCount, memo));
			}
			for (int i = 0; i < count; i++) {
				Theme_S_Kwansim_Jongmok_Popup_Cell cell = new Theme_S_Kwansim_Jongmok_Popup_Cell(getContext(), i);
				cell.setOnJongmokListItemCellListener(this);
				cell.setJongmokLabel(mCurJongmokListNew.get(i).getName());
				mListItem.add(cell);
			}
		}
		else {
			mCurJongmokList.clear();
			mListItem.clear();
			
			// The legacy group keeps only codes; the names are looked up here one by one.
			ArrayList<String> jongmokList = gwansimInfo.getGroupInfo(0).getJongmokList();
			int count = jongmokList.size();
			
			for (int i = 0; i < count; i++) {
				mCurJongmokList.add(new KwanJongInfo(getJongmokName(jongmokList
						.get(i)), jongmokList.get(i)));
			}
			for (int i = 0; i < count; i++) {
				Theme_S_Kwansim_Jongmok_Popup_Cell cell = new Theme_S_Kwansim_Jongmok_Popup_Cell(getContext(), i);
				cell.setOnJongmokListItemCellListener(this);
				cell.setJongmokLabel(mCurJongmokList.get(i).getName());
				mListItem.add(cell);
			}
		}
		
		((KwansimListAdapter) mkwansimListView.getAdapter()).notifyDataSetChanged();
	}
	
	/**
	 * Rebuilds the new-format list and its cells from the given records, with the same two-pass
	 * fill as updateListUI.
	 */
	public void updateListUINew(ArrayList<GSJongmok> jongmokList) {
		mCurJongmokListNew.clear();
		mListItem.clear();
		
		int count = jongmokList.size();
		
		for (int i = 0; i < count; i++) {
			String code = jongmokList.get(i).getCode();
			String name = getJongmokName(code);
			char bookmark = jongmokList.get(i).getBookMark();
			String color = jongmokList.get(i).getBcolor();
			int emptyCount = jongmokList.get(i).getEmptySize();
			String memo = jongmokList.get(i).getEmptyMemo();
			mCurJongmokListNew.add(new GwanJongInfo(name, code, bookmark, color, emptyCount, memo));
		}
		for (int i = 0; i < count; i++) {
			Theme_S_Kwansim_Jongmok_Popup_Cell cell = new Theme_S_Kwansim_Jongmok_Popup_Cell(getContext(), i);
			cell.setOnJongmokListItemCellListener(this);
			cell.setJongmokLabel(mCurJongmokListNew.get(i).getName());
			mListItem.add(cell);
		}
			
		((KwansimListAdapter) mkwansimListView.getAdapter()).notifyDataSetChanged();
	}

	@Override
	public void updateScreen(String[] _recvData) {
		if (App.mNewGwansim) {
			/* 새로운 관심 매니저에서 가져오기*/
			GwansimManager man = App.getInstance().getNewGwansimManager();
			int selectedIndex = man.findGroupTableIndex(man.getCurrentSelectedGroupCode());
			if (selectedIndex >= 0) {
				updateListUINew(man.getGroupList().get(selectedIndex).getJongmokInfo());
			}
			else {
				/* 선택된 그룹을 찾지 못한 경우 */
				if (mKwansimJongmokPopupListener != null)
					mKwansimJongmokPopupListener.onKwansimJongmokPopup(false);
			}
		}
		else {
			KwansimManager kwansimManager = new KwansimManager(App.getInstance().getMainStartActivity());
			kwansimManager.parseKPacket(_recvData);
			App.getInstance().getKwansimManager().modifyKwansimGroup(kwansimManager.getGroupInfo(0), kwansimManager.getLastUpdateTime());
		}

		// Expects at least two fields with a non-empty second one; a reply whose second field
		// starts with 'U' clears mIsOpened and mSelectedIndex and redraws the list.
		if (_recvData[1].charAt(0) == 'U') {
			mIsOpened = false;
			mSelectedIndex = -1;
			if (mkwansimListView != null)
				((KwansimListAdapter) mkwansimListView.getAdapter()).notifyDataSetChanged();
		}
	}
	
	/**
	 * Adapter over mListItem: positions are the item and its id, and the rows are the stored cells
	 * themselves.
	 */
	public class KwansimListAdapter extends BaseAdapter {
			public KwansimListAdapter(Context context) {
			}

			@Override
			public int getCount() {
				return mListItem.size();
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			/**
			 * Delegates to the cell, so each row decides on its own whether it can be dragged.
			 */
			public boolean canMoveItem(int _position) {
                return mListItem.get(_position).canMoveItem();
			}

			@Override
			public View getView(int _position, View _convertView, ViewGroup _parent) {
				// The stored cell is returned for any position it covers, so _convertView is used
				// only past the end of mListItem. The label is then refreshed from the matching
				// data entry.
				View v = _position < mListItem.size() ? mListItem.get(_position) : _convertView;
				if (App.mNewGwansim) {
					if (_position < mCurJongmokListNew.size()){
						((Theme_S_Kwansim_Jongmok_Popup_Cell) v).setJongmokLabel(mCurJongmokListNew.get(_position).getName());
					}
				}
				else {
					if (_position < mCurJongmokList.size())
						((Theme_S_Kwansim_Jongmok_Popup_Cell) v).setJongmokLabel(mCurJongmokList.get(_position).getName());
				}
				return v;
			}
		}
}
