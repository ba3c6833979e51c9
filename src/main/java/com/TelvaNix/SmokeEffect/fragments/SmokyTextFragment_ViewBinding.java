/*
 * Connects SmokyTextFragment to its layout. The constructor finds each required view in source by
 * id, stores it in the fragment's field, and gives the clickable ones a listener that forwards to
 * the fragment's single onClick. Clickable views are also kept in this object's own fields, so
 * unbind can still reach them to remove their listeners after the fragment's fields are cleared.
 * The parent binding is set up first and torn down last, and unbind works only once per
 * construction.
 */
package com.TelvaNix.SmokeEffect.fragments;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelvaNix.SmokeEffect.R;
import com.TelvaNix.SmokeEffect.customViews.widgets.StartPointSeekBar;

/**
 * Binds SmokyTextFragment's own views on top of the StickerParentFragment bindings, and routes
 * every id of its @OnClick list to onClick through a debouncing listener.
 */
public class SmokyTextFragment_ViewBinding extends StickerParentFragment_ViewBinding {
  /**
   * Non-null from construction until the first unbind, which uses a null here to detect a repeated
   * call.
   */
  private SmokyTextFragment target;

  /**
   * These viewXxx fields hold only views that received a click listener. They are independent of
   * the fragment's fields, so unbind can reach each view after the fragment's fields are nulled,
   * including ids such as cv_add that have no fragment field at all.
   */
  private View viewBtnFrameMatch;

  private View viewBtnFramePortrait;

  private View viewBtnFrameSquare;

  private View viewCvBgTexture;

  private View viewCvSmoke;

  private View viewCvBgColor;

  private View viewContCategory1;

  private View viewContCategory2;

  private View viewContCategory3;

  private View viewBtnRightAlign;

  private View viewBtnCentreAlign;

  private View viewBtnLeftAlign;

  private View viewCvFont;

  private View viewCvAligment;

  private View viewCvTextColor;

  private View viewCvTexture;

  private View viewCvShadowColor;

  private View viewCvTextOpacity;

  private View viewCvCrop;

  private View viewCvAdjust;

  private View viewCvFilters;

  private View viewCvOpacity;

  private View viewCvEditText;

  private View viewCvAdd;

  private View viewIbHideTextTool;

  private View viewIvBgBack;

  private View viewCvBackground;

  private View viewCvSticker;

  private View viewCvBgImage;

  private View viewCvText;

  private View viewCvFrame;

  private View viewIvTextDone;

  private View viewIvTextCancel;

  private View viewCvTextConfig;

  private View viewIbStickerClose;

  /**
   * Must run on the UI thread. If an id below is missing from source, or its view is not of the
   * requested class, the find or cast helper throws. The layout passed in must therefore contain
   * every id here with a matching view class.
   */
  @UiThread
  public SmokyTextFragment_ViewBinding(final SmokyTextFragment target, View source) {
    // The parent binding fills the StickerParentFragment fields from the same source.
    super(target, source);

    this.target = target;

    // One local is reused for every clickable view: it holds the found view until it has been
    // stored in its viewXxx field and given its listener, and then the next lookup overwrites it.
    View view;
    // findRequiredViewAsType finds and casts in one step. The quoted text is used only to name the
    // field in the exception message when the lookup fails.
    target.fl_collage = Utils.findRequiredViewAsType(source, R.id.fl_collage, "field 'fl_collage'", FrameLayout.class);
    target.cont_collage = Utils.findRequiredViewAsType(source, R.id.cont_collage, "field 'cont_collage'", ConstraintLayout.class);
    // For a clickable view the plain find comes first and any cast follows, because the same found
    // object must also get the listener and go into a viewXxx field.
    view = Utils.findRequiredView(source, R.id.btn_frame_match, "field 'btn_frame_match' and method 'onClick'");
    // btn_frame_match is declared as a plain View in the fragment, so no cast step is needed here,
    // unlike cv_bg_texture further down.
    target.btn_frame_match = view;
    viewBtnFrameMatch = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // turns it back on with a post to the main thread. When several clicks on any of these views
    // arrive before that post runs, only the first reaches doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The fragment receives the clicked view, not an id, and every clickable view here goes to
        // this same method. onClick therefore has to tell them apart by the view's id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_frame_portrait, "field 'btn_frame_portrait' and method 'onClick'");
    target.btn_frame_portrait = view;
    viewBtnFramePortrait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_frame_square, "field 'btn_frame_square' and method 'onClick'");
    target.btn_frame_square = view;
    viewBtnFrameSquare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // rv_bg_color, ll_bg and rv_smoke are all bound as RecyclerView, so the layout must use that
    // class for each of these three ids.
    target.rv_bg_color = Utils.findRequiredViewAsType(source, R.id.rv_bg_color, "field 'rv_bg_color'", RecyclerView.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", RecyclerView.class);
    target.rv_smoke = Utils.findRequiredViewAsType(source, R.id.rv_smoke, "field 'rv_smoke'", RecyclerView.class);
    target.tv_smoke = Utils.findRequiredViewAsType(source, R.id.tv_smoke, "field 'tv_smoke'", TextView.class);
    target.iv_smoke = Utils.findRequiredViewAsType(source, R.id.iv_smoke, "field 'iv_smoke'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cv_bg_texture, "field 'cv_bg_texture' and method 'onClick'");
    // castView checks the already found view against RelativeLayout and throws with the field name
    // if the class differs. On success one object serves as both the fragment's cv_bg_texture and
    // viewCvBgTexture.
    target.cv_bg_texture = Utils.castView(view, R.id.cv_bg_texture, "field 'cv_bg_texture'", RelativeLayout.class);
    viewCvBgTexture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_smoke, "field 'cv_smoke' and method 'onClick'");
    target.cv_smoke = Utils.castView(view, R.id.cv_smoke, "field 'cv_smoke'", RelativeLayout.class);
    viewCvSmoke = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_bg_color, "field 'cv_bg_color' and method 'onClick'");
    target.cv_bg_color = Utils.castView(view, R.id.cv_bg_color, "field 'cv_bg_color'", RelativeLayout.class);
    viewCvBgColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These text and image views are bound as fields only and get no listener, so unbind just
    // nulls them.
    target.iv_bg_color = Utils.findRequiredViewAsType(source, R.id.iv_bg_color, "field 'iv_bg_color'", ImageView.class);
    target.tv_bg_color = Utils.findRequiredViewAsType(source, R.id.tv_bg_color, "field 'tv_bg_color'", TextView.class);
    target.tv_bg_texture = Utils.findRequiredViewAsType(source, R.id.tv_bg_texture, "field 'tv_bg_texture'", TextView.class);
    target.iv_bg_texture = Utils.findRequiredViewAsType(source, R.id.iv_bg_texture, "field 'iv_bg_texture'", ImageView.class);
    target.clg_over_bg = Utils.findRequiredViewAsType(source, R.id.clg_over_bg, "field 'clg_over_bg'", ImageView.class);
    target.clg_bg = Utils.findRequiredViewAsType(source, R.id.clg_bg, "field 'clg_bg'", ImageView.class);
    // The first three category containers forward clicks to onClick. Each is cast to
    // ConstraintLayout after the find.
    view = Utils.findRequiredView(source, R.id.cont_category1, "field 'cont_category1' and method 'onClick'");
    target.cont_category1 = Utils.castView(view, R.id.cont_category1, "field 'cont_category1'", ConstraintLayout.class);
    viewContCategory1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cont_category2, "field 'cont_category2' and method 'onClick'");
    target.cont_category2 = Utils.castView(view, R.id.cont_category2, "field 'cont_category2'", ConstraintLayout.class);
    viewContCategory2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cont_category3, "field 'cont_category3' and method 'onClick'");
    target.cont_category3 = Utils.castView(view, R.id.cont_category3, "field 'cont_category3'", ConstraintLayout.class);
    viewContCategory3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // cont_category4 is bound only as a field and gets no listener, so a tap on it does not reach
    // onClick through this binding.
    target.cont_category4 = Utils.findRequiredViewAsType(source, R.id.cont_category4, "field 'cont_category4'", ConstraintLayout.class);
    // The text_tool_* containers are RelativeLayout fields with no listener. The fragment gets
    // them only to read or change them.
    target.text_tool_font = Utils.findRequiredViewAsType(source, R.id.text_tool_font, "field 'text_tool_font'", RelativeLayout.class);
    target.text_tool_text_config = Utils.findRequiredViewAsType(source, R.id.text_tool_text_config, "field 'text_tool_text_config'", RelativeLayout.class);
    target.text_tool_alignment = Utils.findRequiredViewAsType(source, R.id.text_tool_alignment, "field 'text_tool_alignment'", RelativeLayout.class);
    target.text_tool_shadow_color = Utils.findRequiredViewAsType(source, R.id.text_tool_shadow_color, "field 'text_tool_shadow_color'", RelativeLayout.class);
    target.text_tool_color = Utils.findRequiredViewAsType(source, R.id.text_tool_color, "field 'text_tool_color'", RelativeLayout.class);
    target.text_tool_textures = Utils.findRequiredViewAsType(source, R.id.text_tool_textures, "field 'text_tool_textures'", RelativeLayout.class);
    target.text_tool_opacity = Utils.findRequiredViewAsType(source, R.id.text_tool_opacity, "field 'text_tool_opacity'", RelativeLayout.class);
    // The three alignment buttons are cast to ImageButton, and all of them share the debounced
    // route to onClick.
    view = Utils.findRequiredView(source, R.id.btn_right_align, "field 'btn_right_align' and method 'onClick'");
    target.btn_right_align = Utils.castView(view, R.id.btn_right_align, "field 'btn_right_align'", ImageButton.class);
    viewBtnRightAlign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_centre_align, "field 'btn_centre_align' and method 'onClick'");
    target.btn_centre_align = Utils.castView(view, R.id.btn_centre_align, "field 'btn_centre_align'", ImageButton.class);
    viewBtnCentreAlign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left_align, "field 'btn_left_align' and method 'onClick'");
    target.btn_left_align = Utils.castView(view, R.id.btn_left_align, "field 'btn_left_align'", ImageButton.class);
    viewBtnLeftAlign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_font, "field 'cv_font' and method 'onClick'");
    target.cv_font = Utils.castView(view, R.id.cv_font, "field 'cv_font'", RelativeLayout.class);
    viewCvFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_aligment, "field 'cv_aligment' and method 'onClick'");
    target.cv_aligment = Utils.castView(view, R.id.cv_aligment, "field 'cv_aligment'", RelativeLayout.class);
    viewCvAligment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_text_color, "field 'cv_text_color' and method 'onClick'");
    target.cv_text_color = Utils.castView(view, R.id.cv_text_color, "field 'cv_text_color'", RelativeLayout.class);
    viewCvTextColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_texture, "field 'cv_texture' and method 'onClick'");
    target.cv_texture = Utils.castView(view, R.id.cv_texture, "field 'cv_texture'", RelativeLayout.class);
    viewCvTexture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_shadow_color, "field 'cv_shadow_color' and method 'onClick'");
    target.cv_shadow_color = Utils.castView(view, R.id.cv_shadow_color, "field 'cv_shadow_color'", RelativeLayout.class);
    viewCvShadowColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_text_opacity, "field 'cv_text_opacity' and method 'onClick'");
    target.cv_text_opacity = Utils.castView(view, R.id.cv_text_opacity, "field 'cv_text_opacity'", RelativeLayout.class);
    viewCvTextOpacity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The opacity bar is the custom StartPointSeekBar, so a view of another class under this id
    // fails the type check. Its change listener is not set here.
    target.sb_drawable_opacity = Utils.findRequiredViewAsType(source, R.id.sb_drawable_opacity, "field 'sb_drawable_opacity'", StartPointSeekBar.class);
    target.sub_tool_opacity = Utils.findRequiredViewAsType(source, R.id.sub_tool_opacity, "field 'sub_tool_opacity'", RelativeLayout.class);
    target.tv_draw_opacity_value = Utils.findRequiredViewAsType(source, R.id.tv_draw_opacity_value, "field 'tv_draw_opacity_value'", TextView.class);
    // cv_crop, cv_adjust, cv_filters and cv_opacity are cast to LinearLayout, while the earlier
    // cv_* views are RelativeLayout. Each id's class in the layout has to match the one asked for.
    view = Utils.findRequiredView(source, R.id.cv_crop, "field 'cv_crop' and method 'onClick'");
    target.cv_crop = Utils.castView(view, R.id.cv_crop, "field 'cv_crop'", LinearLayout.class);
    viewCvCrop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_adjust, "field 'cv_adjust' and method 'onClick'");
    target.cv_adjust = Utils.castView(view, R.id.cv_adjust, "field 'cv_adjust'", LinearLayout.class);
    viewCvAdjust = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_filters, "field 'cv_filters' and method 'onClick'");
    target.cv_filters = Utils.castView(view, R.id.cv_filters, "field 'cv_filters'", LinearLayout.class);
    viewCvFilters = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_opacity, "field 'cv_opacity' and method 'onClick'");
    target.cv_opacity = Utils.castView(view, R.id.cv_opacity, "field 'cv_opacity'", LinearLayout.class);
    viewCvOpacity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // c3_sub_tools is a field-only ConstraintLayout that sits between the clickable tool views.
    target.c3_sub_tools = Utils.findRequiredViewAsType(source, R.id.c3_sub_tools, "field 'c3_sub_tools'", ConstraintLayout.class);
    // cv_edit_text is the last view bound both as a fragment field and with a listener.
    view = Utils.findRequiredView(source, R.id.cv_edit_text, "field 'cv_edit_text' and method 'onClick'");
    target.cv_edit_text = Utils.castView(view, R.id.cv_edit_text, "field 'cv_edit_text'", RelativeLayout.class);
    viewCvEditText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // From here on the ids are bound only for clicks: the description names just the method, the
    // fragment gets no field, and the view is kept only in its viewXxx field.
    view = Utils.findRequiredView(source, R.id.cv_add, "method 'onClick'");
    viewCvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_hide_text_tool, "method 'onClick'");
    viewIbHideTextTool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bg_back, "method 'onClick'");
    viewIvBgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_background, "method 'onClick'");
    viewCvBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_sticker, "method 'onClick'");
    viewCvSticker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_bg_image, "method 'onClick'");
    viewCvBgImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_text, "method 'onClick'");
    viewCvText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_frame, "method 'onClick'");
    viewCvFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The done and cancel views of the text editor use the same onClick as every other view. Which
    // one was tapped is known only from the view passed in.
    view = Utils.findRequiredView(source, R.id.iv_text_done, "method 'onClick'");
    viewIvTextDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_text_cancel, "method 'onClick'");
    viewIvTextCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_text_config, "method 'onClick'");
    viewCvTextConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This is the last listener attached. unbind removes the listeners in the same order they were
    // attached here.
    view = Utils.findRequiredView(source, R.id.ib_sticker_close, "method 'onClick'");
    viewIbStickerClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Teardown runs in this order: clear target, null this class's fragment fields, remove and drop
   * each listener view, then hand over to the parent.
   */
  @Override
  public void unbind() {
    // The field is copied into a local so that this.target can be cleared before the fragment's
    // fields are nulled through the local.
    SmokyTextFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a call made during or after this one hits the check above.
    this.target = null;

    // Only the fields bound by this class are nulled here. The StickerParentFragment fields are
    // left to super.unbind.
    target.fl_collage = null;
    target.cont_collage = null;
    target.btn_frame_match = null;
    target.btn_frame_portrait = null;
    target.btn_frame_square = null;
    target.rv_bg_color = null;
    target.ll_bg = null;
    target.rv_smoke = null;
    target.tv_smoke = null;
    target.iv_smoke = null;
    target.cv_bg_texture = null;
    target.cv_smoke = null;
    target.cv_bg_color = null;
    target.iv_bg_color = null;
    target.tv_bg_color = null;
    target.tv_bg_texture = null;
    target.iv_bg_texture = null;
    target.clg_over_bg = null;
    target.clg_bg = null;
    target.cont_category1 = null;
    target.cont_category2 = null;
    target.cont_category3 = null;
    target.cont_category4 = null;
    target.text_tool_font = null;
    target.text_tool_text_config = null;
    target.text_tool_alignment = null;
    target.text_tool_shadow_color = null;
    target.text_tool_color = null;
    target.text_tool_textures = null;
    target.text_tool_opacity = null;
    target.btn_right_align = null;
    target.btn_centre_align = null;
    target.btn_left_align = null;
    target.cv_font = null;
    target.cv_aligment = null;
    target.cv_text_color = null;
    target.cv_texture = null;
    target.cv_shadow_color = null;
    target.cv_text_opacity = null;
    target.sb_drawable_opacity = null;
    target.sub_tool_opacity = null;
    target.tv_draw_opacity_value = null;
    target.cv_crop = null;
    target.cv_adjust = null;
    target.cv_filters = null;
    target.cv_opacity = null;
    target.c3_sub_tools = null;
    target.cv_edit_text = null;

    // The listeners are removed so the views no longer refer back to the fragment.
    viewBtnFrameMatch.setOnClickListener(null);
    // Each view field is nulled right after its listener is removed, so this object holds no views
    // once the method returns.
    viewBtnFrameMatch = null;
    viewBtnFramePortrait.setOnClickListener(null);
    viewBtnFramePortrait = null;
    viewBtnFrameSquare.setOnClickListener(null);
    viewBtnFrameSquare = null;
    viewCvBgTexture.setOnClickListener(null);
    viewCvBgTexture = null;
    viewCvSmoke.setOnClickListener(null);
    viewCvSmoke = null;
    viewCvBgColor.setOnClickListener(null);
    viewCvBgColor = null;
    viewContCategory1.setOnClickListener(null);
    viewContCategory1 = null;
    viewContCategory2.setOnClickListener(null);
    viewContCategory2 = null;
    viewContCategory3.setOnClickListener(null);
    viewContCategory3 = null;
    viewBtnRightAlign.setOnClickListener(null);
    viewBtnRightAlign = null;
    viewBtnCentreAlign.setOnClickListener(null);
    viewBtnCentreAlign = null;
    viewBtnLeftAlign.setOnClickListener(null);
    viewBtnLeftAlign = null;
    viewCvFont.setOnClickListener(null);
    viewCvFont = null;
    viewCvAligment.setOnClickListener(null);
    viewCvAligment = null;
    viewCvTextColor.setOnClickListener(null);
    viewCvTextColor = null;
    viewCvTexture.setOnClickListener(null);
    viewCvTexture = null;
    viewCvShadowColor.setOnClickListener(null);
    viewCvShadowColor = null;
    viewCvTextOpacity.setOnClickListener(null);
    viewCvTextOpacity = null;
    viewCvCrop.setOnClickListener(null);
    viewCvCrop = null;
    viewCvAdjust.setOnClickListener(null);
    viewCvAdjust = null;
    viewCvFilters.setOnClickListener(null);
    viewCvFilters = null;
    viewCvOpacity.setOnClickListener(null);
    viewCvOpacity = null;
    viewCvEditText.setOnClickListener(null);
    viewCvEditText = null;
    // cv_add and the views after it have no fragment field, so removing the listener here is their
    // only cleanup.
    viewCvAdd.setOnClickListener(null);
    viewCvAdd = null;
    viewIbHideTextTool.setOnClickListener(null);
    viewIbHideTextTool = null;
    viewIvBgBack.setOnClickListener(null);
    viewIvBgBack = null;
    viewCvBackground.setOnClickListener(null);
    viewCvBackground = null;
    viewCvSticker.setOnClickListener(null);
    viewCvSticker = null;
    viewCvBgImage.setOnClickListener(null);
    viewCvBgImage = null;
    viewCvText.setOnClickListener(null);
    viewCvText = null;
    viewCvFrame.setOnClickListener(null);
    viewCvFrame = null;
    viewIvTextDone.setOnClickListener(null);
    viewIvTextDone = null;
    viewIvTextCancel.setOnClickListener(null);
    viewIvTextCancel = null;
    viewCvTextConfig.setOnClickListener(null);
    viewCvTextConfig = null;
    viewIbStickerClose.setOnClickListener(null);
    viewIbStickerClose = null;

    // The parent's unbind runs last, after this class has removed everything it set up in its own
    // constructor. It then clears the bindings made by the parent constructor.
    super.unbind();
  }
}
