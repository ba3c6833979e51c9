/*
 * Stand-in for GPUImage-plus (org.wysaid, an outside library that can't be had), written for this
 * project. Not a GL view: a plain ImageView that shows its bitmap unfiltered. It keeps the last
 * filter config and intensity (fields filterConfig, filterIntensity, filterIndex) without applying
 * them. The "surface" counts as created once the view is attached to a window: the surface-created
 * callback runs on attach, or at once when set while attached. getResultBitmap hands back a copy
 * of the shown bitmap.
 */
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageGLSurfaceView extends ImageView {

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bmp);
    }

    public enum DisplayMode {
        DISPLAY_SCALE_TO_FILL, DISPLAY_ASPECT_FILL, DISPLAY_ASPECT_FIT
    }

    private OnSurfaceCreatedCallback surfaceCreatedCallback;
    private Bitmap bitmap;
    private String filterConfig;
    private float filterIntensity = 1.0f;
    /** Chain index of the last setFilterIntensityForIndex, -1 after setFilterIntensity. */
    private int filterIndex = -1;

    public ImageGLSurfaceView(Context context) {
        super(context);
    }

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (surfaceCreatedCallback != null) {
            surfaceCreatedCallback.surfaceCreated();
        }
    }

    /** Runs the callback at once when attached, otherwise when the view gets attached. */
    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        surfaceCreatedCallback = callback;
        if (callback != null && isAttachedToWindow()) {
            callback.surfaceCreated();
        }
    }

    public void setDisplayMode(DisplayMode mode) {
        switch (mode) {
            case DISPLAY_SCALE_TO_FILL:
                setScaleType(ScaleType.FIT_XY);
                break;
            case DISPLAY_ASPECT_FILL:
                setScaleType(ScaleType.CENTER_CROP);
                break;
            case DISPLAY_ASPECT_FIT:
                setScaleType(ScaleType.FIT_CENTER);
                break;
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    /** Keeps the config; it is not applied. */
    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
        filterIndex = -1;
    }

    public void setFilterIntensityForIndex(float intensity, int index) {
        filterIntensity = intensity;
        filterIndex = index;
    }

    /** Calls back at once with a copy of the shown bitmap, or null when there is none. */
    public void getResultBitmap(QueryResultBitmapCallback callback) {
        callback.get(bitmap == null ? null : bitmap.copy(bitmap.getConfig(), true));
    }
}
