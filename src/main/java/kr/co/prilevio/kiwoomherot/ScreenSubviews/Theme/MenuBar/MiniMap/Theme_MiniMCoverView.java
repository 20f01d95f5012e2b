/*
 * A 3 x 3 touch grid over the minimap, with one field marked selected as the stop field. Pressing
 * a field shows a larger input view, placed over that field and holding its data. Dragging onto
 * other fields moves the input view to them. Lifting on a field other than the stop field starts a
 * wait cover; after 100 ms a scroll message goes through the main activity's handler, with screen
 * positions of twice the field's column and row. The stop field then moves to that field. Touch
 * events are ignored while the wait cover reports waiting, and setMinimap must attach the input
 * view before the first touch.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.MenuBar.MiniMap;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvinix.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIWaitCover;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.CGPoint;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIGlobal;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class Theme_MiniMCoverView extends FrameLayout {

    /**
     * Added to the input view's top margin in getFieldLayoutParam, in unscaled units.
     */
    public static final int VERTICAL_TOP_EDGE_MARGIN = 28; // upside border

    public Theme_MiniMFieldSubV[] m_miniFieldSubV;
    public Theme_MiniMInputV m_miniInputV;
    public Theme_S_MiniMap m_miniMap;
    /**
     * All sizes and offsets are in unscaled units and are converted with ScreenScale when applied.
     */
    public static final int MINIM_INPUTVIEW_W = 141;
    public static final int MINIM_INPUTVIEW_H = 141;
    /**
     * The X offset is taken off the input view's left margin, so the wider input view starts left
     * of its field.
     */
    public static final int MINIM_INPUTVIEW_X_OFFSET = 10;
    public static final int MINIM_INPUTVIEW_Y_OFFSET = 15;
    public static final int MINIM_SUBFIELD_W = 96;
    public static final int MINIM_SUBFIELD_H = 96;

    /**
     * Row-major index 0 to 8 of the field shown as selected; field i sits in column i % 3 and row
     * i / 3.
     */
    public int m_currentStopFieldIndex;

    /**
     * Touch points are kept in unscaled units, converted from raw coordinates with
     * ScreenScale.fromScaledX/Y.
     */
    public float m_touchStartPtX;
    public float m_touchStartPtY;
    public float m_currentPtX;
    public float m_currentPtY;

    /**
     * Field under the pointer at touch-down, or -1 when the press hit no field.
     */
    public int m_currentTouchFieldIndex;
    /**
     * m_lockOn is set on touch-down and replaced by m_dragStarted on the first move; this class
     * only ever clears m_tapOn. goBackToStopField clears all three flags, which makes touchesEnded
     * do nothing.
     */
    public boolean m_lockOn;
    public boolean m_tapOn;
    public boolean m_dragStarted;

    /**
     * Created on the first scroll request in touchesEnded. It stays null until then, and every
     * touch handler checks for that.
     */
    public SUIWaitCover waitCorver;

    public Theme_MiniMCoverView(Context context) {
        super(context);
        this.initWithFrameShouldBeUsed(null);
    }

    public Theme_MiniMCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initWithFrameShouldBeUsed(null);
    }

    public Theme_MiniMCoverView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initWithFrameShouldBeUsed(null);
    }

    @Override
    public void finalize() throws Throwable {
        if (m_miniFieldSubV != null) {
            for (int i = 0; i < 9; i++) {
                m_miniFieldSubV[i] = null;
            }
            m_miniFieldSubV = null;
        }

        if (m_miniInputV != null) {
            this.m_miniInputV.removeAllViews();
            this.m_miniInputV = null;
        }

        if (this.m_miniMap != null) {
            this.m_miniMap.removeAllViews();
            this.m_miniMap = null;
        }

        super.finalize();
    }

    private void OnTimerScrollMessage(ArrayList<Object> _arry) {
        // The list holds the horizontal and then the vertical screen position, as built in
        // touchesEnded. Both are posted with a fixed message code to the main handler.
        Integer ph = (Integer) _arry.get(0);
        Integer pv = (Integer) _arry.get(1);

        int horz_position = ph.intValue();
        int vert_position = pv.intValue();

        App.getInstance()
                .getMainStartActivity().globalNoti.sendToMainHandler(0x01010001,
                        horz_position, vert_position, new Integer(0));
    }

    private void initWithFrameShouldBeUsed(Rect frame) {
        this.createUI();
        this.initTouchState();
    }

    private void createUI() {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                const_.S4(10256));
        // Inflated with this view as root, so v is this view and the lookups below search its
        // children.
        View v = inflater.inflate(R.layout.screensubview_paris_minimap_coverview, this);

        m_miniFieldSubV = new Theme_MiniMFieldSubV[9];

        // the nine field views, laid out as a 3 x 3 grid
        m_miniFieldSubV[0] = (Theme_MiniMFieldSubV) v.findViewById(R.id.minimapFld0);
        ViewUtil.setViewSize(m_miniFieldSubV[0], MINIM_SUBFIELD_W, MINIM_SUBFIELD_H);
        FrameLayout.LayoutParams nineViewParam = ((FrameLayout.LayoutParams) m_miniFieldSubV[0]
                .getLayoutParams());

        m_miniFieldSubV[1] = (Theme_MiniMFieldSubV) v.findViewById(R.id.minimapFld1);
        ViewUtil.setViewSize(m_miniFieldSubV[1], MINIM_SUBFIELD_W, MINIM_SUBFIELD_H);
        nineViewParam = ((FrameLayout.LayoutParams) m_miniFieldSubV[1].getLayoutParams());
        // Field i gets a left margin of (i % 3) * 96 and a top margin of (i / 3) * 96 before
        // scaling. For example, field 5 gets 192 left and 96 top. Field 0 keeps the margins from
        // the layout.
        nineViewParam.leftMargin = ScreenScale.toScaledX(MINIM_SUBFIELD_W);

        m_miniFieldSubV[2] = (Theme_MiniMFieldSubV) v.findViewById(R.id.minimapFld2);
        ViewUtil.setViewSize(m_miniFieldSubV[2], MINIM_SUBFIELD_W, MINIM_SUBFIELD_H);
        nineViewParam = ((FrameLayout.LayoutParams) m_miniFieldSubV[2].getLayoutParams());
        nineViewParam.leftMargin = ScreenScale.toScaledX(MINIM_SUBFIELD_W * 2);

        m_miniFieldSubV[3] = (Theme_MiniMFieldSubV) v.findViewById(R.id.minimapFld3);
        ViewUtil.setViewSize(m_miniFieldSubV[3], MINIM_SUBFIELD_W, MINIM_SUBFIELD_H);
        nineViewParam = ((FrameLayout.LayoutParams) m_miniFieldSubV[3].getLayoutParams());
        nineViewParam.topMargin = ScreenScale.toScaledY(MINIM_SUBFIELD_H);

        m_miniFieldSubV[4] = (Theme_MiniMFieldSubV) v.findViewById(R.id.minimapFld4);
        ViewUtil.setViewSize(m_miniFieldSubV[4], MINIM_SUBFIELD_W, MINIM_SUBFIELD_H);
        nineViewParam = ((FrameLayout.LayoutParams) m_miniFieldSubV[4].getLayoutParams());
        nineViewParam.topMargin = ScreenScale.toScaledY(MINIM_SUBFIELD_H);
        nineViewParam.leftMargin = ScreenScale.toScaledX(MINIM_SUBFIELD_W);

        m_miniFieldSubV[5] = (Theme_MiniMFieldSubV) v.findViewById(R.id.minimapFld5);
        ViewUtil.setViewSize(m_miniFieldSubV[5], MINIM_SUBFIELD_W, MINIM_SUBFIELD_H);
        nineViewParam = ((FrameLayout.LayoutParams) m_miniFieldSubV[5].getLayoutParams());
        nineViewParam.topMargin = ScreenScale.toScaledY(MINIM_SUBFIELD_H);
        nineViewParam.leftMargin = ScreenScale.toScaledX(MINIM_SUBFIELD_W * 2);

        m_miniFieldSubV[6] = (Theme_MiniMFieldSubV) v.findViewById(R.id.minimapFld6);
        ViewUtil.setViewSize(m_miniFieldSubV[6], MINIM_SUBFIELD_W, MINIM_SUBFIELD_H);
        nineViewParam = ((FrameLayout.LayoutParams) m_miniFieldSubV[6].getLayoutParams());
        nineViewParam.topMargin = ScreenScale.toScaledY(MINIM_SUBFIELD_H * 2);

        m_miniFieldSubV[7] = (Theme_MiniMFieldSubV) v.findViewById(R.id.minimapFld7);
        ViewUtil.setViewSize(m_miniFieldSubV[7], MINIM_SUBFIELD_W, MINIM_SUBFIELD_H);
        nineViewParam = ((FrameLayout.LayoutParams) m_miniFieldSubV[7].getLayoutParams());
        nineViewParam.topMargin = ScreenScale.toScaledY(MINIM_SUBFIELD_H * 2);
        nineViewParam.leftMargin = ScreenScale.toScaledX(MINIM_SUBFIELD_W);

        m_miniFieldSubV[8] = (Theme_MiniMFieldSubV) v.findViewById(R.id.minimapFld8);
        ViewUtil.setViewSize(m_miniFieldSubV[8], MINIM_SUBFIELD_W, MINIM_SUBFIELD_H);
        nineViewParam = ((FrameLayout.LayoutParams) m_miniFieldSubV[8].getLayoutParams());
        nineViewParam.topMargin = ScreenScale.toScaledY(MINIM_SUBFIELD_H * 2);
        nineViewParam.leftMargin = ScreenScale.toScaledX(MINIM_SUBFIELD_W * 2);

        // restore the stop field from the saved scroll position
        for (int i = 0; i < 9; i++) {
            CGPoint scrollPos = null;
            if (TTSUIGlobal.GetInstance().g_screenSettingsInfo != null) {
                scrollPos = TTSUIGlobal.GetInstance().g_screenSettingsInfo.GetScrollPos();
            }
            // Example: a saved scroll position of (4, 2) gives 4 / 2 + (2 / 2) * 3 = 5. With no
            // saved position the index keeps its value, which is 0 on first creation.
            if (scrollPos != null) {
                // each field covers 2 x 2 screens
                m_currentStopFieldIndex = ((int) scrollPos.x / 2) + (((int) scrollPos.y / 2) * 3);
            }

            // An index outside 0 to 8 falls back to the centre field 4, before it is used to index
            // the array.
            if (m_currentStopFieldIndex < 0 || m_currentStopFieldIndex > 8) {
                m_currentStopFieldIndex = 4;
            }

            // Marks the stop field selected; each pass of the loop does the same work.
            this.makeCurrentTouchFieldIntoStopField();
        }

        // initializing input view
        this.m_miniInputV = new Theme_MiniMInputV(getContext());
        // The input view starts hidden and is not added to this view. setMinimap adds it to the
        // minimap instead.
        this.m_miniInputV.setVisibility(View.INVISIBLE);
    }

    private FrameLayout.LayoutParams getFieldLayoutParam(int _fieldIndex) {
        // Example for field 4: ix = 1 and iy = 1, giving left 96 - 10 = 86 and top 96 + 28 = 124
        // before scaling, for a 141 x 141 view.
        int w = ScreenScale.toScaledX(MINIM_INPUTVIEW_W);
        int h = ScreenScale.toScaledY(MINIM_INPUTVIEW_H);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(w, h);

        int ix = _fieldIndex % 3;
        int iy = _fieldIndex / 3;

        param.leftMargin = ScreenScale.toScaledX((ix * MINIM_SUBFIELD_W) - MINIM_INPUTVIEW_X_OFFSET);
        param.topMargin = ScreenScale.toScaledY((iy * MINIM_SUBFIELD_H) + VERTICAL_TOP_EDGE_MARGIN);

        return param;
    }

    private void goBackToStopField() {
        // Clearing the flags first means a later touch-up cannot trigger a scroll.
        this.initTouchState();
        this.m_miniInputV.setVisibility(View.INVISIBLE);
        this.makeCurrentTouchFieldIntoStopField();

    }

    private void initTouchState() {
        m_lockOn = false;
        m_tapOn = false;
        m_dragStarted = false;
    }

    private boolean isViewContains(View _subView, float rx, float ry) {

        // Compares the point with the view's on-screen rectangle, edges included, so a point on an
        // edge shared by two fields matches both.
        int[] loc = new int[2];
        _subView.getLocationOnScreen(loc);
        int vx = loc[0];
        int vy = loc[1];
        int w = _subView.getWidth();
        int h = _subView.getHeight();

        if (rx < vx || rx > vx + w)
            return false;
        if (ry < vy || ry > vy + h)
            return false;

        return true;
    }

    private void showLockedInputV() {
        // m_currentTouchFieldIndex must already be 0 to 8 here.
        String[] arr = m_miniFieldSubV[m_currentTouchFieldIndex].getDataArray();
        this.m_miniInputV.setDataArray(arr);
        this.m_miniInputV.setVisibility(View.VISIBLE);
        this.m_miniInputV.setAlpha(1.0f);

        // The input view must already have a parent (see setMinimap). Removing it and adding it
        // back puts it last among the parent's children, so it draws above its siblings before the
        // new position is applied.
        ViewGroup parentView = (ViewGroup) this.m_miniInputV.getParent();
        parentView.removeView(m_miniInputV);

        // update frame
        FrameLayout.LayoutParams param = this.getFieldLayoutParam(m_currentTouchFieldIndex);

        parentView.addView(m_miniInputV);
        this.m_miniInputV.setLayoutParams(param);
    }

    private void touchesBegan(MotionEvent event) {

        if (this.waitCorver != null) {
            if (this.waitCorver.getWaitStatus()) { // is waiting
                return;
            }
        }

        this.m_touchStartPtX = ScreenScale.fromScaledX(event.getRawX());
        this.m_touchStartPtY = ScreenScale.fromScaledY(event.getRawY());
        this.m_currentPtX = this.m_touchStartPtX;
        this.m_currentPtY = this.m_touchStartPtY;
        this.m_lockOn = true;
        // Re-marks the stop field, so the selection still shows while the input view appears.
        this.makeCurrentTouchFieldIntoStopField();

        // Found from the start point just stored in m_currentPtX/Y.
        this.m_currentTouchFieldIndex = this.getTouchedSubField();

        if (this.m_currentTouchFieldIndex != -1) {
            this.showLockedInputV();
        }
    }

    private void touchesEnded(MotionEvent event) {

        if (this.waitCorver != null) {
            if (this.waitCorver.getWaitStatus()) { // is waiting
                return;
            }
        }

        // At least one flag must still be set. A drag that left the cover view has already cleared
        // them all in touchesMoved.
        if (this.m_lockOn || this.m_tapOn || this.m_dragStarted) {
            if (this.m_currentTouchFieldIndex > -1 && this.m_currentTouchFieldIndex < 9) {
                // 이전 위치와 다를때만 이동한다.
                if (m_currentStopFieldIndex != m_currentTouchFieldIndex) {
                    // 3 field * 2 screen = 6 view
                    // 즉, h, v 각각 스크린 수.
                    int h = (m_currentTouchFieldIndex % 3) * 2;
                    // Example: field 5 gives h = (5 % 3) * 2 = 4 and v = (5 / 3) * 2 = 2, the
                    // screen positions posted with the scroll message.
                    int v = (m_currentTouchFieldIndex / 3) * 2;

                    // Created once and reused. Its click and touch listeners are cleared, and it
                    // is started for each scroll request.
                    if (this.waitCorver == null) {
                        this.waitCorver = new SUIWaitCover(getContext());
                        this.waitCorver.initSUIWaitCover(this, 0);
                        this.waitCorver.setOnClickListener(null);
                        this.waitCorver.setOnTouchListener(null);
                    }
                    this.waitCorver.start();

                    final Integer ph = new Integer(h);
                    final Integer pv = new Integer(v);

                    final ArrayList<Object> arry = new ArrayList<Object>();
                    arry.add(ph);
                    arry.add(pv);

                    // delay so the wait cover is shown first
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            OnTimerScrollMessage(arry);
                        }
                    }, 100);
                }

                // 현재 터치가 종료된 필드로 다시 고정 및 메인 화면 이동까지..
                this.moveStopFieldTo(m_currentTouchFieldIndex);
            }
        }
    }

    private void touchesMoved(MotionEvent event) {

        if (this.waitCorver != null) {
            if (this.waitCorver.getWaitStatus()) { // is waiting
                return;
            }
        }

        // A press that hit no field is ignored for the rest of the gesture.
        if (this.m_currentTouchFieldIndex == -1)
            return;

        this.m_currentPtX = ScreenScale.fromScaledX(event.getRawX());
        this.m_currentPtY = ScreenScale.fromScaledY(event.getRawY());
        this.m_tapOn = false;

        // Leaving the cover view ends the gesture: the input view hides and the flags clear, so
        // the touch-up does nothing.
        if (!this.isViewContains(this, this.m_currentPtX, this.m_currentPtY)) {
            // 맵 밖으로는 못나감.
            this.goBackToStopField();
            return;
        }
        // 누른순간 -> x or y 가 변하기 시작
        if (this.m_lockOn) {
            // The first move only turns the lock into a drag. The input view follows the pointer
            // from the next move on.
            this.m_dragStarted = true;
            this.m_lockOn = false;
        }
        // 드래그가 시작되고, 한 필드를 잡고 계속 움직이는 동안.
        else if (this.m_dragStarted) {
            // 인풋 필드에서 벗어나면 감지..!
            if (!this.isViewContains(m_miniFieldSubV[this.m_currentTouchFieldIndex],
                    this.m_currentPtX, this.m_currentPtY)) {
                // 인풋필드 업데이트
                this.updateInputField();
                // 인풋필드 디스플레이.
                this.showLockedInputV();
            }
        }
    }

    private int getTouchedSubField() {
        // Checks fields in index order and returns the first match, so on a shared edge the lower
        // index wins.
        for (int i = 0; i < 9; i++) {
            if (this.isViewContains(m_miniFieldSubV[i], this.m_currentPtX, this.m_currentPtY))
                return i;
        }
        return -1;
    }

    private void updateInputField() {
        int touchedField = this.getTouchedSubField();

        // If the pointer is over no field, for example between cells, the previously touched field
        // is kept.
        if (touchedField > -1 && touchedField <= 8) {
            this.m_currentTouchFieldIndex = touchedField;
        }
        String[] arr = m_miniFieldSubV[this.m_currentTouchFieldIndex].getDataArray();
        this.m_miniInputV.setDataArray(arr);

        // Re-marks the stop field, not the touched one; only the input view follows the drag.
        this.makeCurrentTouchFieldIntoStopField();
    }

    public void makeCurrentTouchFieldIntoStopField() {
        // Uses m_currentStopFieldIndex only; the touched index plays no part.
        m_miniFieldSubV[m_currentStopFieldIndex].setMiniChildVSelected();
    }

    public void makeCurrentTouchFieldIntoNormalField() {
        m_miniFieldSubV[m_currentStopFieldIndex].setMiniChildVUnSelected();
    }

    public void moveStopFieldTo(int _fieldIndex) {
        // Unselects the old stop field before the index changes; goBackToStopField then hides the
        // input view and selects the new one. _fieldIndex is not range-checked.
        this.makeCurrentTouchFieldIntoNormalField();
        this.m_currentStopFieldIndex = _fieldIndex;
        this.goBackToStopField();
    }

    public void respondToExternalScrollTo(int _fieldIndex) {
        // Same as moveStopFieldTo, but touch flags and the input view are left as they are.
        this.makeCurrentTouchFieldIntoNormalField();
        this.m_currentStopFieldIndex = _fieldIndex;
        this.makeCurrentTouchFieldIntoStopField();
    }

    public void setFieldData(String[][] _fieldDataA, int _imgNum) {
        // _fieldDataA needs at least nine rows, one for each field in row-major order.
        for (int i = 0; i < 9; i++) {
            m_miniFieldSubV[i].setMiniMFieldSubVWithData(_fieldDataA[i], _imgNum);
        }
    }

    public void setFieldFont(int _color, int _sizeInSp) {
        for (int i = 0; i < 9; i++) {
            m_miniFieldSubV[i].setMiniMFieldSubvWithFont(_color, _sizeInSp);
        }
    }

    public void setFieldData(String strTitle, int row, int col) {
        // field index layout:
        // 0, 1, 2,
        // 3, 4, 5,
        // 6, 7, 8,
        m_miniFieldSubV[row].setDataArray(strTitle, col);
    }

    public void setInputVData(String[] _inputVDataA, int _imgNum) {
        this.m_miniInputV.setMiniMInputVWithData(_inputVDataA, _imgNum);
    }

    public void setInputVFont(int _color, int _sizeInSp) {
        this.m_miniInputV.setMiniMInputVWithFont(_color, _sizeInSp);
    }

    public void setMinimap(Theme_S_MiniMap _minimap) {
        this.m_miniMap = _minimap;
        // A view that already has a parent cannot be added again on Android, so a second call
        // while the input view is still attached fails.
        this.m_miniMap.addView(this.m_miniInputV);
    }

    public void stopWaitCover() {
        try {
            // Any exception is swallowed, including the one raised when no wait cover has been
            // created yet.
            this.waitCorver.stop();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventCode = event.getAction();
        final int touchesCount = event.getPointerCount();

        // Events with two or more pointers are consumed without effect.
        switch (touchesCount) {
            case 1:
                // touch on only one point
                break;
            default:
                // touch 2 or more points
                return true;
        }

        // Only down, up and move are handled; cancel and other actions are ignored. Returning true
        // keeps the rest of the gesture coming to this view.
        switch (eventCode) {
            case MotionEvent.ACTION_DOWN:
                touchesBegan(event);
                break;

            case MotionEvent.ACTION_UP:
                touchesEnded(event);
                break;

            case MotionEvent.ACTION_MOVE:
                touchesMoved(event);
                break;

            default:
                break;
        }
        return true;
    }

}
