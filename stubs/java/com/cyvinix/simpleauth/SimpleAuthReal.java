// Stand-in for the app-protection library's simple-auth SimpleAuthReal; App only holds it as a field.
package com.cyvinix.simpleauth;

public class SimpleAuthReal {
}
