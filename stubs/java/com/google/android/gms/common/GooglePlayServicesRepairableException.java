// Stand-in for Play services' exception: the services are there but need an update or repair.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
