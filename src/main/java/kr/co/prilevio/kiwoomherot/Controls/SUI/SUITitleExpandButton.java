/*
 * Draws a small corner button that shows, for one child view, which of four corners its dot sits
 * in, up to three arrows it may expand along and one arrow it may shrink back along.
 * setUpWithChildView reads the view's IDs, its expand flag from TTSUIViewInfo and its saved
 * previous and current states from TTSUIGlobal. It then places the dot, fills m_showExpandDirA and
 * redraws the images. A press opens a SUITitleExpandArrowPopup loaded with that same array, states
 * and start corner. The popup reports a choice through sendExpandRequest, which forwards it to
 * OnExpandListener, while onExternalExpandSig applies state changes coming from outside and
 * redraws. setUpWithChildView must run before onExternalExpandSig, since the direction array and
 * child view are null until then.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIChildViewController;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIGlobal;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewInfo;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ViewUtil;

/**
 * Implements the popup's Theme_ExpandListener so the popup can hand the chosen expand type back
 * through sendExpandRequest, and handles its own touches through OnTouchListener.
 */
public class SUITitleExpandButton extends FrameLayout implements View.OnTouchListener, SUITitleExpandArrowPopup.Theme_ExpandListener {
    /**
     * Eight compass directions numbered clockwise from north. The drawing switches compare a
     * stored value minus one against these, so a stored 0 means no direction and stored 1 to 8 map
     * to DIR8_N through DIR8_NW; for example a stored 5 is DIR8_S.
     */
    public static final int DIR8_N = 0;
    public static final int DIR8_NONE = -1;
    public static final int DIR8_NE = 1;
    public static final int DIR8_E = 2;
    public static final int DIR8_SE = 3;
    public static final int DIR8_S = 4;
    public static final int DIR8_SW = 5;
    public static final int DIR8_W = 6;
    public static final int DIR8_NW = 7;

    /**
     * Keys passed to ThemeManager.getDrawable. The DOT keys pick one of the four location dots,
     * the ARROW_EXP keys the expand arrows and the ARROW_CON keys the shrink arrows. TOP/BOTTOM or
     * LEFT/RIGHT variants are chosen by the corner the dot is in.
     */
    public final int ID_DOT_LEFT_TOP = 268436041;
    public final int ID_DOT_RIGHT_TOP = 268436042;
    public final int ID_DOT_LEFT_BOTTOM = 268436043;
    public final int ID_DOT_RIGHT_BOTTOM = 268436044;
    public final int ID_ARROW_EXP_TOP_E = 268436029;
    public final int ID_ARROW_EXP_TOP_W = 268436033;
    public final int ID_ARROW_EXP_LEFT_N = 268436034;
    public final int ID_ARROW_EXP_RIGHT_N = 268436035;
    public final int ID_ARROW_EXP_LEFT_S = 268436036;
    public final int ID_ARROW_EXP_RIGHT_S = 268436037;
    public final int ID_ARROW_EXP_BOTTOM_E = 268436038;
    public final int ID_ARROW_EXP_BOTTOM_W = 268436039;
    public final int ID_ARROW_EXP_2X2_SE = 268436040;
    public final int ID_ARROW_EXP_2X2_SW = 268436030;
    public final int ID_ARROW_EXP_2X2_NE = 268436031;
    public final int ID_ARROW_EXP_2X2_NW = 268436032;
    public final int ID_ARROW_CON_TOP_E = 268436013;
    public final int ID_ARROW_CON_TOP_W = 268436017;
    public final int ID_ARROW_CON_LEFT_N = 268436018;
    public final int ID_ARROW_CON_RIGHT_N = 268436019;
    public final int ID_ARROW_CON_LEFT_S = 268436020;
    public final int ID_ARROW_CON_RIGHT_S = 268436021;
    public final int ID_ARROW_CON_BOTTOM_E = 268436022;
    public final int ID_ARROW_CON_BOTTOM_W = 268436023;
    public final int ID_ARROW_CON_1X1_SE = 268436024;
    public final int ID_ARROW_CON_1X1_SW = 268436014;
    public final int ID_ARROW_CON_1X1_NE = 268436015;
    public final int ID_ARROW_CON_1X1_NW = 268436016;

    /**
     * Four image slots stacked in the inflated layout, for the dot, the horizontal, the vertical
     * and the diagonal arrow. Each redraw clears them first, so one slot shows at most one picture
     * at a time.
     */
    public ImageView m_dotImage;
    public ImageView m_arrowHorImage;
    public ImageView m_arrowVerImage;
    public ImageView m_arrowDiagImage;

    /**
     * Stays null until setUpWithChildView, and onTouch ignores touches while it is null;
     * sendExpandRequest replaces it after each forwarded request.
     */
    public SUITitleExpandArrowPopup m_arrowPopup = null;
    public TTSUIChildViewController m_childView = null;

    /**
     * Up to three expand directions, each a SUITitleExpandArrowPopup.ChildWndExpandableTo* value,
     * that is DIR8 + 1 (3 = DIR8_E); 0 marks an empty slot.
     * It stays null until setUpWithChildView.
     */
    public int[] m_showExpandDirA;

    /**
     * Expand states are bit values. 1 and 2 move the dot between the left and right columns, 16
     * and 32 between the top and bottom rows, and a value with a bit in both 3 and 0x30, such as
     * 51, covers both axes; 0 means not expanded.
     */
    public int m_currentExpandState;
    /**
     * State before the latest expand: set to the old state on each expand and to 0 on each shrink.
     * Once both axes are covered it decides the shrink arrow and the corner restored on shrink.
     */
    public int m_previousExpandState;
    /**
     * Expand flag for the view ID. Values 1, 2, 3 and 7 select arrows; 0 and any other value leave
     * m_showExpandDirA empty.
     */
    public int m_cWndExpandableDir;
    /**
     * Start corner from getExpandStartLocation; m_cWndCurrentLoc is the corner the dot is drawn
     * in, which moves away from the start as the view expands.
     */
    public int m_cWndExpandStartLoc;
    public int m_cWndCurrentLoc;

    /**
     * Shrink arrow as DIR8 + 1 with 0 for none, written by getShrinkDir just before drawShrinkDir
     * reads it.
     */
    public int m_shrinkDir;
    /**
     * Split into folderID / 6 and folderID % 6 when saved states are read, and into a row and
     * column when the start corner is derived.
     */
    public int m_viewFolderID;
    public int m_viewIdx;
    public int m_viewID;


    public interface OnExpandListener{
        /**
         * Receives the expand type that the popup sends through sendExpandRequest.
         */
        void OnExpand(int expandType);
    }
    public OnExpandListener        m_listener = null;

    public void setOnExpandListener(OnExpandListener _expandListener) {
        m_listener = _expandListener;
    }

    public SUITitleExpandButton(Context context)
    {
        // Every constructor runs init, so the layout and the four image slots exist before
        // setUpWithChildView or any redraw.
        super(context);
        init(context);
    }

    public SUITitleExpandButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SUITitleExpandButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public void finalize() throws java.lang.Throwable {
        // Drops the image, popup, child view and listener references when the object is collected,
        // then lets FrameLayout finish.
        setFinalize();
        super.finalize();
    }

    /**
     * make SUITitleExpandButton
     *
     * @param _context
     */
    private void init(Context _context)
    {
        LayoutInflater inflater = (LayoutInflater) getContext().
                getSystemService(const_.S3(8927));
        // With attachToRoot set to true, inflate returns the root, so expandButton is this view
        // and the themed background is set on the button itself.
        FrameLayout expandButton = (FrameLayout) inflater.inflate(R.layout.sui_paris_titleexpandbutton, this, true);

        ThemeManager manager = App.getInstance().getThemeManager();
        expandButton.setBackgroundDrawable(manager.getDrawable(268436012));

        // The image slots can only be found after inflation; every later redraw uses them without
        // null checks.
        m_dotImage = (ImageView)findViewById(R.id.expandDotImg);
        m_arrowHorImage = (ImageView)findViewById(R.id.expandHorImg);
        m_arrowVerImage = (ImageView)findViewById(R.id.expandVerImg);
        m_arrowDiagImage = (ImageView)findViewById(R.id.expandDiagImg);

        // Touches are handled here, but onTouch returns false until setUpWithChildView has created
        // the popup.
        setOnTouchListener(this);
        setArrowImageResourceID();
    }

    public void setUpWithChildView(TTSUIChildViewController _childView)
    {
        m_childView = _childView;
        // IDs must be read first, because the expand flag, the start corner and both saved states
        // are all looked up from them.
        initFolderID_ViewIdx_ViewID();

        m_cWndExpandableDir = getCWndExpandableDir();
        // Example: folder ID 9 gives start corner 3, and the dot starts there until the saved
        // state is applied.
        m_cWndExpandStartLoc = getExpandStartLocation();
        m_cWndCurrentLoc = m_cWndExpandStartLoc;

        // Saved states come from the global screen settings, with the folder ID split into
        // folderID / 6 and folderID % 6.
        m_previousExpandState = TTSUIGlobal.GetInstance().g_screenSettingsInfo.GetViewState(m_viewFolderID/6, m_viewFolderID%6, m_viewIdx, 1);
        m_currentExpandState = TTSUIGlobal.GetInstance().g_screenSettingsInfo.GetFolderState(m_viewFolderID/6, m_viewFolderID%6, 2);

        // The array must exist before setShowExpandDirArray fills it; the redraw then shows the
        // dot and arrows for the saved state.
        m_showExpandDirA = new int[3];
        setShowExpandDirArray();
        updateExpandBtnUI();

        // The popup is created last, so presses that arrive before setup are not consumed by this
        // button.
        m_arrowPopup = new SUITitleExpandArrowPopup(getContext());
        m_arrowPopup.setExpandListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false before setup lets the touch pass on to other handlers.
        if (m_arrowPopup == null) return false;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only a down while the popup's arrow is hidden loads it with the current direction
            // array, states and start corner, so each new press sees the latest redraw data.
            if (!m_arrowPopup.isShowArrow())
            {
                m_arrowPopup.setUpWithExpandArrowPopup(v, m_childView, m_showExpandDirA,
                        m_currentExpandState, m_previousExpandState, m_cWndExpandStartLoc);
                m_arrowPopup.show();
            }
        }
        // Every event, including the down that opened the popup, is forwarded to it, and returning
        // true consumes the whole gesture.
        m_arrowPopup.onTouch(v, event);
        return true;
    }

    @Override
    public void sendExpandRequest(int _expandType) {
        if (m_listener != null)
        {
            m_listener.OnExpand(_expandType);
            m_arrowPopup = new SUITitleExpandArrowPopup(getContext());
            m_arrowPopup.setExpandListener(this);
        }
    }

    /**
     * Applies an expand state change coming from outside.
     *
     * @param _expandSig
     */
    public void onExternalExpandSig(int _expandSig)
    {
        // An equal signal changes nothing, so a repeated signal causes no redraw.
        if (m_currentExpandState != _expandSig)
        {
            // A smaller value counts as a shrink and a larger one as an expand; for example 51 to
            // 2 shrinks and 0 to 2 expands.
            if (m_currentExpandState > _expandSig)
            {
                // Shrink
                if (m_currentExpandState == 0)
                {
                    // With the current state at 0, a smaller signal only resets the dot to the
                    // start corner and leaves both states as they are.
                    m_cWndCurrentLoc = m_cWndExpandStartLoc;
                }
                else
                {
                    // The restore corner is taken while the state still holds its old value,
                    // because setCurrentPosDotWhenShrink tests for 51; previous is then cleared
                    // since at most one axis is left.
                    setCurrentPosDotWhenShrink();
                    m_currentExpandState = _expandSig;
                    m_previousExpandState = 0;
                }
            }
            else
            {
                // Expand
                m_previousExpandState = m_currentExpandState;
                // Example: 2 to 51 keeps 2 as previous, which later picks the shrink arrow and the
                // restore corner.
                m_currentExpandState = _expandSig;
                setCurrentPosDotWhenExpand();
            }
            // setShowExpandDirArray recomputes m_cWndCurrentLoc from the new state through
            // setCurrentPosDotWhenExpand. Example: start 0 shrinking 51 to 2 ends with the dot at
            // 1.
            setShowExpandDirArray();
            updateExpandBtnUI();
        }
    }

    /**
     * init
     */
    private void initFolderID_ViewIdx_ViewID()
    {
        // m_childView must already be set; the folder ID, view index and view ID are copied so
        // later steps don't go back to the child.
        m_viewFolderID = m_childView.getFolderID();
        m_viewIdx = m_childView.getViewIndex();
        m_viewID = m_childView.m_nViewID;
    }

    /**
     * setArrowImageResourceID
     */
    private void setArrowImageResourceID()
    {
        // Each slot gets the same 30 by 30 size and 5, 0, 5, 0 padding through ViewUtil, so the
        // four stacked pictures overlap at one size.
        ViewUtil.setSize(m_dotImage, 30, 30);
        ViewUtil.setPadding(m_dotImage, 5, 0, 5, 0);

        ViewUtil.setSize(m_arrowHorImage, 30, 30);
        ViewUtil.setPadding(m_arrowHorImage, 5, 0, 5, 0);

        ViewUtil.setSize(m_arrowVerImage, 30, 30);
        ViewUtil.setPadding(m_arrowVerImage, 5, 0, 5, 0);

        ViewUtil.setSize(m_arrowDiagImage, 30, 30);
        ViewUtil.setPadding(m_arrowDiagImage, 5, 0, 5, 0);
    }

    private void setFinalize()
    {
        // Called only from finalize; it clears references and does nothing else.
        m_dotImage      =   null;
        m_arrowHorImage =   null;
        m_arrowVerImage =   null;
        m_arrowDiagImage=   null;
        m_arrowPopup    =   null;
        m_childView     =   null;
        m_listener      =   null;
    }
    /**
     * get the expandable direction flags of this view.
     * @return
     */
    private int getCWndExpandableDir()
    {
        // The flag is looked up by view ID alone; see m_cWndExpandableDir for the values this
        // class acts on.
        return TTSUIViewInfo.getExpandFlag(m_viewID);
    }

    /**
     * check every expanded state
     * if necessary save current pos dot
     *
     */
    private void setCurrentPosDotWhenExpand()
    {
        // With no expansion the dot stays at the start corner.
        if (m_currentExpandState == 0)
        {
            m_cWndCurrentLoc = m_cWndExpandStartLoc;
        }
        else
        {
            // A single-axis state moves the dot to the neighbouring corner, and a state with bits
            // in both 3 and 0x30 moves it to the opposite corner. States not listed for a corner
            // leave m_cWndCurrentLoc as it was; for example start 1 with 51 gives 2.
            switch (m_cWndExpandStartLoc)
            {
                case 0: // left top
                {
                    // From left top, 2 reaches right top and 32 reaches left bottom; 1 and 16 are
                    // not handled here.
                    if(m_currentExpandState == 2)
                    {
                        m_cWndCurrentLoc = 1;
                    }
                    else if ((m_currentExpandState & 3) != 0
                            && (m_currentExpandState & 0x30) != 0)
                    {
                        m_cWndCurrentLoc = 3;
                    }
                    else if(m_currentExpandState == 32)
                    {
                        m_cWndCurrentLoc = 2;
                    }
                }break;

                case 1: // right top
                {
                    // From right top, 1 reaches left top and 32 reaches right bottom.
                    if(m_currentExpandState == 1)
                    {
                        m_cWndCurrentLoc = 0;
                    }
                    else if ((m_currentExpandState & 3) != 0
                            && (m_currentExpandState & 0x30) != 0)
                    {
                        m_cWndCurrentLoc = 2;
                    }
                    else if(m_currentExpandState == 32)
                    {
                        m_cWndCurrentLoc = 3;
                    }
                }break;

                case 2: // left bottom
                {
                    // From left bottom, 16 reaches left top and 2 reaches right bottom.
                    if(m_currentExpandState == 16)
                    {
                        m_cWndCurrentLoc = 0;
                    }
                    else if ((m_currentExpandState & 3) != 0
                            && (m_currentExpandState & 0x30) != 0)
                    {
                        m_cWndCurrentLoc = 1;
                    }
                    else if(m_currentExpandState == 2)
                    {
                        m_cWndCurrentLoc = 3;
                    }
                }break;

                case 3: // right bottom
                {
                    // From right bottom, 16 reaches right top and 1 reaches left bottom.
                    if(m_currentExpandState == 16)
                    {
                        m_cWndCurrentLoc = 1;
                    }
                    else if ((m_currentExpandState & 3) != 0
                            && (m_currentExpandState & 0x30) != 0)
                    {
                        m_cWndCurrentLoc = 0;
                    }
                    else if(m_currentExpandState == 1)
                    {
                        m_cWndCurrentLoc = 2;
                    }
                }break;
            }
        }
    }

    /**
     * restore the current pos dot when shrinking from the 2x2 state
     *
     */
    public void setCurrentPosDotWhenShrink()
    {
        // Only a shrink from 51 with a recorded previous state lands on that previous state's
        // single-axis corner; for example start 0 with previous 32 gives 2. A previous value not
        // listed for the corner leaves the location unchanged, and every other case resets it to
        // the start corner.
        if (m_currentExpandState == 51
                && m_previousExpandState != 0)
        {
            switch (m_cWndExpandStartLoc)
            {
                case 0: // left top
                {
                    if(m_previousExpandState == 2)
                        m_cWndCurrentLoc = 1;
                    else if(m_previousExpandState == 32)
                        m_cWndCurrentLoc = 2;
                }break;

                case 1: // right top
                {
                    if(m_previousExpandState == 1)
                        m_cWndCurrentLoc = 0;
                    else if(m_previousExpandState == 32)
                        m_cWndCurrentLoc = 3;
                }break;

                case 2: // left bottom
                {
                    if(m_previousExpandState == 16)
                        m_cWndCurrentLoc = 0;
                    else if(m_previousExpandState == 2)
                        m_cWndCurrentLoc = 3;
                }break;

                case 3: // right bottom
                {
                    if(m_previousExpandState == 16)
                        m_cWndCurrentLoc = 1;
                    else if(m_previousExpandState == 1)
                        m_cWndCurrentLoc = 2;
                }break;
            }
        }
        else
        {
            m_cWndCurrentLoc = m_cWndExpandStartLoc;
        }
    }

    /**
     * get current expandable direction and save m_showExpandDirA
     *
     */
    public void setExpandibleDirUsingExpandibleDataWhenNotExpanded()
    {
        // Arrows here point only inward from the start corner. Slots that a case does not write
        // keep the 0 set by initExpandibleDir.
        switch (m_cWndExpandableDir)
        {
            case 0:
            {
                // No expand flags: all three slots stay 0, so no expand arrow is drawn.
                return;
            }

            // Vertical only: top corners offer S, bottom corners offer N.
            case 1:
            {
                switch (m_cWndExpandStartLoc)
                {
                    case 0:
                    case 1:
                    {
                        m_showExpandDirA[0] = SUITitleExpandArrowPopup.ChildWndExpandableToSouth;
                    }break;

                    default:
                    {
                        m_showExpandDirA[0] = SUITitleExpandArrowPopup.ChildWndExpandableToNorth;
                    }break;
                }
            }break;

            // Horizontal only: left corners offer E, right corners offer W.
            case 2:
            {
                switch (m_cWndExpandStartLoc)
                {
                    case 0:
                    case 2:
                    {
                        m_showExpandDirA[0] = SUITitleExpandArrowPopup.ChildWndExpandableToEast;
                    }break;

                    default:
                    {
                        m_showExpandDirA[0] = SUITitleExpandArrowPopup.ChildWndExpandableToWest;
                    }break;
                }
            }break;

            // Both axes without the diagonal gives two arrows; for example right bottom gets N and
            // W.
            case 3:
            {
                switch (m_cWndExpandStartLoc)
                {
                    case 0:
                    {
                        m_showExpandDirA[0] = SUITitleExpandArrowPopup.ChildWndExpandableToEast;
                        m_showExpandDirA[1] = SUITitleExpandArrowPopup.ChildWndExpandableToSouth;
                    }break;

                    case 1:
                    {
                        m_showExpandDirA[0] = SUITitleExpandArrowPopup.ChildWndExpandableToWest;
                        m_showExpandDirA[1] = SUITitleExpandArrowPopup.ChildWndExpandableToSouth;
                    }break;

                    case 2:
                    {
                        m_showExpandDirA[0] = SUITitleExpandArrowPopup.ChildWndExpandableToNorth;
                        m_showExpandDirA[1] = SUITitleExpandArrowPopup.ChildWndExpandableToEast;
                    }break;

                    case 3:
                    {
                        m_showExpandDirA[0] = SUITitleExpandArrowPopup.ChildWndExpandableToNorth;
                        m_showExpandDirA[1] = SUITitleExpandArrowPopup.ChildWndExpandableToWest;
                    }break;
                }
            }break;

            // Both axes plus the diagonal. For example, left top gets E, SE, S.
            case 7:
            {
                switch (m_cWndExpandStartLoc)
                {
                    case 0:
                    {
                        m_showExpandDirA[0] = SUITitleExpandArrowPopup.ChildWndExpandableToEast;
                        m_showExpandDirA[1] = SUITitleExpandArrowPopup.ChildWndExpandableToEastSouth;
                        m_showExpandDirA[2] = SUITitleExpandArrowPopup.ChildWndExpandableToSouth;
                    }break;

                    case 1:
                    {
                        m_showExpandDirA[0] = SUITitleExpandArrowPopup.ChildWndExpandableToSouth;
                        m_showExpandDirA[1] = SUITitleExpandArrowPopup.ChildWndExpandableToSouthWest;
                        m_showExpandDirA[2] = SUITitleExpandArrowPopup.ChildWndExpandableToWest;
                    }break;

                    case 2:
                    {
                        m_showExpandDirA[0] = SUITitleExpandArrowPopup.ChildWndExpandableToNorth;
                        m_showExpandDirA[1] = SUITitleExpandArrowPopup.ChildWndExpandableToNorThEast;
                        m_showExpandDirA[2] = SUITitleExpandArrowPopup.ChildWndExpandableToEast;
                    }break;

                    case 3:
                    {
                        m_showExpandDirA[0] = SUITitleExpandArrowPopup.ChildWndExpandableToWest;
                        m_showExpandDirA[1] = SUITitleExpandArrowPopup.ChildWndExpandableToWestNorth;
                        m_showExpandDirA[2] = SUITitleExpandArrowPopup.ChildWndExpandableToNorth;
                    }break;
                }
            }break;
        }
    }


    /**
     * setShowExpandDirArray
     *
     */
    private void setShowExpandDirArray()
    {
        // init m_showExpandDirA
        initExpandibleDir();

        // Setting DotImage (put)
        setCurrentPosDotWhenExpand();

        // masking to "Arrow" UI about expand.
        setMaskedExpandibleDir();
    }

    /**
     * init expandible dir
     *
     */
    private void initExpandibleDir()
    {
        // Clears all three slots to 0 and removes all four pictures, so nothing from the previous
        // state survives the redraw.
        for (int i = 0; i < 3; i++)
        {
            m_showExpandDirA[i] = 0;
        }

        m_dotImage.setImageDrawable(null);
        m_arrowHorImage.setImageDrawable(null);
        m_arrowVerImage.setImageDrawable(null);
        m_arrowDiagImage.setImageDrawable(null);
    }

    /**
     * decide the shrink direction (direction + 1, 0 = none) from the current location and states
     *
     */
    private void getShrinkDir()
    {
        // init
        if (m_currentExpandState == 0)
        {
            // Not expanded means no shrink arrow.
            m_shrinkDir = 0;
        }
        else
        {
            // The arrow points from the current corner back toward where the view came from.
            // Example: start 0 with state 2 puts the dot at 1, and the right top case below gives
            // 7 (W).
            switch (m_cWndCurrentLoc)
            {
                case 0: // left top
                {
                    switch (m_currentExpandState)
                    {
                        case 1:
                        {
                            m_shrinkDir = 3;
                        }
                        break;

                        case 16:
                        {
                            m_shrinkDir = 5;
                        }
                        break;

                        default:
                        {
                            // Both axes covered: with no recorded previous state the arrow goes
                            // diagonally to the opposite corner (4, SE here); otherwise it goes
                            // back along the last single axis, so previous 1 gives 5 (S). Other
                            // previous values keep m_shrinkDir from the earlier call.
                            switch (m_previousExpandState)
                            {
                                case 0:
                                    m_shrinkDir = 4;
                                    break;
                                case 1:
                                    m_shrinkDir = 5;
                                    break;
                                case 16:
                                    m_shrinkDir = 3;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                    }

                }
                break;

                case 1: // right top
                {
                    switch (m_currentExpandState)
                    {
                        case 2:
                        {
                            m_shrinkDir = 7;
                        }
                        break;

                        case 16:
                        {
                            m_shrinkDir = 5;
                        }
                        break;

                        default:
                        {
                            // Same rule from right top: 6 (SW) diagonally, 5 (S) after 2 and 7 (W)
                            // after 16.
                            switch (m_previousExpandState)
                            {
                                case 0:
                                    m_shrinkDir = 6;
                                    break;
                                case 2:
                                    m_shrinkDir = 5;
                                    break;
                                case 16:
                                    m_shrinkDir = 7;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                    }

                }
                break;

                case 2: // left bottom
                {
                    switch (m_currentExpandState)
                    {
                        case 1:
                        {
                            m_shrinkDir = 3;
                        }
                        break;

                        case 32:
                        {
                            m_shrinkDir = 1;
                        }
                        break;

                        default:
                        {
                            // Same rule from left bottom: 2 (NE) diagonally, 1 (N) after 1 and 3
                            // (E) after 32.
                            switch (m_previousExpandState)
                            {
                                case 0:
                                    m_shrinkDir = 2;
                                    break;
                                case 1:
                                    m_shrinkDir = 1;
                                    break;
                                case 32:
                                    m_shrinkDir = 3;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                    }

                }
                break;

                case 3: // right bottom
                {
                    switch (m_currentExpandState)
                    {
                        case 2:
                        {
                            m_shrinkDir = 7;
                        }
                        break;

                        case 32:
                        {
                            m_shrinkDir = 1;
                        }
                        break;

                        default:
                        {
                            // Same rule from right bottom: 8 (NW) diagonally, 1 (N) after 2 and 7
                            // (W) after 32.
                            switch (m_previousExpandState)
                            {
                                case 0:
                                    m_shrinkDir = 8;
                                    break;
                                case 2:
                                    m_shrinkDir = 1;
                                    break;
                                case 32:
                                    m_shrinkDir = 7;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                    }

                }
                break;
            }
        }
    }

    /**
     * draw the shrink arrow for m_shrinkDir
     *
     */
    private void drawShrinkDir()
    {
        if (m_currentExpandState == 0)
        {
            // Matches getShrinkDir, so no shrink arrow is drawn when not expanded.
            m_shrinkDir = 0;
            return;
        }

        // Values outside 1 to 8 draw nothing.
        if (m_shrinkDir - 1 < 0 || m_shrinkDir > 8) return;

        ThemeManager manager = App.getInstance().getThemeManager();
        // An arrow is drawn only where it points inward from the current corner. For example N
        // (stored 1) draws only at corners 2 or 3, in the vertical slot, choosing the LEFT or
        // RIGHT picture. This runs after the expand arrows, so it replaces an expand arrow that
        // shares its slot.
        switch (m_shrinkDir - 1)
        {
            case DIR8_N:
            {
                if (m_cWndCurrentLoc == 2)
                {
                    m_arrowVerImage.setImageDrawable(manager.getDrawable(ID_ARROW_CON_LEFT_N));
                }
                else if (m_cWndCurrentLoc == 3)
                {
                    m_arrowVerImage.setImageDrawable(manager.getDrawable(ID_ARROW_CON_RIGHT_N));
                }
            }
            break;

            case DIR8_NE:
            {
                if (m_cWndCurrentLoc == 2)
                {
                    m_arrowDiagImage.setImageDrawable(manager.getDrawable(ID_ARROW_CON_1X1_NE));
                }
            }
            break;

            case DIR8_E:
            {
                if (m_cWndCurrentLoc == 0)
                {
                    m_arrowHorImage.setImageDrawable(manager.getDrawable(ID_ARROW_CON_TOP_E));
                }
                else if (m_cWndCurrentLoc == 2)
                {
                    m_arrowHorImage.setImageDrawable(manager.getDrawable(ID_ARROW_CON_BOTTOM_E));
                }
            }
            break;

            case DIR8_SE:
            {
                if (m_cWndCurrentLoc == 0)
                {
                    m_arrowDiagImage.setImageDrawable(manager.getDrawable(ID_ARROW_CON_1X1_SE));
                }
            }
            break;

            case DIR8_S:
            {
                if (m_cWndCurrentLoc == 0)
                {
                    m_arrowVerImage.setImageDrawable(manager.getDrawable(ID_ARROW_CON_LEFT_S));
                }
                else if (m_cWndCurrentLoc == 1)
                {
                    m_arrowVerImage.setImageDrawable(manager.getDrawable(ID_ARROW_CON_RIGHT_S));
                }
            }
            break;

            case DIR8_SW:
            {
                if (m_cWndCurrentLoc == 1)
                {
                    m_arrowDiagImage.setImageDrawable(manager.getDrawable(ID_ARROW_CON_1X1_SW));
                }
            }
            break;

            case DIR8_W:
            {
                if (m_cWndCurrentLoc == 1)
                {
                    m_arrowHorImage.setImageDrawable(manager.getDrawable(ID_ARROW_CON_TOP_W));
                }
                else if (m_cWndCurrentLoc == 3)
                {
                    m_arrowHorImage.setImageDrawable(manager.getDrawable(ID_ARROW_CON_BOTTOM_W));
                }
            }
            break;

            case DIR8_NW:
            {
                if (m_cWndCurrentLoc == 3)
                {
                    m_arrowDiagImage.setImageDrawable(manager.getDrawable(ID_ARROW_CON_1X1_NW));
                }
            }
            break;
        }
    }

    /**
     * location of the view inside the folder:
     * 0 = left top, 1 = right top, 2 = left bottom, 3 = right bottom
     * @return
     */
    private int getExpandStartLocation()
    {
        // Example: folder ID 9 gives column 9 % 6 % 2 = 1 and row 9 / 6 % 2 = 1, so corner 3;
        // folder ID 4 gives column 0 and row 0, so corner 0.
        int column = m_viewFolderID % 6 % 2;
        return m_viewFolderID / 6 % 2 * 2 + column;
    }

    private void showCurrentPosDotInsideBtnWithDir() {
        ThemeManager manager = App.getInstance().getThemeManager();
        // A location outside 0 to 3 leaves the dot slot as initExpandibleDir cleared it.
        switch (m_cWndCurrentLoc)
        {
            case 0:
            {
                m_dotImage.setImageDrawable(manager.getDrawable(ID_DOT_LEFT_TOP));
            }break;

            case 1:
            {
                m_dotImage.setImageDrawable(manager.getDrawable(ID_DOT_RIGHT_TOP));
            }break;

            case 2:
            {
                m_dotImage.setImageDrawable(manager.getDrawable(ID_DOT_LEFT_BOTTOM));
            }break;

            case 3:
            {
                m_dotImage.setImageDrawable(manager.getDrawable(ID_DOT_RIGHT_BOTTOM));
            }break;
        }
    }

    /**
     * draw the expand arrows stored in m_showExpandDirA
     *
     */
    private void showExpandArrowInsideBtnWithDir()
    {
        for (int i = 0; i < 3; i++)
        {
            // Each of the three slots is drawn on its own; 0 (empty) and values above 8 are
            // skipped.
            if (m_showExpandDirA[i] - 1 < 0 || m_showExpandDirA[i] > 8) continue;

            ThemeManager manager = App.getInstance().getThemeManager();
            // Same inward-only rule as drawShrinkDir but with the EXP pictures. For example start
            // 0 with flag 7 and state 0 holds E, SE and S, which draw TOP_E, 2X2_SE and LEFT_S.
            switch (m_showExpandDirA[i] - 1)
            {
                case DIR8_N:
                {
                    if (m_cWndCurrentLoc == 2)
                    {
                        m_arrowVerImage.setImageDrawable(manager.getDrawable(ID_ARROW_EXP_LEFT_N));
                    }
                    else if (m_cWndCurrentLoc == 3)
                    {
                        m_arrowVerImage.setImageDrawable(manager.getDrawable(ID_ARROW_EXP_RIGHT_N));
                    }
                }break;

                case DIR8_NE:
                {
                    if (m_cWndCurrentLoc == 2)
                    {
                        m_arrowDiagImage.setImageDrawable(manager.getDrawable(ID_ARROW_EXP_2X2_NE));
                    }
                }break;

                case DIR8_E:
                {
                    if (m_cWndCurrentLoc == 0)
                    {
                        m_arrowHorImage.setImageDrawable(manager.getDrawable(ID_ARROW_EXP_TOP_E));
                    }
                    else if (m_cWndCurrentLoc == 2)
                    {
                        m_arrowHorImage.setImageDrawable(manager.getDrawable(ID_ARROW_EXP_BOTTOM_E));
                    }
                }break;

                case DIR8_SE:
                {
                    if (m_cWndCurrentLoc == 0)
                    {
                        m_arrowDiagImage.setImageDrawable(manager.getDrawable(ID_ARROW_EXP_2X2_SE));
                    }
                }break;

                case DIR8_S:
                {
                    if (m_cWndCurrentLoc == 0)
                    {
                        m_arrowVerImage.setImageDrawable(manager.getDrawable(ID_ARROW_EXP_LEFT_S));
                    }
                    else if (m_cWndCurrentLoc == 1)
                    {
                        m_arrowVerImage.setImageDrawable(manager.getDrawable(ID_ARROW_EXP_RIGHT_S));
                    }
                }break;

                case DIR8_SW:
                {
                    if (m_cWndCurrentLoc == 1)
                    {
                        m_arrowDiagImage.setImageDrawable(manager.getDrawable(ID_ARROW_EXP_2X2_SW));
                    }
                }break;

                case DIR8_W:
                {
                    if (m_cWndCurrentLoc == 1)
                    {
                        m_arrowHorImage.setImageDrawable(manager.getDrawable(ID_ARROW_EXP_TOP_W));
                    }
                    else if (m_cWndCurrentLoc == 3)
                    {
                        m_arrowHorImage.setImageDrawable(manager.getDrawable(ID_ARROW_EXP_BOTTOM_W));
                    }
                }break;

                case DIR8_NW:
                {
                    if (m_cWndCurrentLoc == 3)
                    {
                        m_arrowDiagImage.setImageDrawable(manager.getDrawable(ID_ARROW_EXP_2X2_NW));
                    }
                }break;
            }
        }
    }

    private void showShrinkArrowInsideBtnWithDir() {
        // getShrinkDir must run first, because drawShrinkDir only reads m_shrinkDir.
        getShrinkDir();
        drawShrinkDir();
    }

    /**
     * updateExpandBtnUI
     */
    private void updateExpandBtnUI()
    {
        // The shrink arrow is drawn after the expand arrows so it wins a shared slot. Example:
        // start 0, flag 7, state 2 puts the dot at right top, with S drawn as RIGHT_S and W drawn
        // as TOP_W.
        showExpandArrowInsideBtnWithDir();
        showShrinkArrowInsideBtnWithDir();
        showCurrentPosDotInsideBtnWithDir();
    }


    /**
     * setMaskedExpandibleDir
     *
     */
    private void setMaskedExpandibleDir()
    {
        //case: Expanded in both directions
        if ((m_currentExpandState & 3) != 0
                && (m_currentExpandState & 0x30) != 0)
        {
            // Both axes covered: no expand arrow is offered, so only the shrink arrow shows.
            // Example: start 0, previous 2, state 51 draws N as RIGHT_N at corner 3.
            return;
        }

        // case: Expanded
        if (m_currentExpandState == 2
                || m_currentExpandState == 1)
        {
            // After a column move with flag 7 only the row axis is left: top start corners get 5
            // (S) and bottom ones 1 (N). With any other flag the slots stay empty.
            if (m_cWndExpandableDir == 7)
            {
                if (m_cWndExpandStartLoc == 0
                        || m_cWndExpandStartLoc == 1)
                {
                    m_showExpandDirA[0] = 5;
                }
                else
                {
                    m_showExpandDirA[0] = 1;
                }
            }
        }
        else if (m_currentExpandState == 32
                || m_currentExpandState == 16)
        {
            // After a row move with flag 7, left start corners get 3 (E) and right ones 7 (W);
            // flag 3 returns with the slots empty.
            if (m_cWndExpandableDir == 7)
            {
                if (m_cWndExpandStartLoc == 0
                        || m_cWndExpandStartLoc == 2)
                {
                    m_showExpandDirA[0] = 3;
                }
                else
                {
                    m_showExpandDirA[0] = 7;
                }
            }
            else if (m_cWndExpandableDir == 3)
            {
                return;
            }
        }
        //case: Not Expanded (Start Position)
        else if (m_currentExpandState == 0)
        {
            // The full set of inward arrows for the start corner is offered; a state value
            // matching none of these branches leaves all slots empty.
            setExpandibleDirUsingExpandibleDataWhenNotExpanded();
        }
    }
}
