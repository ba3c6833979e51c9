/*
 * Shows the home screen: a background picture fitted to its view, a banner ad shown only when the
 * device is online, and buttons that open the text screen and the privacy policy page. While the
 * view exists, it asks the activity to hide its own ad, and shows that ad again when the view is
 * destroyed. The background is decoded once after the first layout, cropped to the measured size
 * and loaded through Glide.
 */
package com.TelvaNix.SmokeEffect.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelvaNix.SmokeEffect.Constants;
import com.TelvaNix.SmokeEffect.R;
import com.TelvaNix.SmokeEffect.activities.BaseActivity;
import com.TelvaNix.SmokeEffect.activities.MainActivity;
import com.TelvaNix.SmokeEffect.utils.AppUtilityMethods;
import com.TelvaNix.SmokeEffect.utils.ImageUtility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.startapp.android.publish.ads.banner.Banner;

public class HomeFragment extends Fragment implements View.OnClickListener {

    private static final String KEY_DEMO = "demo";

    @BindView(R.id.iv_slide)
    ImageView iv_slide;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.startAppBanner)
    Banner adView;

    View fab;
    int imageSwiped;
    boolean isPlaying;
    RequestOptions requestOptions;

    int count;
    RelativeLayout root_layout;

    Toast toast = null;
    private boolean exit;
    /**
     * Clears the exit flag when run.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            exit = false;
        }
    };
    private Toast exitToast;
    private Handler handler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        // Glide requests load at Constants.IMAGE_SIZE square and show white until the image is
        // ready.
        requestOptions = new RequestOptions()
                .override(Constants.IMAGE_SIZE, Constants.IMAGE_SIZE)
                .placeholder(R.color.white);
    }

    /**
     * Hides the host's ad while this view exists; onDestroyView shows it again. The host must be a
     * BaseActivity, or the cast throws.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).showHideAdd(false);
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, v);
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).hideActionBar();

        fab = v.findViewById(R.id.fab);
        root_layout = v.findViewById(R.id.root_layout);
        // Both the root layout and the fab send clicks to onClick, which acts only on the fab's
        // id.
        root_layout.setOnClickListener(this);
        fab.setOnClickListener(this);

        return v;
    }

    @Override
    public void onDestroyView() {
        ((BaseActivity) getActivity()).showHideAdd(true);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The banner is shown only when AppUtilityMethods reports a network connection.
        if (!AppUtilityMethods.getInstance().isNetworkOnline(getActivity())) {
            adView.setVisibility(View.GONE);
        } else {
            adView.setVisibility(View.VISIBLE);
        }
        // The listener removes itself on the first layout, so the background is decoded once; the
        // older removal method is used below Jelly Bean.
        iv_bg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    iv_bg.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                } else {
                    iv_bg.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                }
                int width = iv_bg.getMeasuredWidth();
                int height = iv_bg.getMeasuredHeight();
                // The resource is decoded at full size, then passed to scaleCenterCrop with the
                // measured width and height before Glide loads it.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.home_page);
                bitmap = ImageUtility.getInstance().scaleCenterCrop(bitmap, width, height);
                Glide.with(getActivity())
                        .load(bitmap)
                        .apply(requestOptions)
                        .into(iv_bg);

                iv_bg.requestLayout();
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The fab swaps this fragment for SmokyTextFragment with a scale animation; the host
            // must be a MainActivity, or the cast throws.
            case R.id.fab:
                ((MainActivity) getActivity()).replaceFragmentWithScaleAnim(SmokyTextFragment.class.getName(), HomeFragment
                        .class.getName(), null);
                break;

        }
    }

    /**
     * Opens the privacy policy URL from string resources in a WebviewFrag hosted by a
     * sub-activity.
     */
    @OnClick(R.id.privacy_policy)
    void onClickV(View view) {
        switch (view.getId()) {
            case R.id.privacy_policy:
                ((BaseActivity) getActivity()).launchSubActivity(WebviewFrag.class.getName(), WebviewFrag.getBundle(getString(R.string.privacyPolicyUrl)));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onBackPressed() {
        // Any exception from finishing, such as a null activity after detaching, is ignored.
        try {
            getActivity().supportFinishAfterTransition();

        } catch (Exception e) {

        }
    }
}
