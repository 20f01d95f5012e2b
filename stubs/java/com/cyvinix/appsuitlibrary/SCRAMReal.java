// Stand-in for the app-protection library's SCRAMReal (AppSuit); App only holds it as a field.
package com.cyvinix.appsuitlibrary;

public class SCRAMReal {
}
