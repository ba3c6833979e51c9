/*
 * Finds the holder's three views in an inflated row and sends clicks on the cont view to the
 * holder's onClick. unbind clears the same fields and the listener. The constructor must run
 * first, because unbind reads the stored target and viewCont. A second unbind throws, since target
 * is already null by then.
 */
package com.TelvaNix.SmokeEffect.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelvaNix.SmokeEffect.R;

public class TexturesListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TexturesListAdapter.ViewHolder target;
    private View viewCont;

    @UiThread
    public TexturesListAdapter$ViewHolder_ViewBinding(final TexturesListAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.viewColor = Utils.findRequiredViewAsType(source, R.id.viewColor, "field 'viewColor'", ImageView.class);
        target.viewColorSelector = Utils.findRequiredView(source, R.id.viewColorSelector, "field 'viewColorSelector'");
        view = Utils.findRequiredView(source, R.id.cont, "field 'cont' and method 'onClick'");
        target.cont = view;
        viewCont = view;
        // DebouncingOnClickListener drops repeat clicks that come too close together before
        // doClick forwards the click to the holder.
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
        TexturesListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewColor = null;
        target.viewColorSelector = null;
        target.cont = null;

        // Removing the listener drops the anonymous listener's reference to the holder.
        viewCont.setOnClickListener(null);
        viewCont = null;
    }
}
