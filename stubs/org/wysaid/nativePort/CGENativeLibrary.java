/*
 * Stand-in for GPUImage-plus (org.wysaid, an outside library that can't be had), written for this
 * project. The native GPU renderer is not rebuilt: no filter is ever applied. The image loader
 * callback is only kept; filterImage_MultipleEffects returns an unfiltered copy.
 */
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {

    /** Loads images named in filter configs; the real renderer would call it. */
    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    static LoadImageCallback loadImageCallback;
    static Object loadImageCallbackArg;

    /** Keeps the callback and its argument; nothing here ever calls it. */
    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        loadImageCallbackArg = arg;
    }

    /** Returns a copy of src; config and intensity are ignored. */
    public static Bitmap filterImage_MultipleEffects(Bitmap src, String config, float intensity) {
        return src.copy(src.getConfig(), true);
    }
}
