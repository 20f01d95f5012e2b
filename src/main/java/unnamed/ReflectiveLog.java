package unnamed;

import android.util.Log;

/**
 * Debug log, written only when AppConstants.debugFlag is set; important lines go at info level,
 * the rest at debug level.
 */
public class ReflectiveLog {

    public static void logFiltered(boolean important, String tag, String message) {
        if (!AppConstants.debugFlag) {
            return;
        }
        if (important) {
            Log.i(tag, message);
        } else {
            Log.d(tag, message);
        }
    }
}
