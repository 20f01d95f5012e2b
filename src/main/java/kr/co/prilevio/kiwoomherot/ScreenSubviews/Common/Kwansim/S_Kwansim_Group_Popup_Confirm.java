/*
 * Holds a modal popup for adding, renaming or deleting a group, with one of three inner layouts
 * shown per request. onShow stores the popup type in mType, shows the matching layout, fills the
 * edit field and opens the modal. The user confirms either with Enter in the edit field or through
 * the modal's button callback onBtnClick. Both paths check the name with checkValidGroupName,
 * which compares it against whichever manager App.mNewGwansim selects and reports the outcome to
 * the registered listener. initLayout, the three layouts, the two edit fields and the listener
 * must all be set before onShow.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Kwansim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIListModal;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup_SystemDialog;
import kr.co.prilevio.kiwoomherot.proto.App;

public class S_Kwansim_Group_Popup_Confirm extends LinearLayout implements View.OnClickListener, LUIListModal.OnLUIModalListener {
    /**
     * Result codes of checkValidGroupName; every code other than CHECK_GROUPNAME_VALID means an
     * error dialog has already been shown.
     */
    public static final int CHECK_GROUPNAME_VALID = 0;
    public static final int CHECK_GROUPNAME_COMMA = 1;
    public static final int CHECK_GROUPNAME_SPACE = 2;
    public static final int CHECK_GROUPNAME_SAMENAME = 3;
    public static final int CHECK_GROUPNAME_NULL = 4;

    public final int POPUP_TYPE_ADD = 0;
    public final int POPUP_TYPE_MODIFY = 1;
    public final int POPUP_TYPE_DELETE = 2;

    /**
     * Width and height handed to LUIListModal in initLayout.
     */
    public static final int KG_MODAL_WIDTH = 320;
    public static final int KG_MODAL_HEIGHT = 170;

    public LUIListModal mPopupWindow;

    public LinearLayout mAddLayout;
    public LinearLayout mModifyLayout;
    public LinearLayout mDeleteLayout;

    public EditText mAddEdit;
    public EditText mModifyEdit;

    public Context mContext;
    public InputMethodManager imm;

    /**
     * Set by onShow and read later by onBtnClick and the Enter handlers to pick which field to
     * read and which type to report.
     */
    public int mType;

    public OnS_Kwansim_Group_Popup_ConfirmListener mListener;

    public S_Kwansim_Group_Popup_Confirm(Context context) {
        super(context);
        mContext = context;
    }

    public S_Kwansim_Group_Popup_Confirm(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Weighted length of a name: each char from 'A' to 'z' or outside the Hangul syllable range
     * adds 1, each Hangul syllable adds 2; "ab가" gives 1+1+2 = 4, and an empty name gives 0.
     */
    public final int getByteSizeToComplex(String name) {
        char[] chars = name.toCharArray();
        int[] type = new int[3];

        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= 'A' && chars[i] <= 'z') {
                type[0]++;
            } else if (chars[i] >= '가' && chars[i] <= '힣') {
                type[1]++;
                type[1]++;
            } else {
                type[2]++;
            }
        }

        return type[0] + type[1] + type[2];
    }

    public void initLayout() {
        // This view becomes the modal's content; onBtnClick does its own dismissing, so a name
        // that fails the check leaves the popup open.
        mPopupWindow = new LUIListModal(getContext(), this, KG_MODAL_WIDTH, KG_MODAL_HEIGHT, 2);
        mPopupWindow.setOnLUIModalListener(this);
        mPopupWindow.setAutoClose(false);
    }

    public void setS_Kwansim_Group_Popup_ConfirmListener(OnS_Kwansim_Group_Popup_ConfirmListener linstener) {
        mListener = linstener;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * text is the current name for a rename; for a delete it is passed straight to showAtLocation
     * as its second argument.
     */
    public void onShow(final int type, String text) {
        mType = type;

        switch (type) {
            case POPUP_TYPE_ADD:
                // Numeric suffix for the default name; it starts at 1 and only grows.
                int i = 1;

                String szAddText = const_.S4(9200);
                // Find the first unused numbered default name; rescan from the start after each collision
                if(App.mNewGwansim != true) {
                    // Example: groups named base+"1", "Y", base+"2" match at index 0, so i becomes
                    // 2 and the scan restarts; the match at index 2 makes i 3, and the full pass
                    // that follows finds nothing, leaving i at 3.
                    for (int index = 0; index < (App.getInstance().getKwansimManager().getKGroupCount()); index++) {
                        String temp = szAddText + i;
                        if (App.getInstance().getKwansimManager().getGroupInfo(index).getGroupName().equals(temp)) {
                            i++;
                            index = -1;
                        }
                    }
                } else {
                    for (int index = 0; index < (App.getInstance().getNewGwansimManager().getGGroupCount()); index++) {
                        String temp = szAddText + i;
                        if (App.getInstance().getNewGwansimManager().getGroupTableInfo(index).getGroupName().equals(temp)) {
                            i++;
                            index = -1;
                        }
                    }
                }

                mAddLayout.setVisibility(VISIBLE);
                mModifyLayout.setVisibility(GONE);
                mDeleteLayout.setVisibility(GONE);

                mAddEdit.clearFocus();
                mAddEdit.setText(szAddText + String.valueOf(i));
                // Enter acts only on ACTION_DOWN but is consumed on every action, so the up event
                // does not reach other handlers. An invalid name leaves the popup and keyboard in
                // place for another try.
                mAddEdit.setOnKeyListener(new OnKeyListener() {
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_ENTER) {
                            if (event.getAction() != KeyEvent.ACTION_DOWN)
                                return true;
                            String groupName = getEditText(POPUP_TYPE_ADD);

                            if (checkValidGroupName(groupName) != CHECK_GROUPNAME_VALID)
                                return true;

                            InputMethodManager imm = (InputMethodManager) App.getInstance().getMainStartActivity().getSystemService(const_.S4(9191));
                            imm.hideSoftInputFromWindow(mAddEdit.getWindowToken(), 0);

                            // mListener must already be set, since it is called without a null
                            // check.
                            mListener.onConfirm(mType, groupName);
                            mPopupWindow.dismiss();

                            return true;
                        }
                        return false;
                    }

                });

                mPopupWindow.showAtLocation(this, const_.S4(9201));
                break;

            case POPUP_TYPE_MODIFY:
                mAddLayout.setVisibility(GONE);
                mModifyLayout.setVisibility(VISIBLE);
                mDeleteLayout.setVisibility(GONE);

                mModifyEdit.clearFocus();
                mModifyEdit.setText(text);
                // Same Enter handling as for adding, but it reads the rename field.
                mModifyEdit.setOnKeyListener(new OnKeyListener() {
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_ENTER) {
                            if (event.getAction() != KeyEvent.ACTION_DOWN)
                                return true;
                            String groupName = getEditText(POPUP_TYPE_MODIFY);

                            if (checkValidGroupName(groupName) != CHECK_GROUPNAME_VALID)
                                return true;

                            InputMethodManager imm = (InputMethodManager) App.getInstance().getMainStartActivity().getSystemService(const_.S4(9192));
                            imm.hideSoftInputFromWindow(mModifyEdit.getWindowToken(), 0);

                            mListener.onConfirm(mType, groupName);
                            mPopupWindow.dismiss();

                            return true;
                        }
                        return false;
                    }

                });

                mPopupWindow.showAtLocation(this, const_.S4(9199));
                break;

            case POPUP_TYPE_DELETE:
                mAddLayout.setVisibility(GONE);
                mModifyLayout.setVisibility(GONE);
                mDeleteLayout.setVisibility(VISIBLE);

                // No edit field is shown for a delete; onBtnClick reports it without a name.
                mPopupWindow.showAtLocation(this, text);
                break;

            default:
                break;
        }
    }

    /**
     * The checks run in this order: empty, comma anywhere, leading or trailing whitespace, then a
     * clash with an existing group. The first failure shows its dialog and returns, so " a,b"
     * reports the comma rather than the space.
     */
    private int checkValidGroupName(String groupName) {
        if (groupName.equals("")) {
            showPopup(const_.S4(9193));
            // The literal 4 is the same value as CHECK_GROUPNAME_NULL.
            return 4;
        }

        for (int i = 0; i < groupName.length(); i++) {
            if (groupName.charAt(i) == ',') {
                showPopup(const_.S4(9194));
                return CHECK_GROUPNAME_COMMA;
            }
        }

        // trim changes the string only when whitespace sits at either end, so "a b" passes and "a
        // " fails.
        if (!groupName.equals(groupName.trim())) {
            showPopup(const_.S4(9195));
            return CHECK_GROUPNAME_SPACE;
        }

        // The same flag chooses the manager in onShow, so default names and clash checks use the
        // same group list.
        if(App.mNewGwansim != true){
            int count = App.getInstance().getKwansimManager().getKGroupCount();
            String[] groupNames = App.getInstance().getKwansimManager().getKGroupNames();

            // The loop is bounded by count, so it relies on the names array holding at least that
            // many entries.
            for (int i = 0; i < count; i ++) {
                if (groupName.equals(groupNames[i])) {
                    showPopup(const_.S4(9196));
                    return CHECK_GROUPNAME_SAMENAME;
                }
            }

            // Compares again against each group's info object, so a clash found in either source
            // is rejected.
            for (int i = 0; i < App.getInstance().getKwansimManager().getKGroupCount(); i ++){
                if (groupName.equals(App.getInstance().getKwansimManager().getGroupInfo(i).getGroupName())) {
                    showPopup(const_.S4(9196));
                    return CHECK_GROUPNAME_SAMENAME;
                }
            }
        } else {
            int count = App.getInstance().getNewGwansimManager().getGGroupCount();
            String[] groupNames = App.getInstance().getNewGwansimManager().getGGroupNames();

            for (int i = 0; i < count; i ++) {
                if (groupName.equals(groupNames[i])) {
                    showPopup(const_.S4(9196));
                    return CHECK_GROUPNAME_SAMENAME;
                }
            }

            for (int i = 0; i < App.getInstance().getNewGwansimManager().getGGroupCount(); i ++){
                if (groupName.equals(App.getInstance().getNewGwansimManager().getGroupTableInfo(i).getGroupName())) {
                    showPopup(const_.S4(9196));
                    return CHECK_GROUPNAME_SAMENAME;
                }
            }
        }


        return CHECK_GROUPNAME_VALID;
    }

    /**
     * Gives null for any type other than add or modify; callers pass only those two.
     */
    private String getEditText(int type) {
        String text = null;

        switch (type) {
            case POPUP_TYPE_ADD:
                text = mAddEdit.getText().toString();
                break;

            case POPUP_TYPE_MODIFY:
                text = mModifyEdit.getText().toString();
                break;

            default:
                break;
        }

        return text;
    }

    /**
     * Each call builds a new dialog with no title; one error can therefore open one dialog.
     */
    private void showPopup(String body) {
        SUIPopup_SystemDialog dialog = new SUIPopup_SystemDialog();
        dialog.initWithTitle(null, body, const_.S4(9197), null, null);
        dialog.show();
    }

    /**
     * type is one of the POPUP_TYPE values, or -1 for a cancel; groupName is null for a delete and
     * for a cancel.
     */
    public interface OnS_Kwansim_Group_Popup_ConfirmListener {
        public void onConfirm(int type, String groupName);
    }

    @Override
    public void onBtnClick(int btnResult) {
        // Fetched before the branch because both confirm and cancel hide the keyboard.
        InputMethodManager imm = (InputMethodManager) App.getInstance().getMainStartActivity().getSystemService(const_.S4(9198));

        // Only a result of 1 counts as confirm; any other value takes the cancel path.
        if (btnResult == 1) {
            String groupName;

            switch (mType) {
                case POPUP_TYPE_ADD:
                    groupName = getEditText(POPUP_TYPE_ADD);

                    // Returning here skips the dismiss at the end, so the user can fix the name.
                    if (checkValidGroupName(groupName) != CHECK_GROUPNAME_VALID)
                        return;

                    imm.hideSoftInputFromWindow(mAddEdit.getWindowToken(), 0);
                    mListener.onConfirm(mType, groupName);
                    break;

                case POPUP_TYPE_MODIFY:
                    groupName = getEditText(POPUP_TYPE_MODIFY);

                    if (checkValidGroupName(groupName) != CHECK_GROUPNAME_VALID)
                        return;

                    imm.hideSoftInputFromWindow(mModifyEdit.getWindowToken(), 0);
                    mListener.onConfirm(mType, groupName);
                    break;

                case POPUP_TYPE_DELETE:
                    mListener.onConfirm(mType, null);
                    break;
            }
        } else {
            // Cancel reports -1 and hides the keyboard for both fields, since either one may hold
            // it.
            mListener.onConfirm(-1, null);

            imm.hideSoftInputFromWindow(mAddEdit.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(mModifyEdit.getWindowToken(), 0);
        }

        // Reached after a valid confirm, a delete, or a cancel.
        mPopupWindow.dismiss();
    }
}
