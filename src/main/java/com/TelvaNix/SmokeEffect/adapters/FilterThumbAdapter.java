/*
 * Shows filter preview thumbnails and marks one as selected; the source is either a single bitmap
 * or a list of ThumbnailItem images with names. The mode is kept in the static constructorNumber:
 * 1 gives exactly one row showing the bitmap, and 2 gives one row per thumbnail item.
 * dataSetChanged switches to list mode with new items, and setSelectedFilter moves the selection
 * overlay by rebinding all rows. Binding catches OutOfMemoryError, requests garbage collection and
 * tries to set the image once more.
 */
package com.TelvaNix.SmokeEffect.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.TelvaNix.SmokeEffect.R;
import com.TelvaNix.SmokeEffect.models.ThumbnailItem;

import java.util.ArrayList;
import java.util.List;

public class FilterThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int IMAGE_ITEMS = 0;
    Context context;
    String[] filter;
    Uri imagePaths;
    Bitmap myBitmap;
    /**
     * Static, so it is shared by every instance. The last constructor or dataSetChanged call on
     * any adapter decides which branch getItemCount takes for all of them.
     */
    static int constructorNumber;
    /**
     * Starts as an empty list so the bitmap constructor can leave it alone. onBindViewHolder
     * treats an empty list as the sign to show myBitmap.
     */
    List<ThumbnailItem> thumbnailsManagers = new ArrayList<>();
    private int selectedThumbnail = -1;

    public FilterThumbAdapter(Context ctx, List<ThumbnailItem> thumbnailsManagers) {
        this.constructorNumber = 2;
        this.context = ctx;
        this.thumbnailsManagers = thumbnailsManagers;
    }

    public FilterThumbAdapter(Context ctx, Bitmap bitmap) {
        this.constructorNumber = 1;
        this.context = ctx;
        this.myBitmap = bitmap;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_filter_thumb_item, viewGroup, false);
        return new IMAGE_ITEMS(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IMAGE_ITEMS vh = (IMAGE_ITEMS) viewHolder;
        try {
            // With no thumbnail items the row shows the single bitmap, and the name label is left
            // unchanged.
            if(thumbnailsManagers.size()==0){
                vh.imageView.setImageBitmap(myBitmap);
            }else {
                vh.imageView.setImageBitmap(thumbnailsManagers.get(position).getImage());
                vh.tvFilterName.setText(thumbnailsManagers.get(position).getThumbName());
            }
        } catch (OutOfMemoryError outOfMemoryError) {
            // After an OutOfMemoryError the collector is asked to run and the image is set one
            // more time. A second failure leaves the row without a new image.
            System.gc();
            try {
                if(thumbnailsManagers.size()==0){
                    vh.imageView.setImageBitmap(myBitmap);
                }else {
                    vh.imageView.setImageBitmap(thumbnailsManagers.get(position).getImage());
                }
            } catch (OutOfMemoryError outOfMemoryError1) {
                System.gc();
            }
        } catch (Exception e) {
        }
        // Both branches set the overlay, so a recycled view never keeps a stale selected frame.
        // The value -1 means nothing is selected.
        if (selectedThumbnail != -1 && selectedThumbnail == position) {
            vh.thumbnailCover.setImageResource(R.drawable.filter_overlay_selected);
        } else {
            vh.thumbnailCover.setImageResource(R.drawable.filter_overlay);
        }
    }

    public int getItemCount() {
        // Mode 1 reports exactly one row whatever the list holds. Otherwise the count is the item
        // list size, which is 0 for an empty list.
        if (constructorNumber == 1) {
            return 1;
        } else {
            return thumbnailsManagers.size();
        }

    }

    @Override
    public int getItemViewType(int position) {
        return IMAGE_ITEMS;
    }

    /**
     * Forces list mode, replaces the items and the context reference, and rebinds. The selected
     * index is kept across the change.
     */
    public void dataSetChanged(Context context, List<ThumbnailItem> thumbnailsManagers) {
        constructorNumber = 2;
        this.context = context;
        this.thumbnailsManagers = thumbnailsManagers;
        notifyDataSetChanged();
    }


    public class IMAGE_ITEMS extends RecyclerView.ViewHolder {

        ImageView imageView, thumbnailCover;
        TextView tvFilterName;

        public IMAGE_ITEMS(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.thumbnail);
            thumbnailCover = itemView.findViewById(R.id.thumbnail_cover);
            tvFilterName = itemView.findViewById(R.id.tv_filter_name);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        Button btnFont;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Pass -1 to clear the overlay. Any other value highlights that position if it exists.
     */
    public void setSelectedFilter(int position) {

        selectedThumbnail = position;
        notifyDataSetChanged();
    }
}
