// Stand-in for the app-protection library's string table: the same hidden table as const_ under
// another name, so it hands every call on to const_ (whose native stand-in returns placeholders only).
package com.cyvinix;

public class StringTable {
    public static String S1(int id) { return const_.S1(id); }
    public static String S3(int id) { return const_.S3(id); }
    public static String S4(int id) { return const_.S4(id); }
    public static String S5(int id) { return const_.S5(id); }
    // get's ids continue const_.S1's range, getString's lie in const_.S4's
    public static String get(int id) { return const_.S1(id); }
    public static String getString(int id) { return const_.S4(id); }
}
