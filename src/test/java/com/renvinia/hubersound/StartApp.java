package com.renvinia.hubersound;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The app's start in its host, not a test (surefire's default run leaves it out; the README names the command): it
 * starts the manifest's launcher activity in Robolectric, prints what the screen shows and saves a picture of it,
 * drawn from the views' places, colours and states, to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws ClassNotFoundException, IOException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        shadowOf(getMainLooper()).idle();

        System.out.println("Screen: " + activity.getClass().getSimpleName() + ", title: " + activity.getTitle());
        View screen = activity.getWindow().getDecorView();
        BufferedImage picture = new BufferedImage(screen.getWidth(), screen.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = picture.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, screen.getWidth(), screen.getHeight());
        show(screen, graphics, 0, 0);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("Dialog:");
                View window = dialog.getWindow().getDecorView();
                int left = (screen.getWidth() - window.getWidth()) / 2;
                int top = (screen.getHeight() - window.getHeight()) / 2;
                graphics.setColor(Color.WHITE);
                graphics.fillRect(left, top, window.getWidth(), window.getHeight());
                graphics.setColor(Color.BLACK);
                graphics.drawRect(left, top, window.getWidth() - 1, window.getHeight() - 1);
                show(window, graphics, left, top);
            }
        }
        File file = new File("target/start.png");
        ImageIO.write(picture, "png", file);
        System.out.println("Picture: " + file.getAbsolutePath());
    }

    /** Prints the view's words and state, paints it unrotated at (left, top), then does the same for its children. */
    private static void show(View view, Graphics2D graphics, int left, int top) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = {left, top};
        int width = view.getWidth();
        int height = view.getHeight();
        Drawable background = view.getBackground();
        TypedValue primary = new TypedValue();
        if (view instanceof Toolbar
                && view.getContext().getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true)) {
            graphics.setColor(new Color(primary.data));
            graphics.fillRect(at[0], at[1], width, height);
        } else if (background instanceof ColorDrawable) {
            graphics.setColor(new Color(((ColorDrawable) background).getColor(), true));
            graphics.fillRect(at[0], at[1], width, height);
        } else if (background instanceof GradientDrawable && ((GradientDrawable) background).getColor() != null) {
            graphics.setColor(new Color(((GradientDrawable) background).getColor().getDefaultColor(), true));
            graphics.fillOval(at[0], at[1], width, height);
        }
        String state = view.isEnabled() ? "" : ", locked";
        if (view instanceof SeekBar) {
            SeekBar bar = (SeekBar) view;
            System.out.println("  " + name(view) + ": bar " + bar.getProgress() + "/" + bar.getMax() + state);
            graphics.setColor(Color.LIGHT_GRAY);
            graphics.fillRect(at[0], at[1] + height / 2 - 2, width, 4);
            graphics.setColor(view.isEnabled() ? new Color(0x8C7BBA) : Color.GRAY);
            graphics.fillRect(at[0], at[1] + height / 2 - 2, width * bar.getProgress() / Math.max(1, bar.getMax()), 4);
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (view instanceof CompoundButton) {
                state = (((CompoundButton) view).isChecked() ? ", on" : ", off") + state;
                graphics.setColor(((CompoundButton) view).isChecked() ? new Color(0x009ACD) : Color.GRAY);
                graphics.fillRoundRect(at[0] + width - 2 * height, at[1] + height / 4, 2 * height, height / 2, 8, 8);
            } else if (view instanceof Button) {
                graphics.setColor(view.isEnabled() ? new Color(0xDDDDDD) : new Color(0xEEEEEE));
                graphics.fillRect(at[0], at[1], width, height);
            }
            System.out.println("  " + name(view) + ": \"" + text.getText() + "\"" + state);
            graphics.setColor(Color.DARK_GRAY);
            graphics.drawRect(at[0], at[1], width - 1, height - 1);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                show(child, graphics, left + child.getLeft() - view.getScrollX(), top + child.getTop() - view.getScrollY());
            }
        }
    }

    private static String name(View view) {
        String type = view.getClass().getSimpleName().replace("AppCompat", "");
        return view.getId() == View.NO_ID ? type : type + " " + view.getResources().getResourceEntryName(view.getId());
    }
}
