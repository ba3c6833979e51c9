/*
 * Shows the drawable IDs from Category.textBgs as a list of selectable texture thumbnails that
 * Glide loads. onBindViewHolder tags each row's cont view with its texture ID and its position.
 * The holder's click handler reads those tags, passes the texture ID to the ICallBack and stores
 * the position as selectedItem. It then rebinds every row so only that row gets the strong stroke.
 * selectedItem starts at 0, so the first texture shows as selected before any click.
 */
package com.TelvaNix.SmokeEffect.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelvaNix.SmokeEffect.R;
import com.TelvaNix.SmokeEffect.interfaces.ICallBack;
import com.TelvaNix.SmokeEffect.models.Category;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class TexturesListAdapter extends RecyclerView.Adapter<TexturesListAdapter.ViewHolder> {

    private Context context;
    private Integer[] textures;
    private ICallBack iCallBack;
    private int selectedItem = 0;
    private RequestOptions requestOptions;

    public TexturesListAdapter(Context context, ICallBack iCallBack) {
        this.context = context;
        this.textures = Category.textBgs;
        this.iCallBack = iCallBack;

        // The transparent placeholder fills each thumbnail while Glide loads its texture.
        requestOptions = new RequestOptions()
                .placeholder(R.color.transparent);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_texture_image, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        int texture = textures[i];

        Glide.with(context)
                .load(texture)
                .apply(requestOptions)
                .into(viewHolder.viewColor);

        // Only the row at selectedItem gets the strong stroke, and every other row gets the light
        // one.
        if (selectedItem == i) {
            viewHolder.viewColorSelector.setBackgroundResource(R.drawable.color_rect_stroke);
        } else {
            viewHolder.viewColorSelector.setBackgroundResource(R.drawable.color_rect_stroke_light);
        }
        viewHolder.cont.setTag(textures[i]);
        // The position is stored under a second key so the click handler can recover it.
        // R.string.action_settings serves only as a distinct tag key.
        viewHolder.cont.setTag(R.string.action_settings, i);
    }

    @Override
    public int getItemCount() {
        return textures.length;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewColor)
        ImageView viewColor;
        @BindView(R.id.viewColorSelector)
        View viewColorSelector;
        @BindView(R.id.cont)
        View cont;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.cont)
        protected void onClick(View view) {
            iCallBack.onComplete(view.getTag());
            selectedItem = (int) view.getTag(R.string.action_settings);
            // A full refresh is needed because the previously selected row must also rebind to
            // show the light stroke.
            notifyDataSetChanged();
        }
    }
}
