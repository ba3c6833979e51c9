/*
 * Binder for BaseActivity: the constructor finds each required view under the given root, assigns
 * it to the activity's package-private fields and attaches debounced click listeners that call
 * onClick. unbind reverses all of this and may be called only once.
 */
package com.TelvaNix.SmokeEffect.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelvaNix.SmokeEffect.R;
import com.startapp.android.publish.ads.banner.Banner;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View viewIvBack;

  private View viewIvDone;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // The window's decor view is used as the root, so this constructor must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired helpers throw when the id is missing or the view has the wrong
    // type, and the message names the field.
    target.present_action_bar = Utils.findRequiredViewAsType(source, R.id.present_action_bar, "field 'present_action_bar'", ConstraintLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_done, "field 'iv_done' and method 'onClick'");
    target.iv_done = Utils.castView(view, R.id.iv_done, "field 'iv_done'", ImageView.class);
    viewIvDone = view;
    // The debouncing listener ignores rapid repeat clicks before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.stop_all_actions = Utils.findRequiredViewAsType(source, R.id.stop_all_actions, "field 'stop_all_actions'", RelativeLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.startAppBanner, "field 'adView'", Banner.class);
    // iv_back has a handler but no field, so only the viewIvBack reference keeps it for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.present_action_bar = null;
    target.tv_title = null;
    target.iv_done = null;
    target.stop_all_actions = null;
    target.adView = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewIvDone.setOnClickListener(null);
    viewIvDone = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
