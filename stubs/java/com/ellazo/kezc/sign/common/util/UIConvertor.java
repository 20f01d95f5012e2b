// Stand-in for the web certificate service's SDK (KICA certificate): looks up the SDK's resources by name in the host app's package.
package com.ellazo.kezc.sign.common.util;

import android.content.Context;

public class UIConvertor {
    public static int getResourceID(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getLayoutResourceID(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
