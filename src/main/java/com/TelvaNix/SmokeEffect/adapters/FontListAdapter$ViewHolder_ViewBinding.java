/*
 * Connects a FontListAdapter row holder to its views. It finds the text view and the container by
 * id, stores them in the holder, and forwards debounced container clicks to the holder's onClick.
 * unbind clears those fields and the listener, and throws if the bindings were already cleared.
 */
package com.TelvaNix.SmokeEffect.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelvaNix.SmokeEffect.R;

public class FontListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FontListAdapter.ViewHolder target;

  private View viewCont;

  @UiThread
  public FontListAdapter$ViewHolder_ViewBinding(final FontListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks that the view is a TextView, so a wrong type fails at
    // bind time rather than on later use.
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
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
    FontListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
    target.cont = null;

    // Detaching the listener stops a recycled container from forwarding clicks to a holder whose
    // fields are now null.
    viewCont.setOnClickListener(null);
    viewCont = null;
  }
}
