/*
 * Inflates a header layout into this FrameLayout and configures three views in it: a title
 * TextView, the view that wraps it, and a TextView used as a button. Widths, heights and margins
 * are written into their LinearLayout parameters through ScreenScale, while text colors, font
 * sizes and the button background come from the ThemeManager. The view listens for taps on the
 * button and answers each one by posting two messages to the main activity's handler.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.MenuBar.MiniMap;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class Theme_MiniMHeadV extends FrameLayout implements View.OnClickListener {

    public TextView m_tvTitle;
    public View  m_tvTitleView;
    public TextView m_btnVSEdit;

    public Theme_MiniMHeadV(Context context) {
        super(context);
        initControlWithFrame(null);
    }

    public Theme_MiniMHeadV(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControlWithFrame(null);
    }

    public Theme_MiniMHeadV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initControlWithFrame(null);
    }

    /**
     * The Rect is ignored. Each view must sit in a LinearLayout parent in the inflated layout,
     * because every getLayoutParams result is cast to LinearLayout.LayoutParams and any other
     * parent type would throw ClassCastException.
     */
    private void initControlWithFrame(Rect _rect) {

        ThemeManager tm = App.getInstance().getThemeManager();

        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(const_.S4(10258));
        View v = inflater.inflate(R.layout.screensubview_paris_miniheadv, this);

        m_tvTitle = (TextView) v.findViewById(R.id.minimapHeadTitle);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) m_tvTitle.getLayoutParams();
        lp.width = ScreenScale.toScaledX(90);
        lp.leftMargin = ScreenScale.toScaledX(17);
        lp.topMargin = ScreenScale.toScaledY(18);

        m_tvTitleView = v.findViewById(R.id.minimapHeadTitleView);
        lp = (LinearLayout.LayoutParams) m_tvTitleView.getLayoutParams();
        lp.width = ScreenScale.toScaledX(134);

        m_btnVSEdit = (TextView) v.findViewById(R.id.minimapHeadVSEditBtn);
        lp = (LinearLayout.LayoutParams) m_btnVSEdit.getLayoutParams();
        lp.width = ScreenScale.toScaledX(76);
        lp.height = ScreenScale.toScaledY(39);
        lp.rightMargin = ScreenScale.toScaledX(7);

        m_btnVSEdit.setTextColor(tm.getColor(Res.color.db_minimap_btn_title_text));
        ViewUtil.setFontSize(m_btnVSEdit, 18);
        m_btnVSEdit.setBackgroundDrawable(tm.getDrawable(Res.drawable.minim_title_btn));

        m_tvTitle.setTextColor(tm.getColor(Res.color.db_minimap_lbl_title_text));
        ViewUtil.setFontSize(m_tvTitle, 15);

        // Only the button is registered, so onClick receives nothing but this view's button taps.
        m_btnVSEdit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Two messages go out, in this order, through globalNoti.sendToMainHandler on each tap.
        if( v.getId() == R.id.minimapHeadVSEditBtn ) {

            App.getInstance().getMainStartActivity().globalNoti.sendToMainHandler(android.R.id.checkbox, 1, 0, 0);
            App.getInstance().getMainStartActivity().globalNoti.sendToMainHandler(android.R.attr.allowClearUserData,
                                                                       0,
                                                                       Integer.valueOf(0),
                                                                       0);
        }
    }
}
