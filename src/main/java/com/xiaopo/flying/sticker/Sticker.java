package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Something a {@link StickerView} draws and moves. The matrix maps the sticker's own box
 * (0,0)-(width,height) into the view; a horizontal flip is kept apart from it and applied about the
 * box centre when drawing, so the mapped corners (border, icons) are the same flipped or not.
 */
public abstract class Sticker {

    private final Matrix matrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private String tag;
    /** 0..255, applied when drawing. */
    protected int alpha = 255;
    private boolean flippedHorizontally;
    private FreeCollageData freeCollageData;

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Drawable getDrawable();

    public abstract void setDrawable(Drawable drawable);

    public abstract void draw(@NonNull Canvas canvas);

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Nullable
    public FreeCollageData getFreeCollageData() {
        return freeCollageData;
    }

    public void setFreeCollageData(FreeCollageData freeCollageData) {
        this.freeCollageData = freeCollageData;
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    public void setFlippedHorizontally(boolean flippedHorizontally) {
        this.flippedHorizontally = flippedHorizontally;
    }

    @NonNull
    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(@NonNull Matrix matrix) {
        this.matrix.set(matrix);
    }

    /** Concatenates the sticker's transform (and flip) to the canvas; callers save/restore. */
    protected void applyTransform(@NonNull Canvas canvas) {
        canvas.concat(matrix);
        if (flippedHorizontally) {
            canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        }
    }

    /** The corners of the own box: left-top, right-top, left-bottom, right-bottom (x, y pairs). */
    @NonNull
    public float[] getBoundPoints() {
        float w = getWidth(), h = getHeight();
        return new float[]{0f, 0f, w, 0f, 0f, h, w, h};
    }

    /** The corners of {@link #getBoundPoints()} mapped into the view. */
    @NonNull
    public float[] getMappedBoundPoints() {
        float[] points = getBoundPoints();
        matrix.mapPoints(points);
        return points;
    }

    /** The smallest view rectangle holding the mapped corners. */
    @NonNull
    public RectF getMappedBound() {
        RectF bound = new RectF(0f, 0f, getWidth(), getHeight());
        matrix.mapRect(bound);
        return bound;
    }

    @NonNull
    public PointF getMappedCenterPoint() {
        float[] centre = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(centre);
        return new PointF(centre[0], centre[1]);
    }

    /** The scale of the sticker's x axis. */
    public float getCurrentScale() {
        matrix.getValues(matrixValues);
        return (float) Math.hypot(matrixValues[Matrix.MSCALE_X], matrixValues[Matrix.MSKEW_Y]);
    }

    /** The rotation of the sticker in degrees, -180..180. */
    public float getCurrentAngle() {
        matrix.getValues(matrixValues);
        return (float) Math.toDegrees(Math.atan2(matrixValues[Matrix.MSKEW_Y], matrixValues[Matrix.MSCALE_X]));
    }

    /** Whether the view point lies on the sticker's (possibly rotated) box. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0f && point[0] <= getWidth() && point[1] >= 0f && point[1] <= getHeight();
    }
}
