/*
 * Drives a smoke-effect editor: two stacked image views (clg_bg, clg_over_bg) form the backdrop
 * inside fl_collage, with one sticker layer for photos and one for text above it. Bound clicks go
 * to handleClick, which decides which of four category bars and which tool panel is visible.
 * Sticker touches go to onStickerTouched, which picks the photo or text bar and records the
 * drawable sticker that crop, adjust, filter and opacity act on. The public add and replace
 * methods take image paths and turn them into stickers or a backdrop. Frame ratio changes go
 * through setUpCollageView, which depends on the frame size measured on the first layout.
 */
package com.TelvaNix.SmokeEffect.fragments;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelvaNix.SmokeEffect.Constants;
import com.TelvaNix.SmokeEffect.R;
import com.TelvaNix.SmokeEffect.activities.MainActivity;
import com.TelvaNix.SmokeEffect.activities.SubActivity;
import com.TelvaNix.SmokeEffect.adapters.BackgroundAdapter;
import com.TelvaNix.SmokeEffect.adapters.ColorsListAdapter;
import com.TelvaNix.SmokeEffect.adapters.SmokyBackgroundAdapter;
import com.TelvaNix.SmokeEffect.customViews.widgets.StartPointSeekBar;
import com.TelvaNix.SmokeEffect.dialogs.AwesomeInfoDialog;
import com.TelvaNix.SmokeEffect.dialogs.interfaces.Closure;
import com.TelvaNix.SmokeEffect.interfaces.ICallBack;
import com.TelvaNix.SmokeEffect.listeners.RecyclerTouchListener;
import com.TelvaNix.SmokeEffect.models.Category;
import com.TelvaNix.SmokeEffect.models.SmokyImage;
import com.TelvaNix.SmokeEffect.preferences.MySharedPreference;
import com.TelvaNix.SmokeEffect.utils.AppUtilityMethods;
import com.TelvaNix.SmokeEffect.utils.FileUtil;
import com.TelvaNix.SmokeEffect.utils.ImageUtility;
import com.TelvaNix.SmokeEffect.utils.MyViewUtils;
import com.TelvaNix.SmokeEffect.utils.SvgPathParser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FreeCollageData;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;

/**
 * Extends StickerParentFragment, whose inherited members the methods here drive: the sticker
 * views, text field, overlays and loading indicator.
 */
public class SmokyTextFragment extends StickerParentFragment {
	@BindView(R.id.fl_collage)
	FrameLayout fl_collage;
	@BindView(R.id.cont_collage)
	ConstraintLayout cont_collage;
	@BindView(R.id.btn_frame_match)
	View btn_frame_match;
	@BindView(R.id.btn_frame_portrait)
	View btn_frame_portrait;
	@BindView(R.id.btn_frame_square)
	View btn_frame_square;
	@BindView(R.id.rv_bg_color)
	RecyclerView rv_bg_color;
	@BindView(R.id.ll_bg)
	RecyclerView ll_bg;
	@BindView(R.id.rv_smoke)
	RecyclerView rv_smoke;
	
	@BindView(R.id.tv_smoke)
	TextView tv_smoke;
	@BindView(R.id.iv_smoke)
	ImageView iv_smoke;
	@BindView(R.id.cv_bg_texture)
	RelativeLayout cv_bg_texture;
	@BindView(R.id.cv_smoke)
	RelativeLayout cv_smoke;
	@BindView(R.id.cv_bg_color)
	RelativeLayout cv_bg_color;
	@BindView(R.id.iv_bg_color)
	ImageView iv_bg_color;
	@BindView(R.id.tv_bg_color)
	TextView tv_bg_color;
	@BindView(R.id.tv_bg_texture)
	TextView tv_bg_texture;
	@BindView(R.id.iv_bg_texture)
	ImageView iv_bg_texture;
	@BindView(R.id.clg_over_bg)
	ImageView clg_over_bg;
	@BindView(R.id.clg_bg)
	ImageView clg_bg;
	
	@BindView(R.id.cont_category1)
	ConstraintLayout cont_category1;
	@BindView(R.id.cont_category2)
	ConstraintLayout cont_category2;
	@BindView(R.id.cont_category3)
	ConstraintLayout cont_category3;
	@BindView(R.id.cont_category4)
	ConstraintLayout cont_category4;
	
	//	text tools
	@BindView(R.id.text_tool_font)
	RelativeLayout text_tool_font;
	@BindView(R.id.text_tool_text_config)
	RelativeLayout text_tool_text_config;
	@BindView(R.id.text_tool_alignment)
	RelativeLayout text_tool_alignment;
	@BindView(R.id.text_tool_shadow_color)
	RelativeLayout text_tool_shadow_color;
	@BindView(R.id.text_tool_color)
	RelativeLayout text_tool_color;
	@BindView(R.id.text_tool_textures)
	RelativeLayout text_tool_textures;
	@BindView(R.id.text_tool_opacity)
	RelativeLayout text_tool_opacity;
	@BindView(R.id.btn_right_align)
	ImageButton btn_right_align;
	@BindView(R.id.btn_centre_align)
	ImageButton btn_centre_align;
	@BindView(R.id.btn_left_align)
	ImageButton btn_left_align;
	
	@BindView(R.id.cv_font)
	RelativeLayout cv_font;
	@BindView(R.id.cv_aligment)
	RelativeLayout cv_aligment;
	@BindView(R.id.cv_text_color)
	RelativeLayout cv_text_color;
	@BindView(R.id.cv_texture)
	RelativeLayout cv_texture;
	@BindView(R.id.cv_shadow_color)
	RelativeLayout cv_shadow_color;
	@BindView(R.id.cv_text_opacity)
	RelativeLayout cv_text_opacity;
	@BindView(R.id.sb_drawable_opacity)
	StartPointSeekBar sb_drawable_opacity;
	@BindView(R.id.sub_tool_opacity)
	RelativeLayout sub_tool_opacity;
	@BindView(R.id.tv_draw_opacity_value)
	TextView tv_draw_opacity_value;
	
	@BindView(R.id.cv_crop)
	LinearLayout cv_crop;
	@BindView(R.id.cv_adjust)
	LinearLayout cv_adjust;
	@BindView(R.id.cv_filters)
	LinearLayout cv_filters;
	@BindView(R.id.cv_opacity)
	LinearLayout cv_opacity;
	@BindView(R.id.c3_sub_tools)
	ConstraintLayout c3_sub_tools;
	@BindView(R.id.cv_edit_text)
	RelativeLayout cv_edit_text;
	
	/**
	 * Bound passed as both width and height when a picked photo is decoded in
	 * getDrawableFromBitmap; addNewImage resets it by frame count before decoding.
	 */
	int stickerPhotoSize = Constants.IMAGE_SIZE;
	/**
	 * Layout size of fl_collage as set by setUpCollageView; the width scales collage slot
	 * positions when photos are placed.
	 */
	int currentFrameWidth, currentFrameHeight;
	/**
	 * Size of fl_collage read once on its first global layout; it stays 0 until that listener
	 * runs, and every later frame ratio is fitted into it.
	 */
	int initialFrameWidth, initialFrameHeight;
	private AppUtilityMethods appUtilityMethods;
	private Handler handler;
	SmokyBackgroundAdapter smokeAdapter;
	private RequestOptions requestOptions;
	ImageUtility imageUtility;
	BackgroundAdapter backgroundAdapter;
	/**
	 * Remembered list positions, re-applied to the adapters when their background tab is shown
	 * again.
	 */
	private int selectedSmoke;
	private int selectedbg;
	private String destinationForResult;
	/**
	 * Last touched drawable sticker; crop, adjust, filters, opacity and replacePhotoSticker act on
	 * it.
	 */
	DrawableSticker currentDrawableSticker;
	TextSticker currentTextSticker;
	float currentProgress;
	private Toast exitToast;
	View fragmentView;
	
	@Override
	public void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		// Fetched here, before onCreateView, because click handling and the back-press timer use
		// these.
		appUtilityMethods = AppUtilityMethods.getInstance ();
		handler = new Handler ();
		imageUtility = ImageUtility.getInstance ();
	}
	
	@Nullable
	@Override
	public View onCreateView (LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		
		final View v = inflater.inflate (R.layout.fragment_smoky_text, container, false);
		// Views must be bound before any setup below reads the bound fields.
		ButterKnife.bind (this, v);
		requestOptions = new RequestOptions ()
				.placeholder (R.color.white);
		fragmentView = v;
		if (getActivity () instanceof MainActivity) {
			((MainActivity) getActivity ()).showActionBar ();
			((MainActivity) getActivity ()).setActionBarTitle (getResources ().getString
					(R.string.app_name));
		}
		
		svgPathParser = new SvgPathParser ();
		
		// Wires the pickers, sticker borders, listeners and text tools, then selects the smoke tab
		// and the font panel as the starting state.
		setUpBackground ();
		setUpStickerTabs (v);
		setStickerIconsOfBorder ();
		setTextStickerIconsOfBorder ();
		stickerViewListener ();
		textStickerViewListener ();
		setUpTextTools ();
		setBgOptionSelected (cv_smoke);
		showTexTools (text_tool_font);
		// Item 1 of the smoke list is the default backdrop, so getSmokyImages must hold at least
		// two entries.
		clg_bg.setBackgroundResource (SmokyImage.getSmokyImages ().get (1).getBackground ());
		clg_bg.setImageResource (SmokyImage.getSmokyImages ().get (1).getSmokyBgImageId ());
		clg_over_bg.setImageResource (SmokyImage.getSmokyImages ().get (1).getOverBgImageId ());
		
		// showTexTools above made cont_category3 visible; this call leaves only the first category
		// bar showing at start.
		showContCategory (cont_category1);
		
		// fl_collage has no size until it is laid out. The listener reads that size once and
		// removes itself, so later layouts do not overwrite it. It then applies the square ratio,
		// which also records ratio1Width and ratio1Height.
		fl_collage.getViewTreeObserver ().addOnGlobalLayoutListener (
				new ViewTreeObserver.OnGlobalLayoutListener () {
					@Override
					public void onGlobalLayout () {
						// removeOnGlobalLayoutListener exists only from API 16; older releases
						// need the deprecated name.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							fl_collage.getViewTreeObserver ().removeGlobalOnLayoutListener (this);
						} else {
							fl_collage.getViewTreeObserver ().removeOnGlobalLayoutListener (this);
						}
						initialFrameWidth = fl_collage.getWidth ();
						initialFrameHeight = fl_collage.getHeight ();
	
						setUpCollageView (1f);
					}
				});
		// The sample text sticker is created once, after text_sticker_view has been laid out.
		text_sticker_view.getViewTreeObserver ().addOnGlobalLayoutListener (
				new ViewTreeObserver.OnGlobalLayoutListener () {
					@Override
					public void onGlobalLayout () {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							text_sticker_view.getViewTreeObserver ().removeGlobalOnLayoutListener (this);
						} else {
							text_sticker_view.getViewTreeObserver ().removeOnGlobalLayoutListener (this);
						}
						createTextSticker (getString(R.string.sample_text), StickerParentFragment.EDIT_TEXT_STICKER.NEW_STICKER);
					}
				});
	
		// A tap on empty canvas clears the selection on both sticker layers and returns to the
		// first category bar.
		cont_collage.setOnClickListener (new View.OnClickListener () {
			@Override
			public void onClick (View view) {
				stickerView.setCurrentSticker (null);
				text_sticker_view.setCurrentSticker (null);
				hideOnOutsideTouch ();
			}
		});
		
		setUpDrawOpacitySeekBar ();
		return v;
	}
	
	/**
	 * Decodes the file with its EXIF rotation applied, bounded by stickerPhotoSize. It copies the
	 * result into a mutable bitmap for the drawable and recycles the decoded one. Callers that
	 * change stickerPhotoSize must do so before calling.
	 */
	public Drawable getDrawableFromBitmap (String path) {
		Bitmap bitmap = ImageUtility.getInstance ().checkExifAndManageRotation (path, stickerPhotoSize, stickerPhotoSize);
		Drawable drawable = new BitmapDrawable (getResources (), bitmap.copy (bitmap.getConfig (), true));
		bitmap.recycle ();
		return drawable;
	}
	
	/**
	 * The three frame buttons form a cycle in which one button is visible at a time. Tapping it
	 * applies its ratio and reveals the next: square applies 9:16 and shows portrait, portrait
	 * restores the measured frame ratio and shows match, and match applies 1:1 and shows square.
	 * For example, a measured frame of 1080 by 1620 gives the portrait step a ratio of 0.6667.
	 */
	public void frameSelected (View view) {
		
		if (view.getId () == btn_frame_square.getId ()) {
			btn_frame_portrait.setVisibility (View.VISIBLE);
			btn_frame_square.setVisibility (View.GONE);
			btn_frame_match.setVisibility (View.GONE);
			setUpCollageView (9 / 16f);
		} else if (view.getId () == btn_frame_portrait.getId ()) {
			btn_frame_portrait.setVisibility (View.GONE);
			btn_frame_square.setVisibility (View.GONE);
			btn_frame_match.setVisibility (View.VISIBLE);
			setUpCollageView (initialFrameWidth / (float) initialFrameHeight);
		} else if (view.getId () == btn_frame_match.getId ()) {
			btn_frame_portrait.setVisibility (View.GONE);
			btn_frame_square.setVisibility (View.VISIBLE);
			btn_frame_match.setVisibility (View.GONE);
			setUpCollageView (1f);
		}
	}
	
	/**
	 * Builds three background pickers: textures, colors and smoke images. handleClick shows one of
	 * them at a time. The adapters are created only when null, so they survive a recreated view on
	 * the same fragment.
	 */
	private void setUpBackground () {
		
		ll_bg.setLayoutManager (new LinearLayoutManager (getActivity (), LinearLayoutManager.HORIZONTAL, false));
		if (backgroundAdapter == null)
			backgroundAdapter = new BackgroundAdapter (getActivity (), Category.getBackgroundImages ());
		ll_bg.setAdapter (backgroundAdapter);
		ll_bg.addOnItemTouchListener (new RecyclerTouchListener (getActivity (), ll_bg, new RecyclerTouchListener
				.ClickListener () {
			@Override
			public void onClick (View view, int position) {
				selectedbg = position;
				// Position 0 is the plain entry: a white backdrop with both images cleared.
				if (position == 0) {
					clg_bg.setBackgroundResource (R.color.white);
					clg_bg.setImageDrawable (null);
					clg_over_bg.setImageDrawable (null);
				} else if (selectedbg != -1) {
					// CENTER_CROP fills the whole frame with the texture; the overlay is dropped
					// because textures have no top layer.
					clg_bg.setScaleType (ImageView.ScaleType.CENTER_CROP);
					clg_over_bg.setScaleType (ImageView.ScaleType.CENTER_CROP);
					clg_bg.setImageResource (Category.getBackgroundImages ().get (selectedbg));
					clg_over_bg.setImageDrawable (null);
				}
				// Highlights the chosen item so the list shows the current pick.
				backgroundAdapter.setSelectedFrame (selectedbg);
			}
			
			@Override
			public void onLongClick (View view, int position) {
			
			}
		}));
		// A one-row horizontal grid over the backgroundColors array. Picking a color clears both
		// images so that the color alone shows.
		rv_bg_color.setLayoutManager (new GridLayoutManager (getActivity (), 1, GridLayoutManager.HORIZONTAL, false));
		final ColorsListAdapter adapter = new ColorsListAdapter (getActivity (), getActivity ().getResources ()
				.getIntArray (R.array.backgroundColors), new ICallBack () {
			@Override
			public void onComplete(Object object) {
				int color = (Integer) object;
				clg_bg.setImageDrawable (null);
				clg_over_bg.setImageDrawable (null);
				clg_bg.setBackgroundColor (color);
			}
		});
		rv_bg_color.setAdapter (adapter);
		rv_smoke.setLayoutManager (new LinearLayoutManager (getActivity (), LinearLayoutManager.HORIZONTAL, false));
		if (smokeAdapter == null)
			smokeAdapter = new SmokyBackgroundAdapter (getActivity (), SmokyImage.getSmokyImages ());
		rv_smoke.setAdapter (smokeAdapter);
		rv_smoke.addOnItemTouchListener (new RecyclerTouchListener (getActivity (), rv_smoke, new RecyclerTouchListener
				.ClickListener () {
			@Override
			public void onClick (View view, int position) {
				selectedSmoke = position;
				// Position 0 is the plain black backdrop with no smoke layers.
				if (selectedSmoke == 0) {
					clg_bg.setBackgroundResource (R.color.black);
					clg_bg.setImageDrawable (null);
					clg_over_bg.setImageDrawable (null);
				} else if (selectedSmoke != -1) {
					// FIT_CENTER keeps the whole smoke image inside the frame. The item's own
					// background resource shows behind it.
					clg_bg.setScaleType (ImageView.ScaleType.FIT_CENTER);
					clg_over_bg.setScaleType (ImageView.ScaleType.FIT_CENTER);
					clg_bg.setImageResource (SmokyImage.getSmokyImages ().get (selectedSmoke).getSmokyBgImageId ());
					clg_over_bg.setImageResource (SmokyImage.getSmokyImages ().get (selectedSmoke).getOverBgImageId ());
					clg_bg.setBackgroundResource (SmokyImage.getSmokyImages ().get (selectedSmoke).getBackground ());
				}
				smokeAdapter.setSelectedFrame (selectedSmoke);
			}
			
			@Override
			public void onLongClick (View view, int position) {
			
			}
		}));
	}
	
	SvgPathParser svgPathParser;
	
	/**
	 * Lays fl_collage out at the size fitted to the fixed FRAME_SIZE_1 square, then scales the
	 * view to the size fitted to the measured frame, so the canvas keeps one working resolution
	 * while fitting the screen. For example, p of 1000 by 1000 and p2 of 720 by 720 give a scale
	 * of 0.72 on both axes.
	 */
	public void setUpCollageView (float ratio) {
		final Point p2 = MyViewUtils.newDimensAccToRatio (ratio, new Point (initialFrameWidth, initialFrameHeight));
		Point p = MyViewUtils.newDimensAccToRatio (ratio, new Point (Constants.FRAME_SIZE_1, Constants.FRAME_SIZE_1));
		
		currentFrameWidth = p.x;
		currentFrameHeight = p.y;
		
		// Only a 1:1 call records these values; on non-square frames, ratio1Height is the baseline
		// for the vertical shift of collage slots.
		if (ratio == 1f) {
			ratio1Height = currentFrameHeight;
			ratio1Width = currentFrameWidth;
		}
		
		fl_collage.getLayoutParams ().height = currentFrameHeight;
		fl_collage.getLayoutParams ().width = currentFrameWidth;
		float child_scale_x = (float) p2.x / p.x;
		float child_scale_y = (float) p2.y / p.y;
		fl_collage.setScaleX (child_scale_x);
		fl_collage.setScaleY (child_scale_y);
		fl_collage.requestLayout ();
		// Every frame change removes all stickers from stickerView; text_sticker_view keeps its
		// stickers.
		stickerView.removeAllStickers ();
		
	}
	
	/**
	 * The opacity bar spans the absolute min to max range and starts at max. Every move feeds
	 * setOpacityToDrawSticker through seekBarChangeListener.
	 */
	private void setUpDrawOpacitySeekBar () {
		sb_drawable_opacity.setOnSeekBarChangeListener (seekBarChangeListener);
		sb_drawable_opacity.setThumbColor (getResources ().getColor (R.color.colorAccent));
		sb_drawable_opacity.setAbsoluteMinMaxValue (Constants.SB_OPACITY_ABSOLUTE_MIN, Constants.SB_OPACITY_ABSOLUTE_MAX, 0f);
		sb_drawable_opacity.setProgress (Constants.SB_OPACITY_ABSOLUTE_MAX);
	}
	
	@OnClick({
							 R.id.cv_bg_texture, R.id.cv_bg_color, R.id.cv_smoke, R.id.cv_texture, R.id.cv_opacity, R
							.id.cv_adjust, R.id.cv_filters,
							 R.id.cv_aligment, R.id.cv_crop, R.id.cv_add, R.id.ib_hide_text_tool, R.id.iv_bg_back,
							 R.id.cv_background, R.id.cv_sticker, R.id.btn_frame_match, R.id.btn_frame_portrait, R.id
							.btn_frame_square, R.id.cv_edit_text, R.id.cv_bg_image,
							 R.id.cv_font, R.id.cv_text, R.id.cv_frame, R.id.iv_text_done, R.id.iv_text_cancel,
							 R.id.cont_category1, R.id.cont_category2, R.id
							.cont_category3, R.id.cv_text_config,
							 R.id.cv_text_opacity, R.id.cv_text_color, R.id.cv_shadow_color, R.id.ib_sticker_close,
							 R.id.btn_centre_align, R.id.btn_right_align, R.id.btn_left_align
	})
	void onClick (View v) {
		handleClick (v);
	}
	
	/**
	 * All bound clicks route here. The request codes passed to the activity are the Constants its
	 * result handling checks.
	 */
	private void handleClick (View v) {
		switch (v.getId ()) {
			case R.id.cv_edit_text:
				// Only a selected TextSticker opens the editor. Its text is preloaded with the
				// cursor at the end, and EDIT_TEXT tells iv_text_done to update that sticker
				// rather than add one.
				Sticker currentSticker = text_sticker_view.getCurrentSticker ();
				if (currentSticker instanceof TextSticker) {
					textSelected.setText (((TextSticker) currentSticker).getText ());
					textSelected.setSelection (((TextSticker) currentSticker).getText ().length ());
					edit_text_sticker = StickerParentFragment.EDIT_TEXT_STICKER.EDIT_TEXT;
					visibleEditTextArea ();
				}
				break;
			case R.id.cv_crop:
				// Ignored while the loading indicator is showing. The opacity panel is hidden
				// before cropSticker runs on the current drawable sticker.
				if(loading_indicator_view.getVisibility()!=View.VISIBLE){
					sub_tool_opacity.setVisibility (View.INVISIBLE);
					new cropSticker()
							.execute (currentDrawableSticker);
				}
				break;
			case R.id.cv_adjust:
				sub_tool_opacity.setVisibility (View.INVISIBLE);
				loading_indicator_view.setVisibility (View.VISIBLE);
				// Photo stickers carry their file path as the tag set in addNewImage, and that
				// path is what adjust and filter open. Library stickers tagged TAG_STICKER are
				// skipped.
				if (currentDrawableSticker != null && !currentDrawableSticker.getTag ().equals (Constants.TAG_STICKER))
					startAdjustFragment (currentDrawableSticker.getTag ());
				break;
			case R.id.cv_opacity:
				sub_tool_opacity.setVisibility (View.VISIBLE);
				
				break;
			case R.id.cv_filters:
				sub_tool_opacity.setVisibility (View.INVISIBLE);
				if (currentDrawableSticker != null && !currentDrawableSticker.getTag ().equals (Constants.TAG_STICKER))
					startFilterFragment (currentDrawableSticker.getTag ());
				break;
			case R.id.cv_background:
				showContCategory (cont_category4);
				break;
			// Each background tab shows only its own list and re-highlights the remembered item.
			case R.id.cv_bg_texture:
				setBgOptionSelected (v);
				rv_bg_color.setVisibility (View.INVISIBLE);
				ll_bg.setVisibility (View.VISIBLE);
				rv_smoke.setVisibility (View.INVISIBLE);
				if (backgroundAdapter != null) {
					backgroundAdapter.setSelectedFrame (selectedbg);
				}
				break;
			case R.id.cv_smoke:
				setBgOptionSelected (v);
				rv_bg_color.setVisibility (View.INVISIBLE);
				ll_bg.setVisibility (View.INVISIBLE);
				rv_smoke.setVisibility (View.VISIBLE);
				if (smokeAdapter != null) {
					smokeAdapter.setSelectedFrame (selectedSmoke);
				}
				break;
			case R.id.cv_bg_image:
				// Clears the color and texture highlights, hides those lists and asks the activity
				// for one picture under REQUEST_CODE_BG_IMAGE. The indicator stays up until
				// onResume hides it.
				iv_bg_color.setColorFilter (null);
				tv_bg_color.setTextColor (getResources ().getColor (R.color.textPrimary));
				iv_bg_texture.setColorFilter (null);
				tv_bg_texture.setTextColor (getResources ().getColor (R.color.textPrimary));
				loading_indicator_view.setVisibility (View.VISIBLE);
				ll_bg.setVisibility (View.INVISIBLE);
				rv_bg_color.setVisibility (View.INVISIBLE);
				((MainActivity) getActivity ())
						.openGallery (Constants.SMOKY_TEXT, 1, Constants.REQUEST_CODE_BG_IMAGE);
				break;
			case R.id.cv_bg_color:
				setBgOptionSelected (v);
				rv_bg_color.setVisibility (View.VISIBLE);
				ll_bg.setVisibility (View.INVISIBLE);
				rv_smoke.setVisibility (View.INVISIBLE);
				break;
			case R.id.cv_aligment:
				showTexTools (text_tool_alignment);
				showTextToolSelected (v);
				break;
			case R.id.cv_font:
				showTexTools (text_tool_font);
				showTextToolSelected (v);
				break;
			case R.id.cv_frame:
				// Reapplies whichever frame button is currently visible; square is chosen when
				// neither match nor portrait is.
				View frame_selected;
				if (btn_frame_match.getVisibility () == View.VISIBLE)
					frame_selected = btn_frame_match;
				else if (btn_frame_portrait.getVisibility () == View.VISIBLE)
					frame_selected = btn_frame_portrait;
				else frame_selected = btn_frame_square;
				// While the stop_showing_dialog preference is false (its default), a confirm
				// dialog comes first, and frameSelected runs only on Yes.
				if (!MySharedPreference.getBooleanPreference (getActivity (), "stop_showing_dialog", false)) {
					showUpDialog (frame_selected);
				} else
					frameSelected (frame_selected);
				break;
			case R.id.btn_frame_square:
			case R.id.btn_frame_match:
			case R.id.btn_frame_portrait:
				if (!MySharedPreference.getBooleanPreference (getActivity (), "stop_showing_dialog", false))
					showUpDialog (v);
				else
					frameSelected (v);
				break;
			case R.id.cv_text_config:
				showTexTools (text_tool_text_config);
				showTextToolSelected (v);
				break;
			case R.id.cv_text_color:
				showTexTools (text_tool_color);
				showTextToolSelected (v);
				break;
			case R.id.cv_text_opacity:
				showTexTools (text_tool_opacity);
				showTextToolSelected (v);
				break;
			case R.id.cv_texture:
				showTexTools (text_tool_textures);
				showTextToolSelected (v);
				break;
			case R.id.cv_shadow_color:
				showTexTools (text_tool_shadow_color);
				showTextToolSelected (v);
				
				break;
			case R.id.cont_category1:
			case R.id.cont_category2:
			case R.id.cont_category3:
				// A tap on one of the category bars deselects both layers, just like a touch
				// outside.
				stickerView.setCurrentSticker (null);
				text_sticker_view.setCurrentSticker (null);
				hideOnOutsideTouch ();
				break;
			case R.id.cv_add:
				// Asks the activity for one picture under REQUEST_CODE_SINGLE_IMAGE, with the
				// indicator shown until onResume.
				loading_indicator_view.setVisibility (View.VISIBLE);
				((MainActivity) getActivity ()).openGallery (Constants.SMOKY_TEXT, 1, Constants.REQUEST_CODE_SINGLE_IMAGE);
				break;
			case R.id.iv_text_done:
				appUtilityMethods.hideKeyboard (getActivity (), textSelected);
				if (getActivity () instanceof MainActivity) {
					((MainActivity) getActivity ()).showActionBar ();
				}
				// Non-empty text updates the sticker being edited or adds a new one. The bar then
				// switches to the text tools, with the font panel open.
				if (!textSelected.getText ().toString ().equals ("")) {
					if (edit_text_sticker == StickerParentFragment.EDIT_TEXT_STICKER.EDIT_TEXT) {
						setTextToOldSticker (textSelected.getText ().toString ());
					} else {
						addNewTextSticker (textSelected.getText ().toString ());
					}
					
					showTexTools (text_tool_font);
					cont_category3.setVisibility (View.VISIBLE);
					cont_category2.setVisibility (View.INVISIBLE);
					cont_category1.setVisibility (View.INVISIBLE);
				} else {
					// Empty text in edit mode is still passed to createTextSticker in EDIT_TEXT
					// mode; empty text for a new sticker adds nothing.
					if (edit_text_sticker == StickerParentFragment.EDIT_TEXT_STICKER.EDIT_TEXT) {
						createTextSticker (textSelected.getText ().toString (), StickerParentFragment.EDIT_TEXT_STICKER.EDIT_TEXT);
					}
				}
				// In both cases the entry area closes and the font tab is highlighted.
				cont_text.setVisibility (View.GONE);
				showTextToolSelected (cv_font);
				break;
			case R.id.iv_text_cancel:
				// The field is emptied and the keyboard hidden before onBackPressed collapses the
				// open panels.
				textSelected.setText ("");
				appUtilityMethods.hideKeyboard (getActivity (), textSelected);
				onBackPressed ();
				break;
			case R.id.cv_text:
				// NEW_STICKER makes iv_text_done add a sticker rather than update one.
				edit_text_sticker = StickerParentFragment.EDIT_TEXT_STICKER.NEW_STICKER;
				visibleEditTextArea ();
				break;
			case R.id.iv_bg_back:
				showContCategory (cont_category1);
				break;
			case R.id.ib_hide_text_tool:
				onBackPressed ();
				break;
			case R.id.ib_sticker_close:
				if (getActivity () instanceof MainActivity) {
					((MainActivity) getActivity ()).showActionBar ();
				}
				// The action bar stays hidden while cont_stickers is open; this branch brings it
				// back as the picker closes.
				cont_stickers.setVisibility (View.GONE);
				break;
			case R.id.cv_sticker:
				if (getActivity () instanceof MainActivity) {
					((MainActivity) getActivity ()).hideActionBar ();
				}
				cont_stickers.setVisibility (View.VISIBLE);
				break;
			case R.id.btn_right_align:
				// Highlights the tapped button, then applies its alignment: the right button uses
				// alignOpposite and the left uses alignNormal.
				showSelectedAlignment (v);
				alignOpposite ();
				break;
			case R.id.btn_centre_align:
				showSelectedAlignment (v);
				alignCentre ();
				break;
			case R.id.btn_left_align:
				showSelectedAlignment (v);
				alignNormal ();
				break;
			
		}
	}
	
	/**
	 * Clears the accent tint from the three alignment buttons and tints only v, which must be an
	 * ImageButton for the cast to hold.
	 */
	private void showSelectedAlignment (View v) {
		btn_right_align.setColorFilter (null);
		btn_centre_align.setColorFilter (null);
		btn_left_align.setColorFilter (null);
		((ImageButton) v).setColorFilter (getResources ().getColor (R.color.colorAccent));
	}
	
	
	/**
	 * Blocks further actions in the host activity and saves both current selections so that
	 * onResume can restore them. It then clears the text selection and hands the bitmap from
	 * stickerView.createBitmap to saveFinalImage.
	 */
	public void onActionDone () {
		if (getActivity () instanceof MainActivity) {
			((MainActivity) getActivity ()).stopAllAction (true);
		} else if (getActivity () instanceof SubActivity) {
			((SubActivity) getActivity ()).stopAllAction (true);
		}
		loading_indicator_view.setVisibility (View.VISIBLE);
		// The backups must be taken before the text selection is cleared two steps below.
		backup = stickerView.getCurrentSticker ();
		textBackup = text_sticker_view.getCurrentSticker ();
		text_sticker_view.setCurrentSticker (null);
		new saveFinalImage ().execute (stickerView.createBitmap ());
		
	}
	
	/**
	 * Photo stickers get every photo tool: adjust, crop, filters and opacity.
	 */
	public void visiblePhotoTool () {
		cv_adjust.setVisibility (View.VISIBLE);
		cv_crop.setVisibility (View.VISIBLE);
		cv_filters.setVisibility (View.VISIBLE);
		cv_opacity.setVisibility (View.VISIBLE);
	}
	
	Bitmap flip;
	
	/**
	 * true highlights the color option and clears the texture one, and false does the reverse. The
	 * smoke option is left as it is.
	 */
	public void setBgOptionSelected (boolean b) {
		if (b) {
			iv_bg_color.setColorFilter (getResources ().getColor (R.color.colorAccent));
			tv_bg_color.setTextColor (getResources ().getColor (R.color.colorAccent));
			iv_bg_texture.setColorFilter (null);
			tv_bg_texture.setTextColor (getResources ().getColor (R.color.textPrimary));
		} else {
			iv_bg_color.setColorFilter (null);
			tv_bg_color.setTextColor (getResources ().getColor (R.color.textPrimary));
			iv_bg_texture.setColorFilter (getResources ().getColor (R.color.colorAccent));
			tv_bg_texture.setTextColor (getResources ().getColor (R.color.colorAccent));
		}
	}
	
	/**
	 * Resets icon tint and label color on the smoke, color and texture tabs. Loop indices 3 to 6
	 * have no case and fall back to cv_font, so cv_font's children are reset as well.
	 */
	public void setBgOptionSelected (View v) {
		for (int i = 0; i < 7; i++) {
			ViewGroup result = cv_font;
			switch (i) {
				case 0:
					result = cv_smoke;
					break;
				case 1:
					result = cv_bg_color;
					break;
				case 2:
					result = cv_bg_texture;
					break;
				
			}
			for (int j = 0; j < result.getChildCount (); j++) {
				if (result.getChildAt (j) instanceof ImageView) {
					((ImageView) result.getChildAt (j)).setColorFilter (null);
				} else if (result.getChildAt (j) instanceof TextView) {
					((TextView) result.getChildAt (j)).setTextColor (getResources ().getColor (R.color.textPrimary));
				}
				
			}
			
		}
		// The children of v are accented only when v is a RelativeLayout; any other view leaves
		// every tab plain.
		if (v instanceof RelativeLayout) {
			RelativeLayout container = (RelativeLayout) v;
			for (int k = 0; k < container.getChildCount (); k++) {
				if (container.getChildAt (k) instanceof ImageView) {
					((ImageView) container.getChildAt (k)).setColorFilter (getResources ().getColor (R
							.color.colorAccent));
				} else if (container.getChildAt (k) instanceof TextView) {
					((TextView) container.getChildAt (k)).setTextColor (getResources ().getColor (R
							.color.colorAccent));
				}
				
			}
		}
	}
	
	/**
	 * Same reset pattern for the text tool tabs: indices 0 to 5 map to the six tabs listed, and
	 * index 6 falls back to cv_font.
	 */
	public void showTextToolSelected (View v) {
		for (int i = 0; i < 7; i++) {
			ViewGroup result = cv_font;
			switch (i) {
				case 0:
					result = cv_font;
					break;
				case 1:
					result = cv_text_opacity;
					break;
				case 2:
					result = cv_aligment;
					break;
				case 3:
					result = cv_text_color;
					break;
				case 4:
					result = cv_texture;
					break;
				case 5:
					result = cv_shadow_color;
					break;
				
			}
			for (int j = 0; j < result.getChildCount (); j++) {
				
				if (result.getChildAt (j) instanceof ImageView) {
					((ImageView) result.getChildAt (j)).setColorFilter (null);
				} else if (result.getChildAt (j) instanceof TextView) {
					((TextView) result.getChildAt (j)).setTextColor (getResources ().getColor (R.color.textPrimary));
				}
				
			}
			
		}
		if (v instanceof RelativeLayout) {
			RelativeLayout container = (RelativeLayout) v;
			for (int k = 0; k < container.getChildCount (); k++) {
				if (container.getChildAt (k) instanceof ImageView) {
					((ImageView) container.getChildAt (k)).setColorFilter (getResources ().getColor (R
							.color.colorAccent));
				} else if (container.getChildAt (k) instanceof TextView) {
					((TextView) container.getChildAt (k)).setTextColor (getResources ().getColor (R
							.color.colorAccent));
				}
				
			}
		}
	}
	
	/**
	 * Library stickers get only opacity, since adjust, crop and filters work on a file path tag.
	 */
	public void visibleStickerTool () {
		cv_adjust.setVisibility (View.GONE);
		cv_crop.setVisibility (View.GONE);
		cv_filters.setVisibility (View.GONE);
		cv_opacity.setVisibility (View.VISIBLE);
	}
	
	/**
	 * Switches to the text tool bar, hides all seven text tool panels, then shows panel v alone.
	 */
	public void showTexTools (View v) {
		showContCategory (cont_category3);
		text_tool_font.setVisibility (View.INVISIBLE);
		text_tool_text_config.setVisibility (View.INVISIBLE);
		text_tool_alignment.setVisibility (View.INVISIBLE);
		text_tool_color.setVisibility (View.INVISIBLE);
		text_tool_textures.setVisibility (View.INVISIBLE);
		text_tool_shadow_color.setVisibility (View.INVISIBLE);
		text_tool_opacity.setVisibility (View.INVISIBLE);
		v.setVisibility (View.VISIBLE);
	}
	
	public void showSubTool (View v) {
		sub_tool_opacity.setVisibility (View.INVISIBLE);
		v.setVisibility (View.VISIBLE);
	}
	
	/**
	 * Hides all four category bars, then shows v.
	 */
	public void showContCategory (View v) {
		cont_category1.setVisibility (View.INVISIBLE);
		cont_category2.setVisibility (View.INVISIBLE);
		cont_category3.setVisibility (View.INVISIBLE);
		cont_category4.setVisibility (View.INVISIBLE);
		v.setVisibility (View.VISIBLE);
	}
	
	public void addNewImage (String path) {
		// A single photo is added as a free sticker: frame count 1 picks the default decode bound
		// and no collage slot.
		addNewImage (1, 1, path);
	}
	
	public void addImageToBg (String s) {
		// Clears the overlay and shows black behind clg_bg while Glide loads the path into it,
		// with a white placeholder.
		clg_over_bg.setImageBitmap (null);
		clg_bg.setBackgroundResource (R.color.black);
		clg_bg.setScaleType (ImageView.ScaleType.CENTER_CROP);
		Glide.with (getActivity ()).load (s)
				.apply (requestOptions)
				.into (clg_bg);
	}
	
	/**
	 * The frame count picks both the decode bound and the collage slot list, and selectedFrame
	 * indexes into that list. Count 1, or any count not listed, adds a free sticker with no slot.
	 * Count 7 keeps whatever stickerPhotoSize an earlier call set.
	 */
	public void addNewImage (int totalFrames, int selectedFrame, String path) {
		final FreeCollageData freeCollageData;
		switch (totalFrames) {
			case 2:
				stickerPhotoSize = 800;
				freeCollageData = FreeCollageData.frame_2.get (selectedFrame);
				break;
			case 3:
				stickerPhotoSize = 800;
				freeCollageData = FreeCollageData.frame_3.get (selectedFrame);
				break;
			case 4:
				stickerPhotoSize = 700;
				freeCollageData = FreeCollageData.frame_4.get (selectedFrame);
				break;
			case 5:
				stickerPhotoSize = 550;
				freeCollageData = FreeCollageData.frame_5.get (selectedFrame);
				break;
			case 6:
				stickerPhotoSize = 500;
				freeCollageData = FreeCollageData.frame_6.get (selectedFrame);
				break;
			case 7:
				freeCollageData = FreeCollageData.frame_7.get (selectedFrame);
				break;
			case 8:
				stickerPhotoSize = 450;
				freeCollageData = FreeCollageData.frame_8.get (selectedFrame);
				break;
			case 9:
				stickerPhotoSize = 400;
				freeCollageData = FreeCollageData.frame_9.get (selectedFrame);
				break;
			case 1:
				stickerPhotoSize = Constants.IMAGE_SIZE;
				freeCollageData = null;
				break;
			default:
				freeCollageData = null;
				break;
			
		}
		// Decoding happens after the switch so the new stickerPhotoSize applies. The path becomes
		// the tag that adjust and filter read later.
		Drawable drawable = getDrawableFromBitmap (path);
		DrawableSticker drawableSticker = new DrawableSticker (drawable);
		drawableSticker.setTag (path);
		
		if (freeCollageData == null) {
			stickerView.addSticker (drawableSticker);
		} else {
			// Slot coordinates live in a space scale_width wide and are scaled to
			// currentFrameWidth. On a non-square frame, y is pushed down by the height beyond the
			// square frame. For example, width 1000, scale_width 500, x 100, y 150, frame height
			// 1200 and ratio1Height 1000 give a scale of 2 and a center of (200, 500).
			int diff = 0;
			if (currentFrameWidth != currentFrameHeight) {
				diff = currentFrameHeight - ratio1Height;
			}
			float scale = (float) currentFrameWidth / freeCollageData.getScale_width ();
			PointF centerPoint = new PointF (freeCollageData.getX () * scale, freeCollageData.getY () * scale + diff);
			drawableSticker.setFreeCollageData (freeCollageData);
			stickerView.addStickerToAPosition (drawableSticker, centerPoint, Math.round (scale * freeCollageData
					.getWidth ()), Math.round (scale * freeCollageData.getHeight ()), freeCollageData.getRotation ());
			// Slotted stickers are left unselected after they are placed.
			stickerView.setCurrentSticker (null);
		}
	}
	
	public void replacePhotoSticker (String s) {
		// Keeps the same sticker object and swaps its drawable and tag, so later adjust or filter
		// calls open the new file. Nothing happens when no drawable sticker is current.
		if (currentDrawableSticker != null) {
			currentDrawableSticker.setDrawable (getDrawableFromBitmap (s));
			currentDrawableSticker.setTag (s);
			stickerView.replace (currentDrawableSticker);
			stickerView.invalidate ();
		}
	}
	/**
	 * Rebuilds the selected sticker from the cropped file. A sticker with collage data goes back
	 * to its layout slot, placed as addNewImage places it. Otherwise
	 * the new sticker is added through the index overload. The result becomes the current sticker
	 * and the photo tools are shown.
	 */
	public void replaceStickerAfterCrop(@NonNull String s){
		final DrawableSticker drawableSticker = new DrawableSticker (getDrawableFromBitmap (s));
		// A current photo sticker is rebuilt from its collage slot, or added at index 1 when it
		// has no slot. A library sticker or a null current sticker takes the else branch.
		if (currentDrawableSticker != null && !currentDrawableSticker.getTag ().equals (Constants.TAG_STICKER)) {
			FreeCollageData freeCollageData = currentDrawableSticker.getFreeCollageData ();
			stickerView.remove (currentDrawableSticker);
			drawableSticker.setTag (s);
			if (freeCollageData != null) {
				float scale = (float) currentFrameWidth / freeCollageData.getScale_width ();
				// Unlike addNewImage, the offset currentFrameHeight minus ratio1Height is applied
				// without a square check. On a 1:1 frame both heights match, so the offset is 0.
				PointF centerPoint = new PointF (freeCollageData.getX () * scale, freeCollageData.getY () * scale + currentFrameHeight - ratio1Height);
				drawableSticker.setFreeCollageData (freeCollageData);
				stickerView.addStickerToAPosition (drawableSticker, centerPoint, Math.round (scale * freeCollageData.getWidth ()), Math.round (scale * freeCollageData
						.getHeight ()), freeCollageData.getRotation ());
			} else {
				stickerView.addStickerToAPosition (drawableSticker, 1);
			}
		} else {
			drawableSticker.setTag (s);
			stickerView.remove (currentDrawableSticker);
			stickerView.addStickerToAPosition (drawableSticker, 1);
		}
		// The rebuilt sticker becomes the target for the next crop, adjust or filter.
		currentDrawableSticker = drawableSticker;
		showContCategory (cont_category2);
		visiblePhotoTool ();
	}
	
	public void stickerViewListener () {
		// A click or touch-down on a photo sticker selects it through onStickerTouched; a deletion
		// or a touch outside returns to the first category bar.
		stickerView.setOnStickerOperationListener (new StickerView.OnStickerOperationListener () {
			@Override
			public void onStickerAdded (@NonNull Sticker sticker) {
			
			}
			
			@Override
			public void onStickerClicked (@NonNull Sticker sticker) {
				onStickerTouched (sticker);
			}
			
			@Override
			public void onStickerDeleted (@NonNull Sticker sticker) {
				hideOnOutsideTouch ();
			}
			
			@Override
			public void onStickerDragFinished (@NonNull Sticker sticker) {
			
			}
			
			@Override
			public void onStickerTouchedDown (@NonNull Sticker sticker) {
				onStickerTouched (sticker);
			}
			
			@Override
			public void onStickerZoomFinished (@NonNull Sticker sticker) {
			
			}
			
			@Override
			public void onStickerFlipped (@NonNull Sticker sticker) {
			
			}
			
			@Override
			public void onStickerDoubleTapped (@NonNull Sticker sticker) {
			
			}
			
			@Override
			public void onClickOutside () {
				hideOnOutsideTouch ();
			}
		});
		
	}
	
	public void textStickerViewListener () {
		// Mirrors stickerViewListener for the text layer, so both layers drive the same bars.
		text_sticker_view.setOnStickerOperationListener (new StickerView.OnStickerOperationListener () {
			@Override
			public void onStickerAdded (@NonNull Sticker sticker) {
			
			}
			
			@Override
			public void onStickerClicked (@NonNull Sticker sticker) {
				onStickerTouched (sticker);
			}
			
			@Override
			public void onStickerDeleted (@NonNull Sticker sticker) {
				hideOnOutsideTouch ();
			}
			
			@Override
			public void onStickerDragFinished (@NonNull Sticker sticker) {
			
			}
			
			@Override
			public void onStickerTouchedDown (@NonNull Sticker sticker) {
				onStickerTouched (sticker);
			}
			
			@Override
			public void onStickerZoomFinished (@NonNull Sticker sticker) {
			
			}
			
			@Override
			public void onStickerFlipped (@NonNull Sticker sticker) {
			
			}
			
			@Override
			public void onStickerDoubleTapped (@NonNull Sticker sticker) {
			
			}
			
			@Override
			public void onClickOutside () {
				hideOnOutsideTouch ();
			}
		});
		
	}
	
	/**
	 * Returns to the first category bar and closes the text entry area. The constraint on both
	 * sticker views is switched off and back on, so it ends true.
	 */
	public void hideOnOutsideTouch () {
		cont_category2.setVisibility (View.INVISIBLE);
		cont_category1.setVisibility (View.VISIBLE);
		cont_category3.setVisibility (View.INVISIBLE);
		cont_category4.setVisibility (View.INVISIBLE);
		stickerView.setConstrained (false);
		text_sticker_view.setConstrained (false);
		cont_text.setVisibility (View.GONE);
		stickerView.setConstrained (true);
		text_sticker_view.setConstrained (true);
		
	}
	
	/**
	 * Resets the bars first. It then syncs both opacity bars to the sticker's alpha and shows the
	 * photo bar or the text bar by sticker type. A drawable sticker also becomes
	 * currentDrawableSticker; a text sticker leaves that field unchanged.
	 */
	public void onStickerTouched (Sticker sticker) {
		hideOnOutsideTouch ();
		if (sticker != null) {
			float newProgress = sticker.getAlpha ();
			sb_drawable_opacity.setProgress (newProgress);
			sb_text_opacity.setProgress (newProgress);
			if (sticker instanceof DrawableSticker) {
				currentDrawableSticker = (DrawableSticker) sticker;
				cont_category2.setVisibility (View.VISIBLE);
				cont_category1.setVisibility (View.INVISIBLE);
				// A TAG_STICKER sticker gets the reduced tool set; any other drawable sticker is a
				// photo and gets the full set.
				if (sticker.getTag ().equals (Constants.TAG_STICKER)) {
					visibleStickerTool ();
				} else
					visiblePhotoTool ();
				
			} else if (sticker instanceof TextSticker) {
				cont_category3.setVisibility (View.VISIBLE);
				cont_category1.setVisibility (View.INVISIBLE);
			}
			
		}
	}
	
	/**
	 * Frame size from the last 1:1 setUpCollageView call; it is the baseline for the vertical slot
	 * offset.
	 */
	int ratio1Height, ratio1Width;
	
	/**
	 * Filter works on the original file path. The result comes back under
	 * REQUEST_CODE_FILTER_IMAGE.
	 */
	public void startFilterFragment (String path) {
		Bundle bundle = new Bundle ();
		bundle.putString (Constants.SELECTED_IMAGES, path);
		((MainActivity) getActivity ()).launchSubActivityForResult (FilterFragment.class
				.getName (), bundle, Constants.REQUEST_CODE_FILTER_IMAGE);
	}
	
	/**
	 * Adjust writes into the temp folder given here. The result comes back under
	 * REQUEST_CODE_ADJUST_IMAGE.
	 */
	public void startAdjustFragment (String path) {
		File destinationFile = FileUtil.getNewFile (getActivity (), Constants.DESTINATION_OF_TEMPORARY_IMAGE);
		((MainActivity) getActivity ()).launchSubActivityForResult (AdjustFrag.class
				.getName (), AdjustFrag.getBundle (path, destinationFile.getAbsolutePath ()), Constants.REQUEST_CODE_ADJUST_IMAGE);
	}
	
	
	/**
	 * When any bar other than the first, or the text or sticker overlay, is open, a press only
	 * collapses back to the first bar. On the plain screen, a non-null destinationForResult
	 * finishes the activity. Otherwise a press shows a toast and arms exit, and a second press
	 * made before the reset pops the fragment.
	 */
	public void onBackPressed () {
		if (getActivity () instanceof MainActivity) {
			((MainActivity) getActivity ()).showActionBar ();
		}
		stickerView.setCurrentSticker (null);
		if (cont_category1.getVisibility () != View.VISIBLE || cont_category2.getVisibility () == View.VISIBLE
				|| cont_category3
				.getVisibility () == View.VISIBLE || cont_text.getVisibility () == View.VISIBLE ||
				cont_stickers.getVisibility () == View.VISIBLE) {
			cont_text.setVisibility (View.INVISIBLE);
			cont_stickers.setVisibility (View.INVISIBLE);
			showContCategory (cont_category1);
		} else {
			if (destinationForResult != null) {
				getActivity ().supportFinishAfterTransition ();
				return;
			}
			if (exitToast == null) {
				exitToast = Toast.makeText (getActivity (), R.string.pressBackAgainToLeaveThisPage, Toast
						.LENGTH_SHORT);
			}
			exitToast.show ();
			if (exit) {
				getActivity ().getSupportFragmentManager ().popBackStack ();
			} else {
				exit = true;
			}
			// Posted on each press that reaches this branch. The reset posted by the arming press
			// clears exit 2000 ms later, which bounds the double-press window.
			handler.postDelayed (runnable, 2000);
		}
		
	}
	
	public void showUpDialog (final View v) {
		// Yes applies the frame; No only closes the dialog.
		new AwesomeInfoDialog (getActivity ())
				.setTitle (R.string.info_title)
				.setMessage (R.string.info_message)
				.setPositiveButtonText ("Yes")
				.setPositiveButtonClick (new Closure () {
					@Override
					public void exec () {
						frameSelected (v);
					}
				})
				.setNegativeButtonText ("No")
				.setNegativeButtonClick (new Closure () {
					@Override
					public void exec () {
					
					}
				})
				.show ();
		
	}
	
	/**
	 * Armed by the first back press on the plain screen and cleared by runnable.
	 */
	private boolean exit;
	private Runnable runnable = new Runnable () {
		@Override
		public void run () {
			exit = false;
		}
	};
	/**
	 * Every value change sets the drawn sticker's opacity; releasing the thumb does nothing more.
	 */
	private StartPointSeekBar.OnSeekBarChangeListener seekBarChangeListener = new StartPointSeekBar.OnSeekBarChangeListener () {
		@Override
		public void onOnSeekBarValueChange (StartPointSeekBar bar, float progress) {
			setOpacityToDrawSticker (progress);
		}
		
		@Override
		public void onStopTrackingTouch (StartPointSeekBar bar, float progress) {
		
		}
		
		
	};
	/**
	 * Selections saved by onActionDone before the final image is built; onResume restores each one
	 * once and clears it.
	 */
	Sticker textBackup;
	Sticker backup;
	
	@Override
	public void onResume () {
		super.onResume ();
		if (getActivity () instanceof MainActivity) {
			((MainActivity) getActivity ()).setActionBarEnable ();
		}
		// Hides the indicator left up by gallery, adjust or save requests when this fragment comes
		// back.
		if (loading_indicator_view != null)
			loading_indicator_view.setVisibility (View.INVISIBLE);
		if (stickerView != null && backup != null) {
			stickerView.setCurrentSticker (backup);
			backup = null;
		}
		if (text_sticker_view != null && textBackup != null) {
			text_sticker_view.setCurrentSticker (textBackup);
			textBackup = null;
		}
		
	}
	
	int rotate = 90;
	
}
