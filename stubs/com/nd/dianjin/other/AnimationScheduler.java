/*
 * Stand-in for the ad platform: schedules animation steps on the main thread.
 */
package com.nd.dianjin.other;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs animation steps about one frame apart.
 */
public class AnimationScheduler {

    private static final long FRAME_DELAY_MS = 16;

    private AnimationScheduler() {
    }

    /** Posts r on the main looper after about one frame. */
    public static void schedule(Runnable r) {
        new Handler(Looper.getMainLooper()).postDelayed(r, FRAME_DELAY_MS);
    }
}
