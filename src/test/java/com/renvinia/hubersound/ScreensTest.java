/*
 * Opens every screen of the app from an explicit intent in Robolectric and checks that each shows
 * its own layout, its titles, bars, switches and notice dialogs. It also checks that the screens
 * still open with a warning toast on a ROM whose loudness enhancer can't be created, and that the
 * accessibility service is declared with the system binding permission and can be started. The
 * open helper is shared with ScreenJobsTest, and Phone is reset before each test and settled after
 * it.
 */
package com.renvinia.hubersound;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.audiofx.LoudnessEnhancer;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

/** Every screen opens from an explicit intent with its own layout, and the accessibility service starts. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    public void setUp() throws IOException {
        Phone.reset();
    }

    @After
    public void tearDown() throws Exception {
        Phone.settle();
    }

    /**
     * Package-private so that ScreenJobsTest can import it; setup runs create, start, resume and
     * visible on a screen launched by an explicit intent.
     */
    static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        // Runs the tasks the screen posted to the main looper, so dialogs, toasts and layout
        // passes are done before the test looks at them.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void mainActivityShowsItsTitleControlsAndFirstStartDialog() {
        MainActivity activity = open(MainActivity.class);
        assertEquals("HubeRSoundX-内置扬声器", activity.getTitle().toString());
        // The bass bar runs from 0 to 2500.
        assertEquals(2500, ((SeekBar) activity.findViewById(R.id.BassBar)).getMax());
        assertEquals("动态均衡器", ((Switch) activity.findViewById(R.id.代码音频算法属Huber_HaYu所有)).getText().toString());
        // The first-start dialog must already be showing once the screen has opened.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bassFixedShowsItsThreeSwitches() {
        BassFixed activity = open(BassFixed.class);
        for (int id : new int[] {R.id.A, R.id.B, R.id.C}) {
            assertFalse(((Switch) activity.findViewById(id)).isChecked());
        }
    }

    /** A ROM without the loudness enhancer: creating one fails there. */
    @Implements(LoudnessEnhancer.class)
    public static class ShadowRomWithoutLoudnessEnhancer {
        @Implementation
        protected void __constructor__(int audioSession) {
            // Every attempt to build a loudness enhancer fails the way it would on a ROM that
            // lacks the effect library.
            throw new UnsupportedOperationException("Effect library not loaded");
        }
    }

    /**
     * The shadow applies to this test method only, so every other test here builds the effect
     * normally.
     */
    @Test
    @Config(shadows = ShadowRomWithoutLoudnessEnhancer.class)
    public void screensOpenAndWarnOnARomWithoutAnEffect() {
        // Neither screen may close when the effect fails; each must stay open and warn with its
        // own toast.
        assertFalse(open(BassFixed.class).isFinishing());
        assertTrue(ShadowToast.showedToast("ROM不支持音效效果"));
        assertFalse(open(SoundGoSvr.class).isFinishing());
        assertTrue(ShadowToast.showedToast("Pro模式下禁用APP效果"));
    }

    @Test
    public void soundGoSvrShowsItsNotice() {
        SoundGoSvr activity = open(SoundGoSvr.class);
        // The notice is the latest dialog the screen showed, and it must be an AlertDialog for its
        // title to be read.
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("高级模式提示⚠", shadowOf(notice).getTitle());
        // The notice can't be dismissed by back or an outside touch, so the user has to answer it.
        assertFalse(shadowOf(notice).isCancelable());
        assertNotNull(activity.findViewById(R.id.DAX));
    }

    @Test
    public void dolbyAtmosSelectedShowsItsNotice() {
        DolbyAtmosSelected activity = open(DolbyAtmosSelected.class);
        assertEquals("特别提醒", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
        assertNotNull(activity.findViewById(R.id.AMPSET));
    }

    @Test
    public void dolbyAtmosSettingShowsThePresetAndBoostBars() {
        MIUIDolbyAtmosSetting activity = open(MIUIDolbyAtmosSetting.class);
        // The preset bar has three steps (0 to 2) and the boost bar seven (0 to 6); the boost bar
        // starts locked, and the label names the first preset.
        assertEquals(2, ((SeekBar) activity.findViewById(R.id.AtmosSelectBar)).getMax());
        assertEquals(6, ((SeekBar) activity.findViewById(R.id.AtmosVolumeBar)).getMax());
        assertFalse(activity.findViewById(R.id.AtmosVolumeBar).isEnabled());
        assertEquals("杜比全景声预设：平衡", ((TextView) activity.findViewById(R.id.Atmos)).getText().toString());
    }

    @Test
    public void ampSettingShowsItsVoltageBar() {
        assertNotNull(open(MIUIAMPSetting.class).findViewById(R.id.VoltageBar));
    }

    @Test
    public void circlesScreenShowsFourCircles() {
        Huberu540eu53f0u8fd8u5728u5199 activity = open(Huberu540eu53f0u8fd8u5728u5199.class);
        for (int id : new int[] {R.id.RotationCircle, R.id.RotationCircle2, R.id.RotationCircle3, R.id.RotationCircle4}) {
            // A width above zero shows that a layout pass ran, which only happens once the screen
            // is visible and the looper has idled.
            assertTrue(activity.findViewById(id).getWidth() > 0);
        }
    }

    @Test
    public void serviceScreenShowsItsButton() {
        assertEquals("打开无障碍设置", ((TextView) open(ServiceHuber.class).findViewById(R.id.buttonservice)).getText().toString());
    }

    @Test
    public void soundMethodScreenShowsItsTwoBars() {
        HuberSndMETHOD activity = open(HuberSndMETHOD.class);
        assertNotNull(activity.findViewById(R.id.LRSound_Huber));
        assertNotNull(activity.findViewById(R.id.HeightSound_Huber));
    }

    @Test
    public void tipsScreensOpen() {
        assertFalse(open(SoundTips1.class).isFinishing());
        assertFalse(open(SoundTips2.class).isFinishing());
    }

    @Test
    public void accessibilityServiceIsDeclaredForTheSystemAndStarts() {
        // Asks the package manager for the app's own services that answer the accessibility
        // service action, as the system would when it looks for them.
        List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(
                new Intent("android.accessibilityservice.AccessibilityService")
                        .setPackage(RuntimeEnvironment.getApplication().getPackageName()), 0);
        // The first match must be the app's service and must require the binding permission, so
        // that only the system can bind to it.
        assertEquals(HuberAudioServiceWithYou.class.getName(), services.get(0).serviceInfo.name);
        assertEquals(Manifest.permission.BIND_ACCESSIBILITY_SERVICE, services.get(0).serviceInfo.permission);
        // setupService creates the service and runs its onCreate.
        assertNotNull(Robolectric.setupService(HuberAudioServiceWithYou.class));
    }
}
