/*
 * Connects HomeFragment's image and banner fields to the inflated layout and routes clicks on the
 * privacy policy view to onClickV. The constructor finds each required view by id and throws if
 * one is missing or has another type; unbind clears the fields and the click listener.
 */
package com.TelvaNix.SmokeEffect.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelvaNix.SmokeEffect.R;
import com.startapp.android.publish.ads.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View privacyPolicyView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.iv_slide = Utils.findRequiredViewAsType(source, R.id.iv_slide, "field 'iv_slide'", ImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.startAppBanner, "field 'adView'", Banner.class);
    privacyPolicyView = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onClickV'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a fast double tap opens one page.
    privacyPolicyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickV(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call throws, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_slide = null;
    target.iv_bg = null;
    target.adView = null;

    // The listener is removed so the view no longer holds a reference to the fragment.
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
