package com.nirvana.android;

import android.app.Activity;

/**
 * Stand-in for the channel framework's holder of the game's activity, which the host sets.
 */
public final class ActivityManager {
    private static Activity activity;

    private ActivityManager() {}

    public static void setActivity(Activity gameActivity) {
        activity = gameActivity;
    }

    public static Activity getActivity() {
        return activity;
    }
}
