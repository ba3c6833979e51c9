/*
 * Drives the text side of the editor under Robolectric. It checks that the edit box adds, replaces
 * or removes text stickers, and that the font, colour, shadow, texture, opacity and alignment
 * tools act on the selected one. openEditor must run first, since it fills the shared fields the
 * helpers read. Styling that TextSticker keeps in non-public fields is read through the reflective
 * field helper. Fonts are compared by the family name Robolectric's typeface shadow records, so
 * results are checked on the sticker itself and not on pixels.
 */
package com.TelvaNix.SmokeEffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.TelvaNix.SmokeEffect.activities.MainActivity;
import com.TelvaNix.SmokeEffect.fragments.SmokyTextFragment;
import com.TelvaNix.SmokeEffect.models.Category;
import com.TelvaNix.SmokeEffect.models.FontsHelper;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 13-14: text stickers through the edit box, and the text tools on the selected one. */
@RunWith(RobolectricTestRunner.class)
public class TextTest {

    /**
     * Root view of the editor fragment; every view lookup goes through it.
     */
    private View editor;
    private StickerView texts;
    /**
     * Edit box where text is typed before done or cancel is pressed.
     */
    private EditText box;

    /** Starts the app and opens the editor from the home fab. */
    private void openEditor() throws Exception {
        MainActivity activity = HomeTest.start();
        activity.findViewById(R.id.fab).performClick();
        Ui.settle();
        // The fragment is found by its class name used as a tag; any other tag makes this lookup
        // return null.
        editor = activity.getSupportFragmentManager().findFragmentByTag(SmokyTextFragment.class.getName()).getView();
        texts = editor.findViewById(R.id.text_sticker_view);
        box = editor.findViewById(R.id.textSelected);
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row at the position through its own click listener. */
    private void clickRow(int listId, int position) {
        RecyclerView list = editor.findViewById(listId);
        // The row must be laid out, or findViewHolderForAdapterPosition returns null and the click
        // fails.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cont).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean keyboardShown() {
        Context app = RuntimeEnvironment.getApplication();
        // Reads the soft keyboard state from Robolectric's shadow of the input method manager,
        // which records show and hide requests.
        return shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible();
    }

    /**
     * Walks up from the runtime class through each superclass until one declares the field, so
     * fields declared in a base class are reachable. When no class declares it, the last
     * NoSuchFieldException is rethrown.
     */
    private static Object field(Object target, String name) throws Exception {
        Class<?> type = target.getClass();
        while (true) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
                if (type == null) throw e;
            }
        }
    }

    private static String fontOf(Typeface typeface) {
        // Robolectric's typeface shadow keeps the family name the typeface was made from, and that
        // name is compared to the FontsHelper.fonts entry.
        return shadowOf(typeface).getFontDescription().getFamilyName();
    }

    private static TextPaint paintOf(TextSticker sticker) throws Exception {
        // The typeface and shader of a text sticker are read from its textPaint field.
        return (TextPaint) field(sticker, "textPaint");
    }

    private TextSticker current() {
        return (TextSticker) texts.getCurrentSticker();
    }

    @Test
    public void doneAddsTextStickerAndOpensFontTool() throws Exception {
        openEditor();
        // One sample text sticker exists before anything is typed.
        assertEquals(1, texts.getStickers().size());

        click(R.id.cv_text);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.cont_text).getVisibility());
        assertTrue(box.hasFocus());
        assertTrue(keyboardShown());

        box.setText("Hello");
        click(R.id.iv_text_done);

        List<Sticker> stickers = texts.getStickers();
        assertEquals(2, stickers.size());
        // The new sticker is appended after the sample, at index 1.
        TextSticker added = (TextSticker) stickers.get(1);
        assertSame(added, texts.getCurrentSticker());
        assertEquals("Hello", added.getText());
        // A new text starts white, in the first font, and centred.
        assertEquals(Color.WHITE, field(added, "textColor"));
        assertEquals(FontsHelper.fonts.get(0), fontOf(paintOf(added).getTypeface()));
        assertEquals(Layout.Alignment.ALIGN_CENTER, field(added, "alignment"));
        assertFalse(keyboardShown());
        assertEquals(View.GONE, editor.findViewById(R.id.cont_text).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.cont_category3).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.text_tool_font).getVisibility());
        // Done clears the box, ready for the next text.
        assertEquals("", box.getText().toString());
    }

    @Test
    public void editBoxReplacesSelectedTextAndEmptyTextRemovesIt() throws Exception {
        openEditor();
        TextSticker sample = current();

        click(R.id.cv_edit_text);
        assertEquals(editor.getContext().getString(R.string.sample_text), box.getText().toString());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.cont_text).getVisibility());
        box.setText("Smoke");
        click(R.id.iv_text_done);
        assertEquals("Smoke", sample.getText());
        assertEquals(1, texts.getStickers().size());

        click(R.id.cv_edit_text);
        // Text of only spaces counts as empty, so done removes the selected sticker and leaves
        // nothing current.
        box.setText("   ");
        click(R.id.iv_text_done);
        assertTrue(texts.getStickers().isEmpty());
        assertNull(texts.getCurrentSticker());

        click(R.id.cv_text);
        box.setText("Two");
        click(R.id.iv_text_done);
        click(R.id.cv_edit_text);
        // An empty box also removes a freshly added sticker, leaving no stickers at all.
        box.setText("");
        click(R.id.iv_text_done);
        assertTrue(texts.getStickers().isEmpty());
    }

    @Test
    public void emptyNewTextAddsNothingAndCancelClosesBox() throws Exception {
        openEditor();
        click(R.id.cv_text);
        // Done with an empty box while adding a new text adds nothing.
        click(R.id.iv_text_done);
        assertEquals(1, texts.getStickers().size());

        click(R.id.cv_text);
        box.setText("Gone");
        // Cancel clears the box and hides it and the keyboard; the selected sample keeps its text.
        click(R.id.iv_text_cancel);
        assertEquals("", box.getText().toString());
        assertFalse(keyboardShown());
        // Checking only "not VISIBLE" accepts either GONE or INVISIBLE for the closed box.
        assertNotEquals(View.VISIBLE, editor.findViewById(R.id.cont_text).getVisibility());
        assertEquals(1, texts.getStickers().size());
        assertEquals(editor.getContext().getString(R.string.sample_text), current().getText());
    }

    @Test
    public void textToolsStyleSelectedText() throws Exception {
        openEditor();
        TextSticker sample = current();
        // Colour rows map to this array by position, so row 3 is colors[3].
        int[] colors = editor.getResources().getIntArray(R.array.backgroundColors);

        clickRow(R.id.rvFonts, 2);
        assertEquals(FontsHelper.fonts.get(2), fontOf(paintOf(sample).getTypeface()));
        click(R.id.cv_text_color);
        clickRow(R.id.rvColors, 3);
        assertEquals(colors[3], field(sample, "textColor"));
        click(R.id.cv_shadow_color);
        clickRow(R.id.rvShadowColors, 4);
        assertEquals(colors[4], field(sample, "shadowColor"));
        click(R.id.cv_texture);
        clickRow(R.id.rvTextures, 1);
        Bitmap pattern = ((BitmapDrawable) editor.getResources().getDrawable(Category.textBgs[1])).getBitmap();
        BitmapShader shader = (BitmapShader) paintOf(sample).getShader();
        // The shader must wrap the very bitmap of texture 1's drawable; mBitmap is read by
        // reflection.
        assertSame(pattern, field(shader, "mBitmap"));

        click(R.id.cv_text_opacity);
        View bar = editor.findViewById(R.id.sb_text_opacity);
        // A down at x 0 puts the bar at its minimum, which maps to alpha 40 and not 0. The far end
        // gives 255, and the midpoint a value in between.
        touch(bar, MotionEvent.ACTION_DOWN, 0f);
        assertEquals(40, sample.getAlpha());
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f);
        assertTrue(sample.getAlpha() > 40 && sample.getAlpha() < 255);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth());
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth());
        assertEquals(255, sample.getAlpha());

        click(R.id.cv_aligment);
        int[] buttons = {R.id.btn_left_align, R.id.btn_centre_align, R.id.btn_right_align};
        Layout.Alignment[] alignments = {Layout.Alignment.ALIGN_NORMAL, Layout.Alignment.ALIGN_CENTER,
                Layout.Alignment.ALIGN_OPPOSITE};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            assertEquals(alignments[i], field(sample, "alignment"));
            for (int button : buttons) {
                // Only the pressed alignment button may carry a colour filter; the other two must
                // have none.
                assertEquals(button == buttons[i], ((ImageButton) editor.findViewById(button)).getColorFilter() != null);
            }
        }
    }

    @Test
    public void everyFontRowBindsWithItsAsset() throws Exception {
        openEditor();
        RecyclerView list = editor.findViewById(R.id.rvFonts);
        assertEquals(43, list.getAdapter().getItemCount());
        for (int i = 0; i < 43; i++) {
            // Scrolling first makes row i laid out, so its view holder exists for the lookup
            // below.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            TextView sample = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txt);
            assertEquals(FontsHelper.fonts.get(i), fontOf(sample.getTypeface()));
        }
    }

    @Test
    public void picksWithNoTextSelectedChangeNothing() throws Exception {
        openEditor();
        TextSticker sample = current();
        // Clicking the collage button clears the text selection, so the picks below have no
        // sticker to act on.
        click(R.id.cont_collage);
        assertNull(texts.getCurrentSticker());

        clickRow(R.id.rvFonts, 2);
        clickRow(R.id.rvColors, 3);
        clickRow(R.id.rvShadowColors, 4);
        clickRow(R.id.rvTextures, 1);
        View bar = editor.findViewById(R.id.sb_text_opacity);
        touch(bar, MotionEvent.ACTION_DOWN, 0f);
        click(R.id.btn_left_align);

        // Every property keeps its starting value: the first font, white, a transparent shadow, no
        // shader, full alpha and centred alignment.
        assertEquals(FontsHelper.fonts.get(0), fontOf(paintOf(sample).getTypeface()));
        assertEquals(Color.WHITE, field(sample, "textColor"));
        assertEquals(Color.TRANSPARENT, field(sample, "shadowColor"));
        assertNull(paintOf(sample).getShader());
        assertEquals(255, sample.getAlpha());
        assertEquals(Layout.Alignment.ALIGN_CENTER, field(sample, "alignment"));
        assertNull(texts.getCurrentSticker());
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // The event sits at the view's vertical middle, and its down time equals its event time.
        // Each call is a separate gesture, so no down time is shared between events.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
