/*
 * Loads the AppSuit native library when the class initializes and exposes five native methods,
 * each mapping an int id to a String.
 */
package com.cyvinix;

public class const_ {

    static {
        System.loadLibrary("AppSuit");
    }

    public static native String S1(int _sid);
    public static native String S2(int _sid);
    public static native String S3(int _sid);
    public static native String S4(int _sid);
    public static native String S5(int _sid);

}
