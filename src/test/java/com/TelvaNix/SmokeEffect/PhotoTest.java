/*
 * Covers adding a gallery photo to the editor as a DrawableSticker and the tools a tapped photo
 * opens: opacity, cropping in UCropActivity, and the filter and adjust screens hosted by
 * SubActivity. openEditor runs before each test. It makes AsyncTasks run on the calling thread,
 * builds MainActivity through a kept ActivityController and opens SmokyTextFragment with the
 * floating button. Screens started for a result are built by hand from the intent MainActivity
 * started, and their result goes back through returnToEditor. lastStarted links startSubScreen to
 * returnResult, so startSubScreen must come first.
 */
package com.TelvaNix.SmokeEffect;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.TelvaNix.SmokeEffect.activities.MainActivity;
import com.TelvaNix.SmokeEffect.activities.SubActivity;
import com.TelvaNix.SmokeEffect.customViews.widgets.StartPointSeekBar;
import com.TelvaNix.SmokeEffect.fragments.AdjustFrag;
import com.TelvaNix.SmokeEffect.fragments.FilterFragment;
import com.TelvaNix.SmokeEffect.fragments.SmokyTextFragment;
import com.TelvaNix.SmokeEffect.gpuImagePlusHelper.EffectsHelper;
import com.TelvaNix.SmokeEffect.utils.FileUtil;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7-10: add a photo from the gallery, its opacity, crop, filter and adjust screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {

    /**
     * Kept so returnToEditor can pause, stop, restart and resume the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private SmokyTextFragment editor;
    private StickerView stickerView;
    /** The intent of the last sub screen started for a result. */
    private Intent lastStarted;

    @Before
    public void openEditor() throws Exception {
        // AsyncTasks (crop preparation, filter thumbnails, filter save) run at once on the caller.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                // The override holds for the whole test unless a test swaps it, as
                // filterClosedWhileSavingEndsQuietly does.
                command.run();
            }
        });
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Ui.settle();
        // Goes through the checked click helper, so the floating button must have a click
        // listener.
        click(activity.findViewById(R.id.fab));
        editor = (SmokyTextFragment) activity.getSupportFragmentManager().findFragmentByTag(SmokyTextFragment.class.getName());
        stickerView = editor.getView().findViewById(R.id.sticker_view);
    }

    /**
     * Robolectric has no PermissionInfo for the framework's permissions, so PermissionsManager asks
     * for every permission of the manifest: all are granted.
     */
    private void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A JPEG of width x height, left half red and right half blue, with the given EXIF orientation. */
    private static File jpeg(int width, int height, int orientation) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Red everywhere first, then blue over the right half, so after a quarter turn the halves
        // show which way the picture went.
        bitmap.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(bitmap).drawRect(width / 2f, 0, width, height, blue);
        File file = File.createTempFile("camera", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The orientation tag is written into the saved file afterwards, since Bitmap.compress
        // writes no EXIF orientation; saveAttributes rewrites the file with it.
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file;
    }

    /** Clicks cv_add (permissions granted) and hands the picker's result back with the given Uri. */
    private ShadowActivity.IntentForResult pickPhoto(Uri picked) throws Exception {
        grantPermissions();
        click(editor.getView().findViewById(R.id.cv_add));
        // The picker intent is taken first so the result can be delivered against it.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        returnToEditor(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        return picker;
    }

    /** Adds a photo through the picker and taps it; returns its sticker. */
    private DrawableSticker addAndTapPhoto() throws Exception {
        // A 400 by 300 upright JPEG, so no turning is involved.
        pickPhoto(Uri.fromFile(jpeg(400, 300, ExifInterface.ORIENTATION_NORMAL)));
        // The new photo is the first sticker of sticker_view.
        DrawableSticker photo = (DrawableSticker) stickerView.getStickers().get(0);
        // Tapping its mapped centre selects it and opens the photo tools.
        tap(stickerView, photo.getMappedCenterPoint());
        return photo;
    }

    /**
     * ButterKnife's click listeners ignore clicks until a runnable posted by the previous click has
     * run, so every click is followed by idling the main looper.
     */
    private static void click(View view) throws Exception {
        // performClick returns true only when the view has a click listener, so clicking a view
        // without one fails at once.
        assertTrue(view.performClick());
        Ui.settle();
    }

    private static void tap(View view, PointF at) throws Exception {
        touch(view, MotionEvent.ACTION_DOWN, at.x, at.y);
        touch(view, MotionEvent.ACTION_UP, at.x, at.y);
        Ui.settle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static Bitmap bitmapOf(Sticker sticker) {
        // Valid only while the sticker's drawable is a BitmapDrawable. Tests compare the returned
        // Bitmap objects by identity to see whether a new image was set.
        return ((BitmapDrawable) sticker.getDrawable()).getBitmap();
    }

    private static String filterConfigOf(View ivMain) throws Exception {
        // getDeclaredField looks only at the runtime class itself, not its superclasses, so
        // filterConfig must be declared there; setAccessible lets the private field be read.
        Field field = ivMain.getClass().getDeclaredField("filterConfig");
        field.setAccessible(true);
        return (String) field.get(ivMain);
    }

    private static File tempFolder() {
        // The temporary folder is the parent of a fresh temporary file path from FileUtil.
        return FileUtil.getNewFile(RuntimeEnvironment.getApplication(), Constants.DESTINATION_OF_TEMPORARY_IMAGE).getParentFile();
    }

    /** Starts the sub screen from the intent MainActivity started, checking its request code. */
    private SubActivity startSubScreen(int requestCode, Class<?> fragment) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The started intent must carry the expected request code, name SubActivity as its
        // component and carry the fragment's class name as its action.
        assertEquals(requestCode, started.requestCode);
        assertEquals(SubActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(fragment.getName(), started.intent.getAction());
        // Kept so returnResult can answer this same request later.
        lastStarted = started.intent;
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, started.intent).setup().get();
        Ui.settle();
        return sub;
    }

    /**
     * As the system does when a screen started for a result closes: the editor, stopped while the
     * other screen was in front, gets the result and then comes back to the front.
     */
    private void returnToEditor(Intent started, int resultCode, Intent data) throws Exception {
        // Pausing and stopping first, then delivering, then restarting and resuming, means
        // anything the editor does on restart or resume already sees the result.
        controller.pause().stop();
        shadowOf(activity).receiveResult(started, resultCode, data);
        controller.restart().resume();
        Ui.settle();
    }

    /** Hands the finished sub screen's result back to MainActivity. */
    private void returnResult(Activity sub) throws Exception {
        // The result code and data the sub screen set before finishing are passed on unchanged.
        returnToEditor(lastStarted, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
    }

    @Test
    public void addPhotoCopiesContentAndTurnsItUpright() throws Exception {
        // A 1600 by 1200 picture tagged as needing a quarter turn, served through a content Uri.
        File camera = jpeg(1600, 1200, ExifInterface.ORIENTATION_ROTATE_90);
        Uri content = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(content, new FileInputStream(camera));

        ShadowActivity.IntentForResult picker = pickPhoto(content);

        // The picker must be a GET_CONTENT request with the single-image request code, limited to
        // JPEG and PNG.
        assertEquals(Constants.REQUEST_CODE_SINGLE_IMAGE, picker.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertArrayEquals(new String[]{"image/jpeg", "image/png"}, picker.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        assertEquals(1, stickerView.getStickers().size());
        DrawableSticker photo = (DrawableSticker) stickerView.getStickers().get(0);
        // The sticker's tag is the path of the copy the app made.
        File copy = new File(photo.getTag());
        assertEquals(tempFolder(), copy.getParentFile());
        // The copy must sit in the temporary folder and be exactly as long as the source file.
        assertEquals(camera.length(), copy.length());
        // 1600x1200 turned a quarter to 1200x1600, fitted inside 1000x1000; the red left half is now on top.
        Bitmap shown = bitmapOf(photo);
        // The upright 1200 by 1600 size scaled by 1000 / 1600 = 0.625 gives 750 by 1000.
        assertEquals(750, shown.getWidth());
        assertEquals(1000, shown.getHeight());
        // In the middle column, 100 pixels down must read red and 900 down blue.
        assertEquals(Color.RED, nearest(shown.getPixel(375, 100)));
        assertEquals(Color.BLUE, nearest(shown.getPixel(375, 900)));
    }

    /** Red or blue, whichever channel dominates (JPEG colours are not exact). */
    private static int nearest(int pixel) {
        return Color.red(pixel) > Color.blue(pixel) ? Color.RED : Color.BLUE;
    }

    @Test
    public void deniedPermissionStartsNothing() throws Exception {
        click(editor.getView().findViewById(R.id.cv_add));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Without granted permissions the click asks for them, and READ_EXTERNAL_STORAGE must be
        // among those asked.
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        // The system's permission dialog is the only screen started.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // Every asked permission is answered as denied, under the request's own code.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        Ui.settle();
        // After the denial no picker or other screen starts and no photo is added.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(stickerView.getStickers().isEmpty());
    }

    @Test
    public void tapOnPhotoOpensToolsAndOpacityBarSetsAlpha() throws Exception {
        DrawableSticker photo = addAndTapPhoto();

        assertEquals(View.VISIBLE, editor.getView().findViewById(R.id.cont_category2).getVisibility());
        for (int tool : new int[]{R.id.cv_crop, R.id.cv_adjust, R.id.cv_filters, R.id.cv_opacity}) {
            assertEquals(View.VISIBLE, editor.getView().findViewById(tool).getVisibility());
        }
        click(editor.getView().findViewById(R.id.cv_opacity));
        assertEquals(View.VISIBLE, editor.getView().findViewById(R.id.sub_tool_opacity).getVisibility());
        StartPointSeekBar bar = editor.getView().findViewById(R.id.sb_drawable_opacity);
        // Pressing at the middle gives an alpha that is checked last to lie strictly between the
        // two ends.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f);
        int middle = photo.getAlpha();
        // Dragging past the left end stops at the minimum alpha of 40.
        touch(bar, MotionEvent.ACTION_MOVE, -50, bar.getHeight() / 2f);
        assertEquals(40, photo.getAlpha());
        // Dragging past the right end and lifting there gives full alpha, 255.
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() + 50, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() + 50, bar.getHeight() / 2f);
        assertEquals(255, photo.getAlpha());
        assertTrue(middle > 40 && middle < 255);
    }

    @Test
    public void cropReplacesPhotoInPlace() throws Exception {
        DrawableSticker photo = addAndTapPhoto();
        // The centre in view coordinates before cropping, compared with the replacement's centre
        // afterwards.
        PointF centre = photo.getMappedCenterPoint();

        click(editor.getView().findViewById(R.id.cv_crop));
        // Crop starts UCrop's own activity with UCrop.REQUEST_CROP rather than SubActivity.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, started.requestCode);
        assertEquals(UCropActivity.class.getName(), started.intent.getComponent().getClassName());
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, started.intent).setup().get();
        // The crop screen is only set up, not used. The result it holds is handed back unchanged,
        // and its output Uri is kept to compare with the new sticker's tag.
        Uri output = UCrop.getOutput(shadowOf(crop).getResultIntent());
        returnToEditor(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // A new sticker object replaces the old one at the same centre and is still the only
        // sticker; the photo tools stay open.
        assertEquals(1, stickerView.getStickers().size());
        Sticker cropped = stickerView.getStickers().get(0);
        assertNotSame(photo, cropped);
        assertEquals(output.getPath(), cropped.getTag());
        assertEquals(centre, cropped.getMappedCenterPoint());
        assertEquals(View.VISIBLE, editor.getView().findViewById(R.id.cont_category2).getVisibility());
    }

    @Test
    public void cropPutsCollagePhotoBackInItsSlot() throws Exception {
        // The photo goes in through addNewImage rather than the picker, and cropping it must keep
        // its place just the same.
        editor.addNewImage(2, 1, jpeg(400, 300, ExifInterface.ORIENTATION_NORMAL).getPath());
        DrawableSticker photo = (DrawableSticker) stickerView.getStickers().get(0);
        PointF centre = photo.getMappedCenterPoint();
        tap(stickerView, centre);

        click(editor.getView().findViewById(R.id.cv_crop));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, started.intent).setup().get();
        returnToEditor(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        Sticker cropped = stickerView.getStickers().get(0);
        assertNotSame(photo, cropped);
        assertEquals(centre, cropped.getMappedCenterPoint());
    }

    @Test
    public void cropWithoutTempFolderOpensNothingAndHidesIndicator() throws Exception {
        addAndTapPhoto();
        // The temporary folder can't be made: a file stands in its place.
        File temp = tempFolder();
        // listFiles is not null here because adding the photo already made the folder; once it is
        // emptied and deleted, a plain file is created at its path.
        for (File file : temp.listFiles()) {
            file.delete();
        }
        assertTrue(temp.delete() && temp.createNewFile());

        click(editor.getView().findViewById(R.id.cv_crop));

        // No crop screen starts and the loading indicator is left INVISIBLE.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(View.INVISIBLE, editor.getView().findViewById(R.id.loading_indicator_view).getVisibility());
    }

    /** Taps the filter thumbnail at the adapter position, scrolling it into view first. */
    private static void tapThumbnail(RecyclerView thumbs, int position) throws Exception {
        thumbs.scrollToPosition(position);
        Ui.settle();
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, hence
        // Ui.settle after scrolling. Item x and y are in the list's coordinates, where the tap is
        // sent.
        View item = thumbs.findViewHolderForAdapterPosition(position).itemView;
        tap(thumbs, new PointF(item.getX() + item.getWidth() / 2f, item.getY() + item.getHeight() / 2f));
    }

    @Test
    public void filterSavesChosenFilterAndPhotoShowsIt() throws Exception {
        DrawableSticker photo = addAndTapPhoto();
        // The source path and current Bitmap are kept to compare after the filter result comes
        // back.
        String source = photo.getTag();
        Bitmap before = bitmapOf(photo);

        click(editor.getView().findViewById(R.id.cv_filters));
        SubActivity sub = startSubScreen(Constants.REQUEST_CODE_FILTER_IMAGE, FilterFragment.class);
        // The filter screen receives the photo's path under SELECTED_IMAGES.
        assertEquals(source, lastStarted.getStringExtra(Constants.SELECTED_IMAGES));
        RecyclerView thumbs = sub.findViewById(R.id.rvthumbView);
        assertEquals(10, thumbs.getAdapter().getItemCount());
        // Each of the ten thumbnails is scrolled into view and must be labelled with the matching
        // entry of EffectsHelper.filter_effects.
        for (int i = 0; i < 10; i++) {
            thumbs.scrollToPosition(i);
            Ui.settle();
            TextView name = thumbs.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_filter_name);
            assertEquals(EffectsHelper.filter_effects[i].getName(), name.getText().toString());
        }
        tapThumbnail(thumbs, 3);
        View ivMain = sub.findViewById(R.id.ivMain);
        // The view's config must begin with the chosen filter's config.
        assertTrue(filterConfigOf(ivMain).startsWith(EffectsHelper.filter_effects[3].getConfig()));

        click(sub.findViewById(R.id.iv_done));
        // Done must finish the screen with RESULT_OK and a file Uri of a non-empty image in the
        // temporary folder.
        assertTrue(sub.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sub).getResultCode());
        File saved = new File(shadowOf(sub).getResultIntent().getData().getPath());
        assertEquals(tempFolder(), saved.getParentFile());
        assertTrue(saved.length() > 0);
        returnResult(sub);

        // The same sticker object stays, now tagged with the saved path and showing a different
        // Bitmap.
        assertSame(photo, stickerView.getStickers().get(0));
        assertEquals(saved.getPath(), photo.getTag());
        assertNotSame(before, bitmapOf(photo));
    }

    @Test
    public void doneOnFirstFilterClosesWithoutResult() throws Exception {
        addAndTapPhoto();
        click(editor.getView().findViewById(R.id.cv_filters));
        SubActivity sub = startSubScreen(Constants.REQUEST_CODE_FILTER_IMAGE, FilterFragment.class);
        RecyclerView thumbs = sub.findViewById(R.id.rvthumbView);
        tapThumbnail(thumbs, 2);
        // Going back to the first thumbnail before done leaves no filter chosen.
        tapThumbnail(thumbs, 0);
        // Counted after the taps, while background work still runs inline, so only a file written
        // by done would change the count.
        int filesBefore = tempFolder().list().length;

        click(sub.findViewById(R.id.iv_done));
        assertTrue(sub.isFinishing());
        // Done must then close with RESULT_CANCELED, no result data and no new file.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sub).getResultCode());
        assertNull(shadowOf(sub).getResultIntent());
        assertEquals(filesBefore, tempFolder().list().length);
    }

    @Test
    public void filterClosedWhileSavingEndsQuietly() throws Exception {
        addAndTapPhoto();
        click(editor.getView().findViewById(R.id.cv_filters));
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityController<SubActivity> sub = Robolectric.buildActivity(SubActivity.class, started).setup();
        Ui.settle();
        // The thumbnail is chosen while background work still runs inline.
        tapThumbnail((RecyclerView) sub.get().findViewById(R.id.rvthumbView), 3);
        List<Runnable> background = new ArrayList<>();
        // From here on, background tasks are only collected, so the save started by done waits.
        ShadowPausedAsyncTask.overrideExecutor(background::add);

        click(sub.get().findViewById(R.id.iv_done));
        sub.get().onBackPressed();
        // The screen goes back and is destroyed before the collected task runs; the test passes if
        // running it afterwards throws nothing.
        sub.pause().stop().destroy();
        for (Runnable task : background) {
            task.run();
        }
        Ui.settle();

        // Exactly one task was queued, the one started by done.
        assertEquals(1, background.size());
    }

    /** Opens the adjust screen on a tapped photo and waits for it to enable its views. */
    private SubActivity openAdjust() throws Exception {
        addAndTapPhoto();
        click(editor.getView().findViewById(R.id.cv_adjust));
        SubActivity sub = startSubScreen(Constants.REQUEST_CODE_ADJUST_IMAGE, AdjustFrag.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Ui.settle();
        return sub;
    }

    @Test
    public void adjustClosedAtOnceLeavesNothingPending() throws Exception {
        addAndTapPhoto();
        click(editor.getView().findViewById(R.id.cv_adjust));
        ActivityController<SubActivity> sub = Robolectric.buildActivity(SubActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup();
        // Destroyed right after setup, then the clock moves on 500 ms. Any work still scheduled
        // runs against the destroyed screen, and the test passes if nothing throws.
        sub.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static View flagOf(TabLayout tabs, int index) {
        // The flag view inside the custom view of the tab at the given index.
        return tabs.getTabAt(index).getCustomView().findViewById(R.id.ivFlag);
    }

    @Test
    public void adjustSetsValueOnReleaseAndSavesToDestination() throws Exception {
        SubActivity sub = openAdjust();
        String destination = lastStarted.getStringExtra("destination");
        TabLayout tabs = sub.findViewById(R.id.tlBottomLayout);
        // One tab for each adjust config except the first; tab i is named after effectConfigs[i +
        // 1].
        assertEquals(EffectsHelper.effectConfigs.length - 1, tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView name = tabs.getTabAt(i).getCustomView().findViewById(R.id.tvTab);
            assertEquals(EffectsHelper.effectConfigs[i + 1].name, name.getText().toString());
        }
        StartPointSeekBar bar = sub.findViewById(R.id.sbValue);
        View ivMain = sub.findViewById(R.id.ivMain);
        Sticker photo = stickerView.getStickers().get(0);
        Bitmap before = bitmapOf(photo);

        // Contrast runs 0.1..3: releasing at the far right gives 3.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        // The click above picks the second tab view of the TabLayout's first child, its tab strip.
        // The thumb is then pressed at the middle and dragged to the right end.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 1);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth(), 1);
        // While the finger is still down, the value is not yet in the view's config.
        assertFalse(filterConfigOf(ivMain).contains("@adjust contrast 3.0"));
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth(), 1);
        // Lifting applies contrast 3.0, and brightness stays at its starting 0.0 in the same
        // config.
        assertTrue(filterConfigOf(ivMain).contains("@adjust contrast 3.0"));
        assertTrue(filterConfigOf(ivMain).contains("@adjust brightness 0.0"));
        // Only the changed tab, index 1, shows its flag; the untouched first tab's flag stays
        // INVISIBLE.
        assertEquals(View.VISIBLE, flagOf(tabs, 1).getVisibility());
        assertEquals(View.INVISIBLE, flagOf(tabs, 0).getVisibility());

        click(sub.findViewById(R.id.iv_done));
        assertTrue(sub.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sub).getResultCode());
        // The result must carry, under PATH, the same path the sub screen got in its "destination"
        // extra, and that file must be non-empty.
        assertEquals(destination, shadowOf(sub).getResultIntent().getStringExtra(Constants.PATH));
        assertTrue(new File(destination).length() > 0);
        returnResult(sub);

        // The sticker keeps its identity, takes the destination path as its tag and gets a new
        // Bitmap.
        assertSame(photo, stickerView.getStickers().get(0));
        assertEquals(destination, photo.getTag());
        assertNotSame(before, bitmapOf(photo));
    }

    @Test
    public void adjustReleaseAtUnchangedValueChangesNothing() throws Exception {
        SubActivity sub = openAdjust();
        TabLayout tabs = sub.findViewById(R.id.tlBottomLayout);
        StartPointSeekBar bar = sub.findViewById(R.id.sbValue);
        View ivMain = sub.findViewById(R.id.ivMain);
        String before = filterConfigOf(ivMain);

        // Brightness runs -1..1 from 0, so its thumb sits in the middle: drag away and back.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 1);
        // Dragged to the left end and back to the middle before lifting, so the released value
        // equals the starting 0.
        touch(bar, MotionEvent.ACTION_MOVE, 0, 1);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, 1);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 1);

        // The config is unchanged and the first tab shows no flag.
        assertEquals(before, filterConfigOf(ivMain));
        assertTrue(before.contains("@adjust brightness 0.0"));
        assertEquals(View.INVISIBLE, flagOf(tabs, 0).getVisibility());
    }
}
