/*
 * Shows one sticker category as a three-column grid and passes a tapped sticker's drawable to the
 * enclosing smoky text screen. getInstance stores the category index in the arguments, onCreate
 * reads it back, onCreateView inflates and binds the views, and onViewCreated picks that
 * category's stickers and installs the adapter, whose callback does the hand-off.
 */
package com.TelvaNix.SmokeEffect.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelvaNix.SmokeEffect.Constants;
import com.TelvaNix.SmokeEffect.R;
import com.TelvaNix.SmokeEffect.adapters.StickerItemsAdapter;
import com.TelvaNix.SmokeEffect.interfaces.ICallBack;
import com.TelvaNix.SmokeEffect.models.MyStickersItem;
import com.TelvaNix.SmokeEffect.utils.AppUtilityMethods;

import java.util.ArrayList;
import java.util.List;

public class StickerItemFragment extends Fragment {
    /**
     * Index into MyStickersItem.stickerDataWithCategory, read from the arguments in onCreate.
     */
    int position;
    private int sample1;

    List<MyStickersItem> myStickersItemsList=new ArrayList<>();

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @BindView(R.id.progressBar) protected ProgressBar progressBar;

    protected AppUtilityMethods appUtilityMethods;

    private StickerItemsAdapter adapter;


    /**
     * The key "sample1" must match the one read in onCreate.
     */
    public static Fragment getInstance(int pos) {
        Bundle bundle = new Bundle();
        bundle.putInt("sample1",pos);
        StickerItemFragment sitemFragment = new StickerItemFragment();
        sitemFragment.setArguments(bundle);
        return sitemFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appUtilityMethods = AppUtilityMethods.getInstance();
        // Assumes the fragment was built through getInstance; otherwise getArguments returns null
        // and this throws.
        position=getArguments().getInt("sample1");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_sticker, container, false);
        // Binding here fills recyclerView before onViewCreated uses it.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The index must lie within the category array, or this throws; for example, index 2 needs
        // at least three categories.
        myStickersItemsList= MyStickersItem.stickerDataWithCategory[position].stickers;

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        setAdapter();
    }

     private void setAdapter() {

         // With a null list no adapter is set and the grid stays empty.
         if (myStickersItemsList != null) {
             adapter = new StickerItemsAdapter(getActivity(), myStickersItemsList, new ICallBack() {
                 @Override
                 public void onComplete(Object result) {
                     // The cast assumes the adapter reports the tapped MyStickersItem.
                     MyStickersItem stickerItem = (MyStickersItem) result;
                     // Only the smoky text screen can take a tapped sticker
                     if (getParentFragment() instanceof SmokyTextFragment) {
                         // The items field is used as a drawable resource id.
                         Drawable drawable = ContextCompat.getDrawable(getActivity(), stickerItem.items);
                         ((SmokyTextFragment) getParentFragment()).addDrawableSticker(drawable, Constants.TAG_STICKER);
                     }
                 }
             });

             recyclerView.setAdapter(adapter);
         }
     }
}
