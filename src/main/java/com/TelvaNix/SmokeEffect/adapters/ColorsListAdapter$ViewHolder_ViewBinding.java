/*
 * Wires a ColorsListAdapter row holder to its views. The constructor looks up the swatch, the
 * selector ring and the container by id, stores them in the holder's fields, and routes debounced
 * clicks on the container to the holder's onClick. unbind reverses this and may be called only
 * once.
 */
package com.TelvaNix.SmokeEffect.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelvaNix.SmokeEffect.R;

public class ColorsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ColorsListAdapter.ViewHolder target;

  private View viewCont;

  @UiThread
  public ColorsListAdapter$ViewHolder_ViewBinding(final ColorsListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the row layout, so the layout must contain
    // all three views.
    target.viewColor = Utils.findRequiredView(source, R.id.viewColor, "field 'viewColor'");
    target.viewColorSelector = Utils.findRequiredView(source, R.id.viewColorSelector, "field 'viewColorSelector'");
    viewCont = Utils.findRequiredView(source, R.id.cont, "field 'cont' and method 'onClick'");
    target.cont = viewCont;
    viewCont.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorsListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewColor = null;
    target.viewColorSelector = null;
    target.cont = null;

    // The listener is removed before the reference is dropped, so the container no longer calls
    // into the released holder.
    viewCont.setOnClickListener(null);
    viewCont = null;
  }
}
