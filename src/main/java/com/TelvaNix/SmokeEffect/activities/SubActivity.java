package com.TelvaNix.SmokeEffect.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

import com.TelvaNix.SmokeEffect.R;
import com.TelvaNix.SmokeEffect.fragments.AdjustFrag;
import com.TelvaNix.SmokeEffect.fragments.FilterFragment;

/**
 * Hosts a single fragment: the intent's action is the fragment's class name and the intent's
 * extras become its arguments.
 */
public class SubActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setActionBarEnable();
        showHideAdd(false);
        changeDoneIcon(R.drawable.ic_next);
        // On a restore the fragment manager brings the hosted fragment back by itself.
        if (savedInstanceState == null) {
            replaceFragment(getIntent().getAction(), null, getIntent().getExtras());
        }
    }

    /**
     * The filter and adjust screens handle back themselves; anything else goes to the default.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_main);
        if (fragment instanceof FilterFragment && fragment.isVisible()) {
            ((FilterFragment) fragment).onBackPressed();
        } else if (fragment instanceof AdjustFrag && fragment.isVisible()) {
            ((AdjustFrag) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * true shows the overlay that blocks all touches. false hides it with INVISIBLE, keeping its
     * layout space.
     */
    public void stopAllAction(boolean isBlock) {
        if (isBlock) {
            stop_all_actions.setVisibility(View.VISIBLE);
        } else {
            stop_all_actions.setVisibility(View.INVISIBLE);
        }
    }
}
