package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * One named SharedPreferences file (private mode). The put calls gather in this object, and its
 * reads already see them; {@link #apply()} writes them to the file. Missing keys read as "", 0 or
 * false unless the caller gives its own default.
 */
public class PrefsHelper {
	private final SharedPreferences mPrefs;
	private final Map<String, Object> mPending = new HashMap<String, Object>();

	public PrefsHelper(Context context, String name) {
		mPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public boolean contains(String key) {
		return mPending.containsKey(key) || mPrefs.contains(key);
	}

	public String getString(String key) {
		return getString(key, "");
	}

	public String getString(String key, String defValue) {
		Object v = mPending.get(key);
		return v instanceof String ? (String) v : mPrefs.getString(key, defValue);
	}

	public int getInt(String key) {
		return getInt(key, 0);
	}

	public int getInt(String key, int defValue) {
		Object v = mPending.get(key);
		return v instanceof Integer ? (Integer) v : mPrefs.getInt(key, defValue);
	}

	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	public boolean getBoolean(String key, boolean defValue) {
		Object v = mPending.get(key);
		return v instanceof Boolean ? (Boolean) v : mPrefs.getBoolean(key, defValue);
	}

	public void putString(String key, String value) {
		mPending.put(key, value);
	}

	public void putInt(String key, int value) {
		mPending.put(key, value);
	}

	public void putBoolean(String key, boolean value) {
		mPending.put(key, value);
	}

	/** Writes what the put calls gathered since the last apply to the file. */
	public void apply() {
		if (mPending.isEmpty()) {
			return;
		}
		SharedPreferences.Editor editor = mPrefs.edit();
		for (Map.Entry<String, Object> e : mPending.entrySet()) {
			Object v = e.getValue();
			if (v instanceof Integer) {
				editor.putInt(e.getKey(), (Integer) v);
			} else if (v instanceof Boolean) {
				editor.putBoolean(e.getKey(), (Boolean) v);
			} else {
				editor.putString(e.getKey(), (String) v);
			}
		}
		mPending.clear();
		editor.apply();
	}
}
