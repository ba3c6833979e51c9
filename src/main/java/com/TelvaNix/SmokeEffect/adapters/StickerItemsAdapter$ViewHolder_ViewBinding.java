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

/**
 * Binds imageView and frame and routes debounced clicks on frame to the holder's onClick.
 */
public class StickerItemsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StickerItemsAdapter.ViewHolder target;

  private View view2131296443;

  @UiThread
  public StickerItemsAdapter$ViewHolder_ViewBinding(final StickerItemsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view_image_select, "field 'imageView'", ImageView.class);
    view2131296443 = Utils.findRequiredView(source, R.id.frame, "field 'frame' and method 'onClick'");
    // Throws if the frame view is not a RelativeLayout.
    target.frame = Utils.castView(view2131296443, R.id.frame, "field 'frame'", RelativeLayout.class);
    view2131296443.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerItemsAdapter.ViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.frame = null;

    // Dropping the listener releases the holder from the view.
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
  }
}
