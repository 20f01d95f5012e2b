/*
 * A toggle button whose whole look follows one flag. Each setter stores its value and redraws at
 * once only when that value belongs to the current state, while setSelect flips the flag and
 * redraws. Colours left unset stay 0, which draws fully transparent text.
 */
package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.content.Context;
import android.widget.Button;

import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

/**
 * On/off tab button of LUIFolderSideTab. Its background images are theme drawable ids, looked up
 * through the ThemeManager when the state is applied; its text colours are plain ARGB values.
 */
public class TabToggleButton extends Button {

	public int mImageOn;
	public int mImageOff;
	public int mTextColorOn;
	public int mTextColorOff;
	public int mIndex;
	public boolean mSelected;

	public TabToggleButton(Context context) {
		super(context);
	}

	public void setBackgroundIamgeOn(int _themeImageId) {
		mImageOn = _themeImageId;
		if (mSelected) applyState();
	}

	public void setBackgroundIamgeOff(int _themeImageId) {
		mImageOff = _themeImageId;
		if (!mSelected) applyState();
	}

	public void setTextColorOn(int _color) {
		mTextColorOn = _color;
		if (mSelected) applyState();
	}

	public void setTextColorOff(int _color) {
		mTextColorOff = _color;
		if (!mSelected) applyState();
	}

	public void setTitle(String _title) {
		setText(_title);
	}

	public void setIndex(int _index) {
		mIndex = _index;
	}

	public void setSelect(boolean _select) {
		mSelected = _select;
		applyState();
	}

	/**
	 * Sets the view's selected flag, the text colour for the state, and then the background for
	 * the state, fetched from the theme by id.
	 */
	private void applyState() {
		setSelected(mSelected);
		setTextColor(mSelected ? mTextColorOn : mTextColorOff);
		int imageId = mSelected ? mImageOn : mImageOff;
		ThemeManager theme = App.getInstance().getThemeManager();
		// An image id of 0, or no theme manager yet, keeps the background already shown.
		if (imageId != 0 && theme != null) {
			setBackgroundDrawable(theme.getDrawable(imageId));
		}
	}
}
