// Stand-in for the app-protection library's Core (AppSuit); App only holds it as a field.
package com.cyvinix.appsuitlibrary;

public class Core {
}
