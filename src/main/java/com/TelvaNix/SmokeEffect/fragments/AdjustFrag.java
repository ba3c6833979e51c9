/*
 * Lets the user tune a chain of image effects on one picture and save the result to a destination
 * path. onCreate reads the source and destination arguments and resets the shared effect array.
 * onViewCreated builds one tab per effect, then loads the bitmap, which sizes the preview after
 * layout and enables the controls 500 ms later. Tab selection picks the effect the seek bar edits,
 * and releasing the bar triggers applyEffects, which joins every non-empty effect config into one
 * filter string for the GL view. Done asks the GL view for the rendered bitmap, saves it, returns
 * the path as the activity result and finishes the activity.
 */
package com.TelvaNix.SmokeEffect.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelvaNix.SmokeEffect.Constants;
import com.TelvaNix.SmokeEffect.R;
import com.TelvaNix.SmokeEffect.activities.MainActivity;
import com.TelvaNix.SmokeEffect.activities.SubActivity;
import com.TelvaNix.SmokeEffect.customViews.widgets.StartPointSeekBar;
import com.TelvaNix.SmokeEffect.gpuImagePlusHelper.Effect;
import com.TelvaNix.SmokeEffect.gpuImagePlusHelper.EffectsHelper;
import com.TelvaNix.SmokeEffect.utils.AppUtilityMethods;
import com.TelvaNix.SmokeEffect.utils.ImageUtility;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * A fragment that lets the user adjust image effects and saves the result to the destination path.
 */
public class AdjustFrag extends Fragment {
    @BindView(R.id.flMain)
    View flMain;
    @BindView(R.id.ivMain)
    ImageGLSurfaceView ivMain;
    @BindView(R.id.bottomToolbar)
    View bottomToolbar;
    @BindView(R.id.sbValue)
    StartPointSeekBar sbValue;
    @BindView(R.id.tlBottomLayout)
    TabLayout tabLayout;
    @BindView(R.id.ivReset)
    ImageView ivReset;
    @BindView(R.id.seekBarsCont)
    View seekBarsCont;
    @BindView(R.id.loading_indicator_view)
    RelativeLayout progressBar;
    @BindView(R.id.ivCompare)
    ImageView ivCompare;

    /**
     * Color resource ids (not resolved colors) used to tint the compare/reset icons and tabs for
     * the selected, normal and disabled states.
     */
    private final int selectedColor = R.color.colorAccent;
    private final int normalColor = R.color.toolbar_icon_normal;
    private final int disabledColor = R.color.grey_dark;

    private Bitmap originalBitmap;
    private Effect[] effects;
    private Effect selectedEffect;
    private AppUtilityMethods appUtilityMethods;
    private ImageUtility imageUtility;
    private StringBuilder stringBuilder;

    private Handler handler;
    private Point pointView;
    /**
     * Set only by the GL surface callback; setEnableViews pushes the bitmap to the surface only
     * once this is true.
     */
    private boolean surfaceCreated;
    private String source,destination;

    public AdjustFrag() {
    }

    /**
     * The two keys written here are the ones onCreate reads back, so the fragment should be
     * created with this bundle as its arguments.
     */
    public static Bundle getBundle(String source, String destination) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putString("destination", destination);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was given no arguments, getArguments() returns null and this line
        // throws.
        source = getArguments().getString("source");
        destination = getArguments().getString("destination");
        imageUtility = ImageUtility.getInstance();
        appUtilityMethods = AppUtilityMethods.getInstance();
        handler = new Handler();
        // This keeps a reference to the array, not a copy, so initDefaultEffectValues and every
        // value change write into EffectsHelper.effectConfigs itself.
        effects = EffectsHelper.effectConfigs;
        initDefaultEffectValues();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adjust, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof SubActivity) {
            ((SubActivity) getActivity()).showActionBar();
            ((SubActivity) getActivity()).setActionBarTitle(getResources().getString(R.string.adjust));
            ((SubActivity) getActivity()).changeDoneIcon(R.drawable.ic_done);
        }
        // Reset for each new view, because the surface callback below fires again for the new GL
        // view.
        surfaceCreated = false;
        ivMain.setSurfaceCreatedCallback(new ImageGLSurfaceView.OnSurfaceCreatedCallback() {
            @Override
            public void surfaceCreated() {
                surfaceCreated = true;
                ivMain.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);
                // Starts with no filter; the real filter string is set later by applyEffects.
                ivMain.setFilterWithConfig("none");
            }
        });

        sbValue.setOnSeekBarChangeListener(seekBarChangeListener);
        sbValue.setThumbColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setViewsOnTabSelected(tab.getTag());
                setTabLayoutIconTint(true, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabLayoutIconTint(false, tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Order matters: tabs must exist before selecting effects[1], the effect of the first tab,
        // and the image load at the end enables the controls.
        initTabs();
        setViewsOnTabSelected(effects[1]);
        setImage(source);
    }

    /**
     * Fits the image aspect ratio inside the view. Example: image 2000x1000 (ratio 2) in a
     * 1080x1920 view gives height 540, which fits, so 1080x540; image 1000x2000 (ratio 0.5) in
     * 1080x1600 gives height 2160 > 1600, so height 1600 and width 800.
     */
    public Point getWidthHeight(Point pointImage, Point pointView) {
        float ratio = (float) pointImage.x / (float) pointImage.y;
        float height = pointView.x / ratio;
        float width;
        if (height > pointView.y) {
            height = pointView.y;
            width = height * ratio;
        } else
            width = pointView.x;

        return new Point((int) width, (int) height);
    }

    private void setWidthHeight(final View view) {
        if (view == null)
            return;
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            // The view has no size until laid out, so sizing waits for the first global layout;
            // the listener removes itself so it runs once.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // removeOnGlobalLayoutListener exists only from API 16; older versions use the
                    // deprecated name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    pointView = new Point(view.getWidth(), view.getHeight());
                    updateLayout(view);
                }
            });
        }
    }

    private void updateLayout(View view) {
        // Needs originalBitmap and pointView to be set; setImage calls this only after loading the
        // bitmap.
        Point validWidthHeight = getWidthHeight(new Point(originalBitmap.getWidth(), originalBitmap.getHeight()), pointView);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = validWidthHeight.x;
        params.height = validWidthHeight.y;
        view.setLayoutParams(params);
    }

    private void initTabs() {
        tabLayout.removeAllTabs();
        // Starts at 1: slot 0 is the filter slot filled in initDefaultEffectValues and gets no tab
        // of its own.
        for (int i = 1; i < effects.length; i++) {
            Effect effect = effects[i];
            addTab(effect.name, effect.preRes, effect);
        }
        setTabFlag();

        if (originalBitmap == null)
            setEnableViews(false);
        else
            setEnableViews(true);
    }

    private void setEnableViews(boolean enable) {
        // Without a ready surface or bitmap only the tints and enabled states change; nothing is
        // drawn.
        if (enable && surfaceCreated && originalBitmap != null) {
            ivMain.setImageBitmap(originalBitmap);
            applyEffects();
        }
        int tintColor = enable ? ContextCompat.getColor(getActivity(), normalColor) :
                ContextCompat.getColor(getActivity(), disabledColor);
        ivCompare.setColorFilter(tintColor);
        ivReset.setColorFilter(tintColor);
        TabLayout.Tab tab;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tab = tabLayout.getTabAt(i);
            if (enable) {
                if (i == 0) {
                    // Selecting the first tab fires the tab listener, which sets selectedEffect
                    // and the seek bar for it.
                    tab.select();
                    setTabLayoutIconTint(true, tab);
                } else
                    setTabLayoutIconTint(false, tab);
            } else {
                setTabLayoutIconTint(tab, tintColor);
            }
        }
        // The cast assumes the TabLayout's first child is a LinearLayout holding one view per tab;
        // each is enabled or disabled with the controls.
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        View tabItem;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabItem = tabStrip.getChildAt(i);
            tabItem.setEnabled(enable);
        }
    }

    private void addTab(String tabName, int iconRes, Object obj) {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(R.layout.view_tab_item);
        View tabView = tab.getCustomView();
        ImageView ivTab = ButterKnife.findById(tabView, R.id.ivTab);
        TextView tvTab = ButterKnife.findById(tabView, R.id.tvTab);
        ImageView ivTabFlag = ButterKnife.findById(tabView, R.id.ivFlag);
        int normalColor = ContextCompat.getColor(getActivity(), R.color.toolbar_icon_normal);
        ivTabFlag.setColorFilter(normalColor);
        tvTab.setText(tabName);
        ivTab.setImageResource(iconRes);
        // The tag carries the Effect that the tab listener and setTabFlag read back.
        tab.setTag(obj);
        tabLayout.addTab(tab);
    }

    /**
     * Shows a tab's flag when its effect is in use: for a filter when it has a non-empty config,
     * otherwise when its value differs from its default.
     */
    private void setTabFlag() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            ImageView ivTabFlag = ButterKnife.findById(tab.getCustomView(), R.id.ivFlag);
            if (tab.getTag() instanceof Effect) {
                Effect effect = (Effect) tab.getTag();

                if (effect.isFilter) {
                    if (!TextUtils.isEmpty(effect.getConfig()))
                        ivTabFlag.setVisibility(View.VISIBLE);
                    else
                        ivTabFlag.setVisibility(View.INVISIBLE);
                } else if (effect.value != effect.defaultValue)
                    ivTabFlag.setVisibility(View.VISIBLE);
                else
                    ivTabFlag.setVisibility(View.INVISIBLE);

            } else
                ivTabFlag.setVisibility(View.INVISIBLE);
        }
    }

    private void setTabLayoutIconTint(boolean isSelected, TabLayout.Tab tab) {
        int color = isSelected ? ContextCompat.getColor(getActivity(), R.color.colorAccent) :
                ContextCompat.getColor(getActivity(), R.color.toolbar_icon_normal);
        setTabLayoutIconTint(tab, color);
    }

    /**
     * Tints the icon, label and flag of one tab with a resolved color; the boolean overload above
     * picks accent or normal.
     */
    private void setTabLayoutIconTint(TabLayout.Tab tab, int color) {
        ImageView ivTab = ButterKnife.findById(tab.getCustomView(), R.id.ivTab);
        TextView tvTab = ButterKnife.findById(tab.getCustomView(), R.id.tvTab);
        ImageView ivTabFlag = ButterKnife.findById(tab.getCustomView(), R.id.ivFlag);
        ivTab.setColorFilter(color);
        tvTab.setTextColor(color);
        ivTabFlag.setColorFilter(color);
    }

    /**
     * Reuses one builder and joins each non-empty config with a space, then drops the trailing
     * space: configs "A", "" and "B" give "A B " and then "A B".
     */
    private void applyEffects() {
        if (stringBuilder == null)
            stringBuilder = new StringBuilder();
        else stringBuilder.delete(0, stringBuilder.length());

        for (Effect effect : effects) {
            final String config = effect.getConfig();
            if (!TextUtils.isEmpty(config)) {
                stringBuilder.append(config);
                stringBuilder.append(" ");
            }
        }
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        ivMain.setFilterWithConfig(String.valueOf(stringBuilder));

        Effect filter_effect = effects[0];

        // Filter intensity is set only when the filter slot holds a config and its value moved off
        // the default; applyFilterIndex on the selected effect chooses index 0 or the whole
        // filter.
        if (filter_effect.isFilter && !TextUtils.isEmpty(filter_effect.getConfig())) {
            if (filter_effect.value != filter_effect.defaultValue) {
                if (selectedEffect.applyFilterIndex)
                    ivMain.setFilterIntensityForIndex(filter_effect.value, 0);
                else
                    ivMain.setFilterIntensity(filter_effect.value);
            }
        }
        // Flags are refreshed after every apply so the tabs mark each changed effect.
        setTabFlag();
    }

    private void setViewsOnTabSelected(Object obj) {
        // Tags that are not an Effect are ignored and leave selectedEffect as it was.
        if (obj instanceof Effect) {
            selectedEffect = (Effect) obj;
            updateSeekbar();
            showHideSeekBar(true);
        }
    }

    private void updateSeekbar() {
        // The range and default are set before the progress so the value is placed within the new
        // range.
        sbValue.setAbsoluteMinMaxValue(selectedEffect.min, selectedEffect.max, selectedEffect.defaultValue);
        setSbValueProgress();
    }

    private void setSbValueProgress() {

        sbValue.setProgress(selectedEffect.value);

    }

    private void showHideSeekBar(boolean show) {
        if (show) {
            // The bar is hidden when the effect has no config or applyFilterIndex is false; it is
            // shown only once a bitmap exists, otherwise its visibility stays as it was.
            if (TextUtils.isEmpty(selectedEffect.getConfig())
                    || !selectedEffect.applyFilterIndex)
                seekBarsCont.setVisibility(View.GONE);
            else if (originalBitmap != null)
                seekBarsCont.setVisibility(View.VISIBLE);
        } else {
            seekBarsCont.setVisibility(View.GONE);
        }
    }

    public void setImage(String source) {
        // The previous bitmap is recycled before loading a new one, so nothing else should still
        // hold it.
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            originalBitmap.recycle();
        }
        originalBitmap = imageUtility.getExactSizeBitmap(source, Constants.IMAGE_SIZE, Constants.IMAGE_SIZE);
        // On the first load the size comes from the layout listener; later loads reuse the
        // measured view size.
        if (pointView == null) {
            setWidthHeight(flMain);
        } else {
            updateLayout(flMain);
        }

        // setEnableViews draws only if surfaceCreated is already true, so when the surface
        // callback comes after these 500 ms only the tints change.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setEnableViews(true);
            }
        }, 500);
    }

    public void onDoneClick() {
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).stopAllAction(true);
        else if (getActivity() instanceof SubActivity)
            ((SubActivity) getActivity()).stopAllAction(true);

        // The visible progress bar marks a save in progress, so a second tap does not request
        // another result bitmap.
        if (originalBitmap != null && progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
            ivMain.getResultBitmap(resultBitmapCallback);
        }
    }

    private StartPointSeekBar.OnSeekBarChangeListener seekBarChangeListener
            = new StartPointSeekBar.OnSeekBarChangeListener() {
        @Override
        public void onOnSeekBarValueChange(StartPointSeekBar bar, float value) {

        }

        @Override
        public void onStopTrackingTouch(StartPointSeekBar bar, float value) {
            if (bar == sbValue) {
                // Values are applied only when the thumb is released and only if they changed;
                // moving the thumb does nothing.
                if (selectedEffect.value != value) {
                    selectedEffect.value = value;
                    applyEffects();
                }
            }
        }
    };

    // handle callback of getResultBitmap
    private ImageGLSurfaceView.QueryResultBitmapCallback resultBitmapCallback = new ImageGLSurfaceView.QueryResultBitmapCallback() {
        @Override
        public void get(Bitmap bmp) {
            // Once the fragment is detached the result is dropped.
            if (getActivity() == null) return;
            // A mutable copy is saved so the rendered bitmap can be recycled right after.
            String savedPath = imageUtility.saveBitmapToPath(bmp.copy(bmp.getConfig(), true),destination);
            bmp.recycle();
            // The view and activity calls run on the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);

                    // When saving fails no result is set, but the activity still finishes.
                    if (savedPath != null) {
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        intent.putExtra(Constants.PATH, savedPath);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                    }

                    getActivity().supportFinishAfterTransition();
                }
            });
        }
    };

    private void initDefaultEffectValues() {
        // The filter slot is replaced with the first filter entry, then each effect's config is
        // cleared and its value reset.
        effects[0] = EffectsHelper.filter_effects[0];
        for (Effect effect : effects) {
            effect.setConfig("");
            effect.reset();
        }
    }


    public void onBackPressed() {
        getActivity().supportFinishAfterTransition();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The views are gone, so the pending enable from setImage must not run.
        handler.removeCallbacksAndMessages(null);
        // Restores the done icon the hosting activity shows after this fragment is gone.
        if (getActivity() != null && getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).changeDoneIcon(R.drawable.ic_next);
        if (getActivity() != null && getActivity() instanceof SubActivity)
            ((SubActivity) getActivity()).changeDoneIcon(R.drawable.ic_next);
    }
}
