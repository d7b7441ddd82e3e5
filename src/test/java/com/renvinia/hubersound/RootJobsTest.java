/*
 * Checks the root jobs of the settings, module-injection and mixer screens by the files their
 * scripts leave in the phone folder, since the scripts run through su off the main thread. Each
 * test starts from an emptied folder; most write a dax-default.xml into the module first, act on a
 * switch, bar or dialog, then poll specific lines of that file until the expected attributes
 * appear. The teardown drains the settings screen's queued scripts so that none runs after the
 * next test has reset the folder.
 */
package com.renvinia.hubersound;

import static android.os.Looper.getMainLooper;
import static com.renvinia.hubersound.ScreensTest.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

/** The jobs that reach the stand-in phone through su, checked in the files the scripts leave there. */
@RunWith(RobolectricTestRunner.class)
public class RootJobsTest {
    /**
     * The module's copy of dax-default.xml, which the settings screen edits and injection creates.
     */
    private static final String MODULE_DAX = Phone.MODULE + Phone.DAX;
    /**
     * The mixer file path, used both under the phone root and under the module.
     */
    private static final String MIXER = "system/vendor/etc/mixer_paths_overlay_static.xml";

    @Before
    public void setUp() throws IOException {
        Phone.reset();
    }

    @After
    public void tearDown() throws Exception {
        // Otherwise a script still queued from this test could write into the folder the next
        // test's reset has just emptied.
        Phone.settle();
    }

    /** Line n of the module's dax-default.xml, once the scripts queued off the main thread have written it. */
    private static void assertLine(int n, String... attributes) throws IOException {
        // Phone.line throws while the file is missing or short, and await counts a throw as not
        // yet, so this also waits for the file itself. await gives up silently after 10 s, which
        // is why the loop below asserts again and names the missing attribute.
        Phone.await(() -> Arrays.stream(attributes).allMatch(Phone.line(MODULE_DAX, n)::contains));
        String line = Phone.line(MODULE_DAX, n);
        for (String attribute : attributes) {
            assertTrue(line + " lacks " + attribute, line.contains(attribute));
        }
    }

    private static SharedPreferences settings() {
        // The settings screen's own preference file, separate from the main screen's.
        return RuntimeEnvironment.getApplication().getSharedPreferences("HuberDolbyAtmosSettings", Context.MODE_PRIVATE);
    }

    /** The Dolby settings screen on a phone whose module holds dax-default.xml, with one switch flipped on. */
    private static MIUIDolbyAtmosSetting switchOn(int id, String key) throws IOException {
        // Written before opening, so the screen's file check at open finds it.
        Phone.writeDax(MODULE_DAX);
        MIUIDolbyAtmosSetting activity = open(MIUIDolbyAtmosSetting.class);
        ((Switch) activity.findViewById(id)).setChecked(true);
        // The preference is saved during setChecked, before any script has run.
        assertTrue(settings().getBoolean(key, false));
        // An edit backs the file up as .bak; waiting for it shows the script has started on the
        // file.
        Phone.await(() -> Phone.file(MODULE_DAX + ".bak").exists());
        assertTrue(Phone.file(MODULE_DAX + ".bak").exists());
        return activity;
    }

    private static void switchOff(MIUIDolbyAtmosSetting activity, int id, String key) {
        ((Switch) activity.findViewById(id)).setChecked(false);
        // Only the preference is checked here; the lines the script writes are left to assertLine.
        assertFalse(settings().getBoolean(key, true));
    }

    private static void answerInjection(SoundGoSvr activity, int button) {
        Phone.touch(activity.findViewById(R.id.DAX), true);
        // An appcompat dialog: its title is read from the alertTitle view inside it.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("注入自定义Magisk杜比音效模块",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(button == DialogInterface.BUTTON_POSITIVE ? "确定注入" : "再等等",
                dialog.getButton(button).getText().toString());
        dialog.getButton(button).performClick();
        // Runs what the click posted; the root work itself may still be pending on its own thread.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void daxInjectionWritesTheModuleOnlyWhenConfirmed() throws IOException {
        SoundGoSvr activity = open(SoundGoSvr.class);
        // A phone without Dolby's file: the copy fails, and the user is told.
        answerInjection(activity, DialogInterface.BUTTON_POSITIVE);
        // The failure toast comes from off the main thread, so it is polled.
        Phone.await(() -> ShadowToast.showedToast("模块注入失败"));
        assertTrue(ShadowToast.showedToast("模块注入失败"));

        Phone.reset();
        // Clears the earlier toasts, so the later check that no failure toast appeared refers to
        // this attempt.
        ShadowToast.reset();
        Phone.writeDax(Phone.DAX);
        // Holds su unanswered, so neither button can have written the module yet when it is
        // checked.
        File prompt = Phone.pendingRootPrompt();
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            answerInjection(activity, button);
            assertFalse(Phone.file(Phone.MODULE).exists());
        }
        // The confirmed injection waits on the root prompt off the main thread, and goes on once it is granted.
        assertTrue(prompt.delete());
        Phone.await(() -> Phone.file(MODULE_DAX).exists());
        assertFalse(ShadowToast.showedToast("模块注入失败"));
        assertTrue(Phone.line(Phone.MODULE + "module.prop", 1).equals("id=HubeRSoundX"));
        assertTrue(Phone.file(Phone.MODULE + "service.sh").exists());
        assertArrayEquals(Files.readAllBytes(Phone.file(Phone.DAX).toPath()),
                Files.readAllBytes(Phone.file(MODULE_DAX).toPath()));
    }

    @Test
    public void dolbySettingChecksTheModuleFile() throws IOException {
        open(MIUIDolbyAtmosSetting.class);
        // Without a module file the screen shows two warning toasts; the wait is on the second,
        // then both are checked.
        Phone.await(() -> ShadowToast.showedToast("设置将不会生效！"));
        assertTrue(ShadowToast.showedToast("杜比全景声数据异常\n或未生成基础magisk模块"));
        assertTrue(ShadowToast.showedToast("设置将不会生效！"));

        Phone.writeDax(MODULE_DAX);
        // A second open after writing the file: the check runs again on each open.
        open(MIUIDolbyAtmosSetting.class);
        Phone.await(() -> ShadowToast.showedToast("设置将实时保存到配置文件"));
        assertTrue(ShadowToast.showedToast("根文件成功读取"));
        assertTrue(ShadowToast.showedToast("设置将实时保存到配置文件"));
    }

    @Test
    public void dolbySettingOpensAndTakesEditsWhileTheRootPromptIsPending() throws IOException {
        Phone.writeDax(MODULE_DAX);
        // Held before the screen opens, so opening and the switch edit both happen while su is
        // unanswered.
        File prompt = Phone.pendingRootPrompt();
        MIUIDolbyAtmosSetting activity = open(MIUIDolbyAtmosSetting.class);
        ((Switch) activity.findViewById(R.id.DOLBY_EBASS)).setChecked(true);
        // Neither the check nor the edit held the screen: the prompt is still unanswered.
        assertTrue(prompt.delete());
        assertLine(9, "frequency=\"109\"");
        Phone.await(() -> ShadowToast.showedToast("根文件成功读取"));
        assertTrue(ShadowToast.showedToast("根文件成功读取"));
    }

    @Test
    public void savedDolbySettingsComeBackWithoutEditingTheFile() throws IOException {
        Phone.writeDax(MODULE_DAX);
        // Saved state only; the test flips no switch.
        settings().edit().putBoolean("DOLBY_EBASS", true).putBoolean("DOLBY_VOLUME", true)
                .putInt("Dolby_Atmos_Bar", 2).putInt("DOLBY_VOLUME_BAR", 4).commit();
        MIUIDolbyAtmosSetting activity = open(MIUIDolbyAtmosSetting.class);
        assertTrue(((Switch) activity.findViewById(R.id.DOLBY_EBASS)).isChecked());
        assertFalse(((Switch) activity.findViewById(R.id.DOLBY_6600K)).isChecked());
        assertEquals(2, ((SeekBar) activity.findViewById(R.id.AtmosSelectBar)).getProgress());
        assertEquals(4, ((SeekBar) activity.findViewById(R.id.AtmosVolumeBar)).getProgress());
        // Enabled because DOLBY_VOLUME was saved on.
        assertTrue(activity.findViewById(R.id.AtmosVolumeBar).isEnabled());
        assertFalse(Phone.file(MODULE_DAX + ".bak").exists());
        assertLine(9, "frequency=\"0\"");
    }

    @Test
    public void presetBarSetsTheLabelAndLine328() throws IOException {
        Phone.writeDax(MODULE_DAX);
        MIUIDolbyAtmosSetting activity = open(MIUIDolbyAtmosSetting.class);
        SeekBar bar = activity.findViewById(R.id.AtmosSelectBar);
        String[] labels = {"平衡", "细节", "厚重"};
        String[] presets = {"ieq_balanced", "ieq_detailed", "ieq_warm"};
        // Each step differs from the one before, so every setProgress reaches the listener; labels
        // and preset names share the progress as index.
        for (int progress : new int[] {2, 1, 0}) {
            bar.setProgress(progress);
            assertEquals("杜比全景声预设：" + labels[progress],
                    ((TextView) activity.findViewById(R.id.Atmos)).getText().toString());
            assertLine(328, "preset=\"" + presets[progress] + "\"");
            assertEquals(progress, settings().getInt("Dolby_Atmos_Bar", -1));
        }
    }

    @Test
    public void bassEnhanceSwitchesTheFrequencySets() throws IOException {
        MIUIDolbyAtmosSetting activity = switchOn(R.id.DOLBY_EBASS, "DOLBY_EBASS");
        assertLine(9, "frequency=\"109\"");
        assertLine(297, "frequency=\"206\"");
        assertLine(1333, "frequency=\"181\"");
        switchOff(activity, R.id.DOLBY_EBASS, "DOLBY_EBASS");
        assertLine(9, "frequency=\"141\"");
        assertLine(297, "frequency=\"328\"");
        assertLine(1333, "frequency=\"234\"");
    }

    @Test
    public void bassApplySetsTargetsAndGainsThenZero() throws IOException {
        MIUIDolbyAtmosSetting activity = switchOn(R.id.DOLBY_BASSAPPLY, "DOLBY_BASSAPPLY");
        assertLine(9, "target=\"450\"");
        assertLine(63, "target=\"200\"");
        assertLine(1214, "gain_left=\"150\"", "gain_right=\"150\"");
        assertLine(1312, "gain_left=\"50\"", "gain_right=\"50\"");
        switchOff(activity, R.id.DOLBY_BASSAPPLY, "DOLBY_BASSAPPLY");
        assertLine(9, "target=\"0\"");
        assertLine(1312, "gain_left=\"0\"", "gain_right=\"0\"");
    }

    @Test
    public void highFrequencySwitchRunsBothScriptsEachWay() throws IOException {
        MIUIDolbyAtmosSetting activity = switchOn(R.id.DOLBY_6600K, "DOLBY_6600K");
        assertLine(22, "frequency=\"6600\"", "target=\"-400\"");
        assertLine(1346, "frequency=\"7150\"");
        assertLine(1225, "gain_left=\"-300\"", "gain_right=\"-300\"");
        assertLine(1324, "gain_left=\"50\"");
        switchOff(activity, R.id.DOLBY_6600K, "DOLBY_6600K");
        assertLine(22, "frequency=\"5813\"", "target=\"0\"");
        assertLine(1346, "frequency=\"7125\"");
        assertLine(1225, "gain_left=\"0\"", "gain_right=\"0\"");
    }

    @Test
    public void volumeBoostSwitchAndLevels() throws IOException {
        MIUIDolbyAtmosSetting activity = switchOn(R.id.DOLBY_VOLUME, "DOLBY_VOLUME");
        SeekBar bar = activity.findViewById(R.id.AtmosVolumeBar);
        assertTrue(bar.isEnabled());
        for (int n : new int[] {340, 439, 538, 1132}) {
            assertLine(n, "value=\"true\"");
        }
        String[] levels = {"-220", "-196", "-185", "-128", "-80", "-36"};
        for (int level = 1; level <= 6; level++) {
            bar.setProgress(level);
            assertLine(339, "value=\"64\"");
            assertLine(1135, "value=\"" + levels[level - 1] + "\"");
            assertEquals(level, settings().getInt("DOLBY_VOLUME_BAR", -1));
        }
        switchOff(activity, R.id.DOLBY_VOLUME, "DOLBY_VOLUME");
        assertFalse(bar.isEnabled());
        assertLine(1132, "value=\"false\"");
        assertLine(1135, "value=\"-36\"");
    }

    @Test
    public void virtualBassSwitchesTheHarmonics() throws IOException {
        MIUIDolbyAtmosSetting activity = switchOn(R.id.Huber_Virtual_AppleBass, "Huber_VirtualBass");
        assertLine(1282, "frequency_low=\"125\"", "frequency_high=\"144\"");
        assertLine(1379, "frequency_low=\"125\"", "frequency_high=\"160\"");
        assertLine(1297, "value=\"-2080,125,206,0\"");
        assertLine(1394, "value=\"-5,2,-4,10,-3,0\"");
        assertLine(1397, "value=\"125,206\"");
        switchOff(activity, R.id.Huber_Virtual_AppleBass, "Huber_VirtualBass");
        assertLine(1282, "frequency_low=\"94\"", "frequency_high=\"469\"");
        assertLine(1393, "value=\"-2080,0,0,0\"");
        assertLine(1298, "value=\"0,0,0,0,0,0\"");
        assertLine(1301, "value=\"90,660\"");
    }

    @Test
    public void applySettingsRebootsThePhoneOnlyWhenConfirmed() {
        MIUIDolbyAtmosSetting activity = open(MIUIDolbyAtmosSetting.class);
        // Negative first: its click must leave no reboot.log, which the positive click then
        // creates from another thread.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            activity.findViewById(R.id.ApplySettings).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("⚠重启应用参数⚠", shadowOf(dialog).getTitle());
            dialog.getButton(button).performClick();
            shadowOf(getMainLooper()).idle();
            if (button == DialogInterface.BUTTON_POSITIVE) {
                Phone.await(() -> Phone.file("data/reboot.log").exists());
            }
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, Phone.file("data/reboot.log").exists());
        }
    }

    @Test
    public void ampSettingCopiesTheMixerFileIntoTheModule() throws IOException {
        // Held before the screen opens, so opening it must not wait on su.
        File prompt = Phone.pendingRootPrompt();
        open(MIUIAMPSetting.class);
        // The screen opened without waiting on the root prompt, which is still unanswered.
        assertTrue(prompt.delete());
        Phone.await(() -> ShadowToast.showedToast("设备硬件不支持"));
        // Without the mixer file, the latest toast reports the hardware as unsupported.
        assertEquals("设备硬件不支持", ShadowToast.getTextOfLatestToast());

        Phone.file(MIXER).getParentFile().mkdirs();
        // A one-line mixer file lets the copy succeed; its line is then read back from the
        // module's copy.
        Files.write(Phone.file(MIXER).toPath(), "<mixer/>\n".getBytes());
        MIUIAMPSetting activity = open(MIUIAMPSetting.class);
        Phone.await(() -> ShadowToast.showedToast("成功读取和写入！"));
        assertEquals("成功读取和写入！", ShadowToast.getTextOfLatestToast());
        assertEquals("<mixer/>", Phone.line(Phone.MODULE + MIXER, 1));

        // VTG_1 backs up the module's copy.
        activity.VTG_1();
        // Checked with no wait, so the backup is written by the time VTG_1 returns.
        assertEquals("<mixer/>", Phone.line(Phone.MODULE + MIXER + ".bak", 1));
    }
}
