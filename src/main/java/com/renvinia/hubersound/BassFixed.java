/*
 * An activity with three switches that are kept mutually exclusive, each setting a global bass
 * boost to its own strength (200, 400 or 600), with 0 when none is on. Switch states are stored in
 * the private preferences file under keys BAS, BBS and BCS. onCreate reads them into both the
 * switches and the boolean flags before any listener is attached, so restoring them does not run a
 * listener. Each listener saves its key, updates its flag, disables the other two switches while
 * it is on and sets the strength, and onResume rebuilds the effect from the flags.
 */
package com.renvinia.hubersound;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

public class BassFixed extends Activity {

    private LoudnessEnhancer loudnessEnhancer;
    private BassBoost bassboost;
    private Equalizer equalizer;

    private AudioManager audioManager;

    private Switch switchA, switchB, switchC;
    /**
     * These flags mirror the three switches. SwitchChanged and ResetAudioFX read the flags rather
     * than the widgets, and wherever they are tested in order, A wins over B and B wins over C.
     */
    private boolean aChecked = false;
    private boolean bChecked = false;
    private boolean cChecked = false;
    /**
     * Effects attach to audio session 0, the global output mix, so they act on all playback. Each
     * one has its own try block, so an unsupported effect does not stop the others from being
     * created. The activity is not attached yet here, so runOnUiThread posts each toast to show
     * once it is.
     */
    public BassFixed() {

        try {
            loudnessEnhancer = new LoudnessEnhancer(0); // 会话0表示全局输出混音
            loudnessEnhancer.setEnabled(true); // 启用音效
        }catch (Exception e){
            e.printStackTrace();
            runOnUiThread(() -> Toast.makeText(this, "ROM不支持音效效果", Toast.LENGTH_SHORT).show());
        }

        try {
            bassboost = new BassBoost(0,0);
            bassboost.setEnabled(true);//在构造方法生效
        }catch (Exception e){
            e.printStackTrace();
            runOnUiThread(() -> Toast.makeText(this,"不支持的系统！",Toast.LENGTH_SHORT).show());
        }

        try {
            equalizer = new Equalizer(0,0);
            equalizer.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> Toast.makeText(this, "ROM不支持音效效果", Toast.LENGTH_SHORT).show());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bass_fixd);

        // The extra only selects which toast is shown. Its value does not change any switch or the
        // effect.
        Intent intent = getIntent();
        if (intent.hasExtra("switchStateBass")) {
            boolean switchState = intent.getBooleanExtra("switchStateBass", false);
            if (switchState) {
                Toast.makeText(this, "开关打开", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "开关关闭", Toast.LENGTH_SHORT).show();
            }
        }

        switchA = findViewById(R.id.A);
        switchB = findViewById(R.id.B);
        switchC = findViewById(R.id.C);

        SharedPreferences sharedPreferences = getSharedPreferences("HuberPreferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        boolean isSwitchBAS = sharedPreferences.getBoolean("BAS", false);
        boolean isSwitchBBS = sharedPreferences.getBoolean("BBS", false);
        boolean isSwitchBCS = sharedPreferences.getBoolean("BCS", false);
        switchA.setChecked(isSwitchBAS);
        switchB.setChecked(isSwitchBBS);
        switchC.setChecked(isSwitchBCS);
        // The flags are copied here directly because the listeners that normally keep them in step
        // are attached further down.
        aChecked = isSwitchBAS;
        bChecked = isSwitchBBS;
        cChecked = isSwitchBCS;

        // Only the first true value among A, B and C decides which two switches are disabled. For
        // example, stored BAS=false and BBS=true leave only B enabled.
        if (aChecked) {
            switchB.setEnabled(false);
            switchC.setEnabled(false);
        } else if (bChecked) {
            switchA.setEnabled(false);
            switchC.setEnabled(false);
        } else if (cChecked) {
            switchA.setEnabled(false);
            switchB.setEnabled(false);
        }

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        switchA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences sharedPreferences = getSharedPreferences("HuberPreferences", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("BAS", isChecked);
                editor.apply();//异步保存

                aChecked = isChecked;
                if (isChecked) {
                    // This runs after aChecked is set, so SwitchChanged takes the A branch. If B
                    // or C was on, unchecking it runs that switch's listener, which re-enables
                    // switches and sets strength 0. The disable calls and setStrength below come
                    // afterwards, so A's state is what remains.
                    SwitchChanged();
                    switchB.setEnabled(false);
                    switchC.setEnabled(false);
                    // BassBoost strength runs from 0 to 1000, so this is the lowest of the three
                    // levels. B uses 400 and C uses 600.
                    bassboost.setStrength((short) 200);
                } else {
                    switchB.setEnabled(true);
                    switchC.setEnabled(true);
                    bassboost.setStrength((short) 0);
                }
            }


        });

        switchB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences sharedPreferences = getSharedPreferences("HuberPreferences", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("BBS", isChecked);
                editor.apply();

                bChecked = isChecked;
                if (isChecked) {
                    // The ordering matches A's listener: the other switches are unchecked first,
                    // so their listeners cannot undo the disabling or the 400 set here.
                    SwitchChanged();
                    switchA.setEnabled(false);
                    switchC.setEnabled(false);
                    bassboost.setStrength((short) 400);
                } else {
                    switchA.setEnabled(true);
                    switchC.setEnabled(true);
                    bassboost.setStrength((short) 0);
                }
            }
        });

        switchC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences sharedPreferences = getSharedPreferences("HuberPreferences", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("BCS", isChecked);
                editor.apply();

                cChecked = isChecked;
                if (isChecked) {
                    SwitchChanged();
                    switchA.setEnabled(false);
                    switchB.setEnabled(false);
                    bassboost.setStrength((short) 600);
                } else {
                    switchA.setEnabled(true);
                    switchB.setEnabled(true);
                    bassboost.setStrength((short) 0);
                }
            }
        });
    }

    /**
     * Unchecks the two switches other than the one whose flag is true, testing A, then B, then C.
     * Calling setChecked(false) on a switch that is already off does not call its listener.
     */
    private void SwitchChanged() {
        if (aChecked) {
            switchB.setChecked(false);
            switchC.setChecked(false);
        } else if (bChecked) {
            switchA.setChecked(false);
            switchC.setChecked(false);
        } else if (cChecked) {
            switchA.setChecked(false);
            switchB.setChecked(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first start this runs after onCreate, so the flags already hold the stored states. On
        // later resumes they hold the last switch positions.
        ResetAudioFX();
    }
    /**
     * Each resume releases bassboost and replaces it with a new instance on session 0, which gets
     * the level of the switch that is on.
     */
    private void ResetAudioFX(){
        if (bassboost != null) bassboost.release();
        bassboost = new BassBoost(0, 0);
        bassboost.setEnabled(true);
        // The nested choice follows A, B, C order. With aChecked false and bChecked true the
        // strength is 400, and with all three false it is 0.
        bassboost.setStrength((short) (aChecked ? 200 : bChecked ? 400 : cChecked ? 600 : 0));
    }
}
