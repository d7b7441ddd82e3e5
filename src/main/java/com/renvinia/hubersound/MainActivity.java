/*
 * Runs a one-screen sound tuner that holds a LoudnessEnhancer, an Equalizer and a BassBoost on
 * global audio session 0 and maps its seek bars and switches onto them. Each of five EQ bars sets
 * one equalizer band and, through calculateBass, the enhancer's target gain. A separate bass bar
 * writes bands 0, 1, 3 and 4 at once and picks the two offsets that calculateBass adds. Three mode
 * switches each uncheck the other two and load preset bar values by first dropping bars to 0 and
 * then, milliseconds later on the main handler, setting the preset, so every change passes through
 * the bar listeners. A self-reposting two-second check watches for headphones and swaps the
 * offsets, and two volume receivers, each registered only while its mode is on, reapply the gain
 * or a preset.
 */
package com.renvinia.hubersound;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.EnvironmentalReverb;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.Virtualizer;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.io.DataOutputStream;

public class MainActivity extends AppCompatActivity {
    /**
     * Turns the equalizer path on and off, saved under Huber_EQ; its listener and the root
     * switch's listener keep the two switches opposite.
     */
    private Switch HubeRSoundEQ;
    private Switch Huber_Root_SoundFX_Dolby;
    private Switch GAMEAUDIO;
    private Switch NORMALAUDIO;
    private Switch 代码音频算法属Huber_HaYu所有;

    /**
     * Mirrors Huber_Root_SoundFX_Dolby; ResetAudioFX and the EQ switch's on branch read it to keep
     * the equalizer off while the root switch is on.
     */
    private boolean isRootDolbyDaxSwitchOn = false;
    private TextView HUBERAUDIO;
    private Button AdvancedSettings;
    private Button Service;
    private Button HuberBassFixed;
    private Context context;
    private View Vision_View;
    private Drawable drawable_2;
    private SensorEvent event;
    private int currentProgress = 0;
    private int targetProgress = 0;
    private EnvironmentalReverb reverb;
    private Virtualizer virtualizer;
    private SurfaceView surfaceView;
    private SharedPreferences preferences;
    private Vibrator vibrator;
    private Intent intent;
    private Sensor gyroscopeSensor;
    /**
     * Millibel boosts that bars 1 and 2 add to bands 0 and 1; bars 3 to 5 add a literal 100
     * instead.
     */
    private int EQ_1 = 100;
    private int EQ_2 = 100;
    /**
     * Start angle for the ring animator; ViewRotation reads it while it is still 0.
     */
    float startRotation = 0;
    private static final int MAX_PROGRESS = 100;
    private static final int MIDDLE_PROGRESS = 50;
    private static final int NOTIFICATION_ID = 1;
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;
    private static final String CHANNEL_ID = "huber_channel";
    private ObjectAnimator rotation;
    private View rotationSet;
    private View rotationcircle2;
    private View rotationcircle3;
    private View rotationcircle4;
    private float lastRotationAngle = 0;

    /**
     * Offsets that calculateBass adds to the gain: DynamicVolume minus 280, and DynamicVolume2 as
     * it is. They are set by FirstStart_HasModule, FirstStart_HasntModule, HuberHeadphones, and by
     * the bass listener for positions above 250.
     */
    private int DynamicVolume = 0;
    private int DynamicVolume2 = 0;
    private String NameSP = "低频：";
    private AudioManager audioManager;
    /**
     * Built with the no-argument constructor on the thread that creates the activity, the main
     * thread, so every posted runnable runs where views may be touched.
     */
    private Handler handler = new Handler();

    private BassBoost bassBoost;

    private LoudnessEnhancer loudnessEnhancer;
    private Equalizer equalizer;
    private SensorManager sensorManager;
    /**
     * Kept in a field so onResume and onPause can remove and re-post the same loop.
     */
    Runnable headphonesCheckRunnable;

    /**
     * The effects are attached to audio session 0. The equalizer uses priority 0 on session 0. A
     * construction failure is caught and reported by a toast, which runOnUiThread posts because
     * the activity is not attached yet.
     */
    public MainActivity() {
        try {
            loudnessEnhancer = new LoudnessEnhancer(0);
            loudnessEnhancer.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> Toast.makeText(this, "ROM不支持音效效果", Toast.LENGTH_SHORT).show());
        }
        try {
            equalizer = new Equalizer(0, 0);
            equalizer.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> Toast.makeText(this, "ROM不支持音效效果", Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Wires everything in one pass: views and tints, the first-run dialog or the saved setup, a
     * delayed replay of saved bar positions, the headphone check, the equalizer baseline, and
     * finally all listeners. Listeners are attached last, so any setChecked or setProgress made
     * before that point changes only what is shown.
     */
    @Override
    @SuppressLint("WrongViewCast")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle("HubeRSoundX-内置扬声器");
        boolean isDarkMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

        if (HubeRSoundEQ != null) {
            if (isDarkMode) {
                HubeRSoundEQ.setTextColor(ContextCompat.getColor(this, R.color.white));
            } else {
                HubeRSoundEQ.setTextColor(ContextCompat.getColor(this, R.color.black));
            }
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Every view must be looked up here before ViewRotation, the tints or any listener uses
        // it; the fields hold null until then.
        HubeRSoundEQ = findViewById(R.id.HubeRSoundEQ);
        Huber_Root_SoundFX_Dolby = findViewById(R.id.ROOTDAX);
        GAMEAUDIO = findViewById(R.id.GAMEAUDIO);
        NORMALAUDIO = findViewById(R.id.NORMALAUDIO);

        代码音频算法属Huber_HaYu所有 = findViewById(R.id.代码音频算法属Huber_HaYu所有);
        AdvancedSettings = findViewById(R.id.AdvancedSettings);
        Service = findViewById(R.id.Service);
        HuberBassFixed = findViewById(R.id.HuberBassFixed);
        EQseekBar_1 = findViewById(R.id.EQseekBar_1);
        EQseekBar_2 = findViewById(R.id.EQseekBar_2);
        EQseekBar_3 = findViewById(R.id.本APP的代码音频算法属Huber_HaYu所有);
        EQseekBar_4 = findViewById(R.id.EQseekBar_4);
        EQseekBar_5 = findViewById(R.id.EQseekBar_5);

        BassBar = findViewById(R.id.BassBar);
        rotationSet = findViewById(R.id.RotationCircle);
        rotationcircle2 = findViewById(R.id.RotationCircle2);
        rotationcircle3 = findViewById(R.id.RotationCircle3);
        rotationcircle4 = findViewById(R.id.RotationCircle4);

        // Needs rotationSet, which was found just above.
        ViewRotation();

        HUBERAUDIO = findViewById(R.id.HUBERAUDIO);

        int monai  = Color.parseColor("#FF8C7BBA");
        int monai_2  = Color.parseColor("#FF625B71");
        int huber_color_1 = Color.parseColor("#009ACD");

        // BassBar gets its own tint; the five EQ bars share one progress tint and one thumb tint.
        BassBar.setProgressTintList(ColorStateList.valueOf(huber_color_1));
        EQseekBar_1.setProgressTintList(ColorStateList.valueOf(monai));
        EQseekBar_2.setProgressTintList(ColorStateList.valueOf(monai));
        EQseekBar_3.setProgressTintList(ColorStateList.valueOf(monai));
        EQseekBar_4.setProgressTintList(ColorStateList.valueOf(monai));
        EQseekBar_5.setProgressTintList(ColorStateList.valueOf(monai));

        EQseekBar_1.setThumbTintList(ColorStateList.valueOf(monai_2));
        EQseekBar_2.setThumbTintList(ColorStateList.valueOf(monai_2));
        EQseekBar_3.setThumbTintList(ColorStateList.valueOf(monai_2));
        EQseekBar_4.setThumbTintList(ColorStateList.valueOf(monai_2));
        EQseekBar_5.setThumbTintList(ColorStateList.valueOf(monai_2));

        // This local hides the field of the same name; the dialog buttons and the headphone check
        // capture this local.
        SharedPreferences preferences = getSharedPreferences("HuberPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        boolean isDolbyChecked = preferences.getBoolean("Huber_EQ", false);
        boolean isRsoundChecked = preferences.getBoolean("RSOUND", false);

        // A one-element array so the third mode switch's anonymous listener can change it, since a
        // captured local must be effectively final. It limits the volume hint toast to one per on
        // and off cycle.
        boolean[] isToastShown = {false};
        // Defaults used when nothing is saved yet; the EQ values match those the dialog buttons
        // and the mode off branches restore, and 1250 is the bass position the bass listener snaps
        // to.
        int BassbarProgress = preferences.getInt("Bass_bar", 1250);
        int EQseekBar_1Progress = preferences.getInt("EQseekBar_1", 1200);
        int EQseekBar_2Progress = preferences.getInt("EQseekBar_2", 1200);
        int EQseekBar_3Progress = preferences.getInt("EQseekBar_3", 15);
        int EQseekBar_4Progress = preferences.getInt("EQseekBar_4", 500);
        int EQseekBar_5Progress = preferences.getInt("EQseekBar_5", 500);

        // Check if the user has previously chosen Yes or No
        if (!preferences.contains("userChoice")) {
            // No previous choice, so prompt the user
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Shown only on the first start, when no userChoice is stored. It cannot be cancelled,
            // so one of the two buttons always writes the key.
            builder.setTitle("是否使用了音效模块")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The click comes after onCreate has attached the bar listeners, so
                            // each setProgress below also saves its value and rewrites its
                            // equalizer band and the enhancer gain.
                            preferences.edit().putString("userChoice", "是").apply();
                            Toast.makeText(getApplicationContext(), "请清理后台，重启APP", Toast.LENGTH_SHORT).show();
                            EQseekBar_1.setProgress(1200);
                            EQseekBar_2.setProgress(1200);
                            EQseekBar_3.setProgress(15);
                            EQseekBar_4.setProgress(500);
                            EQseekBar_5.setProgress(500);

                            // Sends the whole task to the background, in line with the toast
                            // asking for a restart; the stored answer takes effect on the next
                            // onCreate and in the headphone check.
                            moveTaskToBack(true);

                            // requestRootAccess blocks on waitFor, so it runs off the main thread.
                            new Thread(() -> requestRootAccess()).start();
                        } // 用户选择了"是"
                    })
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Same as the yes path except that no shell is started.
                            preferences.edit().putString("userChoice", "否").apply();
                            Toast.makeText(getApplicationContext(), "请清理后台，重启APP", Toast.LENGTH_SHORT).show();

                            EQseekBar_1.setProgress(1200);
                            EQseekBar_2.setProgress(1200);
                            EQseekBar_3.setProgress(15);
                            EQseekBar_4.setProgress(500);
                            EQseekBar_5.setProgress(500);

                            moveTaskToBack(true);
                        } // 用户选择了"否"
                    });

            builder.setCancelable(false); // 防止点击对话框外部时取消对话框
            AlertDialog dialog = builder.create();
            dialog.show();

        } else {
            // User has previously made a choice
            String userChoice = preferences.getString("userChoice", "");

            // A stored value other than the two answers runs neither branch, so DynamicVolume and
            // DynamicVolume2 stay 0 until the bass listener or the headphone check sets them.
            if (userChoice.equals("是")) {
                // Handle Yes choice
                FirstStart_HasModule();
            } else if (userChoice.equals("否")) {
                // Handle No choice
                FirstStart_HasntModule();
            }
        }
        // The listener is not registered yet, so this only sets the visible state. The Huber_EQ
        // value read again later, on by default, replaces it.
        HubeRSoundEQ.setChecked(isDolbyChecked);

        // Both steps run after onCreate returns, when the bar listeners exist. SeekBar does not
        // notify its listener when setProgress gets the value it already holds, so dropping each
        // bar to 0 first makes the saved value a real change and its band and the gain get
        // applied.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EQseekBar_1.setProgress(0);
                EQseekBar_2.setProgress(0);
                EQseekBar_3.setProgress(0);
                EQseekBar_4.setProgress(0);
                EQseekBar_5.setProgress(0);
                int bar = BassBar.getProgress();

                // 稍后恢复保存的均衡器进度
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EQseekBar_1.setProgress(EQseekBar_1Progress);
                        EQseekBar_2.setProgress(EQseekBar_2Progress);
                        EQseekBar_3.setProgress(EQseekBar_3Progress);
                        EQseekBar_4.setProgress(EQseekBar_4Progress);
                        EQseekBar_5.setProgress(EQseekBar_5Progress);

                        // BassBar is not dropped to 0 first, so its listener runs only if the
                        // saved position differs from the current one.
                        BassBar.setProgress(BassbarProgress);
                    }
                }, 15);
            }
        }, 15);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // 每2秒检查一次耳机连接状态与音量
        headphonesCheckRunnable = new Runnable() {
            @Override
            public void run() {
                boolean isHeadphonesConnected = false;

                // Any wired headphones, wired headset, Bluetooth SCO or Bluetooth A2DP output
                // counts; the first match ends the scan.
                AudioDeviceInfo[] audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                for (AudioDeviceInfo deviceInfo : audioDevices) {
                    if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                            deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                            deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                            deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                        isHeadphonesConnected = true;
                        break;
                    }
                }

                // Only a change of state acts, so toasts and resets are not repeated every two
                // seconds. prevHeadphonesConnected starts false, so a first run on the speaker
                // does nothing here, while a first run with headphones takes the headphone branch.
                if (isHeadphonesConnected != prevHeadphonesConnected) {
                    prevHeadphonesConnected = isHeadphonesConnected;

                    if (isHeadphonesConnected) {
                        // Headphones connected
                        Toast.makeText(MainActivity.this, "音频模式：耳机", Toast.LENGTH_SHORT).show();

                        setTitle("HubeRSoundX-耳机/音箱");

                        Toast.makeText(MainActivity.this, "已停用扬声器低音增强", Toast.LENGTH_SHORT).show();
                        // HuberHeadphones sets the offsets to -300 and 450. BassBar at 0 then runs
                        // the bass listener with its smallest cuts, so bands 0, 1, 3 and 4 become
                        // 0, -150, -200 and -250; 0 is not above 250, so the offsets are kept.
                        // That listener call also enables the five EQ bars.
                        HuberHeadphones();

                        BassBar.setProgress(0);
                        BassBar.setEnabled(false);
                        // Unchecking a mode switch that was on runs its off branch, which puts
                        // BassBar back at 100 and enables it; disabling the switch first does not
                        // stop that listener.
                        GAMEAUDIO.setEnabled(false);
                        GAMEAUDIO.setChecked(false);
                        NORMALAUDIO.setEnabled(false);
                        NORMALAUDIO.setChecked(false);
                        代码音频算法属Huber_HaYu所有.setEnabled(false);
                        代码音频算法属Huber_HaYu所有.setChecked(false);

                        // Passing through 0 forces a listener call even when bar 1 already sits at
                        // 70, so its band and the gain are rewritten.
                        EQseekBar_1.setProgress(0);
                        EQseekBar_1.setProgress(70);
                    } else {

                        Toast.makeText(MainActivity.this, "音频模式：内置扬声器", Toast.LENGTH_SHORT).show();
                        setTitle("HubeRSoundX-内置扬声器");
                        // FirstStart_HasModule or FirstStart_HasntModule puts back the speaker
                        // offsets in place of the headphone ones. With no stored answer neither
                        // branch runs, and BassBar and the mode switches stay disabled.
                        String userChoice = preferences.getString("userChoice", "");
                        if (userChoice.equals("是")) {
                            // Handle Yes choice
                            Toast.makeText(MainActivity.this, "安装了模块", Toast.LENGTH_SHORT).show();
                            FirstStart_HasModule();

                            BassBar.setEnabled(true);

                            GAMEAUDIO.setEnabled(true);
                            NORMALAUDIO.setEnabled(true);
                            代码音频算法属Huber_HaYu所有.setEnabled(true);

                        } else if (userChoice.equals("否")) {
                            // Handle No choice
                            Toast.makeText(MainActivity.this, "未安装模块", Toast.LENGTH_SHORT).show();
                            FirstStart_HasntModule();
                            BassBar.setEnabled(true);
                            GAMEAUDIO.setEnabled(true);
                            NORMALAUDIO.setEnabled(true);
                            代码音频算法属Huber_HaYu所有.setEnabled(true);
                        }
                    }
                }

                // This is the raw STREAM_MUSIC index from getStreamVolume, not a percentage. The
                // checks run in rising order and each later match overwrites the text, so the
                // highest threshold passed wins: at 40 the first two match and the second face
                // stays, while 0 is handled last.
                int VOLUME = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

                if (VOLUME > 0) {
                    HUBERAUDIO.setText("(～￣▽￣)～");
                }
                if (VOLUME > 35) {
                    HUBERAUDIO.setText("ヾ(≧▽≦*)o");
                }
                if (VOLUME > 50) {
                    HUBERAUDIO.setText("q(≧▽≦q)");
                }
                if (VOLUME > 65) {
                    HUBERAUDIO.setText("ヾ(≧ ▽ ≦)ゝ");
                }
                if (VOLUME > 80) {
                    HUBERAUDIO.setText("(/≧▽≦)/");
                }
                if (VOLUME == 0) {
                    HUBERAUDIO.setText("(o_ _)ﾉ");
                }

                // Check again after a delay
                handler.postDelayed(this, 2000);
            }
        };
        // Start the periodic check
        handler.post(headphonesCheckRunnable);

        // The output frames-per-buffer property is parsed as an int and given to the recorder as
        // its buffer size. The recorder asks the microphone for 96 kHz stereo 32-bit PCM, and the
        // track uses 96 kHz stereo 16-bit PCM at its minimum buffer.
        int bufferSizeInBytes = Integer.parseInt(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER));
        int sampleRate = 96000; // 采样率
        int channelConfig = AudioFormat.CHANNEL_IN_STEREO; // 设置立体声
        int audioFormat = AudioFormat.ENCODING_PCM_32BIT; // 音频数据格式
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, bufferSizeInBytes);

        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
        // Neither is used further, so their native resources go at once.
        audioRecord.release();
        audioTrack.release();

        context = this;

        // Defaults to true here, unlike the earlier read. The EQ listener is attached further
        // down, so this sets only the visible state and resets no effects.
        boolean DTS_EQ = preferences.getBoolean("Huber_EQ", true);
        HubeRSoundEQ.setChecked(DTS_EQ);

        // 获取均衡器的频率范围
        equalizer.setBandLevel((short) 0, (short) 100);
        short numberOfBands = equalizer.getNumberOfBands();

        // The midpoint of these fixed limits is 4400 - 8800 / 2 = 0, so the loop sets every band
        // the equalizer reports to 0 mB, replacing the 100 just given to band 0. This lands on the
        // constructor's instances, which ResetAudioFX in onResume then replaces.
        short maxLevel = 4400;
        short minLevel = -4400;

        short[] bandRange = equalizer.getBandLevelRange();

        short minBandLevel = bandRange[0];
        short maxBandLevel = bandRange[1];

        for (short bandIndex = 0; bandIndex < numberOfBands; bandIndex++) {
            // 计算中间的音带调整值
            short middleLevel = (short) (maxLevel - ((maxLevel - minLevel) / 2));

            // 设定指定频段的调整值
            equalizer.setBandLevel(bandIndex, middleLevel);
        }
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);

        // Runs only on a real state change, and saves the new state under Huber_EQ before anything
        // else.
        HubeRSoundEQ.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Editor editor;
                SharedPreferences sp;
                sp = getSharedPreferences("HuberPreferences", Context.MODE_PRIVATE);
                editor = sp.edit();
                editor.putBoolean("Huber_EQ", isChecked);
                editor.apply();
                if (isChecked) {

                    // CompoundButton does not call its listener again for a setChecked made inside
                    // its own callback. With the root switch on, this therefore only flips the
                    // switch back off and disables it, and the rest of this branch still runs.
                    if (isRootDolbyDaxSwitchOn) {
                        HubeRSoundEQ.setChecked(false);
                        HubeRSoundEQ.setEnabled(false);
                    } else {
                        HubeRSoundEQ.setChecked(true);
                        HubeRSoundEQ.setEnabled(true);
                    }

                    // 启用低频增强器
                    BassBar.setEnabled(true);

                    // Same lock rule as the bass listener: above 1250 the EQ bars stay disabled.
                    int progress = BassBar.getProgress();
                    if (progress > 1250) {
                        EQseekBar_1.setEnabled(false);
                        EQseekBar_2.setEnabled(false);
                        EQseekBar_3.setEnabled(false);
                        EQseekBar_4.setEnabled(false);
                        EQseekBar_5.setEnabled(false);
                    } else {
                        EQseekBar_1.setEnabled(true);
                        EQseekBar_2.setEnabled(true);
                        EQseekBar_3.setEnabled(true);
                        EQseekBar_4.setEnabled(true);
                        EQseekBar_5.setEnabled(true);
                    }

                    // ResetAudioFX has to come first, because it replaces loudnessEnhancer and
                    // equalizer, and the setEnabled and calculateBass calls below must act on the
                    // new instances.
                    ResetAudioFX();

                    // Writes DOLBY as true; this branch is the only place the key is written.
                    editor.putBoolean("DOLBY", isChecked);
                    editor.apply();

                    equalizer.setEnabled(true);

                    GAMEAUDIO.setEnabled(true);
                    NORMALAUDIO.setEnabled(true);
                    代码音频算法属Huber_HaYu所有.setEnabled(true);

                    // Replaces the enhancer gain using bars 1 to 3 and the offsets as they stand
                    // now.
                    calculateBass();
                    calculateVolume();
                } else {

                    // Checking the root switch runs its listener, which sets
                    // isRootDolbyDaxSwitchOn and disables this switch and BassBar. Turning the
                    // root switch off again is the way back: it checks this switch and so runs the
                    // on branch.
                    BassBar.setEnabled(false);
                    Huber_Root_SoundFX_Dolby.setChecked(true);

                    // The EQ bars are disabled 9 ms later on the main handler instead of at once.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EQseekBar_1.setEnabled(false);
                            EQseekBar_2.setEnabled(false);
                            EQseekBar_3.setEnabled(false);
                            EQseekBar_4.setEnabled(false);
                            EQseekBar_5.setEnabled(false);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }, 1);
                        }
                    }, 9);

                    // Unchecking a mode that was on runs its off branch, which enables BassBar at
                    // 100 and replays the default bars about 18 ms later. Each replayed bar calls
                    // calculateBass, which replaces the 200 set below.
                    equalizer.setEnabled(false);

                    NORMALAUDIO.setChecked(false);
                    NORMALAUDIO.setEnabled(false);
                    GAMEAUDIO.setChecked(false);
                    GAMEAUDIO.setEnabled(false);
                    代码音频算法属Huber_HaYu所有.setChecked(false);
                    代码音频算法属Huber_HaYu所有.setEnabled(false);
                    int Super = 200;
                    loudnessEnhancer.setTargetGain(Super);
                }
            }
        });
        Huber_Root_SoundFX_Dolby.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // 更新数字驱动开关状态
                isRootDolbyDaxSwitchOn = isChecked;

                // The flag is updated before the EQ switch is touched, so the EQ listener run by
                // setChecked(true) sees false and stays enabled. Turning this on unchecks the EQ
                // switch, whose off branch checks this switch again; because it is already on,
                // nothing repeats.
                if (isChecked) {
                    // 数字驱动开启时，禁用并关闭EQ
                    HubeRSoundEQ.setChecked(false);
                    HubeRSoundEQ.setEnabled(false);
                    BassBar.setEnabled(false);
                } else {
                    // 数字驱动关闭时，启用EQ
                    HubeRSoundEQ.setChecked(true);
                    HubeRSoundEQ.setEnabled(true);
                    BassBar.setEnabled(true);
                }
            }
        });

        // Game preset. BassBar at 2400 runs the bass listener: above 1250 it locks the EQ bars,
        // above 900 it sets the offsets to 530 and 635, and bands 0, 1, 3 and 4 become 2400, 2300,
        // 1600 and 1900.
        GAMEAUDIO.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    BassBar.setProgress(2400);
                    BassBar.setEnabled(false);

                    // While a mode is on, the root switch, the EQ switch, the other modes and
                    // BassBar are disabled; the off branch enables them again.
                    Huber_Root_SoundFX_Dolby.setEnabled(false);

                    // This gain holds only until the preset bars land. Their listeners call
                    // calculateBass, which with bars 2250, 2250 and 8 and offsets 530 and 635
                    // gives 2254 - 312 + 635 + 250 = 2827.
                    int success = 2800;
                    loudnessEnhancer.setTargetGain(success);

                    EQseekBar_1.setEnabled(false);
                    EQseekBar_2.setEnabled(false);
                    EQseekBar_3.setEnabled(false);
                    EQseekBar_4.setEnabled(false);
                    EQseekBar_5.setEnabled(false);

                    NORMALAUDIO.setChecked(false);
                    NORMALAUDIO.setEnabled(false);

                    代码音频算法属Huber_HaYu所有.setChecked(false);
                    代码音频算法属Huber_HaYu所有.setEnabled(false);
                    HubeRSoundEQ.setEnabled(false);

                    // Zero first, then the preset 6 ms later, so every bar fires its listener even
                    // if it already held the preset value. Both notifications use one id, so the
                    // second replaces the first.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EQseekBar_1.setProgress(0);
                            EQseekBar_2.setProgress(0);
                            EQseekBar_3.setProgress(0);
                            EQseekBar_4.setProgress(0);
                            EQseekBar_5.setProgress(0);
                            displayNotification();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EQseekBar_1.setProgress(2250);
                                    EQseekBar_2.setProgress(2250);
                                    EQseekBar_3.setProgress(8);
                                    EQseekBar_4.setProgress(400);
                                    EQseekBar_5.setProgress(575);
                                    displayNotification();
                                }
                            }, 6);
                        }
                    }, 5);

                } else {
                    // BassBar at 100 takes the smallest cuts, giving bands 100, -50, -100 and
                    // -150. It is not above 250, so the offsets keep the 530 and 635 set by the
                    // preset, and once the defaults return calculateBass gives 1206 - 585 + 635 +
                    // 250 = 1506.
                    BassBar.setProgress(100);
                    BassBar.setEnabled(true);
                    Huber_Root_SoundFX_Dolby.setEnabled(true);
                    EQseekBar_1.setEnabled(true);
                    EQseekBar_2.setEnabled(true);
                    EQseekBar_3.setEnabled(true);
                    EQseekBar_4.setEnabled(true);
                    EQseekBar_5.setEnabled(true);

                    NORMALAUDIO.setEnabled(true);

                    代码音频算法属Huber_HaYu所有.setEnabled(true);

                    HubeRSoundEQ.setEnabled(true);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EQseekBar_1.setProgress(0);
                            EQseekBar_2.setProgress(0);
                            EQseekBar_3.setProgress(0);
                            EQseekBar_4.setProgress(0);
                            EQseekBar_5.setProgress(0);

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EQseekBar_1.setProgress(1200);
                                    EQseekBar_2.setProgress(1200);
                                    EQseekBar_3.setProgress(15);
                                    EQseekBar_4.setProgress(500);
                                    EQseekBar_5.setProgress(500);
                                }
                            }, 9);
                        }
                    }, 9);

                    // Runs at once on the preset bars still shown; each posted default value then
                    // recomputes the gain again.
                    calculateBass();
                    calculateVolume();
                }
            }
        });
        // Normal preset. BassBar at 1500 locks the EQ bars, sets the offsets to 530 and 635, and
        // gives bands 1500, 1400, 700 and 1000. The preset bars 1200, 1800 and 8 then give
        // calculateBass 1504 - 312 + 635 + 250 = 2077.
        NORMALAUDIO.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {

                    BassBar.setProgress(1500);
                    BassBar.setEnabled(false);

                    Huber_Root_SoundFX_Dolby.setEnabled(false);

                    // HuberVolumeChanged recomputes the gain on each volume change while this mode
                    // is on; the off branch and onDestroy unregister it.
                    registerReceiver(HuberVolumeChanged, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
                    int success = 2500;
                    loudnessEnhancer.setTargetGain(success);

                    EQseekBar_1.setEnabled(false);
                    EQseekBar_2.setEnabled(false);
                    EQseekBar_3.setEnabled(false);
                    EQseekBar_4.setEnabled(false);
                    EQseekBar_5.setEnabled(false);

                    GAMEAUDIO.setChecked(false);
                    GAMEAUDIO.setEnabled(false);

                    代码音频算法属Huber_HaYu所有.setChecked(false);
                    代码音频算法属Huber_HaYu所有.setEnabled(false);
                    HubeRSoundEQ.setEnabled(false);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EQseekBar_1.setProgress(0);
                            EQseekBar_2.setProgress(0);
                            EQseekBar_3.setProgress(0);
                            EQseekBar_4.setProgress(0);
                            EQseekBar_5.setProgress(0);
                            displayNotification();

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EQseekBar_1.setProgress(1200);
                                    EQseekBar_2.setProgress(1800);
                                    EQseekBar_3.setProgress(8);
                                    EQseekBar_4.setProgress(270);
                                    EQseekBar_5.setProgress(400);
                                }
                            }, 6);
                        }
                    }, 5);

                } else {
                    BassBar.setProgress(100);
                    BassBar.setEnabled(true);
                    Huber_Root_SoundFX_Dolby.setEnabled(true);
                    // Pairs with the registration in the on branch; unregisterReceiver throws
                    // IllegalArgumentException for a receiver that is not registered.
                    unregisterReceiver(HuberVolumeChanged);
                    EQseekBar_1.setEnabled(true);
                    EQseekBar_2.setEnabled(true);
                    EQseekBar_3.setEnabled(true);
                    EQseekBar_4.setEnabled(true);
                    EQseekBar_5.setEnabled(true);

                    GAMEAUDIO.setEnabled(true);

                    代码音频算法属Huber_HaYu所有.setEnabled(true);

                    HubeRSoundEQ.setEnabled(true);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EQseekBar_1.setProgress(0);
                            EQseekBar_2.setProgress(0);
                            EQseekBar_3.setProgress(0);
                            EQseekBar_4.setProgress(0);
                            EQseekBar_5.setProgress(0);

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EQseekBar_1.setProgress(1200);
                                    EQseekBar_2.setProgress(1200);
                                    EQseekBar_3.setProgress(15);
                                    EQseekBar_4.setProgress(500);
                                    EQseekBar_5.setProgress(500);
                                }
                            }, 9);
                        }
                    }, 9);

                    calculateBass();
                    calculateVolume();
                }
            }
        });
        // Dynamic preset. BassBar at 2000 locks the EQ bars, sets the offsets to 530 and 635, and
        // gives bands 2000, 1900, 1200 and 1500. From then on, volumeReceiver picks bar values
        // from the media volume on each change.
        代码音频算法属Huber_HaYu所有.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {

                    BassBar.setProgress(2000);
                    BassBar.setEnabled(false);
                    Huber_Root_SoundFX_Dolby.setEnabled(false);

                    // The off branch shows its own toast only if this hint was shown, and then
                    // clears the flag.
                    if (!isToastShown[0]) {
                        Toast.makeText(getApplicationContext(), "请调节设备媒体音量", Toast.LENGTH_SHORT).show();
                        isToastShown[0] = true;
                    }

                    int success2 = 2500;
                    loudnessEnhancer.setTargetGain(success2);

                    EQseekBar_1.setEnabled(false);
                    EQseekBar_2.setEnabled(false);
                    EQseekBar_3.setEnabled(false);
                    EQseekBar_4.setEnabled(false);
                    EQseekBar_5.setEnabled(false);

                    GAMEAUDIO.setChecked(false);
                    GAMEAUDIO.setEnabled(false);
                    NORMALAUDIO.setChecked(false);
                    NORMALAUDIO.setEnabled(false);
                    HubeRSoundEQ.setEnabled(false);

                    audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                    // Pairs with the unregisterReceiver in the off branch and in onDestroy.
                    registerReceiver(volumeReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
                } else {
                    BassBar.setProgress(100);
                    BassBar.setEnabled(true);

                    Huber_Root_SoundFX_Dolby.setEnabled(true);
                    if (isToastShown[0]) {
                        Toast.makeText(getApplicationContext(), "动态均衡器已停用", Toast.LENGTH_SHORT).show();
                        isToastShown[0] = false;
                    }

                    EQseekBar_1.setEnabled(true);
                    EQseekBar_2.setEnabled(true);
                    EQseekBar_3.setEnabled(true);
                    EQseekBar_4.setEnabled(true);
                    EQseekBar_5.setEnabled(true);

                    GAMEAUDIO.setEnabled(true);

                    NORMALAUDIO.setEnabled(true);

                    HubeRSoundEQ.setEnabled(true);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EQseekBar_1.setProgress(0);
                            EQseekBar_2.setProgress(0);
                            EQseekBar_3.setProgress(0);
                            EQseekBar_4.setProgress(0);
                            EQseekBar_5.setProgress(0);

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EQseekBar_1.setProgress(1200);
                                    EQseekBar_2.setProgress(1200);
                                    EQseekBar_3.setProgress(15);
                                    EQseekBar_4.setProgress(500);
                                    EQseekBar_5.setProgress(500);
                                }
                            }, 9);
                        }
                    }, 9);

                    calculateBass();
                    calculateVolume();
                    audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                    // Unregistered before the posted default bars run; pairs with the registration
                    // in the on branch.
                    unregisterReceiver(volumeReceiver);
                }
            }
        });
        //Advanced Settings
        AdvancedSettings.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Returning true below consumes the long press, so no click follows it. SoundGoSvr
                // opens first, and the root request then runs on its own thread.
                MainActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                Intent intent = new Intent(MainActivity.this, SoundGoSvr.class);
                startActivity(intent);

                Thread rootThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        requestRootAccess();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                });
                rootThread.start();
                return true;
            }
        });

        Service.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The button's screen position is read at each event and compared with the raw
                // screen coordinates of the touch, so both are in the same frame. Returning false
                // leaves the event to the button's own handling.
                int location [] = new int[2];
                Service.getLocationOnScreen(location);

                int x = location[0];
                int y = location[1];
                int buttonWidth = Service.getWidth();
                int buttonHeight = Service.getHeight();

                float rawX = event.getRawX();
                float rawY = event.getRawY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A press that starts inside the button gives a 5 ms vibration at
                        // amplitude 5.
                        if (isWithinButtonBounds(rawX, rawY, x, y, buttonWidth, buttonHeight)) {

                            Vibrator vb = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                            long milliseconds = 5; // 振动时间（5毫秒）
                            int amplitude = 5; // 振幅大小（5级）

                            if (vb != null && vb.hasVibrator()) // 检查设备是否支持振动功能
                            {
                                // 执行震动操作
                                VibrationEffect effect = VibrationEffect.createOneShot(milliseconds, amplitude);
                                vb.vibrate(effect);

                            } else {

                                Log.d("Vibrate", "Device Broken Or Pad Device.");
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Only a release inside the bounds opens the next screen, so lifting the
                        // finger outside cancels it. On a device without a vibrator only a log
                        // line is written, and the screen still opens.
                        if (isWithinButtonBounds(rawX, rawY, x, y, buttonWidth, buttonHeight)) {
                            Vibrator vb = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                            long milliseconds = 5; // 振动时间（5毫秒）
                            int amplitude = 5; // 振幅大小（5级）
                            if (vb != null && vb.hasVibrator()) // 检查设备是否支持振动功能
                            {
                                // 执行震动操作
                                VibrationEffect effect = VibrationEffect.createOneShot(milliseconds, amplitude);
                                vb.vibrate(effect);
                            } else {
                                Log.d("Vibrate", "Device Broken Or Pad Device.");
                            }
                            Intent intent = new Intent(MainActivity.this, Huberu540eu53f0u8fd8u5728u5199.class);
                            startActivity(intent);
                        }
                        break;
                }
                return false;
            }
        });
        // Every change, from the user or from setProgress, is saved under Bass_bar first.
        BassBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Editor editor;
                SharedPreferences sp;
                sp = getSharedPreferences("HuberPreferences", Context.MODE_PRIVATE);
                editor = sp.edit();
                editor.putInt("Bass_bar", progress);
                editor.apply();

                // Positions from 1100 to 1400 snap to 1250 through a nested setProgress, and that
                // nested call saves 1250 and unlocks the EQ bars through the equality check below.
                // As a result, the lock branch only sees values above 1400 and the unlock branch
                // only values below 1100.
                if (progress >= 1250 && progress <= 1400) { BassBar.setProgress(1250); }
                else if (progress >= 1100 && progress <= 1250) { BassBar.setProgress(1250); }
                else if (progress > 1250) {
                    EQseekBar_1.setEnabled(false);
                    EQseekBar_2.setEnabled(false);
                    EQseekBar_3.setEnabled(false);
                    EQseekBar_4.setEnabled(false);
                    EQseekBar_5.setEnabled(false);

                    HuberBassFixed.setEnabled(false);
                    HuberBassFixed.setText("爆音修复（锁定）");
                }
                else if (progress <= 1250) {
                    EQseekBar_1.setEnabled(true);
                    EQseekBar_2.setEnabled(true);
                    EQseekBar_3.setEnabled(true);
                    EQseekBar_4.setEnabled(true);
                    EQseekBar_5.setEnabled(true);

                    HuberBassFixed.setEnabled(true);
                    HuberBassFixed.setText("爆音修复");
                }

                // Hit by an exact 1250, including the nested call from the snap; it unlocks like
                // the low branch.
                if (progress == 1250) {

                    EQseekBar_1.setEnabled(true);
                    EQseekBar_2.setEnabled(true);
                    EQseekBar_3.setEnabled(true);
                    EQseekBar_4.setEnabled(true);
                    EQseekBar_5.setEnabled(true);

                    HuberBassFixed.setEnabled(true);
                    HuberBassFixed.setText("爆音修复");
                }

                // Default cuts under band 0 for positions above 500: at 1000, bands 0, 1, 3 and 4
                // get 1000, 900, 200 and 500.
                int output = 800;
                int output2 = 500;
                int output3 = 100;

                // At or below 500 the high bands are cut less steeply relative to bass, and at or
                // below 200 less steeply still. At 400 the bands become 400, 300, -100 and -150.
                if (progress <= 200)
                { output = 200;
                    output2 = 250;
                    output3 = 150; }
                else if (progress <= 500)
                { output = 500;
                    output2 = 550; }

                // Every bass position above 250 overwrites the dynamic volumes: 530 and 635 above
                // 900, else 510 and 620. This replaces whatever FirstStart_HasModule,
                // FirstStart_HasntModule or HuberHeadphones set, so calculateBass changes along
                // with it.
                if (progress > 900) { setDynamicVolume(530); setDynamicVolume2(635); }
                else if (progress > 250) { setDynamicVolume(510); setDynamicVolume2(620); }

                // 更新低频增强效果
                equalizer.setBandLevel((short) 0, (short) (progress)); // 低音
                // Band 2 is left to EQ bar 3. Levels are in millibels, and the progress is cast
                // straight to short.
                equalizer.setBandLevel((short) 1, (short) (progress - output3)); // 中音
                equalizer.setBandLevel((short) 3, (short) (progress - output)); // 高频
                equalizer.setBandLevel((short) 4, (short) (progress - output2)); // 高频
            }
            // Locks the EQ bars and HuberBassFixed while the bass bar is dragged. Touch stop does
            // not unlock them; only a change landing below 1100 or at 1250 does.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                EQseekBar_1.setEnabled(false);
                EQseekBar_2.setEnabled(false);
                EQseekBar_3.setEnabled(false);
                EQseekBar_4.setEnabled(false);
                EQseekBar_5.setEnabled(false);
                EQseekBar_3.setEnabled(false);
                HuberBassFixed.setEnabled(false);
                HuberBassFixed.setText("爆音修复（锁定）");
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                long milliseconds = 5; // 振动时间（5毫秒）
                int amplitude = 5; // 振幅大小（5级）

                if (vibrator != null && vibrator.hasVibrator()) // 检查设备是否支持振动功能
                {
                    // 执行震动操作
                    VibrationEffect effect = VibrationEffect.createOneShot(milliseconds, amplitude);
                    vibrator.vibrate(effect);

                } else {

                    Log.d("Vibrate", "Device Broken Or Pad Device.");
                }
            }
            // Only vibrates; the lock state stays as the last progress change left it.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                long milliseconds = 5; // 振动时间（5毫秒）
                int amplitude = 5; // 振幅大小（5级）
                if (vibrator != null && vibrator.hasVibrator()) // 检查设备是否支持振动功能
                {
                    VibrationEffect effect = VibrationEffect.createOneShot(milliseconds, amplitude);
                    vibrator.vibrate(effect);

                } else {

                    Log.d("Vibrate", "Device Broken Or Pad Device.");
                }
            }
        });
        // If the third mode switch was on, unchecking it runs its off branch, which unregisters
        // volumeReceiver and replays the default bars. BassFixed opens 100 ms later.
        HuberBassFixed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                代码音频算法属Huber_HaYu所有.setChecked(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent2 = new Intent(MainActivity.this, BassFixed.class);
                        startActivity(intent2);
                    }
                }, 100);
            }
        });
        // On every change, programmatic ones from the presets included, each EQ bar saves its
        // value, recomputes the gain and rewrites one band, in that order.
        EQseekBar_1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int lastProgress = 0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ViewSeekbarRotationBass();
                Editor editor;
                SharedPreferences sp;
                sp = getSharedPreferences("HuberPreferences", Context.MODE_PRIVATE);
                editor = sp.edit();

                editor.putInt("EQseekBar_1", progress);
                editor.apply();

                calculateBass();
                calculateVolume();

                short[] bandRange = equalizer.getBandLevelRange();

                short minBandLevel = bandRange[0];
                short maxBandLevel = bandRange[1];

                // The position maps linearly onto the device's band range, plus the boost. For a
                // range of -1500 to 1500 and a bar maximum of 2400, progress 1200 gives -1500 +
                // 3000 * 1200 / 2400 + 100 = 100. Multiplying before dividing keeps integer
                // precision.
                short boost = (short) EQ_1;
                equalizer.setBandLevel((short) 0, (short) (minBandLevel + (maxBandLevel - minBandLevel) * progress / seekBar.getMax() + boost));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Every touch start and stop gives the same 5 ms vibration at amplitude 5, and the
                // vibrator service is fetched again each time.
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                long milliseconds = 5; // 振动时间（5毫秒）
                int amplitude = 5; // 振幅大小（5级）
                if (vibrator != null && vibrator.hasVibrator()) // 检查设备是否支持振动功能
                {
                    VibrationEffect effect = VibrationEffect.createOneShot(milliseconds, amplitude);
                    vibrator.vibrate(effect);

                } else {

                    Log.d("Vibrate", "Device Broken Or Pad Device.");
                }
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                long milliseconds = 5; // 振动时间（5毫秒）
                int amplitude = 5; // 振幅大小（5级）
                if (vibrator != null && vibrator.hasVibrator()) // 检查设备是否支持振动功能
                {
                    VibrationEffect effect = VibrationEffect.createOneShot(milliseconds, amplitude);
                    vibrator.vibrate(effect);

                } else {

                    Log.d("Vibrate", "Device Broken Or Pad Device.");
                }
            }
        });

        // Same as bar 1, but for band 1 with EQ_2 as the boost.
        EQseekBar_2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int lastProgress = 0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ViewSeekbarRotationBass();
                Editor editor;
                SharedPreferences sp;
                sp = getSharedPreferences("HuberPreferences", Context.MODE_PRIVATE);
                editor = sp.edit();
                editor.putInt("EQseekBar_2", progress);
                editor.apply();

                calculateBass();
                calculateVolume();

                short[] bandRange = equalizer.getBandLevelRange();

                short minBandLevel = bandRange[0];
                short maxBandLevel = bandRange[1];
                short boost = (short) EQ_2;
                equalizer.setBandLevel((short) 1, (short) (minBandLevel + (maxBandLevel - minBandLevel) * progress / seekBar.getMax() + boost));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                long milliseconds = 5; // 振动时间（5毫秒）
                int amplitude = 5; // 振幅大小（5级）
                if (vibrator != null && vibrator.hasVibrator()) // 检查设备是否支持振动功能
                {

                    VibrationEffect effect = VibrationEffect.createOneShot(milliseconds, amplitude);
                    vibrator.vibrate(effect);

                } else {

                    Log.d("Vibrate", "Device Broken Or Pad Device.");
                }
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                long milliseconds = 5; // 振动时间（5毫秒）
                int amplitude = 5; // 振幅大小（5级）
                if (vibrator != null && vibrator.hasVibrator()) // 检查设备是否支持振动功能
                {
                    VibrationEffect effect = VibrationEffect.createOneShot(milliseconds, amplitude);
                    vibrator.vibrate(effect);
                } else {

                    Log.d("Vibrate", "Device Broken Or Pad Device.");
                }
            }
        });

        // Bar 3 sets band 2 and also enters calculateBass through sum3 at minus 39 times its
        // value, so each step up lowers the gain by roughly 38 mB once the halved sum's half-step
        // rise is counted.
        EQseekBar_3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int lastProgress = 0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ViewSeekbarRotationBass();
                startRotation = progress + 35;

                Editor editor;
                SharedPreferences sp;
                sp = getSharedPreferences("HuberPreferences", Context.MODE_PRIVATE);
                editor = sp.edit();
                editor.putInt("EQseekBar_3", progress);
                editor.apply();

                calculateBass();
                calculateVolume();

                short[] bandRange = equalizer.getBandLevelRange();

                short minBandLevel = bandRange[0];
                short maxBandLevel = bandRange[1];
                short boost = 100;
                equalizer.setBandLevel((short) 2, (short) (minBandLevel + (maxBandLevel - minBandLevel) * progress / seekBar.getMax() + boost));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                ObjectAnimator rotation = ObjectAnimator.ofFloat(rotationSet, "rotation", startRotation, 360);
                rotation.cancel();
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                long milliseconds = 5; // 振动时间（5毫秒）
                int amplitude = 5; // 振幅大小（5级）
                if (vibrator != null && vibrator.hasVibrator()) // 检查设备是否支持振动功能
                {
                    // 执行震动操作
                    VibrationEffect effect = VibrationEffect.createOneShot(milliseconds, amplitude);
                    vibrator.vibrate(effect);

                } else {

                    Log.d("Vibrate", "Device Broken Or Pad Device.");
                }
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                long milliseconds = 5; // 振动时间（5毫秒）
                int amplitude = 5; // 振幅大小（5级）
                if (vibrator != null && vibrator.hasVibrator()) // 检查设备是否支持振动功能
                {
                    VibrationEffect effect = VibrationEffect.createOneShot(milliseconds, amplitude);
                    vibrator.vibrate(effect);

                } else {

                    Log.d("Vibrate", "Device Broken Or Pad Device.");
                }
            }
        });

        // Bars 4 and 5 drive bands 3 and 4 and the treble ring. They leave the enhancer gain as it
        // is, because calculateBass reads only bars 1 to 3.
        EQseekBar_4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int lastProgress = 0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ViewSeekbarRotationTreble();
                Editor editor;
                SharedPreferences sp;
                sp = getSharedPreferences("HuberPreferences", Context.MODE_PRIVATE);
                editor = sp.edit();
                editor.putInt("EQseekBar_4", progress);
                editor.apply();

                calculateBass();
                calculateVolume();

                short[] bandRange = equalizer.getBandLevelRange();

                short minBandLevel = bandRange[0];
                short maxBandLevel = bandRange[1];
                short boost = 100;
                equalizer.setBandLevel((short) 3, (short) (minBandLevel + (maxBandLevel - minBandLevel) * progress / seekBar.getMax() + boost));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                long milliseconds = 5; // 振动时间（5毫秒）
                int amplitude = 5; // 振幅大小（5级）
                if (vibrator != null && vibrator.hasVibrator()) // 检查设备是否支持振动功能
                {
                    VibrationEffect effect = VibrationEffect.createOneShot(milliseconds, amplitude);
                    vibrator.vibrate(effect);

                } else {

                    Log.d("Vibrate", "Device Broken Or Pad Device.");
                }
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                long milliseconds = 5; // 振动时间（5毫秒）
                int amplitude = 5; // 振幅大小（5级）
                if (vibrator != null && vibrator.hasVibrator()) // 检查设备是否支持振动功能
                {
                    VibrationEffect effect = VibrationEffect.createOneShot(milliseconds, amplitude);
                    vibrator.vibrate(effect);

                } else {

                    Log.d("Vibrate", "Device Broken Or Pad Device.");
                }
            }
        });
        // Band 4, with the same mapping and fixed boost as bar 4.
        EQseekBar_5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int lastProgress = 0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ViewSeekbarRotationTreble();
                Editor editor;
                SharedPreferences sp;
                sp = getSharedPreferences("HuberPreferences", Context.MODE_PRIVATE);
                editor = sp.edit();
                editor.putInt("EQseekBar_5", progress);
                editor.apply();

                calculateBass();
                calculateVolume();

                short[] bandRange = equalizer.getBandLevelRange();

                short minBandLevel = bandRange[0];
                short maxBandLevel = bandRange[1];
                short boost = 100;
                equalizer.setBandLevel((short) 4, (short) (minBandLevel + (maxBandLevel - minBandLevel) * progress / seekBar.getMax() + boost));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                long milliseconds = 5; // 振动时间（5毫秒）
                int amplitude = 5; // 振幅大小（5级）
                if (vibrator != null && vibrator.hasVibrator()) // 检查设备是否支持振动功能
                {
                    VibrationEffect effect = VibrationEffect.createOneShot(milliseconds, amplitude);
                    vibrator.vibrate(effect);

                } else {

                    Log.d("Vibrate", "Device Broken Or Pad Device.");
                }
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                long milliseconds = 5; // 振动时间（5毫秒）
                int amplitude = 5; // 振幅大小（5级）
                if (vibrator != null && vibrator.hasVibrator()) // 检查设备是否支持振动功能
                {
                    VibrationEffect effect = VibrationEffect.createOneShot(milliseconds, amplitude);
                    vibrator.vibrate(effect);

                } else {

                    Log.d("Vibrate", "Device Broken Or Pad Device.");
                }
            }
        });
    }

    /**
     * Turns the three low bars and the two dynamic volumes into one LoudnessEnhancer target gain
     * in millibels. With the defaults and FirstStart_HasModule (0 and 300): 1206 - 585 + 300 + (0
     * - 280) = 641. Once BassBar passes 250 (up to 900) the dynamic volumes become 510 and 620,
     * giving 1206 - 585 + 620 + 230 = 1471.
     */
    private void calculateBass() {
        // 获取 SeekBar 的值
        int DynamicVolumeTime = -280;
        int EQSeekBar1_Progress = EQseekBar_1.getProgress();
        int EQSeekBar2_Progress = EQseekBar_2.getProgress();
        // Only bars 1 to 3 count. Their sum is halved twice with integer division and then
        // doubled, so remainders are lost: 2415 becomes 1207, then 603, then 1206.
        int EQSeekBar3_Progress = EQseekBar_3.getProgress();

        // 计算低频
        // 结合 SeekBar 和动态音量
        int sum = (EQSeekBar1_Progress + EQSeekBar2_Progress + EQSeekBar3_Progress) / 2 / 2 * 2;
        int sum2 = DynamicVolume + DynamicVolumeTime;
        // This equals -39 times the third bar. At 15 it gives 15 - 600 = -585.
        int sum3 = (EQSeekBar3_Progress) - (EQSeekBar3_Progress * 40);
        // The gain is the halved sum, minus 39 times bar 3, plus DynamicVolume2, plus
        // DynamicVolume minus 280, and goes to the enhancer in millibels.
        int success = sum + sum3 + (DynamicVolume2) + sum2;

        // 设置 LoudnessEnhancer 的增益
        loudnessEnhancer.setTargetGain(success);
    }

    private void calculateVolume() {
        int EQSeekBar4_Progress = EQseekBar_4.getProgress();
        int EQSeekBar5_Progress = EQseekBar_5.getProgress();
        int USER = 100;
        int sum_2 = USER + EQSeekBar5_Progress + EQSeekBar4_Progress;
        // 计算结果目前未被使用
        int DOLBYSOLVER_2 = sum_2 + DynamicVolume2;
    }

    /**
     * Creates the channel before each post; creating a channel with an existing id does not add a
     * second one. Every post uses NOTIFICATION_ID, so it replaces the previous notification.
     */
    private void displayNotification() {
        // 创建通知对象
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MainActivity.this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setContentTitle("飞！")
                .setContentText("起飞！");
        // 获取通知管理器
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // 创建通知渠道
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                "Channel Name",
                NotificationManager.IMPORTANCE_DEFAULT
        );
        channel.setDescription("Channel Description");
        notificationManager.createNotificationChannel(channel);

        // 发送通知
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Blocks: it runs su, writes a line and then exit to its input, and waits for the process to
     * end, so callers start it on a background thread. An exit status of 255 shows one toast, an
     * exception from waitFor another, and any earlier exception, such as a missing su binary, a
     * third. Toasts go through runOnUiThread because this runs off the main thread.
     */
    private void requestRootAccess() {
        Process process = null;
        DataOutputStream outDS = null;
        try {
            process = Runtime.getRuntime().exec("su");
            outDS = new DataOutputStream(process.getOutputStream());
            outDS.writeBytes("command to execute with root\n");
            outDS.flush();
            outDS.writeBytes("exit\n");
            outDS.flush();
            try {
                int proc = process.waitFor();
                if (255 == proc) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "APP被你拒绝了ROOT权限（", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "ROOT权限异常", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "发生异常或设备无ROOT权限", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * calculateBass reads this as DynamicVolume minus 280. Nothing reapplies the gain here, so a
     * change takes effect at the next calculateBass.
     */
    public void setDynamicVolume(int volume) {
        DynamicVolume = volume;
    }

    /**
     * calculateBass adds this to the gain unchanged.
     */
    public void setDynamicVolume2(int volume2) {
        DynamicVolume2 = volume2;
    }

    public void setNameH(String NameXH) {
        NameSP = NameXH;
    }

    /**
     * Runs after onCreate on the first start and again on every return. The 15 ms bar replay
     * posted in onCreate runs after this, so on the first start it writes its bands and gain into
     * the fresh instances from ResetAudioFX.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ResetAudioFX();
        // onCreate has posted the check already; removing it first keeps a single loop.
        handler.removeCallbacks(headphonesCheckRunnable);
        handler.post(headphonesCheckRunnable);
    }

    /**
     * Stops the check, so no toasts or resets happen while the activity is not in front; onResume
     * starts it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(headphonesCheckRunnable);
    }

    /**
     * Receivers are unregistered before super.onDestroy; onPause has already removed the headphone
     * check.
     */
    @Override
    protected void onDestroy() {
        // A mode switch that is on still has its volume receiver registered.
        if (NORMALAUDIO.isChecked()) unregisterReceiver(HuberVolumeChanged);
        if (代码音频算法属Huber_HaYu所有.isChecked()) unregisterReceiver(volumeReceiver);
        super.onDestroy();
    }

    //重置音效模块
    private void ResetAudioFX() {
        // Replaces the effect fields with new instances on audio session 0. Everything that runs
        // afterward drives these new objects. The equalizer stays disabled while the root switch
        // is on. The old instances are released once the new ones hold the effects.
        AudioEffect[] replaced = {loudnessEnhancer, equalizer, bassBoost};
        loudnessEnhancer = new LoudnessEnhancer(0);
        loudnessEnhancer.setEnabled(true);
        equalizer = new Equalizer(0, 0);
        if (isRootDolbyDaxSwitchOn) {
            equalizer.setEnabled(false);
        } else {
            equalizer.setEnabled(true);
        }
        bassBoost = new BassBoost(0, 0);
        bassBoost.setEnabled(true);
        for (AudioEffect effect : replaced) {
            if (effect != null) effect.release();
        }
    }

    private void ResetAudioFX2() {
        equalizer = new Equalizer(0, 0);
        equalizer.setEnabled(true);
    }

    /**
     * Setup for the yes answer: gain 200 mB now, and offsets 0 and 300 for later calculateBass
     * calls. They hold until the bass listener sees a position above 250 or the headphone check
     * replaces them.
     */
    private void FirstStart_HasModule() {
        int Super = 200;
        loudnessEnhancer.setTargetGain(Super);
        setDynamicVolume(0);
        setDynamicVolume2(300);
    }

    /**
     * Setup for the no answer: gain 360 mB now, and offsets 499 and 650. With the default bars,
     * calculateBass then gives 1206 - 585 + 650 + 219 = 1490.
     */
    private void FirstStart_HasntModule() {
        int Super = 360;
        loudnessEnhancer.setTargetGain(Super);
        setDynamicVolume(499);
        setDynamicVolume2(650);
    }

    /**
     * One 32-second turn from startRotation, 0 when onCreate calls this, to 360 degrees, eased at
     * both ends and restarted without end. The animator is kept in the rotation field.
     */
    private void ViewRotation() {
        rotation = ObjectAnimator.ofFloat(rotationSet, "rotation", startRotation, 360);
        rotation.setDuration(32000); // 设置旋转动画的持续时间
        rotation.setInterpolator(new AccelerateDecelerateInterpolator()); // 使用加速减速插值器

        rotation.setRepeatCount(ObjectAnimator.INFINITE); // 设置无限次重复
        rotation.setRepeatMode(ObjectAnimator.RESTART); // 设置重复模式为重启
        rotation.start(); // 启动旋转动画
    }

    /**
     * Turns the second ring by bars 1 to 3 summed, less 5000, over 6. The division is done on ints
     * before the float conversion, so 1200, 1200 and 15 give -2585 / 6 = -430 degrees.
     */
    private void ViewSeekbarRotationBass() {
        int EQseekBar1_Progress = EQseekBar_1.getProgress();
        int EQseekBar2_Progress = EQseekBar_2.getProgress();
        int EQseekBar3_Progress = EQseekBar_3.getProgress();

        float sum = (EQseekBar2_Progress + EQseekBar3_Progress - 5000 + EQseekBar1_Progress) / 6;

        rotationcircle2.setRotation(sum);
    }

    /**
     * The same idea for bars 4 and 5, less 2500, over 6, plus 200: with 500 and 500 this is -1500
     * / 6 = -250, so the third ring sits at -50 degrees.
     */
    private void ViewSeekbarRotationTreble() {
        int EQseekBar4_Progress = EQseekBar_4.getProgress();
        int EQseekBar5_Progress = EQseekBar_5.getProgress();
        float sum = (EQseekBar5_Progress - 2500 + EQseekBar4_Progress) / 6;

        float rotation = sum + 200;
        rotationcircle3.setRotation(rotation);
    }

    /**
     * Offsets for headphones. If bars 1 to 3 hold 70, 1200 and 15, as the headphone branch leaves
     * bar 1, calculateBass gives 642 - 585 + 450 - 580 = -73.
     */
    private void HuberHeadphones() {
        setDynamicVolume(-300);

        setDynamicVolume2(450);
    }

    /**
     * The comparisons are strict, so a touch exactly on an edge counts as outside. For a button at
     * (100, 200) sized 300 by 120, x must be in (100, 400) and y in (200, 320).
     */
    private boolean isWithinButtonBounds(float rawX, float rawY, int x, int y, int buttonWidth, int buttonHeight) {
        return rawX > x && rawX < (x + buttonWidth) && rawY > y && rawY < (y + buttonHeight);
    }

    private SeekBar EQseekBar_1;
    private SeekBar EQseekBar_2;
    private SeekBar EQseekBar_3;
    private SeekBar EQseekBar_4;
    private SeekBar EQseekBar_5;

    /**
     * Its progress is written into bands 0, 1, 3 and 4 in millibels, less the cuts its listener
     * picks.
     */
    private SeekBar BassBar;

    /**
     * Registered only while NORMALAUDIO is on. calculateBass reads the bars and the offsets but
     * not the volume, so each broadcast reapplies the gain from the current bars.
     */
    private BroadcastReceiver HuberVolumeChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            calculateBass();
            calculateVolume();
        }
    };
    IntentFilter filter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
    /**
     * The last headphone state the periodic check saw; only a change from it makes the check act.
     */
    private boolean prevHeadphonesConnected = false;
    /**
     * Registered only while the third mode switch is on. It maps the current STREAM_MUSIC index
     * onto a preset, taking the first threshold from 150 down to 10 that the index reaches.
     */
    private BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Each branch posts two 60 ms steps: first some bars drop to 0, then the preset is
            // set. Only the dropped bars are sure to call their listener, and the others fire only
            // if their preset differs. Each broadcast queues its own pair, so quick volume steps
            // run in arrival order.
            int VOLUME = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            //强制重激活EQ
            if (VOLUME >= 150) {

                // From 90 up to 150 and above, only bar 5 is dropped first. Bars 1 and 2 go to
                // 2100, and bars 4 and 5 rise with the volume, from 690 at 90 to 840 at 150.
                handler.postDelayed(new Runnable() { public void run() {
                    EQseekBar_5.setProgress(0);
                    handler.postDelayed(new Runnable() { public void run() {
                        EQseekBar_1.setProgress(2100);

                        EQseekBar_2.setProgress(2100);

                        EQseekBar_3.setProgress(16);

                        EQseekBar_4.setProgress(840);

                        EQseekBar_5.setProgress(840);

                    }}, 60);
                } }, 60);
            } else if (VOLUME >= 140) {

                handler.postDelayed(new Runnable() { public void run() {
                    EQseekBar_5.setProgress(0);
                    handler.postDelayed(new Runnable() { public void run() {
                        EQseekBar_1.setProgress(2100);

                        EQseekBar_2.setProgress(2100);

                        EQseekBar_3.setProgress(15);

                        EQseekBar_4.setProgress(835);

                        EQseekBar_5.setProgress(835);

                    }}, 60);
                } }, 60);
            } else if (VOLUME >= 130) {

                handler.postDelayed(new Runnable() { public void run() {
                    EQseekBar_5.setProgress(0);
                    handler.postDelayed(new Runnable() { public void run() {
                        EQseekBar_1.setProgress(2100);

                        EQseekBar_2.setProgress(2100);

                        EQseekBar_3.setProgress(15);

                        EQseekBar_4.setProgress(830);

                        EQseekBar_5.setProgress(830);

                    }}, 60);
                } }, 60);
            }
            else if (VOLUME >= 120) {

                handler.postDelayed(new Runnable() { public void run() {
                    EQseekBar_5.setProgress(0);
                    handler.postDelayed(new Runnable() { public void run() {
                        EQseekBar_1.setProgress(2100);

                        EQseekBar_2.setProgress(2100);

                        EQseekBar_3.setProgress(17);

                        EQseekBar_4.setProgress(820);

                        EQseekBar_5.setProgress(820);

                    }}, 60);
                } }, 60);
            } else if (VOLUME >= 110) {

                handler.postDelayed(new Runnable() { public void run() {
                    EQseekBar_5.setProgress(0);
                    handler.postDelayed(new Runnable() { public void run() {
                        EQseekBar_1.setProgress(2100);

                        EQseekBar_2.setProgress(2100);

                        EQseekBar_3.setProgress(17);

                        EQseekBar_4.setProgress(780);

                        EQseekBar_5.setProgress(780);

                    }}, 60);
                } }, 60);
            }
            else if (VOLUME >= 100) {

                handler.postDelayed(new Runnable() { public void run() {
                    EQseekBar_5.setProgress(0);
                    handler.postDelayed(new Runnable() { public void run() {
                        EQseekBar_1.setProgress(2100);

                        EQseekBar_2.setProgress(2100);

                        EQseekBar_3.setProgress(15);

                        EQseekBar_4.setProgress(720);

                        EQseekBar_5.setProgress(720);

                    }}, 60);
                } }, 60);
            }
            else if (VOLUME >= 90) {

                handler.postDelayed(new Runnable() { public void run() {
                    EQseekBar_5.setProgress(0);
                    handler.postDelayed(new Runnable() { public void run() {
                        EQseekBar_1.setProgress(2100);

                        EQseekBar_2.setProgress(2100);

                        EQseekBar_3.setProgress(15);

                        EQseekBar_4.setProgress(690);

                        EQseekBar_5.setProgress(690);

                    }}, 60);
                } }, 60);
            }
            else if (VOLUME >= 80) {
                // At 70 and 80, all five bars are dropped first.
                handler.postDelayed(new Runnable() { public void run() {
                    EQseekBar_1.setProgress(0);

                    EQseekBar_2.setProgress(0);

                    EQseekBar_3.setProgress(0);

                    EQseekBar_4.setProgress(0);

                    EQseekBar_5.setProgress(0);
                    handler.postDelayed(new Runnable() { public void run() {
                        EQseekBar_1.setProgress(2100);

                        EQseekBar_2.setProgress(2100);

                        EQseekBar_3.setProgress(15);

                        EQseekBar_4.setProgress(670);

                        EQseekBar_5.setProgress(670);

                    }}, 60);
                } }, 60);
            }

            else if (VOLUME >= 70) {

                handler.postDelayed(new Runnable() { public void run() {
                    EQseekBar_1.setProgress(0);

                    EQseekBar_2.setProgress(0);

                    EQseekBar_3.setProgress(0);

                    EQseekBar_4.setProgress(0);

                    EQseekBar_5.setProgress(0);
                    handler.postDelayed(new Runnable() { public void run() {
                        EQseekBar_1.setProgress(2100);

                        EQseekBar_2.setProgress(2100);

                        EQseekBar_3.setProgress(15);

                        EQseekBar_4.setProgress(650);

                        EQseekBar_5.setProgress(650);

                    }}, 60);
                } }, 60);
            }

            else if (VOLUME >= 60) {
                // At 60, only bars 1 and 2 are dropped first.
                handler.postDelayed(new Runnable() { public void run() {
                    EQseekBar_1.setProgress(0);

                    EQseekBar_2.setProgress(0);
                    handler.postDelayed(new Runnable() { public void run() {
                        EQseekBar_1.setProgress(2050);

                        EQseekBar_2.setProgress(2160);

                        EQseekBar_3.setProgress(13);

                        EQseekBar_4.setProgress(500);

                        EQseekBar_5.setProgress(570);

                    }}, 60);
                } }, 60);
            }

            else if (VOLUME >= 50) {
                // From 20 to 59, bars 3 to 5 are dropped first, and bars 1 and 2 take values from
                // 2150 to 2350. At 55, the preset 2150, 2200 and 13 with this mode's offsets of
                // 530 and 635 gives calculateBass 2180 - 507 + 635 + 250 = 2558.
                handler.postDelayed(new Runnable() { public void run() {
                    EQseekBar_3.setProgress(0);

                    EQseekBar_4.setProgress(0);

                    EQseekBar_5.setProgress(0);
                    handler.postDelayed(new Runnable() { public void run() {
                        EQseekBar_1.setProgress(2150);

                        EQseekBar_2.setProgress(2200);

                        EQseekBar_3.setProgress(13);

                        EQseekBar_4.setProgress(450);

                        EQseekBar_5.setProgress(570);

                    }}, 60);
                } }, 60);
            }
            else if (VOLUME >= 40) {
                handler.postDelayed(new Runnable() { public void run() {
                    EQseekBar_3.setProgress(0);

                    EQseekBar_4.setProgress(0);

                    EQseekBar_5.setProgress(0);
                    handler.postDelayed(new Runnable() { public void run() {
                        EQseekBar_1.setProgress(2350);

                        EQseekBar_2.setProgress(2350);

                        EQseekBar_3.setProgress(13);

                        EQseekBar_4.setProgress(450);

                        EQseekBar_5.setProgress(570);
                    }

                    }, 60);
                } }, 60);
            }

            else if (VOLUME >= 30) {
                handler.postDelayed(new Runnable() { public void run() {
                    EQseekBar_3.setProgress(0);

                    EQseekBar_4.setProgress(0);

                    EQseekBar_5.setProgress(0);
                    handler.postDelayed(new Runnable() { public void run() {
                        EQseekBar_1.setProgress(2350);

                        EQseekBar_2.setProgress(2350);

                        EQseekBar_3.setProgress(12);

                        EQseekBar_4.setProgress(500);

                        EQseekBar_5.setProgress(590);

                    }}, 60);
                } }, 60);
            }
            else if (VOLUME >= 20) {
                handler.postDelayed(new Runnable() { public void run() {
                    EQseekBar_3.setProgress(0);

                    EQseekBar_4.setProgress(0);

                    EQseekBar_5.setProgress(0);
                    handler.postDelayed(new Runnable() { public void run() {
                        EQseekBar_1.setProgress(2320);

                        EQseekBar_2.setProgress(2320);

                        EQseekBar_3.setProgress(11);

                        EQseekBar_4.setProgress(400);

                        EQseekBar_5.setProgress(550);

                    }}, 60);
                } }, 60);
            }
            else if (VOLUME >= 10) {

                // From 10 to 19, all five bars are dropped, and bar 3 lands on 2, its lowest
                // preset.
                handler.postDelayed(new Runnable() { public void run() {
                    EQseekBar_1.setProgress(0);

                    EQseekBar_2.setProgress(0);

                    EQseekBar_3.setProgress(0);

                    EQseekBar_4.setProgress(0);

                    EQseekBar_5.setProgress(0);
                    handler.postDelayed(new Runnable() { public void run() {
                        EQseekBar_1.setProgress(2320);

                        EQseekBar_2.setProgress(2320);

                        EQseekBar_3.setProgress(2);

                        EQseekBar_4.setProgress(270);

                        EQseekBar_5.setProgress(400);

                    }}, 60);
                } }, 60);
            }
            else {

                // Below 10, no preset is set and the gain is only recomputed from the current
                // bars.
                calculateBass();
                calculateVolume();
            }
        }
    };

}
