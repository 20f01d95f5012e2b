/*
 * Builds certificate and CRL directory paths. The static fields append fixed suffixes to external
 * storage once, at class load, while the methods append suffixes to the parent of the app's files
 * directory.
 */
package com.ellazo.android.vo;

import android.content.Context;
import android.os.Environment;

import com.cyvinix.const_;

public class CertPath {
	public final static String certpath = Environment.getExternalStorageDirectory() + const_.S1(693);
	public final static String crlPath = Environment.getExternalStorageDirectory() + const_.S1(694);


    public final static String getCertpathInternal(Context context) {
				return context.getFilesDir().getParent() + const_.S1(695);
    }

    public final static String getCrlpathInternal(Context context) {
				return context.getFilesDir().getParent() + const_.S1(696);
    }

}
