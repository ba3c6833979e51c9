/*
 * Fits an image's aspect ratio inside an available width and height. The two
 * resizeImageViewAccordingImageRatio overloads load the bitmap themselves from an Intent and then
 * shrink one side of a RelativeLayout's or ImageView's layout params. calculateExactHeight and
 * calculateExactSize do the same arithmetic without touching any view, and newDimensAccToRatio
 * fits a given ratio inside a box. All methods are static and keep no state.
 */
package com.TelvaNix.SmokeEffect.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class MyViewUtils {

  /**
   * This method is to calculate the ratio of the image and change the layout accordingly.
   */
  public static Point resizeImageViewAccordingImageRatio(Context mContext, Intent intent, RelativeLayout layout,
                                                         int measuredWidth, int measuredHeight) {
    int newWidth = measuredWidth;
    int newHeight = measuredHeight;
      float initialRatio = (float) measuredWidth / (float) measuredHeight;
      try {
        Bitmap blackBitmap;
        // When "overlay" is true the bitmap arrives whole in the "BitmapImage" extra; otherwise
        // getData() must carry a file path, and a missing one throws inside the try, so the method
        // returns null.
        boolean isOverlay = intent.getBooleanExtra("overlay", false);
        if (isOverlay) {
          blackBitmap = intent.getParcelableExtra("BitmapImage");
        } else {
          String selectedPath = intent.getData().getPath();
          blackBitmap = ImageUtility.getInstance().checkExifAndManageRotation(selectedPath, 2000, 2000);
        }
        int blackBitmapHeight = blackBitmap.getHeight();
        int blackBitmapWidth = blackBitmap.getWidth();
        float imageRatio = (float) blackBitmapWidth / (float) blackBitmapHeight;

        // Equal ratios leave the measured size as is; otherwise the view is fitted by width first,
        // e.g. measured 1000x1000 with a 2000x1000 image gives ratio 2.0 and needed height
        // round(1000 / 2.0) = 500.
        if (initialRatio != imageRatio) {
          int exactNeededHeight = Math.round(measuredWidth / imageRatio);
          int exactNeededWidth;
          // If the width-based height would overflow, width is shrunk instead: a 1000x2000 image
          // (ratio 0.5) in 1000x1000 needs height 2000 > 1000, so width becomes round(1000 * 0.5)
          // = 500.
          if (exactNeededHeight > measuredHeight) {
            exactNeededWidth = Math.round(measuredHeight * imageRatio);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            layoutParams.width = exactNeededWidth;
            layout.setLayoutParams(layoutParams);
            layout.requestLayout();
            newWidth = exactNeededWidth;
          } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            layoutParams.height = exactNeededHeight;
            layout.setLayoutParams(layoutParams);
            layout.requestLayout();
            newHeight = exactNeededHeight;
          }
        }
          // Only one side ever changes, so the returned Point is the measured size with either
          // width or height reduced; any exception or OutOfMemoryError is printed and the method
          // returns null.
          return new Point(newWidth, newHeight);
      } catch (OutOfMemoryError oume) {
        oume.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
    return null;
  }

  /**
   * This method is to calculate the ratio of the image and change the imageView accordingly.
   */
  public static void resizeImageViewAccordingImageRatio(Context mContext, Intent intent, ImageView imageView,
                                                        int measuredWidth, int measuredHeight) {
    float initialRatio = (float) measuredWidth / (float) measuredHeight;
      try {
        Bitmap blackBitmap;
        boolean isOverlay = intent.getBooleanExtra("overlay",false);
        if (isOverlay) {
          blackBitmap = intent.getParcelableExtra("BitmapImage");
        } else {
          String selectedPath = intent.getData().getPath();
          blackBitmap = ImageUtility.getInstance().checkExifAndManageRotation(selectedPath, 2000, 2000);
        }
        int blackBitmapHeight = blackBitmap.getHeight();
        int blackBitmapWidth =  blackBitmap.getWidth();
        float imageRatio =  (float) blackBitmapWidth/ (float) blackBitmapHeight;

        // Same fitting as the RelativeLayout overload, but the result is written straight into the
        // ImageView's params and nothing is returned, so a failure leaves the view at its old
        // size.
        if (initialRatio != imageRatio) {
          int exactNeededHeight = Math.round(measuredWidth / imageRatio);
          int exactNeededWidth;
          if (exactNeededHeight > measuredHeight) {
            exactNeededWidth = Math.round(measuredHeight * imageRatio);
            // Changing the params field in place does not relayout the view by itself, which is
            // why requestLayout follows.
            imageView.getLayoutParams().width = exactNeededWidth;
            imageView.requestLayout();
          } else {
            imageView.getLayoutParams().height = exactNeededHeight;
            imageView.requestLayout();
          }
        }
      } catch (OutOfMemoryError oume) {
        oume.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * This method is to calculate the height needed for bitmap according to it's with to it's
   * current width ratio.
   * @param measuredHeight height of the view,available for image.
   */
  public static Point calculateExactHeight(Bitmap blackBitmap, int measuredWidth, int measuredHeight) {
    // Width is always kept, so the returned height can exceed measuredHeight: a 1000x2000 bitmap
    // (ratio 0.5) in 1080x1000 gives height round(1080 / 0.5) = 2160.
    int blackBitmapHeight = blackBitmap.getHeight();
    int blackBitmapWidth = blackBitmap.getWidth();
    float blackBitmapAspectRatio =  (float) blackBitmapWidth/ (float) blackBitmapHeight;
    float availableHeightAccordingToWidth = (float) measuredWidth / (float) measuredHeight;
      try {
        int exactNeededHeight = measuredHeight;

        if (availableHeightAccordingToWidth != blackBitmapAspectRatio) {
          exactNeededHeight = Math.round(measuredWidth / blackBitmapAspectRatio);
        }
          return new Point(measuredWidth, exactNeededHeight);
      } catch (OutOfMemoryError oume) {
        oume.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
    return null;
  }

  /**
   * Pure-arithmetic counterpart of resizeImageViewAccordingImageRatio that takes the image size as
   * a Point; a null originalDim skips the block and returns null.
   */
  public static Point calculateExactSize(Point originalDim, int measuredWidth, int measuredHeight) {
      try {
        if (originalDim != null) {
          float blackBitmapAspectRatio = (float) originalDim.x / (float) originalDim.y;
          int exactNeededWidth = measuredWidth;
          int exactNeededHeight = measuredHeight;
          float availableHeightAccordingToWidth = (float) measuredWidth / (float) measuredHeight;

          if (availableHeightAccordingToWidth != blackBitmapAspectRatio) {
            exactNeededHeight = Math.round(measuredWidth / blackBitmapAspectRatio);
            if (exactNeededHeight > measuredHeight) {
              exactNeededWidth = Math.round(measuredHeight * blackBitmapAspectRatio);
              exactNeededHeight = measuredHeight;
            }
          }
          return new Point(exactNeededWidth, exactNeededHeight);
        }
      } catch (OutOfMemoryError o) {
        o.printStackTrace();
      } catch (Exception oume) {
        oume.printStackTrace();
      }
      return null;
  }

  /**
   * Keeps the box height and derives width; if that is too wide it clamps width and recomputes
   * height, e.g. ratio 1.5 in (900, 800) gives width 1200 > 900, so the result is (900, 600).
   */
  public static Point newDimensAccToRatio(float ratio, Point dim) {
      int newHeight = dim.y;
      int newWidth = Math.round(newHeight * ratio);
      if (newWidth > dim.x) {
          newWidth = dim.x;
          newHeight = Math.round(newWidth / ratio);
      }
      return new Point(newWidth, newHeight);
  }

}
