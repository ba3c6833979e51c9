/*
 * Holds one sticker category: a name, a resource id and its sticker list, plus mutable indices, a
 * title and a list of drawable ids set through accessors. Two static tables of background drawable
 * ids sit alongside it, a fixed array for text backgrounds and a freshly built list of all
 * backgrounds.
 */
package com.TelvaNix.SmokeEffect.models;

import com.TelvaNix.SmokeEffect.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Category {
    public String catName;
    public int catRes;
    public int bannerImage;
    public int sample1;
    public List<MyStickersItem> stickers;
    public int listIndex;
    public int listItemIndex;
    /**
     * Package-private, so code outside this package reaches title and imageDrawableIds only
     * through the getters and setters.
     */
    String title;
    List<Integer> imageDrawableIds;
    public int[] items;

    /**
     * Only catName, catRes and stickers come from the arguments; title, imageDrawableIds and items
     * start null and the two indices start at 0 until their setters run.
     */
    public Category(String catName, int catRes, List<MyStickersItem> stickers) {
        this.catName = catName;
        this.catRes = catRes;
        this.bannerImage = bannerImage;
        this.sample1 = sample1;
        this.stickers = stickers;
    }

    public int getListIndex() {
        return listIndex;
    }

    public void setListIndex(int listIndex) {
        this.listIndex = listIndex;
    }

    public int getListItemIndex() {
        return listItemIndex;
    }

    public void setListItemIndex(int listItemIndex) {
        this.listItemIndex = listItemIndex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Integer> getImageDrawableIds() {
        return imageDrawableIds;
    }

    public void setImageDrawableIds(List<Integer> imageDrawableIds) {
        this.imageDrawableIds = imageDrawableIds;
    }

    /**
     * Fourteen ids: background14 to 16 and 20 to 30, a subset of the list below. The array is
     * public, static and writable, so changing an element changes it for every user.
     */
    public static Integer[] textBgs = {
            R.drawable.background14,
            R.drawable.background15,
            R.drawable.background16,
            R.drawable.background20,
            R.drawable.background21,
            R.drawable.background22,
            R.drawable.background23,
            R.drawable.background24,
            R.drawable.background25,
            R.drawable.background26,
            R.drawable.background27,
            R.drawable.background28,
            R.drawable.background29,
            R.drawable.background30};

    /**
     * Builds a new ArrayList on each call, so callers may add or remove without touching other
     * callers. It has 31 entries with ic_none at index 0, so backgroundN sits at index N, for
     * example background14 at index 14.
     */
    public static List<Integer> getBackgroundImages() {
        return new ArrayList<Integer>(Arrays.asList(
                R.drawable.ic_none,
                R.drawable.background1,
                R.drawable.background2,
                R.drawable.background3,
                R.drawable.background4,
                R.drawable.background5,
                R.drawable.background6,
                R.drawable.background7,
                R.drawable.background8,
                R.drawable.background9,
                R.drawable.background10,
                R.drawable.background11,
                R.drawable.background12,
                R.drawable.background13,
                R.drawable.background14,
                R.drawable.background15,
                R.drawable.background16,
                R.drawable.background17,
                R.drawable.background18,
                R.drawable.background19,
                R.drawable.background20,
                R.drawable.background21,
                R.drawable.background22,
                R.drawable.background23,
                R.drawable.background24,
                R.drawable.background25,
                R.drawable.background26,
                R.drawable.background27,
                R.drawable.background28,
                R.drawable.background29,
                R.drawable.background30));
    }
}
