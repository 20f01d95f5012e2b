/*
 * Builds a full-screen tutorial overlay that sits on top of the main frame and places tappable
 * hotspots over pictures of the app's screens. Tapping a hotspot opens a TutorialPopupView, using
 * a style number that onClick picks from the hotspot's view id. The constructor first attaches the
 * overlay, then rescales every design-size field, then inflates either the common layout or the
 * edit layout according to its style argument. In the common style, the left hotspots copy the
 * window positions and sizes of live main-screen views, and a tab switches the right side between
 * a sub-view frame and a move-screen frame. At most one popup is kept in m_tutorialPopupView, and
 * the close button hands this view to the listener given to the constructor.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUITab;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUITabButton;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Setting.SettingBaseView;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.MenuBar.Theme_MenuBar;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewSize;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ColorUtil;
import unnamed.ViewUtil;
import unnamed.StateDrawableFactory;

/**
 * The view is its own listener for hotspot clicks, tab changes, touches on the scroll strip and
 * popup closing, so every control routes back into onClick or onCheckedChanged by view id.
 */
public class Tutorial extends LinearLayout implements View.OnClickListener, SettingBaseView.OnViewCloseListener, RadioGroup.OnCheckedChangeListener, View.OnTouchListener {
    /**
     * Only these two values are tested: the constructor builds the edit screen for 1 and the
     * common screen for anything else.
     */
    public static final int STYLE_COMMON_SCREEN = 0;
    public static final int STYLE_EDIT_SCREEN = 1;
    public int m_nStyle;
    /**
     * The layout numbers below are design units. convertSizeByScreenSize overwrites each one in
     * place exactly once, so after construction they hold converted values. These four size the
     * top bar and its buttons in both styles; the C_ group serves the common screen and the E_
     * group the edit screen.
     */
    public int C_RIGHT_TOP_LAYOUT_HEIGHT = 65;
    public int TOP_LAYOUT_BUTTON_MARGIN = 19;
    public int TOP_LAYOUT_RIGHT_BUTTON_WIDTH = 132;
    public int TOP_LAYOUT_CLOSE_BUTTON_WIDTH = 56;
    public int C_RIGHT_SUBVIEW_VS_TAB_WIDTH = 231;
    /**
     * Size and margins of the common screen's left frame, which holds the help_view_left picture
     * and the six left hotspots.
     */
    public int C_LEFT_BG_X = 0;
    public int C_LEFT_BG_Y = 0;
    public int C_LEFT_BG_WIDTH = 395;
    public int C_LEFT_BG_HEIGHT = 752;

    /**
     * The start offset is added to the sub-view image origin, and the four child hotspots follow
     * in one row, each GAP units after the previous one's right edge.
     */
    public int C_RIGHT_SUBVIEW_CHILD_BTN_START_X = 148;
    public int C_RIGHT_SUBVIEW_CHILD_BTN_START_Y = 134;
    public int C_RIGHT_SUBVIEW_CHILD_BTN_WIDTH = 58;
    public int C_RIGHT_SUBVIEW_CHILD_BTN_HEIGHT = 47;
    public int C_RIGHT_SUBVIEW_CHILD_BTN_GAP = 3;

    /**
     * Position and size of the sub-view picture inside the sub-view frame. The child hotspots
     * above are offset from this origin.
     */
    public int C_RIGHT_SUBVIEW_IMG_X = 212;
    public int C_RIGHT_SUBVIEW_IMG_Y = 49;
    public int C_RIGHT_SUBVIEW_IMG_WIDTH = 454;
    public int C_RIGHT_SUBVIEW_IMG_HEIGHT = 472;

    /**
     * The horizontal scroll strip of six help buttons, centred across the right area. Its arrow
     * hints sit beside it, and its bottom edge is kept BOTTOM_MARGIN above the frame bottom.
     */
    public int C_RIGHT_SUBVIEW_SCROLL_WIDTH = 667;
    public int C_RIGHT_SUBVIEW_SCROLL_HEIGHT = 43;
    public int C_RIGHT_SUBVIEW_SCROLL_BTN_WIDTH = 135;
    public int C_RIGHT_SUBVIEW_SCROLL_BTN_MARGIN_H = 5;
    public int C_RIGHT_SUBVIEW_SCROLL_BOTTOM_MARGIN = 65;
    public int C_RIGHT_SUBVIEW_SCROLL_ARROW_BTN_WIDTH = 12;
    public int C_RIGHT_SUBVIEW_SCROLL_ARROW_BTN_HEIGHT = 17;

    /**
     * The move-space picture is centred in its frame. The five hotspots below use frame
     * coordinates, laid out as a cross of 185 by 179 cells with 10-unit gaps.
     */
    public int C_RIGHT_VS_MOVE_SPACE_IMG_WIDTH = 594;
    public int C_RIGHT_VS_MOVE_SPACE_IMG_HEIGHT = 660;
    public int C_RIGHT_VS_MOVE_SPACE_UP_X = 346;
    public int C_RIGHT_VS_MOVE_SPACE_UP_Y = 56;
    public int C_RIGHT_VS_MOVE_SPACE_UP_WIDTH = 185;
    public int C_RIGHT_VS_MOVE_SPACE_UP_HEIGHT = 179;
    public int C_RIGHT_VS_MOVE_SPACE_LEFT_X = 151;
    /**
     * This is computed during field initialisation from unscaled values, 56 + 179 + 10 = 245, and
     * that sum is later converted as a whole rather than re-added from converted parts.
     */
    public int C_RIGHT_VS_MOVE_SPACE_LEFT_Y = C_RIGHT_VS_MOVE_SPACE_UP_Y+ C_RIGHT_VS_MOVE_SPACE_UP_HEIGHT +10;
    public int C_RIGHT_VS_MOVE_SPACE_LEFT_WIDTH = 185;
    public int C_RIGHT_VS_MOVE_SPACE_LEFT_HEIGHT = 179;
    /**
     * 151 + 185 + 10 = 346, the same x as UP_X, so the centre cell sits directly under the up
     * cell.
     */
    public int C_RIGHT_VS_MOVE_SPACE_CENTER_X = C_RIGHT_VS_MOVE_SPACE_LEFT_X+ C_RIGHT_VS_MOVE_SPACE_LEFT_WIDTH +10;
    public int C_RIGHT_VS_MOVE_SPACE_CENTER_Y = C_RIGHT_VS_MOVE_SPACE_UP_Y+ C_RIGHT_VS_MOVE_SPACE_UP_HEIGHT +10;
    public int C_RIGHT_VS_MOVE_SPACE_CENTER_WIDTH = 185;
    public int C_RIGHT_VS_MOVE_SPACE_CENTER_HEIGHT = 179;
    /**
     * 346 + 185 + 10 = 541 design units, one cell and gap right of centre.
     */
    public int C_RIGHT_VS_MOVE_SPACE_RIGHT_X = C_RIGHT_VS_MOVE_SPACE_CENTER_X+ C_RIGHT_VS_MOVE_SPACE_CENTER_WIDTH+10;
    public int C_RIGHT_VS_MOVE_SPACE_RIGHT_Y = C_RIGHT_VS_MOVE_SPACE_UP_Y+ C_RIGHT_VS_MOVE_SPACE_UP_HEIGHT +10;
    public int C_RIGHT_VS_MOVE_SPACE_RIGHT_WIDTH = 185;
    public int C_RIGHT_VS_MOVE_SPACE_RIGHT_HEIGHT = 179;
    public int C_RIGHT_VS_MOVE_SPACE_DOWN_X = 346;
    /**
     * 245 + 179 + 10 = 434, one cell and gap below the left, centre and right row.
     */
    public int C_RIGHT_VS_MOVE_SPACE_DOWN_Y = C_RIGHT_VS_MOVE_SPACE_LEFT_Y+ C_RIGHT_VS_MOVE_SPACE_LEFT_HEIGHT +10;
    public int C_RIGHT_VS_MOVE_SPACE_DOWN_WIDTH = 185;
    public int C_RIGHT_VS_MOVE_SPACE_DOWN_HEIGHT = 179;

    /**
     * Edit-screen left frame. In initEditScreen, Y becomes the top margin and X becomes the bottom
     * margin.
     */
    public int E_LEFT_BG_X = 0;
    public int E_LEFT_BG_Y = 0;
    public int E_LEFT_BG_WIDTH = 395;
    public int E_LEFT_BG_HEIGHT = 752;

    public int E_LEFT_CHANGE_SCRSET_NAME_X = 0;
    public int E_LEFT_CHANGE_SCRSET_NAME_Y = 73;
    public int E_LEFT_CHANGE_SCRSET_NAME_WIDTH = 268;
    public int E_LEFT_CHANGE_SCRSET_NAME_HEIGHT = 64;

    /**
     * 0 + 268 + 4 = 272, so the remove hotspot shares row y 73 with the change-name hotspot and
     * starts 4 units after it.
     */
    public int E_LEFT_REMOVE_X = E_LEFT_CHANGE_SCRSET_NAME_X+ E_LEFT_CHANGE_SCRSET_NAME_WIDTH +4;
    public int E_LEFT_REMOVE_Y = 73;
    public int E_LEFT_REMOVE_WIDTH = 115;
    public int E_LEFT_REMOVE_HEIGHT = 64;

    public int E_LEFT_SCR_LIST_X = 0;
    /**
     * 73 + 64 + 4 = 141, so the list begins 4 units below the first row.
     */
    public int E_LEFT_SCR_LIST_Y = E_LEFT_REMOVE_Y+ E_LEFT_REMOVE_HEIGHT +4;
    public int E_LEFT_SCR_LIST_WIDTH = 387;
    public int E_LEFT_SCR_LIST_HEIGHT = 530;

    public int E_LEFT_CHANGE_THEME_X = 0;
    /**
     * 141 + 530 + 4 = 675, so the bottom row sits 4 units under the list.
     */
    public int E_LEFT_CHANGE_THEME_Y = E_LEFT_SCR_LIST_Y+E_LEFT_SCR_LIST_HEIGHT +4;
    public int E_LEFT_CHANGE_THEME_WIDTH = 110;
    public int E_LEFT_CHANGE_THEME_HEIGHT = 54;

    /**
     * 0 + 110 + 3 = 113, so the screen-set hotspot follows the theme hotspot on the same row, as Y
     * is copied below.
     */
    public int E_LEFT_CHANGE_SCRSET_X = E_LEFT_CHANGE_THEME_X+E_LEFT_CHANGE_THEME_WIDTH +3;
    public int E_LEFT_CHANGE_SCRSET_Y = E_LEFT_CHANGE_THEME_Y;
    public int E_LEFT_CHANGE_SCRSET_WIDTH = 164;
    public int E_LEFT_CHANGE_SCRSET_HEIGHT = 54;

    /**
     * Select and edit hotspots are placed inside edit_frame, not inside the right frame.
     */
    public int E_RIGHT_SELECT_X = 11;
    public int E_RIGHT_SELECT_Y = 69;
    public int E_RIGHT_SELECT_WIDTH = 117;
    public int E_RIGHT_SELECT_HEIGHT = 112;

    public int E_RIGHT_EDIT_X = 0;
    /**
     * 69 + 112 + 31 = 212 design units, so the edit hotspot sits 31 units below the select
     * hotspot.
     */
    public int E_RIGHT_EDIT_Y = E_RIGHT_SELECT_Y+E_RIGHT_SELECT_HEIGHT+31;
    public int E_RIGHT_EDIT_WIDTH = 272;
    public int E_RIGHT_EDIT_HEIGHT = 152;

    /**
     * Margins of edit_frame inside the right column: 11 + 117 + 178 = 306 across and 69 + 59 = 128
     * down.
     */
    public int E_RIGHT_SELECT_EDIT_X = E_RIGHT_SELECT_X+E_RIGHT_SELECT_WIDTH+178;
    public int E_RIGHT_SELECT_EDIT_Y = E_RIGHT_SELECT_Y+59;
    public int E_RIGHT_SELECT_EDIT_WIDTH = 353;
    public int E_RIGHT_SELECT_EDIT_HEIGHT = 422;

    /**
     * The two right-side frames that onCheckedChanged toggles. They are set only by the common
     * screen and are nulled by unloadSubviews.
     */
    public FrameLayout m_commonRightSubViewFrame;
    public FrameLayout m_commonRightVSFrame;
    /**
     * Scroll strip and its arrow hints, read by calcHsvArrowVisivility. They are assigned only in
     * the common style.
     */
    public HorizontalScrollView m_hsvSubViewHelpBtns;
    public View m_vHsvArrowLeft;
    public View m_vHsvArrowRight;

    /**
     * Receives this view when the close button is tapped. Only the three-argument constructor sets
     * it, and onClick calls it without a null check.
     */
    public SettingBaseView.OnViewCloseListener m_closeListener;

    /**
     * These are indices shared by m_arrCommonLeftItemId and the live-view array in
     * initCommonScreen. MAX works out to 6, the length of both.
     */
    public final int C_LEFT_ITEM_JONGMOK = 0;
    public final int C_LEFT_ITEM_INFO =C_LEFT_ITEM_JONGMOK +1;
    public final int C_LEFT_ITEM_KWANSIM =C_LEFT_ITEM_INFO +1;
    public final int C_LEFT_ITEM_IMSI =C_LEFT_ITEM_KWANSIM +1;
    public final int C_LEFT_ITEM_MINIMAP =C_LEFT_ITEM_IMSI +1;
    public final int C_LEFT_ITEM_USERSCR =C_LEFT_ITEM_MINIMAP +1;
    public final int C_LEFT_ITEM_MAX =C_LEFT_ITEM_USERSCR +1;
    /**
     * This holds the single open popup or null. showTutorialPopup replaces it and
     * removeTutorialPopup clears it.
     */
    public TutorialPopupView m_tutorialPopupView;

    /**
     * Creates a bare view: nothing is attached, converted or inflated, and m_closeListener stays
     * null.
     */
    public Tutorial(Context _context) {
        super(_context);
    }

    /**
     * The order matters. Attaching comes first, conversion must come before either init method
     * because both read the converted fields, and the style picks which layout is inflated.
     */
    public Tutorial(Context _context, int _style, SettingBaseView.OnViewCloseListener _closeListener) {
        super(_context);
        m_nStyle = _style;
        m_closeListener = _closeListener;

        show();

        convertSizeByScreenSize();

        // A style of STYLE_EDIT_SCREEN builds the edit layout, and any other value falls through
        // to the common layout.
        if(STYLE_EDIT_SCREEN == m_nStyle)
            initEditScreen();
        else
            initCommonScreen();
    }

    /**
     * The order must match the C_LEFT_ITEM_ indices. These ids are looked up in the inflated
     * overlay, where each one names the hotspot for the matching live view.
     */
    public final int[] m_arrCommonLeftItemId = {
            R.id.jongmok_view,
            R.id.info_view,
            R.id.kwansim_view,
            R.id.imsi_view_bar,
            R.id.mini_map_btn,
            R.id.user_screen_btn
    };
    /**
     * Instance initialisers run in textual order before the constructor body, so the indices and
     * array above are already set when these constants are read. onClick compares against these
     * constants.
     */
    public final int RES_ID_C_LEFT_ITEM_JONGMOK = m_arrCommonLeftItemId[C_LEFT_ITEM_JONGMOK];
    public final int RES_ID_C_LEFT_ITEM_INFO = m_arrCommonLeftItemId[C_LEFT_ITEM_INFO];
    public final int RES_ID_C_LEFT_ITEM_KWANSIM = m_arrCommonLeftItemId[C_LEFT_ITEM_KWANSIM];
    public final int RES_ID_C_LEFT_ITEM_IMSI = m_arrCommonLeftItemId[C_LEFT_ITEM_IMSI];
    public final int RES_ID_C_LEFT_ITEM_MINIMAP = m_arrCommonLeftItemId[C_LEFT_ITEM_MINIMAP];
    public final int RES_ID_C_LEFT_ITEM_USERSCR = m_arrCommonLeftItemId[C_LEFT_ITEM_USERSCR];

    /**
     * Ids of common-screen right-side hotspots and buttons. Each one matched in onClick selects a
     * popup style.
     */
    public final int RES_ID_C_RIGHT_ITEM_CHILD_HELP = R.id.help_sv_child_help;
    public final int RES_ID_C_RIGHT_ITEM_CHILD_SETTING = R.id.help_sv_child_setting;
    public final int RES_ID_C_RIGHT_ITEM_CHILD_FOLDER = R.id.help_sv_child_folder_mode;
    public final int RES_ID_C_RIGHT_ITEM_CHILD_ZOOM = R.id.help_sv_child_zoom;
    public final int RES_ID_C_RIGHT_ITEM_HSV = R.id.scroll_view;
    public final int RES_ID_C_RIGHT_ITEM_HSV_ARROW_LEFT = R.id.scroll_view_arrow_left;
    public final int RES_ID_C_RIGHT_ITEM_HSV_ARROW_RIGHT = R.id.scroll_view_arrow_right;
    public final int RES_ID_C_RIGHT_ITEM_JUMUN = R.id.jumun_btn;
    public final int RES_ID_C_RIGHT_ITEM_CHART =R.id.chart_btn;
    public final int RES_ID_C_RIGHT_ITEM_NEWS =R.id.news_btn;
    public final int RES_ID_C_RIGHT_ITEM_IPCHOOL =R.id.ipchool_btn;
    public final int RES_ID_C_RIGHT_ITEM_SEARCH =R.id.search_btn;
    public final int RES_ID_C_RIGHT_ITEM_TUJAJA =R.id.tujaja_btn;

    public final int RES_ID_C_RIGHT_ITEM_MOVESPACE =R.id.vs_image;
    public final int RES_ID_C_RIGHT_ITEM_MOVESPACE_UP =R.id.help_view_sv_up;
    public final int RES_ID_C_RIGHT_ITEM_MOVESPACE_LEFT =R.id.help_view_sv_left;
    public final int RES_ID_C_RIGHT_ITEM_MOVESPACE_CENTER =R.id.help_view_sv_center;
    public final int RES_ID_C_RIGHT_ITEM_MOVESPACE_RIGHT =R.id.help_view_sv_right;
    public final int RES_ID_C_RIGHT_ITEM_MOVESPACE_DOWN =R.id.help_view_sv_down;
    /**
     * These two tab buttons are checked in onCheckedChanged to choose between the sub-view frame
     * and the move-space frame.
     */
    public final int RES_ID_C_RIGHT_SUBVIEW_TAB_BTN = R.id.subview_tab_btn;
    public final int RES_ID_C_RIGHT_VS_TAB_BTN = R.id.vs_tab_btn;
    public final int RES_ID_C_RIGHT_TOTAL_BTN = R.id.total_tutorial_btn;

    public final int RES_ID_CLOSE_BTN = R.id.close_btn;

    /**
     * Ids of edit-screen hotspots. They are wired by initEditScreen and mapped to styles 20 to 25
     * in onClick.
     */
    public final int RES_ID_E_LEFT_ITEM_CHANGE_SCRSET_NAME = R.id.help_edit_db_change_scrset_name;
    public final int RES_ID_E_LEFT_ITEM_REMOVE = R.id.help_edit_db_remove;
    public final int RES_ID_E_LEFT_ITEM_SCR_LIST = R.id.help_edit_db_scr_list;
    public final int RES_ID_E_LEFT_ITEM_CHANGE_THEME = R.id.help_edit_db_change_theme;
    public final int RES_ID_E_LEFT_ITEM_CHANGE_SCRSET = R.id.help_edit_db_change_scrset;

    public final int RES_ID_E_RIGHT_TOTAL_BTN = R.id.edit_tutorial_btn;
    public final int RES_ID_E_RIGHT_ITEM_SELECT = R.id.help_edit_sv_select;
    public final int RES_ID_E_RIGHT_ITEM_EDIT = R.id.help_edit_sv_edit;

    /**
     * These are the six buttons inside the scroll strip. They repeat the RES_ID_C_RIGHT_ITEM_JUMUN
     * to TUJAJA ids, so onClick handles them through those constants.
     */
    public final int[] m_arrSubViewRightItemId = {
            R.id.jumun_btn,
            R.id.chart_btn,
            R.id.news_btn,
            R.id.ipchool_btn,
            R.id.search_btn,
            R.id.tujaja_btn
    };

    /**
     * Passes each layout field through ScreenScale, using toScaledX for most horizontal values and
     * toScaledY for most vertical ones, and stores the result back in the same field. Calling it
     * twice would convert the values twice, so only the constructor calls it.
     */
    private void convertSizeByScreenSize(){
        C_RIGHT_TOP_LAYOUT_HEIGHT = ScreenScale.toScaledY(C_RIGHT_TOP_LAYOUT_HEIGHT);
        TOP_LAYOUT_BUTTON_MARGIN = ScreenScale.toScaledY(TOP_LAYOUT_BUTTON_MARGIN);
        TOP_LAYOUT_RIGHT_BUTTON_WIDTH = ScreenScale.toScaledX(TOP_LAYOUT_RIGHT_BUTTON_WIDTH);
        TOP_LAYOUT_CLOSE_BUTTON_WIDTH = ScreenScale.toScaledX(TOP_LAYOUT_CLOSE_BUTTON_WIDTH);

        C_RIGHT_SUBVIEW_VS_TAB_WIDTH = ScreenScale.toScaledX(C_RIGHT_SUBVIEW_VS_TAB_WIDTH);

        C_LEFT_BG_X = ScreenScale.toScaledX(C_LEFT_BG_X);
        C_LEFT_BG_Y = ScreenScale.toScaledX(C_LEFT_BG_Y);
        C_LEFT_BG_WIDTH = ScreenScale.toScaledX(C_LEFT_BG_WIDTH);
        C_LEFT_BG_HEIGHT = ScreenScale.toScaledY(C_LEFT_BG_HEIGHT);

        C_RIGHT_SUBVIEW_CHILD_BTN_START_X = ScreenScale.toScaledX(C_RIGHT_SUBVIEW_CHILD_BTN_START_X);
        C_RIGHT_SUBVIEW_CHILD_BTN_START_Y = ScreenScale.toScaledY(C_RIGHT_SUBVIEW_CHILD_BTN_START_Y);
        C_RIGHT_SUBVIEW_CHILD_BTN_WIDTH = ScreenScale.toScaledX(C_RIGHT_SUBVIEW_CHILD_BTN_WIDTH);
        C_RIGHT_SUBVIEW_CHILD_BTN_HEIGHT = ScreenScale.toScaledY(C_RIGHT_SUBVIEW_CHILD_BTN_HEIGHT);
        C_RIGHT_SUBVIEW_CHILD_BTN_GAP = ScreenScale.toScaledX(C_RIGHT_SUBVIEW_CHILD_BTN_GAP);

        C_RIGHT_SUBVIEW_IMG_X = ScreenScale.toScaledX(C_RIGHT_SUBVIEW_IMG_X);
        C_RIGHT_SUBVIEW_IMG_Y = ScreenScale.toScaledY(C_RIGHT_SUBVIEW_IMG_Y);
        C_RIGHT_SUBVIEW_IMG_WIDTH = ScreenScale.toScaledX(C_RIGHT_SUBVIEW_IMG_WIDTH);
        C_RIGHT_SUBVIEW_IMG_HEIGHT = ScreenScale.toScaledY(C_RIGHT_SUBVIEW_IMG_HEIGHT);

        C_RIGHT_SUBVIEW_SCROLL_WIDTH = ScreenScale.toScaledX(C_RIGHT_SUBVIEW_SCROLL_WIDTH);
        C_RIGHT_SUBVIEW_SCROLL_HEIGHT = ScreenScale.toScaledY(C_RIGHT_SUBVIEW_SCROLL_HEIGHT);
        C_RIGHT_SUBVIEW_SCROLL_BTN_WIDTH = ScreenScale.toScaledY(C_RIGHT_SUBVIEW_SCROLL_BTN_WIDTH);
        C_RIGHT_SUBVIEW_SCROLL_BTN_MARGIN_H = ScreenScale.toScaledY(C_RIGHT_SUBVIEW_SCROLL_BTN_MARGIN_H);
        C_RIGHT_SUBVIEW_SCROLL_BOTTOM_MARGIN = ScreenScale.toScaledY(C_RIGHT_SUBVIEW_SCROLL_BOTTOM_MARGIN);
        C_RIGHT_SUBVIEW_SCROLL_ARROW_BTN_WIDTH = ScreenScale.toScaledY(C_RIGHT_SUBVIEW_SCROLL_ARROW_BTN_WIDTH);
        C_RIGHT_SUBVIEW_SCROLL_ARROW_BTN_HEIGHT = ScreenScale.toScaledY(C_RIGHT_SUBVIEW_SCROLL_ARROW_BTN_HEIGHT);

        C_RIGHT_VS_MOVE_SPACE_IMG_WIDTH = ScreenScale.toScaledX(C_RIGHT_VS_MOVE_SPACE_IMG_WIDTH);
        C_RIGHT_VS_MOVE_SPACE_IMG_HEIGHT = ScreenScale.toScaledY(C_RIGHT_VS_MOVE_SPACE_IMG_HEIGHT);
        C_RIGHT_VS_MOVE_SPACE_UP_X = ScreenScale.toScaledX(C_RIGHT_VS_MOVE_SPACE_UP_X);
        C_RIGHT_VS_MOVE_SPACE_UP_Y = ScreenScale.toScaledY(C_RIGHT_VS_MOVE_SPACE_UP_Y);
        C_RIGHT_VS_MOVE_SPACE_UP_WIDTH = ScreenScale.toScaledX(C_RIGHT_VS_MOVE_SPACE_UP_WIDTH);
        C_RIGHT_VS_MOVE_SPACE_UP_HEIGHT = ScreenScale.toScaledY(C_RIGHT_VS_MOVE_SPACE_UP_HEIGHT);

        C_RIGHT_VS_MOVE_SPACE_LEFT_X = ScreenScale.toScaledX(C_RIGHT_VS_MOVE_SPACE_LEFT_X);
        C_RIGHT_VS_MOVE_SPACE_LEFT_Y = ScreenScale.toScaledY(C_RIGHT_VS_MOVE_SPACE_LEFT_Y);
        C_RIGHT_VS_MOVE_SPACE_LEFT_WIDTH = ScreenScale.toScaledX(C_RIGHT_VS_MOVE_SPACE_LEFT_WIDTH);
        C_RIGHT_VS_MOVE_SPACE_LEFT_HEIGHT = ScreenScale.toScaledY(C_RIGHT_VS_MOVE_SPACE_LEFT_HEIGHT);

        C_RIGHT_VS_MOVE_SPACE_CENTER_X = ScreenScale.toScaledX(C_RIGHT_VS_MOVE_SPACE_CENTER_X);
        C_RIGHT_VS_MOVE_SPACE_CENTER_Y = ScreenScale.toScaledY(C_RIGHT_VS_MOVE_SPACE_CENTER_Y);
        C_RIGHT_VS_MOVE_SPACE_CENTER_WIDTH = ScreenScale.toScaledX(C_RIGHT_VS_MOVE_SPACE_CENTER_WIDTH);
        C_RIGHT_VS_MOVE_SPACE_CENTER_HEIGHT = ScreenScale.toScaledY(C_RIGHT_VS_MOVE_SPACE_CENTER_HEIGHT);

        C_RIGHT_VS_MOVE_SPACE_RIGHT_X = ScreenScale.toScaledX(C_RIGHT_VS_MOVE_SPACE_RIGHT_X);
        C_RIGHT_VS_MOVE_SPACE_RIGHT_Y = ScreenScale.toScaledY(C_RIGHT_VS_MOVE_SPACE_RIGHT_Y);
        C_RIGHT_VS_MOVE_SPACE_RIGHT_WIDTH = ScreenScale.toScaledX(C_RIGHT_VS_MOVE_SPACE_RIGHT_WIDTH);
        C_RIGHT_VS_MOVE_SPACE_RIGHT_HEIGHT = ScreenScale.toScaledY(C_RIGHT_VS_MOVE_SPACE_RIGHT_HEIGHT);

        C_RIGHT_VS_MOVE_SPACE_DOWN_X = ScreenScale.toScaledX(C_RIGHT_VS_MOVE_SPACE_DOWN_X);
        C_RIGHT_VS_MOVE_SPACE_DOWN_Y = ScreenScale.toScaledY(C_RIGHT_VS_MOVE_SPACE_DOWN_Y);
        C_RIGHT_VS_MOVE_SPACE_DOWN_WIDTH = ScreenScale.toScaledX(C_RIGHT_VS_MOVE_SPACE_DOWN_WIDTH);
        C_RIGHT_VS_MOVE_SPACE_DOWN_HEIGHT = ScreenScale.toScaledY(C_RIGHT_VS_MOVE_SPACE_DOWN_HEIGHT);

        E_LEFT_BG_X = ScreenScale.toScaledX(E_LEFT_BG_X);
        E_LEFT_BG_Y = ScreenScale.toScaledY(E_LEFT_BG_Y);
        E_LEFT_BG_WIDTH = ScreenScale.toScaledX(E_LEFT_BG_WIDTH);
        E_LEFT_BG_HEIGHT = ScreenScale.toScaledY(E_LEFT_BG_HEIGHT);

        E_LEFT_CHANGE_SCRSET_NAME_X = ScreenScale.toScaledX(E_LEFT_CHANGE_SCRSET_NAME_X);
        E_LEFT_CHANGE_SCRSET_NAME_Y = ScreenScale.toScaledY(E_LEFT_CHANGE_SCRSET_NAME_Y);
        E_LEFT_CHANGE_SCRSET_NAME_WIDTH = ScreenScale.toScaledX(E_LEFT_CHANGE_SCRSET_NAME_WIDTH);
        E_LEFT_CHANGE_SCRSET_NAME_HEIGHT = ScreenScale.toScaledY(E_LEFT_CHANGE_SCRSET_NAME_HEIGHT);

        E_LEFT_REMOVE_X = ScreenScale.toScaledX(E_LEFT_REMOVE_X);
        E_LEFT_REMOVE_Y = ScreenScale.toScaledY(E_LEFT_REMOVE_Y);
        E_LEFT_REMOVE_WIDTH = ScreenScale.toScaledX(E_LEFT_REMOVE_WIDTH);
        E_LEFT_REMOVE_HEIGHT = ScreenScale.toScaledY(E_LEFT_REMOVE_HEIGHT);

        E_LEFT_SCR_LIST_X = ScreenScale.toScaledX(E_LEFT_SCR_LIST_X);
        E_LEFT_SCR_LIST_Y = ScreenScale.toScaledY(E_LEFT_SCR_LIST_Y);
        E_LEFT_SCR_LIST_WIDTH = ScreenScale.toScaledX(E_LEFT_SCR_LIST_WIDTH);
        E_LEFT_SCR_LIST_HEIGHT = ScreenScale.toScaledY(E_LEFT_SCR_LIST_HEIGHT);

        E_LEFT_CHANGE_THEME_X = ScreenScale.toScaledX(E_LEFT_CHANGE_THEME_X);
        E_LEFT_CHANGE_THEME_Y = ScreenScale.toScaledY(E_LEFT_CHANGE_THEME_Y);
        E_LEFT_CHANGE_THEME_WIDTH = ScreenScale.toScaledX(E_LEFT_CHANGE_THEME_WIDTH);
        E_LEFT_CHANGE_THEME_HEIGHT = ScreenScale.toScaledY(E_LEFT_CHANGE_THEME_HEIGHT);

        E_LEFT_CHANGE_SCRSET_X = ScreenScale.toScaledX(E_LEFT_CHANGE_SCRSET_X);
        E_LEFT_CHANGE_SCRSET_Y = ScreenScale.toScaledY(E_LEFT_CHANGE_SCRSET_Y);
        E_LEFT_CHANGE_SCRSET_WIDTH = ScreenScale.toScaledX(E_LEFT_CHANGE_SCRSET_WIDTH);
        E_LEFT_CHANGE_SCRSET_HEIGHT = ScreenScale.toScaledY(E_LEFT_CHANGE_SCRSET_HEIGHT);

        E_RIGHT_SELECT_X = ScreenScale.toScaledX(E_RIGHT_SELECT_X);
        E_RIGHT_SELECT_Y = ScreenScale.toScaledY(E_RIGHT_SELECT_Y);
        E_RIGHT_SELECT_WIDTH = ScreenScale.toScaledX(E_RIGHT_SELECT_WIDTH);
        E_RIGHT_SELECT_HEIGHT = ScreenScale.toScaledY(E_RIGHT_SELECT_HEIGHT);

        E_RIGHT_EDIT_X = ScreenScale.toScaledX(E_RIGHT_EDIT_X);
        E_RIGHT_EDIT_Y = ScreenScale.toScaledY(E_RIGHT_EDIT_Y);
        E_RIGHT_EDIT_WIDTH = ScreenScale.toScaledX(E_RIGHT_EDIT_WIDTH);
        E_RIGHT_EDIT_HEIGHT = ScreenScale.toScaledY(E_RIGHT_EDIT_HEIGHT);

        E_RIGHT_SELECT_EDIT_X = ScreenScale.toScaledX(E_RIGHT_SELECT_EDIT_X);
        E_RIGHT_SELECT_EDIT_Y = ScreenScale.toScaledY(E_RIGHT_SELECT_EDIT_Y);
        E_RIGHT_SELECT_EDIT_WIDTH = ScreenScale.toScaledX(E_RIGHT_SELECT_EDIT_WIDTH);
        E_RIGHT_SELECT_EDIT_HEIGHT = ScreenScale.toScaledY(E_RIGHT_SELECT_EDIT_HEIGHT);
    }

    /**
     * Shows or hides the two arrow hints from the strip's current scroll offset, with a 3-pixel
     * tolerance at each end.
     */
    private void calcHsvArrowVisivility(){
        int parentWidth = 0;

        // The left arrow shows only once scrolled more than 3 pixels. For example, scrollX 3 gives
        // 0 < 0, which hides it, and scrollX 4 shows it.
        if(0 < m_hsvSubViewHelpBtns.getScrollX() - 3){
            m_vHsvArrowLeft.setVisibility(VISIBLE);
        }else{
            m_vHsvArrowLeft.setVisibility(GONE);
        }

        // With no content child the right arrow keeps whatever visibility it had.
        if(m_hsvSubViewHelpBtns.getChildAt(0) != null){
            parentWidth = m_hsvSubViewHelpBtns.getRight() - m_hsvSubViewHelpBtns.getLeft();
            // Compares content width against viewport width plus scroll offset plus 3. For
            // example, content 900 in a 667-wide strip at scrollX 0 gives 900 > 670, so the arrow
            // shows; at scrollX 240, 900 > 910 is false, so it hides.
            if( (m_hsvSubViewHelpBtns.getChildAt(0).getWidth() > (parentWidth + m_hsvSubViewHelpBtns.getScrollX() + 3 )) ){
                m_vHsvArrowRight.setVisibility(VISIBLE);
            }else{
                m_vHsvArrowRight.setVisibility(GONE);
            }
        }
    }

    /**
     * Builds the common tutorial. The steps are: left hotspots copied from live views, the right
     * frame sized like the main view area, the top bar, the sub-view frame with child hotspots and
     * scroll strip, and finally the move-space frame.
     */
    private void initCommonScreen(){
        // The system service named by const_.S4 is cast to LayoutInflater.
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(const_.S4(9951));
        // inflate with attachToRoot true returns the root passed in, so linear is this overlay
        // itself.
        LinearLayout linear = (LinearLayout) inflater.inflate(R.layout.screensubview_common_tutorial, this, true);
        linear.setOrientation(LinearLayout.HORIZONTAL);
        // The colour is ARGB: alpha 0xD9 (217 of 255) over black, so the screens behind show
        // through dimmed.
        linear.setBackgroundColor(0xD9000000);
        // Passing null to setOnClickListener still marks the view clickable, so the overlay
        // consumes taps instead of letting them reach the screens underneath.
        linear.setOnClickListener(null);
        linear.setOnTouchListener(null);

        FrameLayout leftLayout = (FrameLayout) linear.findViewById(R.id.left_frame);
        // The cast requires left_frame to sit directly inside a LinearLayout in the inflated
        // layout.
        LinearLayout.LayoutParams leftFrameParam = (LinearLayout.LayoutParams) leftLayout.getLayoutParams();
        leftFrameParam.width = C_LEFT_BG_WIDTH;
        leftFrameParam.height = C_LEFT_BG_HEIGHT;
        leftFrameParam.topMargin = C_LEFT_BG_Y;
        leftFrameParam.leftMargin = C_LEFT_BG_X;

        leftLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.help_view_left));

        // Collects the real main-screen views whose positions the left hotspots copy. The slot
        // order follows C_LEFT_ITEM_ indices.
        View[] viewArr = new View[C_LEFT_ITEM_MAX];
        // This reaches through the app singleton to the main frame window's sub-view holder, so
        // the main screen must already be built when the tutorial opens.
        viewArr[C_LEFT_ITEM_JONGMOK] = App.getInstance().getMainStartActivity().getTTSUIMainFrameWnd().m_viewScreenSubView.getJongmokView();
        viewArr[C_LEFT_ITEM_INFO] = App.getInstance().getMainStartActivity().getTTSUIMainFrameWnd().m_viewScreenSubView.getInfoView();
        viewArr[C_LEFT_ITEM_KWANSIM] = App.getInstance().getMainStartActivity().getTTSUIMainFrameWnd().m_viewScreenSubView.getKwansimView();
        viewArr[C_LEFT_ITEM_IMSI] = App.getInstance().getMainStartActivity().getTTSUIMainFrameWnd().m_viewScreenSubView.getImsiViewBar();
        Theme_MenuBar themeMenubar = App.getInstance().getMainStartActivity().getTTSUIMainFrameWnd().m_viewScreenSubView.getMenuBar();
        viewArr[C_LEFT_ITEM_MINIMAP] = themeMenubar.getMiniMapBtn();
        viewArr[C_LEFT_ITEM_USERSCR] = themeMenubar.getUserScreenBtn();
        // Each live view's window coordinates and current size become the position and size of its
        // hotspot inside the left frame. A view not yet laid out reports width and height 0,
        // giving an empty hotspot.
        for(int i = 0; i<C_LEFT_ITEM_MAX; i++){
            int[] arrViewPos = new int[2];
            viewArr[i].getLocationInWindow(arrViewPos);
            setViewArea(linear.findViewById(m_arrCommonLeftItemId[i]), arrViewPos[0], arrViewPos[1], viewArr[i].getWidth(), viewArr[i].getHeight(), this);
        }

        // The right frame takes the same size and margins as the main view area, so pictures line
        // up with the real screen.
        LinearLayout rightLayout = (LinearLayout) linear.findViewById(R.id.right_frame);
        LinearLayout.LayoutParams rightFrameParam = (LinearLayout.LayoutParams) rightLayout.getLayoutParams();
        rightFrameParam.width = TTSUIViewSize.VS_WIDTH;
        rightFrameParam.height = TTSUIViewSize.VS_HEIGHT;
        rightFrameParam.topMargin = TTSUIViewSize.VS_MARGIN_TOP;
        rightFrameParam.leftMargin = TTSUIViewSize.VS_MARGIN_LEFT;

        setTopLayout(linear);

        m_commonRightSubViewFrame = (FrameLayout) linear.findViewById(R.id.subview_frame);
        LinearLayout.LayoutParams subViewFrameParam = (LinearLayout.LayoutParams) m_commonRightSubViewFrame.getLayoutParams();
        // The frame height leaves room for the top bar: the view-area height minus
        // C_RIGHT_TOP_LAYOUT_HEIGHT.
        subViewFrameParam.height = TTSUIViewSize.VS_HEIGHT - C_RIGHT_TOP_LAYOUT_HEIGHT;

        ImageView subViewImage = (ImageView) linear.findViewById(R.id.subview_image);
        // parentX and parentY hold the picture origin. The child hotspots are offset from it, and
        // these variables are reused later for the move-space picture.
        int parentX = C_RIGHT_SUBVIEW_IMG_X;
        int parentY = C_RIGHT_SUBVIEW_IMG_Y;
        setViewArea(subViewImage, parentX, parentY, C_RIGHT_SUBVIEW_IMG_WIDTH, C_RIGHT_SUBVIEW_IMG_HEIGHT, null);

        subViewImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.help_view_right_child));

        View childHelpView = linear.findViewById(R.id.help_sv_child_help);
        // In design units this gives 212 + 148 = 360 across and 49 + 134 = 183 down for the first
        // child hotspot.
        int helpX = parentX + C_RIGHT_SUBVIEW_CHILD_BTN_START_X;
        int helpY = parentY + C_RIGHT_SUBVIEW_CHILD_BTN_START_Y;
        setViewArea(childHelpView, helpX, helpY, C_RIGHT_SUBVIEW_CHILD_BTN_WIDTH, C_RIGHT_SUBVIEW_CHILD_BTN_HEIGHT, this);

        View childSettingView = linear.findViewById(R.id.help_sv_child_setting);
        // Each child steps by width plus gap: 360 + 58 + 3 = 421, then 482 for folder and 543 for
        // zoom in design units.
        int settingX = helpX + C_RIGHT_SUBVIEW_CHILD_BTN_WIDTH + C_RIGHT_SUBVIEW_CHILD_BTN_GAP;
        setViewArea(childSettingView, settingX, helpY, C_RIGHT_SUBVIEW_CHILD_BTN_WIDTH, C_RIGHT_SUBVIEW_CHILD_BTN_HEIGHT, this);

        View childFolderView = linear.findViewById(R.id.help_sv_child_folder_mode);
        int folderX = settingX + C_RIGHT_SUBVIEW_CHILD_BTN_WIDTH + C_RIGHT_SUBVIEW_CHILD_BTN_GAP;
        setViewArea(childFolderView, folderX, helpY, C_RIGHT_SUBVIEW_CHILD_BTN_WIDTH, C_RIGHT_SUBVIEW_CHILD_BTN_HEIGHT, this);

        View childZoomView = linear.findViewById(R.id.help_sv_child_zoom);
        int zoomX = folderX + C_RIGHT_SUBVIEW_CHILD_BTN_WIDTH + C_RIGHT_SUBVIEW_CHILD_BTN_GAP;
        setViewArea(childZoomView, zoomX, helpY, C_RIGHT_SUBVIEW_CHILD_BTN_WIDTH, C_RIGHT_SUBVIEW_CHILD_BTN_HEIGHT, this);

        // Looked up on this rather than linear, which is the same view here. Touches are routed to
        // onTouch so the arrows update while dragging.
        m_hsvSubViewHelpBtns = (HorizontalScrollView) findViewById(R.id.scroll_view);
        m_hsvSubViewHelpBtns.setOnTouchListener(this);
        // This centres the strip. For example, an area 1000 wide minus half of 667 gives 500 - 333
        // = 167.
        int scrollX = (int) ((TTSUIViewSize.VS_WIDTH/2) - (C_RIGHT_SUBVIEW_SCROLL_WIDTH/2));
        // Bottom-aligns the strip: frame height minus strip height minus the bottom margin.
        int scrollY = (int) ((TTSUIViewSize.VS_HEIGHT - C_RIGHT_TOP_LAYOUT_HEIGHT) - C_RIGHT_SUBVIEW_SCROLL_HEIGHT - C_RIGHT_SUBVIEW_SCROLL_BOTTOM_MARGIN);
        setViewArea(m_hsvSubViewHelpBtns, scrollX, scrollY, C_RIGHT_SUBVIEW_SCROLL_WIDTH, C_RIGHT_SUBVIEW_SCROLL_HEIGHT, null);
        // Each strip button gets the same width, side margins, picture, font size and click
        // routing. The cast assumes the button sits in a LinearLayout.
        for(int i = 0; i<m_arrSubViewRightItemId.length; i++){
            LUIButton btnChild = (LUIButton) linear.findViewById(m_arrSubViewRightItemId[i]);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) btnChild.getLayoutParams();
            param.leftMargin = C_RIGHT_SUBVIEW_SCROLL_BTN_MARGIN_H;
            param.rightMargin = C_RIGHT_SUBVIEW_SCROLL_BTN_MARGIN_H;
            param.width = C_RIGHT_SUBVIEW_SCROLL_BTN_WIDTH;
            btnChild.setBackgroundDrawable(getResources().getDrawable(R.drawable.help_child_btn));
            ViewUtil.setFontSize(btnChild, 16);
            btnChild.setTextColor(Color.WHITE);
            btnChild.setOnClickListener(this);
        }

        m_vHsvArrowLeft = findViewById(R.id.scroll_view_arrow_left);
        // The left arrow ends one margin before the strip. It is centred vertically, (43 - 17) / 2
        // = 13 design units down, and the right arrow reuses this scrollY.
        scrollX = scrollX - C_RIGHT_SUBVIEW_SCROLL_ARROW_BTN_WIDTH - C_RIGHT_SUBVIEW_SCROLL_BTN_MARGIN_H;
        scrollY = scrollY + (C_RIGHT_SUBVIEW_SCROLL_HEIGHT - C_RIGHT_SUBVIEW_SCROLL_ARROW_BTN_HEIGHT)/2;
        setViewArea(m_vHsvArrowLeft, scrollX, scrollY, C_RIGHT_SUBVIEW_SCROLL_ARROW_BTN_WIDTH, C_RIGHT_SUBVIEW_SCROLL_ARROW_BTN_HEIGHT, null);
        m_vHsvArrowLeft.setBackgroundDrawable(getResources().getDrawable(R.drawable.help_child_arrow_left));

        m_vHsvArrowRight = findViewById(R.id.scroll_view_arrow_right);
        // Recomputes the strip's left edge plus one margin, then adds the strip width, so the
        // right arrow starts one margin past the strip's right end.
        scrollX = (TTSUIViewSize.VS_WIDTH/2) - (C_RIGHT_SUBVIEW_SCROLL_WIDTH/2) + C_RIGHT_SUBVIEW_SCROLL_BTN_MARGIN_H;
        scrollX = scrollX + C_RIGHT_SUBVIEW_SCROLL_WIDTH;

        setViewArea(m_vHsvArrowRight, scrollX, scrollY, C_RIGHT_SUBVIEW_SCROLL_ARROW_BTN_WIDTH, C_RIGHT_SUBVIEW_SCROLL_ARROW_BTN_HEIGHT, null);
        m_vHsvArrowRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.help_child_arrow_right));

        // Arrow visibility needs measured widths, so it is first computed after layout rather than
        // here.
        m_hsvSubViewHelpBtns.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                calcHsvArrowVisivility();
                // The listener stays registered until the strip has a real width, so passes that
                // run before the strip is measured do not end the check early.
                if(0 < m_hsvSubViewHelpBtns.getWidth())
                    m_hsvSubViewHelpBtns.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });


        // The move-space frame shares the sub-view frame's height rule, and the tab shows one
        // frame at a time.
        m_commonRightVSFrame = (FrameLayout) linear.findViewById(R.id.move_screen_frame);
        LinearLayout.LayoutParams vsFrameParam = (LinearLayout.LayoutParams) m_commonRightVSFrame.getLayoutParams();
        vsFrameParam.height = TTSUIViewSize.VS_HEIGHT- C_RIGHT_TOP_LAYOUT_HEIGHT;

        ImageView vsImage = (ImageView) linear.findViewById(R.id.vs_image);
        // Centres the picture in the frame both ways: half the area width minus half the picture
        // width, and likewise for height within the frame.
        parentX = (TTSUIViewSize.VS_WIDTH/2) - (C_RIGHT_VS_MOVE_SPACE_IMG_WIDTH/2);
        parentY = ((TTSUIViewSize.VS_HEIGHT - C_RIGHT_TOP_LAYOUT_HEIGHT)/2) - C_RIGHT_VS_MOVE_SPACE_IMG_HEIGHT/2;

        setViewArea(vsImage, parentX, parentY, C_RIGHT_VS_MOVE_SPACE_IMG_WIDTH, C_RIGHT_VS_MOVE_SPACE_IMG_HEIGHT, null);
        vsImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.help_view_right_move));

        // These hotspots use frame coordinates directly and are not added to the picture origin
        // just computed. The four arrows and the centre all route to onClick.
        View vsUpView = linear.findViewById(R.id.help_view_sv_up);
        setViewArea(vsUpView, C_RIGHT_VS_MOVE_SPACE_UP_X, C_RIGHT_VS_MOVE_SPACE_UP_Y, C_RIGHT_VS_MOVE_SPACE_UP_WIDTH, C_RIGHT_VS_MOVE_SPACE_UP_HEIGHT, this);

        View vsLeftView = linear.findViewById(R.id.help_view_sv_left);
        setViewArea(vsLeftView, C_RIGHT_VS_MOVE_SPACE_LEFT_X, C_RIGHT_VS_MOVE_SPACE_LEFT_Y, C_RIGHT_VS_MOVE_SPACE_LEFT_WIDTH, C_RIGHT_VS_MOVE_SPACE_LEFT_HEIGHT, this);

        View vsCenterView = linear.findViewById(R.id.help_view_sv_center);
        setViewArea(vsCenterView, C_RIGHT_VS_MOVE_SPACE_CENTER_X, C_RIGHT_VS_MOVE_SPACE_CENTER_Y, C_RIGHT_VS_MOVE_SPACE_CENTER_WIDTH, C_RIGHT_VS_MOVE_SPACE_CENTER_HEIGHT, this);

        View vsRightView = linear.findViewById(R.id.help_view_sv_right);
        setViewArea(vsRightView, C_RIGHT_VS_MOVE_SPACE_RIGHT_X, C_RIGHT_VS_MOVE_SPACE_RIGHT_Y, C_RIGHT_VS_MOVE_SPACE_RIGHT_WIDTH, C_RIGHT_VS_MOVE_SPACE_RIGHT_HEIGHT,this);

        View vsDownView = linear.findViewById(R.id.help_view_sv_down);
        setViewArea(vsDownView, C_RIGHT_VS_MOVE_SPACE_DOWN_X, C_RIGHT_VS_MOVE_SPACE_DOWN_Y, C_RIGHT_VS_MOVE_SPACE_DOWN_WIDTH, C_RIGHT_VS_MOVE_SPACE_DOWN_HEIGHT, this);



    }

    /**
     * Builds the edit tutorial: left hotspots from fixed E_ positions, the right frame sized like
     * the main view area, the top bar, then edit_frame holding the select and edit hotspots.
     */
    private void initEditScreen(){
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(const_.S4(9952));
        LinearLayout linear = (LinearLayout) inflater.inflate(R.layout.screensubview_common_tutorial_edit, this, true);
        linear.setOrientation(LinearLayout.HORIZONTAL);
        linear.setBackgroundColor(0xD9000000);
        linear.setOnClickListener(null);
        linear.setOnTouchListener(null);

        FrameLayout leftLayout = (FrameLayout) linear.findViewById(R.id.left_frame);
        LinearLayout.LayoutParams leftFrameParam = (LinearLayout.LayoutParams) leftLayout.getLayoutParams();
        leftFrameParam.width = E_LEFT_BG_WIDTH;
        leftFrameParam.height = E_LEFT_BG_HEIGHT;
        leftFrameParam.topMargin = E_LEFT_BG_Y;
        // The left frame's margins come from the converted E_LEFT_BG_Y and E_LEFT_BG_X values.
        leftFrameParam.bottomMargin = E_LEFT_BG_X;

        leftLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.help_edit_left));

        // Five hotspots are laid out over the help_edit_left picture, each routed to onClick.
        View changeScrsetNameView = linear.findViewById(R.id.help_edit_db_change_scrset_name);
        setViewArea(changeScrsetNameView, E_LEFT_CHANGE_SCRSET_NAME_X, E_LEFT_CHANGE_SCRSET_NAME_Y, E_LEFT_CHANGE_SCRSET_NAME_WIDTH, E_LEFT_CHANGE_SCRSET_NAME_HEIGHT, this);

        View removeView = linear.findViewById(R.id.help_edit_db_remove);
        setViewArea(removeView, E_LEFT_REMOVE_X, E_LEFT_REMOVE_Y, E_LEFT_REMOVE_WIDTH, E_LEFT_REMOVE_HEIGHT, this);

        View scrListView = linear.findViewById(R.id.help_edit_db_scr_list);
        setViewArea(scrListView, E_LEFT_SCR_LIST_X, E_LEFT_SCR_LIST_Y, E_LEFT_SCR_LIST_WIDTH, E_LEFT_SCR_LIST_HEIGHT, this);

        View changeThemeView = linear.findViewById(R.id.help_edit_db_change_theme);
        setViewArea(changeThemeView, E_LEFT_CHANGE_THEME_X, E_LEFT_CHANGE_THEME_Y, E_LEFT_CHANGE_THEME_WIDTH, E_LEFT_CHANGE_THEME_HEIGHT, this);

        View changeScrsetView = linear.findViewById(R.id.help_edit_db_change_scrset);
        setViewArea(changeScrsetView, E_LEFT_CHANGE_SCRSET_X, E_LEFT_CHANGE_SCRSET_Y, E_LEFT_CHANGE_SCRSET_WIDTH, E_LEFT_CHANGE_SCRSET_HEIGHT, this);

        LinearLayout rightLayout = (LinearLayout) linear.findViewById(R.id.right_frame);
        LinearLayout.LayoutParams rightFrameParam = (LinearLayout.LayoutParams) rightLayout.getLayoutParams();
        rightFrameParam.leftMargin = TTSUIViewSize.VS_MARGIN_LEFT;
        rightFrameParam.topMargin = TTSUIViewSize.VS_MARGIN_TOP;

        rightFrameParam.width = TTSUIViewSize.VS_WIDTH;
        rightFrameParam.height = TTSUIViewSize.VS_HEIGHT;

        setTopLayout(linear);

        // edit_frame is positioned inside the right column by the SELECT_EDIT margins and carries
        // the help_edit_right picture.
        FrameLayout editFrame = (FrameLayout) linear.findViewById(R.id.edit_frame);
        LinearLayout.LayoutParams editFrameParam = (LinearLayout.LayoutParams) editFrame.getLayoutParams();
        editFrameParam.leftMargin = E_RIGHT_SELECT_EDIT_X;
        editFrameParam.topMargin = E_RIGHT_SELECT_EDIT_Y;
        editFrameParam.width = E_RIGHT_SELECT_EDIT_WIDTH;
        editFrameParam.height = E_RIGHT_SELECT_EDIT_HEIGHT;

        editFrame.setBackgroundDrawable(getResources().getDrawable(R.drawable.help_edit_right));

        // These positions are relative to edit_frame, since they are set on its children.
        View rightSelectView = linear.findViewById(R.id.help_edit_sv_select);
        setViewArea(rightSelectView, E_RIGHT_SELECT_X, E_RIGHT_SELECT_Y, E_RIGHT_SELECT_WIDTH, E_RIGHT_SELECT_HEIGHT, this);

        View rightEditView = linear.findViewById(R.id.help_edit_sv_edit);
        setViewArea(rightEditView, E_RIGHT_EDIT_X, E_RIGHT_EDIT_Y, E_RIGHT_EDIT_WIDTH, E_RIGHT_EDIT_HEIGHT, this);

    }

    /**
     * Does nothing when no popup is open. Otherwise it empties the popup, detaches it through
     * viewClose and clears the reference, so repeated calls are harmless.
     */
    private void removeTutorialPopup(){
        if(null != m_tutorialPopupView){
            m_tutorialPopupView.removeAllViews();
            viewClose(m_tutorialPopupView);
            m_tutorialPopupView = null;
        }
    }

    /**
     * Sizes the top bar and styles its buttons. The tab is configured only in the common style,
     * and the id of the "total" button depends on the style.
     */
    private void setTopLayout(View _rootV) {
        LinearLayout topLayout = (LinearLayout) _rootV.findViewById(R.id.right_top_layout);
        LinearLayout.LayoutParams topLayoutParam = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        topLayoutParam.height = C_RIGHT_TOP_LAYOUT_HEIGHT;

        int id = 0;
        // Only the common layout has the sub-view/move-space tab, and its change events go to
        // onCheckedChanged.
        if(STYLE_COMMON_SCREEN == m_nStyle){
            LUITab tab = (LUITab) _rootV.findViewById(R.id.subview_vs_tab);
            LinearLayout.LayoutParams tabParam = (LinearLayout.LayoutParams) tab.getLayoutParams();
            tabParam.leftMargin = TOP_LAYOUT_BUTTON_MARGIN;
            tabParam.topMargin = TOP_LAYOUT_BUTTON_MARGIN;
            tabParam.width = C_RIGHT_SUBVIEW_VS_TAB_WIDTH;
            tab.setOnCheckedChangeListener(this);

            LUITabButton btnSubview = (LUITabButton) _rootV.findViewById(RES_ID_C_RIGHT_SUBVIEW_TAB_BTN);
            LUITabButton btnVs = (LUITabButton) _rootV.findViewById(RES_ID_C_RIGHT_VS_TAB_BTN);
            // Both tab buttons get the same selector drawable and text colour from the shared
            // factories, with the argument passed through as given.
            btnSubview.setBackgroundDrawable(StateDrawableFactory.createSelector(100));
            btnSubview.setTextColor(ColorUtil.getTextColor(100));
            ViewUtil.setFontSize(btnSubview, 18);
            btnVs.setBackgroundDrawable(StateDrawableFactory.createSelector(100));
            btnVs.setTextColor(ColorUtil.getTextColor(100));
            ViewUtil.setFontSize(btnVs, 18);

            // The chosen id leads onClick to style 1 here or style 20 in the edit branch.
            id = RES_ID_C_RIGHT_TOTAL_BTN;
        }else{
            id = RES_ID_E_RIGHT_TOTAL_BTN;
        }

        LUIButton totalBtn = (LUIButton) _rootV.findViewById(id);
        totalBtn.setTextColor(Color.WHITE);
        totalBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.help_top_btn_on));
        ViewUtil.setFontSize(totalBtn, 18);

        LinearLayout.LayoutParams totalBtnParam = (LinearLayout.LayoutParams) totalBtn.getLayoutParams();
        totalBtnParam.rightMargin = TOP_LAYOUT_BUTTON_MARGIN;
        totalBtnParam.topMargin = TOP_LAYOUT_BUTTON_MARGIN;
        totalBtnParam.width = TOP_LAYOUT_RIGHT_BUTTON_WIDTH;

        totalBtn.setOnClickListener(this);

        // The close button is present in both layouts, and its click makes onClick call
        // m_closeListener.
        LUIButton closeBtn = (LUIButton) _rootV.findViewById(RES_ID_CLOSE_BTN);
        closeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.help_top_btn_close));

        LinearLayout.LayoutParams closeBtnParam = (LinearLayout.LayoutParams) closeBtn.getLayoutParams();
        closeBtnParam.rightMargin = TOP_LAYOUT_BUTTON_MARGIN;
        closeBtnParam.topMargin = TOP_LAYOUT_BUTTON_MARGIN;
        closeBtnParam.width = TOP_LAYOUT_CLOSE_BUTTON_WIDTH;

        closeBtn.setOnClickListener(this);
    }

    /**
     * Sizes a view and places it by setX/setY rather than margins, optionally routing its clicks
     * to the given listener.
     */
    private void setViewArea(View _v, int _parentX, int _parentY, int _parentWidth, int _parentHeight, View.OnClickListener _listener){
        // The cast requires FrameLayout params or none. When none exist, fresh ones are created
        // with the given size.
        FrameLayout.LayoutParams vParam = (FrameLayout.LayoutParams) _v.getLayoutParams();
        if(null == vParam){
            _v.setLayoutParams(new FrameLayout.LayoutParams(_parentWidth, _parentHeight));
        }else{
            vParam.width = _parentWidth;
            vParam.height = _parentHeight;
        }

        _v.setX(_parentX);
        _v.setY(_parentY);

        // A null listener leaves clicks unrouted, which is how pictures and the scroll strip are
        // placed without becoming hotspots.
        if(null != _listener)
            _v.setOnClickListener(_listener);
    }

    /**
     * Adds this overlay to the main frame at full size, then raises it above the frame's other
     * children.
     */
    private void show(){
        LinearLayout.LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        App.getInstance().getMainStartActivity().getMainFrame().addView(this, param);
        this.bringToFront();
    }

    /**
     * Closes any open popup first, so only one popup exists at a time.
     */
    private void showTutorialPopup(int _id){
        removeTutorialPopup();

        m_tutorialPopupView = new TutorialPopupView(getContext());
        // This view is passed along with the style number. It implements OnViewCloseListener,
        // whose viewClose detaches a view from its parent.
        m_tutorialPopupView.initControlWithStyle(_id, this);
    }

    /**
     * Switches the right side between the two frames by the checked tab-button id and ignores any
     * other id. It is registered only in the common style, where both frames exist.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(RES_ID_C_RIGHT_SUBVIEW_TAB_BTN == checkedId){
            m_commonRightVSFrame.setVisibility(View.GONE);
            m_commonRightSubViewFrame.setVisibility(View.VISIBLE);
        }else if(RES_ID_C_RIGHT_VS_TAB_BTN == checkedId){
            m_commonRightSubViewFrame.setVisibility(View.GONE);
            m_commonRightVSFrame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // style ids passed to TutorialPopupView.initControlWithStyle
        int style = 0;
        // The first matching id in the chain wins. Close and unknown ids return early, and every
        // other match opens a popup.
        int resId = v.getId();
        if(RES_ID_C_LEFT_ITEM_JONGMOK == resId){
            style = 2;
        }else if(RES_ID_C_LEFT_ITEM_INFO == resId){
            style = 3;
        }else if(RES_ID_C_LEFT_ITEM_KWANSIM == resId){
            style = 4;
        }else if(RES_ID_C_LEFT_ITEM_IMSI == resId){
            style = 5;
        }else if(RES_ID_C_LEFT_ITEM_MINIMAP == resId){
            style = 6;
        }else if(RES_ID_C_LEFT_ITEM_USERSCR == resId){
            style = 7;
        }else if(RES_ID_C_RIGHT_ITEM_CHILD_HELP == resId){
            style = 8;
        }else if(RES_ID_C_RIGHT_ITEM_CHILD_SETTING == resId){
            style = 9;
        }else if(RES_ID_C_RIGHT_ITEM_CHILD_FOLDER == resId){
            style = 10;
        }else if(RES_ID_C_RIGHT_ITEM_CHILD_ZOOM == resId){
            style = 11;
        }else if(RES_ID_C_RIGHT_ITEM_JUMUN == resId){
            style = 12;
        }else if(RES_ID_C_RIGHT_ITEM_CHART == resId){
            style = 13;
        }else if(RES_ID_C_RIGHT_ITEM_NEWS == resId){
            style = 14;
        }else if(RES_ID_C_RIGHT_ITEM_IPCHOOL == resId){
            style = 15;
        }else if(RES_ID_C_RIGHT_ITEM_SEARCH == resId){
            style = 16;
        }else if(RES_ID_C_RIGHT_ITEM_TUJAJA == resId){
            style = 17;
        }else if(RES_ID_C_RIGHT_ITEM_MOVESPACE_LEFT == resId || RES_ID_C_RIGHT_ITEM_MOVESPACE_RIGHT == resId ||
                RES_ID_C_RIGHT_ITEM_MOVESPACE_UP == resId || RES_ID_C_RIGHT_ITEM_MOVESPACE_DOWN == resId ){
            // All four arrow cells of the move-space cross share one style, and the centre cell
            // has its own.
            style = 18;
        }else if(RES_ID_C_RIGHT_ITEM_MOVESPACE_CENTER == resId){
            style = 19;
        }else if(RES_ID_C_RIGHT_TOTAL_BTN == resId){
            style = 1;
        }else if(RES_ID_E_RIGHT_TOTAL_BTN == resId){
            style = 20;
        }else if(RES_ID_E_LEFT_ITEM_CHANGE_SCRSET_NAME == resId){
            // Change-name and remove share style 21.
            style = 21;
        }else if(RES_ID_E_LEFT_ITEM_REMOVE == resId){
            style = 21;
        }else if(RES_ID_E_LEFT_ITEM_SCR_LIST == resId){
            style = 22;
        }else if(RES_ID_E_LEFT_ITEM_CHANGE_THEME == resId){
            style = 23;
        }else if(RES_ID_E_LEFT_ITEM_CHANGE_SCRSET == resId){
            style = 24;
        }else if(RES_ID_E_RIGHT_ITEM_SELECT == resId){
            // Select and edit share style 25.
            style = 25;
        }else if(RES_ID_E_RIGHT_ITEM_EDIT == resId){
            style = 25;
        }else if(RES_ID_CLOSE_BTN == resId){
            // Closing is delegated to the constructor's listener, and no popup is opened.
            m_closeListener.viewClose(this);
            return;
        }else{
            // Ids not listed here, such as the background or pictures, open nothing.
            return;
        }

        showTutorialPopup(style);
    }

    /**
     * Refreshes the arrow hints on each touch event on the scroll strip.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(RES_ID_C_RIGHT_ITEM_HSV == v.getId()){
            calcHsvArrowVisivility();
        }
        // Returning false lets the scroll view still handle the touch and scroll.
        return false;
    }

    /**
     * Closes any popup, drops the frame references and empties the overlay. It does not remove the
     * overlay itself from its parent.
     */
    public void unloadSubviews() {
        removeTutorialPopup();

        m_commonRightSubViewFrame = null;
        m_commonRightVSFrame = null;

        this.removeAllViews();
    }

    @Override
    public void viewClose(View _clickedView) {
        // Removes the given view from its parent if it has one. This detaches the popup in
        // removeTutorialPopup and serves as the close callback passed to popups.
        ViewGroup vg = (ViewGroup)_clickedView.getParent();
        if ( vg != null )
            vg.removeView(_clickedView);
    }
}
