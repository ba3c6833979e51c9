/*
 * Drives the photo editor under Robolectric and checks sticker behaviour end to end. It covers
 * adding a library sticker from the sticker panel, and selecting, dragging, zooming, deleting and
 * flipping stickers by touch. It also checks which tool rows each selection opens and where a
 * collage frame places a photo. Every test first calls openEditor, which fills the shared fields
 * all helpers read, so it must run before any of them. Touch helpers build MotionEvents in the
 * photo StickerView's pixels and idle the main looper after each one, so listener results are in
 * place before the next assertion.
 */
package com.TelvaNix.SmokeEffect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.TelvaNix.SmokeEffect.activities.MainActivity;
import com.TelvaNix.SmokeEffect.fragments.SmokyTextFragment;
import com.TelvaNix.SmokeEffect.models.Category;
import com.TelvaNix.SmokeEffect.models.MyStickersItem;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 11-12: library stickers and sticker handling in the editor. Touches are real MotionEvents
 * sent to the photo StickerView (sticker_view), in its own pixels; the text StickerView is its child.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {

    /**
     * Tolerance for geometry read back after float matrix maths, in pixels for positions and sizes
     * and in degrees for angles.
     */
    private static final float DELTA = 0.5f;

    private MainActivity activity;
    private SmokyTextFragment editor;
    private StickerView stickerView;
    private StickerView textStickerView;
    /**
     * Down time of the gesture in progress. It is set only on ACTION_DOWN, so every MOVE and UP of
     * the same gesture carries the same down time, as a real touch stream does.
     */
    private long downTime;

    /**
     * Opens the editor the way a user does, by clicking the home fab. It settles before looking up
     * content_main so that the fragment transaction and image loading are done. The fields it sets
     * stay null until it has run.
     */
    private void openEditor() throws Exception {
        activity = HomeTest.start();
        activity.findViewById(R.id.fab).performClick();
        Ui.settle();
        editor = (SmokyTextFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
        stickerView = view(R.id.sticker_view);
        textStickerView = view(R.id.text_sticker_view);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        // Unchecked cast to whatever type the caller assigns; a wrong type fails with
        // ClassCastException at the call site, not here.
        return (T) editor.getView().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        // Idling runs the work the click posted, such as visibility changes, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the sticker panel on the category's page and taps its cell; returns the grid. */
    private RecyclerView addLibrarySticker(int category, int cell) throws Exception {
        click(R.id.cv_sticker);
        // The tab strip is the first child of the tab layout, holding one tab view per category,
        // so the category index is also the child index.
        ViewGroup strip = (ViewGroup) ((ViewGroup) view(R.id.viewpagertab)).getChildAt(0);
        strip.getChildAt(category).performClick();
        Ui.settle();
        // Pager pages are found by the tag FragmentPagerAdapter gives them, built from the pager
        // id and the page position. The page must already exist, which is why this runs after
        // Ui.settle.
        View page = editor.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + category).getView();
        RecyclerView grid = page.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a cell that is not laid out, so cell
        // must be on a visible row.
        grid.findViewHolderForAdapterPosition(cell).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    /** A 200x100 picture, red on the left half and blue on the right, as a picked photo file. */
    private String photoFile() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Canvas canvas = new Canvas(bitmap);
        // The whole bitmap is red first, and the clip then limits the blue fill to x 100 to 200. A
        // mirror of the picture therefore swaps the colour at any sampled point.
        canvas.clipRect(100, 0, 200, 100);
        canvas.drawColor(Color.BLUE);
        // Written to the activity's cache dir so addNewImage can load it by path, like a picked
        // photo.
        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        // Every event goes to the outer photo StickerView. Touches meant for text stickers have to
        // reach the inner view through it, as touchOpensToolsOfPhotoAndOfTextThroughOuterView
        // checks.
        stickerView.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves in two steps, through the midpoint and then to the target, and ends with UP there. For
     * example, a drag from (100, 100) to (160, 140) passes through (130, 120).
     */
    private void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private void tap(PointF point) {
        tap(point.x, point.y);
    }

    /**
     * Distance between two mapped corners, where corner i sits at p[2i], p[2i+1]. side(s, 0, 1) is
     * the top edge (the width) and side(s, 0, 2) the left edge (the height); neither changes with
     * rotation.
     */
    private static float side(Sticker sticker, int from, int to) {
        float[] p = sticker.getMappedBoundPoints();
        return (float) Math.hypot(p[to * 2] - p[from * 2], p[to * 2 + 1] - p[from * 2 + 1]);
    }

    /**
     * Renders the whole view, current selection included, into a bitmap of the view's size. The
     * view must be laid out, since a width or height of 0 makes Bitmap.createBitmap throw.
     */
    private Bitmap drawStickerView() {
        Bitmap bitmap = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        stickerView.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void stickerPanelAddsTappedLibrarySticker() throws Exception {
        openEditor();
        View actionBar = activity.findViewById(R.id.present_action_bar);
        Category[] categories = MyStickersItem.stickerDataWithCategory;

        click(R.id.cv_sticker);
        assertEquals(View.VISIBLE, view(R.id.cont_stickers).getVisibility());
        assertEquals(View.GONE, actionBar.getVisibility());
        ViewGroup strip = (ViewGroup) ((ViewGroup) view(R.id.viewpagertab)).getChildAt(0);
        assertEquals(categories.length, strip.getChildCount());
        for (int i = 0; i < categories.length; i++) {
            assertEquals(categories[i].catName, ((TextView) strip.getChildAt(i)).getText().toString());
        }
        click(R.id.ib_sticker_close);
        assertEquals(View.GONE, view(R.id.cont_stickers).getVisibility());
        assertEquals(View.VISIBLE, actionBar.getVisibility());

        RecyclerView grid = addLibrarySticker(3, 2);

        assertEquals(3, ((ViewPager) view(R.id.viewpager)).getCurrentItem());
        assertTrue(strip.getChildAt(3).isSelected());
        assertFalse(strip.getChildAt(0).isSelected());
        // The library grid shows three columns, and one cell per sticker of the chosen category.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(categories[3].stickers.size(), grid.getAdapter().getItemCount());
        assertEquals(1, stickerView.getStickers().size());
        Sticker sticker = stickerView.getCurrentSticker();
        assertTrue(sticker instanceof DrawableSticker);
        assertEquals("sticker", sticker.getTag());
        // The sticker is matched by pixels against the drawable of category 3's third item, so a
        // different Bitmap object with the same content still passes.
        Bitmap expected = ((BitmapDrawable) ContextCompat.getDrawable(activity, categories[3].stickers.get(2).items)).getBitmap();
        assertTrue(expected.sameAs(((BitmapDrawable) sticker.getDrawable()).getBitmap()));
        assertEquals(View.GONE, view(R.id.cont_stickers).getVisibility());
        assertEquals(View.VISIBLE, actionBar.getVisibility());
    }

    @Test
    public void touchSelectsDragsAndZoomsSticker() throws Exception {
        openEditor();
        addLibrarySticker(0, 0);
        Sticker sticker = stickerView.getCurrentSticker();
        // Selection is cleared so that the tap below is what selects the sticker.
        stickerView.setCurrentSticker(null);

        tap(sticker.getMappedCenterPoint());
        assertSame(sticker, stickerView.getCurrentSticker());
        assertEquals(View.VISIBLE, view(R.id.cont_category2).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.cv_opacity).getVisibility());
        // A library sticker opens the photo row with opacity only; crop, adjust and filters stay
        // GONE, unlike for a picked photo.
        assertEquals(View.GONE, view(R.id.cv_crop).getVisibility());
        assertEquals(View.GONE, view(R.id.cv_adjust).getVisibility());
        assertEquals(View.GONE, view(R.id.cv_filters).getVisibility());

        PointF centre = sticker.getMappedCenterPoint();
        float width = side(sticker, 0, 1);
        drag(centre.x, centre.y, centre.x + 60, centre.y + 40);
        PointF moved = sticker.getMappedCenterPoint();
        assertEquals(centre.x + 60, moved.x, DELTA);
        assertEquals(centre.y + 40, moved.y, DELTA);
        // A drag from the centre only translates, so the width stays as it was.
        assertEquals(width, side(sticker, 0, 1), DELTA);

        // The zoom icon sits on the right-bottom corner; the finger ends 1.5 times as far from the
        // centre and a quarter turn further round.
        float[] p = sticker.getMappedBoundPoints();
        // (dx, dy) is the zoom corner's offset from the centre. A quarter turn makes it (-dy, dx),
        // and times 1.5 that is where the finger ends. For example, an offset of (50, 30) ends at
        // (-45, 75) from the centre, asking for 1.5 times the size and a 90 degree turn.
        float dx = p[6] - moved.x, dy = p[7] - moved.y;
        drag(p[6], p[7], moved.x - dy * 1.5f, moved.y + dx * 1.5f);
        // Zoom and rotate pivot on the centre, so the centre must not move.
        assertEquals(moved.x, sticker.getMappedCenterPoint().x, DELTA);
        assertEquals(moved.y, sticker.getMappedCenterPoint().y, DELTA);
        assertEquals(width * 1.5f, side(sticker, 0, 1), DELTA);
        assertEquals(90f, sticker.getCurrentAngle(), DELTA);
        assertSame(sticker, stickerView.getCurrentSticker());
    }

    @Test
    public void touchOpensToolsOfPhotoAndOfTextThroughOuterView() throws Exception {
        openEditor();
        // The editor opens with one sample text sticker in the text view.
        TextSticker text = (TextSticker) textStickerView.getStickers().get(0);
        textStickerView.setCurrentSticker(null);
        PointF textCentre = text.getMappedCenterPoint();

        // This drag starts on the text sticker but is dispatched to the photo view; the text view
        // must still select and move the sticker.
        drag(textCentre.x, textCentre.y, textCentre.x + 30, textCentre.y - 20);
        assertSame(text, textStickerView.getCurrentSticker());
        assertEquals(textCentre.x + 30, text.getMappedCenterPoint().x, DELTA);
        assertEquals(textCentre.y - 20, text.getMappedCenterPoint().y, DELTA);
        assertEquals(View.VISIBLE, view(R.id.cont_category3).getVisibility());
        // Text tools replace the base row, which becomes INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, view(R.id.cont_category1).getVisibility());

        // addNewImage leaves the photo current, so the selection is cleared and the tap below
        // selects it.
        editor.addNewImage(photoFile());
        Sticker photo = stickerView.getCurrentSticker();
        stickerView.setCurrentSticker(null);
        tap(photo.getMappedCenterPoint());
        assertSame(photo, stickerView.getCurrentSticker());
        assertEquals(View.VISIBLE, view(R.id.cont_category2).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.cont_category3).getVisibility());
        // A picked photo shows all four photo tools, where a library sticker showed only opacity.
        for (int id : new int[]{R.id.cv_opacity, R.id.cv_crop, R.id.cv_adjust, R.id.cv_filters}) {
            assertEquals(View.VISIBLE, view(id).getVisibility());
        }
    }

    @Test
    public void crossIconDeletesStickerAndClosesTools() throws Exception {
        openEditor();
        addLibrarySticker(1, 0);
        Sticker sticker = stickerView.getCurrentSticker();
        tap(sticker.getMappedCenterPoint());
        assertEquals(View.VISIBLE, view(R.id.cont_category2).getVisibility());

        float[] p = sticker.getMappedBoundPoints();
        // The left-top corner carries the cross icon. Tapping it deletes the only sticker, leaves
        // nothing current and brings back the base row.
        tap(p[0], p[1]);
        assertTrue(stickerView.getStickers().isEmpty());
        assertNull(stickerView.getCurrentSticker());
        assertEquals(View.VISIBLE, view(R.id.cont_category1).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.cont_category2).getVisibility());
    }

    @Test
    public void flipIconMirrorsPicture() throws Exception {
        openEditor();
        // The sample text is removed so it cannot cover the sampled pixel.
        textStickerView.removeAllStickers();
        editor.addNewImage(photoFile());
        Sticker photo = stickerView.getCurrentSticker();
        float[] p = photo.getMappedBoundPoints();
        // A point on the left quarter of the photo.
        int x = Math.round(p[0] + (p[2] - p[0]) / 4), y = Math.round((p[1] + p[5]) / 2);
        assertEquals(Color.RED, stickerView.createBitmap().getPixel(x, y));

        stickerView.setCurrentSticker(photo);
        // The right-top corner carries the flip icon. After the flip the blue half is drawn on the
        // left, so the same pixel turns blue.
        tap(p[2], p[3]);
        assertTrue(photo.isFlippedHorizontally());
        // Flipping changes the existing sticker in place, without adding or removing any.
        assertEquals(1, stickerView.getStickers().size());
        assertEquals(Color.BLUE, stickerView.createBitmap().getPixel(x, y));
    }

    @Test
    public void tapOnEmptySpaceLeavesNothingCurrent() throws Exception {
        openEditor();
        addLibrarySticker(0, 1);
        tap(stickerView.getCurrentSticker().getMappedCenterPoint());
        assertEquals(View.VISIBLE, view(R.id.cont_category2).getVisibility());

        // A point 60 pixels in from the bottom-left corner is taken as empty space. The tap must
        // clear the selection in both views while keeping the sticker.
        tap(60, stickerView.getHeight() - 60);
        assertNull(stickerView.getCurrentSticker());
        assertNull(textStickerView.getCurrentSticker());
        assertEquals(1, stickerView.getStickers().size());
        assertEquals(View.VISIBLE, view(R.id.cont_category1).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.cont_category2).getVisibility());
    }

    @Test
    public void currentStickerIsDrawnWithBorderAndIcons() throws Exception {
        openEditor();
        textStickerView.removeAllStickers();
        addLibrarySticker(0, 0);
        float[] p = stickerView.getCurrentSticker().getMappedBoundPoints();
        // The middle of the top edge, where the selection border is drawn.
        int edgeX = Math.round((p[0] + p[2]) / 2), edgeY = Math.round(p[1]);

        Bitmap selected = drawStickerView();
        stickerView.setCurrentSticker(null);
        Bitmap plain = drawStickerView();

        assertEquals(Color.WHITE, selected.getPixel(edgeX, edgeY));
        assertNotEquals(Color.WHITE, plain.getPixel(edgeX, edgeY));
        // Cross (red) on the left-top corner, flip (green) on the right-top, zoom (blue) on the
        // right-bottom; each a coloured disc, sampled above its label.
        int[][] icons = {{0, Color.RED}, {1, Color.GREEN}, {3, Color.BLUE}};
        for (int[] icon : icons) {
            // Icon index i reads corner p[2i], p[2i+1], so index 3 is the right-bottom corner. The
            // sample is taken 28 pixels above that corner.
            int x = Math.round(p[icon[0] * 2]), y = Math.round(p[icon[0] * 2 + 1]) - 28;
            // The pixel's hex value is the failure message, so a miss shows the colour actually
            // found.
            assertEquals(Integer.toHexString(selected.getPixel(x, y)), icon[1], strongest(selected.getPixel(x, y)));
            // The pixel must differ when nothing is selected, which shows the colour comes from
            // the icon and not from the sticker beneath it.
            assertNotEquals(selected.getPixel(x, y), plain.getPixel(x, y));
        }
    }

    /** Color.RED, GREEN or BLUE: the channel that leads the pixel by a wide margin (else 0). */
    private static int strongest(int pixel) {
        // Red must lead both other channels by more than 80. Green and blue must lead red by 80
        // but the third channel only by 40. For example, (30, 200, 150) counts as green while (30,
        // 200, 170) returns 0.
        int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel);
        if (r > g + 80 && r > b + 80) {
            return Color.RED;
        }
        if (g > r + 80 && g > b + 40) {
            return Color.GREEN;
        }
        if (b > r + 80 && b > g + 40) {
            return Color.BLUE;
        }
        return 0;
    }

    @Test
    public void collageLayoutPlacesPhotoWithCentreSizeAndRotation() throws Exception {
        openEditor();
        // Puts the photo into one slot of a collage layout, instead of adding it as the current
        // sticker.
        editor.addNewImage(2, 1, photoFile());

        Sticker photo = stickerView.getStickers().get(0);
        // frame_2[1]: centre (450, 300), 300 x 600, turned -15 degrees, on a 600 wide layout.
        float scale = stickerView.getWidth() / 600f;
        assertEquals(450 * scale, photo.getMappedCenterPoint().x, DELTA);
        assertEquals(300 * scale, photo.getMappedCenterPoint().y, DELTA);
        assertEquals(300 * scale, side(photo, 0, 1), DELTA);
        assertEquals(600 * scale, side(photo, 0, 2), DELTA);
        assertEquals(-15f, photo.getCurrentAngle(), DELTA);
        // A photo placed by a collage frame is not made current.
        assertNull(stickerView.getCurrentSticker());
    }
}
