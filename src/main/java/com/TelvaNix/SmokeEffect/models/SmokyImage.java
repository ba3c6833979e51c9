package com.TelvaNix.SmokeEffect.models;

import com.TelvaNix.SmokeEffect.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A smoke preset: a background (set with setBackgroundResource), the smoke image, the overlay
 * drawn above the stickers and the thumbnail shown in the picker.
 */
public class SmokyImage {
    private int background;
    private int smokyBgImageId;
    private int overBgImageId;
    private int previewId;

    public SmokyImage(int background, int smokyBgImageId, int overBgImageId, int previewId) {
        this.background = background;
        this.smokyBgImageId = smokyBgImageId;
        this.overBgImageId = overBgImageId;
        this.previewId = previewId;
    }

    public int getBackground() {
        return background;
    }

    public int getSmokyBgImageId() {
        return smokyBgImageId;
    }

    public int getOverBgImageId() {
        return overBgImageId;
    }

    public int getPreviewId() {
        return previewId;
    }

    /**
     * Returns a new list each call. Entry 0 is plain black with no images; entry 1 is the preset
     * the editor starts with.
     */
    public static List<SmokyImage> getSmokyImages() {
        List<SmokyImage> list = new ArrayList<>();
        list.add(new SmokyImage(R.color.black, 0, 0, R.drawable.ic_none));
        list.add(new SmokyImage(R.color.black, R.drawable.smoke1, R.drawable.over_smoke_bg_1, R.drawable.smoke1));
        list.add(new SmokyImage(R.color.black, R.drawable.smoke2, R.drawable.over_smoke_bg_2, R.drawable.smoke2));
        list.add(new SmokyImage(R.color.black, R.drawable.smoke3, R.drawable.over_smoke_bg_3, R.drawable.smoke3));
        list.add(new SmokyImage(R.color.black, R.drawable.smoke4, R.drawable.over_smoke_bg_4, R.drawable.smoke4));
        list.add(new SmokyImage(R.color.black, R.drawable.smoke5, R.drawable.over_smoke_bg_5, R.drawable.smoke5));
        list.add(new SmokyImage(R.color.black, R.drawable.smoke6, R.drawable.over_smoke_bg_6, R.drawable.smoke6));
        list.add(new SmokyImage(R.color.black, R.drawable.smoke7, R.drawable.over_smoke_bg_7, R.drawable.smoke7));
        list.add(new SmokyImage(R.color.black, R.drawable.smoke8, R.drawable.over_smoke_bg_8, R.drawable.smoke8));
        return list;
    }
}
