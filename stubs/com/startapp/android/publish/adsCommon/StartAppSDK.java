/*
 * Stand-in for the StartApp ads SDK (an outside library that can't be had), written for this
 * project. Initialization does nothing; there is no ad network behind it.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    /** Does nothing. */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
