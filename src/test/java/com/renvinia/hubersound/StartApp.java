/*
 * Starts the app the way its launcher would, inside Robolectric with native graphics on a 411 by
 * 914 dp screen, and reports what appears. The start method finds the launcher activity from the
 * manifest, prints the visible views through show and name, then draws the window and every
 * showing dialog into one bitmap and writes it as a PNG. The view tree is walked depth first, and
 * a hidden view is skipped together with everything inside it.
 */
package com.renvinia.hubersound;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The app's start in its host, not a test (surefire's default run leaves it out; the README names the command): it
 * starts the manifest's launcher activity in Robolectric, prints what the screen shows and saves a picture of it,
 * drawn by the host itself, to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h914dp")
public class StartApp {
    @Test
    public void start() throws ClassNotFoundException, IOException {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent names the launcher activity declared in the manifest, so no class is
        // hard-coded here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Idling lets dialogs and layout posted during startup appear before anything is printed
        // or drawn.
        shadowOf(getMainLooper()).idle();

        System.out.println("Screen: " + activity.getClass().getSimpleName() + ", title: " + activity.getTitle());
        View screen = activity.getWindow().getDecorView();
        show(screen);
        // The bitmap takes the size of the laid-out window, so it matches the configured screen.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        screen.draw(canvas);
        // Dialogs have windows of their own, so each one still showing is drawn on top of the
        // screen picture separately.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("Dialog:");
                View window = dialog.getWindow().getDecorView();
                show(window);
                int saved = canvas.save();
                // Centres the dialog: on a screen 1080 pixels wide, a dialog 900 wide is moved
                // right by 90; restoreToCount then undoes the move, so the next dialog is placed
                // from the origin again.
                canvas.translate((screen.getWidth() - window.getWidth()) / 2f,
                        (screen.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restoreToCount(saved);
            }
        }
        // The path is relative to the working directory, so the picture lands in target only when
        // the run starts from the project root.
        File file = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 changes nothing about the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }

    /** Prints the view's words and state, then does the same for its children. */
    private static void show(View view) {
        // Returning here also skips the children, so nothing inside a hidden or gone view is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A disabled view is marked as locked after its other state.
        String state = view.isEnabled() ? "" : ", locked";
        if (view instanceof SeekBar) {
            SeekBar bar = (SeekBar) view;
            System.out.println("  " + name(view) + ": bar " + bar.getProgress() + "/" + bar.getMax() + state);
        } else if (view instanceof TextView) {
            // Switches and check boxes are text views too, so they print their text followed by on
            // or off.
            if (view instanceof CompoundButton) {
                state = (((CompoundButton) view).isChecked() ? ", on" : ", off") + state;
            }
            System.out.println("  " + name(view) + ": \"" + ((TextView) view).getText() + "\"" + state);
        }
        // Recurses into each child in layout order, which gives the printout its top-to-bottom
        // reading order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String name(View view) {
        // Dropping "AppCompat" prints an AppCompatTextView as TextView; the resource id name is
        // added only when the view has an id.
        String type = view.getClass().getSimpleName().replace("AppCompat", "");
        return view.getId() == View.NO_ID ? type : type + " " + view.getResources().getResourceEntryName(view.getId());
    }
}
