/*
 * Drives the main screen through Robolectric with a paused main looper, advancing its clock by set
 * amounts so the screen's delayed and recurring posts run at known points. Each test starts from
 * an emptied phone folder and the preference file the screen reads, seeds it when needed, then
 * starts the activity. It reads back bar positions, switch states, toasts, titles, notifications
 * and the files that su calls leave in the phone folder. Effects are read from the activity's own
 * fields on every call, so a check after a resume sees the effects made then.
 */
package com.renvinia.hubersound;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The same file the screen uses, so values put here before a start are what the screen
     * restores, and values it saves can be read back.
     */
    private SharedPreferences preferences;
    /**
     * Set by start or by a test itself; every helper below reads its views and effects from it.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws IOException {
        // Each test gets an empty phone folder, so a su.log or module left by an earlier test
        // cannot satisfy its checks.
        Phone.reset();
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("HuberPreferences", Context.MODE_PRIVATE);
    }

    /** Starts the app as the launcher does, with a stored choice or none, and runs past the bars' restore. */
    private MainActivity start(String choice) {
        if (choice != null) {
            // commit rather than apply, so the value is on disk before the activity reads it
            // during create; a null choice keeps what the test stored, or nothing, which brings up
            // the first-start dialog.
            preferences.edit().putString("userChoice", choice).commit();
        }
        activity = Robolectric.setupActivity(MainActivity.class);
        idle(40);
        return activity;
    }

    private static void idle(long millis) {
        // Runs every main-looper task due within the next millis of the looper's clock; idle(0)
        // runs only what is already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private SeekBar bar(int id) {
        return activity.findViewById(id);
    }

    private Switch toggle(int id) {
        return activity.findViewById(id);
    }

    private int[] bars() {
        // Progress of the five EQ bars in band order; the third bar has its own id but is saved
        // under EQseekBar_3.
        return new int[] {bar(R.id.EQseekBar_1).getProgress(), bar(R.id.EQseekBar_2).getProgress(),
                bar(R.id.本APP的代码音频算法属Huber_HaYu所有).getProgress(), bar(R.id.EQseekBar_4).getProgress(),
                bar(R.id.EQseekBar_5).getProgress()};
    }

    private static void assertBars(int[] expected, int[] actual) {
        // Compares string forms so a failure prints both whole arrays rather than one index.
        assertEquals(java.util.Arrays.toString(expected), java.util.Arrays.toString(actual));
    }

    private LoudnessEnhancer gain() {
        // Read through reflection on each call, so once the screen replaces its effects this
        // returns the new one.
        return Phone.effect(activity, "loudnessEnhancer");
    }

    private Equalizer equalizer() {
        return Phone.effect(activity, "equalizer");
    }

    private AudioManager audio() {
        return (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    private void setOutput(int type) {
        ShadowAudioManager shadow = shadowOf(audio());
        // A negative type means no output device at all, which the screen treats as the built-in
        // speaker; any other type becomes a single device of that type.
        shadow.setOutputDevices(type < 0 ? Collections.emptyList()
                : Collections.singletonList(AudioDeviceInfoBuilder.newBuilder().setType(type).build()));
        // 2000 ms gives the screen's recurring output check time to notice the new device.
        idle(2000);
    }

    @Test
    public void firstStartChoiceIsStoredBarsResetAndOnlyYesAsksForRoot() throws IOException {
        // Both answers are checked from a fresh state: preferences and phone folder are cleared at
        // the top of each pass.
        for (String choice : new String[] {"是", "否"}) {
            preferences.edit().clear().commit();
            Phone.reset();
            // Makes any su call hang unanswered, so the test can show that the click returns
            // before root is granted.
            File prompt = Phone.pendingRootPrompt();
            activity = Robolectric.setupActivity(MainActivity.class);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("是否使用了音效模块", shadowOf(dialog).getTitle());
            // The dialog cannot be dismissed without an answer.
            assertFalse(shadowOf(dialog).isCancelable());
            // Moves bar one off its default, so the later check proves that the answer resets the
            // bars.
            bar(R.id.EQseekBar_1).setProgress(7);

            dialog.getButton(choice.equals("是") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE)
                    .performClick();
            // Runs the work the click posted, including the toast.
            idle(0);

            assertEquals(choice, preferences.getString("userChoice", null));
            assertTrue(ShadowToast.showedToast("请清理后台，重启APP"));
            assertBars(new int[] {1200, 1200, 15, 500, 500}, bars());
            // Besides storing the choice, the answer sends the task to the back.
            assertTrue(shadowOf(activity).isTaskMovedToBack());
            if (choice.equals("是")) {
                // Root is asked for off the main thread: the click came back with the prompt still unanswered.
                Phone.await(() -> Phone.file("data/su.log").exists());
                // Deleting the file lets the pending su call finish, so it does not outlive this
                // pass.
                assertTrue(prompt.delete());
            }
            assertEquals(choice.equals("是"), Phone.file("data/su.log").exists());
        }
    }

    @Test
    public void laterStartAppliesPresetAndRestoresSavedState() {
        // Saved state for every bar, the bass bar and the EQ switch, plus a stored choice so no
        // dialog appears.
        preferences.edit().putInt("EQseekBar_1", 2000).putInt("EQseekBar_2", 300).putInt("EQseekBar_3", 9)
                .putInt("EQseekBar_4", 700).putInt("EQseekBar_5", 100).putInt("Bass_bar", 900).putBoolean("Huber_EQ", false)
                .putString("userChoice", "否").commit();
        start(null);
        assertNull(ShadowDialog.getLatestDialog());

        assertBars(new int[] {2000, 300, 9, 700, 100}, bars());
        assertEquals(900, bar(R.id.BassBar).getProgress());
        // The stored 900 survives the restore. In the gain check, integer division truncates: 2309
        // / 2 is 1154, / 2 is 577, * 2 gives 1154 again, so the expected gain is 1672.
        assertEquals(900, preferences.getInt("Bass_bar", 0));
        // calculateBass on the restored bars with the 否 preset's dynamic volumes 499 and 650:
        // (2000 + 300 + 9) / 2 / 2 * 2 + (9 - 9 * 40) + 650 + (499 - 280).
        assertEquals(1154 - 351 + 650 + 219, gain().getTargetGain(), 0.5f);
        // The saved false for Huber_EQ brings the EQ switch back off.
        assertFalse(toggle(R.id.HubeRSoundEQ).isChecked());
    }

    @Test
    public void headphonesLockTheSpeakerControlsUntilTheSpeakerIsBack() {
        start("是");
        setOutput(AudioDeviceInfo.TYPE_WIRED_HEADPHONES);
        assertTrue(ShadowToast.showedToast("音频模式：耳机"));
        assertEquals("HubeRSoundX-耳机/音箱", activity.getTitle().toString());
        assertEquals(0, bar(R.id.BassBar).getProgress());
        assertFalse(bar(R.id.BassBar).isEnabled());
        for (int id : new int[] {R.id.GAMEAUDIO, R.id.NORMALAUDIO, R.id.代码音频算法属Huber_HaYu所有}) {
            assertFalse(toggle(id).isChecked());
            assertFalse(toggle(id).isEnabled());
        }

        // With no device the screen returns to the speaker, sets the enhancer gain to 200 and
        // unlocks the controls that headphones locked.
        setOutput(-1);
        assertTrue(ShadowToast.showedToast("音频模式：内置扬声器"));
        assertEquals("HubeRSoundX-内置扬声器", activity.getTitle().toString());
        assertEquals(200, gain().getTargetGain(), 0.5f);
        assertTrue(bar(R.id.BassBar).isEnabled());
        assertTrue(toggle(R.id.GAMEAUDIO).isEnabled());
        assertTrue(toggle(R.id.NORMALAUDIO).isEnabled());
        assertTrue(toggle(R.id.代码音频算法属Huber_HaYu所有).isEnabled());

        // Bluetooth A2DP output gets the same title as wired headphones.
        setOutput(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP);
        assertEquals("HubeRSoundX-耳机/音箱", activity.getTitle().toString());
    }

    @Test
    public void pauseStopsTheHeadphoneCheckAndResumeReplacesTheEffects() {
        preferences.edit().putString("userChoice", "否").commit();
        // Built through a controller rather than start, so the test can pause and resume the same
        // instance.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(40);
        // Kept so that after resume it can show this equalizer was released: an AudioEffect used
        // after release throws IllegalStateException.
        Equalizer equalizer = equalizer();
        controller.pause();
        setOutput(AudioDeviceInfo.TYPE_WIRED_HEADPHONES);
        // Two more seconds with headphones in and the title stays on the speaker, so pause has
        // stopped the recurring check.
        idle(2000);
        assertEquals("HubeRSoundX-内置扬声器", activity.getTitle().toString());

        controller.resume();
        // Resume checks the output at once: idle(0) already updates the title.
        idle(0);
        assertEquals("HubeRSoundX-耳机/音箱", activity.getTitle().toString());
        assertThrows(IllegalStateException.class, equalizer::getEnabled);
    }

    @Test
    public void faceFollowsTheMusicVolume() {
        start("否");
        TextView face = activity.findViewById(R.id.HUBERAUDIO);
        // Volumes 0 and 5 give two different faces; each 2000 ms idle lets the screen's recurring
        // volume check pick the change up.
        audio().setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        idle(2000);
        assertEquals("(o_ _)ﾉ", face.getText().toString());
        audio().setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        idle(2000);
        assertEquals("(～￣▽￣)～", face.getText().toString());
    }

    @Test
    public void eqSwitchAndRootSwitchStayOpposite() {
        start("否");
        Switch eq = toggle(R.id.HubeRSoundEQ);
        Switch root = toggle(R.id.ROOTDAX);
        // With a stored choice and no saved Huber_EQ, the EQ switch starts on.
        assertTrue(eq.isChecked());

        eq.setChecked(false);
        // The linked change to the root switch lands after a short delay, so 20 ms are run first.
        idle(20);
        assertTrue(root.isChecked());
        assertFalse(eq.isEnabled());
        assertFalse(bar(R.id.BassBar).isEnabled());
        assertFalse(bar(R.id.EQseekBar_1).isEnabled());
        assertFalse(equalizer().getEnabled());
        assertFalse(preferences.getBoolean("Huber_EQ", true));

        // Turning the root switch off undoes all of it with no idle, so that direction completes
        // during the setChecked call.
        root.setChecked(false);
        assertTrue(eq.isChecked());
        assertTrue(eq.isEnabled());
        assertTrue(bar(R.id.BassBar).isEnabled());
        assertTrue(equalizer().getEnabled());
        assertTrue(preferences.getBoolean("Huber_EQ", false));
    }

    @Test
    public void gameModeLocksTheOthersSetsItsPresetAndNotifies() {
        start("否");
        Switch game = toggle(R.id.GAMEAUDIO);
        // setChecked fires the listener at once: bass bar and gain are set synchronously, while
        // the band bars move only after the 20 ms idle below.
        game.setChecked(true);

        assertEquals(2400, bar(R.id.BassBar).getProgress());
        assertEquals(2800, gain().getTargetGain(), 0.5f);
        assertFalse(toggle(R.id.NORMALAUDIO).isChecked());
        assertFalse(toggle(R.id.NORMALAUDIO).isEnabled());
        assertFalse(toggle(R.id.代码音频算法属Huber_HaYu所有).isEnabled());
        assertFalse(bar(R.id.EQseekBar_1).isEnabled());
        idle(20);
        assertBars(new int[] {2250, 2250, 8, 400, 575}, bars());
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // The first notification posted carries the title 飞！ in its extras.
        assertEquals("飞！", shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.title"));

        // Turning game mode off restores the default bars and unlocks the other switch and the
        // bars.
        game.setChecked(false);
        idle(20);
        assertBars(new int[] {1200, 1200, 15, 500, 500}, bars());
        assertTrue(toggle(R.id.NORMALAUDIO).isEnabled());
        assertTrue(bar(R.id.EQseekBar_1).isEnabled());
    }

    @Test
    public void normalModeRecomputesTheGainOnVolumeChanges() {
        start("否");
        toggle(R.id.NORMALAUDIO).setChecked(true);
        assertEquals(1500, bar(R.id.BassBar).getProgress());
        assertEquals(2500, gain().getTargetGain(), 0.5f);
        assertFalse(toggle(R.id.GAMEAUDIO).isEnabled());
        idle(20);
        assertBars(new int[] {1200, 1800, 8, 270, 400}, bars());
        // Normal mode posts its notification under id 1.
        assertNotNull(shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(1));
        LoudnessEnhancer enhancer = gain();
        float gain = enhancer.getTargetGain();
        // Zeroing the gain and then sending the volume broadcast at an unchanged volume shows the
        // receiver recomputes the gain: it is back at the same value within 1 ms.
        enhancer.setTargetGain(0);

        activity.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        idle(1);
        assertEquals(gain, enhancer.getTargetGain(), 0.5f);

        toggle(R.id.NORMALAUDIO).setChecked(false);
        idle(20);
        assertBars(new int[] {1200, 1200, 15, 500, 500}, bars());
    }

    @Test
    public void dynamicEqPicksThePresetOfTheVolume() {
        start("否");
        Switch dynamic = toggle(R.id.代码音频算法属Huber_HaYu所有);
        // Enabling the dynamic EQ sets bass 2000 and gain 2500 at once and locks the game and EQ
        // switches.
        dynamic.setChecked(true);
        assertTrue(ShadowToast.showedToast("请调节设备媒体音量"));
        assertEquals(2000, bar(R.id.BassBar).getProgress());
        assertEquals(2500, gain().getTargetGain(), 0.5f);
        assertFalse(toggle(R.id.GAMEAUDIO).isEnabled());
        assertFalse(toggle(R.id.HubeRSoundEQ).isEnabled());

        audio().setStreamVolume(AudioManager.STREAM_MUSIC, 12, 0);
        activity.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        // 130 ms covers the delay before the screen applies the preset for the new volume; at 12
        // the bars become 2320, 2320, 2, 270, 400.
        idle(130);
        assertBars(new int[] {2320, 2320, 2, 270, 400}, bars());

        audio().setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // At volume 5 the bars keep the values set at 12, but the zeroed gain is computed again,
        // so the broadcast is still handled.
        gain().setTargetGain(0);
        activity.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        idle(130);
        assertBars(new int[] {2320, 2320, 2, 270, 400}, bars());
        assertTrue(gain().getTargetGain() != 0);

        dynamic.setChecked(false);
        assertTrue(ShadowToast.showedToast("动态均衡器已停用"));
        idle(20);
        assertBars(new int[] {1200, 1200, 15, 500, 500}, bars());
        // Once the switch is off, a volume change no longer moves the bars.
        audio().setStreamVolume(AudioManager.STREAM_MUSIC, 12, 0);
        activity.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        idle(130);
        assertBars(new int[] {1200, 1200, 15, 500, 500}, bars());
    }

    @Test
    public void bassBarSnapsLocksAndSetsTheBands() {
        start("否");
        SeekBar bass = bar(R.id.BassBar);
        Button fix = activity.findViewById(R.id.HuberBassFixed);
        Equalizer equalizer = equalizer();

        // A set value of 1150 ends as 1250, and 1250 is what gets saved.
        bass.setProgress(1150);
        assertEquals(1250, bass.getProgress());
        assertEquals(1250, preferences.getInt("Bass_bar", 0));

        // A high bass value locks EQ bar one and the fix button and rewrites the bands; band 2 is
        // left out of the band checks.
        bass.setProgress(1800);
        assertFalse(bar(R.id.EQseekBar_1).isEnabled());
        assertFalse(fix.isEnabled());
        assertEquals("爆音修复（锁定）", fix.getText().toString());
        assertEquals(1800, equalizer.getBandLevel((short) 0));
        assertEquals(1700, equalizer.getBandLevel((short) 1));
        assertEquals(1000, equalizer.getBandLevel((short) 3));
        assertEquals(1300, equalizer.getBandLevel((short) 4));

        // Back at 400 the locks lift and band 3 drops from 1000 to -100, so the bands are
        // rewritten on each change.
        bass.setProgress(400);
        assertTrue(bar(R.id.EQseekBar_1).isEnabled());
        assertTrue(fix.isEnabled());
        assertEquals("爆音修复", fix.getText().toString());
        assertEquals(-100, equalizer.getBandLevel((short) 3));
        assertEquals(400, preferences.getInt("Bass_bar", 0));
    }

    @Test
    public void eqBarsSaveSetTheirBandsAndTheGain() {
        start("是");
        // After the loop the gain is checked at 602 - 273 + 635 + 250 = 1214, where 1207 / 2
        // truncates to 603 and 603 / 2 to 301.
        Equalizer equalizer = equalizer();
        // The band range comes from the equalizer, so each expected level is computed rather than
        // fixed.
        short[] range = equalizer.getBandLevelRange();
        int[] ids = {R.id.EQseekBar_1, R.id.EQseekBar_2, R.id.本APP的代码音频算法属Huber_HaYu所有, R.id.EQseekBar_4,
                R.id.EQseekBar_5};
        for (int band = 0; band < 5; band++) {
            SeekBar seekBar = bar(ids[band]);
            // A quarter of each bar's own max, since the bars need not share one max.
            seekBar.setProgress(seekBar.getMax() / 4);
            assertEquals(seekBar.getMax() / 4, preferences.getInt("EQseekBar_" + (band + 1), -1));
            // Integer arithmetic, multiply before divide, plus a 100 offset: for a range of -1500
            // to 1500 and a max of 3000, a progress of 750 gives -1500 + 3000 * 750 / 3000 + 100 =
            // -650.
            assertEquals(range[0] + (range[1] - range[0]) * (seekBar.getMax() / 4) / seekBar.getMax() + 100,
                    equalizer.getBandLevel((short) band));
        }
        // calculateBass with the dynamic volumes 530 and 635 that the restored bass bar (1250, above 900) set over the 是
        // preset's: (600 + 600 + 7) / 2 / 2 * 2 + (7 - 7 * 40) + 635 + (530 - 280).
        assertEquals(602 - 273 + 635 + 250, gain().getTargetGain(), 0.5f);
    }

    @Test
    public void serviceButtonOpensTheCirclesOnlyWhenReleasedInside() {
        start("否");
        Button service = activity.findViewById(R.id.Service);
        // A press released just right of the button starts nothing; the same press released in its
        // middle starts the next screen.
        Phone.touch(service, false);
        assertNull(shadowOf(activity).getNextStartedActivity());
        Phone.touch(service, true);
        assertEquals(Huberu540eu53f0u8fd8u5728u5199.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void advancedSettingsLongPressOpensSoundGoSvrAndAsksForRoot() {
        start("否");
        // Opening SoundGoSvr and running su both come from the one long press; su runs off the
        // main thread, hence the wait on su.log.
        activity.findViewById(R.id.AdvancedSettings).performLongClick();
        assertEquals(SoundGoSvr.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Phone.await(() -> Phone.file("data/su.log").exists());
        assertTrue(Phone.file("data/su.log").exists());
    }

    @Test
    public void bassFixButtonStopsDynamicEqAndOpensBassFixedLater() {
        start("否");
        toggle(R.id.代码音频算法属Huber_HaYu所有).setChecked(true);
        // The click unchecks the dynamic switch at once but starts BassFixed only after a delay:
        // nothing has started before the 100 ms idle.
        activity.findViewById(R.id.HuberBassFixed).performClick();
        assertFalse(toggle(R.id.代码音频算法属Huber_HaYu所有).isChecked());
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle(100);
        assertEquals(BassFixed.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
