/*
 * Stand-in for the StartApp ads SDK (an outside library that can't be had), written for this
 * project. Only holds the values the app sets; StartAppAd.showSplash ignores it and shows nothing.
 */
package com.startapp.android.publish.ads.splash;

public class SplashConfig {

    public enum Theme {
        USER_DEFINED
    }

    private Theme theme;
    private int customScreen;

    public SplashConfig setTheme(Theme theme) {
        this.theme = theme;
        return this;
    }

    /** Keeps the layout resource id of the splash screen. */
    public SplashConfig setCustomScreen(int layoutRes) {
        this.customScreen = layoutRes;
        return this;
    }
}
