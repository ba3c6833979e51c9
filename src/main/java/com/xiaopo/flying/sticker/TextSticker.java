package com.xiaopo.flying.sticker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A sticker showing text. The text is laid out with a {@link StaticLayout} at the max text size
 * (in sp, 40 by default), one line per '\n' (no wrapping); the sticker's box hugs the laid-out
 * text plus room for the shadow. Bigger or smaller text on screen comes from the sticker's matrix.
 * Text, typeface, size and alignment changes are laid out again by {@link #resizeText()}, or on the
 * next size query or draw when it was not called; a new size keeps the box centre where it was.
 */
public class TextSticker extends Sticker {

    private static final int DEFAULT_MAX_TEXT_SIZE_SP = 40;

    private final Context context;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /** Transparent, sized to the box; only handed out by getDrawable. */
    private Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
    private StaticLayout staticLayout;
    private String text = "";
    private int textColor = Color.BLACK;
    private int shadowColor = Color.TRANSPARENT;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private float maxTextSizePx;
    private int width, height, padding;
    private boolean layoutDirty = true;

    public TextSticker(Context context) {
        this.context = context;
        setMaxTextSize(DEFAULT_MAX_TEXT_SIZE_SP);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        layoutDirty = true;
    }

    /** Sets the colour and drops a pattern set by {@link #setTextPattern}. */
    public void setTextColor(int color) {
        textColor = color;
        textPaint.setShader(null);
    }

    /** The shadow colour; 0 (transparent) draws no shadow. */
    public void setTextShadow(int color) {
        shadowColor = color;
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        layoutDirty = true;
    }

    /** The text size, in sp. */
    public void setMaxTextSize(int sizeSp) {
        maxTextSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp,
                context.getResources().getDisplayMetrics());
        layoutDirty = true;
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        layoutDirty = true;
    }

    /** Fills the glyphs with the drawable as a repeating pattern (the text colour is then unused). */
    public void setTextPattern(Resources resources, int drawableRes) {
        Drawable pattern = ResourcesCompat.getDrawable(resources, drawableRes, null);
        Bitmap bitmap;
        if (pattern instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) pattern).getBitmap();
        } else {
            int w = pattern.getIntrinsicWidth() > 0 ? pattern.getIntrinsicWidth() : 64;
            int h = pattern.getIntrinsicHeight() > 0 ? pattern.getIntrinsicHeight() : 64;
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            pattern.setBounds(0, 0, w, h);
            pattern.draw(new Canvas(bitmap));
        }
        textPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    /** Lays the text out and sets the sticker's width and height to fit it. */
    public void resizeText() {
        textPaint.setTextSize(maxTextSizePx);
        float desired = 0f;
        for (String line : text.split("\n", -1)) {
            desired = Math.max(desired, Layout.getDesiredWidth(line, textPaint));
        }
        int layoutWidth = (int) Math.ceil(desired) + 1;
        staticLayout = new StaticLayout(text, textPaint, layoutWidth, alignment, 1f, 0f, false);
        padding = (int) Math.ceil(shadowRadius() + shadowOffset());
        int newWidth = layoutWidth + 2 * padding;
        int newHeight = staticLayout.getHeight() + 2 * padding;
        if (width > 0 && height > 0) {
            getMatrix().preTranslate((width - newWidth) / 2f, (height - newHeight) / 2f);
        }
        width = newWidth;
        height = newHeight;
        drawable.setBounds(0, 0, width, height);
        layoutDirty = false;
    }

    private void ensureLayout() {
        if (layoutDirty) {
            resizeText();
        }
    }

    private float shadowRadius() {
        return Math.max(1f, maxTextSizePx / 12f);
    }

    private float shadowOffset() {
        return maxTextSizePx / 24f;
    }

    @Override
    public int getWidth() {
        ensureLayout();
        return width;
    }

    @Override
    public int getHeight() {
        ensureLayout();
        return height;
    }

    @Override
    public Drawable getDrawable() {
        ensureLayout();
        return drawable;
    }

    @Override
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        ensureLayout();
        textPaint.setColor(textColor);
        textPaint.setAlpha(Color.alpha(textColor) * alpha / 255);
        int shadowAlpha = Color.alpha(shadowColor) * alpha / 255;
        if (shadowAlpha > 0) {
            textPaint.setShadowLayer(shadowRadius(), shadowOffset(), shadowOffset(),
                    (shadowColor & 0x00FFFFFF) | (shadowAlpha << 24));
        } else {
            textPaint.clearShadowLayer();
        }
        canvas.save();
        applyTransform(canvas);
        canvas.translate(padding, padding);
        staticLayout.draw(canvas);
        canvas.restore();
    }
}
