/*
 * Finds twelve child views in a fragment's inflated layout and stores each in a field of that
 * fragment, then clears them all again in unbind. The constructor runs once per layout and takes
 * its root view as the source of the lookups. The target reference is kept so that unbind knows
 * which fragment to clear, and it is nulled first so that a second unbind is refused.
 */
package com.TelvaNix.SmokeEffect.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelvaNix.SmokeEffect.R;
import com.TelvaNix.SmokeEffect.customViews.widgets.StartPointSeekBar;
import com.xiaopo.flying.sticker.StickerView;

public class StickerParentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null as "already cleared".
   */
  private StickerParentFragment target;

  @UiThread
  public StickerParentFragment_ViewBinding(StickerParentFragment target, View source) {
    this.target = target;

    // Each lookup requires the id in the source layout and a view of the given class; the quoted
    // string names the field when the lookup fails.
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'stickerView'", StickerView.class);
    target.text_sticker_view = Utils.findRequiredViewAsType(source, R.id.text_sticker_view, "field 'text_sticker_view'", StickerView.class);
    target.cont_stickers = Utils.findRequiredViewAsType(source, R.id.cont_stickers, "field 'cont_stickers'", ViewGroup.class);
    target.cont_text = Utils.findRequiredViewAsType(source, R.id.cont_text, "field 'cont_text'", LinearLayout.class);
    target.sb_text_opacity = Utils.findRequiredViewAsType(source, R.id.sb_text_opacity, "field 'sb_text_opacity'", StartPointSeekBar.class);
    target.textSelected = Utils.findRequiredViewAsType(source, R.id.textSelected, "field 'textSelected'", EditText.class);
    target.loading_indicator_view = Utils.findRequiredViewAsType(source, R.id.loading_indicator_view, "field 'loading_indicator_view'", RelativeLayout.class);
    target.rvFonts = Utils.findRequiredViewAsType(source, R.id.rvFonts, "field 'rvFonts'", RecyclerView.class);
    target.rvColors = Utils.findRequiredViewAsType(source, R.id.rvColors, "field 'rvColors'", RecyclerView.class);
    target.rvShadowColors = Utils.findRequiredViewAsType(source, R.id.rvShadowColors, "field 'rvShadowColors'", RecyclerView.class);
    target.rvTextures = Utils.findRequiredViewAsType(source, R.id.rvTextures, "field 'rvTextures'", RecyclerView.class);
    target.btn_shadow_color = Utils.findRequiredViewAsType(source, R.id.btn_shadow_color, "field 'btn_shadow_color'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copying to a local, checking for null and then nulling the field makes a second unbind throw
    // instead of silently repeating.
    StickerParentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment stop referencing views from a layout it no
    // longer shows.
    target.stickerView = null;
    target.text_sticker_view = null;
    target.cont_stickers = null;
    target.cont_text = null;
    target.sb_text_opacity = null;
    target.textSelected = null;
    target.loading_indicator_view = null;
    target.rvFonts = null;
    target.rvColors = null;
    target.rvShadowColors = null;
    target.rvTextures = null;
    target.btn_shadow_color = null;
  }
}
