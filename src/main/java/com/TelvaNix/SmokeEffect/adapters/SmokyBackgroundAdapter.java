/*
 * Shows SmokyImage entries as square preview thumbnails and highlights one selected row. Each row
 * loads the entry's preview resource id through Glide with a shared 100dp override and a white
 * placeholder, and the highlight colors a cover layout. setSelectedFrame and dataSetChanged both
 * rebind every row, so the highlight follows the stored index.
 */
package com.TelvaNix.SmokeEffect.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.TelvaNix.SmokeEffect.R;
import com.TelvaNix.SmokeEffect.models.SmokyImage;
import com.TelvaNix.SmokeEffect.utils.AppUtilityMethods;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SmokyBackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int IMAGE_ITEMS = 0;
    Context context;
    List<SmokyImage> imagePaths;
    private SparseBooleanArray selectedItems;
    /**
     * Highlighted position, or -1 for none. It stays the same when the list is replaced.
     */
    int clickIndex = -1;
    private int size;
    private RequestOptions requestOptions;

    public SmokyBackgroundAdapter(Context ctx, List<SmokyImage> imagePaths) {
        this.context = ctx;
        this.imagePaths = imagePaths;
        // Pixel size of 100dp from dipToPixels, computed once so that all binds share one
        // RequestOptions.
        this.size = AppUtilityMethods.getInstance().dipToPixels(context,100);//glide
        requestOptions = new RequestOptions().override(size, size)
                .placeholder(R.color.white);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_bg_item, viewGroup, false);
        return new IMAGE_ITEMS(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IMAGE_ITEMS vh = (IMAGE_ITEMS) viewHolder;
        // Only the preview id of each SmokyImage is read here, and the row's scale type is not set
        // in code.
        int imagePath = imagePaths.get(position).getPreviewId();
        Glide.with(context).load(imagePath).apply(requestOptions).into(vh.imageView);
        // Both branches assign a color, so a recycled view drops an earlier highlight.
        if (clickIndex != -1 && clickIndex == position) {
            vh.ivFameCover.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            vh.ivFameCover.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
    }

    public int getItemCount() {

        return imagePaths.size();

    }

    @Override
    public int getItemViewType(int position) {
        return IMAGE_ITEMS;
    }

    /**
     * Swaps the list and the context, then rebinds. An existing clickIndex now refers to the same
     * position in the new list.
     */
    public void dataSetChanged(Context context, List<SmokyImage> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
        notifyDataSetChanged();
    }

    public class IMAGE_ITEMS extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;
        LinearLayout ivFameCover;

        public IMAGE_ITEMS(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_water_fame_item);
            ivFameCover = itemView.findViewById(R.id.iv_frame_cover);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Pass -1 to clear. Every visible row is rebound to redraw its cover.
     */
    public void setSelectedFrame(int index) {
        clickIndex = index;
        notifyDataSetChanged();
    }
}
