/*
 * Shows a balloon listing news history rows over the main screen subview, and grows it open with a
 * timer-driven height animation. init inflates the layout, attaches this view full-screen to the
 * main frame's subview container, sizes the balloon from the row count and installs a list backed
 * by the history cell adapter. setDataTable hands the list to that adapter. setVisible replays the
 * open animation, and a row tap is forwarded by position to the registered news ticker view. init
 * must run before the other methods, since they use the balloon it finds.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.NewsTicker;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.cyvinix.const_;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.InfoView.Theme_S_InfoView_View_NewsJisu;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIGlobal;
import kr.co.prilevio.kiwoomherot.manager.SelectedjongmokManager;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.DrawableFactory;
import unnamed.ViewUtil;

public class Theme_S_NewsTicker_HistoryPopup extends FrameLayout implements
		AdapterView.OnItemClickListener {

	/**
	 * This is the same list object passed to setDataTable, not a copy.
	 */
	public ArrayList<NewsRealDataFormat> mArryData;

	public final int mPopupTopMargin = 232;

	public int mBalloonHeight;
	
	public Theme_S_NewsTicker_HistoryPopup_Cell mPopupCell;
	public FrameLayout mPopup;
	public ListView mNewsHistoryTable;
	
	public Timer mTimer;
	public TimerTask mTimerTask;
	public int mTimerCnt, mPeriod, mIncreaseSize;
	public Handler mHandler;
	public int mDuration;
	public SelectedjongmokManager mJongmokManager;
	public int mMarketGubun;

	public Theme_S_InfoView_View_NewsJisu mNewsTicker;

	public final int mPopupElwTopMargin = 26;

	public Theme_S_NewsTicker_HistoryPopup(Context context) {
		super(context);
	}

	public Theme_S_NewsTicker_HistoryPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(Context _context, int rowCount) {
		ThemeManager thm = App.getInstance().getThemeManager();
		LayoutInflater inflater = (LayoutInflater) _context
				.getSystemService(const_.S4(10280));

		inflater.inflate(R.layout.screensubview_newsticker_history, this);

		TTSUIGlobal.GetInstance().g_pMainFrame.m_viewScreenSubView.addView(this,
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		mPopup = (FrameLayout) findViewById(R.id.screensubview_newstiker_history_balloon);
		// The height is 36 per row plus 52 more, so five rows give 5*36+16+36 = 232.
		ViewUtil.setSize(mPopup, 389, (rowCount * 36) + 16 + 36);
		ViewUtil.setAlignment(mPopup, 2);

		setPopupTopMargin();

		// 배경
		mPopup
				.setBackgroundDrawable(thm
						.getDrawable(Res.drawable.jongmok_history_popup));
		mPopup.setPadding(6, 41, 6, 11);
		// Setting a click listener, even a null one, marks the balloon clickable on Android. Taps
		// inside it are consumed and never reach the outer handler that hides the popup.
		mPopup.setOnClickListener(null);

		mNewsHistoryTable = new ListView(_context);

		mPopupCell = new Theme_S_NewsTicker_HistoryPopup_Cell(_context, 36, 1);
		mNewsHistoryTable.setAdapter(mPopupCell);
		mNewsHistoryTable.setOnItemClickListener(this);

		mNewsHistoryTable.setDividerHeight(0);
		mNewsHistoryTable.setOverScrollMode(OVER_SCROLL_NEVER);
		mNewsHistoryTable.setVerticalFadingEdgeEnabled(false);
		mNewsHistoryTable.setCacheColorHint(Color.TRANSPARENT);
		mNewsHistoryTable.setSelector(DrawableFactory.createRectDrawable(Color.TRANSPARENT));

		mPopup.addView(mNewsHistoryTable);

		// Taps on the full-screen backdrop outside the balloon hide the popup.
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onDetachedFromWindow() {

		if (mPopupCell != null) {
			mPopupCell = null;
		}

		if (mNewsHistoryTable != null) {
			// The adapter is cleared before the reference is dropped. The clear() call below also
			// empties the caller's list, since it is the same object.
			mNewsHistoryTable.setAdapter(mPopupCell);
			mNewsHistoryTable = null;
		}

		if (mArryData != null) {
			mArryData.clear();
			mArryData = null;
		}
	}

	/** 종목 시장구분에 따른 위 마진 변경*/
	public void setPopupTopMargin() {
		mJongmokManager = App.getInstance().getMainStartActivity().mHyunjongmokManager;
		mMarketGubun = mJongmokManager.getJongmokMarketGubun();

		// Market codes 2 through 6 push the balloon down an extra 26, to 258; any other code uses
		// 232.
		if (2 == mMarketGubun
				|| 3 == mMarketGubun
				|| 4 == mMarketGubun
				|| 5 == mMarketGubun
				|| 6 == mMarketGubun) {
			ViewUtil.setTopMargin(mPopup, mPopupElwTopMargin + mPopupTopMargin);
		} else {
			ViewUtil.setTopMargin(mPopup, mPopupTopMargin);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> _parent, View _v, int _pos, long _id) {
		// The position matches the index in the list given to setDataTable, because the adapter
		// shows that list in order.
		if (mNewsTicker != null)
			mNewsTicker.historyItemDidSelect(_pos);
	}

	public void setDataTable(ArrayList<NewsRealDataFormat> _data) {
		mArryData = _data;

		if (mPopupCell != null) {
			mPopupCell.setDataTable(_data);
			mPopupCell.notifyDataSetChanged();
		}
	}

	public void setOnNewsTickerHistoryListener(
			Theme_S_InfoView_View_NewsJisu _newsTicker) {
		mNewsTicker = _newsTicker;
	}

	public void setVisible() {
		this.setVisibility(View.VISIBLE);
		this.bringToFront();

		initHistoryAni();
		startHistoryAni();
	}

	private void initHistoryAni() {
		FrameLayout.LayoutParams layoutparam = (android.widget.FrameLayout.LayoutParams) mPopup
		.getLayoutParams();

		mTimerCnt = 0;
		mPeriod = 25;
		mDuration = 400;
		mBalloonHeight = layoutparam.height;
		// The height grows by an equal step on each tick. 400 / 25 gives 16 steps, so a 232 height
		// grows 14 per tick. Integer division can make the steps miss the target, which
		// finalHistoryAni corrects.
		mIncreaseSize = mBalloonHeight / (mDuration / mPeriod);
		layoutparam.height = 0;
		mPopup.setLayoutParams(layoutparam);
		mPopup.invalidate();
		// The balloon stays hidden at zero height until the first tick shows it.
		mPopup.setVisibility(View.GONE);
	}

	private void startHistoryAni() {
		// Cancels any open that is still running, so two timers never grow the balloon at once.
		stopTimer();
		// The Handler binds to the calling thread, so the Timer's background ticks post their
		// layout changes back to that thread.
		final Handler handler = new Handler();
		mHandler = handler;

		mTimerTask = new TimerTask() {

			@Override
			public void run() {
				Runnable uiUpdate = new Runnable() {

					@Override
					public void run() {
						FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) mPopup
								.getLayoutParams();
						param.height = param.height + mIncreaseSize;
						mPopup.setLayoutParams(param);
						mPopup.invalidate();
						mPopup.setVisibility(View.VISIBLE);

						// This stops on the tick where the count reaches 16. With a step of 14,
						// that 17th tick reaches 238, and then the height snaps back to 232.
						if (mPeriod * mTimerCnt >= mDuration) {
							stopTimer();
							finalHistoryAni();
						}

						mTimerCnt++;
					}
				};

				handler.post(uiUpdate);
			}
		};

		mTimer = new Timer();
		mTimer.schedule(mTimerTask, 0, mPeriod);
	}

	private void finalHistoryAni() {
		FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) mPopup
				.getLayoutParams();
		param.height = mBalloonHeight;
		mPopup.setLayoutParams(param);
		mPopup.invalidate();
	}

	private void stopTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
			mTimerTask = null;
			mHandler = null;
		}
	}
}
