/*
 * Builds one page per entry of a fixed Category array, with the page count and the titles read
 * from that array. Each page's fragment is created from its position alone.
 */
package com.TelvaNix.SmokeEffect.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.TelvaNix.SmokeEffect.fragments.StickerItemFragment;
import com.TelvaNix.SmokeEffect.models.Category;

/**
 * One StickerItemFragment page per sticker category, titled with the category's name.
 */
public class StickerPagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    private final Category[] categories;

    public StickerPagerAdapter(FragmentManager fm, Context context, Category[] categories) {
        super(fm);
        this.context = context;
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        // The page fragment gets only the index and no Category object. Page n therefore has to
        // match categories[n] through the same ordering.
        return StickerItemFragment.getInstance(position);
    }

    @Override
    public int getCount() {
        // An empty array gives zero pages, so getItem and getPageTitle are never called.
        return categories.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories[position].catName;
    }
}
