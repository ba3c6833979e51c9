package com.TelvaNix.SmokeEffect;

import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: lets the main looper and Glide's background threads finish their work. */
public final class Ui {
    private Ui() {
    }

    public static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
