/*
 * A themed popup view that lists the user's Kwansim groups and lets the user pick one, drag one to
 * a new position, or mark one for deletion, then rebuilds itself from server replies. The
 * constructor inflates the layout, then runs initMember, initLayout and initViewController in that
 * order. initViewController calls resetGroupData, which builds the cells into mListItem, the list
 * that initMember creates. The adapter hands out those prebuilt cells instead of inflating rows,
 * and the list is padded to nine rows with disabled empty cells. Replies reach updateScreen, which
 * branches on App.mNewGwansim and on the first character of the first packet field, updates the
 * matching manager, shows a result popup and rebuilds the cells.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.Kwansim;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvinix.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUITouchInterceptor;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITouchInterceptor;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Kwansim.S_Kwansim_Group_Popup_Base;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIGlobal;
import kr.co.prilevio.kiwoomherot.manager.GwansimManager;
import kr.co.prilevio.kiwoomherot.manager.KwansimManager;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class Theme_S_Kwansim_Group_Popup extends S_Kwansim_Group_Popup_Base{

	/**
	 * Each constructor ends with loadSubView, so the popup is inflated, sized and wired by the
	 * time construction returns.
	 */
	public Theme_S_Kwansim_Group_Popup(Context context) {
		super(context);
		loadSubView();
	}

	public Theme_S_Kwansim_Group_Popup(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		loadSubView();
	}
	
	public Theme_S_Kwansim_Group_Popup(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadSubView();
	}
	
	/**
	 * Created on the first showPopupConfirm call and reused after that.
	 */
	public Theme_S_Kwansim_Group_Popup_Confirm mGroupPupup;

	
	public final float LIST_VIEW_WEIGHT = 280.0f;
	
	/**
	 * The list's layout weight is 280 minus _pctJM. For example, _pctJM 40 gives a weight of 240,
	 * and passing 280 leaves a weight of zero.
	 */
	public void changeListViewWeight(float _pctJM) {
		ViewUtil.setLayoutWeight(mkwansimListView, LIST_VIEW_WEIGHT - _pctJM);
	}
	
	/**
	 * After super.changeEditMode, mEditMode is pushed to the first mGroupCount cells only, so the
	 * disabled padding cells keep their state.
	 */
	@Override
	public void changeEditMode() {
		super.changeEditMode();
		for (int i = 0; i < mGroupCount; i ++) {
			mListItem.get(i).changeMode(mEditMode);
		}
	}

	@Override
	public void initLayout() {
		super.initLayout();

		ThemeManager tm = App.getInstance().getThemeManager();

		FrameLayout.LayoutParams _cp = (FrameLayout.LayoutParams)((LinearLayout)mContentView.findViewById(R.id.db_kwansim_group_popup)).getLayoutParams();
		_cp.leftMargin		= ScreenScale.toScaledX(1);
		_cp.rightMargin		= ScreenScale.toScaledX(4);
		_cp.bottomMargin	= ScreenScale.toScaledY(2);

		LinearLayout.LayoutParams _cli;
		LUILabel lab;

		_cli = (LinearLayout.LayoutParams)((RelativeLayout)mContentView.findViewById(R.id.db_kwansim_group_popup_title_layout)).getLayoutParams();
		_cli.height = ScreenScale.toScaledY(40);

		View v = mContentView.findViewById(R.id.db_kwansim_group_popup_title_bg);
		RelativeLayout.LayoutParams _crl = (RelativeLayout.LayoutParams)v.getLayoutParams();
		_crl.height = ScreenScale.toScaledY(27);
		v.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_popup_title_bg));


		lab = (LUILabel)mContentView.findViewById(R.id.db_kwansim_group_popup_lbl_title);
		_crl = (RelativeLayout.LayoutParams)lab.getLayoutParams();
		_crl.width = ScreenScale.toScaledX(95);
		_crl.leftMargin = ScreenScale.toScaledX(4);
		ViewUtil.setTextSize(lab, 20);
		lab.setTextColor(tm.getColor(Res.color.cm_lst_title_popup_text));
		lab.setText(const_.S4(10238));
		lab.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_edit_title_bg));	



		mEditGroupBtn = (LUIButton)mContentView.findViewById(R.id.db_kwansim_group_popup_btn_edit);
		_crl = (RelativeLayout.LayoutParams)mEditGroupBtn.getLayoutParams();
		_crl.width = ScreenScale.toScaledX(56);
		_crl.rightMargin = ScreenScale.toScaledX(4);
		ViewUtil.setTextSize(mEditGroupBtn, 20);
		mEditGroupBtn.setTextColor(tm.getColor(Res.color.cm_lst_title_popup_text));
		mEditGroupBtn.setText(const_.S4(10239));
		mEditGroupBtn.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_edit_title_btn));

		mExitBtn = (LUIButton)mContentView.findViewById(R.id.db_kwansim_group_popup_btn_exit);
		_crl = (RelativeLayout.LayoutParams)mExitBtn.getLayoutParams();
		_crl.width = ScreenScale.toScaledX(56);
		_crl.rightMargin = ScreenScale.toScaledX(4);
		ViewUtil.setTextSize(mExitBtn, 20);
		mExitBtn.setTextColor(tm.getColor(Res.color.cm_lst_title_popup_text));
		mExitBtn.setText(const_.S4(10240));
		mExitBtn.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_edit_title_btn));

		LinearLayout llayout = (LinearLayout)mContentView.findViewById(R.id.db_kwansim_group_popup_body);
		LinearLayout.LayoutParams _cll = (LinearLayout.LayoutParams)llayout.getLayoutParams();
		_cll.height = ScreenScale.toScaledY(319);
		llayout.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_popup_body_bg));

		llayout = (LinearLayout)mContentView.findViewById(R.id.db_kwansim_group_popup_header);
		_cli = (LinearLayout.LayoutParams)llayout.getLayoutParams();
		_cli.height = ScreenScale.toScaledY(32);
		_cli.leftMargin = ScreenScale.toScaledX(7);
		_cli.rightMargin = ScreenScale.toScaledX(7);
		llayout.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_popup_header_bg));

		mLabJongmok = (LUILabel)mContentView.findViewById(R.id.db_kwansim_group_popup_label);
		_cli = (LinearLayout.LayoutParams)mLabJongmok.getLayoutParams();
		_cli.leftMargin = ScreenScale.toScaledX(14);
		mLabJongmok.setTextColor(tm.getColor(Res.color.db_kwansim_popup_subtitle_text));
		ViewUtil.setTextSize(mLabJongmok, 20);

		mAddBtn = (LUIButton)mContentView.findViewById(R.id.db_kwansim_group_popup_add);
		_cli = (LinearLayout.LayoutParams)mAddBtn.getLayoutParams();
		_cli.width = ScreenScale.toScaledX(28);
		_cli.height = ScreenScale.toScaledY(27);
		_cli.leftMargin = ScreenScale.toScaledX(10);
		mAddBtn.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_add_btn));

		mkwansimListView = (SUITouchInterceptor)mContentView.findViewById(R.id.db_kwansim_group_popup_listview);
		_cli = (LinearLayout.LayoutParams)mkwansimListView.getLayoutParams();
		// The list height is the body height of 319 minus 40, in unscaled units.
		_cli.height = ScreenScale.toScaledY(319-40);
		_cli.leftMargin = ScreenScale.toScaledX(7);
		_cli.rightMargin = ScreenScale.toScaledX(7);
		_cli.bottomMargin = ScreenScale.toScaledY(7);

		// A zero cache color hint keeps the themed background visible while the list scrolls.
		mkwansimListView.setCacheColorHint(0);
		mkwansimListView.setDivider(new ColorDrawable(tm.getColor(Res.color.db_cm_popup_content_divide_line)));
		mkwansimListView.setDividerHeight(1);

		// The starting weight comes from the main frame's jongmok view, so the list is sized
		// against that view's current weight.
		changeListViewWeight(TTSUIGlobal.GetInstance().g_pMainFrame.m_viewScreenSubView.getJongmokView().getUAWeight());
	}
	/**
	 * The count is mListItem.size(), so it includes the padding cells. Items and ids are simply
	 * the positions.
	 */
	public class KwansimListAdapter extends BaseAdapter {
		public KwansimListAdapter(Context mainContext) {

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
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The stored cell is returned. Its label and mode are set again only for real groups,
			// so after a reorder of mGroupData, notifyDataSetChanged shows the new names in the
			// same cells.
			Theme_S_Kwansim_Group_Popup_Cell itemView = null;
			if (position < mListItem.size()) {
				itemView = mListItem.get(position);
			} else {
				itemView = (Theme_S_Kwansim_Group_Popup_Cell)convertView;
			}
			if (position < mGroupCount) {
				itemView.setGroupLabel(mGroupData.get(position));
				itemView.changeMode(mEditMode);
			}
			return itemView;
		}
	}
	@Override
	public void initViewController() {
		super.initViewController();

		// The popup's window coordinates are passed to the list together with mContentView.
		int[] posFrame = new int[2];
		getLocationInWindow(posFrame);
		mkwansimListView.setParentFrame(mContentView, posFrame[0], posFrame[1]);

		// The cells must exist before setAdapter, so that the adapter's first getCount sees them.
		resetGroupData();

		mkwansimListView.setOnItemClickListener (new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView <?> parent, View view, int position, long id) {
				// Taps on padding rows (position >= mGroupCount) are ignored, and so are taps made
				// in edit mode.
				if (position < mGroupCount) {
					if (!mEditMode && mKwansimGroupPopupListener != null) {
						mKwansimGroupPopupListener.onKwansimGroupPopupSelected(view, mGroupData.get(position), mGroupCount);
					}
				}
			}
		});
		
		mkwansimListView.setAdapter(new KwansimListAdapter(getContext()));
		// Drag reordering is wired only when App.mNewGwansim is set.
		if (App.mNewGwansim) {
			mkwansimListView.setScrollingCacheEnabled(false);
			mkwansimListView.setDragger(-1);
			mkwansimListView.setDropListener(new LUITouchInterceptor.DropListener() {
				@Override
				public void drop(int from, int to) {
					// The drop target is clamped to the last group. With 5 groups, dropping on
					// padding row 7 gives to = 4.
					if (mNewGwanSimManager.getGGroupCount() <= to)
						to = mNewGwanSimManager.getGGroupCount() - 1;
					m_FromIndex = from;
					m_ToIndex = to;
					// The moved name is rotated into place. From 1 to 3 in [A,B,C,D,E], the names
					// in between shift left and the result is [A,C,D,B,E]. When from > to, they
					// shift right instead. When from == to, the list is left as it is.
					if (from < to) {
						String temp = mGroupData.get(from);
						for (int i = from; i < to; i++) {
							mGroupData.set(i, mGroupData.get(i + 1));
						}
						mGroupData.set(to, temp);
					} else if (from > to) {
						String temp = mGroupData.get(from);
						for (int i = from; i > to; i--) {
							mGroupData.set(i, mGroupData.get(i - 1));
						}
						mGroupData.set(to, temp);
					}
					// The local list is already reordered, and the move request then goes out with
					// the original from and to indices. mIsRenew is set to record that the order
					// changed.
					mNewGwanSimManager.QueryGroupMove(m_FromIndex, m_ToIndex);
					mIsRenew = true;
					((KwansimListAdapter) mkwansimListView.getAdapter()).notifyDataSetChanged();
				}
			});
		}
		mkwansimListView.setRemoveListener(new LUITouchInterceptor.RemoveListener() {
			@Override
			public void remove(int which) {

			}
		});
	}

	@Override
	public void loadSubView() {
		super.loadSubView();
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(const_.S4(10241));
		mContentView = (FrameLayout) inflater.inflate(R.layout.screensubview_kwansim_group_popup, this, true);
		initMember();
		initLayout();
		initViewController();
	}


	/**
	 * Cells owned by this popup. The first mGroupCount hold groups and the rest are disabled
	 * padding. The list is cleared and rebuilt on every resetGroupData.
	 */
	public ArrayList<Theme_S_Kwansim_Group_Popup_Cell> mListItem;


	@Override
	public void initMember() {
		super.initMember();
		mListItem = new ArrayList<Theme_S_Kwansim_Group_Popup_Cell>();
	}


	/**
	 * Reloads group data through the base class, then rebuilds every cell. While mListItem is null,
	 * as before initMember, only the data is refreshed.
	 */
	public void resetGroupData() {
		super.getGroupData();

		if (mListItem == null)

			return;
		mListItem.clear();
		int i;
		for (i = 0; i < mGroupCount; i++) {
			// Each real cell is given its group name and its list index i, and reports back to
			// this popup through its listener.
			Theme_S_Kwansim_Group_Popup_Cell item = new Theme_S_Kwansim_Group_Popup_Cell(getContext(), mGroupData.get(i), i);
			item.setOnKSGroupCellListener(this);
			mListItem.add(item);
		}

		// fill the list up to 9 rows with disabled empty cells
		if (mGroupCount < 9)
		{
			// i carries on from mGroupCount. With 6 groups, padding cells go at 6, 7 and 8; with 9
			// or more groups, no padding is added.
			for (; i < 9; i++)
			{
				Theme_S_Kwansim_Group_Popup_Cell item = new Theme_S_Kwansim_Group_Popup_Cell(getContext(), "", i);
				item.setDisable();
				mListItem.add(item);
			}
		}

	}

	@Override
	public void showPopupConfirm(int type, String groupName)
	{
		// The confirm popup is built once, but its listener is reassigned before every onShow.
		if(mGroupPupup == null){
			mGroupPupup = new Theme_S_Kwansim_Group_Popup_Confirm(getContext(), null);
		}
		
		mGroupPupup.setS_Kwansim_Group_Popup_ConfirmListener(this);
		mGroupPupup.onShow(type, groupName);
	}




	@Override
	public void onJongmokItemTouch(int _listIdx)
	{
		// mDeleteEnabledCell is -1 when no cell is delete-enabled. Touching a different row resets
		// that cell and clears the index; touching the same row keeps it.
		if (mDeleteEnabledCell >= 0)
		{
			if (_listIdx != mDeleteEnabledCell)
			{
				mListItem.get(mDeleteEnabledCell).resetDeleteEnableMode();
				((KwansimListAdapter)mkwansimListView.getAdapter()).notifyDataSetChanged();
				mDeleteEnabledCell = -1;
			}
		}
	}



	@Override
	public void onKSGroupDeleteEnable(String _grpName, int _listIndex)
	{
		// Only one cell is delete-enabled at a time: the previous cell is reset before the new
		// index is recorded. When the same index comes back, it is simply recorded again.
		if (mDeleteEnabledCell >= 0)
		{
			if (_listIndex != mDeleteEnabledCell)
			{
				mListItem.get(mDeleteEnabledCell).resetDeleteEnableMode();
				((KwansimListAdapter)mkwansimListView.getAdapter()).notifyDataSetChanged();
			}			
		}

		mDeleteEnabledCell = _listIndex;
	}

	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
	}


	@Override
	public void updateScreen(String[] _recvData) {
		if (_recvData != null)
		{
			if (App.mNewGwansim) {
				GwansimManager logic = new GwansimManager(App.getInstance().getMainStartActivity());
				logic.parseKPacket(_recvData);

				// The first character of the first field picks the operation: A adds a group, D
				// deletes, R renames and M moves. Each case parses the reply into a fresh
				// GwansimManager first.
				if (_recvData[0].charAt(0) == 'A') {
					mNewGwanSimManager.addGwansimGroupTable(logic.getGroupTableInfo(0), logic.getLastUpdateTime());
					mNewGwanSimManager.createGSGroup(logic.getGroupTableInfo(0).getGroupCode());

					SUIPopup dialog = new SUIPopup(getContext());
					String msg = const_.S4(10245) + logic.getGroupTableInfo(0).getGroupName() + const_.S4(10244);
					dialog.initPopup(1, this, null, msg);
					dialog.show();
				} else if (_recvData[0].charAt(0) == 'D') {
					// The name is read before setGroupListData changes the table at
					// mIndexToModify, so the message names the group as it was before the change.
					String name = mNewGwanSimManager.getGroupTable().get(mIndexToModify).getGroupName();
					mNewGwanSimManager.setGroupListData(logic, mIndexToModify);

					for (int i = 0; i < logic.getGGroupCount(); i++) {
						mNewGwanSimManager.modifyGwansimGroupTable(logic.getGroupTableInfo(i), logic.getLastUpdateTime());
					}
					// After the table changes, the selected group code is looked up again. If it
					// is gone, the selection falls back to index 0, and the resulting index is
					// copied into the global data.
					int index = mNewGwanSimManager.findGroupTableIndex(mNewGwanSimManager.getCurrentSelectedGroupCode());
					if (index < 0) {
						mNewGwanSimManager.setCurrentSelectedIndex(0);
					} else {
						mNewGwanSimManager.setCurrentSelectedIndex(index);
					}
					App.getInstance().getGlobalData().setGwansimGroupIdx(mNewGwanSimManager.getCurrentSelectedIndex());

					SUIPopup dialog = new SUIPopup(getContext());
					String msg = const_.S4(10245) + name + const_.S4(10243);
					dialog.initPopup(1, this, null, msg);
					dialog.show();
				} else if (_recvData[0].charAt(0) == 'R') {
					mNewGwanSimManager.renameGwansimGroupTable(logic.getGroupTableInfo(0), logic.getLastUpdateTime());

					SUIPopup dialog = new SUIPopup(getContext());
					String msg = const_.S4(10245) + logic.getGroupTableInfo(0).getGroupName() + const_.S4(10242);
					dialog.initPopup(1, this, null, msg);
					dialog.show();
				} else if (_recvData[0].charAt(0) == 'M') {
					mNewGwanSimManager.moveGwansimGroupTable(logic);
					String cur = mNewGwanSimManager.getCurrentSelectedGroupCode();
					int index = mNewGwanSimManager.findGroupTableIndex(cur);
					if (index < 0) {
						// In the move case, a group that is no longer found also resets the
						// selected group code, not just the index.
						mNewGwanSimManager.setCurrentSelectedGroupCode(0);
						mNewGwanSimManager.setCurrentSelectedIndex(0);
					} else {
						mNewGwanSimManager.setCurrentSelectedIndex(index);
					}
					App.getInstance().getGlobalData().setGwansimGroupIdx(mNewGwanSimManager.getCurrentSelectedIndex());

					SUIPopup dialog = new SUIPopup(getContext());
					String msg = const_.S4(10246);
					dialog.initPopup(1, this, null, msg);
					dialog.show();
				}
			} else {
				// The older path uses KwansimManager, and there 'N' marks a new group. It has no
				// move case.
				KwansimManager logic = new KwansimManager(App.getInstance().getMainStartActivity());
				logic.parseKPacket(_recvData);

				SUIPopup dialog;
				String msg;
				if (_recvData[0].charAt(0) == 'N') {
					mKwanSimManager.addKwansimGroup(logic.getGroupInfo(0), logic.getLastUpdateTime());

					dialog = new SUIPopup(getContext());
					msg = const_.S4(10245) + logic.getGroupInfo(0).getGroupName() + const_.S4(10244);
					dialog.initPopup(1, this, null, msg);
					dialog.show();
				} else if (_recvData[0].charAt(0) == 'D') {
					mKwanSimManager.removeKwansimGroup(logic.getGroupInfo(0).getGroupCode(), logic.getLastUpdateTime());
					((KwansimListAdapter)mkwansimListView.getAdapter()).notifyDataSetChanged();
					dialog = new SUIPopup(getContext());
					msg = const_.S4(10245) + logic.getGroupInfo(0).getGroupName() + const_.S4(10243);
					dialog.initPopup(1, this, null, msg);
					dialog.show();
				} else if (_recvData[0].charAt(0) == 'R') {
					mKwanSimManager.modifyKwansimGroup(logic.getGroupInfo(0), logic.getLastUpdateTime());

					dialog = new SUIPopup(getContext());
					msg = const_.S4(10245) + logic.getGroupInfo(0).getGroupName() + const_.S4(10242);
					dialog.initPopup(1, this, null, msg);
					dialog.show();
				}
			}
			
			((KwansimListAdapter)mkwansimListView.getAdapter()).notifyDataSetChanged();
		}
		
		// This runs for every reply, null included, so the cells always match the managers'
		// current group data.
		resetGroupData();
		mDeleteEnabledCell = -1;
	}
}
