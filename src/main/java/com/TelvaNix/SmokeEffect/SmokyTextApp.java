/*
 * Application subclass that on startup clears Glide's memory cache and starts a new thread to
 * clear its disk cache. It also publishes the application context in a static field and writes one
 * string into the default shared preferences.
 */
package com.TelvaNix.SmokeEffect;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bumptech.glide.Glide;

public class SmokyTextApp extends Application {

    /**
     * Null until onCreate runs.
     */
    public static Context context;

    /**
     * Glide requires clearDiskCache to run off the main thread, which is why onCreate starts a
     * separate thread for it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Glide.get(SmokyTextApp.this).clearDiskCache();
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();
        Glide.get(this).clearMemory();
        new Thread(this.runnable).start();

        context = getApplicationContext();
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putString("IABUSPrivacy_String", "1YNN");
        // commit writes synchronously, so the value is stored before onCreate returns.
        edit.commit();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }
}
