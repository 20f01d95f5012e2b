package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.provider.DocumentFile;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUINotiPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import com.telvolin.datamanager.MTSService;
import kr.co.prilevio.kiwoomherot.Network.DataController.NormalDataController;

/**
 * Static helpers shared by the screens.
 *
 * Sizes, frames, margins, paddings and text sizes are given in design units of the 1280x752
 * layout and go through {@link ScreenScale}; widths scale with X, heights with Y, text and
 * single lengths along the view's axis as noted. MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass
 * through unscaled as sizes. The four-value margin helpers take left, RIGHT, top, bottom; the
 * padding helpers named applyPadding / setPaddingScaled / setPadding take Android's left, top,
 * right, bottom, and applyBackgroundPadding / setInsetsScaled / setPaddingDp take left, right,
 * top, bottom like the margins.
 *
 * Fixed-width request fields are counted in EUC-KR bytes (Hangul 2, ASCII 1), filled with spaces
 * and cut at the width without splitting a character: text is left-justified, numbers are
 * right-justified.
 *
 * Many screens call one operation under several names; those names hand on to one member.
 */
public class ViewUtil {

	/** Folder of the public certificates in shared storage and in a picked SAF tree. */
	public static final String ROOT_FOLDER_NAME = "NPKI";

	private static final Charset FIELD_CHARSET = Charset.forName("EUC-KR");

	/** Set once on a first start on API 30+, when the certificates still have to be moved. */
	static boolean certFirst;

	// ------------------------------------------------------------------ design-unit scaling

	static int scaleW(int w) {
		return w < 0 ? w : ScreenScale.toScaledX(w);
	}

	static int scaleH(int h) {
		return h < 0 ? h : ScreenScale.toScaledY(h);
	}

	/** Text size in design units to pixels, by the smaller of the two scales. */
	public static float getScaledTextSize(int size) {
		return ScreenScale.toScaledMin(size);
	}

	private static ViewGroup.LayoutParams params(View v) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		return lp;
	}

	private static ViewGroup.MarginLayoutParams marginParams(View v) {
		ViewGroup.LayoutParams lp = params(v);
		if (lp instanceof ViewGroup.MarginLayoutParams) {
			return (ViewGroup.MarginLayoutParams) lp;
		}
		return new ViewGroup.MarginLayoutParams(lp);
	}

	/** True when the view's parent stacks its children vertically. */
	private static boolean inVerticalParent(View v) {
		return v.getParent() instanceof LinearLayout
				&& ((LinearLayout) v.getParent()).getOrientation() == LinearLayout.VERTICAL;
	}

	// ------------------------------------------------------------------ A. sizes

	public static void setSize(View v, int width, int height) {
		ViewGroup.LayoutParams lp = params(v);
		lp.width = scaleW(width);
		lp.height = scaleH(height);
		v.setLayoutParams(lp);
	}

	public static void setSizeScaled(View v, int width, int height) { setSize(v, width, height); }
	public static void setViewSize(View v, int width, int height) { setSize(v, width, height); }
	public static void setScaledSize(View v, int width, int height) { setSize(v, width, height); }
	public static void applySize(View v, int width, int height) { setSize(v, width, height); }

	public static void setWidth(View v, int width) {
		ViewGroup.LayoutParams lp = params(v);
		lp.width = scaleW(width);
		v.setLayoutParams(lp);
	}

	public static void scaleWidth(View v, int width) { setWidth(v, width); }

	public static void setWidthForScreenScale(View v, float width) {
		setWidth(v, (int) width);
	}

	public static void setHeight(View v, int height) {
		ViewGroup.LayoutParams lp = params(v);
		lp.height = scaleH(height);
		v.setLayoutParams(lp);
	}

	public static void setScaledHeight(View v, int height) { setHeight(v, height); }
	public static void setHeightScaled(View v, int height) { setHeight(v, height); }
	public static void scaleHeight(View v, int height) { setHeight(v, height); }
	public static void setRowHeight(View v, int height) { setHeight(v, height); }
	public static void setLayoutScale(View v, int height) { setHeight(v, height); }
	public static void setButtonScale(View v, int width) { setWidth(v, width); }

	/**
	 * Sets one length along the parent's axis: the height inside a vertical LinearLayout, the
	 * width anywhere else. Used for gap views, lines and borders.
	 */
	public static void setScaledLength(View v, float length) {
		if (inVerticalParent(v)) {
			setHeight(v, (int) length);
		} else {
			setWidth(v, (int) length);
		}
	}

	public static void setDp(View v, float length) { setScaledLength(v, length); }
	public static void setSizeDp(View v, int length) { setScaledLength(v, length); }
	public static void setScaledThickness(View v, int length) { setScaledLength(v, length); }
	public static void setBorderWidth(View v, int length) { setScaledLength(v, length); }

	public static void setMinHeight(View v, int height) {
		v.setMinimumHeight(scaleH(height));
		if (v instanceof TextView) {
			((TextView) v).setMinHeight(scaleH(height));
		}
	}

	public static void setMinHeightScaled(View v, int height) { setMinHeight(v, height); }

	public static void setMinWidthScaled(View v, int width) {
		v.setMinimumWidth(scaleW(width));
		if (v instanceof TextView) {
			((TextView) v).setMinWidth(scaleW(width));
		}
	}

	// ------------------------------------------------------------------ B. frames

	/**
	 * Places the view at x, y with the given size: left and top margins with top-left gravity in
	 * a frame parent, margins alone in other parents.
	 */
	public static void setFrame(View v, int x, int y, int width, int height) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		ViewGroup.MarginLayoutParams mlp;
		if (lp instanceof ViewGroup.MarginLayoutParams && !(v.getParent() instanceof FrameLayout && !(lp instanceof FrameLayout.LayoutParams))) {
			mlp = (ViewGroup.MarginLayoutParams) lp;
		} else if (v.getParent() == null || v.getParent() instanceof FrameLayout) {
			mlp = lp == null ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
					: new FrameLayout.LayoutParams(lp);
		} else {
			mlp = new ViewGroup.MarginLayoutParams(lp);
		}
		if (mlp instanceof FrameLayout.LayoutParams) {
			((FrameLayout.LayoutParams) mlp).gravity = Gravity.LEFT | Gravity.TOP;
		}
		mlp.leftMargin = ScreenScale.toScaledX(x);
		mlp.topMargin = ScreenScale.toScaledY(y);
		mlp.width = scaleW(width);
		mlp.height = scaleH(height);
		v.setLayoutParams(mlp);
	}

	public static void setViewRect(View v, int x, int y, int width, int height) { setFrame(v, x, y, width, height); }
	public static void setScaledFrame(View v, int x, int y, int width, int height) { setFrame(v, x, y, width, height); }
	public static void setBounds(View v, int x, int y, int width, int height) { setFrame(v, x, y, width, height); }

	/** Horizontal placement in the parent: 0 left, 1 centre, 2 right. */
	public static void setAlignment(View v, int alignment) {
		int gravity = alignment == 2 ? Gravity.RIGHT : alignment == 1 ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT;
		ViewGroup.LayoutParams lp = params(v);
		if (lp instanceof FrameLayout.LayoutParams) {
			FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
			flp.gravity = (flp.gravity & Gravity.VERTICAL_GRAVITY_MASK) | gravity;
		} else if (lp instanceof LinearLayout.LayoutParams) {
			LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lp;
			llp.gravity = (llp.gravity & Gravity.VERTICAL_GRAVITY_MASK) | gravity;
		}
		v.setLayoutParams(lp);
	}

	// ------------------------------------------------------------------ C. margins (l, r, t, b)

	public static void setMargins(View v, int left, int right, int top, int bottom) {
		ViewGroup.MarginLayoutParams lp = marginParams(v);
		lp.setMargins(ScreenScale.toScaledX(left), ScreenScale.toScaledY(top), ScreenScale.toScaledX(right), ScreenScale.toScaledY(bottom));
		v.setLayoutParams(lp);
	}

	public static void setMargin(View v, int left, int right, int top, int bottom) { setMargins(v, left, right, top, bottom); }
	public static void applyMargins(View v, int left, int right, int top, int bottom) { setMargins(v, left, right, top, bottom); }
	public static void setMarginsScaled(View v, int left, int right, int top, int bottom) { setMargins(v, left, right, top, bottom); }
	public static void setScaledMargins(View v, int left, int right, int top, int bottom) { setMargins(v, left, right, top, bottom); }
	public static void setViewMargins(View v, int left, int right, int top, int bottom) { setMargins(v, left, right, top, bottom); }

	public static void setLeftMargin(View v, int left) {
		ViewGroup.MarginLayoutParams lp = marginParams(v);
		lp.leftMargin = ScreenScale.toScaledX(left);
		v.setLayoutParams(lp);
	}

	public static void setMarginLeft(View v, int left) { setLeftMargin(v, left); }
	public static void setMarginStart(View v, int left) { setLeftMargin(v, left); }
	public static void setLeftOffset(View v, int left) { setLeftMargin(v, left); }
	public static void setTextStyle(View v, int left) { setLeftMargin(v, left); }
	public static void applyTitleStyle(View v, int left) { setLeftMargin(v, left); }
	public static void setTextWeight(View v, int left) { setLeftMargin(v, left); }

	public static void setRightMargin(View v, int right) {
		ViewGroup.MarginLayoutParams lp = marginParams(v);
		lp.rightMargin = ScreenScale.toScaledX(right);
		v.setLayoutParams(lp);
	}

	public static void setMarginRight(View v, int right) { setRightMargin(v, right); }
	public static void setButtonStyle(View v, int right) { setRightMargin(v, right); }
	public static void setMarginScaled(View v, int right) { setRightMargin(v, right); }
	public static void applyIconStyle(View v, int right) { setRightMargin(v, right); }

	public static void setTopMargin(View v, int top) {
		ViewGroup.MarginLayoutParams lp = marginParams(v);
		lp.topMargin = ScreenScale.toScaledY(top);
		v.setLayoutParams(lp);
	}

	public static void setMarginTop(View v, int top) { setTopMargin(v, top); }
	public static void setTopOffset(View v, int top) { setTopMargin(v, top); }

	public static void setBottomMargin(View v, int bottom) {
		ViewGroup.MarginLayoutParams lp = marginParams(v);
		lp.bottomMargin = ScreenScale.toScaledY(bottom);
		v.setLayoutParams(lp);
	}

	// ------------------------------------------------------------------ D. padding

	/** Android order: left, top, right, bottom. */
	public static void setPadding(View v, int left, int top, int right, int bottom) {
		v.setPadding(ScreenScale.toScaledX(left), ScreenScale.toScaledY(top), ScreenScale.toScaledX(right), ScreenScale.toScaledY(bottom));
	}

	public static void setPadding(View v, int all) { setPadding(v, all, all, all, all); }
	public static void applyPadding(View v, int left, int top, int right, int bottom) { setPadding(v, left, top, right, bottom); }
	public static void setPaddingScaled(View v, int left, int top, int right, int bottom) { setPadding(v, left, top, right, bottom); }

	/** Margin order: left, right, top, bottom. */
	public static void applyBackgroundPadding(View v, int left, int right, int top, int bottom) { setPadding(v, left, top, right, bottom); }
	public static void setInsetsScaled(View v, int left, int right, int top, int bottom) { setPadding(v, left, top, right, bottom); }
	public static void setPaddingDp(View v, int left, int right, int top, int bottom) { setPadding(v, left, top, right, bottom); }

	public static void setPaddingLeft(View v, int left) {
		v.setPadding(ScreenScale.toScaledX(left), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());
	}

	public static void setLeftPadding(View v, int left) { setPaddingLeft(v, left); }

	// ------------------------------------------------------------------ E. weights

	/** Sets the LinearLayout weight; a view in another kind of parent has none and is left alone. */
	public static void setLayoutWeight(View v, float weight) {
		ViewGroup.LayoutParams lp = params(v);
		if (lp instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) lp).weight = weight;
			v.setLayoutParams(lp);
		} else if (v.getParent() == null || v.getParent() instanceof LinearLayout) {
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(lp);
			llp.weight = weight;
			v.setLayoutParams(llp);
		}
	}

	public static void setWeight(View v, int weight) { setLayoutWeight(v, weight); }
	public static void setViewWeight(View v, float weight) { setLayoutWeight(v, weight); }
	public static void setHeightWeight(View v, float weight) { setLayoutWeight(v, weight); }

	/** The LinearLayout weight of the view, 0 when it has none. */
	public static float getLayoutWeight(View v) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		return lp instanceof LinearLayout.LayoutParams ? ((LinearLayout.LayoutParams) lp).weight : 0f;
	}

	public static float getViewWeight(View v) { return getLayoutWeight(v); }

	// ------------------------------------------------------------------ F. text size

	public static void setTextSize(TextView v, int size) {
		v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getScaledTextSize(size));
	}

	public static void setFontSize(TextView v, int size) { setTextSize(v, size); }
	public static void applyTextSize(TextView v, int size) { setTextSize(v, size); }
	public static void scaleTextSize(TextView v, int size) { setTextSize(v, size); }
	public static void applyFontSize(TextView v, int size) { setTextSize(v, size); }
	public static void applyTextStyle(TextView v, int size) { setTextSize(v, size); }
	public static void setTextSizeScaled(TextView v, int size) { setTextSize(v, size); }
	public static void setScaledTextSize(TextView v, int size) { setTextSize(v, size); }
	public static void setLabelFontSize(TextView v, int size) { setTextSize(v, size); }
	public static void applyScaledTextSize(TextView v, int size) { setTextSize(v, size); }
	public static void setTextSizeForScreenScale(TextView v, int size) { setTextSize(v, size); }
	public static void setTitleTextSize(TextView v, int size) { setTextSize(v, size); }

	// ------------------------------------------------------------------ G. drawables and signs

	/** The drawable resized by the two factors; drawables without a size are returned as they are. */
	public static Drawable scaleDrawable(Drawable d, float scaleX, float scaleY) {
		if (d == null) {
			return null;
		}
		int w = d.getIntrinsicWidth();
		int h = d.getIntrinsicHeight();
		if (w <= 0 || h <= 0 || (scaleX == 1.0f && scaleY == 1.0f)) {
			return d;
		}
		int nw = Math.max(1, Math.round(w * scaleX));
		int nh = Math.max(1, Math.round(h * scaleY));
		if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
			Bitmap b = Bitmap.createScaledBitmap(((BitmapDrawable) d).getBitmap(), nw, nh, true);
			return new BitmapDrawable(App.getInstance().getResources(), b);
		}
		LayerDrawable ld = new LayerDrawable(new Drawable[]{d});
		ld.setLayerSize(0, nw, nh);
		return ld;
	}

	public static Drawable resizeDrawable(Drawable d, float scaleX, float scaleY) { return scaleDrawable(d, scaleX, scaleY); }

	/** A theme drawable, resized. */
	public static Drawable createDrawable(int themeId, float scaleX, float scaleY) {
		ThemeManager tm = App.getInstance().getThemeManager();
		return scaleDrawable(tm.getDrawable(themeId), scaleX, scaleY);
	}

	public static Drawable getScaledDrawable(int themeId, float scaleX, float scaleY) { return createDrawable(themeId, scaleX, scaleY); }

	public static Drawable createRoundRectDrawable(float[] outerRadii, int color) {
		return DrawableFactory.createRoundRectDrawable(outerRadii, color);
	}

	/** Sign codes of a price change: 1 upper limit, 2 up, 3 unchanged, 4 lower limit, 5 down. */
	static final int SIGN_UPPER_LIMIT = 1;
	static final int SIGN_UP = 2;
	static final int SIGN_FLAT = 3;
	static final int SIGN_LOWER_LIMIT = 4;
	static final int SIGN_DOWN = 5;

	static boolean isUpSign(int sign) {
		return sign == SIGN_UPPER_LIMIT || sign == SIGN_UP;
	}

	static boolean isDownSign(int sign) {
		return sign == SIGN_LOWER_LIMIT || sign == SIGN_DOWN;
	}

	/**
	 * Theme drawable id of the arrow for a sign code in one of the arrow sets (0 small arrows,
	 * 1 popup arrows, 2 watch-list arrows, 3 stock-view arrows, other: index arrows); 0 for an
	 * unchanged or unknown sign.
	 */
	public static int getSignImageId(int style, int sign) {
		if (!isUpSign(sign) && !isDownSign(sign)) {
			return 0;
		}
		boolean limit = sign == SIGN_UPPER_LIMIT || sign == SIGN_LOWER_LIMIT;
		boolean up = isUpSign(sign);
		switch (style) {
			case 0:
				return up ? (limit ? Res.drawable.img_arrow_upbong : Res.drawable.img_arrow_up)
						: (limit ? Res.drawable.img_arrow_downbong : Res.drawable.img_arrow_down);
			case 1:
				return up ? (limit ? Res.drawable.arrow_uplimit_popup : Res.drawable.arrow_upward_popup)
						: (limit ? Res.drawable.arrow_downlimit_popup : Res.drawable.arrow_downward_popup);
			case 2:
				return up ? (limit ? Res.drawable.kwansim_up_arrow2 : Res.drawable.kwansim_up_arrow1)
						: (limit ? Res.drawable.kwansim_down_arrow2 : Res.drawable.kwansim_down_arrow1);
			case 3:
				return up ? (limit ? Res.drawable.jongmok_up_arrow2 : Res.drawable.jongmok_up_arrow1)
						: (limit ? Res.drawable.jongmok_down_arrow2 : Res.drawable.jongmok_down_arrow1);
			default:
				return up ? Res.drawable.jisu_uparrow : Res.drawable.jisu_downarrow;
		}
	}

	public static int getSignImageKey(int style, int sign) { return getSignImageId(style, sign); }
	public static int getSignMark(int style, int sign) { return getSignImageId(style, sign); }
	public static int getKihoResource(int style, int sign, String rate) { return getSignImageId(style, sign); }

	/** The theme arrow for a sign code, or null when the sign has none. */
	public static Drawable getArrowDrawable(int style, int sign) {
		int id = getSignImageId(style, sign);
		return id == 0 ? null : App.getInstance().getThemeManager().getDrawable(id);
	}

	/**
	 * The sign code written after a table cell's text: the given sign when it is one, else the
	 * sign of the rate (a leading '-' is down, any other non-zero value up, zero unchanged).
	 */
	public static String makeArrowCode(int sign, String rate) {
		if (isUpSign(sign) || isDownSign(sign) || sign == SIGN_FLAT) {
			return String.valueOf(sign);
		}
		return String.valueOf(signOf(rate));
	}

	/** Sign code of a signed number text: {@link #SIGN_DOWN}, {@link #SIGN_UP} or {@link #SIGN_FLAT}. */
	static int signOf(String value) {
		if (value == null) {
			return SIGN_FLAT;
		}
		String t = value.trim();
		if (t.startsWith("-")) {
			return parseDecimal(t) == 0f ? SIGN_FLAT : SIGN_DOWN;
		}
		return parseDecimal(t) == 0f ? SIGN_FLAT : SIGN_UP;
	}

	/** Plain (not themed) arrow resource of an ELW sign code; 0 clears the image. */
	public static int getElwArrowImage(int sign) {
		if (isUpSign(sign)) {
			return R.drawable.common_btn_uparrow;
		}
		if (isDownSign(sign)) {
			return R.drawable.common_btn_downarrow;
		}
		return 0;
	}

	public static int parseImageCode(String code) { return parseInt(code); }
	public static int parseSignCode(String code) { return parseInt(code); }

	/** Theme text colour of a sign code; darkBackground picks the variant for dark rows. */
	public static int getTextColor(int sign, boolean darkBackground) {
		int id;
		if (isUpSign(sign)) {
			id = darkBackground ? Res.color.cm_upward_darkbg_text : Res.color.cm_upward_text;
		} else if (isDownSign(sign)) {
			id = darkBackground ? Res.color.cm_downward_darkbg_text : Res.color.cm_downward_text;
		} else {
			id = darkBackground ? Res.color.cm_bohap_darkbg_text : Res.color.cm_bohap_text;
		}
		return App.getInstance().getThemeManager().getColor(id);
	}

	public static int getSignColor(int sign, boolean darkBackground) { return getTextColor(sign, darkBackground); }

	/**
	 * Colour of a signed number text in a list ("-1.5" down, "+3" or "3" up, "0" unchanged): the
	 * list text colour, or with text false the row background that marks the sign.
	 */
	public static int getSignColor(String value, boolean text) {
		int sign = signOf(value);
		int id;
		if (isUpSign(sign)) {
			id = text ? Res.color.cm_upward_text : Res.color.cm_lst_data_upward_bg;
		} else if (isDownSign(sign)) {
			id = text ? Res.color.cm_downward_text : Res.color.cm_lst_data_downward_bg;
		} else {
			id = text ? Res.color.cm_bohap_text : Res.color.cm_lst_data_same_bg;
		}
		return App.getInstance().getThemeManager().getColor(id);
	}

	/** The sign of a number text: "-", "+" or "" for zero and blanks. */
	public static String extractSign(String value) {
		int sign = signOf(value);
		return sign == SIGN_DOWN ? "-" : sign == SIGN_UP ? "+" : "";
	}

	/** The prefix that shows a value's sign: "+" for a positive value without one, else "". */
	public static String formatSigned(String value) {
		return signOf(value) == SIGN_UP && !value.trim().startsWith("+") ? "+" : "";
	}

	/** Animation of a panel: 0 slides in from the bottom, 1 slides out to the bottom, others fade in. */
	public static Animation createAnimation(int type, long durationMs, String name) {
		Animation a;
		if (type == 0) {
			a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
		} else if (type == 1) {
			a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
			a.setFillAfter(true);
		} else {
			a = new AlphaAnimation(0f, 1f);
		}
		a.setDuration(durationMs);
		return a;
	}

	// ------------------------------------------------------------------ H. view tree and state

	/** Drops the drawables and children of a view tree that is no longer shown. */
	public static void releaseView(View v) {
		if (v == null) {
			return;
		}
		clearBackgroundCallback(v);
		if (v instanceof ImageView) {
			((ImageView) v).setImageDrawable(null);
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				releaseView(g.getChildAt(i));
			}
			g.removeAllViews();
		}
	}

	public static void clearView(View v) { releaseView(v); }

	public static void clearBackgroundCallback(View v) {
		if (v.getBackground() != null) {
			v.getBackground().setCallback(null);
		}
	}

	public static void removeAllChildViews(View v) {
		if (v instanceof ViewGroup) {
			((ViewGroup) v).removeAllViews();
		}
	}

	public static void setButtonEnabled(View v, boolean enabled) {
		v.setEnabled(enabled);
	}

	public static void setViewMode(View v, int visibility) {
		v.setVisibility(visibility);
	}

	public static void setViewSubMode(View v, int visibility) { setViewMode(v, visibility); }

	public static void UIHiddenKeyboardHide(Context context, View v) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && v != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	public static int getScreenWidth() {
		return ScreenScale.getScaledScreenWidth();
	}

	public static int getScreenHeight() {
		return ScreenScale.getScaledScreenHeight();
	}

	/** Themes can be chosen once the theme manager is up and lists its themes. */
	public static boolean canUseTheme() {
		ThemeManager tm = App.getInstance().getThemeManager();
		return tm != null && tm.getNumberOfTheme() > 0;
	}

	/** Whether a reconnect failure shows the system notice instead of the restart popup. */
	public static boolean shouldShowSystemAlert() {
		return false;
	}

	// ------------------------------------------------------------------ I. text to number

	/**
	 * Reads an integer from display or packet text: blanks, commas and a leading '+' are skipped,
	 * a decimal part is cut off, and text that holds no number gives 0. Null gives 0.
	 */
	public static int parseInt(String text) {
		if (text == null) {
			return 0;
		}
		String t = clean(text);
		if (t.isEmpty()) {
			return 0;
		}
		try {
			return Integer.parseInt(t);
		} catch (NumberFormatException e) {
			try {
				return (int) Double.parseDouble(t);
			} catch (NumberFormatException e2) {
				return 0;
			}
		}
	}

	/** Without commas, blanks and a leading '+'. */
	private static String clean(String text) {
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c != ',' && !Character.isWhitespace(c)) {
				sb.append(c);
			}
		}
		if (sb.length() > 0 && sb.charAt(0) == '+') {
			sb.deleteCharAt(0);
		}
		return sb.toString();
	}

	public static int parseIntSafe(String text) { return parseInt(text); }
	public static int parseNumber(String text) { return parseInt(text); }
	public static int parseValue(String text) { return parseInt(text); }
	public static int toInt(String text) { return parseInt(text); }
	public static int parsePrice(String text) { return parseInt(text); }
	public static int parseQuantity(String text) { return parseInt(text); }
	public static int parseStatus(String text) { return parseInt(text); }
	public static int getIntValue(String text) { return parseInt(text); }
	public static Integer parseInteger(String text) { return parseInt(text); }
	public static Integer toInteger(String text) { return parseInt(text); }
	public static Integer parseAmount(String text) { return parseInt(text); }

	/** The number of a version component such as "3" or "0beta": its leading digits, else 0. */
	public static int parseVersionNumber(String text) {
		int i = 0;
		while (i < text.length() && Character.isDigit(text.charAt(i))) {
			i++;
		}
		return parseInt(text.substring(0, i));
	}

	/** Like {@link #parseInt} for decimals: blanks, commas and '+' skipped, no number gives 0. */
	public static float parseDecimal(String text) {
		if (text == null) {
			return 0f;
		}
		String t = clean(text);
		if (t.isEmpty()) {
			return 0f;
		}
		try {
			return Float.parseFloat(t);
		} catch (NumberFormatException e) {
			return 0f;
		}
	}

	public static float toFloat(String text) { return parseDecimal(text); }

	// ------------------------------------------------------------------ I2. cleaning

	public static String stripCommas(String text) {
		return NumberFormatter.removeCommas(text);
	}

	/**
	 * A number field of a reply as shown: blanks around it and leading zeros dropped, a sign
	 * kept ("000123" gives "123", "-0050" gives "-50", "0000" gives "0"); blank stays "".
	 */
	public static String trimNumber(String text) {
		if (text == null) {
			return "";
		}
		String t = text.trim();
		String sign = "";
		if (t.startsWith("-") || t.startsWith("+")) {
			sign = t.substring(0, 1);
			t = t.substring(1);
		}
		int i = 0;
		while (i < t.length() - 1 && t.charAt(i) == '0') {
			i++;
		}
		t = t.substring(i);
		return (t.equals("0") || t.isEmpty()) ? t : sign + t;
	}

	public static String trimSpaces(String text) { return trimNumber(text); }
	public static String trimValue(String text) { return trimNumber(text); }
	public static String normalizeText(String text) { return trimNumber(text); }
	public static String formatDisplay(String text) { return trimNumber(text); }
	public static String formatText(String text) { return trimNumber(text); }
	public static String formatJumunNumber(String text) { return trimNumber(text); }

	/** An amount as entered or received, as plain digits: commas and blanks out, "" gives "0". */
	public static String normalizeAmount(String text) {
		String t = trimNumber(text == null ? null : clean(text));
		return t.isEmpty() ? "0" : t;
	}

	// ------------------------------------------------------------------ J. fixed-width request fields

	/** Text field: left-justified, space-filled, cut to width EUC-KR bytes. Null counts as "". */
	public static String padRight(String text, int width) {
		String t = fit(text, width);
		StringBuilder sb = new StringBuilder(t);
		for (int n = byteLength(t); n < width; n++) {
			sb.append(' ');
		}
		return sb.toString();
	}

	/** Number field: right-justified, space-filled, cut to width EUC-KR bytes. Null counts as "". */
	public static String padLeft(String text, int width) {
		String t = fit(text, width);
		StringBuilder sb = new StringBuilder();
		for (int n = byteLength(t); n < width; n++) {
			sb.append(' ');
		}
		return sb.append(t).toString();
	}

	/** The longest head of the text that fits in width EUC-KR bytes. */
	private static String fit(String text, int width) {
		if (text == null) {
			return "";
		}
		int bytes = 0;
		for (int i = 0; i < text.length(); i++) {
			bytes += byteLength(text.substring(i, i + 1));
			if (bytes > width) {
				return text.substring(0, i);
			}
		}
		return text;
	}

	static int byteLength(String text) {
		return text.getBytes(FIELD_CHARSET).length;
	}

	public static String padNumber(String text, int width) { return padLeft(text, width); }
	public static String formatNumberField(String text, int width) { return padLeft(text, width); }
	public static String padText(String text, int width) { return padRight(text, width); }
	public static String padToLength(String text, int width) { return padRight(text, width); }
	public static String fitToLength(String text, int width) { return padRight(text, width); }
	public static String toFixedLength(String text, int width) { return padRight(text, width); }
	public static String truncate(String text, int width) { return padRight(text, width); }
	public static String formatTextField(String text, int width) { return padRight(text, width); }
	public static String trimOrPad(String text, int width) { return padRight(text, width); }
	public static String makeFiller(String text, int width) { return padRight(text, width); }

	// ------------------------------------------------------------------ K. display formatting

	/** Quantity or price with thousands separators. */
	public static String formatNumber(String text) {
		return NumberFormatter.formatNumber(text, NumberFormatter.FLAG_BIT_1);
	}

	/** A date as the order screens show it, 10 characters: yyyy/MM/dd. */
	public static String formatDate(Calendar date) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd", Locale.KOREA);
		f.setTimeZone(date.getTimeZone());
		return f.format(date.getTime());
	}

	public static String formatMarketName(int market) { return String.valueOf(market); }
	public static String formatPrimaryInfo(int value) { return String.valueOf(value); }
	public static String formatSecondaryInfo(int value) { return String.valueOf(value); }

	/** Code text as sent in a condition: trimmed, "" for null. */
	public static String formatCode(String code) {
		return code == null ? "" : code.trim();
	}

	public static String toDisplayText(String text) { return formatCode(text); }

	/** Lets a label break lines anywhere instead of only between words. */
	public static String wrapText(String text) {
		return text == null ? null : text.replace(' ', '\u00A0');
	}

	public static String[] split(String text, char separator) {
		return text.split(java.util.regex.Pattern.quote(String.valueOf(separator)), -1);
	}

	// ------------------------------------------------------------------ K2. account numbers (8 + 2), split by Account

	public static String getAccountHead(String accountNumber) {
		try {
			return new Account(accountNumber, null, null, null, null).getAccountHead();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String getAccountTail(String accountNumber) {
		try {
			return new Account(accountNumber, null, null, null, null).getAccountSuffix();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String splitAccountHead(String accountNumber) { return getAccountHead(accountNumber); }
	public static String splitAccountTail(String accountNumber) { return getAccountTail(accountNumber); }

	// ------------------------------------------------------------------ L. stock codes

	/**
	 * Market class of a stock code from the master data: 0 exchange, 1 KOSDAQ, 2 ELW, 3 and up
	 * other listed kinds; -1 when the code is blank or not in the master.
	 */
	public static int getMarketGubun(String code) {
		if (code == null || code.trim().isEmpty()) {
			return -1;
		}
		MTSService service = App.getInstance().getService();
		return marketOf(service == null ? null : service.GetMarketGubun(code));
	}

	/** The class in the first field of a master reply; -1 for none or a field that is no number. */
	static int marketOf(String[] gubun) {
		if (gubun == null || gubun.length == 0 || gubun[0] == null) {
			return -1;
		}
		String t = gubun[0].trim();
		if (t.isEmpty()) {
			return -1;
		}
		try {
			return Integer.parseInt(t);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public static int getCodeType(String code) { return getMarketGubun(code); }
	public static int getMarketType(String code) { return getMarketGubun(code); }
	public static int getJongmokGubun(String code) { return getMarketGubun(code); }
	public static int jongmokType(String code) { return getMarketGubun(code); }
	public static int getPriceType(String code) { return getMarketGubun(code); }
	public static int indexOfValue(String code) { return getMarketGubun(code); }

	/** The nearest futures code of the master, "" when there is none. */
	public static String getFutureCode() {
		return seonmulCode(0);
	}

	/** The second futures series of the master (the KOSDAQ150 future), "" when there is none. */
	public static String getExtraJisuCode() {
		return seonmulCode(1);
	}

	private static String seonmulCode(int index) {
		MTSService service = App.getInstance().getService();
		String[] codes = service == null ? null : service.GetSeonmulCodeList();
		return codes != null && codes.length > index && codes[index] != null ? codes[index].trim() : "";
	}

	/** Carrier code sent for the selected carrier index: 1, 2, 3 ... */
	public static int getCorpCode(int index) {
		return index + 1;
	}

	/** The rows of the controller's grid without the listed columns. */
	public static StringTable extractColumns(NormalDataController dc, int[] removeColumns) {
		GridData grid = dc.getGridData();
		if (grid == null) {
			return null;
		}
		StringTable table = new StringTable();
		for (int r = 0; r < grid.size(); r++) {
			String[] row = grid.get(r);
			if (row == null) {
				continue;
			}
			String[] out = new String[row.length];
			int n = 0;
			for (int c = 0; c < row.length; c++) {
				boolean removed = false;
				for (int x : removeColumns) {
					removed |= x == c;
				}
				if (!removed) {
					out[n++] = row[c];
				}
			}
			table.add(Arrays.copyOf(out, n));
		}
		return table;
	}

	// ------------------------------------------------------------------ M. dates

	/** Today as yyyyMMdd, fixed width so that dates compare as strings. */
	public static String getToday() {
		return new SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(Calendar.getInstance().getTime());
	}

	/** Now as yyyyMMddHHmmss. */
	public static String getCurrentDateTime() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(Calendar.getInstance().getTime());
	}

	/** Start of the current day in milliseconds. */
	public static long getServerTime() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	// ------------------------------------------------------------------ N. web parameters

	/** AES (ECB, PKCS5) of the text under the key, Base64 without line breaks. */
	public static String encryptAES(String key, String text) {
		try {
			byte[] k = Arrays.copyOf(key.getBytes("UTF-8"), 16);
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"));
			return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}

	public static String encrypt(String key, String text) { return encryptAES(key, text); }

	/** A fixed-width field of the text for the multi-login request. */
	public static String encryptText(String text, int width) {
		return padRight(text, width);
	}

	public static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}

	public static String getToken() {
		return App.getInstance().getUserInfo().deviceKey;
	}

	public static String getPassword() {
		return App.getInstance().getUserInfo().getPassword();
	}

	// ------------------------------------------------------------------ O. preferences

	/** The app's default preferences file, the one PreferenceManager also uses. */
	private static PrefsHelper prefs() {
		App app = App.getInstance();
		return new PrefsHelper(app, app.getPackageName() + "_preferences");
	}

	public static String getPrefString(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public static String getStoredString(String key, String defValue) { return getPrefString(key, defValue); }

	public static void putPrefString(String key, String value) {
		PrefsHelper p = prefs();
		p.putString(key, value);
		p.apply();
	}

	public static void setCertFirst(boolean first) {
		certFirst = first;
	}

	// ------------------------------------------------------------------ P. network and packages

	private static boolean connected(Activity activity, int type) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = type < 0 ? cm.getActiveNetworkInfo() : cm.getNetworkInfo(type);
		return info != null && info.isConnected();
	}

	public static boolean isNetworkConnected(Activity activity) { return connected(activity, -1); }
	public static boolean isWifiConnected(Activity activity) { return connected(activity, ConnectivityManager.TYPE_WIFI); }
	public static boolean isMobileConnected(Activity activity) { return connected(activity, ConnectivityManager.TYPE_MOBILE); }
	public static boolean isWimaxConnected(Activity activity) { return connected(activity, ConnectivityManager.TYPE_WIMAX); }

	public static boolean isPackageInstalled(String packageName) {
		if (packageName == null || packageName.isEmpty()) {
			return false;
		}
		try {
			App.getInstance().getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isAppInstalled(String packageName) { return isPackageInstalled(packageName); }

	// ------------------------------------------------------------------ Q. messages

	public static void showToast(Context context, String message, boolean longDuration) {
		Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void showToast(String message) {
		showToast(App.getInstance(), message, false);
	}

	/** A message popup over the main screen; the delegate, if any, hears its buttons. */
	public static void showMessage(String message, SUIPopup.SUIPopupDelegate delegate) {
		View frame = App.getInstance().getMainStartActivity().getMainFrame();
		SUIPopup popup = new SUIPopup(frame.getContext());
		popup.initPopup(SUIPopup.POPUP_SUB_C1, frame, null, message);
		if (delegate != null) {
			popup.setDelegate(delegate);
		}
		popup.show();
	}

	public static void showMessage(String message) { showMessage(message, null); }

	/** A one-button notice over the given view. */
	public static void showAlert(View v, String message) {
		new LUINotiPopup(v.getContext(), null, message, v.getContext().getString(android.R.string.ok)).showDialog();
	}

	public static void showErrorMessage(View v, String message) { showAlert(v, message); }

	public static void copyToClipboard(String text) {
		ClipboardManager cm = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
		if (cm != null) {
			cm.setPrimaryClip(ClipData.newPlainText(null, text));
		}
	}

	// ------------------------------------------------------------------ R. files and certificates

	/** Root of the shared storage where earlier versions kept certificates and backups. */
	public static String getBasePath(Activity activity) {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/** Deletes a file or a folder with everything in it. */
	public static void deletePath(String path) {
		delete(new File(path));
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}

	/** Copies a file or a folder tree; a missing source copies nothing. */
	public static void copyPath(String src, String dst) {
		try {
			copy(new File(src), new File(dst));
		} catch (IOException e) {
			// a partial copy stays; the next start copies again
		}
	}

	private static void copy(File src, File dst) throws IOException {
		if (src.isDirectory()) {
			dst.mkdirs();
			File[] children = src.listFiles();
			if (children != null) {
				for (File c : children) {
					copy(c, new File(dst, c.getName()));
				}
			}
		} else if (src.isFile()) {
			if (dst.getParentFile() != null) {
				dst.getParentFile().mkdirs();
			}
			try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
				pipe(in, out);
			}
		}
	}

	private static void pipe(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
	}

	/** Copies a picked document or folder into a file or folder of the app. */
	public static void copyDocumentToFile(DocumentFile src, File dst) {
		try {
			copyDocument(src, dst);
		} catch (IOException e) {
			// a partial copy stays; the user can import again
		}
	}

	private static void copyDocument(DocumentFile src, File dst) throws IOException {
		if (src.isDirectory()) {
			dst.mkdirs();
			for (DocumentFile c : src.listFiles()) {
				copyDocument(c, new File(dst, c.getName()));
			}
		} else if (src.isFile()) {
			File target = dst.isDirectory() ? new File(dst, src.getName()) : dst;
			try (InputStream in = App.getInstance().getContentResolver().openInputStream(src.getUri());
				 OutputStream out = new FileOutputStream(target)) {
				if (in != null) {
					pipe(in, out);
				}
			}
		}
	}

	/** Copies the app's certificate folder into a picked document folder. */
	private static void copyFileToDocument(File src, DocumentFile dstDir) throws IOException {
		if (src.isDirectory()) {
			DocumentFile d = dstDir.findFile(src.getName());
			if (d == null) {
				d = dstDir.createDirectory(src.getName());
			}
			File[] children = src.listFiles();
			if (d != null && children != null) {
				for (File c : children) {
					copyFileToDocument(c, d);
				}
			}
		} else if (src.isFile()) {
			DocumentFile old = dstDir.findFile(src.getName());
			if (old != null) {
				old.delete();
			}
			DocumentFile f = dstDir.createFile("application/octet-stream", src.getName());
			if (f == null) {
				return;
			}
			try (InputStream in = new FileInputStream(src);
				 OutputStream out = App.getInstance().getContentResolver().openOutputStream(f.getUri())) {
				if (out != null) {
					pipe(in, out);
				}
			}
		}
	}

	/** Imports the certificate folder of a picked tree into the app's data folder. */
	public static void copyDir(Activity activity, Uri treeUri) {
		DocumentFile tree = DocumentFile.fromTreeUri(activity, treeUri);
		DocumentFile root = tree == null ? null : tree.findFile(ROOT_FOLDER_NAME);
		if (root != null) {
			copyDocumentToFile(root, new File(activity.getDataDir(), ROOT_FOLDER_NAME));
		}
	}

	public static void persistUriPermission(Context context, Uri uri) {
		try {
			context.getContentResolver().takePersistableUriPermission(uri,
					Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		} catch (SecurityException e) {
			// the picker did not offer a persistable grant; access lasts for this run
		}
	}

	/**
	 * Finds certificates left in shared storage: -1 when there is no certificate folder, else the
	 * number of certificates in it, which copy also brings into the app's data folder.
	 */
	public static int checkCertState(boolean copy) {
		File dir = new File(Environment.getExternalStorageDirectory(), ROOT_FOLDER_NAME);
		if (!dir.isDirectory()) {
			return -1;
		}
		File[] entries = dir.listFiles();
		int count = entries == null ? 0 : entries.length;
		if (copy && count > 0) {
			copyPath(dir.getPath(), new File(App.getInstance().getDataDir(), ROOT_FOLDER_NAME).getPath());
		}
		return count;
	}

	/**
	 * Writes the app's certificate folder, after a change to the certificate with this subject,
	 * back to every folder the user granted write access to.
	 */
	public static void syncCertificate(String subjectDn) {
		App app = App.getInstance();
		File src = new File(app.getDataDir(), ROOT_FOLDER_NAME);
		if (!src.isDirectory()) {
			return;
		}
		for (UriPermission p : app.getContentResolver().getPersistedUriPermissions()) {
			if (!p.isWritePermission()) {
				continue;
			}
			DocumentFile tree = DocumentFile.fromTreeUri(app, p.getUri());
			if (tree == null) {
				continue;
			}
			try {
				copyFileToDocument(src, tree);
			} catch (IOException e) {
				// this folder keeps its old copy
			}
		}
	}
}
