/*
 * Shared constants: the action names that the gallery picker stores and MainActivity compares when
 * results return, the request codes that route onActivityResult, bundle keys, storage folder
 * names, and fixed sizes and aspect ratios.
 */
package com.TelvaNix.SmokeEffect;

import java.io.File;

public class Constants {
    public static final String APP_NAME = "Smoke Effect";

    public static final String EDIT = "edit";
    public static final String DRAW = "draw";
    /**
     * MainActivity compares the stored picker action against this string to choose a branch, so it
     * must differ from the other action names.
     */
    public static final String SMOKY_TEXT = "Free Collage";
    public static final String COLLAGE = "Collage";
    public static final String FRAME_COLLAGE = "Frame Collage";
    public static final String GRID_COLLAGE = "Grid Collage";
    public static final String CAMERA = "camera";
    public static final String DESTINATION_OF_IMAGE = APP_NAME;
    /**
     * Built from the platform separator when the class loads, for example "Smoke Effect/.temp"
     * where the separator is "/".
     */
    public static final String DESTINATION_OF_TEMPORARY_IMAGE = DESTINATION_OF_IMAGE + File.separator + ".temp";

    /**
     * MainActivity's onActivityResult tests these request codes one after another, so each must
     * stay distinct from the others.
     */
    public static final int REQUEST_CODE_CHOOSE = 23;
    public static final int MULTI_IMAGE_SELECT = 1001;
    public static final int REQUEST_CODE_SINGLE_IMAGE = 24;
    public static final int REQUEST_CODE_BG_IMAGE = 27;
    public static final int REQUEST_CODE_FILTER_IMAGE = 25;
    public static final int REQUEST_CODE_ADJUST_IMAGE = 26;
    public static final String SELECTED_IMAGES = "SELECTED_IMAGES";
    public static final String PATH = "PATH";

    public static final int FRAME_SIZE_1 = 1080;
    public static final float RATIO_1_1 = 1.0F;
    /**
     * This is 4/3 cut to four decimals, while the 3/4 value below is exact.
     */
    public static final float RATIO_4_3 = 1.3333F;
    public static final float RATIO_3_4 = 0.75F;

    public static final float SB_OPACITY_ABSOLUTE_MIN = 40;
    public static final float SB_OPACITY_ABSOLUTE_MAX = 255;

    public static final int IMAGE_SIZE = 1000;

    public static final float YOUTUBE=1.7751479f;
    public static final float STORY = 0.56333f;
    public static final float FB_POST=1.9047619f;

    public static final String CONSTRAINT_TAG = "constraint";
    public static final String FRAME_TAG = "frame";
    public static final String TAG_STICKER = "sticker";
}
