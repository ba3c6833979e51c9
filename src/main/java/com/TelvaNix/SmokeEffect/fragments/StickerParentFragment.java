/*
 * Hosts two sticker canvases and the tools that edit them. stickerView holds image stickers and
 * the stickers made by addTextSticker, while text_sticker_view holds the text stickers driven by
 * createTextSticker. The font, color, texture and shadow strips change the current text sticker
 * directly. The public setters instead store a value in a field and then call createTextSticker
 * with an empty string and an EDIT_TEXT_STICKER mode, which picks the field to apply. The setup
 * methods use the @BindView fields, so they must run after those views are bound. Two AsyncTasks
 * save the final bitmap or prepare a sticker for cropping, showing loading_indicator_view while
 * they run.
 */
package com.TelvaNix.SmokeEffect.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.TelvaNix.SmokeEffect.Constants;
import com.TelvaNix.SmokeEffect.R;
import com.TelvaNix.SmokeEffect.activities.BaseActivity;
import com.TelvaNix.SmokeEffect.activities.MainActivity;
import com.TelvaNix.SmokeEffect.activities.ShareActivity;
import com.TelvaNix.SmokeEffect.adapters.ColorsListAdapter;
import com.TelvaNix.SmokeEffect.adapters.FontListAdapter;
import com.TelvaNix.SmokeEffect.adapters.StickerPagerAdapter;
import com.TelvaNix.SmokeEffect.adapters.TexturesListAdapter;
import com.TelvaNix.SmokeEffect.customViews.widgets.StartPointSeekBar;
import com.TelvaNix.SmokeEffect.interfaces.ICallBack;
import com.TelvaNix.SmokeEffect.models.FontsHelper;
import com.TelvaNix.SmokeEffect.models.MyStickersItem;
import com.TelvaNix.SmokeEffect.utils.AppUtilityMethods;
import com.TelvaNix.SmokeEffect.utils.FileUtil;
import com.TelvaNix.SmokeEffect.utils.ImageUtility;
import com.example.smarttablayout.Demo;
import com.example.smarttablayout.SmartTabLayout;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerIconEvent;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Arrays;

/**
 * Base fragment holding the shared sticker and text-editing logic; the view bindings and the calls
 * to the setup methods come from whoever inflates its layout.
 */
public class StickerParentFragment extends Fragment {

    @BindView(R.id.sticker_view)
    StickerView stickerView;
    @BindView(R.id.cont_stickers)
    ViewGroup cont_stickers;

    @BindView(R.id.text_sticker_view)
    StickerView text_sticker_view;
    @BindView(R.id.sb_text_opacity)
    StartPointSeekBar sb_text_opacity;
    @BindView(R.id.rvFonts)
    RecyclerView rvFonts;
    @BindView(R.id.rvColors)
    RecyclerView rvColors;
    @BindView(R.id.rvShadowColors)
    RecyclerView rvShadowColors;
    @BindView(R.id.rvTextures)
    RecyclerView rvTextures;
    @BindView(R.id.cont_text)
    LinearLayout cont_text;
    @BindView(R.id.textSelected)
    EditText textSelected;
    @BindView(R.id.loading_indicator_view)
    RelativeLayout loading_indicator_view;
    @BindView(R.id.btn_shadow_color)
    ImageView btn_shadow_color;

    private ImageView selectedTab;

    protected ImageUtility imageUtility;
    protected boolean isStickerLayout;
    /**
     * Read by the no-argument addTextSticker to choose between adding a sticker and rewriting the
     * current one; it starts false, so unless something sets it, that method edits the current
     * sticker.
     */
    private boolean isNewText;
    protected AppUtilityMethods appUtilityMethods;
    /**
     * Modes for createTextSticker: NEW_STICKER adds a sticker, and each other constant names the
     * single field that the method applies to the current text sticker.
     */
    public enum EDIT_TEXT_STICKER {
        SHADOW, FONT, SIZE, ALIGNMENT, TEXT_COLOR, OPACITY, EDIT_TEXT, NEW_STICKER
    }

    /**
     * Pending values read by createTextSticker; each setter below writes one of them just before
     * asking for its mode.
     */
    Typeface typeface;
    /**
     * Applied to every new text sticker and again in SIZE mode, so a size set before creating a
     * sticker carries over to it.
     */
    int maxTextSize = 40;
    Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    int text_color = Color.BLACK;
    /**
     * Stored as a float from the seek bar and truncated to int in OPACITY mode, so 127.9 is
     * applied as 127.
     */
    float alpha = 255f;
    /**
     * Zero as an ARGB int is fully transparent, so SHADOW mode with the default value shows no
     * shadow.
     */
    int shadow_color = 0;
    /**
     * Set to EDIT_TEXT by HelloIconEvent; createTextSticker has a parameter with the same name
     * that shadows this field, so that method works from its argument, not from this field.
     */
    EDIT_TEXT_STICKER edit_text_sticker = EDIT_TEXT_STICKER.NEW_STICKER;

    /**
     * Takes the utility singletons here so they exist before any view or async callback uses them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUtility = ImageUtility.getInstance();
        appUtilityMethods = AppUtilityMethods.getInstance();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Builds four single-row horizontal strips and the opacity bar. Each strip callback acts only
     * when text_sticker_view's current sticker is a TextSticker, then calls replace so the view
     * redraws it. These callbacks change the sticker but do not update typeface, text_color or
     * shadow_color, so a later mode call can apply older field values.
     */
    public void setUpTextTools() {

        rvFonts.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        FontListAdapter fontListAdapter = new FontListAdapter(getActivity(), new ICallBack() {
            @Override
            public void onComplete(Object object) {
                Sticker sticker = text_sticker_view.getCurrentSticker();
                if (sticker != null && sticker instanceof TextSticker) {
                    // The font adapter passes an asset path as a String; any other object type
                    // would throw ClassCastException here.
                    Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), (String) object);
                    ((TextSticker) sticker).setTypeface(typeface);
                    text_sticker_view.replace(sticker);
                }
            }
        });
        rvFonts.setAdapter(fontListAdapter);

        rvColors.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        // Text color and shadow color read the same backgroundColors array, so both strips offer
        // the same choices.
        ColorsListAdapter colorsListAdapter = new ColorsListAdapter(getActivity(), getActivity().getResources().getIntArray(R.array.backgroundColors), new ICallBack() {
            @Override
            public void onComplete(Object object) {
                Sticker sticker = text_sticker_view.getCurrentSticker();
                if (sticker != null && sticker instanceof TextSticker) {
                    int color = (int) object;
                    ((TextSticker) sticker).setTextColor(color);
                    text_sticker_view.replace(sticker);
                }
            }
        });
        rvColors.setAdapter(colorsListAdapter);

        rvTextures.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        TexturesListAdapter tlistAdapter = new TexturesListAdapter(getActivity(), new ICallBack() {
            @Override
            public void onComplete(Object object) {
                Sticker sticker = text_sticker_view.getCurrentSticker();
                if (sticker != null && sticker instanceof TextSticker) {
                    // The texture adapter passes a drawable resource id, which setTextPattern
                    // resolves through this fragment's resources.
                    int drawable = (int) object;
                    ((TextSticker) sticker).setTextPattern(getResources(), drawable);
                    text_sticker_view.replace(sticker);
                }
            }
        });
        rvTextures.setAdapter(tlistAdapter);


        rvShadowColors.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        ColorsListAdapter scolorsListAdapter = new ColorsListAdapter(getActivity(), getActivity().getResources().getIntArray(R.array.backgroundColors), new ICallBack() {
            @Override
            public void onComplete(Object object) {
                Sticker sticker = text_sticker_view.getCurrentSticker();
                if (sticker != null && sticker instanceof TextSticker) {
                    int color = (int) object;
                    ((TextSticker) sticker).setTextShadow(color);
                    text_sticker_view.replace(sticker);
                }
            }
        });
        rvShadowColors.setAdapter(scolorsListAdapter);

        sb_text_opacity.setThumbColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        // The bar spans the opacity constants and starts from 0; its progress is then set to the
        // maximum so a new sticker begins fully opaque.
        sb_text_opacity.setAbsoluteMinMaxValue(Constants.SB_OPACITY_ABSOLUTE_MIN, Constants.SB_OPACITY_ABSOLUTE_MAX, 0);
        sb_text_opacity.setProgress(Constants.SB_OPACITY_ABSOLUTE_MAX);
        sb_text_opacity.setOnSeekBarChangeListener(new StartPointSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onOnSeekBarValueChange(StartPointSeekBar bar, float value) {
                // Every move of the bar goes through setOpacityToTextSticker, so opacity reaches
                // the sticker through the OPACITY mode of createTextSticker.
                setOpacityToTextSticker(value);
            }

            @Override
            public void onStopTrackingTouch(StartPointSeekBar bar, float value) {

            }
        });
    }

    /**
     * Inflates the tab strip layout named by the Demo constant into the tab container. It then
     * builds the sticker pages and links them to the SmartTabLayout. demo.setup runs before
     * setViewPager so the tab layout is configured before the pager fills it with tabs.
     */
    public void setUpStickerTabs(View view) {
        Demo demo = getDemo();
        ViewGroup tab = view.findViewById(R.id.tab);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View tabView = inflater.inflate(demo.layoutResId, tab, false);
        tab.addView(tabView);
        ViewPager stickerPager = view.findViewById(R.id.viewpager);
        SmartTabLayout viewPagerTab = view.findViewById(R.id.viewpagertab);
        demo.setup(viewPagerTab);
        // Uses the child fragment manager because the pages are fragments nested inside this one.
        StickerPagerAdapter mPagerAdapter = new StickerPagerAdapter(getChildFragmentManager(), getActivity(), MyStickersItem.stickerDataWithCategory);
        stickerPager.setAdapter(mPagerAdapter);
        viewPagerTab.setViewPager(stickerPager);
    }

    /**
     * Gives image stickers three corner handles: delete at left-top, zoom at right-bottom and flip
     * at right-top. setConstrained(true) is passed to keep stickers within the view, and the view
     * is left unlocked so stickers can be moved.
     */
    public void setStickerIconsOfBorder() {
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_sticker_cross), BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_sticker_zoom), BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_sticker_flip), BitmapStickerIcon.RIGHT_TOP);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        stickerView.setConstrained(true);
        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        stickerView.setLocked(false);

    }

    /**
     * Same handle layout as setStickerIconsOfBorder, but with the text-sticker drawables and
     * applied to text_sticker_view.
     */
    public void setTextStickerIconsOfBorder() {
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getActivity(), R.drawable.text_sticker_cross), BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getActivity(), R.drawable.text_sticker_zoom), BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getActivity(), R.drawable.text_sticker_flip), BitmapStickerIcon.RIGHT_TOP);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        text_sticker_view.setConstrained(true);
        text_sticker_view.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        text_sticker_view.setLocked(false);

    }

    /**
     * Enum valueOf throws IllegalArgumentException if Demo has no constant with this exact name.
     */
    private Demo getDemo() {
        return Demo.valueOf("STICKER_TABS");
    }

    /**
     * Focus is requested before showing the keyboard so it opens on textSelected. The action bar
     * is hidden only when the host is MainActivity, so other hosts keep theirs.
     */
    public void visibleEditTextArea() {

        textSelected.requestFocus();
        appUtilityMethods.showKeyboard(getActivity(), textSelected);
        if(getActivity() instanceof MainActivity)
            ((MainActivity)getActivity()).hideActionBar();
        cont_text.setVisibility(View.VISIBLE);
    }

    /**
     * Closes both panels and adds the drawable to stickerView. The tag is what cropSticker later
     * reads: Constants.TAG_STICKER means the drawable's bitmap is cropped, and any other value is
     * taken as a file path.
     */
    public void addDrawableSticker(Drawable drawable, String tag) {
        if(getActivity() instanceof MainActivity)
            ((MainActivity)getActivity()).showActionBar();
        cont_stickers.setVisibility(View.GONE);
        cont_text.setVisibility(View.GONE);
        DrawableSticker drawableSticker = new DrawableSticker(drawable);
        drawableSticker.setTag(tag);
        stickerView.addSticker(drawableSticker);
    }

    /**
     * Ignores empty text. Otherwise it adds a white sticker with a black shadow in the first font
     * from FontsHelper to stickerView, not to text_sticker_view. An empty font list would make
     * get(0) throw.
     */
    private void addTextSticker(String text) {
        if (!TextUtils.isEmpty(text)) {
            TextSticker textSticker = new TextSticker(getActivity());
            textSticker.setText(text);
            textSticker.setTextColor(Color.WHITE);
            textSticker.setTextShadow(Color.BLACK);
            textSticker.resizeText();
            textSticker.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), FontsHelper.fonts.get(0)));
            textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            stickerView.addSticker(textSticker);
        }
    }

    /**
     * Hides the keyboard and trims the input. Empty input goes back as if the user pressed back.
     * Non-empty input replaces the text of stickerView's current TextSticker when isNewText is
     * false, or adds a new sticker when it is true.
     */
    protected void addTextSticker() {
        appUtilityMethods.hideKeyboard(getActivity(), textSelected);
        String text = textSelected.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            getActivity().onBackPressed();
        } else {


        if (!isNewText) {
                Sticker sticker = stickerView.getCurrentSticker();
                if (sticker != null && sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    textSticker.setText(text);
                    textSticker.resizeText();
                    stickerView.replace(textSticker);
                    stickerView.invalidate();
                }
        } else {
                addTextSticker(text);
            }
        }
    }

    /**
     * Central dispatcher for text_sticker_view. NEW_STICKER with non-empty text creates a sticker
     * from the defaults and the current maxTextSize. Every other case applies one stored field to
     * the current TextSticker, resizes it and redraws it. For example, setSizeToSticker(30) stores
     * 30 and arrives here in SIZE mode, so setMaxTextSize(30) is applied. NEW_STICKER with empty
     * text falls into the else branch, where the switch has no matching case, so the sticker is
     * only resized.
     */
    public void createTextSticker(@NonNull String text, EDIT_TEXT_STICKER edit_text_sticker) {
        appUtilityMethods.hideKeyboard(getActivity(), textSelected);
        if(edit_text_sticker == EDIT_TEXT_STICKER.NEW_STICKER && !text.equals("")) {

            TextSticker textSticker = new TextSticker(getActivity());
            textSticker.setText(text);
            textSticker.setTextColor(Color.WHITE);
            textSticker.setTextShadow(Color.TRANSPARENT);
            // Resets the typeface field to the first font, so a later FONT call without a new
            // typeface applies this one.
            typeface = Typeface.createFromAsset(getActivity().getAssets(), FontsHelper.fonts.get(0));
            textSticker.setTypeface(typeface);
            textSticker.setMaxTextSize(maxTextSize);
            textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            textSticker.resizeText();
            text_sticker_view.addSticker(textSticker);
            // Puts the opacity bar back at full for the new sticker, matching its default alpha.
            sb_text_opacity.setProgress(Constants.SB_OPACITY_ABSOLUTE_MAX);
        } else {
            Sticker sticker = text_sticker_view.getCurrentSticker();
            if (sticker != null && sticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) sticker;
                switch (edit_text_sticker) {
                    case EDIT_TEXT:
                        // An edit that leaves the text empty removes the sticker instead of
                        // keeping a blank one.
                        if (text.equals("")) {
                            text_sticker_view.remove(textSticker);
                        } else {
                            textSticker.setText(text);
                        }
                        break;
                    case FONT:
                        textSticker.setTypeface(typeface);
                        break;
                    case SIZE:
                        textSticker.setMaxTextSize(maxTextSize);
                        break;
                    case ALIGNMENT:
                        textSticker.setTextAlign(alignment);
                        break;
                    case TEXT_COLOR:
                        textSticker.setTextColor(text_color);
                        break;
                    case OPACITY:
                        textSticker.setAlpha((int) alpha);
                        break;
                    case SHADOW:
                        textSticker.setTextShadow(shadow_color);
                        break;

                }
                textSticker.resizeText();
                text_sticker_view.replace(textSticker);
                text_sticker_view.invalidate();
            }
        }
        // Clears the input on every path, so the next edit starts empty.
        textSelected.setText("");
    }


    /**
     * Stores the typeface first because FONT mode reads the field, not an argument. The empty
     * string is ignored in every mode except EDIT_TEXT and NEW_STICKER.
     */
    public void setFontToSticker(Typeface typeface) {
        this.typeface = typeface;
        createTextSticker("", EDIT_TEXT_STICKER.FONT);
    }

    /**
     * Trims first, so text of only spaces becomes "" and, under NEW_STICKER, adds nothing.
     */
    public void addNewTextSticker(String text) {
        createTextSticker(text.trim(), EDIT_TEXT_STICKER.NEW_STICKER);
    }
    /**
     * Trims first, so text of only spaces removes the current sticker through the EDIT_TEXT
     * branch.
     */
    public void setTextToOldSticker(String text) {
        createTextSticker(text.trim(), EDIT_TEXT_STICKER.EDIT_TEXT);
    }
    /**
     * These setters follow the same pattern: store the value in its field, then run the mode that
     * reads that field.
     */
    public void setSizeToSticker(int size) {
        this.maxTextSize = size;
        createTextSticker("", EDIT_TEXT_STICKER.SIZE);
    }
    public void setAlignmentToSticker(Layout.Alignment alignment) {
        this.alignment = alignment;
        createTextSticker("", EDIT_TEXT_STICKER.ALIGNMENT);
    }
    public void setTextColorToSticker(int text_color) {
        this.text_color = text_color;
        createTextSticker("", EDIT_TEXT_STICKER.TEXT_COLOR);
    }
    public void setShadowColorToSticker(int shadow_color) {
        this.shadow_color = shadow_color;
        createTextSticker("", EDIT_TEXT_STICKER.SHADOW);
    }
    public void setOpacityToTextSticker(float alpha) {
        this.alpha = alpha;
        createTextSticker("", EDIT_TEXT_STICKER.OPACITY);
    }

    /**
     * Layout.Alignment.ALIGN_NORMAL follows the text direction, so it is left for left-to-right
     * text and right for right-to-left text; ALIGN_OPPOSITE below is the reverse.
     */
    public void alignNormal(){
        alignment = Layout.Alignment.ALIGN_NORMAL;
        createTextSticker("", EDIT_TEXT_STICKER.ALIGNMENT);
    }

    public void alignOpposite(){
        alignment = Layout.Alignment.ALIGN_OPPOSITE;
        createTextSticker("", EDIT_TEXT_STICKER.ALIGNMENT);
    }

    public void alignCentre(){
        alignment = Layout.Alignment.ALIGN_CENTER;
        createTextSticker("", EDIT_TEXT_STICKER.ALIGNMENT);
    }

    /**
     * Acts only on stickerView's current DrawableSticker; text stickers there and an empty
     * selection are left unchanged. The float is truncated to int.
     */
    public void setOpacityToDrawSticker(float alpha) {
        Sticker drawSticker = stickerView.getCurrentSticker();
        if (drawSticker != null && drawSticker instanceof DrawableSticker) {
            ((DrawableSticker) drawSticker).setAlpha((int) alpha);
            stickerView.replace(drawSticker);
        }
    }
    /**
     * Writes the bitmap to a new temporary file and tells the system gallery about it. It returns
     * the file path, or null when no file could be created, and in that case nothing is written.
     */
    public String saveImageToTempStorage(Bitmap bitmap) {
        File file = FileUtil.getNewFile(getActivity(), Constants.DESTINATION_OF_TEMPORARY_IMAGE);
        if (file != null) {
            FileUtil.saveImageToGallery(file, bitmap);
            FileUtil.notifySystemGallery(getActivity(), file);
        }
        return file != null ? file.getPath() : null;
    }

    /**
     * Opens the crop screen with PNG output capped at IMAGE_SIZE on each side. It starts through
     * the given activity with UCrop.REQUEST_CROP, so that activity receives the result, not this
     * fragment.
     */
    private void cropImage(Activity activity, @NonNull Uri sourceUri, @NonNull Uri destinationUri) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setToolbarColor(ContextCompat.getColor(activity,R.color.colorPrimary));
        options.setToolbarWidgetColor(ContextCompat.getColor(activity, R.color.transparent));
        options.setToolbarCancelDrawable(R.drawable.ic_back);
        options.setToolbarCropDrawable(R.drawable.ic_done);
        options.setRootViewBackgroundColor(getResources().getColor(R.color.image_bg));
        options.setActiveWidgetColor(ContextCompat.getColor(activity,R.color.colorAccent));
        options.setToolbarTitle(getString(R.string.crop));

        UCrop.of(sourceUri, destinationUri)
                .withMaxResultSize(Constants.IMAGE_SIZE, Constants.IMAGE_SIZE)
                .withOptions(options)
                .start(activity, UCrop.REQUEST_CROP);
    }
    /**
     * Writes a mutable copy of the bitmap to a new file under "Smoke Effect", refreshes the
     * gallery, then recycles the passed bitmap. Callers must not draw with that bitmap after
     * execute. A null or already recycled bitmap, or no new file, yields a null Uri.
     */
    public class saveFinalImage extends AsyncTask<Bitmap, Void, Uri> {
        // Taken at the start, as the fragment may be detached before the save ends.
        final BaseActivity activity = (BaseActivity) getActivity();

        @Override
        protected Uri doInBackground(Bitmap... params) {
            if (params[0] != null && !params[0].isRecycled()) {
                // Uses the final image destination, unlike the temporary one used for crops.
                File file = FileUtil.getNewFile(activity, Constants.DESTINATION_OF_IMAGE);
                if (file == null) {
                    return null;
                }
                ImageUtility.getInstance().saveImageToGallery(file, params[0].copy(params[0].getConfig(), true));
                ImageUtility.getInstance().updateGallery(activity, file.getAbsolutePath());
                params[0].recycle();
                return Uri.fromFile(file);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Uri uri) {
            // With a null Uri the share screen is skipped, but the indicator is still hidden and
            // the ad is still shown. The host activity must be a BaseActivity or the cast throws.
            // A fragment left meanwhile only lifts the touch block that onActionDone set.
            if (!isAdded()) {
                activity.setActionBarEnable();
                return;
            }
            if(uri != null) {
                // The share screen is started only for a saved file; the indicator and the ad
                // below run either way.
                ShareActivity.startWithUri(getActivity(), uri);
            }
            loading_indicator_view.setVisibility(View.INVISIBLE);
            ((BaseActivity)getActivity()).showInterstitialAd();
        }

        @Override
        protected void onPreExecute() {
            // Shown here and hidden in onPostExecute once the fragment is still added.
            loading_indicator_view.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
    /**
     * Prepares the source and output files for a crop. doInBackground fills the two fields, and
     * onPostExecute reads them after the task finishes. The result is true whenever the sticker
     * has a tag, even if either file is null, so onPostExecute also checks both files.
     */
    public class cropSticker extends AsyncTask<Sticker, Void, Boolean> {
        File sourceFile;
        File outputFile;
        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // The loading indicator is hidden on every path; the crop screen opens only while the
            // fragment is still added.
            loading_indicator_view.setVisibility(View.INVISIBLE);
            if(aBoolean && isAdded()) {
                if (sourceFile != null && outputFile != null) {
                    cropImage(getActivity(), Uri.fromFile(sourceFile), Uri.fromFile(outputFile));
                }
            }
        }

        @Override
        protected Boolean doInBackground(Sticker... params) {
           Sticker sticker = params[0];
            if (sticker != null && sticker.getTag() != null) {
                if (sticker.getTag().equals(Constants.TAG_STICKER)) {
                    // TAG_STICKER stickers are expected to hold a BitmapDrawable; the bitmap is
                    // copied as mutable and saved to a temporary file, and a failed save leaves
                    // sourceFile null.
                    Bitmap mBitmap = ((BitmapDrawable) sticker.getDrawable()).getBitmap().copy(((BitmapDrawable) sticker.getDrawable()).getBitmap().getConfig(), true);
                    String savedFile = saveImageToTempStorage(mBitmap);
                    sourceFile = savedFile != null ? new File(savedFile) : null;
                } else {
                    // Any other tag is read as the path of an image file already on disk.
                    sourceFile = new File(sticker.getTag());
                }
                // A new temporary file receives the cropped result.
                outputFile = FileUtil.getNewFile(getActivity(), Constants.DESTINATION_OF_TEMPORARY_IMAGE);
                return true;
            }
            return false;
        }

        @Override
        protected void onPreExecute() {
            loading_indicator_view.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Handle action for text stickers. Only the touch release does anything: it loads the
     * sticker's text into textSelected, puts the cursor at the end, sets the EDIT_TEXT mode and
     * opens the edit area. Other sticker types are ignored.
     */
    public class HelloIconEvent implements StickerIconEvent {

        @Override
        public void onActionDown(StickerView stickerView, MotionEvent event) {
        }

        @Override
        public void onActionMove(StickerView stickerView, MotionEvent event) {
        }

        @Override
        public void onActionUp(StickerView stickerView, MotionEvent event) {
            Sticker sticker = stickerView.getCurrentSticker();
            if (sticker instanceof TextSticker) {
                textSelected.setText(((TextSticker) sticker).getText());
                textSelected.setSelection(((TextSticker) sticker).getText().length());
                edit_text_sticker = EDIT_TEXT_STICKER.EDIT_TEXT;
                visibleEditTextArea();
            }
        }
    }

}
