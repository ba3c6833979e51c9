/*
 * Drives the editor screen of MainActivity under Robolectric with native graphics. Each test calls
 * openEditor first, which fills the activity and editor fields that every helper reads. Helpers
 * then click views by id, send raw touch events to list rows, answer pickers and Yes/No dialogs,
 * or press back, and call Ui.settle after each step before any view is read. Images are compared
 * by the resource a drawable came from. Backgrounds are compared through clg_bg's ColorDrawable or
 * the centre pixel of a picked picture, and the canvas through fl_collage's unscaled size and the
 * one ratio button left visible.
 */
package com.TelvaNix.SmokeEffect;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.TelvaNix.SmokeEffect.activities.MainActivity;
import com.TelvaNix.SmokeEffect.fragments.HomeFragment;
import com.TelvaNix.SmokeEffect.fragments.SmokyTextFragment;
import com.TelvaNix.SmokeEffect.models.Category;
import com.TelvaNix.SmokeEffect.models.SmokyImage;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3 (editor part) to 6: opening the editor, backgrounds, canvas ratio, back in the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /**
     * Set by openEditor and read by every helper below, so each test calls openEditor before
     * anything else.
     */
    private MainActivity activity;
    /**
     * The SmokyTextFragment found by its class-name tag once the floating button has opened it; if
     * the lookup fails it stays null and every view helper throws.
     */
    private SmokyTextFragment editor;

    /**
     * Reuses HomeTest.start for a resumed MainActivity, then clicks the floating button and calls
     * Ui.settle before the fragment is looked up by tag.
     */
    private void openEditor() throws Exception {
        activity = HomeTest.start();
        activity.findViewById(R.id.fab).performClick();
        Ui.settle();
        editor = (SmokyTextFragment) activity.getSupportFragmentManager().findFragmentByTag(SmokyTextFragment.class.getName());
    }

    /**
     * Generic so callers assign straight to the view type they expect; a wrong type fails with
     * ClassCastException at the assignment. Ids are looked up only inside the editor's own view.
     */
    private <T extends View> T view(int id) {
        return editor.getView().findViewById(id);
    }

    /**
     * Each click is followed by Ui.settle, so the next lookup or assertion reads the state after
     * the click.
     */
    private void click(int id) throws Exception {
        view(id).performClick();
        Ui.settle();
    }

    /** A finger tap (down, up 50 ms later) at the centre of the row at position. */
    private void tapRow(int recyclerId, int position) throws Exception {
        RecyclerView list = view(recyclerId);
        // The row must already be laid out, since findViewByPosition returns null for a position
        // with no view on screen.
        View row = list.getLayoutManager().findViewByPosition(position);
        // Row left and top are relative to the list, which is the space dispatchTouchEvent on the
        // list works in; a row at left 0, top 200, 300 wide and 100 high is tapped at 150, 250.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Both events share one down time so the list sees a single gesture; meta state 0 means no
        // modifier keys.
        MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
        // Lifted 50 ms after the down at the same point, far short of a long press, so the row
        // gets a plain tap.
        event = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
        Ui.settle();
    }

    private static int resourceOf(Drawable drawable) {
        // Robolectric's drawable shadow records the resource id a drawable was loaded from, so
        // images are compared by resource instead of by pixels.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private int backgroundColour() {
        // Valid only while clg_bg's background is a ColorDrawable; any other background type
        // throws ClassCastException here.
        return ((ColorDrawable) view(R.id.clg_bg).getBackground()).getColor();
    }

    private int colour(int colourRes) {
        return activity.getResources().getColor(colourRes);
    }

    private void assertVisiblePanel(int panelId) {
        for (int id : new int[]{R.id.cont_category1, R.id.cont_category2, R.id.cont_category3, R.id.cont_category4}) {
            // Exactly the asked panel must be VISIBLE; the other three must be INVISIBLE rather
            // than GONE.
            assertEquals(id == panelId ? View.VISIBLE : View.INVISIBLE, view(id).getVisibility());
        }
    }

    private void assertSmokePreset(int index) {
        // Presets are taken by index from the same list the app uses, so the expectations follow
        // any change to that list.
        SmokyImage preset = SmokyImage.getSmokyImages().get(index);
        // The preset's smoke image must sit behind clg_bg, its overlay image behind clg_over_bg,
        // and its colour resource on clg_bg's background.
        assertEquals(preset.getSmokyBgImageId(), resourceOf(((ImageView) view(R.id.clg_bg)).getDrawable()));
        assertEquals(preset.getOverBgImageId(), resourceOf(((ImageView) view(R.id.clg_over_bg)).getDrawable()));
        assertEquals(colour(preset.getBackground()), backgroundColour());
    }

    private void assertNoImages() {
        assertNull(((ImageView) view(R.id.clg_bg)).getDrawable());
        assertNull(((ImageView) view(R.id.clg_over_bg)).getDrawable());
    }

    private void grantManifestPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reads every permission the manifest requests and grants them all, so tapping cv_bg_image
        // goes straight to the picker, which pickBackground relies on.
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
    }

    /** A real PNG of one colour. */
    private static byte[] png(int colour) {
        // A 40 by 30 bitmap of one colour; PNG is lossless, so after decoding every pixel, the
        // centre one included, equals that colour exactly.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Answers the started picker (request 27) with the Uri and returns the centre pixel of clg_bg. */
    private int pickBackground(Uri picked) throws Exception {
        click(R.id.cv_bg_image);
        // Takes the next activity started for a result; it must be a GET_CONTENT picker with the
        // background request code.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals(Constants.REQUEST_CODE_BG_IMAGE, picker.requestCode);
        // Delivers RESULT_OK with the picked Uri as data, as a real picker would.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Ui.settle();
        // The shown image must be a BitmapDrawable. Its centre pixel is read because a one-colour
        // picture gives the same colour there at whatever size the app decodes it.
        Bitmap shown = ((BitmapDrawable) ((ImageView) view(R.id.clg_bg)).getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    /** Opens the Yes/No dialog with the view and answers it. */
    private void changeRatio(int id, boolean yes) throws Exception {
        click(id);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Title and message must match the info_title and info_message strings; the positive
        // button then answers Yes and the negative No.
        assertEquals(activity.getString(R.string.info_title), ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(activity.getString(R.string.info_message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        Ui.settle();
        // Either answer must close the dialog.
        assertFalse(dialog.isShowing());
    }

    private void assertCanvas(int width, int height, int visibleButton) {
        View collage = view(R.id.fl_collage);
        // These are fl_collage's own layout sizes, before the scale that fits it into the frame.
        assertEquals(width, collage.getWidth());
        assertEquals(height, collage.getHeight());
        // Exactly one ratio button is VISIBLE, the one leading to the next ratio; the other two
        // are GONE.
        for (int id : new int[]{R.id.btn_frame_square, R.id.btn_frame_portrait, R.id.btn_frame_match}) {
            assertEquals(id == visibleButton ? View.VISIBLE : View.GONE, view(id).getVisibility());
        }
    }

    @Test
    public void fabOpensEditorWithSmokePresetSampleTextAndSquareCanvas() throws Exception {
        openEditor();

        // The editor opens with the action bar titled with the app name, smoke preset 1 and the
        // first tool panel.
        assertTrue(editor.isVisible());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.present_action_bar).getVisibility());
        assertEquals(activity.getString(R.string.app_name), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertSmokePreset(1);
        assertVisiblePanel(R.id.cont_category1);

        // The 1080x1080 canvas is scaled down to the largest square the measured frame holds.
        View frame = view(R.id.cont_collage);
        View collage = view(R.id.fl_collage);
        assertEquals(1080, collage.getWidth());
        assertEquals(1080, collage.getHeight());
        // For a frame measured 720 by 900 the scale is 720 / 1080, about 0.667, on both axes.
        float scale = Math.min(frame.getWidth(), frame.getHeight()) / 1080f;
        assertEquals(scale, collage.getScaleX(), 1e-4f);
        assertEquals(scale, collage.getScaleY(), 1e-4f);

        // One sample text, centred on the canvas.
        StickerView texts = view(R.id.text_sticker_view);
        // Text stickers live in text_sticker_view, apart from sticker_view, which holds photo and
        // library stickers.
        List<Sticker> stickers = texts.getStickers();
        assertEquals(1, stickers.size());
        assertEquals(activity.getString(R.string.sample_text), ((TextSticker) stickers.get(0)).getText());
        // The mapped centre is in the 1080-pixel canvas coordinates, so the middle is 540 on each
        // axis, with one pixel of slack.
        PointF centre = stickers.get(0).getMappedCenterPoint();
        assertEquals(540f, centre.x, 1f);
        assertEquals(540f, centre.y, 1f);
    }

    @Test
    public void backgroundPanelSetsSmokeTextureAndColour() throws Exception {
        openEditor();
        // cv_background opens the fourth panel. Its three tabs each show one list, and the
        // selected tab's label takes the accent colour while the others take textPrimary.
        click(R.id.cv_background);
        assertVisiblePanel(R.id.cont_category4);

        click(R.id.cv_bg_texture);
        assertEquals(View.VISIBLE, view(R.id.ll_bg).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.rv_smoke).getVisibility());
        assertEquals(colour(R.color.colorAccent), ((TextView) view(R.id.tv_bg_texture)).getCurrentTextColor());
        assertEquals(colour(R.color.textPrimary), ((TextView) view(R.id.tv_smoke)).getCurrentTextColor());
        // Texture row 3 must set the fourth texture image, cropped to fill, and clear the smoke
        // overlay.
        tapRow(R.id.ll_bg, 3);
        ImageView background = view(R.id.clg_bg);
        // The cast unboxes the list's Integer so assertEquals resolves to its numeric overload.
        assertEquals((int) Category.getBackgroundImages().get(3), resourceOf(background.getDrawable()));
        assertEquals(ImageView.ScaleType.CENTER_CROP, background.getScaleType());
        assertNull(((ImageView) view(R.id.clg_over_bg)).getDrawable());

        click(R.id.cv_bg_color);
        assertEquals(View.VISIBLE, view(R.id.rv_bg_color).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.ll_bg).getVisibility());
        assertEquals(colour(R.color.colorAccent), ((TextView) view(R.id.tv_bg_color)).getCurrentTextColor());
        assertEquals(colour(R.color.textPrimary), ((TextView) view(R.id.tv_bg_texture)).getCurrentTextColor());
        RecyclerView colours = view(R.id.rv_bg_color);
        // The colour row is chosen by clicking its cont child directly. The colour must remove
        // both images and paint the third entry of backgroundColors.
        colours.getLayoutManager().findViewByPosition(2).findViewById(R.id.cont).performClick();
        Ui.settle();
        assertNoImages();
        assertEquals(activity.getResources().getIntArray(R.array.backgroundColors)[2], backgroundColour());

        click(R.id.cv_smoke);
        assertEquals(View.VISIBLE, view(R.id.rv_smoke).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.rv_bg_color).getVisibility());
        assertEquals(colour(R.color.colorAccent), ((TextView) view(R.id.tv_smoke)).getCurrentTextColor());
        assertEquals(colour(R.color.textPrimary), ((TextView) view(R.id.tv_bg_color)).getCurrentTextColor());
        // Smoke row 3 brings back preset 3 in full and sets the background image to FIT_CENTER
        // again.
        tapRow(R.id.rv_smoke, 3);
        assertSmokePreset(3);
        assertEquals(ImageView.ScaleType.FIT_CENTER, background.getScaleType());
    }

    @Test
    public void firstSmokeAndTextureRowsArePlainBlackAndWhite() throws Exception {
        openEditor();
        click(R.id.cv_background);

        // The first smoke row carries no images and leaves black; the first texture row below
        // likewise clears both images but leaves white.
        tapRow(R.id.rv_smoke, 0);
        assertNoImages();
        assertEquals(Color.BLACK, backgroundColour());

        click(R.id.cv_bg_texture);
        tapRow(R.id.ll_bg, 0);
        assertNoImages();
        assertEquals(Color.WHITE, backgroundColour());
    }

    @Test
    public void pickedPictureFromFileOrContentUriBecomesBackground() throws Exception {
        // Granted before the editor opens, so the first tap on cv_bg_image reaches the picker.
        grantManifestPermissions();
        openEditor();
        click(R.id.cv_background);

        // Saved in the app's cache folder and passed as a file Uri, the first of the two Uri kinds
        // the background must accept.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "red.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(Color.RED));
        }
        assertEquals(Color.RED, pickBackground(Uri.fromFile(file)));

        Uri content = Uri.parse("content://media/external/images/media/7");
        // Robolectric's content resolver hands back this stream when the content Uri is opened, so
        // the second pick decodes the blue PNG.
        shadowOf(activity.getContentResolver()).registerInputStream(content, new ByteArrayInputStream(png(Color.BLUE)));
        assertEquals(Color.BLUE, pickBackground(content));
    }

    @Test
    public void deniedPermissionStartsNoPicker() throws Exception {
        openEditor();
        click(R.id.cv_background);
        // With nothing granted, tapping cv_bg_image asks for permissions first.
        click(R.id.cv_bg_image);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // One PERMISSION_DENIED per requested permission, delivered under the request's own code.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        Ui.settle();

        // Only the system's permission screen was started, no picker.
        Intent started;
        // Drains every started activity until none is left; none of them may be the GET_CONTENT
        // picker.
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            assertNotEquals(Intent.ACTION_GET_CONTENT, started.getAction());
        }
    }

    @Test
    public void ratioStepsSquarePortraitScreenSquareAndDropsPhotoAndLibraryStickers() throws Exception {
        openEditor();
        StickerView stickers = view(R.id.sticker_view);
        // One library sticker tagged TAG_STICKER and one photo sticker tagged with a path, both in
        // sticker_view.
        editor.addDrawableSticker(new ColorDrawable(Color.RED), Constants.TAG_STICKER);
        editor.addDrawableSticker(new ColorDrawable(Color.GREEN), "/photo.jpg");
        View frame = view(R.id.cont_collage);

        // Yes on the first step gives a 608 by 1080 canvas, empties sticker_view of both stickers
        // and keeps the single sample text sticker.
        changeRatio(R.id.cv_frame, true);
        assertCanvas(608, 1080, R.id.btn_frame_portrait);
        assertTrue(stickers.getStickers().isEmpty());
        assertEquals(1, ((StickerView) view(R.id.text_sticker_view)).getStickers().size());

        changeRatio(R.id.btn_frame_portrait, true);
        // The next step keeps height 1080 and takes the frame's aspect; a frame of 600 by 900
        // gives width round(1080 * 600 / 900) = 720.
        assertCanvas(Math.round(1080f * frame.getWidth() / frame.getHeight()), 1080, R.id.btn_frame_match);

        changeRatio(R.id.btn_frame_match, true);
        // The third step returns to the 1080 square, closing the cycle.
        assertCanvas(1080, 1080, R.id.btn_frame_square);
    }

    @Test
    public void ratioDialogNoKeepsCanvasAndStickers() throws Exception {
        openEditor();
        editor.addDrawableSticker(new ColorDrawable(Color.RED), Constants.TAG_STICKER);

        // No keeps the square canvas, its button and the library sticker as they were.
        changeRatio(R.id.cv_frame, false);

        assertCanvas(1080, 1080, R.id.btn_frame_square);
        assertEquals(1, ((StickerView) view(R.id.sticker_view)).getStickers().size());
    }

    @Test
    public void backClosesPanelsThenNeedsTwoPressesToLeave() throws Exception {
        openEditor();
        click(R.id.cv_background);
        // With a panel open, back closes it and returns to the first panel without counting toward
        // leaving.
        activity.onBackPressed();
        assertVisiblePanel(R.id.cont_category1);

        click(R.id.cv_text);
        assertEquals(View.VISIBLE, view(R.id.cont_text).getVisibility());
        activity.onBackPressed();
        // isShown is false when the view or any parent is hidden, so the text panel must be gone
        // from sight.
        assertFalse(view(R.id.cont_text).isShown());
        assertVisiblePanel(R.id.cont_category1);
        // No toast yet: closing panels does not start the leave sequence.
        assertNull(ShadowToast.getLatestToast());

        // With no panel open, the first back only shows the toast and the editor stays.
        activity.onBackPressed();
        Ui.settle();
        assertEquals(activity.getString(R.string.pressBackAgainToLeaveThisPage), ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isVisible());

        // A second back right after removes the editor, and the home fragment shows again.
        activity.onBackPressed();
        Ui.settle();
        assertFalse(editor.isAdded());
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        assertTrue(home.isVisible());
    }

    @Test
    public void secondBackAfterTwoSecondsOnlyShowsToastAgain() throws Exception {
        openEditor();
        activity.onBackPressed();
        // The main looper's clock moves on 2100 ms before the second press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        activity.onBackPressed();
        Ui.settle();

        // Both presses showed the toast and the same editor instance is still on screen, so a
        // press that late counts as a first press again.
        assertEquals(2, ShadowToast.shownToastCount());
        assertSame(editor, activity.getSupportFragmentManager().findFragmentByTag(SmokyTextFragment.class.getName()));
        assertTrue(editor.isVisible());
    }
}
