/*
 * Checks whether the device can supply a location through either the GPS or the network provider.
 */
package com.quaneza.utils;

import android.content.Context;
import android.location.LocationManager;

public class BaiduMapUtils {
    /** Whether location is on (GPS or network). */
    public static boolean gPSIsOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as location being off.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
