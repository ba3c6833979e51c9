/*
 * Entry screen that starts StartApp with a custom splash, binds the base activity's views, shows
 * HomeFragment and deletes temporary files. Picker, crop and edit results all arrive in
 * onActivityResult, which turns the returned URIs into file paths and passes them to the
 * SmokyTextFragment found by its class-name tag. Back presses go to the visible fragment,
 * permission results go to PermissionsManager, and stopAllAction toggles the input-blocking
 * overlay.
 */
package com.TelvaNix.SmokeEffect.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.TelvaNix.SmokeEffect.Constants;
import com.TelvaNix.SmokeEffect.R;
import com.TelvaNix.SmokeEffect.fragments.AdjustFrag;
import com.TelvaNix.SmokeEffect.fragments.FilterFragment;
import com.TelvaNix.SmokeEffect.fragments.HomeFragment;
import com.TelvaNix.SmokeEffect.fragments.SmokyTextFragment;
import com.TelvaNix.SmokeEffect.permissionHandling.PermissionsManager;
import com.TelvaNix.SmokeEffect.utils.FileUtil;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

import org.wysaid.nativePort.CGENativeLibrary;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";

    public int scrollRvForFirstTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // StartApp is initialised with the app id from resources before the splash is requested.
        StartAppSDK.init(this, getString(R.string.startAppId), true);
        StartAppAd.showSplash(this, savedInstanceState,
                new SplashConfig()
                        .setTheme(SplashConfig.Theme.USER_DEFINED)
                        .setCustomScreen(R.layout.splash)
        );
        // setContentView must come before ButterKnife.bind, and bind must come before
        // setActionBarEnable and showHideAdd, because both use bound views.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setActionBarEnable();
        // From this point, native filters load their resources through the asset callback defined
        // in BaseActivity.
        CGENativeLibrary.setLoadImageCallback(mLoadImageCallback, null);
        showHideAdd(false);
        // Home is added with no back-stack entry, so it is the root screen.
        replaceFragment(HomeFragment.class.getName(), null, null);

        // Runs on every creation, so temporary files from a previous session do not outlast a
        // restart.
        FileUtil.deleteAllTempFiles(MainActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Each Matisse branch converts every returned URI into a JPG file path through
            // ImageUtility before using it.
            List<Uri> returnValue = Matisse.obtainResult(data);
            ArrayList<String> pathList = new ArrayList<>();
            for (Uri uri : returnValue) {
                String filePath = imageUtility.selectedImage(this, uri, imageUtility.EXT_JPG);
                pathList.add(filePath);
            }
            if (pathList.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList(Constants.SELECTED_IMAGES, pathList);
                // action holds the name saved by openGallery. The SMOKY_TEXT branch opens the
                // editor above HomeFragment, using HomeFragment's class name as the back-stack
                // entry, and then shows an interstitial ad.
                if (action.equals(Constants.GRID_COLLAGE)) {

                } else if (action.equals(Constants.SMOKY_TEXT)) {
                    replaceFragmentWithScaleAnim(SmokyTextFragment.class.getName(), HomeFragment.class.getName(), bundle);
                    showInterstitialAd();
                } else if (action.equals(Constants.FRAME_COLLAGE)) {
                }
            }

        } else if (requestCode == Constants.REQUEST_CODE_SINGLE_IMAGE && resultCode == RESULT_OK) {
            List<Uri> returnValue = Matisse.obtainResult(data);
            ArrayList<String> pathList = new ArrayList<>();
            for (Uri uri : returnValue) {
                String filePath = imageUtility.selectedImage(this, uri, imageUtility.EXT_JPG);
                pathList.add(filePath);
            }
            // Only the first selected path is used, and the image is dropped if no
            // SmokyTextFragment is present.
            if (pathList.size() > 0) {
                SmokyTextFragment fragment = (SmokyTextFragment) getSupportFragmentManager().findFragmentByTag(SmokyTextFragment.class.getName());
                if (fragment != null) {
                    fragment.addNewImage(pathList.get(0));
                }
            }
        } else if (requestCode == Constants.REQUEST_CODE_BG_IMAGE && resultCode == RESULT_OK) {
            List<Uri> returnValue = Matisse.obtainResult(data);
            ArrayList<String> pathList = new ArrayList<>();
            for (Uri uri : returnValue) {
                String filePath = imageUtility.selectedImage(this, uri, imageUtility.EXT_JPG);
                pathList.add(filePath);
            }
            if (pathList.size() > 0) {
                SmokyTextFragment fragment = (SmokyTextFragment) getSupportFragmentManager().findFragmentByTag(SmokyTextFragment.class.getName());
                if (fragment != null) {
                    fragment.addImageToBg(pathList.get(0));
                }
            }

        } else if (requestCode == Constants.REQUEST_CODE_FILTER_IMAGE && resultCode == RESULT_OK) {

            // This result carries a single URI in data rather than a Matisse list.
            Uri uri = data.getData();
            String filePath = imageUtility.selectedImage(this, uri, imageUtility.EXT_JPG);
            SmokyTextFragment fragment = (SmokyTextFragment) getSupportFragmentManager().findFragmentByTag(SmokyTextFragment.class.getName());
            if (fragment != null) {
                fragment.replacePhotoSticker(filePath);
            }
        } else if (requestCode == Constants.REQUEST_CODE_ADJUST_IMAGE && resultCode == RESULT_OK) {
            // The edited file path is expected as a String extra under Constants.PATH; a result
            // without it is ignored.
            if (data.getExtras() != null) {
                if (data.getExtras().containsKey(Constants.PATH)) {
                    String filePath = (String) data.getExtras().get(Constants.PATH);
                    SmokyTextFragment fragment = (SmokyTextFragment) getSupportFragmentManager().findFragmentByTag(SmokyTextFragment.class.getName());
                    if (fragment != null) {
                        fragment.replacePhotoSticker(filePath);
                    }
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // UCrop returns the URI of the cropped image; if the converted path is null, the
            // result is ignored.
            Uri resultUri = UCrop.getOutput(data);
            String filePath = imageUtility.selectedImage(this, resultUri, imageUtility.EXT_JPG);
            if(filePath!=null) {
                SmokyTextFragment fragment = (SmokyTextFragment) getSupportFragmentManager().findFragmentByTag(SmokyTextFragment.class.getName());
                if (fragment != null) {
                    fragment.replaceStickerAfterCrop(filePath);
                }
            }
        }

        // Called last so the fragment manager can also deliver the result to fragments that made
        // requests.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        // Back goes to the first visible fragment among home, filter, adjust and smoky text, in
        // that order; the activity's default handling runs only when none is visible. Any
        // exception is printed and the press is swallowed.
        try {
            HomeFragment fragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
            FilterFragment filterFragment = (FilterFragment) getSupportFragmentManager().findFragmentByTag(FilterFragment.class.getName());
            AdjustFrag adjustFrag = (AdjustFrag) getSupportFragmentManager().findFragmentByTag(AdjustFrag.class.getName());
            SmokyTextFragment smokyTextFragment = (SmokyTextFragment) getSupportFragmentManager().findFragmentByTag(SmokyTextFragment.class.getName());
            if (fragment != null && fragment.isVisible()) {
                fragment.onBackPressed();
            } else if (filterFragment != null && filterFragment.isVisible()) {
                filterFragment.onBackPressed();
            } else if (adjustFrag != null && adjustFrag.isVisible()) {
                adjustFrag.onBackPressed();
            } else if (smokyTextFragment != null && smokyTextFragment.isVisible()) {
                smokyTextFragment.onBackPressed();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the grant results on so that the pending PermissionsResultAction from openGallery
        // runs.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * true makes stop_all_actions VISIBLE so it takes touches; false makes it INVISIBLE, as
     * setActionBarEnable does.
     */
    public void stopAllAction(boolean isBlock) {
        if (isBlock) {
            stop_all_actions.setVisibility(View.VISIBLE);
        } else {
            stop_all_actions.setVisibility(View.INVISIBLE);
        }
    }

    public void copyAndReplaceView(ImageView imageView) {

    }
}
