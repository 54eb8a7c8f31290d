/*
 * Finds the app's launcher activity from the package manager's launch intent and builds it under
 * Robolectric, calling AppHost.prepare before the build and AppHost.idle after setup. It then
 * reads the horn title and the text of any showing dialog. Last, it draws the activity window with
 * that dialog centred on top into one bitmap.
 */
package com.rennenia.sportairhorn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): launches the app's launcher activity under Robolectric, lets
 * the flag list load, prints what the screen shows and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        AppHost.prepare();
        // setup takes the activity through create, start and resume and makes it visible, so views
        // have sizes before they are drawn.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        AppHost.idle();

        System.out.println("Activity: " + launcher.getName());
        System.out.println("Horn title: " + ((TextView) activity.findViewById(R.id.horn_title_tv)).getText());
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Open dialog: " + (dialog != null && dialog.isShowing() ? describe(dialog.getWindow().getDecorView()) : "none"));

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            Canvas canvas = new Canvas(bitmap);
            // Centres the dialog over the activity: for a 1080x1920 root and an 800x600 dialog
            // this shifts by (140, 660).
            canvas.translate((root.getWidth() - dialogView.getWidth()) / 2f, (root.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // The relative path resolves against the working directory, and the target folder must
        // already exist or FileOutputStream throws FileNotFoundException.
        File file = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    /**
     * Walks the tree depth-first in child order, joining bracketed non-empty texts, for example
     * "[Flags] [OK] ", and returns an empty string when no view has text.
     */
    private static String describe(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Any TextView, including subclasses such as Button, ends the descent here.
            return text.length() > 0 ? "[" + text + "] " : "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(describe(group.getChildAt(i)));
            }
        }
        return out.toString();
    }
}
