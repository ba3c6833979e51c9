/*
 * Holds fixed layout presets for free-form collages, one list per item count: each frame_N list
 * has exactly N entries, and each entry is a position, a size, a tilt and the 600 by 600 reference
 * size those numbers are measured against. Callers choose a list by how many items they place and
 * read each entry through its getters. The lists are public, static and mutable, so a change made
 * by one caller is seen by every later reader.
 */
package com.xiaopo.flying.sticker;

import java.util.ArrayList;
import java.util.Arrays;

public class FreeCollageData {

    /**
     * The values read as centres: the first slot has x 150 and width 300, so it covers 0 to 300 of
     * the 600-wide reference, and the second covers 300 to 600, each at full height.
     */
    public static ArrayList<FreeCollageData> frame_2 = new ArrayList<FreeCollageData>(Arrays.asList(
            new FreeCollageData(150, 300, 300, 600,15, 600, 600),
            new FreeCollageData(450, 300, 300, 600,-15, 600, 600)
    ));

    public static ArrayList<FreeCollageData> frame_3 = new ArrayList<>(Arrays.asList(
            new FreeCollageData(150, 150, 300, 300,15, 600, 600),
            new FreeCollageData(450, 150, 300, 300,-15, 600, 600),
            new FreeCollageData(300, 450, 600, 300,15, 600, 600)
    ));

    public static ArrayList<FreeCollageData> frame_4 = new ArrayList<>(Arrays.asList(
            new FreeCollageData(150, 150, 300, 300,-15, 600, 600),
            new FreeCollageData(450, 150, 300, 300,15, 600, 600),
            new FreeCollageData(150, 450, 300, 300,15, 600, 600),
            new FreeCollageData(450, 450, 300, 300,-15, 600, 600)
    ));

    /**
     * The four corner slots match frame_4, and the fifth is untilted at 300,300, so it sits over
     * the inner corners of the other four.
     */
    public static ArrayList<FreeCollageData> frame_5 = new ArrayList<>(Arrays.asList(
            new FreeCollageData(150, 150, 300, 300,-15, 600, 600),
            new FreeCollageData(450, 150, 300, 300,15, 600, 600),
            new FreeCollageData(150, 450, 300, 300,15, 600, 600),
            new FreeCollageData(450, 450, 300, 300,-15, 600, 600),
            new FreeCollageData(300, 300, 300, 300,0, 600, 600)
    ));

    public static ArrayList<FreeCollageData> frame_6 = new ArrayList<>(Arrays.asList(
            new FreeCollageData(100, 150, 250, 300,15, 600, 600),
            new FreeCollageData(100, 450, 250, 300,-15, 600, 600),
            new FreeCollageData(300, 150, 250, 300,15, 600, 600),
            new FreeCollageData(300, 450, 250, 300,-15, 600, 600),
            new FreeCollageData(500, 150, 250, 300,15, 600, 600),
            new FreeCollageData(500, 450, 250, 300,-15, 600, 600)
    ));

    /**
     * Four corner slots sit at y 150 and 450, and a middle row of three at y 300 overlaps them,
     * all untilted.
     */
    public static ArrayList<FreeCollageData> frame_7 = new ArrayList<>(Arrays.asList(
            new FreeCollageData(150, 150, 250, 300,0, 600, 600),
            new FreeCollageData(150, 450, 250, 300,0, 600, 600),
            new FreeCollageData(450, 150, 250, 300,0, 600, 600),
            new FreeCollageData(450, 450, 250, 300,0, 600, 600),
            new FreeCollageData(100, 300, 200, 300,0, 600, 600),
            new FreeCollageData(300, 300, 250, 300,0, 600, 600),
            new FreeCollageData(500, 300, 200, 300,0, 600, 600)
    ));

    public static ArrayList<FreeCollageData> frame_8 = new ArrayList<>(Arrays.asList(
            new FreeCollageData(100, 150, 200, 300,15, 600, 600),
            new FreeCollageData(100, 450, 200, 300,15, 600, 600),
            new FreeCollageData(300, 150, 200, 300,0, 600, 600),
            new FreeCollageData(300, 450, 200, 300,0, 600, 600),
            new FreeCollageData(500, 150, 200, 300,-15, 600, 600),
            new FreeCollageData(500, 450, 200, 300,-15, 600, 600),
            new FreeCollageData(200, 300, 200, 300,0, 600, 600),
            new FreeCollageData(400, 300, 200, 300,0, 600, 600)
    ));

    /**
     * This is a three by three grid of 200-wide cells at 100, 300 and 500, with the left column
     * tilted 15, the middle 0 and the right -15.
     */
    public static ArrayList<FreeCollageData> frame_9 = new ArrayList<>(Arrays.asList(
            new FreeCollageData(100, 100, 200, 200,15, 600, 600),
            new FreeCollageData(100, 300, 200, 200,15, 600, 600),
            new FreeCollageData(100, 500, 200, 200,15, 600, 600),
            new FreeCollageData(300, 100, 200, 200,0, 600, 600),
            new FreeCollageData(300, 300, 200, 200,0, 600, 600),
            new FreeCollageData(300, 500, 200, 200,0, 600, 600),
            new FreeCollageData(500, 100, 200, 200,-15, 600, 600),
            new FreeCollageData(500, 300, 200, 200,-15, 600, 600),
            new FreeCollageData(500, 500, 200, 200,-15, 600, 600)
    ));

    /**
     * The position is a float, while size, tilt and reference size are ints.
     */
    float x, y;
    int width, height;
    int rotation;
    /**
     * This is the reference canvas the other numbers are given in; every preset here uses 600 by
     * 600.
     */
    int scale_width,scale_height;

    /**
     * Values are stored exactly as given, with no range checks, so zero or negative sizes pass
     * through unchanged.
     */
    public FreeCollageData(float x, float y, int width, int height, int rotation, int scale_width, int scale_height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.scale_width = scale_width;
        this.scale_height = scale_height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    public int getScale_width() {
        return scale_width;
    }

    public int getScale_height() {
        return scale_height;
    }
}
