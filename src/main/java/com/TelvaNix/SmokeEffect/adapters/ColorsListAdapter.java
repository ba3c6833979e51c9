/*
 * Lists colors as tinted swatches and reports a tapped color to an ICallBack. Each bound container
 * carries two tags, the color value and its position. The holder's click handler reads both to
 * notify the callback and move the selection, then rebinds all rows so only the chosen swatch
 * shows the dark stroke. The first color starts selected.
 */
package com.TelvaNix.SmokeEffect.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelvaNix.SmokeEffect.R;
import com.TelvaNix.SmokeEffect.interfaces.ICallBack;

public class ColorsListAdapter extends RecyclerView.Adapter<ColorsListAdapter.ViewHolder> {
    private Context context;
    private int[] colors;
    /**
     * Index of the swatch drawn with the dark stroke. It starts at 0, so the first color is
     * preselected before any tap.
     */
    private int selectedItem = 0;
    private ICallBack iCallBack;

    public ColorsListAdapter(Context context, int[] colors, ICallBack iCallBack) {
        this.context = context;
        this.colors = colors;
        this.iCallBack = iCallBack;
    }

    @Override
    public ColorsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_color, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        int color = colors[position];
        holder.viewColor.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
        if (selectedItem == position) {
            holder.viewColorSelector.setBackgroundResource(R.drawable.color_cicle_stroke);
        } else {
            holder.viewColorSelector.setBackgroundResource(R.drawable.color_cicle_stroke_light);
        }
        // The default tag holds the color itself and the keyed tag holds the position. onClick
        // relies on both being set on every bind.
        holder.cont.setTag(colors[position]);
        holder.cont.setTag(R.string.action_settings, position);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.viewColor)
        View viewColor;
        @BindView(R.id.viewColorSelector)
        View viewColorSelector;
        @BindView(R.id.cont)
        View cont;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @OnClick(R.id.cont)
        protected void onClick(View view) {
            // The callback receives the color int, e.g. colors[3] for a tap on row 3. Only after
            // that does selectedItem move to 3 and every row redraw.
            iCallBack.onComplete(view.getTag());
            selectedItem = (int) view.getTag(R.string.action_settings);
            notifyDataSetChanged();

        }
    }
}
