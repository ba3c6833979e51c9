/*
 * Shows a list of drawable resource ids as square thumbnails in a RecyclerView and highlights one
 * chosen row. Each row is loaded through Glide with one shared 100dp override and a white
 * placeholder. The highlight is drawn by coloring a cover layout in the row. Selection is set from
 * outside with setSelectedFrame, which rebinds every row so the old highlight clears and the new
 * one appears.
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
import com.TelvaNix.SmokeEffect.utils.AppUtilityMethods;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int IMAGE_ITEMS = 0;
    Context context;
    List<Integer> imagePaths;
    private SparseBooleanArray selectedItems;
    /**
     * Position of the highlighted row, or -1 for none. It is not checked against the list size, so
     * an index past the end highlights nothing.
     */
    int clickIndex = -1;
    private int size;
    private RequestOptions requestOptions;

    public BackgroundAdapter(Context ctx, List<Integer> imagePaths) {
        this.context = ctx;
        this.imagePaths = imagePaths;
        // Pixel size of 100dp as computed by dipToPixels. It is built once here so every bind
        // reuses the same request options.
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
        int imagePath = imagePaths.get(position);
        // Row 0 is scaled to fit inside its cell without cropping, while every other row is
        // center-cropped to fill the square.
        if (position == 0) {
            vh.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            vh.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        Glide.with(context).load(imagePath).apply(requestOptions).into(vh.imageView);
        // Views are recycled, so the cover color must be set in both branches. Otherwise a reused
        // view would keep the accent color of an earlier selected row.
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
     * Replaces the list reference and the context, then rebinds everything. clickIndex is kept, so
     * the same position stays highlighted in the new list.
     */
    public void dataSetChanged(Context context, List<Integer> imagePaths) {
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
     * Pass -1 to clear the highlight. The full notifyDataSetChanged redraws every visible row
     * rather than only the old and new ones.
     */
    public void setSelectedFrame(int index) {
        clickIndex = index;
        notifyDataSetChanged();
    }
}
