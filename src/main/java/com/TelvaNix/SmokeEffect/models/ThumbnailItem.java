package com.TelvaNix.SmokeEffect.models;

import android.graphics.Bitmap;

/**
 * A filter thumbnail: the filtered picture and the filter's name.
 */
public class ThumbnailItem {
    private Bitmap image;
    private String thumbName;

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public String getThumbName() {
        return thumbName;
    }

    public void setThumbName(String thumbName) {
        this.thumbName = thumbName;
    }
}
