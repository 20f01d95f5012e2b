/*
 * Builds a themed screen that lists the items of one selected group and keeps the list in step
 * with group changes and realtime data. loadSubviews inflates the layout and then runs initMember,
 * initLayout and initViewController in that order, because the later steps use views the earlier
 * ones look up. Group changes arrive from a handler registered with the app's global notifier,
 * from the two popup listener callbacks and from groupSelected, and each path ends in
 * sendJongList, which either sets a fixed button label or falls back to updateScreen. onDataEvent
 * passes accepted realtime packets to mKwansimADT and signals m_RealDataTimer, whose listener
 * callback redraws the table. Every manager access branches on App.mNewGwansim to choose
 * mNewGwansimManager or mKwansimManager.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.Kwansim;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.telvolin.datamanager.MTSChartView;
import com.telvolin.datamanager.MTSRealtimePacket;
import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIImageView;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUICheckButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIComboButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIScrollTable;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Kwansim.S_Kwansim_Base;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewSize;
import kr.co.prilevio.kiwoomherot.manager.GwansimManager;
import kr.co.prilevio.kiwoomherot.manager.KwansimManager;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;
import kr.co.prilevio.kiwoomherot.util.RealDataTimer;

import unnamed.RefreshableTableData;
import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class Theme_S_Kwansim extends S_Kwansim_Base implements S_Kwansim_Base.OnKwansimPopupListener, RealDataTimer.OnRealDataTimerListener {

    /**
     * Null until showPopupKwansimGroupEdit creates it; onKwansimGroupPopupSelected removes it from
     * the view tree and sets it back to null.
     */
    public Theme_S_Kwansim_Group_Popup mGroupEdit;

    public SUIComboButton mGroupEditButton;

    /**
     * Non-null only while the item popup is open. A 1020 message that arrives while it is set is
     * deferred through mIsJongmokChanged instead of requesting the list at once.
     */
    public Theme_S_Kwansim_Jongmok_Popup mJongmokEdit;

    /**
     * Chooses between the two column sets, and onDataEvent uses its state to accept or drop
     * realtime packets by GIDC.
     */
    public SUICheckButton mYesangButton;

    /**
     * Created in loadSubviews only after initViewController has run. unLoadSubViews passes it
     * realtime event 1, while each accepted packet passes event 0.
     */
    public RealDataTimer m_RealDataTimer;

    /**
     * Table weight read from the layout at the end of initLayout. changeViewWeight always starts
     * from this base, so repeated expand calls do not pile up subtractions.
     */
    public float m_fTableWeight = 0;

    /**
     * Set by message 1020 while the item popup is open, and cleared once onKwansimJongmokPopup
     * re-requests the list on a cancel.
     */
    public boolean mIsJongmokChanged;

    public Theme_S_Kwansim(Context context) {
        super(context);
    }

    public Theme_S_Kwansim(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Theme_S_Kwansim(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * eFlag is ignored; activation only re-runs setDC.
     */
    public void OnActivate(int eFlag) {
        setDC();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void initLayout(View _v) {
        super.initLayout(_v);

        ThemeManager tm = App.getInstance().getThemeManager();

        LinearLayout linear = (LinearLayout) _v.findViewById(R.id.screensubview_kwansim_viewtype_normal);
        linear.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_bg));

        LinearLayout layout = (LinearLayout) _v.findViewById(R.id.screensubview_paris_kwansim_top);
        // The title background is replaced only when the chart theme style is 0; any other style
        // keeps the background from the layout.
        if (MTSChartView.getThemeChartStyle() == 0) {
            layout.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_edit_title_bg));
        }
        // The layout params are changed in place without setLayoutParams. This step runs during
        // loadSubviews, before the view is first laid out.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout.getLayoutParams();
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        lp.topMargin = 0;
        lp.bottomMargin = 0;

        mYesangButton = (SUICheckButton) _v.findViewById(R.id.screensubview_paris_kwansim_yesangBtn);
        lp = (LinearLayout.LayoutParams) mYesangButton.getLayoutParams();
        // Widths and margins are design values that ScreenScale.toScaledX converts to device
        // pixels, so 59 here becomes the scaled width of the button.
        lp.width = ScreenScale.toScaledX(59);
        lp.leftMargin = ScreenScale.toScaledX(1);
        mYesangButton.initControlWithStyle(1);
        ViewUtil.setMargins(mYesangButton, 2, 0, 7, 4);

        mExpandBtn = (LUIImageView) _v.findViewById(R.id.screensubview_paris_kwansim_expandBtn);
        lp = (LinearLayout.LayoutParams) mExpandBtn.getLayoutParams();
        lp.width = ScreenScale.toScaledX(34);
        lp.leftMargin = ScreenScale.toScaledX(2);
        mExpandBtn.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_expand_btn_up));
        ViewUtil.setMargins(mExpandBtn, 2, 5, 7, 4);

        mGroupEditButton = (SUIComboButton) _v.findViewById(R.id.screensubview_paris_kwansim_groupEditBtn);
        lp = (LinearLayout.LayoutParams) mGroupEditButton.getLayoutParams();
        lp.width = ScreenScale.toScaledX(232);
        lp.leftMargin = ScreenScale.toScaledX(2);
        mGroupEditButton.setTextColor(tm.getColor(Res.color.cm_boxbtn_text));
        ViewUtil.setMargins(mGroupEditButton, 2, 0, 7, 4);

        mEditGroupItemBtn = (LUIButton) _v.findViewById(R.id.screensubview_paris_kwansim_modifyBtn);
        lp = (LinearLayout.LayoutParams) mEditGroupItemBtn.getLayoutParams();
        lp.width = ScreenScale.toScaledX(51);
        ViewUtil.setTextSize(mEditGroupItemBtn, 15);
        mEditGroupItemBtn.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_base_btn));
        mEditGroupItemBtn.setTextColor(tm.getColor(Res.color.db_kwansim_btn_edit_text));
        ViewUtil.setMargins(mEditGroupItemBtn, 5, 0, 7, 4);

        mTable = (SUIScrollTable) _v.findViewById(R.id.screensubview_paris_kwansim_table);
        lp = (LinearLayout.LayoutParams) mTable.getLayoutParams();
        lp.rightMargin = ScreenScale.toScaledMin(3);
        lp.bottomMargin = ScreenScale.toScaledMin(3);

        // Read last, after the table's margins have been set, so it holds the weight declared in
        // the layout resource.
        m_fTableWeight = ViewUtil.getLayoutWeight(mTable);
    }

    @Override
    public void initMember() {
        super.initMember();
    }

    @Override
    public void initViewController() {
        super.initViewController();

        // The buttons are used here, so this must run after initLayout has assigned them.
        mGroupEditButton.setText(const_.S4(10234));
        mGroupEditButton.setOnClickListener(this);

        mYesangButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            	// The two twelve-entry masks share columns 0 and 1. Checked shows columns 7–11
            	// under m_arrStrHeaderLabelsYesang, and unchecked shows columns 2–6 under
            	// m_arrStrHeaderLabels. Only unchecking re-requests the list.
            	if(isChecked){                		
            		mTable.setmHeaderDatas(m_arrStrHeaderLabelsYesang);
            		mTable.setRowVisible(new boolean[] { true, true, false, false, false, false, false, true, true, true, true, true });
            	} else {
            		mTable.setmHeaderDatas(m_arrStrHeaderLabels);
            		mTable.setRowVisible(new boolean[] { true, true, true, true, true, true, true, false, false, false, false, false });
            		sendJongList();
            	}
            	
            	// Only a RefreshableTableData rebuilds its rows before notifyDataSetChanged
            	// redraws the table.
            	if(mTable.getTableData() instanceof RefreshableTableData){
                    ((RefreshableTableData)mTable.getTableData()).refresh();
                }
                mTable.notifyDataSetChanged();
            }
        });

        setOnKwansimPopupListener(this);

        // The no-argument Handler binds to the looper of the thread that runs initViewController,
        // so messages are handled on that thread.
        mKwansimHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1019:
                        // Message 1019 clamps the current group to the last valid index, so with 5
                        // groups a current index of 7 becomes 4. With no groups it sets the empty
                        // label and returns without requesting a list.
                        if (App.mNewGwansim) {
                            int groupCnt = mNewGwansimManager.getGGroupCount();
                            if (groupCnt > 0) {
                                if (mCurrentGroup >= groupCnt) {
                                    mCurrentGroup = groupCnt - 1;
                                }
                            } else {
                                mGroupEditButton.setText(const_.S4(10231));
                                return;
                            }
                        } else {
                            if (mKwansimManager.mCurrentKGroupCount > 0) {
                                if (mCurrentGroup >= mKwansimManager.mCurrentKGroupCount) {
                                    mCurrentGroup = mKwansimManager.mCurrentKGroupCount - 1;
                                }
                            } else {
                                mGroupEditButton.setText(const_.S4(10231));
                                return;
                            }
                        }
                        // falls through
                    case 1007:
                        // Messages 1007 and 1019, after clamping, only request the list again.
                        sendJongList();
                        break;
                    // Message 1020 sets mNeedRefresh, so groupSelected requests the list even when
                    // the index has not changed. While the item popup is open, its own request is
                    // postponed until the popup closes.
                    case 1020:
                        if (mJongmokEdit == null) {
                            sendJongList();
                        } else {
                            mIsJongmokChanged = true;
                        }
                        mNeedRefresh = true;
                        groupSelected(mNewGwansimManager.getCurrentSelectedIndex());
                        break;
                    default:
                        break;
                }
            }
        };
        // Paired with the unregisterHandler call in unLoadSubViews.
        App.getInstance().getMainStartActivity().globalNoti.registerHandler(mKwansimHandler);

        // If the chosen manager is not yet initialized, this returns before it restores the
        // current group or sends a request. The handler registered above still lets later messages
        // request the list.
        if (App.mNewGwansim) {
            if (!mNewGwansimManager.mIsInitialled) return;
            else mCurrentGroup = mNewGwansimManager.getCurrentSelectedIndex();
        } else {
            if (!mKwansimManager.mIsInitialled) return;
            else mCurrentGroup = mKwansimManager.mCurrentSelectedKwansimGroup;
        }

        sendJongList();
    }

    @Override
    public void loadSubviews() {
        super.loadSubviews();

        LayoutInflater _flater = (LayoutInflater) getContext().getSystemService(const_.S4(10235));
        View _v = _flater.inflate(R.layout.screensubview_paris_kwansim, this, true);

        initMember();
        initLayout(_v);
        initViewController();

        // The timer is set up only after the views exist, with style 0 and this screen as its
        // listener.
        m_RealDataTimer = new RealDataTimer();
        m_RealDataTimer.setOnRealDataTimerListener(this);
        m_RealDataTimer.setStyle(0);

    }

    @Override
    public void unLoadSubViews() {
        super.unLoadSubViews();

        // After the timer is signalled, all three handlers are unregistered, the popup ones only
        // if their popups still exist, so the global notifier stops dispatching to this screen.
        m_RealDataTimer.setRealtimeEvent(1);

        if (mKwansimHandler != null)
            App.getInstance().getMainStartActivity().globalNoti.unregisterHandler(mKwansimHandler);
        if (mGroupEdit != null)
            App.getInstance().getMainStartActivity().globalNoti.unregisterHandler(mGroupEdit.mKwansimHandler);
        if (mJongmokEdit != null)
            App.getInstance().getMainStartActivity().globalNoti.unregisterHandler(mJongmokEdit.mKwansimHandler);
    }

    /**
     * Both this view's weight and the table's weight are reduced by excludedViewWeight. For
     * example, a table base of 8 and an excluded weight of 2 give the table 6. In layout state 2
     * both also gain the info view weight. The open popups then resize their lists, and the
     * listener is told the state.
     */
    public void changeViewWeight(float excludedViewWeight, S_Kwansim_Base.OnKwansimLayoutListener expandListenerFromSubview) {
        float layoutW = TTSUIViewSize.SCRN_SUBVIEW_KWANSIM_V_WEIGHT - excludedViewWeight;
        float tableW = m_fTableWeight - excludedViewWeight;

        if (2 == mLayoutState) {
            layoutW += TTSUIViewSize.SCRN_SUBVIEW_INFOVIEW_V_WEIGHT;
            tableW += TTSUIViewSize.SCRN_SUBVIEW_INFOVIEW_V_WEIGHT;
        }

        ViewUtil.setLayoutWeight(this, layoutW);
        ViewUtil.setLayoutWeight(mTable, tableW);

        if(mJongmokEdit!=null)
            mJongmokEdit.changeListViewWeight(excludedViewWeight);
        if(mGroupEdit!=null)
            mGroupEdit.changeListViewWeight(excludedViewWeight);

        if(expandListenerFromSubview!=null){
            expandListenerFromSubview.onExpandKwansimLayout(this,mLayoutState);
        }


    }

    @Override
    public void setDC() {
        super.setDC();
    }

    /**
     * Sets the group button label from the group count. With the new manager it goes through
     * setGroupChange, which also overwrites mCurrentGroup. With the old manager only the text
     * changes.
     */
    private void updateScreen() {
        int count = 0;
        if (App.mNewGwansim) {
            count = mNewGwansimManager.getGGroupCount();
        } else {
            count = mKwansimManager.mCurrentKGroupCount;
        }
        if (count > 0) {
            if (App.mNewGwansim) {
                setGroupChange(mNewGwansimManager.getCurrentSelectedIndex());
            } else {
                mGroupEditButton.setText(mKwansimManager.getCurrentSelectedGroupName());
            }
        } else {
            mGroupEditButton.setText(const_.S4(10232));
        }
    }

    @Override
    public int onDataEvent(int nDC, Object pDC, Object pController) {
        super.onDataEvent(nDC, pDC, pController);

        // Event 84 only refreshes the label, and does so only once mKwansimDC exists.
        if(84 == nDC){
            if(mKwansimDC==null){
                return 0;
            }
            updateScreen();
        }else if(82 == nDC){
            if(mKwansimADT==null){
                return 0;
            }
            MTSRealtimePacket pPacket = (MTSRealtimePacket)pDC;
            
            // Packets are dropped while the table is hidden, which happens whenever a popup is
            // open.
            if (mTable.getVisibility() != View.VISIBLE) return 0;
            // GIDC 72 and 68 are accepted only while the button is checked, and 66 only while it
            // is unchecked. Any other GIDC passes through without changing mYesangState.
            switch (pPacket.GIDC) {
                case 72:
                case 68:
                    if (!mYesangButton.isChecked()) return 0;
                    mYesangState = true;
                    break;
                case 66:
                    if (mYesangButton.isChecked()) return 0;
                    mYesangState = false;
                    break;
            }
            
            // The packet updates the data first. Redrawing is left to onRealDataUpdate instead of
            // being done here for each packet.
            mKwansimADT.OnReceiveRTPacket(pPacket);
            m_RealDataTimer.setRealtimeEvent(0);
        }
        return 0;
    }

    // ===================================================================
    // implements RealDataTimer.OnRealDataTimerListener
    // ===================================================================
    @Override
    public void onRealDataUpdate() {
        mTable.notifyDataSetChanged();
    }

    @Override
    public void onClick(View target) {
        // The popup is opened through mPopupListener, which initViewController set to this screen.
        // QueryGwansimVerify is called on the new manager whichever manager App.mNewGwansim
        // selects.
        if (target == mGroupEditButton) {
            mPopupListener.showPopupKwansimGroupEdit();
            mNewGwansimManager.QueryGwansimVerify();
        } else
            super.onClick(target);
    }

    @Override
    public void onExpandFrame(int frameId) {
        // The excluded weight is the item view's weight taken from the main frame.
        float excludedViewWeight = App.getInstance().getMainStartActivity().getTTSUIMainFrameWnd().m_viewScreenSubView.getJongmokView().getUAWeight();

        changeViewWeight(excludedViewWeight, mKwansimLayoutListener);
    }

    // =======================================================
    // implements OnKwansimPopupListener
    // =======================================================

    @Override
    public void showPopupKwansimGroupEdit() {
        // The group popup is created once and reused. A reused popup reloads its data. Hiding the
        // table also makes onDataEvent drop realtime packets.
        if (mGroupEdit == null) {
            mGroupEdit = new Theme_S_Kwansim_Group_Popup(getContext());
            mGroupEdit.setOnKwansimGroupPopupListener(this);
            addView(mGroupEdit);
        } else {
            mGroupEdit.setVisibility(View.VISIBLE);
            mGroupEdit.resetGroupData();
        }
        mTable.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showPopupKwansimJongmokEdit() {
    	// Does nothing when there are no groups, so the popup never opens on an empty group list.
    	if (App.mNewGwansim) {
            int groupCnt = mNewGwansimManager.getGGroupCount();
            if (groupCnt <= 0)
                return;
        } else {
            if (mKwansimManager.mCurrentKGroupCount <= 0)
                return;
        }
        
    	if (mJongmokEdit == null) {
            // This popup is built with a reference to this screen. Closing sets it to null, so
            // each opening after a close builds a new one.
            mJongmokEdit = new Theme_S_Kwansim_Jongmok_Popup(getContext(), this);
            mJongmokEdit.setOnKwansimJongmokPopupListener(this);
            addView(mJongmokEdit);
        } else {
            mJongmokEdit.setVisibility(View.VISIBLE);
            mJongmokEdit.resetGroupData();
        }
        mTable.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onKwansimGroupPopupAdd(String currentGroupName) {

    }

    @Override
    public void onKwansimGroupPopupDelete(int deletedIndex) {
        if (App.mNewGwansim) {
            if (deletedIndex == mNewGwansimManager.getCurrentSelectedIndex()) {
                mNeedRefresh = true;
            }
        } else {
            if (deletedIndex == mKwansimManager.mCurrentSelectedKwansimGroup) {
                mNeedRefresh = true;
            }
        }
    }

    @Override
    public void onKwansimGroupPopupEdit(String modifiedName) {

    }

    @Override
    public void onKwansimGroupPopupSelected(View _v, String groupName, int groupCount) {
        // The index comes from the group name when one is given. Otherwise it is the current index
        // clamped to groupCount − 1, so a current index of 3 with 2 groups gives 1. A groupCount
        // of 0 gives −1, which groupSelected treats as no selection.
        int index = 0;
        if (App.mNewGwansim) {
            if (groupName != null) {
                index = mNewGwansimManager.getGGroupIndex(groupName);
            } else {
                index = mNewGwansimManager.getCurrentSelectedIndex();
                if (groupCount - 1 < index) {
                    index = groupCount - 1;
                }
            }
        } else {
            if (groupName != null) {
                index = mKwansimManager.getKGroupIndex(groupName);
            } else {
                index = mKwansimManager.mCurrentSelectedKwansimGroup;
                if (groupCount - 1 < index) {
                    index = groupCount - 1;
                }
            }
        }
        groupSelected(index);
        mTable.setVisibility(View.VISIBLE);

        // Once the table is shown again, the popup's handler is unregistered and the popup is
        // removed and set to null.
        if (mGroupEdit != null)
            App.getInstance().getMainStartActivity().globalNoti.unregisterHandler(mGroupEdit.mKwansimHandler);
        removeView(mGroupEdit);
        mGroupEdit = null;
    }

    @Override
    public void onKwansimJongmokPopup(boolean isComplete) {
        // Completing re-requests the list and shows a confirmation popup. Cancelling re-requests
        // it only if message 1020 arrived while the popup was open.
        if (isComplete) {
            sendJongList();
            SUIPopup popup = new SUIPopup(getContext());
            popup.initPopup(1, this, null, const_.S4(10236));
            popup.show();
        } else {
        	if (mIsJongmokChanged) {
                sendJongList();
                mIsJongmokChanged = false;
            }
        }
        mTable.setVisibility(View.VISIBLE);

        if (mJongmokEdit != null) {
            App.getInstance().getMainStartActivity().globalNoti.unregisterHandler(mJongmokEdit.mKwansimHandler);
            mJongmokEdit.setVisibility(View.GONE);
            removeView(mJongmokEdit);
            mJongmokEdit = null;
        }
    }

    /**
     * Returns true whatever the base returns. A base success sets a fixed label, and a failure
     * falls back to updateScreen for the group label.
     */
    @Override
    public boolean sendJongList() {
        if (super.sendJongList()) {
            mGroupEditButton.setText(const_.S4(10237));
        } else {
            updateScreen();
        }

        return true;
    }

    /**
     * A negative index never selects. The same index without mNeedRefresh only refreshes the
     * label: with index 2 and current group 2, no list is requested. With no groups at all, the
     * table is cleared and the empty label is set.
     */
    public void groupSelected(int index) {
        if (index >= 0 && (mNeedRefresh || mCurrentGroup != index)) {
            mNeedRefresh = false;
            mCurrentGroup = index;

            if (App.mNewGwansim) {
                mNewGwansimManager.setCurrentSelectedIndex(mCurrentGroup);
            } else {
                mKwansimManager.setCurrentSelectedIndex(mCurrentGroup);
            }
            sendJongList();
        } else {
            int count = 0;
            if (App.mNewGwansim) {
                count = mNewGwansimManager.getGGroupCount();
            } else {
                count = mKwansimManager.mCurrentKGroupCount;
            }
            if (count > 0) {
                if (App.mNewGwansim) {
                    mGroupEditButton.setText(mNewGwansimManager.getCurrentSelectedGroupName());
                } else {
                    mGroupEditButton.setText(mKwansimManager.getCurrentSelectedGroupName());
                }
            } else {
                mTable.clearTable();
                mGroupEditButton.setText(const_.S4(10233));
            }
        }
    }

    /**
     * Changes only mCurrentGroup and the label. It neither tells the manager nor requests the
     * list.
     */
    public void setGroupChange(int index) {
        mCurrentGroup = index;
        if (App.mNewGwansim) {
            GwansimManager.GSGroupTable GSGroup = mNewGwansimManager.getGroupTableInfo(index);
            mGroupEditButton.setText(GSGroup.getGroupName());
        } else {
            KwansimManager.KSGroup kGGroup = mKwansimManager.getGroupInfo(index);
            mGroupEditButton.setText(kGGroup.getGroupName());
        }
    }

    /**
     * The transaction id is ignored on this screen.
     */
    @Override
    public void viewChange(int transactionId) {
    }

	@Override
	public void setExpandBtnImage(boolean expand) {
		// The collapsed image kwansim_expand_btn_up matches the one initLayout sets, so the button starts in
		// the collapsed state.
		if (expand) {
			// The theme manager is looked up again on each call, so the image follows the theme
			// that is current at that moment.
			ThemeManager tm = App.getInstance().getThemeManager();			
			mExpandBtn.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_expand_btn_down));
		} else {
			ThemeManager tm = App.getInstance().getThemeManager();
			mExpandBtn.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_expand_btn_up));
		}
	}

}
