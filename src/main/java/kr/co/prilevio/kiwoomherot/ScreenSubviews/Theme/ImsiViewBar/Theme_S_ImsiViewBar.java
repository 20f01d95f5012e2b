/*
 * Shows a horizontal bar of recently used screen buttons with a menu button beside them. The
 * constructor inflates the bar and adds one button per code in the shared global history list.
 * m_arrHistory holds that list by reference, so every edit here changes it. The menu button
 * toggles a Theme_S_ImsiViewBar_Menu panel together with two cover views above and below the bar,
 * and tapping a cover or the panel's close button calls removeMenu. Tapping a history button or a
 * panel icon goes through onMenuIconClick, which moves the code to the front, caps the bar at
 * MAX_HISTORY_COUNT and reports the code to the main handler.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.ImsiViewBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyvinix.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Controls.SUI.SUISubViewIconButton;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUICoverView;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIGlobal;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewSize;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

/**
 * 히스토리 바: 최근 화면 버튼 목록과 메뉴 버튼.
 */
public class Theme_S_ImsiViewBar extends LinearLayout implements View.OnClickListener,
		Theme_S_ImsiViewBar_Menu.OnMenuIconClickListener {
	public final int MAX_HISTORY_COUNT = 15;
	public final int MENU_H_MARGIN = 11;
	public final int HISTORY_BTN_WIDTH = 67;
	public final int HISTORY_BTN_MARGIN = 3;
	public final int HISTORY_BTN_TEXT_SIZE = 10;

	public LinearLayout m_buttonContainer;
	public Theme_S_ImsiViewBar_Menu m_pMenu;
	public TTSUICoverView m_pTopCover;
	public TTSUICoverView m_pBottomCover;

	public int m_nBtnWidth;
	public int m_nBtnMargin;

  /**
   * Entry i must stay matched to child i of m_buttonContainer, because onMenuIconClick removes the
   * same index from both.
   */
  public ArrayList<Integer> m_arrHistory;

	public Theme_S_ImsiViewBar(Context context, AttributeSet aSet) {
		super(context, aSet);
		loadSubviews();
	}

  /**
   * The left margin is applied to the params the button holds once it is inside the container, so
   * it takes effect at the given index position.
   */
  private void addHistoryButton(int code, int idx, int margin) {
    SUISubViewIconButton btn;
    btn = new SUISubViewIconButton(getContext(),
      code, m_nBtnWidth, LayoutParams.MATCH_PARENT, 0.0f, 1);
    btn.setPadding(0, 0, 0, 0);
    ViewUtil.setScaledTextSize(btn, HISTORY_BTN_TEXT_SIZE);
    btn.setOnClickListener(this);

    m_buttonContainer.addView(btn, idx);

    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btn.getLayoutParams();
    params.leftMargin = margin;
  }

  private void createCover() {
		int[] nPos = new int[2];
		View pHistoryMenuView = TTSUIGlobal.GetInstance().g_pMainFrame.m_viewScreenSubView;
		pHistoryMenuView.getLocationInWindow(nPos);

		int nHistoryMenuX = nPos[0];
		int nHistoryMenuY = nPos[1];

		int nWidth = pHistoryMenuView.getWidth();
		int nHeight = pHistoryMenuView.getHeight();

		this.getLocationInWindow(nPos);

		int nThemeHistoryBarViewY = nPos[1];
		int nThemeHistoryBarViewHeight = this.getHeight();

		// The covers fill the screen sub view above and below this bar. For example, a sub view at
		// y 100 that is 800 tall, with the bar at y 600 and 50 tall, gives a top cover 500 tall
		// starting at y 100 and a bottom cover 250 tall starting at y 650.
		int nTopHeight = nThemeHistoryBarViewY - nHistoryMenuY;
		int nBottomHeight = nHeight - (nTopHeight + nThemeHistoryBarViewHeight);

		m_pTopCover = TTSUIGlobal.GetInstance().g_pMainFrame.createCoverView(nHistoryMenuX,
        nHistoryMenuY, nWidth, nTopHeight, 0, this);
		m_pBottomCover = TTSUIGlobal.GetInstance().g_pMainFrame.createCoverView(nHistoryMenuX,
        nThemeHistoryBarViewY + nThemeHistoryBarViewHeight, nWidth, nBottomHeight,
        0, this);
	}

	private void createMenu() {
		// 검은 창 커버
    createCover();

    // 메뉴 표시될 위치 계산

    float weight = App.getInstance().getMainStartActivity()
      .getTTSUIMainFrameWnd().m_viewScreenSubView.getJongmokView().getUAWeight();

    // The panel height sums the weights and casts them to int before scaling, then subtracts the
    // top margin. The panel's top sits below the scaled jongmok weight plus the same weight,
    // offset by that margin.
    int yPOS = ScreenScale.toScaledY((int)(TTSUIViewSize.SCRN_SUBVIEW_INFOVIEW_V_WEIGHT
      + TTSUIViewSize.SCRN_SUBVIEW_KWANSIM_V_WEIGHT - weight + MENU_H_MARGIN));
    yPOS -= TTSUIViewSize.SCRN_SUBVIEW_MARGIN_TOP;

    int top = TTSUIViewSize.SCRN_SUBVIEW_MARGIN_TOP + (ScreenScale.toScaledY((int)
      (TTSUIViewSize.SCRN_SUBVIEW_JONGMOK_V_WEIGHT + weight)));

    Context context = getContext();

		m_pMenu = new Theme_S_ImsiViewBar_Menu(context, 0, top,
        TTSUIViewSize.SCRN_SUBVIEW_WIDTH, yPOS, this);
		m_pMenu.setOnMenuIconClickListener(this);
	}

	private void historyButtonInit() {
	  m_arrHistory = App.getInstance().getGlobalData().historyViewIds;

		for (int i = 0; i < m_arrHistory.size(); i++) {
		  int code = m_arrHistory.get(i);
      // The first button gets no left margin and every later one gets the scaled gap.
      int margin = i == 0 ? 0 : m_nBtnMargin;
      addHistoryButton(code, i, margin);
		}
	}

	private void removeCover() {
		TTSUIGlobal.GetInstance().g_pMainFrame.removeCoverView(m_pTopCover);
		// Nulling the fields keeps onClick from matching a cover that has already been removed.
		m_pTopCover = null;
		TTSUIGlobal.GetInstance().g_pMainFrame.removeCoverView(m_pBottomCover);
		m_pBottomCover = null;
	}

	public void loadSubviews() {
		ThemeManager tm = App.getInstance().getThemeManager();

		LinearLayout loadView;
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				const_.S4(9990));
		// With attachToRoot true, inflate returns this view itself, so loadView and the plain
		// findViewById call below search the same tree.
		loadView = (LinearLayout) inflater.inflate(R.layout.screensubview_imsiviewbar, this, true);
		loadView.setOrientation(HORIZONTAL);
		loadView.setBackgroundDrawable(tm.getDrawable(Res.drawable.imsiviewbar_bg));

		m_buttonContainer = (LinearLayout) loadView.findViewById(R.id.btn_container);

		Button btnMenu = (Button) findViewById(R.id.menu_btn);
		btnMenu.setBackgroundDrawable(tm.getDrawable(Res.drawable.imsiviewbar_totalmenubtn));
		btnMenu.setOnClickListener(this);

		// Width and margin must be scaled before historyButtonInit, since addHistoryButton reads
		// both.
		m_nBtnWidth = ScreenScale.toScaledX(HISTORY_BTN_WIDTH);
		m_nBtnMargin = ScreenScale.toScaledX(HISTORY_BTN_MARGIN);
		historyButtonInit();
	}

	@Override
	public void onClick(View v) {
    // The covers exist only while the menu is open, so a tap on either one closes it.
    if (v == m_pTopCover || v == m_pBottomCover) {
      removeMenu();
    } else {
      if (R.id.menu_btn == v.getId()) {
        if (m_pMenu == null) {
          //간편 메뉴 표시
          createMenu();
        } else {
          //간편 메뉴 제거
          removeMenu();
        }
      } else {
        // Any other clicked view is a history button, so tapping one reorders the history as if
        // its code had been picked from the menu.
        SUISubViewIconButton button = (SUISubViewIconButton) v;

        onMenuIconClick(button.getViewId());
      }
    }
	}

	@Override
	public void onMenuIconClick(int code) {
    Integer zero = 0;

    //중복이 있는 지 검사.
    int itemCnt = m_buttonContainer.getChildCount();
    int i;
    boolean bExist = false;

    for(i = 0; i < itemCnt; i++) {
      SUISubViewIconButton btn = (SUISubViewIconButton)m_buttonContainer.getChildAt(i);

      // The current first button gets the normal gap because the new button is inserted in front
      // of it with margin 0. This runs only when the bar already has buttons.
      if(i == 0) {
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)btn.getLayoutParams();
        param.leftMargin = m_nBtnMargin;
      }

      if(btn.getViewId() == code) {
        bExist = true;
        break;
      }
    }

    // A repeated code is removed from the view and the list at the same index, so it moves to the
    // front instead of appearing twice.
    if(bExist) {
      //해당하는 데이터 삭제
      m_buttonContainer.removeViewAt(i);
      m_arrHistory.remove(i);
      itemCnt--;
    }

    //최대 개수 초과 시 맨 뒤 데이터 삭제
    if(MAX_HISTORY_COUNT == itemCnt) {
      m_buttonContainer.removeViewAt(itemCnt - 1);
      m_arrHistory.remove(itemCnt - 1);
    }

    //해당하는 데이터 추가
    addHistoryButton(code, 0, 0);
    m_arrHistory.add(0, code);

		// Runs only after the bar and the list are both updated. The chosen code is then posted to
		// the main activity's handler with zero for the remaining arguments.
		App.getInstance().getGlobalData().saveConfig(14, null);
		App.getInstance().getMainStartActivity().globalNoti.sendToMainHandler(
				android.R.attr.allowClearUserData, code, zero, zero);
	}

	/**
	 * Expects an open menu, since m_pMenu is dereferenced without a check. Clearing it lets the
	 * next tap on the menu button create a fresh panel.
	 */
	public void removeMenu() {
		m_pMenu.removeAllViews();
		m_pMenu.removeFromSuperview();
		m_pMenu = null;

		removeCover();
	}
}
