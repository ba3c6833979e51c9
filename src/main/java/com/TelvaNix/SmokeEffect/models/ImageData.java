/*
 * Pairs an image index and path with an optional bitmap that is set later through its setter. The
 * nested CustomPathData bundles a Path with the frame width and height stored beside it; its
 * fields are public and also have getters and setters.
 */
package com.TelvaNix.SmokeEffect.models;

import android.graphics.Bitmap;
import android.graphics.Path;

public class ImageData {

    /**
     * The constructor does not set this, so it is null until setBitmap is called.
     */
    Bitmap bitmap;
    int index;

    String path;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Sets only index and path; the bitmap is set separately.
     */
    public ImageData(int index, String path) {
        this.index = index;
        this.path = path;
    }

    /**
     * Static nested class, so instances need no enclosing ImageData.
     */
    public static class CustomPathData {
        public Path customPath = new Path();
        public float frameWidthPath;
        public float frameHeightPath;

        public CustomPathData(Path customPath, float frameWidthPath, float frameHeightPath) {
            this.customPath = customPath;
            this.frameWidthPath = frameWidthPath;
            this.frameHeightPath = frameHeightPath;
        }

        public Path getCustomPath() {
            return customPath;
        }

        public void setCustomPath(Path customPath) {
            this.customPath = customPath;
        }

        public float getFrameWidthPath() {
            return frameWidthPath;
        }

        public void setFrameWidthPath(float frameWidthPath) {
            this.frameWidthPath = frameWidthPath;
        }

        public float getFrameHeightPath() {
            return frameHeightPath;
        }

        public void setFrameHeightPath(float frameHeightPath) {
            this.frameHeightPath = frameHeightPath;
        }
    }
}
