/*
 * Drives the screens that sit behind the main one in Robolectric, as a user would, and checks what
 * each control does: effect strengths, switch exclusivity, saved preferences, toasts and which
 * screen or settings page opens next. Screens are opened through ScreensTest.open, and the started
 * helper reads the screen each action launched from Robolectric's record of started activities.
 * The tests share the app's "HuberPreferences" store and the Phone helper, which is reset before
 * every test and settled after it.
 */
package com.renvinia.hubersound;

import static android.os.Looper.getMainLooper;
import static com.renvinia.hubersound.ScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.audiofx.BassBoost;
import android.provider.Settings;
import android.view.View;
import android.widget.Switch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** The jobs of the screens behind the main one, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest {
    @Before
    public void setUp() throws IOException {
        Phone.reset();
    }

    /**
     * JUnit calls this after every test, passed or failed, so Phone.settle also runs when an
     * assertion has stopped a test midway.
     */
    @After
    public void tearDown() throws Exception {
        Phone.settle();
    }

    /**
     * Returns the class name of the next screen the activity started, the intent's action when it
     * carried no component (an implicit intent such as a settings page), or null when nothing was
     * started; Robolectric removes the intent it hands back, so each call sees a start only once.
     */
    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction()
                : intent.getComponent().getClassName();
    }

    /**
     * Turns each of the three switches on and then off in turn, checking the bass strength, the
     * saved key and the state of the other two switches at each step.
     */
    @Test
    public void bassSwitchesAreExclusiveAndSetTheirStrength() {
        BassFixed activity = open(BassFixed.class);
        int[] ids = {R.id.A, R.id.B, R.id.C};
        String[] keys = {"BAS", "BBS", "BCS"};
        for (int i = 0; i < 3; i++) {
            Switch chosen = activity.findViewById(ids[i]);
            chosen.setChecked(true);
            // Strength grows with the switch's place: A gives 200, B gives 400 and C gives 600.
            assertEquals(200 * (i + 1), ((BassBoost) Phone.effect(activity, "bassboost")).getRoundedStrength());
            assertTrue(activity.getSharedPreferences("HuberPreferences", Context.MODE_PRIVATE).getBoolean(keys[i], false));
            // While one switch is on, the other two are both unchecked and disabled, so only one
            // strength can apply at a time.
            for (int other : ids) {
                if (other != ids[i]) {
                    assertFalse(((Switch) activity.findViewById(other)).isChecked());
                    assertFalse(activity.findViewById(other).isEnabled());
                }
            }
            // Turning the chosen switch off drops the strength to 0 and enables all three again,
            // which lets the next pass of the loop check its switch.
            chosen.setChecked(false);
            assertEquals(0, ((BassBoost) Phone.effect(activity, "bassboost")).getRoundedStrength());
            for (int id : ids) {
                assertTrue(activity.findViewById(id).isEnabled());
            }
        }
    }

    @Test
    public void savedBassSwitchesComeBackFirstOneWinning() {
        // Both B and C are saved as on, and commit writes them synchronously before the screen
        // reads them in onCreate.
        RuntimeEnvironment.getApplication().getSharedPreferences("HuberPreferences", Context.MODE_PRIVATE).edit()
                .putBoolean("BBS", true).putBoolean("BCS", true).commit();
        BassFixed activity = open(BassFixed.class);
        // B comes before C, so B stays checked and enabled, A and C are locked, and the strength
        // is B's 400.
        assertTrue(((Switch) activity.findViewById(R.id.B)).isChecked());
        assertTrue(activity.findViewById(R.id.B).isEnabled());
        assertFalse(activity.findViewById(R.id.A).isEnabled());
        assertFalse(activity.findViewById(R.id.C).isEnabled());
        assertEquals(400, ((BassBoost) Phone.effect(activity, "bassboost")).getRoundedStrength());
    }

    @Test
    public void bassSwitchExtraIsToasted() {
        // Builds a new screen for each value of the extra and checks that the latest toast shows
        // the matching on or off text.
        for (boolean on : new boolean[] {true, false}) {
            Robolectric.buildActivity(BassFixed.class, new Intent(RuntimeEnvironment.getApplication(), BassFixed.class)
                    .putExtra("switchStateBass", on)).setup();
            assertEquals(on ? "开关打开" : "开关关闭", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void advancedScreenOpensAtmosAndAmpOnlyWhenReleasedInside() {
        SoundGoSvr activity = open(SoundGoSvr.class);
        View atmos = activity.findViewById(R.id.DOLBY_ATMOS);
        // With false, no screen may start, as the test name requires for a touch not released
        // inside the view; with true, the Atmos screen opens.
        Phone.touch(atmos, false);
        assertNull(started(activity));
        Phone.touch(atmos, true);
        assertEquals(DolbyAtmosSelected.class.getName(), started(activity));
        Phone.touch(activity.findViewById(R.id.AMP_MODE), true);
        assertEquals(Huberu540eu53f0u8fd8u5728u5199.class.getName(), started(activity));
    }

    @Test
    public void atmosChoiceOpensTheSettingOrTheCircles() {
        DolbyAtmosSelected activity = open(DolbyAtmosSelected.class);
        activity.findViewById(R.id.MIUISET).performClick();
        assertEquals(MIUIDolbyAtmosSetting.class.getName(), started(activity));
        // This button opens the same setting screen as the MIUI one; the first start was already
        // consumed above, so this check sees only the new click.
        activity.findViewById(R.id.MI13Hyper_OSSet).performClick();
        assertEquals(MIUIDolbyAtmosSetting.class.getName(), started(activity));
        activity.findViewById(R.id.AMPSET).performClick();
        assertEquals(Huberu540eu53f0u8fd8u5728u5199.class.getName(), started(activity));
    }

    @Test
    public void soundTipsButtonOpensTheTips() {
        MIUIDolbyAtmosSetting activity = open(MIUIDolbyAtmosSetting.class);
        activity.findViewById(R.id.SoundTips).performClick();
        assertEquals(SoundTips1.class.getName(), started(activity));
    }

    @Test
    public void circlesRotateInAlternatingDirections() {
        // Only create runs here, so the animations have not started and every circle must still be
        // at rotation 0.
        ActivityController<Huberu540eu53f0u8fd8u5728u5199> controller =
                Robolectric.buildActivity(Huberu540eu53f0u8fd8u5728u5199.class).create();
        int[] ids = {R.id.RotationCircle, R.id.RotationCircle2, R.id.RotationCircle3, R.id.RotationCircle4};
        for (int id : ids) {
            assertEquals(0, controller.get().findViewById(id).getRotation(), 0);
        }
        // Robolectric plays an endless animator for a lap more and then ends it, at -360 or 360.
        controller.start().resume().visible();
        // Idling the main looper runs the endless animators until Robolectric ends them, as the
        // comment above describes.
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < 4; i++) {
            // Circles at even positions end at -360 and those at odd positions at 360, so
            // neighbouring circles turn in opposite directions.
            assertEquals(i % 2 == 0 ? -360 : 360, controller.get().findViewById(ids[i]).getRotation(), 0);
        }
    }

    @Test
    public void serviceButtonOpensAccessibilitySettingsOnlyWhenReleasedInside() {
        ServiceHuber activity = open(ServiceHuber.class);
        View button = activity.findViewById(R.id.buttonservice);
        Phone.touch(button, false);
        assertNull(started(activity));
        Phone.touch(button, true);
        // The accessibility settings page is opened by action, not by class, so started returns
        // the action string here.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, started(activity));
    }
}
