package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * What a {@link BitmapStickerIcon} does. A down on the icon calls onActionDown; the moves and the
 * up of that touch then go to onActionMove and onActionUp (only while a sticker is current).
 */
public interface StickerIconEvent {

    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
