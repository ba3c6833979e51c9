/*
 * Stand-in for the StartApp ads SDK (an outside library that can't be had), written for this
 * project. Shows no interstitial or splash ad: both calls do nothing.
 */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.ads.splash.SplashConfig;

public class StartAppAd {

    /** Does nothing; no ad is shown. */
    public static void showAd(Context context) {
    }

    /** Does nothing; no splash screen is shown. */
    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
    }
}
