/*
 * Lists the font asset paths from FontsHelper.fonts as "Abc" samples drawn in each font, and
 * reports the tapped path to an ICallBack. The selected row's text is drawn in the accent color. A
 * tap recolors only the previous and the new text views, tracked in selectedTextView, instead of
 * rebinding the list. The first font starts selected.
 */
package com.TelvaNix.SmokeEffect.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelvaNix.SmokeEffect.R;
import com.TelvaNix.SmokeEffect.interfaces.ICallBack;
import com.TelvaNix.SmokeEffect.models.FontsHelper;

import java.util.ArrayList;

public class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.ViewHolder> {
    private Context context;
    private ArrayList<String> fonts;
    private int selectedItem = 0;
    private ICallBack iCallBack;
    private TextView selectedTextView;

    public FontListAdapter(Context context, ICallBack iCallBack) {
        this.context = context;
        // Holds the same list object as FontsHelper.fonts, so changes made to that list show up
        // here once the adapter is notified.
        fonts = FontsHelper.fonts;
        this.iCallBack = iCallBack;
    }

    @Override
    public FontListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Cuts the file name between the last '/' and the last '.', e.g. "fonts/Sample.ttf" gives
        // "Sample". A path with no '.' after its last '/' makes substring throw.
        String name = fonts.get(position).substring(fonts.get(position).lastIndexOf("/") + 1, fonts.get(position).lastIndexOf("."));
        holder.txt.setText("Abc");
        // Each bind loads the typeface from assets again, so every path must name a readable font
        // asset or the call fails.
        Typeface custom_font = Typeface.createFromAsset(context.getAssets(), fonts.get(position));

        //set text with custom font on TextView

        holder.txt.setTypeface(custom_font);
        int listSize = fonts.size();
        if (selectedItem == position) {
            holder.txt.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            // Remembered so that a later tap can reset this view's color directly.
            selectedTextView = holder.txt;
        } else {
            holder.txt.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        // The default tag is the asset path passed to the callback. The keyed tag is the position
        // used to update selectedItem.
        holder.cont.setTag(fonts.get(position));
        holder.cont.setTag(R.string.action_settings, position);
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt)
        TextView txt;
        @BindView(R.id.cont)
        View cont;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @OnClick(R.id.cont)
        protected void onClick(View view) {
            iCallBack.onComplete(view.getTag());
            // Resets the earlier highlight by hand. Views are recycled, so this view may now show
            // another row, but the next bind sets its color again from selectedItem.
            if (selectedTextView != null) {
                selectedTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
            selectedItem = (int) view.getTag(R.string.action_settings);
            txt.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            selectedTextView = txt;

        }
    }
}
