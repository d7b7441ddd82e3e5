/*
 * Checks the first start on a run where su cannot be found: answering 是 still stores the choice,
 * and the failed root attempt ends in a toast.
 */
package com.renvinia.hubersound;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A phone without root: its run has no su on PATH at all (the pom's no-root execution). */
@RunWith(RobolectricTestRunner.class)
public class NoRootTest {
    @Test
    public void firstStartYesWithoutSuToastsAndGoesOn() {
        // No stored choice, so the first-start dialog is up.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The failure toast comes from the thread that tried su, so the wait runs the main looper
        // until it shows.
        shadowOf(getMainLooper()).idle();
        Phone.await(() -> ShadowToast.showedToast("发生异常或设备无ROOT权限"));
        assertTrue(ShadowToast.showedToast("发生异常或设备无ROOT权限"));
        assertEquals("是", activity.getSharedPreferences("HuberPreferences", Context.MODE_PRIVATE)
                .getString("userChoice", null));
    }
}
