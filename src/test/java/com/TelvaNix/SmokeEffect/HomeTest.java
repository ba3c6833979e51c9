/*
 * Checks MainActivity's home screen and the privacy-policy page under Robolectric: start-up,
 * removal of temporary files, the banner online and offline, the page opened in SubActivity, and
 * back. The static helpers keep no state of their own. start builds a ready activity for each
 * test. goOffline changes the shadow ConnectivityManager, so it must run before start or before
 * the page is built.
 */
package com.TelvaNix.SmokeEffect;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.TelvaNix.SmokeEffect.activities.MainActivity;
import com.TelvaNix.SmokeEffect.activities.SubActivity;
import com.TelvaNix.SmokeEffect.fragments.HomeFragment;
import com.TelvaNix.SmokeEffect.fragments.WebviewFrag;
import com.TelvaNix.SmokeEffect.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-3 (home part): start, privacy policy, back on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Builds MainActivity through setup, which runs create, start and resume and makes it visible,
     * then calls Ui.settle; it is package-visible so EditorTest can reuse it.
     */
    static MainActivity start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.settle();
        return activity;
    }

    static void goOffline() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the app see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static File fileIn(String folder) throws Exception {
        // FileUtil gives a new file path inside the given folder; one byte is written so the file
        // really exists on disk.
        File file = FileUtil.getNewFile(RuntimeEnvironment.getApplication(), folder);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        return file;
    }

    @Test
    public void startShowsHomeScreenAndDeletesOldTempFiles() throws Exception {
        // One file in the temporary folder and one in the saved-image folder, both made before the
        // app starts.
        File temp = fileIn(Constants.DESTINATION_OF_TEMPORARY_IMAGE);
        File saved = fileIn(Constants.DESTINATION_OF_IMAGE);

        MainActivity activity = start();

        // The manifest's application class must be SmokyTextApp.
        assertTrue(RuntimeEnvironment.getApplication() instanceof SmokyTextApp);
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        assertTrue(home.isVisible());
        assertEquals(View.GONE, activity.findViewById(R.id.present_action_bar).getVisibility());
        ImageView background = home.getView().findViewById(R.id.iv_bg);
        assertTrue(background.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.startAppBanner).getVisibility());
        // Start-up must delete the temporary file and keep the saved one.
        assertFalse(temp.exists());
        assertTrue(saved.exists());
    }

    @Test
    public void offlineStartHidesBanner() throws Exception {
        goOffline();
        MainActivity activity = start();
        // Offline, the banner inside content_main is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.content_main).findViewById(R.id.startAppBanner).getVisibility());
    }

    @Test
    public void privacyPolicyOpensWebPage() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.privacy_policy).performClick();

        // The privacy link starts SubActivity with WebviewFrag's class name as the action and the
        // policy URL under "url".
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(WebviewFrag.class.getName(), intent.getAction());
        String url = activity.getString(R.string.privacyPolicyUrl);
        assertEquals(url, intent.getStringExtra("url"));

        // That same intent then builds the page, which must load the URL, show its progress bar
        // and hide both the no-internet text and the action bar.
        SubActivity page = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
        Ui.settle();
        WebView webView = page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tvNoInternet).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.present_action_bar).getVisibility());
    }

    @Test
    public void offlinePrivacyPolicyShowsNoInternet() throws Exception {
        goOffline();
        // The intent is built directly with WebviewFrag.getBundle, so the URL reaches the page the
        // same way without going through the home screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubActivity.class)
                .setAction(WebviewFrag.class.getName())
                .putExtras(WebviewFrag.getBundle("https://www.example.com/privacy-policy"));
        SubActivity page = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
        Ui.settle();
        // Offline, the no-internet text shows and the web view loads no URL.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvNoInternet).getVisibility());
        assertNull(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void backOnHomeFinishesApp() throws Exception {
        MainActivity activity = start();
        // Back on the home screen finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
