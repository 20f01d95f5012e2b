/*
 * Builds the pop-up panel the history bar opens; it is placed at the given frame and added to the
 * main frame as soon as it is constructed. Below a title strip 34 scaled units tall with a close
 * button, a scroll view filling the rest of the height holds five category rows, five icons per
 * line. Icon taps are forwarded to the registered listener as view ids. The close button asks the
 * calling bar to remove the panel.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.ImsiViewBar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUISubViewIconButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SubViewMenu.Theme_SubViewMenuCategory;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIFrameLayout;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIGlobal;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIVerticalScrollView;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class Theme_S_ImsiViewBar_Menu extends TTSUIFrameLayout
		implements Theme_SubViewMenuCategory.OnSubViewIconButtonClickListener {

	public final int ITEM_CNT_PER_LINE = 5;

	public Theme_S_ImsiViewBar m_pCaller;
  public OnMenuIconClickListener m_onMenuIconClickListener;

	/**
	 * This constructor builds no layout and does not add the panel to the main frame.
	 */
	public Theme_S_ImsiViewBar_Menu(Context context) {
		super(context);
	}

	public Theme_S_ImsiViewBar_Menu(Context context, int x, int y, int width, int height,
      Theme_S_ImsiViewBar caller) {
		super(x, y, width, height);
		m_pCaller = caller;

		initLayout(context, x, y, width, height, ITEM_CNT_PER_LINE);

		// The panel is added to the main frame only after its title strip, close button and scroll
		// content are built.
		TTSUIGlobal.GetInstance().g_pMainFrame.addSubview(this);
	}

	private void initLayout(Context context, int x, int y, int width, int height, int line) {
	  ThemeManager tm = App.getInstance().getThemeManager();

	  setBackgroundDrawable(tm.getDrawable(Res.drawable.mainmenu_bg));

    // 제목 부분 영역
    FrameLayout titleBar = new FrameLayout(context);
    addView(titleBar);
    ViewUtil.setScaledHeight(titleBar, 34);
    Drawable titleBG = tm.getDrawable(Res.drawable.mainmenu_bg_top);
    titleBar.setBackgroundDrawable(titleBG);

    SUIButton closeBtn = new SUIButton(context);
    addView(closeBtn);
    Drawable closeImg = tm.getDrawable(Res.drawable.mainmenu_btn_close);
    closeBtn.setBackgroundDrawable(closeImg);
    ViewUtil.setScaledFrame(closeBtn, 365, 5, 18, 20);

    closeBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only a panel made with a caller can close itself; m_pCaller stays null for the
        // one-argument constructor.
        if (m_pCaller != null) {
          m_pCaller.removeMenu();
        }
      }
    });

    int startH = ScreenScale.toScaledY(34);
    // The scroll view starts below the title strip and gets the remaining height. For example, a
    // panel 600 tall with the title scaling to 34 leaves 566.
    int realHeight = height - startH;
		TTSUIVerticalScrollView scrollView = new TTSUIVerticalScrollView(0, startH, width, realHeight);
		addSubview(scrollView);

		LinearLayout contentView = makeContainerLayout(context, width, line, 1);
		scrollView.addView(contentView);
	}

	private LinearLayout makeContainerLayout(Context context, int width, int line, int type) {
		LinearLayout ret = new LinearLayout(context);
		ret.setOrientation(LinearLayout.VERTICAL);
		ret.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		Theme_SubViewMenuCategory item;
		// Always builds five category rows, indexes 0 to 4, each given the panel width, the
		// per-line count and type 1 from initLayout.
		for (int i = 0; i < 5; i++) {
			item = new Theme_SubViewMenuCategory(context, i, width, line, type, null);
			item.setOnItemClickListener(this);
			ret.addView(item);
		}
		return ret;
	}

  @Override
  public void onSubViewIconButtonClick(SUISubViewIconButton v) {
    // Clicks before a listener is set are ignored; Theme_S_ImsiViewBar registers itself right
    // after constructing the panel.
    if(m_onMenuIconClickListener != null) {
      m_onMenuIconClickListener.onMenuIconClick(v.getViewId());
    }
  }

  public void setOnMenuIconClickListener(OnMenuIconClickListener a_listener) {
	  m_onMenuIconClickListener = a_listener;
  }

  public interface OnMenuIconClickListener {
    public void onMenuIconClick(int a_code);
  }
}
