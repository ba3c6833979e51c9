/*
 * Shared activity base that owns the custom action bar, the banner ad, a full-screen blocking
 * overlay and the R.id.content_main container, where fragments are swapped in by tag. A subclass
 * must call setContentView and then ButterKnife.bind before any bound field is used. The done
 * button goes to whichever editing fragment is found by its class-name tag. openGallery records
 * the chosen action in a shared field and starts the Matisse picker once permissions are granted,
 * and the image callback lets the CGE native library read bitmaps from assets.
 */
package com.TelvaNix.SmokeEffect.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.TelvaNix.SmokeEffect.R;
import com.TelvaNix.SmokeEffect.fragments.AdjustFrag;
import com.TelvaNix.SmokeEffect.fragments.FilterFragment;
import com.TelvaNix.SmokeEffect.fragments.SmokyTextFragment;
import com.TelvaNix.SmokeEffect.permissionHandling.PermissionsManager;
import com.TelvaNix.SmokeEffect.permissionHandling.PermissionsResultAction;
import com.TelvaNix.SmokeEffect.utils.AppUtilityMethods;
import com.TelvaNix.SmokeEffect.utils.ImageUtility;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.IOException;
import java.io.InputStream;

import org.wysaid.nativePort.CGENativeLibrary;

public class BaseActivity extends AppCompatActivity {

    /**
     * BaseActivity_ViewBinding fills these fields when a subclass calls ButterKnife.bind; they are
     * null before that and after unbind.
     */
    @BindView(R.id.present_action_bar)
    ConstraintLayout present_action_bar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_done)
    ImageView iv_done;
    @BindView(R.id.stop_all_actions)
    RelativeLayout stop_all_actions;
    ImageUtility imageUtility;

    /**
     * Holds the action name from the last openGallery grant, which MainActivity reads when the
     * picker result comes back; it stays null until a grant has happened.
     */
    String action;

    @BindView(R.id.startAppBanner)
    Banner adView;

    private String interstitialPlacementId  = "video";

    /**
     * Shows a StartApp ad right away and always returns false, whether or not an ad appeared.
     */
    public boolean showInterstitialAd() {
        StartAppAd.showAd(BaseActivity.this);

        return false;
    }

    /**
     * The banner appears only when show is true and the device reports a network connection;
     * otherwise it is GONE and takes no layout space.
     */
    public void showHideAdd(boolean show){
        if (show && AppUtilityMethods.getInstance().isNetworkOnline(this)) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * MainActivity registers this callback with CGENativeLibrary, and the native side then asks
     * for images by asset path.
     */
    public CGENativeLibrary.LoadImageCallback mLoadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {
            AssetManager am = getAssets();
            InputStream is;
            // An asset that cannot be opened is logged and answered with null; decodeStream also
            // returns null when the data cannot be decoded.
            try {
                is = am.open(name);
            } catch (IOException e) {
                Log.e("libCGE_java", "Can not open file " + name);
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            // A failure to close is only printed, because the bitmap has already been decoded.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        // Called once the native library has used the bitmap, so it is recycled here to free its
        // pixels; the isRecycled check makes a repeated call harmless.
        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUtility = ImageUtility.getInstance();
    }

    /**
     * ButterKnife sends both buttons here through the debouncing listeners set up in the binding.
     */
    @OnClick({R.id.iv_back, R.id.iv_done})
    void onClick(View view) {
        handleClick(view);
    }

    public void handleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_done:
                // Order of precedence: SmokyTextFragment wins whenever it is in the fragment
                // manager, even if it is not visible, while FilterFragment and AdjustFrag are used
                // only when visible. If none is found, the click does nothing.
                SmokyTextFragment fragment = (SmokyTextFragment) getSupportFragmentManager().findFragmentByTag(SmokyTextFragment.class.getName());
                FilterFragment filterFragment = (FilterFragment) getSupportFragmentManager().findFragmentByTag(FilterFragment.class.getName());
                AdjustFrag adjustFrag = (AdjustFrag) getSupportFragmentManager().findFragmentByTag(AdjustFrag.class.getName());

                if (fragment != null) {
                    fragment.onActionDone();
                } else if (filterFragment != null && filterFragment.isVisible()) {
                    filterFragment.onDoneClicked();
                } else if (adjustFrag != null && adjustFrag.isVisible()) {
                    adjustFrag.onDoneClick();
                }

                break;

        }

    }

    public void hideActionBar() {
        present_action_bar.setVisibility(View.GONE);
    }

    public void showActionBar() {
        present_action_bar.setVisibility(View.VISIBLE);
    }

    public void setActionBarTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * INVISIBLE keeps the overlay's layout space but stops it from taking touches, so input
     * reaches the views below.
     */
    public void setActionBarEnable() {
        stop_all_actions.setVisibility(View.INVISIBLE);
    }

    public void changeDoneIcon(int icon) {
        iv_done.setImageDrawable(getResources().getDrawable(icon));
    }

    /**
     * The tag is the fragment's class name, which lets findFragmentByTag(X.class.getName())
     * elsewhere find it. An existing fragment with that tag is first removed in its own
     * transaction, and both transactions are queued and run in order. A non-null addToBackstack
     * names a back-stack entry so Back returns to the previous fragment; null replaces with no
     * entry. commitAllowingStateLoss lets the swap happen after state is saved, but the
     * transaction is not restored if the activity is recreated.
     */
    public void replaceFragment(String fragmentName, String addToBackstack, Bundle bundle) {
        Fragment frag = getSupportFragmentManager().findFragmentByTag(fragmentName);
        if (frag != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(frag).commit();
        }

        // Fragment.instantiate creates the class by name through its no-argument constructor and
        // sets the bundle as its arguments only when the bundle is non-null.
        Fragment fragment = Fragment.instantiate(this, fragmentName, bundle);
        if (addToBackstack != null) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right,0,0,R.anim.slide_out_right)
                    .replace(R.id.content_main, fragment, fragmentName)
                    .addToBackStack(addToBackstack)
                    .commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right,0,0,R.anim.slide_out_right)
                    .replace(R.id.content_main, fragment, fragmentName)
                    .commitAllowingStateLoss();
        }


    }

    /**
     * Follows the same steps as replaceFragment, but with zoom animations in place of slides.
     */
    public void replaceFragmentWithScaleAnim(String fragmentName, String addToBackstack, Bundle bundle) {
        Fragment frag = getSupportFragmentManager().findFragmentByTag(fragmentName);
        if (frag != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(frag).commit();
        }
        Fragment fragment = Fragment.instantiate(this, fragmentName, bundle);
        if (addToBackstack != null) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.zoom_in,0,0,R.anim.zoom_out)
                    .replace(R.id.content_main, fragment, fragmentName)
                    .addToBackStack(addToBackstack)
                    .commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.zoom_in,0,0,R.anim.zoom_out)
                    .replace(R.id.content_main, fragment, fragmentName)
                    .commitAllowingStateLoss();
        }


    }
    /**
     * Follows the same steps as replaceFragment, with no animations.
     */
    public void replaceFragmentWithoutAnimation(String fragmentName, String addToBackstack, Bundle bundle) {
        Fragment frag = getSupportFragmentManager().findFragmentByTag(fragmentName);
        if (frag != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(frag).commit();
        }
        Fragment fragment = Fragment.instantiate(this, fragmentName, bundle);
        if (addToBackstack != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_main, fragment, fragmentName)
                    .addToBackStack(addToBackstack)
                    .commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_main, fragment, fragmentName)
                    .commitAllowingStateLoss();
        }


    }

    /**
     * After permissions are granted, name is stored in action and Matisse opens for up to count
     * JPEG or PNG images, locked to portrait; the result returns to onActivityResult under
     * requestCode. On denial nothing happens and action keeps its previous value.
     */
    public void openGallery(final String name, final int count, final int requestCode) {
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(BaseActivity.this,
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        action = name;
                        Matisse.from(BaseActivity.this)
                                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                .theme(R.style.Matisse_Zhihu)
                                .countable(true)
                                .maxSelectable(count)
                                .selectEqualToMax(false)
                                .allowPreviewOnImageClick(false)
                                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .thumbnailScale(0.85f)
                                .imageEngine(new GlideEngine())
                                .forResult(requestCode);

                    }

                    @Override
                    public void onDenied(String s) {
                    }
                });
    }

    /**
     * The bundle is copied into the intent's extras only when it is non-null, and the activity
     * transition is replaced with the slide animations.
     */
    public void launchSubActivity(String intentAction, Bundle bundle) {
        Intent intent = new Intent(this, SubActivity.class);
        intent.setAction(intentAction);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        startActivity(intent);
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
    /**
     * Works like launchSubActivity, except that SubActivity's result returns to onActivityResult
     * under requestCode.
     */
    public void launchSubActivityForResult(String intentAction, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, SubActivity.class);
        intent.setAction(intentAction);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        startActivityForResult(intent, requestCode);
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
