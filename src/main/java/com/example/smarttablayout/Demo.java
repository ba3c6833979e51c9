package com.example.smarttablayout;

import com.TelvaNix.SmokeEffect.R;

/**
 * Tab strip styles: each names the layout holding its SmartTabLayout (id viewpagertab).
 */
public enum Demo {
    STICKER_TABS(R.layout.demo_sticker_tabs);

    public final int layoutResId;

    Demo(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    /**
     * The layout already styles the strip; it only needs to span the full width.
     */
    public void setup(SmartTabLayout layout) {
        layout.setFillViewport(true);
    }
}
