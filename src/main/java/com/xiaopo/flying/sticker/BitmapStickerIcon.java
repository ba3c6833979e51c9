package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.MotionEvent;

/**
 * An icon drawn at one corner of the current sticker of a {@link StickerView}: a circle of
 * {@link #DEFAULT_ICON_RADIUS} view pixels with the drawable inside, centred on the corner. A down
 * within that radius of the centre hits it; the touch then goes to its {@link StickerIconEvent}.
 */
public class BitmapStickerIcon implements StickerIconEvent {

    public static final float DEFAULT_ICON_RADIUS = 40f;

    /** Corners of the sticker's own box (before its matrix). */
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTOM = 3;

    private final Drawable drawable;
    private final int gravity;
    private StickerIconEvent iconEvent;
    private final float radius = DEFAULT_ICON_RADIUS;
    private float x, y;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    boolean isHit(float px, float py) {
        float dx = px - x, dy = py - y;
        return dx * dx + dy * dy <= radius * radius;
    }

    public void draw(@NonNull Canvas canvas, @NonNull Paint circlePaint) {
        canvas.drawCircle(x, y, radius, circlePaint);
        if (drawable != null) {
            drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
            drawable.draw(canvas);
        }
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionDown(stickerView, event);
        }
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionMove(stickerView, event);
        }
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionUp(stickerView, event);
        }
    }
}
