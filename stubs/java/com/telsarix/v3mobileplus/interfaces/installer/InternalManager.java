// Stand-in for the anti-malware SDK's installer helper: copies the app's bundled asset of that name
// into its files folder, where ProductInstaller then finds it.
package com.telsarix.v3mobileplus.interfaces.installer;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InternalManager {

    /** 0 once copied, -1 when the asset is missing or can't be written. */
    public static int copyToAssetFromInternalFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName);
             OutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
