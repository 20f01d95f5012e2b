/*
 * Popup overlay for LUIComboButton: a FrameLayout holding a framed ListView panel that is placed
 * next to the button by margins. The button calls setAddView once to attach it hidden. On each
 * opening, setLayout stores the geometry, setValue installs a new adapter over the item list and
 * onShow(true) makes it visible and scrolls to the focused row. onMeasure turns the stored
 * geometry into the panel's margins and the list height. Tapping a row reports its position and
 * text to the listener, while a click on the overlay outside the list hides it.
 */
package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvinix.StringTable;

import java.util.ArrayList;
import java.util.List;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class LUIComboList extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

    public interface OnLUIComboListListener {
        void onSelectedInfo(int _index, String _value);
    }

    /**
     * Margins of the ListView inside the panel; all four are scaled on the Y axis.
     */
    public final int LIST_MARGIN_BOTTOM = ScreenScale.toScaledY(11);
    public final int LIST_MARGIN_LEFT = ScreenScale.toScaledY(8);
    public final int LIST_MARGIN_RIGHT = ScreenScale.toScaledY(8);
    public final int LIST_MARGIN_TOP = ScreenScale.toScaledY(1);

    public int mType;
    /**
     * Button origin in the overlay's coordinate space and button size, as passed to setLayout;
     * mWidth is also the panel width and each row's text width.
     */
    public int mposX;
    public int mposY;
    /**
     * Set only by setListItemInfo; row taps do not update these two.
     */
    public int mListIndex;
    public String mListVelue;

    public int mWidth;
    public int mHeight;
    public int mRowHeight;
    public int mListHeight;

    public int mItemTextSize;

    /**
     * Row drawn as selected and scrolled to when shown; changed by setSelectIndex and by row taps.
     */
    public int mFocusedIndex;
    public View mCombListView;
    public ListView mComboList;
    public FrameLayout mfgView;
    public Boolean mIsJongmok;

    public OnLUIComboListListener mComboListListener;

    public ComboListAdapter mListAdt;

    /**
     * Cleared by setValue and on detach; the adapter is built over the list given to setValue, not
     * over this one.
     */
    public ArrayList<String> mList;



    public LUIComboList(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(StringTable.S3(8782));
        // With attachToRoot true, inflate returns the root, so mCombListView is this overlay
        // itself.
        mCombListView = mInflater.inflate(R.layout.luicombo_list, this, true);
        mfgView = (FrameLayout)mCombListView.findViewById(R.id.luiComboListView_fg);
        mComboList = (ListView) mCombListView.findViewById(R.id.luiComboListView_list);

        // The margins go onto the ListView's own LayoutParams object, which onMeasure later passes
        // back through setLayoutParams along with the new height.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)mComboList.getLayoutParams();

        lp.bottomMargin = LIST_MARGIN_BOTTOM;
        lp.leftMargin = LIST_MARGIN_LEFT;
        lp.rightMargin = LIST_MARGIN_RIGHT;
        lp.topMargin = LIST_MARGIN_TOP;

        setOnClickListener(this);
        // A transparent cache colour hint stops the list painting a solid background while
        // scrolling; over-scroll glow and fading edges are turned off as well.
        mComboList.setCacheColorHint(0);
        mComboList.setOnItemClickListener(this);
        mComboList.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        mComboList.setVerticalFadingEdgeEnabled(false);
        mFocusedIndex = 0;

        mList = new ArrayList<String>();
        mIsJongmok = false;
    }

    public int getSelectedComboIdex(){

        return mListIndex;
    }

    public String getSelectedComboValue(){

        return mListVelue;
    }

    /**
     * Clicks on the overlay outside the list close the popup.
     */
    @Override
    public void onClick(View v) {
        onShow(false);
    }

    /**
     * The adapter wraps the button's list, so it is dropped without clear(), which would empty
     * that list as well. The ListView is then given the now-null adapter.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mListAdt != null) {
            mListAdt = null;
        }

        if (mComboList != null) {
            mComboList.setAdapter(mListAdt);
        }

        // This empties only the overlay's own list.
        if (mList != null) {
            mList.clear();
        }
    }

    /**
     * Only the part of the row text before the first separator is sent, together with the row
     * position; text without a separator is sent whole. The focus moves after the listener
     * returns, so it counts for the next showing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mComboListListener != null) {
            String str = (String) parent.getItemAtPosition(position);
            String values[] = TextUtils.split(str, StringTable.S3(8783));
            mComboListListener.onSelectedInfo(position,values[0]);
        }
        mFocusedIndex = position;
    }

    /**
     * Runs on every measure pass, which is where a new setLayout takes effect. The list height is
     * mListHeight plus a scaled 12, the same as the 1 and 11 top and bottom margins.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mComboList != null) {
            ViewGroup.LayoutParams lp = mComboList.getLayoutParams();
            mComboList.setDividerHeight(0);
            lp.height = mListHeight + ScreenScale.toScaledY(12);
            mComboList.setLayoutParams(lp);

            int[] listXY;
            listXY = new int[2];

            // The overlay's own top in the window; the upward and rightward directions subtract it
            // so the margin is relative to the overlay.
            mCombListView.getLocationInWindow(listXY);    //윈도우 기준 좌상단 x, y

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mfgView.getLayoutParams();
            params.width = mWidth;

            int locTmp = 0;

            // Example: DOWN with the button at (300, 380) and 60 high puts the panel at left 300,
            // top 440. RIGHT_UP with a 200 list, the overlay at window top 0 and the same button
            // gives left 300 + width and top 380 - 200 + 60 = 240, so a 200-high panel ends at the
            // button's bottom, 440.
            switch (mType) {
                case LUIComboButton.COMBO_DIRECTION_UP:
                    params.leftMargin = mposX;
                    locTmp = (mposY - mListHeight) - listXY[1];
                    break;
                case LUIComboButton.COMBO_DIRECTION_RIGHT_DOWN:
                    params.leftMargin = mposX + mWidth;
                    locTmp = mposY - listXY[1];
                    break;
                case LUIComboButton.COMBO_DIRECTION_RIGHT_UP:
                    params.leftMargin = mposX + mWidth;

                    locTmp = mposY - mListHeight - listXY[1] + mHeight;

                    break;
                case LUIComboButton.COMBO_DIRECTION_DOWN:
                default:
                    params.leftMargin = mposX;
                    locTmp = mposY + mHeight;
                    break;
            }
            params.topMargin = locTmp;

            mfgView.setLayoutParams(params);
            mfgView
                    .setBackgroundDrawable(App.getInstance().getThemeManager().getDrawable(268435605));
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Showing uses the adapter, so setValue must have run first. Hiding keeps the overlay attached
     * but invisible. Because mCombListView is this overlay, it is raised above its siblings each
     * time.
     */
    public void onShow(Boolean _on) {
        if (_on == true) {
            setVisibility(View.VISIBLE);
            mListAdt.notifyDataSetChanged();
            mComboList.setSelection(mFocusedIndex);
        } else {
            setVisibility(View.INVISIBLE);
        }

        if (mCombListView != null) {
            mCombListView.bringToFront();
        }
    }

    /**
     * With no group, the overlay is added to the activity content at full size, which needs the
     * context to be an Activity. It starts hidden either way.
     */
    public void setAddView(ViewGroup _subviewLayout) {
        if (_subviewLayout == null) {
            ((Activity) getContext()).addContentView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            _subviewLayout.addView(this);
        }

        setVisibility(View.INVISIBLE);
    }

    public void setIsJongmok(Boolean _isjongmok) {
        mIsJongmok = _isjongmok;
    }

    public void setItemTextSize(int _textSize) {
        mItemTextSize = _textSize;
    }

    public void setLayout(int _Type, int _posX, int _posY, int _width, int _height, int _rowHeight, int _listHeight) {
        mType = _Type;
        mposX = _posX;
        mposY = _posY;
        mWidth = _width;
        mHeight = _height;
        mRowHeight = _rowHeight;
        mListHeight = _listHeight;
    }

    public void setListItemInfo(int _index, String _string) {
        mListIndex = _index;
        mListVelue = _string;
    }

    public void setOnLUIComboListListener(OnLUIComboListListener _listener) {
        mComboListListener = _listener;
    }

    /**
     * Rebinds the rows so the new focused row is highlighted; scrolling to it waits for the next
     * onShow(true).
     */
    public void setSelectIndex(int _index) {
        mFocusedIndex = _index;
        if (mListAdt != null) {
            mListAdt.notifyDataSetChanged();
        }
    }

    /**
     * Each call makes a new adapter over mValue; getView inflates its own row layout, so the
     * resource passed here does not shape the rows.
     */
    public void setValue(int Type, List<String> mValue, boolean bArrangeLeft) {
        mList.clear();
        mListAdt = new ComboListAdapter(getContext(), R.layout.luicombo_list, mValue,bArrangeLeft);
        mComboList.setAdapter(mListAdt);
        mListAdt.notifyDataSetChanged();
    }

    /**
     * The adapter reads the outer fields mWidth, mRowHeight, mItemTextSize, mIsJongmok and
     * mFocusedIndex while binding, so changes to them appear on the next rebind.
     */
    public class ComboListAdapter extends ArrayAdapter<String> {

        public boolean m_bArrangeLeft;

        public ComboListAdapter(Context context, int textViewResourceId, List<String> objects, boolean bArrangeLeft) {
            super(context, textViewResourceId, objects);
            m_bArrangeLeft = bArrangeLeft;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = convertView;

            // A recycled row is reused; a new one is inflated without a parent.
            if (view == null) {
                LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(StringTable.S3(8781));
                view = mInflater.inflate(R.layout.luicombo_listrow, null);
            }

            String text = getItem(position);

            if (text != null) {
                ThemeManager am = App.getInstance().getThemeManager();

                TextView textView = (TextView) view.findViewById(R.id.luiComboTextView);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // The row's existing LayoutParams are changed in place: width follows the button
                // width and height follows mRowHeight.
                LinearLayout.LayoutParams textViewLp = (LinearLayout.LayoutParams) textView.getLayoutParams();

                textViewLp.width = mWidth;
                textViewLp.height = mRowHeight;
                textViewLp.leftMargin = ScreenScale.toScaledY(3);

                View luiComboLine = view.findViewById(R.id.luiComboLine);
                luiComboLine.setBackgroundColor(am.getColor(268435534));
                // The divider starts hidden and is shown only for unfocused rows when mIsJongmok
                // is false.
                luiComboLine.setVisibility(View.GONE);

                if (textView != null) {
                    textView.setText(text);
                }

                // 0 means the row layout's own text size is kept.
                if( mItemTextSize != 0 ) {
                    ViewUtil.setScaledTextSize(textView, mItemTextSize);
                }

                // With mIsJongmok, row 0 always gets the highlight colour and the focused row is
                // not marked.
                if( mIsJongmok ) {
                    if (position == 0) {
                        textView.setTextColor(am.getColor(268435533));
                    } else {
                        textView.setTextColor(am.getColor(268435532));
                    }
                } else {
                    if (mFocusedIndex == position) {
                        textView.setTextColor(am.getColor(268435533));
                        textView.setBackgroundDrawable(am.getDrawable(268435608));
                        luiComboLine.setVisibility(View.GONE);
                    } else {
                        textView.setTextColor(am.getColor(268435532));
                        textView.setBackgroundDrawable(null);
                        luiComboLine.setVisibility(View.VISIBLE);
                    }
                }

                if(m_bArrangeLeft){
                    textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);                      //좌측 기준 정렬
                    // This left padding is 14 raw pixels, not scaled.
                    textView.setPadding(14,0,0,0);
                }
            }
            return view;
        }
    }
}
