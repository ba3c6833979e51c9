/*
 * Lists sticker drawables in fixed square cells and reports the tapped sticker to an ICallBack.
 * The constructor computes a 100dp cell size and a 15dp padding once, and each holder forces its
 * frame to that square. Each bind loads the image through Glide and tags the frame with a fresh
 * MyStickersItem built from the row's fields. A tap passes that tag object to the callback.
 */
package com.TelvaNix.SmokeEffect.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelvaNix.SmokeEffect.R;
import com.TelvaNix.SmokeEffect.interfaces.ICallBack;
import com.TelvaNix.SmokeEffect.models.MyStickersItem;
import com.TelvaNix.SmokeEffect.utils.AppUtilityMethods;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class StickerItemsAdapter extends RecyclerView.Adapter<StickerItemsAdapter.ViewHolder> {
    public List<MyStickersItem> myStickersItemsList;
    private int padding;
    private Context context;
    /**
     * Chooses between an edge-to-edge center crop and a padded fit-center display for every row.
     */
    private boolean isCenterCrop = false;
    private int size;
    private ICallBack iCallBack;
    private RequestOptions requestOptions;

    public StickerItemsAdapter(Context context, List<MyStickersItem> myStickersItemsList, ICallBack iCallBack) {
        this.context = context;
        this.iCallBack = iCallBack;
        this.myStickersItemsList = myStickersItemsList;
        AppUtilityMethods appUtilityMethods = AppUtilityMethods.getInstance();
        appUtilityMethods.getDisplayMatrics(context);
        // Inset around the image in fit-center mode, 15dp converted to pixels.
        padding = appUtilityMethods.dipToPixels(context,15);
        // Cell edge in pixels for 100dp. It is used both for the Glide override and for the
        // frame's width and height.
        size = appUtilityMethods.dipToPixels(context,100);//glide
        requestOptions = new RequestOptions().override(size, size)
                .placeholder(R.color.transparent);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_sticker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Padding is set in both branches, so a recycled view never keeps the other mode's inset.
        if (isCenterCrop) {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imageView.setPadding(0, 0, 0, 0);
        } else {
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.imageView.setPadding(padding, padding, padding, padding);
        }
        int img = myStickersItemsList.get(position).items;
        Glide.with(context).load(img).apply(requestOptions).into(holder.imageView);

        // A new MyStickersItem is built on each bind from the row's image, face parts and change
        // percentage. The callback therefore gets a separate object rather than the list element.
        MyStickersItem item = new MyStickersItem(img, myStickersItemsList.get(position).faceParts, myStickersItemsList.get(position)._changePercentage);

        holder.frame.setTag(item);

    }

    @Override
    public int getItemCount() {
        return myStickersItemsList.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_view_image_select)
        ImageView imageView;
        @BindView(R.id.frame)
        RelativeLayout frame;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder before any bind, so every row is a size-by-size square whatever
            // the layout's own dimensions are.
            frame.getLayoutParams().height = size;
            frame.getLayoutParams().width = size;
        }

        @OnClick(R.id.frame)
        protected void onClick(View view) {
            // Receives the MyStickersItem attached to the frame by this holder's latest bind.
            iCallBack.onComplete(view.getTag());
        }
    }
}
