package com.rennenia.sportairhorn;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rennenia.sportairhorn.views.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The host's part in starting the app under Robolectric: media info for its MediaPlayer, and the
 * flag list's AsyncTask run at once so that its result reaches the main looper.
 */
public final class AppHost {
    private AppHost() {
    }

    public static void prepare() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(400, 0));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static ActivityController<MainActivity> start() {
        prepare();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
