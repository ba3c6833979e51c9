/*
 * Robolectric tests that tap the editor's done button through a save into ShareActivity, then test
 * the share screen's buttons. picture() writes solid-colour PNGs that stand in for chosen photos
 * and saved pictures, and touch() feeds raw gestures to a view. The background save is either
 * awaited by polling for a started activity or held back by replacing the AsyncTask executor.
 * FileProvider keeps its roots in a static map, so forgetFileProviderRoots clears it before each
 * test and content Uris then resolve against that test's new folders.
 */
package com.TelvaNix.SmokeEffect;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;

import com.TelvaNix.SmokeEffect.activities.MainActivity;
import com.TelvaNix.SmokeEffect.activities.ShareActivity;
import com.TelvaNix.SmokeEffect.fragments.SmokyTextFragment;
import com.TelvaNix.SmokeEffect.utils.FileUtil;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15 and 16: saving the canvas and sharing the saved picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {

    /**
     * Fills a 200 by 200 bitmap with one colour and writes it as a PNG to a new file under the
     * given folder. PNG is lossless, so a later pixel read returns exactly this colour.
     */
    private static File picture(String folder, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = FileUtil.getNewFile(RuntimeEnvironment.getApplication(), folder);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Gives the event the same down and event time and sends it through the view's normal touch
     * dispatch. The event comes from a shared pool, so it is recycled after dispatch.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void doneSavesTheWholeCanvasAndOpensShare() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Ui.settle();
        activity.findViewById(R.id.fab).performClick();
        Ui.settle();
        File photo = picture(Constants.DESTINATION_OF_TEMPORARY_IMAGE, Color.RED);
        // Returns the red picture as if a picker answered the single-image request with RESULT_OK;
        // the test then reads it back as the current sticker of sticker_view.
        shadowOf(activity).callOnActivityResult(Constants.REQUEST_CODE_SINGLE_IMAGE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Ui.settle();
        StickerView stickerView = activity.findViewById(R.id.sticker_view);
        StickerView textView = activity.findViewById(R.id.text_sticker_view);
        Sticker photoSticker = stickerView.getCurrentSticker();
        // Drag the photo to the right so part of the sample text in the middle stays visible.
        PointF centre = photoSticker.getMappedCenterPoint();
        // Down on the sticker's centre, a move 250 pixels right and an up there make one drag
        // gesture on the photo.
        touch(stickerView, MotionEvent.ACTION_DOWN, centre.x, centre.y);
        touch(stickerView, MotionEvent.ACTION_MOVE, centre.x + 250, centre.y);
        touch(stickerView, MotionEvent.ACTION_UP, centre.x + 250, centre.y);
        Sticker text = textView.getStickers().get(0);
        // These are read after the drag, so they give where the photo should appear in the saved
        // picture; corners holds x,y pairs.
        PointF photoCentre = photoSticker.getMappedCenterPoint();
        float[] corners = photoSticker.getMappedBoundPoints();

        activity.findViewById(R.id.iv_done).performClick();
        // This is checked right after the click, before any settling, so the overlay must already
        // show while the save is pending.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.stop_all_actions).getVisibility());
        Intent share = null;
        // The save finishes asynchronously and only then starts ShareActivity, so this polls for
        // up to 100 rounds; if nothing starts, share stays null and the next line throws.
        for (int i = 0; i < 100 && share == null; i++) {
            Ui.settle();
            share = shadowOf(activity).getNextStartedActivity();
        }

        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getData().getPath());
        // The picture must sit directly in the pictures' folder and be handed to the media
        // scanner.
        assertEquals(Constants.DESTINATION_OF_IMAGE, saved.getParentFile().getName());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        Bitmap result = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(1080, result.getWidth());
        assertEquals(1080, result.getHeight());
        // View coordinates are used unchanged as pixel positions in the saved picture.
        assertEquals(Color.RED, result.getPixel((int) photoCentre.x, (int) photoCentre.y));
        // Counts white pixels on the row through the text's centre, between its left and right
        // bounds. One is enough, since the dragged photo may cover the rest of the text.
        int white = 0;
        for (float x = text.getMappedBound().left; x < text.getMappedBound().right; x++) {
            if (result.getPixel((int) x, (int) text.getMappedCenterPoint().y) == Color.WHITE) {
                white++;
            }
        }
        assertTrue("the text sticker is in the picture", white > 0);
        // No selection icon: the delete icon's corner shows what lies under it, not the icon.
        int icon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_sticker_cross).getPixel(24, 24);
        // The first mapped corner is where the delete icon sits while the photo is selected; the
        // pixel there must differ from pixel 24,24 of the icon drawable.
        assertNotEquals(icon, result.getPixel((int) corners[0], (int) corners[1]));

        // After pause and resume the overlay is hidden again and the dragged photo is still the
        // current sticker.
        controller.pause().resume();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.stop_all_actions).getVisibility());
        assertSame(photoSticker, stickerView.getCurrentSticker());
    }

    /**
     * Takes the parent of a new file from getNewFile, so the test gets the pictures' folder
     * without hard-coding its path.
     */
    private static File savedFolder() {
        return FileUtil.getNewFile(RuntimeEnvironment.getApplication(), Constants.DESTINATION_OF_IMAGE).getParentFile();
    }

    @Test
    public void leavingTheEditorWhileSavingKeepsThePictureAndFreesHome() throws Exception {
        MainActivity activity = HomeTest.start();
        activity.findViewById(R.id.fab).performClick();
        Ui.settle();
        List<Runnable> background = new ArrayList<>();
        // Queued background work is collected instead of run, so the save stays pending while the
        // editor is left.
        ShadowPausedAsyncTask.overrideExecutor(background::add);

        activity.findViewById(R.id.iv_done).performClick();
        // Back twice leaves the editor before the save has run.
        activity.onBackPressed();
        activity.onBackPressed();
        // Idling the main looper lets the back presses finish before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(SmokyTextFragment.class.getName()));
        // Runs a copy, so work queued by a task while it runs does not change the list being
        // iterated.
        for (Runnable task : new ArrayList<>(background)) {
            task.run();
        }
        Ui.settle();

        // One picture is kept although the editor is gone, yet no share screen opens and the
        // overlay is hidden again.
        assertEquals(1, savedFolder().list().length);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.stop_all_actions).getVisibility());
    }

    @Test
    public void saveWithoutItsFolderOpensNoShare() throws Exception {
        MainActivity activity = HomeTest.start();
        activity.findViewById(R.id.fab).performClick();
        Ui.settle();
        // The pictures' folder can't be made: a file stands in its place.
        File folder = savedFolder();
        try (Stream<Path> paths = Files.walk(folder.toPath())) {
            // Reverse order puts each child before its parent, so every folder is already empty
            // when it is deleted.
            paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
        assertTrue(folder.createNewFile());
        // Background work now runs inline, so the failing save completes within the click and
        // settle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        activity.findViewById(R.id.iv_done).performClick();
        Ui.settle();

        assertNull(shadowOf(activity).getNextStartedActivity());
        // A failed save must also hide the loading indicator, not only skip the share screen.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.loading_indicator_view).getVisibility());
    }

    @Before
    public void forgetFileProviderRoots() throws Exception {
        // FileProvider caches its roots statically, while each Robolectric test has new folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so get(null) reads it after setAccessible; clearing it
        // makes FileProvider read its roots again.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static ShareActivity shareActivity() throws Exception {
        // The blue file Uri points into the pictures' folder, like the Uri the editor sends after
        // a save.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .setData(Uri.fromFile(picture(Constants.DESTINATION_OF_IMAGE, Color.BLUE)));
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        Ui.settle();
        return activity;
    }

    @Test
    public void shareSendsTheSavedPictureThroughTheChooser() throws Exception {
        ShareActivity activity = shareActivity();
        activity.findViewById(R.id.btn_share).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real send intent travels inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.send_through) + " " + activity.getString(R.string.app_name),
                send.getStringExtra(Intent.EXTRA_TEXT));
        // The read grant lets the receiving app open the content Uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content Uri under the app's provider authority replaces the file Uri; opening it
        // through the content resolver proves it resolves to the blue file.
        assertEquals("content", stream.getScheme());
        assertEquals("com.TelvaNix.SmokeEffect.provider", stream.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertEquals(Color.BLUE, BitmapFactory.decodeStream(in).getPixel(10, 10));
        }
    }

    @Test
    public void namedAppGetsThePictureOnlyWhenInstalled() throws Exception {
        ShareActivity activity = shareActivity();
        activity.findViewById(R.id.btn_share_instagram).performClick();
        // With the package absent, the click starts nothing and only shows the not-installed
        // toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.app_not_installed), ShadowToast.getTextOfLatestToast());

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.instagram.android";
        // Once the package manager reports it installed, the same click sends a SEND intent
        // restricted to that package.
        shadowOf(activity.getPackageManager()).installPackage(installed);
        activity.findViewById(R.id.btn_share_instagram).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.instagram.android", send.getPackage());
    }
}
