package com.TelvaNix.SmokeEffect.gpuImagePlusHelper;

import com.TelvaNix.SmokeEffect.R;

/**
 * The filters offered on the filter screen and the effect chain shared by the filter and adjust
 * screens.
 */
public class EffectsHelper {

    /**
     * Entry 0 is the unfiltered original, with an empty config.
     */
    public static Effect[] filter_effects = new Effect[]{
            new Effect("Original", 0, ""),
            new Effect("Mono", 0, "@adjust saturation 0"),
            new Effect("Warm", 0, "@curve R(0,0)(128,150)(255,255) B(0,0)(128,110)(255,255)"),
            new Effect("Cool", 0, "@curve R(0,0)(128,110)(255,255) B(0,0)(128,150)(255,255)"),
            new Effect("Fade", 0, "@curve RGB(0,40)(255,220)"),
            new Effect("Vivid", 0, "@adjust saturation 1.6 @adjust contrast 1.2"),
            new Effect("Sepia", 0, "@adjust saturation 0 @curve R(0,20)(255,255) G(0,10)(255,235) B(0,0)(255,200)"),
            new Effect("Dusk", 0, "@adjust hsl 0.02 -0.31 -0.17 -0.1 0.09 -0.13"),
            new Effect("Bright", 0, "@curve RGB(0,0)(120,160)(255,255)"),
            new Effect("Retro", 0, "@adjust contrast 0.8 @curve G(0,15)(255,240)")
    };

    /**
     * Slot 0 holds the current filter; the others are the adjust effects of
     * FilterFragment.BASIC_FILTER_CONFIG, at the same defaults.
     */
    public static Effect[] effectConfigs = new Effect[]{
            filter_effects[0],
            new Effect("Brightness", R.drawable.ic_brightness, "brightness", -1f, 1f, 0f),
            new Effect("Contrast", R.drawable.ic_contrast, "contrast", 0.1f, 3f, 1f),
            new Effect("Saturation", R.drawable.ic_saturation, "saturation", 0f, 2f, 1f),
            new Effect("Sharpen", R.drawable.ic_sharpen, "sharpen", 0f, 10f, 0f)
    };
}
