/*
 * A button that opens a drop-down list of strings next to itself and shows the picked string as
 * its own text. setValue has to run first: it stores the items, the direction code, the list
 * height and an optional parent group. On its first call it also creates the LUIComboList popup
 * and attaches it to that group or to the activity content. Each click works out the button's
 * position, hands it and the items to the popup and shows it. A row tap comes back through
 * onSelectedInfo, which hides the popup, updates text and selection and notifies
 * OnLUIComboListener, while a touch listener darkens the background under the finger.
 */
package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.List;

import unnamed.ScreenScale;

public class LUIComboButton extends Button implements View.OnClickListener, LUIComboList.OnLUIComboListListener, View.OnTouchListener {

    /**
     * Row height handed to the popup through setLayout; the adapter gives every row this height.
     */
    public static final int LIST_ROW_HEIGHT = ScreenScale.toScaledY(40);

    /**
     * Direction codes read by LUIComboList.onMeasure: DOWN puts the list under the button, UP
     * above it, RIGHT_DOWN to its right starting at its top, RIGHT_UP to its right ending at its
     * bottom; any other value is placed like DOWN.
     */
    public static final int COMBO_DIRECTION_DOWN = 0x01;
    public static final int COMBO_DIRECTION_UP = 0x02;
    public static final int COMBO_DIRECTION_RIGHT_DOWN = 0x03;
    public static final int COMBO_DIRECTION_RIGHT_UP = 0x04;

    public int mType;
    /**
     * Starts at 0 and is moved by onSelectedInfo and by both setChangedIndex overloads.
     */
    public int mSelectedIndex;
    public String mSelectedValue;

    /**
     * Created by the first setValue and dropped again in onDetachedFromWindow.
     */
    public LUIComboList mComboControlList;
    public List<String> mValue;

    public View mComboControlView;
    /**
     * When set, the popup is added to this group and click positions are made relative to it; when
     * null, the popup goes into the activity content and screen positions are used as they are.
     */
    public ViewGroup mParentSubView;

    public OnLUIComboListener mComboLinstener;
    public OnLUIComboClickListener mComboClickLinstener;

    /**
     * Height of the popup list in pixels as passed to setValue; the popup adds a scaled 12 to it
     * for the ListView.
     */
    public int mListHeight;
    /**
     * Copied to the popup only when setValue creates it, so a later setItemTextSize does not reach
     * an existing popup; mIsJongmok behaves the same way.
     */
    public int mListTextSize;
    public Boolean mIsJongmok;

    /**
     * Left-alignment flag and scaled left padding set by setArrangeLeft; the flag also goes to the
     * popup's adapter on each click.
     */
    public boolean m_bArrangeLeft;
    public int m_nPaddingLeft;

    /**
     * The button is its own click and touch listener; onTouch returns false, so the normal press
     * handling still ends in onClick.
     */
    public LUIComboButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnClickListener(this);
        mIsJongmok = false;
        mParentSubView = null;
        m_bArrangeLeft = false;
        mSelectedIndex = 0;
        setOnTouchListener(this);
    }


    public interface OnLUIComboListener {
        void onSelecetdIndex(LUIComboButton _comboBtn, int _listInex);

        void onSelectedInfo(int _selectedIndex, String _Value);
    }

    /**
     * Compares a raw screen point with the button's on-screen rectangle, edges excluded: a button
     * at (100, 200) sized 50 by 30 answers true only for x 101 to 149 and y 201 to 229.
     */
    private boolean IsTouchToOverButton(int _touchX, int _touchY) {

        int[] yBtn;
        int[] xBtn;
        yBtn = new int[2];
        xBtn = new int[2];

        getLocationInWindow(xBtn);            //버튼의 및 위치 받아옴(루트뷰 부터 현재뷰까지)
        getLocationOnScreen(yBtn);            //버튼의 및 위치 받아옴(전체 스크린 기준)

        // Only the screen coordinates are used, matching MotionEvent.getRawX and getRawY, which
        // are screen based.
        int btnX = yBtn[0];
        int btnY = yBtn[1];

        int btnX2 = btnX + getWidth();
        int btnY2 = btnY + getHeight();        //버튼의 사각 영역 구하는 부분

        if (btnX < _touchX && btnY < _touchY && _touchX < btnX2 && _touchY < btnY2) {
            return true;
        }

        return false;
    }

    /**
     * Undoes setColorFilter; setting the same background again and invalidating makes the button
     * redraw.
     */
    public void clearColorFilter() {
        getBackground().clearColorFilter();
        setBackgroundDrawable(getBackground());
        invalidate();
    }

    public interface OnLUIComboClickListener {
        void onClickComboButton();
    }

    /**
     * -1 before setValue has created the popup, otherwise the popup's VISIBLE or INVISIBLE state.
     */
    public int getListVisible() {
        if (mComboControlList == null) {
            return -1;
        } else {
            return mComboControlList.getVisibility();
        }
    }

    public int getSelectedIdex() {
        return mSelectedIndex;
    }

    public String getSelectedValue() {
        return mSelectedValue;
    }

    /**
     * Hides the popup and reopens it through onClick, which builds a new adapter over the current
     * mValue and recomputes the position; setValue must have created the popup first.
     */
    public void notifyDataSetChangedComboList() {
        mComboControlList.onShow(false);
        onClick(null);
    }

    /**
     * Does nothing while there are no items. The click listener is told before the popup is
     * positioned and shown.
     */
    @Override
    public void onClick(View view) {
        if (mValue == null)
            return;

        if (mValue.size() <= 0)
            return;

        if (mComboClickLinstener != null)
            mComboClickLinstener.onClickComboButton();

        int[] listXY;
        listXY = new int[2];

        int[] ViewXY;
        ViewXY = new int[2];

        int _locX = 0;
        int _locY = 0;

        getLocationInWindow(listXY);            //버튼의 및 위치 받아옴(루트뷰 부터 현재뷰까지)
        // listXY ends up holding the button's screen coordinates.
        getLocationOnScreen(listXY);            //버튼의 및 위치 받아옴(전체 스크린 기준)

        int btnWidth = getWidth();
        int btnHeight = getHeight();

        // Worked example with a parent group: a button at screen (300, 500) inside a group at (0,
        // 120) gives (300, 380) inside the group.
        if (mParentSubView == null) {
            _locX = listXY[0];
            _locY = listXY[1];
        } else {
            mParentSubView.getLocationInWindow(ViewXY);            //버튼의 및 위치 받아옴(루트뷰 부터 현재뷰까지)
            mParentSubView.getLocationOnScreen(ViewXY);            //버튼의 및 위치 받아옴(전체 스크린 기준)
            _locX = listXY[0] - ViewXY[0];
            _locY = listXY[1] - ViewXY[1];
        }

        if (mValue != null) {
            // setLayout only stores the numbers; the popup turns them into margins for its panel
            // when it is next measured.
            mComboControlList.setLayout(mType, _locX, _locY, btnWidth, btnHeight, LIST_ROW_HEIGHT, mListHeight);
            // A fresh adapter wraps the same mValue list each time, so changes made to that list
            // show on the next click.
            mComboControlList.setValue(mType, mValue,m_bArrangeLeft);
            mComboControlList.onShow(true);
        }

    }

    /**
     * mValue is the caller's own list, stored by setValue, so only the reference is dropped and
     * the caller keeps its items. A later setValue creates a new popup list.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mValue != null) {
            mValue = null;

        }

        mSelectedValue = null;


        // The popup releases its adapter and clears its own list before the button lets go of it.
        if(mComboControlList != null){


            mComboControlList.onDetachedFromWindow();

            mComboControlList = null;
        }
    }

    /**
     * Called by the popup with the row position and the row text up to the first separator. The
     * listener receives onSelectedInfo before onSelecetdIndex.
     */
    @Override
    public void onSelectedInfo(int _index, String _value) {

        mSelectedIndex = _index;
        mSelectedValue = _value;
        mComboControlList.onShow(false);
        setText(mSelectedValue);

        if (mComboLinstener != null) {
            mComboLinstener.onSelectedInfo(mSelectedIndex, mSelectedValue);
            mComboLinstener.onSelecetdIndex(LUIComboButton.this, mSelectedIndex);
        }
    }

    /**
     * Does nothing before setValue has created the popup.
     */
    public void onShow(boolean _onOff) {
        if (mComboControlList != null) {
            mComboControlList.onShow(_onOff);
        }
    }

    /**
     * Returns false so the button's own pressed state and onClick still run. When left-aligned,
     * the padding is set again on each handled event so the text stays at m_nPaddingLeft while
     * pressed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //버튼 클릭 효과 주는 부분.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setColorFilter();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                clearColorFilter();
                //버튼을 누를때 왼쪽기준 패딩 유지
                if(m_bArrangeLeft){
                    setPadding(m_nPaddingLeft, 0, 0, 0);
                }
                break;
            default:
                break;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setColorFilter();
                if(m_bArrangeLeft){                                                                             //왼쪽을 기준으로 하는 콤보버튼을 터치하면 패딩 유지
                    setPadding(m_nPaddingLeft, 0, 0, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                clearColorFilter();                                                                             //아무 터치도 없으면 필터 해제
                if(m_bArrangeLeft){                                                                             //왼쪽을 기준으로 하는 콤보버튼을 터치하면 패딩 유지
                    setPadding(m_nPaddingLeft, 0, 0, 0);
                }
                break;
            // Moving out of the button removes the tint and moving back in restores it, with
            // screen coordinates on both sides of the test.
            case MotionEvent.ACTION_MOVE:                                                                        //이동 주는 부분
                if (IsTouchToOverButton((int) event.getRawX(), (int) event.getRawY()))                            //자신의 영역(버튼)이면 필터 주기
                    setColorFilter();
                else                                                                                            //아니면 해제
                    clearColorFilter();

                if(m_bArrangeLeft){                                                                             //왼쪽을 기준으로 하는 콤보버튼을 터치하면 패딩 유지
                    setPadding(m_nPaddingLeft, 0, 0, 0);
                }
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Padding is scaled on the X axis. Passing false only stores the flag; gravity and padding set
     * earlier stay as they are.
     */
    public void setArrangeLeft(boolean _arrangeLeft, int _leftPadding){

        m_bArrangeLeft = _arrangeLeft;

        if(m_bArrangeLeft == true){                                                                             //왼쪽을 기준으로 하면 패딩 유지
            m_nPaddingLeft = ScreenScale.toScaledX(_leftPadding);
            setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);                                                    //글자 위치 왼쪽으로 고정
            setPadding(m_nPaddingLeft, 0, 0, 0);
        }
    }

    /**
     * Selects the first item equal to _value and returns its index, e.g. "B" in ["A", "B", "B"]
     * gives 1; returns -1 with no list or no match, leaving the selection alone. Every item must
     * be non-null because equals is called on it.
     */
    public int setChangedIndex(String _value) {
        if (mValue == null) {
            return -1;
        }

        for (int i = 0; i < mValue.size(); i++) {
            if (mValue.get(i).equals(_value)) {
                mSelectedIndex = i;
                mSelectedValue = mValue.get(i);
                setText(mValue.get(i));
                if (mComboControlList != null) {
                    mComboControlList.setSelectIndex(mSelectedIndex);
                }
                return i;
            }
        }
        return -1;
    }

    /**
     * The index is stored even when there is no list; with a list it must lie from 0 to size - 1,
     * since get is called with it.
     */
    public void setChangedIndex(int _index) {
        mSelectedIndex = _index;
        if (mValue != null) {
            mSelectedValue = mValue.get(_index);
            setText(mValue.get(_index));
            if (mComboControlList != null) {
                mComboControlList.setSelectIndex(mSelectedIndex);
            }
        }
    }

    /**
     * SRC_ATOP with black at alpha 75 of 255 darkens only the background's painted pixels, by
     * about 29 percent; transparent parts stay clear.
     */
    public void setColorFilter() {
        getBackground().setColorFilter(Color.argb(75, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);   //Drawable.setColorFilter
        setBackgroundDrawable(getBackground());
        invalidate();
    }

    public void setIsJongmok(Boolean _isjongmok) {
        mIsJongmok = _isjongmok;
    }

    public void setItemTextSize(int _textSize) {
        mListTextSize = _textSize;
    }

    public void setOnLUIComboClickListener(OnLUIComboClickListener _listener) {
        mComboClickLinstener = _listener;
    }

    public void setOnLUIComboListener(OnLUIComboListener _listener) {
        mComboLinstener = _listener;
    }

    /**
     * Stores the caller's list by reference. mSelectedIndex from earlier must still be within the
     * new list's range; the item it shows becomes the selected value.
     */
    public void setValue(int _type, List<String> _List, int _listHeight, ViewGroup _parentSubView) {
        mType = _type;
        mValue = _List;
        mListHeight = _listHeight;
        // Only the coordinate origin follows later calls; the popup stays in the group given to
        // the call that created it.
        mParentSubView = _parentSubView;

        // A null or empty list leaves the text and the selected value as they were.
        if (mValue != null && mValue.size() > 0) {
            mSelectedValue = mValue.get(mSelectedIndex);
            setText(mValue.get(mSelectedIndex));
        }

        if (mComboControlList == null) {
            mComboControlList = new LUIComboList(getContext(), null);
            mComboControlList.setOnLUIComboListListener(this);
            mComboControlList.setIsJongmok(mIsJongmok);
            mComboControlList.setItemTextSize(mListTextSize);
            mComboControlList.setAddView(_parentSubView);
        }
    }
}
