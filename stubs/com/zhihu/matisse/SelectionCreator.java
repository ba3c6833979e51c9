/*
 * Stand-in for the Matisse image picker (an outside library that can't be had), written for this
 * project. Of the options only maxSelectable is used (more than one allows several picks); the
 * others only keep the call chain. forResult opens the system's ACTION_GET_CONTENT picker.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

public class SelectionCreator {

    private final Activity activity;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
    }

    /** Ignored. */
    public SelectionCreator theme(int themeId) {
        return this;
    }

    /** Ignored. */
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** Ignored. */
    public SelectionCreator selectEqualToMax(boolean selectEqualToMax) {
        return this;
    }

    /** Ignored. */
    public SelectionCreator allowPreviewOnImageClick(boolean allow) {
        return this;
    }

    /** Ignored. */
    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    /** Ignored. */
    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    /** Ignored. */
    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    /** Ignored. */
    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    /** Starts the system picker for the chosen image types; the result comes to the activity. */
    public void forResult(int requestCode) {
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            types[i++] = type.mimeType;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (maxSelectable > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
