/*
 * Binds a StickerItemsAdapter row holder to its image view and its RelativeLayout frame, and
 * forwards debounced clicks on the frame to the holder's onClick. unbind releases the fields and
 * the listener, and throws if called a second time.
 */
package com.TelvaNix.SmokeEffect.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelvaNix.SmokeEffect.R;

public class StickerItemsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StickerItemsAdapter.ViewHolder target;

  private View viewFrame;

  @UiThread
  public StickerItemsAdapter$ViewHolder_ViewBinding(final StickerItemsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view_image_select, "field 'imageView'", ImageView.class);
    // The frame is fetched once as a plain View to carry the listener and is then cast for the
    // holder field.
    viewFrame = Utils.findRequiredView(source, R.id.frame, "field 'frame' and method 'onClick'");
    // castView checks the type and throws if the view is not a RelativeLayout, so a wrong layout
    // fails here rather than later.
    target.frame = Utils.castView(viewFrame, R.id.frame, "field 'frame'", RelativeLayout.class);
    viewFrame.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerItemsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.frame = null;

    // The listener is cleared before the reference is dropped, so later clicks cannot reach the
    // cleared holder.
    viewFrame.setOnClickListener(null);
    viewFrame = null;
  }
}
