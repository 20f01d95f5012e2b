// Stand-in for the app-protection library's SCRAM (AppSuit); App only holds it as a field.
package com.cyvinix.appsuitlibrary;

public class SCRAM {
}
