/*
 * Runs an advanced-settings screen that first shows a warning that only its button can close, then
 * makes three text views act as touch buttons. Where the device has a vibrator, each button gives
 * a short vibration when pressed and again when released inside its bounds. Release on the first
 * button asks for confirmation and then builds a Magisk module with root on a worker thread;
 * release on the other two starts other activities. The bounds checks compare raw screen
 * coordinates from the event with the view's on-screen position, so both sides use the same frame.
 * The constructor also creates a disabled equalizer and loudness enhancer on the global output
 * mix.
 */
package com.renvinia.hubersound;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class SoundGoSvr extends Activity {
    private Vibrator vibrator;
    /**
     * These views are looked up in onCreate after setContentView, so they are null until then.
     */
    private TextView DAX_FIX;
    private TextView DOLBY_ATMOS;
    private TextView AMP_MODE;
    /**
     * Both effects are set only by the constructor and stay null if creating them throws.
     */
    private Equalizer equalizer;
    private LoudnessEnhancer loudnessEnhancer;
    /**
     * Created once in onCreate and reused for every confirmation dialog; each release on the first
     * button sets its title, message and buttons again before create().
     */
    private AlertDialog.Builder alertDialogBuilder;

    /**
     * Writes a Magisk module under /data/adb/modules/HubeRSoundX through a root shell. It needs su
     * and blocks the calling thread until that shell exits. A shell that fails, such as root
     * refused or the copy failing, shows a toast.
     */
    public void MiuiDolbyDax() {
        // mkdir -p creates missing parents and succeeds if the directory already exists, so
        // running the script again does not fail at this step.
        String directoryPath = "directory_path=\"/data/adb/modules/HubeRSoundX\"; mkdir -p \"$directory_path\";";
        String Create_MGIK_ID = "module_prop=\"/data/adb/modules/HubeRSoundX/module.prop\"; touch \"$module_prop\";";
        String Create_SERVICE = "SERVICE=\"/data/adb/modules/HubeRSoundX/service.sh\"; touch \"$SERVICE\";";
        // The dolby directory must exist before the copy at the end, or cp has nowhere to write
        // the file.
        String Create_DAX_DIR = "DAX=\"/data/adb/modules/HubeRSoundX/system/vendor/etc/dolby\"; mkdir -p \"$DAX\";";
        // -f lets a repeat run overwrite the copy left by an earlier one.
        String Dolby_Dax_File = "cp -f /system/vendor/etc/dolby/dax-default.xml /data/adb/modules/HubeRSoundX/system/vendor/etc/dolby;";
        // cat > replaces the empty file made by touch, so a repeat run rewrites module.prop rather
        // than appending to it; the delimiter is unquoted, but the body holds no $ to expand.
        String Write_To_prop = "module_prop_path=\"/data/adb/modules/HubeRSoundX/module.prop\"; cat > \"$module_prop_path\" << EOF\n"
                           + "id=HubeRSoundX\n" + "name=HubeRSoundX Dolby DAX\n" + "version=1.1.0-Huber\n"
                           + "versionCode=1\n" + "author=Sample_Author\n" + "description=HubeRSoundX app module (Dolby DAX AudioFX Service)\n" + "EOF\n";
        String Write_Service_Sh = "service_sh_path=\"/data/adb/modules/HubeRSoundX/service.sh\"; cat > \"$service_sh_path\" << 'EOF'\n" + "#!/system/bin/sh\n"
                            + "MODDIR=${0%/*}\n" + "\n" + "wait_until_login() {\n" + "    while [ \"$(getprop sys.boot_completed)\" != \"1\" ]; do\n"
                            + "        sleep 1\n" + "    done\n" + "    while [ ! -d \"/sdcard/Android\" ]; do\n" + "        sleep 1\n" + "    done\n"
                            + "    sleep 0.5s\n" + "}\n" + "EOF\n";
        try {
            // The root shell reads its commands from stdin; nothing is passed to su as arguments.
            Process suProcess = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(suProcess.getOutputStream());
            // Every snippet ends in a semicolon or newline, so the joined text is one valid
            // script; each heredoc's closing EOF is on its own line. The order keeps directories
            // ahead of the files written into them.
            os.writeBytes(directoryPath + Create_MGIK_ID + Create_SERVICE + Create_DAX_DIR + Write_To_prop + Write_Service_Sh + Dolby_Dax_File + "\n");
            os.flush();
            // Without exit the shell would keep waiting on stdin and waitFor below would not
            // return.
            os.writeBytes("exit\n");
            os.flush();
            // The shell's exit status is that of its last command, the copy of dax-default.xml.
            if (suProcess.waitFor() != 0) {
                // Toasts must be shown on the UI thread, and this method runs on a worker thread
                // when started from the dialog.
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "模块注入失败", Toast.LENGTH_SHORT).show());
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            runOnUiThread(() -> Toast.makeText(getApplicationContext(), "模块注入失败", Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Session 0 attaches both effects to the global output mix, and each is created disabled. Each
     * effect has its own try, so a failure to create one does not skip the other. The activity is
     * not attached yet here, so runOnUiThread posts each toast to show once it is.
     */
    public SoundGoSvr() {
        try {
            loudnessEnhancer = new LoudnessEnhancer(0);
            loudnessEnhancer.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> Toast.makeText(this, "Pro模式下禁用APP效果", Toast.LENGTH_SHORT).show());
    }

        try {
            // Equalizer takes a priority first and the audio session second; both are 0 here.
            equalizer = new Equalizer(0, 0);
            equalizer.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> Toast.makeText(this, "Pro模式下禁用APP效果", Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Replaces dest if it exists; Files.copy throws if the source is missing or dest's parent
     * directory does not exist.
     */
    private static void copyFile(File source, File dest) throws IOException {Files.copy(source.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);}

    @Override protected void onCreate(Bundle SavedInstanceState) {
        super.onCreate(SavedInstanceState);
        setContentView(R.layout.pro_oit);
        alertDialogBuilder = new AlertDialog.Builder(this);
        // This warning uses the platform AlertDialog, while the confirmation uses the androidx one
        // held in alertDialogBuilder.
        android.app.AlertDialog.Builder Notice_Shower_HubeR = new android.app.AlertDialog.Builder(this);
        Notice_Shower_HubeR.setTitle("高级模式提示⚠");
        Notice_Shower_HubeR.setMessage("修改详细配置文件需先 生成Magisk模块\n"
                                     + "请确保自己使用的是Magisk\n" + "如果你的设备不支持杜比全景声请不要选择第一项！\n"
                                     + "修改配置需要一定音频知识\n"
                                     + "任何乱改后导致扬声器无声/损坏，一切责任将由您个人承担！");
        Notice_Shower_HubeR.setPositiveButton("了解", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Not cancelable, so the back key and outside taps leave it open; the button closes it by
        // default even though its listener is empty.
        Notice_Shower_HubeR.setCancelable(false);
        android.app.AlertDialog alertDialog = Notice_Shower_HubeR.create();
        // show() returns at once, so the listeners below are set while the warning is on screen.
        alertDialog.show();
        DAX_FIX = findViewById(R.id.DAX);
        DOLBY_ATMOS = findViewById(R.id.DOLBY_ATMOS);
        AMP_MODE = findViewById(R.id.AMP_MODE);
        // Returns true for every event, so the view's own click handling never runs and moves or
        // cancels do nothing; work happens only on press and on release inside the bounds.
        DAX_FIX.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int[] location = new int[2];
                // getLocationOnScreen gives the view's top-left corner in screen pixels, the same
                // frame as getRawX and getRawY; view-relative getX and getY would not match it.
                DAX_FIX.getLocationOnScreen(location);
                int ButtonX = location[0];
                int ButtonY = location[1];
                int ButtonWidth = DAX_FIX.getWidth();
                int ButtonHeight = DAX_FIX.getHeight();
                float ActionX = motionEvent.getRawX();
                float ActionY = motionEvent.getRawY();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (isWithinButtonBounds(ActionX, ActionY, ButtonX, ButtonY, ButtonWidth, ButtonHeight)) {
                            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                            if (vibrator != null && vibrator.hasVibrator()) {
                                // A 5 ms one-shot at amplitude 5 on the 1 to 255 scale, the same
                                // light tick on press and release.
                                VibrationEffect effect = VibrationEffect.createOneShot(5, 5);
                                vibrator.vibrate(effect);
                            } else {
                                // Without a vibrator the tap still goes on; only this log line
                                // differs.
                                Log.d("Vibrate", "Device Broken Or Pad Device.");
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Checking bounds again on release lets the user cancel by sliding off
                        // before lifting; for a view spanning screen x 100 to 300, lifting at rawX
                        // 350 does nothing.
                        if (isWithinButtonBounds(ActionX, ActionY, ButtonX, ButtonY, ButtonWidth, ButtonHeight)) {
                            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                            if (vibrator != null && vibrator.hasVibrator()) {
                                VibrationEffect effect = VibrationEffect.createOneShot(5, 5);
                                vibrator.vibrate(effect);
                            } else {
                                Log.d("Vibrate", "Device Broken Or Pad Device.");
                            }
                            alertDialogBuilder.setTitle("注入自定义Magisk杜比音效模块").setMessage("是否确认注入\n" + "⚠注入前请删除所有的音效模块！！！\n"
                                                                                      + "注入后无需再次注入");
                            alertDialogBuilder.setPositiveButton("确定注入", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    // MiuiDolbyDax waits until the su process finishes, so it
                                    // runs off the UI thread.
                                    new Thread(() -> MiuiDolbyDax()).start();
                                }
                            });
                            alertDialogBuilder.setNegativeButton("再等等", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            // Outside taps leave the dialog open, but it is still cancelable, so
                            // the back key closes it without starting the module write.
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                        }
                        break;
                }
                    return true;
            }
        });
        // Unlike the first listener, this one returns true only for ACTION_UP; every other action,
        // ACTION_DOWN included, returns false.
        DOLBY_ATMOS.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int[] location = new int[2];
                DOLBY_ATMOS.getLocationOnScreen(location);
                int ButtonX = location[0];
                int ButtonY = location[1];
                int ButtonWidth = DOLBY_ATMOS.getWidth();
                int ButtonHeight = DOLBY_ATMOS.getHeight();
                float ActionX = motionEvent.getRawX();
                float ActionY = motionEvent.getRawY();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (isWithinButtonBounds(ActionX, ActionY, ButtonX, ButtonY, ButtonWidth, ButtonHeight)) {
                            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                            if (vibrator != null && vibrator.hasVibrator()) {
                                VibrationEffect effect = VibrationEffect.createOneShot(5, 5);
                                vibrator.vibrate(effect);
                            } else {
                                Log.d("Vibrate", "Device Broken Or Pad Device.");
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (isWithinButtonBounds(ActionX, ActionY, ButtonX, ButtonY, ButtonWidth, ButtonHeight)) {
                            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                            if (vibrator != null && vibrator.hasVibrator()) {
                                VibrationEffect effect = VibrationEffect.createOneShot(5, 5);
                                vibrator.vibrate(effect);
                            } else {
                                Log.d("Vibrate", "Device Broken Or Pad Device.");
                            }
                            // Opens the next screen on release inside the bounds; this activity is
                            // not finished and stays on the back stack.
                            Intent intent = new Intent(SoundGoSvr.this, DolbyAtmosSelected.class);
                            startActivity(intent);
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });
                                }
                            });
                            thread.start();
                        }
                        return true;
                }
                return false;
            }
        });
        // Same pattern as the listener above: true only for ACTION_UP, false otherwise, with
        // release inside the bounds opening a different activity.
        AMP_MODE.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int[] location = new int[2];
                AMP_MODE.getLocationOnScreen(location);
                int ButtonX = location[0];
                int ButtonY = location[1];
                int ButtonWidth = AMP_MODE.getWidth();
                int ButtonHeight = AMP_MODE.getHeight();
                float ActionX = motionEvent.getRawX();
                float ActionY = motionEvent.getRawY();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (isWithinButtonBounds(ActionX, ActionY, ButtonX, ButtonY, ButtonWidth, ButtonHeight)) {
                            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                            if (vibrator != null && vibrator.hasVibrator()) {
                                VibrationEffect effect = VibrationEffect.createOneShot(5, 5);
                                vibrator.vibrate(effect);
                            } else {
                                Log.d("Vibrate", "Device Broken Or Pad Device.");
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (isWithinButtonBounds(ActionX, ActionY, ButtonX, ButtonY, ButtonWidth, ButtonHeight)) {
                            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                            if (vibrator != null && vibrator.hasVibrator()) {
                                VibrationEffect effect = VibrationEffect.createOneShot(5, 5);
                                vibrator.vibrate(effect);
                            } else {
                                Log.d("Vibrate", "Device Broken Or Pad Device.");
                            }
                            Intent intent = new Intent(SoundGoSvr.this, Huberu540eu53f0u8fd8u5728u5199.class);
                            startActivity(intent);
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });
                                }
                            });
                            thread.start();
                        }
                        return true;
                }
                return false;
                }
                });
    }

    /**
     * Both axes must pass, and the comparisons are strict, so edge pixels fall outside: with
     * ButtonX 100 and ButtonWidth 200, rawX 100 and 300 fail while 100.5 and 299 pass. A zero
     * width or height never passes.
     */
    private boolean isWithinButtonBounds(float ActionX, float ActionY, int ButtonX, int ButtonY, int ButtonWidth, int ButtonHeight) {return ActionX > ButtonX && ActionX < ButtonX + ButtonWidth && ActionY > ButtonY && ActionY < ButtonY + ButtonHeight;}
}
