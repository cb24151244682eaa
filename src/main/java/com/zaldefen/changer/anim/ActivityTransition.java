package com.zaldefen.changer.anim;

import android.app.Activity;

/**
 * The screen change animation: the next screen fades in over the one that closes.
 */
public final class ActivityTransition {
    private ActivityTransition() {
    }

    public static void play(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
