/*
 * Popup view that lets the user pick one group from a list and add the current code from
 * getHyunjongmokManager().getJongmokCode() to it. App.mNewGwansim decides, in every method,
 * whether GwansimManager or KwansimManager supplies the group names and list contents and receives
 * the add request. The constructor's init builds the balloon and list, then reloadData fills the
 * list and creates a Theme_S_Jongmok_KwansimRegisterPopup_Cell adapter. That adapter's
 * mSelectedGroup is the shared selection read by registerAction, dialogBtn1 and
 * sendJongmokAddRequest. registerAction either raises an SUIPopup whose positive button returns to
 * dialogBtn1, or sends the add and hides. show and close animate the balloon in and out.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.Jongmok;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvinix.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewSize;
import kr.co.prilevio.kiwoomherot.manager.GwansimManager;
import kr.co.prilevio.kiwoomherot.manager.KwansimManager;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ViewUtil;

public class Theme_S_Jongmok_KwansimRegisterPopup extends LinearLayout implements AdapterView.OnItemClickListener, SUIPopup.SUISystemPopupDelegate
{
	/**
	 * Inflates the popup content layout into itself with attachToRoot true, so the inflated views
	 * become its children and init can find them with popup.findViewById.
	 */
	public class Theme_S_Jongmok_KwansimRegisterPopup_inner extends LinearLayout
	{
		public Theme_S_Jongmok_KwansimRegisterPopup_inner(Context context)
		{
			super(context);

			// build view
			LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(const_.S4(10219));
			mInflater.inflate(R.layout.screensubviews_paris_jongmok_paris_s_jongmok_kwansimregisterpopup, this, true);
			
		}

	}

	/**
	 * Group names shown in the list; reloadData replaces this with a new list each time.
	 */
	public ArrayList<String>		mJongmokKwansim;

	/**
	 * Replaced on every reloadData, so any code holding an older adapter sees a stale selection.
	 */
	public Theme_S_Jongmok_KwansimRegisterPopup_Cell mAdapter;
	public LinearLayout mBalloon;

	/**
	 * Empty, so pressing these delegate buttons leaves the popup and its selection unchanged.
	 */
	@Override
	public void dialogBtn2()
	{

	}

	@Override
	public void dialogBtn3()
	{

	}

	public ListView				mJongmokKwansimTableVC;
	public Button					mClearBtn;
	public Button					mRegisterBtn;
	/**
	 * Non-null only from the start of a close animation until its end listener runs; show uses it
	 * to tell a closing popup from an open one.
	 */
	private AnimatorSet mCloseAni;

	/**
	 * Resets the selection to index 0 and hides at once without the close animation; nothing is
	 * sent.
	 */
	private void clearAction()
	{
		mAdapter.mSelectedGroup = 0;
		setVisibility(View.GONE);
		

	}

	private void clearThisClass()
	{
		mBalloon = null;
		
		if (mAdapter != null)
		{
			// mAdapter is nulled before the list is touched, so the setAdapter call below passes
			// null and detaches the adapter.
			mAdapter = null;
		}
		if (mJongmokKwansimTableVC != null)
		{
			mJongmokKwansimTableVC.setAdapter(mAdapter);
			mJongmokKwansimTableVC = null;
		}
		if (mJongmokKwansim != null)
		{
			mJongmokKwansim.clear();
			mJongmokKwansim = null;
		}

		mClearBtn = null;
		mRegisterBtn = null;

	}

	/**
	 * Positive button of a warning popup raised by registerAction, which passes this as delegate
	 * for both the full-group (10) and the duplicate (11) case. It sends the add only when the
	 * group is not full, then takes the selection from the manager's current index.
	 */
	@Override
	public void dialogBtn1()
	{
		if (App.mNewGwansim) {
			// 신(디비)관심등록
			GwansimManager sgm = App.getInstance().getMainStartActivity().getNewGwansimManager();
			String addJongmok = App.getInstance().getMainStartActivity().getHyunjongmokManager().getJongmokCode();
			String[] curJongmoks = sgm.getGroupInfo(mAdapter.mSelectedGroup).getJongmokListString();
			
			// For a full group (100 or more codes) nothing is sent, but the popup still hides and
			// the selection is still reset.
			if (curJongmoks.length < 100)
				sendJongmokAddRequest(curJongmoks, addJongmok);
		    
			// Unlike registerAction, which resets to 0, the selection here goes back to the
			// manager's current index.
			mAdapter.mSelectedGroup = sgm.getCurrentSelectedIndex();
		} else {
			KwansimManager jm = App.getInstance().getMainStartActivity().getKwansimManager();
			String addJongmok = App.getInstance().getMainStartActivity().getHyunjongmokManager().getJongmokCode();
			String[] curJongmoks = jm.getGroupInfo(mAdapter.mSelectedGroup).getJonmokList();
			
			if (curJongmoks.length < 100)
				sendJongmokAddRequest(curJongmoks, addJongmok);
	    
			mAdapter.mSelectedGroup = App.getInstance().getKwansimManager().getCurrentSelectedIndex();
		}
		setVisibility(View.GONE);		
	}

	@Override
	public void finalize () throws Throwable
	{
		clearThisClass();
		super.finalize();
	}

	private void init()
	{
		ThemeManager tm = App.getInstance().getThemeManager();

		LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(const_.S4(10220));
		mInflater.inflate(R.layout.screensubviews_paris_jongmok_paris_s_jongmok_balloon_bg, this, true);

		// modalBg 설정
		LinearLayout modalBg = (LinearLayout) findViewById(R.id.modal_bg);
		// Sized 395 by 752 via ViewUtil; a tap on this background calls close, which animates the
		// balloon out.
		ViewUtil.setSize(modalBg, 395, 752);

		modalBg.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Theme_S_Jongmok_KwansimRegisterPopup.this.close();

			}
		});

		ViewUtil.setDp(findViewById(R.id.balloon_leftgap), 67.0F);
		ViewUtil.setDp(findViewById(R.id.balloon_topgap), 56.0F);
		ViewUtil.setDp(findViewById(R.id.balloon_width), 293.0F);

		mBalloon = (LinearLayout) findViewById(R.id.balloon);
		ViewUtil.setDp(mBalloon, 291.0F);
		mBalloon.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_register_popup));
		// Passing null still marks the view clickable, so the balloon consumes taps on itself.
		mBalloon.setOnClickListener(null);

		Theme_S_Jongmok_KwansimRegisterPopup_inner popup = new Theme_S_Jongmok_KwansimRegisterPopup_inner(getContext());
		mBalloon.addView(popup);

		LinearLayout titleLayout = (LinearLayout) popup.findViewById(R.id.layoutTitle);
		titleLayout.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_edit_title_bg));
		ViewUtil.setHeight(titleLayout, 24);

		// Label setting
		TextView titleLabel = (TextView) findViewById(R.id.titleLabel);
		ViewUtil.setPadding(titleLabel, 6, 1, 0, 0);
		ViewUtil.setTextSize(titleLabel, 15);
		titleLabel.setTextColor(tm.getColor(Res.color.db_cm_popup_title_text));

		// Table setting
		mJongmokKwansimTableVC = (ListView) popup.findViewById(R.id.jongmokKwansimTableVC);
		ViewUtil.setHeight(mJongmokKwansimTableVC, 216);
		mJongmokKwansimTableVC.setDividerHeight(0);
		mJongmokKwansimTableVC.setCacheColorHint(0);

		// Must follow the lookup of mJongmokKwansimTableVC, because reloadData sets the adapter on
		// that list.
		reloadData();

		// Button setting
		LUIButton registerBtn = (LUIButton) findViewById(R.id.registerBtn);
		ViewUtil.setHeight(registerBtn, 34);
		ViewUtil.setPadding(registerBtn, 1, 1, 3, 0);
		ViewUtil.setTextSize(registerBtn, 15);
		registerBtn.setTextColor(tm.getColor(Res.color.db_cm_popup_btn_text));
		registerBtn.setBackgroundDrawable(tm.getDrawable(Res.drawable.jongmokinfo_popup_bottombtn));
		registerBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				registerAction();

			}
		});

		LUIButton clearBtn = (LUIButton) findViewById(R.id.clearBtn);
		ViewUtil.setHeight(clearBtn, 22);
		ViewUtil.setWeight(clearBtn, 2);
		clearBtn.setBackgroundDrawable(tm.getDrawable(Res.drawable.jongmokinfo_popup_closebtn));
		clearBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clearAction();

			}
		});

	}

	/**
	 * Stores the tapped row as the selection and redraws so only that row's button shows selected;
	 * reloadData also calls this with null views.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id)
	{
		mAdapter.mSelectedGroup = index;
		mAdapter.notifyDataSetChanged();

	}

	/**
	 * Reads the selected group's current codes from the active manager and checks two limits
	 * before sending the add.
	 */
	private void registerAction()
	{
		// 최대값 보다 클 경우 경고창 처리. + 이미 존재하는 종목일 경우 경고창 처리.
		String[] curJongmoks = null;
		if (App.mNewGwansim) {
			// 신(디비)관심등록
			curJongmoks = App.getInstance().getMainStartActivity()
					.getNewGwansimManager().getGroupInfo(mAdapter.mSelectedGroup).getJongmokListString();
		} else {
			// 관심등록
			curJongmoks = App.getInstance().getMainStartActivity()
					.getKwansimManager().getGroupInfo(mAdapter.mSelectedGroup).getJonmokList();
		}
		
		String addJongmok = App.getInstance().getMainStartActivity().getHyunjongmokManager().getJongmokCode();
		
		// Example: with 100 codes in the group, popup 10 is shown and nothing is sent; with 99
		// codes and the code absent, the loop finds no match and the add is sent below.
		if (100 <= curJongmoks.length) {
			SUIPopup systemPopup = new SUIPopup(getContext());
			systemPopup.initPopup(10, this, const_.S4(10222), const_.S4(10223));
			systemPopup.addBtn(const_.S4(10221));
			
			systemPopup.setSystemPopupDelegate(this);
			systemPopup.show();
			
			return ;
		} else {
			for (int i = 0; i < curJongmoks.length; i++) {
				if (addJongmok.equals(curJongmoks[i])) {
					// 이미 동일한 종목이 존재하는 경우.
					SUIPopup systemPopup = new SUIPopup(getContext());
					systemPopup.initPopup(11, this, const_.S4(10222), const_.S4(10224));
					systemPopup.addBtn(const_.S4(10221), const_.S4(10225));
					
					systemPopup.setSystemPopupDelegate(this);
					systemPopup.show();
					
					return ;
				}
			}
		}
		
		// Reached only when the group has room and does not already hold the code; the popup then
		// hides at once without the close animation.
		sendJongmokAddRequest(curJongmoks, addJongmok);
    
		mAdapter.mSelectedGroup = 0;
		setVisibility(View.GONE);
	}

	public Theme_S_Jongmok_KwansimRegisterPopup(Context context)
	{
		super(context);

		init();

	}

	public void close()
	{
		// Calling this while already hidden does nothing; otherwise the view stays visible until
		// the animation's end listener hides it.
		if (View.GONE == getVisibility()) { return; }

		startCloseAni();

	}

	public void reloadData()
	{
		String[] relatedCode;
		if (App.mNewGwansim) {
			relatedCode = App.getInstance().getNewGwansimManager().getGGroupNames();
		} else {
			relatedCode = App.getInstance().getKwansimManager().getKGroupNames();
		}
		
		// Empties the old list, which the previous adapter still references, before a new list
		// replaces it.
		if (mJongmokKwansim != null) mJongmokKwansim.clear();
		
		mJongmokKwansim = new ArrayList<String>();

		int len = relatedCode.length;

		for (int i = 0; i < len; i++)
		{
			mJongmokKwansim.add(relatedCode[i]);
		}

		mAdapter = new Theme_S_Jongmok_KwansimRegisterPopup_Cell(getContext(), mJongmokKwansim);
		if (App.mNewGwansim) {
			mAdapter.mSelectedGroup = App.getInstance().getNewGwansimManager().getCurrentSelectedIndex();
		} else {
			mAdapter.mSelectedGroup = App.getInstance().getKwansimManager().getCurrentSelectedIndex();
		}
		mJongmokKwansimTableVC.setAdapter(mAdapter);
		mJongmokKwansimTableVC.setOnItemClickListener(this);
		// Scrolls the list so the selected group's row sits at the top.
		mJongmokKwansimTableVC.setSelectionFromTop(mAdapter.mSelectedGroup, 0);

		onItemClick(null, null, mAdapter.mSelectedGroup, 0);

	}

	/**
	 * The two managers take different requests: the GwansimManager path sends only the group index
	 * and the new code, and ignores curJonmoks. The KwansimManager path sends the whole list with
	 * the new code first; for example, current {A, B} plus C is sent as {C, A, B}.
	 */
	private void sendJongmokAddRequest(String[] curJonmoks, String addJongmok) {
		// [[관심등록 추가 요청]]
		if (App.mNewGwansim) {
			// 신(디비)관심등록
			GwansimManager sgm = App.getInstance().getMainStartActivity().getNewGwansimManager();
			sgm.QueryJongmokAdd(mAdapter.mSelectedGroup, addJongmok);
		} else {
			KwansimManager jm = App.getInstance().getMainStartActivity().getKwansimManager();
			
			String[] sendJongmoks = new String[curJonmoks.length + 1];
			sendJongmoks[0] = addJongmok;
			for (int i = 0; i < curJonmoks.length; i++) sendJongmoks[i + 1] = curJonmoks[i];
			jm.sendRequestKWansimJongmok(mAdapter.mSelectedGroup, sendJongmoks);
		}
	}
	
	/**
	 * Does nothing if already visible, unless the close animation still runs, which it cancels.
	 * The popup is sized to the subview area of the main frame.
	 */
	public void show()
	{
		if (View.VISIBLE == getVisibility() && mCloseAni == null) { return; }
		// Cancelling an AnimatorSet also fires its end listener, which nulls mCloseAni and sets
		// GONE; the setVisibility(VISIBLE) below then overrides that.
		if (mCloseAni != null) mCloseAni.cancel();

		FrameLayout mainFrame = App.getInstance().getMainStartActivity().getMainFrame();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(TTSUIViewSize.SCRN_SUBVIEW_WIDTH,
				TTSUIViewSize.SCRN_SUBVIEW_HEIGHT);
		try
		{
			// addView throws when this view already has a parent, so the exception is ignored and
			// a repeated show reuses the view already in the main frame.
			mainFrame.addView(this, params);
		}
		catch (Exception e)
		{}

		setVisibility(VISIBLE);
		bringToFront();

		startShowAni();

	}

	private void startCloseAni()
	{
		AnimatorSet aniSet = new AnimatorSet();
		// Stored before the animation starts so the end listener can check that the set ending is
		// still the current close animation.
		mCloseAni = aniSet;

		ObjectAnimator scaleAni1 = ObjectAnimator.ofFloat(mBalloon, const_.S4(10226), 1f, 0f);
		scaleAni1.setDuration(300);
		scaleAni1.start();

		ObjectAnimator scaleAni2 = ObjectAnimator.ofFloat(mBalloon, const_.S4(10227), 0f, -180f);
		scaleAni2.setDuration(300);
		scaleAni2.start();

		aniSet.addListener(new Animator.AnimatorListener()
		{

			@Override
			public void onAnimationCancel(Animator arg0)
			{

			}

			@Override
			public void onAnimationEnd(Animator animator)
			{
				// Clears mCloseAni only for the current set, but hides the popup whenever any
				// close set ends or is cancelled.
				if (mCloseAni == animator) mCloseAni = null;
				Theme_S_Jongmok_KwansimRegisterPopup.this.setVisibility(View.GONE);

			}

			@Override
			public void onAnimationRepeat(Animator arg0)
			{

			}

			@Override
			public void onAnimationStart(Animator arg0)
			{

			}

		});

		// Both animators run together for 300 ms, taking the first property from 1 to 0 and the
		// second from 0 to -180.
		aniSet.play(scaleAni1).with(scaleAni2);
		aniSet.start();
	}

	/**
	 * The reverse of startCloseAni (0 to 1 and -180 to 0 over 300 ms) with no listener, so
	 * mCloseAni is left untouched.
	 */
	private void startShowAni()
	{
		AnimatorSet aniSet = new AnimatorSet();

		ObjectAnimator scaleAni1 = ObjectAnimator.ofFloat(mBalloon, const_.S4(10228), 0f, 1f);
		scaleAni1.setDuration(300);
		scaleAni1.start();

		ObjectAnimator scaleAni2 = ObjectAnimator.ofFloat(mBalloon, const_.S4(10229), -180f, 0f);
		scaleAni2.setDuration(300);
		scaleAni2.start();

		aniSet.play(scaleAni1).with(scaleAni2);
		aniSet.start();
	}
	
}
