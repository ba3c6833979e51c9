/*
 * Shows one image in a GL view with a selectable colour filter, builds a row of filtered
 * thumbnails, and saves the filtered result. The image path comes from the fragment arguments. A
 * 200 by 200 thumbnail is decoded when the view is created, and a background task runs every
 * EffectsHelper filter over it, then hands the list to the adapter on the UI thread. After the
 * frame's first layout, the full image is decoded at the measured size and loaded into the GL
 * view. Tapping a thumbnail writes that filter into slot 0 of the shared effect array and rebuilds
 * the filter string; Done either leaves or saves the result and returns its URI.
 */
package com.TelvaNix.SmokeEffect.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelvaNix.SmokeEffect.Constants;
import com.TelvaNix.SmokeEffect.R;
import com.TelvaNix.SmokeEffect.activities.MainActivity;
import com.TelvaNix.SmokeEffect.activities.SubActivity;
import com.TelvaNix.SmokeEffect.adapters.FilterThumbAdapter;
import com.TelvaNix.SmokeEffect.gpuImagePlusHelper.Effect;
import com.TelvaNix.SmokeEffect.gpuImagePlusHelper.EffectsHelper;
import com.TelvaNix.SmokeEffect.listeners.RecyclerTouchListener;
import com.TelvaNix.SmokeEffect.models.ThumbnailItem;
import com.TelvaNix.SmokeEffect.utils.FileUtil;
import com.TelvaNix.SmokeEffect.utils.ImageUtility;
import com.TelvaNix.SmokeEffect.utils.MyViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.view.ImageGLSurfaceView;

public class FilterFragment extends Fragment {

    /**
     * Neutral brightness, contrast, saturation and sharpen values, applied when the image is first
     * loaded so the view starts unfiltered.
     */
    public static final String BASIC_FILTER_CONFIG = "@adjust brightness 0 @adjust contrast 1 @adjust saturation 1 @adjust sharpen 0";
    @BindView(R.id.cont_category1)
    ConstraintLayout cont_category1;
    @BindView(R.id.fl_collage)
    FrameLayout fl_collage;
    @BindView(R.id.ivMain)
    ImageGLSurfaceView ivMain;
    @BindView(R.id.rvthumbView)
    RecyclerView rvthumbView;
    @BindView(R.id.loading_indicator_view)
    RelativeLayout action_save;

    LinearLayoutManager llmFilterItems;
    FilterThumbAdapter filterThumbAdapter;
    String path = "";
    //List to set the filter on all images
    List<ThumbnailItem> thumbs;

    /**
     * Refers to the static EffectsHelper.effectConfigs array, so changes made through this field
     * and through that array are the same changes; slot 0 holds the current filter.
     */
    private Effect[] effects;

    Bitmap originalBitmap;
    /**
     * Holds the most recent thumbnail made by setThumbList; it is kept so onDestroy can recycle
     * it.
     */
    Bitmap dstImage;
    Bitmap thumbBitmap;

    ImageUtility imageUtility;

    Point viewsize;

    /**
     * Index of the last tapped thumbnail. It stays 0 until a tap, and a value of 0 makes
     * onDoneClicked leave without saving.
     */
    int selectedPosition;


    private StringBuilder stringBuilder;

    int selectedFilter;

    /**
     * Kept so that setThumbList can stop once the task is cancelled, and so that onDestroy can
     * cancel it and check whether it has finished.
     */
    LoadThumbnails loadThumbnails;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle, or this line throws. A missing
        // key leaves path null, which skips the thumbnail decode below.
        path = getArguments().getString(Constants.SELECTED_IMAGES);
        imageUtility = ImageUtility.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_filter, container, false);
        ButterKnife.bind(this, v);

        if (getActivity() instanceof SubActivity) {
            ((SubActivity) getActivity()).showActionBar();
            ((SubActivity) getActivity()).changeDoneIcon(R.drawable.ic_done);
            ((SubActivity) getActivity()).setActionBarTitle(getResources().getString(R.string.filter));
        }

        // Must be assigned before initDefaultEffectValues, which iterates over it.
        effects = EffectsHelper.effectConfigs;
        initDefaultEffectValues();
        // Runs when the GL surface is created, unless loadImageToEdit has replaced this callback
        // first. It fits the image to the view's aspect ratio and applies the composed effects.
        ivMain.setSurfaceCreatedCallback(new ImageGLSurfaceView.OnSurfaceCreatedCallback() {
            @Override
            public void surfaceCreated() {
                ivMain.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);
                applyEffects();
            }
        });

        if (path != null) {
            //create the thumb bitmap for thumbnail creation
            thumbBitmap = imageUtility.checkExifAndManageRotation(path, 200, 200);
        }

        //initialized thumb view list and adapter
        initHorizontalList();

        // The field is assigned before execute, so the background loop in setThumbList can read
        // its cancelled state.
        loadThumbnails = new LoadThumbnails();
        loadThumbnails.execute("");

        // Measures the frame once: the listener removes itself on its first call, using the older
        // method name below Jelly Bean, where the newer one does not exist.
        fl_collage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    fl_collage.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                } else {
                    fl_collage.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                }
                int width = fl_collage.getMeasuredWidth();
                int height = fl_collage.getMeasuredHeight();
                // Decodes the full image sized for the measured frame. The frame is then resized
                // to the size MyViewUtils computes from the bitmap's dimensions and the available
                // area, and the image is loaded.
                originalBitmap = imageUtility.checkExifAndManageRotation(path, width, height);

                if (originalBitmap != null) {
                    viewsize = MyViewUtils.calculateExactSize(new Point(originalBitmap.getWidth(), originalBitmap.getHeight()), width, height);
                    fl_collage.getLayoutParams().height = viewsize.y;
                    fl_collage.getLayoutParams().width = viewsize.x;
                    fl_collage.requestLayout();

                    loadImageToEdit();
                }
            }
        });

        rvthumbView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rvthumbView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                selectedPosition = position;
                filterThumbAdapter.setSelectedFilter(selectedPosition);

                // A position of -1 skips the update. Any other position makes that filter slot 0
                // of the shared effect array and rebuilds the whole chain.
                if (selectedPosition != -1) {
                    //update the main image with the selected filter
                    Effect effect = EffectsHelper.filter_effects[selectedPosition];

                    selectedFilter = selectedPosition;
                    EffectsHelper.effectConfigs[0] = effect;
                    updateSeekBar();
                    applyEffects();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        return v;
    }

    /**
     * Called after each filter selection; its body is empty.
     */
    public void updateSeekBar() {

    }

    /**
     * Makes the first filter the current one, then clears the config of every effect marked as a
     * filter and resets every effect. This keeps settings left in the shared static array from
     * carrying into this screen.
     */
    private void initDefaultEffectValues() {

        EffectsHelper.effectConfigs[0] = EffectsHelper.filter_effects[0];
        for (Effect effect : effects) {
            if (effect.isFilter) {
                effect.setConfig("");
            }

            effect.reset();
        }
    }

    private void initHorizontalList() {
        // The adapter is created only when the thumbnail bitmap decoded and is not recycled;
        // otherwise filterThumbAdapter stays null.
        if (thumbBitmap != null && !thumbBitmap.isRecycled()) {
            filterThumbAdapter = new FilterThumbAdapter(getActivity(), thumbBitmap);
            llmFilterItems = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            rvthumbView.setLayoutManager(llmFilterItems);
            rvthumbView.setAdapter(filterThumbAdapter);

            if (filterThumbAdapter != null) {
                filterThumbAdapter.setSelectedFilter(0);
            }
        }
    }

    private void loadImageToEdit() {

        try {
            // Replaces the callback set in onCreateView. A surface created after layout therefore
            // receives the decoded bitmap and the basic config rather than the composed effects.
            ivMain.setSurfaceCreatedCallback(new ImageGLSurfaceView.OnSurfaceCreatedCallback() {
                @Override
                public void surfaceCreated() {
                    ivMain.setImageBitmap(originalBitmap);
                    //apply the basic filter config to the image
                    ivMain.setFilterWithConfig(BASIC_FILTER_CONFIG);
                }
            });

        } catch (OutOfMemoryError out) {
            out.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the non-empty configs of all effects with single spaces and sends the result to the GL
     * view; for example, configs "A", "" and "B" become "A B". The intensity is then set from slot
     * 0's value when that slot is a filter with a config.
     */
    private void applyEffects() {
        //If no string builder is initialized
        if (stringBuilder == null) {
            stringBuilder = new StringBuilder();
        }
        //if the string already exists delete the data
        else {
            // The builder is reused between calls, so it is emptied first.
            stringBuilder.delete(0, stringBuilder.length());
        }

        for (Effect effect : effects) {
            String config = effect.getConfig();
            //append if the config is not empty
            if (!TextUtils.isEmpty(config)) {
                stringBuilder.append(config).append(" ");
            }
        }
        //remove the trailing space
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        ivMain.setFilterWithConfig(String.valueOf(stringBuilder));

        //set the filter intensity if a filter is selected
        Effect effect = effects[0];
        if (effect.isFilter && !TextUtils.isEmpty(effect.getConfig())) {
            ivMain.setFilterIntensity(effect.value);
        }
    }

    /**
     * Runs setThumbList off the UI thread; the other callbacks have empty bodies.
     */
    private class LoadThumbnails extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... urls) {
            setThumbList();
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {

        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }

    /**
     * Runs on the background thread. The native library applies each filter's config at full
     * intensity to the thumbnail bitmap, and each result is added with the filter's name. The loop
     * stops early once the task is cancelled. An out-of-memory error requests garbage collection
     * and ends the loop; any other exception ends it silently.
     */
    private void setThumbList() {
        try {
            thumbs = new ArrayList<>(10);
            for (int filterCount = 0; filterCount < EffectsHelper.filter_effects.length && !loadThumbnails.isCancelled(); filterCount++) {
                dstImage = CGENativeLibrary.filterImage_MultipleEffects(thumbBitmap, EffectsHelper.filter_effects[filterCount].getConfig(), 1.0f);

                ThumbnailItem thumbnailItem = new ThumbnailItem();
                thumbnailItem.setImage(dstImage);

                thumbnailItem.setThumbName(EffectsHelper.filter_effects[filterCount].getName());
                thumbs.add(thumbnailItem);

                resetData();
            }

        } catch (OutOfMemoryError o) {
            System.gc();
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * The adapter receives the list only when it holds exactly ten items, posted to the UI thread
     * because views may only be changed there. With twelve filters, this fires after the tenth,
     * and items eleven and twelve are added to the same list without another refresh call.
     */
    public void resetData() {
        if (thumbs.size() == 10) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    filterThumbAdapter.dataSetChanged(getActivity(), thumbs);
                }
            });
        }
    }

    /**
     * Shows the loading view, asks the GL view for the rendered bitmap, and saves that bitmap in a
     * background task, which finishes the activity when done.
     */
    public void saveFilteredImage() {
        action_save.setVisibility(View.VISIBLE);
        ivMain.getResultBitmap(new ImageGLSurfaceView.QueryResultBitmapCallback() {
            @Override
            public void get(final Bitmap bitmap) {
                new saveImage().execute(bitmap);
            }
        });
    }

    private class saveImage extends AsyncTask<Bitmap, Void, Boolean> {
        File file;
        // Taken at the start, as the screen may be closed before the save ends.
        final Activity activity = getActivity();

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Bitmap... bitmaps) {

            //Do the proper bitmap recycling stuff
            if (bitmaps[0] != null && !bitmaps[0].isRecycled()) {
                file = FileUtil.getNewFile(activity, Constants.DESTINATION_OF_TEMPORARY_IMAGE);
                if (file == null) {
                    return null;
                }
                ImageUtility.getInstance().saveImageToGallery(file, bitmaps[0]);
                // The bitmap is recycled once written, so it must not be used after this task.
                bitmaps[0].recycle();
                return true;
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... voids) {
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // The screen may have been closed while saving.
            if (getActivity() == null) return;
            // The saved file's URI is returned as the activity result before the activity
            // finishes. When nothing was saved it finishes without a result.
            if (aBoolean != null) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.setData(Uri.fromFile(file));
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
            getActivity().finish();
        }
    }

    /**
     * Tells the host activity to stop its actions first. With the first filter still selected it
     * leaves without saving; otherwise it saves the filtered image.
     */
    public void onDoneClicked() {

        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).stopAllAction(true);
        } else if (getActivity() instanceof SubActivity) {
            ((SubActivity) getActivity()).stopAllAction(true);
        }

        if (selectedPosition == 0) {
            onBackPressed();
        } else {
            saveFilteredImage();
        }
    }

    public void onBackPressed() {
        // Guarded because the fragment may be detached. supportFinishAfterTransition plays any
        // shared-element return transition before finishing.
        if (getActivity() != null)
            getActivity().supportFinishAfterTransition();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Puts back the ic_next icon in place of the ic_done icon set in onCreateView.
        if (getActivity() instanceof SubActivity) {
            ((SubActivity) getActivity()).changeDoneIcon(R.drawable.ic_next);
        }

        // The thumbnail task stops at its next thumbnail. Thumbnails and the working bitmaps are
        // recycled only when at least one thumbnail was made and the task has ended; while it
        // still runs they are left to the garbage collector.
        loadThumbnails.cancel(false);
        if (thumbs != null && thumbs.size() > 0 && loadThumbnails.getStatus() == AsyncTask.Status.FINISHED) {
            for (int i = 0; i < thumbs.size(); i++) {
                thumbs.get(i).getImage().recycle();
            }
            thumbs.clear();

            if (thumbBitmap != null && !thumbBitmap.isRecycled()) {
                thumbBitmap.recycle();
            }


            if (dstImage != null && !dstImage.isRecycled()) {
                dstImage.recycle();
            }

            if (originalBitmap != null && !originalBitmap.isRecycled()) {
                originalBitmap.recycle();
            }
        }
    }
}
