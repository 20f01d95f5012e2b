/*
 * Builds a modal popup that lists the shared jongmok history and lets the user pick an entry or
 * clear the list. init inflates the background and balloon, nests the inner title view, and binds
 * a Theme_S_Jongmok_HistoryPopup_Cell adapter to the same list object held in the app's global
 * data, so changes made there show up after reloadData. show attaches the popup to the main frame,
 * makes it visible and plays the balloon's entry animation, while close plays the reverse and
 * hides the view only when that animation ends. mCloseAni links the two: show cancels a running
 * close, and close does nothing once the view is GONE.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.Jongmok;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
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

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewSize;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ViewUtil;

public class Theme_S_Jongmok_HistoryPopup extends LinearLayout implements AdapterView.OnItemClickListener{

	/**
	 * Same list instance as the global jongmokHistory; each entry is a {code, name} pair, as
	 * clearAction builds it.
	 */
	public ArrayList <String[]> mJongmokHistory;
	
	public LinearLayout mBalloon;
	public ListView mJongmokHistoryTableVC;
	public Button mClearBtn;
	/**
	 * Set while a close animation runs and cleared when it ends; show() reads it to tell a closing
	 * popup from a fully open one.
	 */
	private AnimatorSet mCloseAni;
	
	public Theme_S_Jongmok_HistoryPopup(Context context) {
		super(context);
		init();
	}

	/**
	 * Does nothing on an empty history. Otherwise the list is emptied and refilled with the
	 * current jongmok alone, so five entries become one {code, name} row; the config is then saved
	 * and the adapter, which shares the list, is told to redraw.
	 */
	private void clearAction() {
		if (App.getInstance().getGlobalData().jongmokHistory.size() > 0 ) {
			App.getInstance().getGlobalData().jongmokHistory.clear();
			String[] arr = {
					App.getInstance().getHyunjongmokManager().getJongmokCode(),
					App.getInstance().getHyunjongmokManager().getJongmokName()};
			App.getInstance().getGlobalData().jongmokHistory.add(arr);
			App.getInstance().getGlobalData().saveConfig(1, null);
			reloadData();
		}
	}
	
	/**
	 * After this runs, reloadData finds a null list view and does nothing.
	 */
	private void clearThisClass() {
		mBalloon						= null;
		if (mJongmokHistoryTableVC != null) {
			mJongmokHistoryTableVC.setAdapter(null);
			mJongmokHistoryTableVC		= null;
		}
		if (mJongmokHistory != null) {
			mJongmokHistory	= null;
		}
		mClearBtn						= null;
	}
	
	private void init() {
		ThemeManager pTM = App.getInstance().getThemeManager();
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(const_.S4(0x27bd));
		inflater.inflate(R.layout.screensubviews_paris_jongmok_paris_s_jongmok_balloon_bg, this, true);

		// bg
		LinearLayout modal_bg = (LinearLayout)findViewById(R.id.modal_bg);
		ViewUtil.setSize(modal_bg, 395, 752);
		// Taps outside the balloon land on this background and close the popup.
		modal_bg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
			}
		});

		// balloon
		mBalloon = (LinearLayout)findViewById(R.id.balloon);
		mBalloon.setBackgroundDrawable(pTM.getDrawable(Res.drawable.jongmok_history_popup));
		// setOnClickListener makes the balloon clickable even with a null listener, so taps inside
		// it are consumed instead of reaching the background's close handler.
		mBalloon.setOnClickListener(null);
		
		View leftGap = findViewById(R.id.balloon_leftgap);
		View topGap = findViewById(R.id.balloon_topgap);
		View balloonWidth = findViewById(R.id.balloon_width);
		ViewUtil.setScaledLength(leftGap, 5.0f);
		ViewUtil.setScaledLength(topGap, 49.0f);
		ViewUtil.setScaledLength(balloonWidth, 274.0f);
		ViewUtil.setScaledLength(mBalloon, 376.0f);
		// inner
		Theme_S_Jongmok_HistoryPopup_inner inner = new Theme_S_Jongmok_HistoryPopup_inner(this.getContext());
		mBalloon.addView(inner);
		
		// text label
		TextView tempTextView = (TextView)findViewById(R.id.historyPopupTextView);
		ViewUtil.setTextSize(tempTextView, 15);
		ViewUtil.setHeight(tempTextView, 24);
		tempTextView.setTextColor(pTM.getColor(Res.color.db_cm_popup_title_text));
		
		// list
		mJongmokHistoryTableVC = (ListView)findViewById(R.id.jongmokHistoryTableVC);
		ViewUtil.setHeight(mJongmokHistoryTableVC, 324);
		// The adapter gets the global list itself, not a copy made here, which is what lets
		// clearAction and reloadData work on it directly.
		mJongmokHistory = App.getInstance().getGlobalData().jongmokHistory;
		Theme_S_Jongmok_HistoryPopup_Cell cellAdapter = new Theme_S_Jongmok_HistoryPopup_Cell(getContext(), mJongmokHistory);
		mJongmokHistoryTableVC.setAdapter(cellAdapter);
		mJongmokHistoryTableVC.setDividerHeight(0);
		mJongmokHistoryTableVC.setOnItemClickListener(this);
		mJongmokHistoryTableVC.setCacheColorHint(Color.TRANSPARENT);

		// button
		mClearBtn = (Button)findViewById(R.id.clearBtn);
		ViewUtil.setTextSize(mClearBtn, 15);
		ViewUtil.setSize(mClearBtn, 50, 22);
		mClearBtn.setBackgroundDrawable(pTM.getDrawable(Res.drawable.jongmok_history_popup_closebtn));
		mClearBtn.setTextColor(pTM.getColor(Res.color.db_jongmok_history_popup_btn_clear_text));
		mClearBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clearAction();
			}
		});
	}
	
	private void startCloseAni() {
		AnimatorSet set = new AnimatorSet();
		// Stored before the set starts so the end listener and show() can compare against this
		// exact set.
		mCloseAni = set;
		// Both animators run for 300 ms on the balloon: this one from 1 to 0 and the next from 0
		// to -192, the reverse of startShowAni.
		ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(mBalloon, const_.S4(0x27be), 1.0f, 0.0f);
		animatorAlpha.setDuration(300);
		animatorAlpha.start();
		
		ObjectAnimator animatorY = ObjectAnimator.ofFloat(mBalloon, const_.S4(0x27bf), 0.0f, -192.0f);
		animatorY.setDuration(300);
		animatorY.start();
		
		// GONE is set only when the whole set ends. Until then the view stays VISIBLE, so close()
		// still treats it as open, and show() cancels the set.
		set.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {}
			
			@Override
			public void onAnimationRepeat(Animator animation) {}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// A close started again while one is running replaces mCloseAni; this check keeps
				// the older set's end from clearing the newer reference.
				if (mCloseAni == animation)
					mCloseAni = null;
				setVisibility(View.GONE);
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {}
		});
		set.play(animatorAlpha).with(animatorY);
		set.start();
	}

	/**
	 * Plays the close values backwards, 0 to 1 and -192 to 0 over 300 ms, and keeps no reference
	 * to the set, so nothing here can cancel it.
	 */
	private void startShowAni() {
		AnimatorSet set = new AnimatorSet();
		ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(mBalloon, const_.S4(0x27c0), 0.0f, 1.0f);
		animatorAlpha.setDuration(300);
		animatorAlpha.start();
		
		ObjectAnimator animatorY = ObjectAnimator.ofFloat(mBalloon, const_.S4(0x27c1), -192.0f, 0.0f);
		animatorY.setDuration(300);
		animatorY.start();
		
		set.play(animatorAlpha).with(animatorY);
		set.start();
	}
	/**
	 * Title section placed inside the balloon; it only inflates its layout and applies the themed
	 * title background.
	 */
	public class Theme_S_Jongmok_HistoryPopup_inner extends LinearLayout {
	
		public Theme_S_Jongmok_HistoryPopup_inner(Context context) {
			super(context);
			LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(const_.S4(0x27bc));
			View innerView = inflater.inflate(R.layout.screensubviews_paris_jongmok_paris_s_jongmok_historypopup, this, true);
			ThemeManager pTM = App.getInstance().getThemeManager();
			
			LinearLayout titleView = (LinearLayout)innerView.findViewById(R.id.historyPopupTitle);
			titleView.setBackgroundDrawable(pTM.getDrawable(Res.drawable.kwansim_popup_title_bg));
		}
	}
	
	public void close() {
		// An already hidden popup has nothing to animate; a visible or still-closing one starts a
		// fresh close animation.
		if (getVisibility() == View.GONE) {
			return;
		}
		
		startCloseAni();
	}
	
	@Override
	public void finalize() throws Throwable {
		clearThisClass();
		super.finalize();
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
		// getItem returns the adapter's String[] row, whose first element is the code sent with
		// the request.
		String[] row = (String[])listView.getAdapter().getItem(position);

		App.getInstance().getMainStartActivity().getHyunjongmokManager().sendRequestSelectedJongmok(row[0], 0 , null);
		// Hides at once without the close animation; a close animation that is already running is
		// not cancelled here.
		setVisibility(View.GONE);
	}
	
	public void reloadData() {
		Theme_S_Jongmok_HistoryPopup_Cell adapter = null;
		// Guards against the references dropped by clearThisClass.
		if (mJongmokHistoryTableVC != null) {
			adapter = (Theme_S_Jongmok_HistoryPopup_Cell)mJongmokHistoryTableVC.getAdapter();
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
	public void show() {
		// Only a fully open popup returns early; one in its close animation is still VISIBLE but
		// gets reopened.
		if (getVisibility() == View.VISIBLE && mCloseAni == null) {
			return;
		}
		// Must come before setVisibility below: cancelling an Animator also delivers
		// onAnimationEnd, whose GONE and null reset would otherwise undo the reopening.
		if (mCloseAni != null)
			mCloseAni.cancel();
		FrameLayout mainFrame = App.getInstance().getMainStartActivity().getMainFrame();
		// The shown code never removes the popup once attached, so on later calls addView throws
		// because the view already has a parent, and the empty catch lets it stay where it is.
		try {
			mainFrame.addView(this, new LinearLayout.LayoutParams(TTSUIViewSize.SCRN_SUBVIEW_WIDTH, TTSUIViewSize.SCRN_SUBVIEW_HEIGHT));
		}
		catch (Exception e) {
		}
		setVisibility(View.VISIBLE);
		// Keeps the popup above any children the main frame gained since it was first added.
		bringToFront();
		
		// Refreshes the rows in case the global history changed while the popup was hidden.
		reloadData();

		startShowAni();
	}
}
