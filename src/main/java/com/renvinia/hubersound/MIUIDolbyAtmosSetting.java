/*
 * Lets the user tune an audio-effect XML file on a rooted device through switches and seek bars.
 * Each control's listener, set up in onCreate, saves its state in the HuberDolbyAtmosSettings
 * preferences and queues a matching root script on the single-thread rootShell executor. Each
 * script is written to the stdin of a su process. Every editing script copies the target file to a
 * .bak and then rewrites attribute values at fixed sed addresses, so the edits depend on the file
 * layout that DolbyAtmos checks once at startup. Saved preferences only restore the controls; the
 * file keeps whatever the last script wrote. The Apply button queues a reboot behind any edits
 * still pending.
 */
package com.renvinia.hubersound;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Views are bound only in onCreate. The root script methods below run on rootShell, where they
 * touch no view and reach the UI only through runOnUiThread toasts; updateDolbyAtmosText is the
 * one helper that runs on the UI thread and sets a label.
 */
public class MIUIDolbyAtmosSetting extends Activity {
    /**
     * DolbyAtmosBar picks a preset from its progress 0, 1 or 2 (see updateDolbyAtmosText).
     * DOLBY_VOLUME_BAR picks a boost step from 1 to 6 (see updateDolbyAtmosVolume) and is enabled
     * only while DOLBY_VOLUME is checked.
     */
    private SeekBar DolbyAtmosBar,DOLBY_VOLUME_BAR;
    /**
     * Label for the preset chosen on DolbyAtmosBar; updateDolbyAtmosText is its only writer.
     */
    private TextView AtmosText;
    private AlertDialog.Builder alertDialogBuilder;
    /**
     * Each switch below is saved under its own preference key and, on change, queues an on-script
     * or an off-script. This one runs updateDolbyFrequencies when checked and
     * updateDolbyFrequenciesDefault when unchecked.
     */
    private Switch DOLBY_EBASS;
    /**
     * Unlike the other switches it queues two scripts per change: a frequency edit first, then a
     * target and gain edit.
     */
    private Switch DOLBY_6600K;
    /**
     * Also gates DOLBY_VOLUME_BAR. Checking it enables the bar and writes true at the four volume
     * switch addresses; unchecking writes false there.
     */
    private Switch DOLBY_VOLUME;
    /**
     * Opens the reboot confirmation dialog; the reboot itself runs later on rootShell.
     */
    private Button ApplySettings;
    /**
     * Toggles between the target and gain values written by updateDolbyBassFrequenciesApply and
     * the zeros written by updateDolbyBassFrequenciesUnApply.
     */
    private Switch DOLBY_BASSAPPLY;
    /**
     * Switches the frequency ranges and comma-list values between the HuberVirtualBass set and the
     * HuberVirtualBassOff set.
     */
    private Switch Huber_VirtualBass;
    /**
     * Starts SoundTips1 and touches no preference or script.
     */
    private Button SoundTip_1;
    private SharedPreferences preferences;
    private Handler handler;
    // Each root script waits on su, so they run off the UI thread: one at a time, in the order
    // asked, since they edit the same file.
    private static final ExecutorService rootShell = Executors.newSingleThreadExecutor();

    /**
     * Binds the views, restores the saved states into them and only then attaches the listeners.
     * That order matters: setChecked and setProgress fire any listener already attached when the
     * value changes, so attaching first would rerun the matching scripts at every launch. The
     * startup layout check is queued before anything else, so it runs ahead of any script a user
     * action queues.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById. The lookups search this layout, and before it is set
        // they find nothing and return null.
        setContentView(R.layout.miui_dolbyatmos_setting);

        // Runs before any view is bound. It only shows toasts through the application context, so
        // it needs no views. It runs on rootShell: the screen does not wait for the su shell.
        rootShell.execute(this::DolbyAtmos);

        // Initialize views
        DolbyAtmosBar = findViewById(R.id.AtmosSelectBar);
        AtmosText = findViewById(R.id.Atmos);
        DOLBY_EBASS = findViewById(R.id.DOLBY_EBASS);
        DOLBY_6600K = findViewById(R.id.DOLBY_6600K);
        DOLBY_BASSAPPLY = findViewById(R.id.DOLBY_BASSAPPLY);
        ApplySettings = findViewById(R.id.ApplySettings);
        DOLBY_VOLUME = findViewById(R.id.DOLBY_VOLUME);
	      DOLBY_VOLUME_BAR = findViewById(R.id.AtmosVolumeBar);
        Huber_VirtualBass = findViewById(R.id.Huber_Virtual_AppleBass);
        SoundTip_1 = findViewById(R.id.SoundTips);
        // 获取 SharedPreferences
        SharedPreferences preferences = getSharedPreferences("HuberDolbyAtmosSettings", MODE_PRIVATE);

        // 读取保存的值并设置开关状态
        boolean isDolbyEBASSChecked = preferences.getBoolean("DOLBY_EBASS", false);
        // Every flag defaults to false and both bars default to 0 when nothing has been saved, so
        // a first launch shows all switches off. The keys read here must match the keys the
        // listeners write, character for character, or a restart falls back to the default.
        boolean is6600KChecked = preferences.getBoolean("DOLBY_6600K", false);
        boolean isDolbyBassApply = preferences.getBoolean("DOLBY_BASSAPPLY", false);
        boolean isDolbyVolume = preferences.getBoolean("DOLBY_VOLUME", false);
        boolean isVirtualBass = preferences.getBoolean("Huber_VirtualBass", false);
        // The preference holds the raw bar progress. The same 0, 1 or 2 therefore maps back to the
        // preset that updateDolbyAtmosText chose when the value was saved.
        int AtmosSeekBar = preferences.getInt("Dolby_Atmos_Bar", 0);
        int DolbyAtmosVolumeBar = preferences.getInt("DOLBY_VOLUME_BAR", 0);
        // No listener exists yet. Restoring a saved 2, for example, moves the thumb without
        // queuing updateDolbyWarmPreset, and restoring the switches below queues no on-scripts or
        // off-scripts.
        DolbyAtmosBar.setProgress(AtmosSeekBar);
        DOLBY_VOLUME_BAR.setProgress(DolbyAtmosVolumeBar);
        DOLBY_EBASS.setChecked(isDolbyEBASSChecked);
        DOLBY_6600K.setChecked(is6600KChecked);
	      DOLBY_BASSAPPLY.setChecked(isDolbyBassApply);
        DOLBY_VOLUME.setChecked(isDolbyVolume);
        // Ties the bar's enabled state to the restored DOLBY_VOLUME flag, the same rule the switch
        // listener applies on each change.
        DOLBY_VOLUME_BAR.setEnabled(isDolbyVolume);
        Huber_VirtualBass.setChecked(isVirtualBass);
        
        // Set listener seek bar in OnCreate
        DolbyAtmosBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Fires on every progress change and ignores fromUser. A drag from 0 to 2 that passes
            // 1 queues updateDolbyDetailedPreset and then updateDolbyWarmPreset, and the warm
            // preset is the one left in the file because rootShell runs them in that order.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 获取 SharedPreferences
                SharedPreferences preferences = getSharedPreferences("HuberDolbyAtmosSettings", MODE_PRIVATE);
                // Uses a fresh editor on each callback. apply() updates the in-memory values at
                // once and writes to disk in the background, so onCreate sees the new value on the
                // next launch.
                SharedPreferences.Editor editor = preferences.edit();
        
                // Saved before the script is queued, so the stored progress matches the bar even
                // when the root script later fails.
                editor.putInt("Dolby_Atmos_Bar", progress);
                editor.apply();

                // Changes the label here on the UI thread and queues the matching preset script.
                updateDolbyAtmosText(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

      
        
        // Shows a confirmation dialog. Only its positive button reaches ApplySettings, and a new
        // dialog is built on each press.
        ApplySettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {	
                    alertDialogBuilder = new AlertDialog.Builder(MIUIDolbyAtmosSetting.this);
                    
                    // Alert
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MIUIDolbyAtmosSetting.this);
                    // The title and the message ask the user to confirm a restart; the positive
                    // button reads "restart".
                    builder.setTitle("⚠重启应用参数⚠");
                    builder.setMessage("是否确认重启？");
                    builder.setPositiveButton("重启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    // ApplySettings goes into the same queue as the edit scripts. A reboot asked
                    // for while edits are pending therefore runs only after each of them has
                    // finished writing the file.
                    rootShell.execute(() -> ApplySettings());
                    }
                });

                    // Cancel only dismisses the dialog; no preference or script changes.
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                        public void onClick(DialogInterface dialog, int which) {
                          }
                    });
                    
		    // Back-press and outside taps cannot dismiss the dialog, so it closes only through one
		    // of its two buttons.
		    builder.setCancelable(false);

                    android.app.AlertDialog alertDialog = builder.create();
                    alertDialog.show();
            }
        });

       // Opens the tips screen; no setting is read or written.
       SoundTip_1.setOnClickListener(new View.OnClickListener() {
       @Override
       public void onClick(View view) {
       Intent intent = new Intent(MIUIDolbyAtmosSetting.this, SoundTips1.class);
       startActivity(intent);
       }
       });

	 // Saves DOLBY_EBASS and then queues one of two scripts that write the same 48 sed addresses.
	 // Checking and unchecking therefore moves the file between the 109/181/206 frequency set and
	 // the 141/234/328 frequency set.
	 DOLBY_EBASS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // 获取 SharedPreferences
            SharedPreferences preferences = getSharedPreferences("HuberDolbyAtmosSettings", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
    
            // 保存开关的状态
            editor.putBoolean("DOLBY_EBASS", isChecked);
            // apply() is enough here because nothing in this listener reads the value back.
            editor.apply();

            if (isChecked) {
                rootShell.execute(() -> updateDolbyFrequencies());
            } else {
                rootShell.execute(() -> updateDolbyFrequenciesDefault());
            }
        }
    });
   // Follows the same save-then-queue pattern. Checked queues updateDolbyBassFrequenciesApply;
   // unchecked queues updateDolbyBassFrequenciesUnApply, which writes 0 to every value the apply
   // script sets.
   DOLBY_BASSAPPLY.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 获取 SharedPreferences
		SharedPreferences preferences = getSharedPreferences("HuberDolbyAtmosSettings", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		
		// 保存开关的状态
		editor.putBoolean("DOLBY_BASSAPPLY", isChecked);
		editor.apply();

		if (isChecked) {
            		rootShell.execute(() -> updateDolbyBassFrequenciesApply());
		} else {
            		rootShell.execute(() -> updateDolbyBassFrequenciesUnApply());
		}
	}
   });

    
     // Saves DOLBY_6600K and queues a pair of scripts for each change.
     DOLBY_6600K.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // 获取 SharedPreferences
            SharedPreferences preferences = getSharedPreferences("HuberDolbyAtmosSettings", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
    
            // 保存开关的状态
            editor.putBoolean("DOLBY_6600K", isChecked);
            editor.apply();

            if (isChecked) {
                // Both tasks run in submit order on the single rootShell thread, so
                // updateDolbyFrequencies6600k finishes its edit before
                // updateDolbyFrequencies6600kok starts. Each script copies the file first, so the
                // .bak left afterwards holds the state between the two edits, not the state before
                // the switch changed.
                rootShell.execute(() -> updateDolbyFrequencies6600k());
                rootShell.execute(() -> updateDolbyFrequencies6600kok());
            } 
            else {
                // The off path mirrors the on path. updateDolbyFrequenciesun6600k writes the
                // 5813/7125 frequencies, then updateDolbyFrequenciesun6600kok zeroes the targets
                // and gains that the on path set.
                rootShell.execute(() -> updateDolbyFrequenciesun6600k());
                rootShell.execute(() -> updateDolbyFrequenciesun6600kok());
	      }
        }
    });
  
        // Add the switch listener
	    DOLBY_VOLUME.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	        // Saves DOLBY_VOLUME, enables or disables DOLBY_VOLUME_BAR on the UI thread, and
	        // queues the script that writes true or false at the switch addresses.
	        @Override
	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	        	// 获取 SharedPreferences
        		SharedPreferences preferences = getSharedPreferences("HuberDolbyAtmosSettings", MODE_PRIVATE);
        		SharedPreferences.Editor editor = preferences.edit();
        	
        		// 保存开关的状态
        		editor.putBoolean("DOLBY_VOLUME", isChecked);
        		editor.apply();
	            // Disabling the bar keeps its saved progress. The boost values from an earlier
	            // step also stay in the file, because the off script writes only the four switch
	            // addresses.
	            if (isChecked) {
	                // Enable Atmos Boost
	                DOLBY_VOLUME_BAR.setEnabled(true);
	                rootShell.execute(() -> DolbyAtmosVolumeBoostSwitch());
	            } else {
	                // Disable Atmos Boost
	                DOLBY_VOLUME_BAR.setEnabled(false);
	                rootShell.execute(() -> DolbyAtmosVolumeBoostSwitchOff());
	            }
	        }
	    });

	    // Set listener seek bar in OnCreate
			DOLBY_VOLUME_BAR.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			    // Each progress change saves the value and queues updateDolbyAtmosVolume with it.
			    // The boost script that method picks then runs inside that same rootShell task.
			    @Override
			    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// 获取 SharedPreferences
		  		SharedPreferences preferences = getSharedPreferences("HuberDolbyAtmosSettings", MODE_PRIVATE);
		  		SharedPreferences.Editor editor = preferences.edit();
			
		  		editor.putInt("DOLBY_VOLUME_BAR", progress);
		  		editor.apply();
			
				// Each lambda captures its own progress value, so every queued task applies the
				// step it was made for even if the bar moves again first. A drag from 1 to 3
				// queues step 2 and then step 3, leaving step 3's -185 in the file.
				rootShell.execute(() -> updateDolbyAtmosVolume(progress));
			    }
		
			    @Override
			    public void onStartTrackingTouch(SeekBar seekBar) {
			    }
		
			    @Override
			    public void onStopTrackingTouch(SeekBar seekBar) {
			    }
			});

	  // Saves Huber_VirtualBass and queues HuberVirtualBass or HuberVirtualBassOff. Both write the
	  // same attributes at the same addresses, only with different values.
	  Huber_VirtualBass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
    		@Override
    		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    			// 获取 SharedPreferences
    		SharedPreferences preferences = getSharedPreferences("HuberDolbyAtmosSettings", MODE_PRIVATE);
    		SharedPreferences.Editor editor = preferences.edit();
    	
    		// 保存开关的状态
    		editor.putBoolean("Huber_VirtualBass", isChecked);
    		editor.apply();
        
    		if (isChecked) {
    		// 打开时的操作
    			rootShell.execute(() -> HuberVirtualBass());
    		} else {
    		// 关闭时的操作
    			rootShell.execute(() -> HuberVirtualBassOff());
    		}
    		}
   });
  }

    
    /**
     * Sends reboot to a root shell and blocks rootShell until that shell exits. It runs only after
     * the dialog's positive button is pressed, and it posts its failure toast through
     * runOnUiThread because it does not run on the UI thread.
     */
    public void ApplySettings() {
        try {
            String rebootScript = "reboot";

            // exec throws IOException when su cannot be started. That, and a shell that fails, such
            // as root refused, shows a toast.
            Process suProcess = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(suProcess.getOutputStream());

            // The command and then exit go to the shell's stdin. Without exit the shell would keep
            // waiting for more input, and the read loop below would never see end of stream.
            os.writeBytes(rebootScript + "\n");
            os.writeBytes("exit\n");
            // flush pushes the buffered bytes to su before this thread starts blocking on the
            // read.
            os.flush();

            BufferedReader reader = new BufferedReader(new InputStreamReader(suProcess.getInputStream()));
            StringBuilder output = new StringBuilder();
            String line;
            // Reads until the shell closes its stdout, which happens when it exits. This makes the
            // method return only after su is done.
            while ((line = reader.readLine()) != null) {
                output.append(line).append("\n");
            }
            // A nonzero exit code, for example when root access is refused, posts the same toast
            // as the exception path.
            if (suProcess.waitFor() != 0) {
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "发生异常或设备无ROOT权限", Toast.LENGTH_SHORT).show());
            }
 	
        } catch (IOException | InterruptedException e) {
            // The stack trace goes to the log only; the toast on the next line is all the user
            // sees.
            e.printStackTrace();
            runOnUiThread(() -> Toast.makeText(getApplicationContext(), "发生异常或设备无ROOT权限", Toast.LENGTH_SHORT).show());
        }
    }
    
    /**
     * Checks once per onCreate that the target XML has the expected layout. The script tests
     * whether sed address 5 mentions ieq_balanced, 31 mentions ieq_detailed and 57 mentions
     * ieq_warm, and prints yes or no for each. The result only chooses which pair of toasts
     * appears: no control is disabled, and later scripts still run.
     */
    public void DolbyAtmos() {
        // Each grep -q reads the one line printed by sed -n. If the file is missing, sed prints
        // nothing, grep fails and that check prints no, so a missing file yields "no no no" and
        // the failure toasts rather than an exception.
        String checkDolbyScript =
        "#!/system/bin/sh\n" +
        "\n" +
        "file_path=\"/data/adb/modules/HubeRSoundX/system/vendor/etc/dolby/dax-default.xml\"\n" +
        "\n" +
        "result=$(sed -n '5p' \"$file_path\" | grep -q \"ieq_balanced\" && echo \"yes\" || echo \"no\")\n" +
        "\n" +
        "result_2=$(sed -n '31p' \"$file_path\" | grep -q \"ieq_detailed\" && echo \"yes\" || echo \"no\")\n" +
        "\n" +
        "result_3=$(sed -n '57p' \"$file_path\" | grep -q \"ieq_warm\" && echo \"yes\" || echo \"no\")\n" +
        "\n" +
        "echo \"$result $result_2 $result_3\"\n";
        try {
            // Uses the same su-stdin pattern as ApplySettings. Here the collected output is the
            // one value the method inspects.
            Process suProcess = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(suProcess.getOutputStream());

            os.writeBytes(checkDolbyScript + "\n");
            os.writeBytes("exit\n");
            os.flush();

            BufferedReader reader = new BufferedReader(new InputStreamReader(suProcess.getInputStream()));
            StringBuilder output = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append("\n");
            }

            int exitCode = suProcess.waitFor();
            // trim() drops the newline the loop appends, so the single line "yes yes yes" compares
            // equal. Any extra output line, or a single no, makes the check fail.
            if (exitCode == 0 && output.toString().trim().equals("yes yes yes")) {
                // Called on rootShell, so runOnUiThread posts the two toasts, which are shown one
                // after the other.
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "根文件成功读取", Toast.LENGTH_SHORT).show());
		runOnUiThread(() -> Toast.makeText(getApplicationContext(), "设置将实时保存到配置文件", Toast.LENGTH_SHORT).show());
            } else {
                // Reached both for a partial match such as "yes no yes" and for a nonzero exit
                // code, such as root refused.
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "杜比全景声数据异常\n或未生成基础magisk模块", Toast.LENGTH_SHORT).show());
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "设置将不会生效！", Toast.LENGTH_SHORT).show());
            }
            
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            // Reached when exec cannot start su, with an IOException, or when waitFor is
            // interrupted. It shows the same two toasts as a failed check.
            runOnUiThread(() -> Toast.makeText(getApplicationContext(), "杜比全景声数据异常\n或未生成基础magisk模块", Toast.LENGTH_SHORT).show());
            runOnUiThread(() -> Toast.makeText(getApplicationContext(), "设置将不会生效！", Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Writes ieq_balanced into the preset attribute at sed address 328 and blocks until the shell
     * exits. In this class only updateDolbyAtmosText calls it, for progress 0.
     */
    public void updateDolbyBalancedPreset() {
        try {
            // The s command with [^"]* replaces only the first preset="..." on that line. If
            // address 328 has no preset attribute, the line stays as it is and sed still succeeds.
            // cp runs first and overwrites the .bak with the file as it was before this edit.
            String updatePresetScript =
                "#!/system/bin/sh\n" +
                "\n" +
                "TARGET_FILE=\"/data/adb/modules/HubeRSoundX/system/vendor/etc/dolby/dax-default.xml\"\n" +
                "\n" +
                "cp \"${TARGET_FILE}\" \"${TARGET_FILE}.bak\"\n" +
                "\n" +
                "NEW_PRESET=\"ieq_balanced\"\n" +
                "\n" +
                "sed -i '328s/preset=\"[^\"]*\"/preset=\"'${NEW_PRESET}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "cat ${TARGET_FILE}";
	   
            // su runs the script from stdin. There the #! line is only a comment, because # starts
            // a comment in sh.
            Process suProcess = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(suProcess.getOutputStream());

            // writeBytes sends the low eight bits of each char. The script text must therefore
            // stay ASCII, as every script in this class does.
            os.writeBytes(updatePresetScript + "\n");
            os.writeBytes("exit\n");
            os.flush();

            // Draining stdout, which here carries the full cat of the file, lets the shell finish
            // writing. The method then returns only after the edit is done, so the next rootShell
            // task never starts a second su while this one is still writing the same file.
            BufferedReader reader = new BufferedReader(new InputStreamReader(suProcess.getInputStream()));
            StringBuilder output = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append("\n");
            }
    
        } catch (IOException e) {
            // Only IOException is caught. A failure shows no toast: it is printed, and the queue
            // moves on to the next task.
            e.printStackTrace();
        }
    }
    
    /**
     * Same edit as updateDolbyBalancedPreset, but it writes ieq_detailed; it runs for progress 1.
     */
    public void updateDolbyDetailedPreset() {
        try {
            String updatePresetScript =
                "#!/system/bin/sh\n" +
                "\n" +
                "TARGET_FILE=\"/data/adb/modules/HubeRSoundX/system/vendor/etc/dolby/dax-default.xml\"\n" +
                "\n" +
                "cp \"${TARGET_FILE}\" \"${TARGET_FILE}.bak\"\n" +
                "\n" +
                "NEW_PRESET=\"ieq_detailed\"\n" +
                "\n" +
                "sed -i '328s/preset=\"[^\"]*\"/preset=\"'${NEW_PRESET}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "cat ${TARGET_FILE}";
	   
            Process suProcess = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(suProcess.getOutputStream());

            os.writeBytes(updatePresetScript + "\n");
            os.writeBytes("exit\n");
            os.flush();

            BufferedReader reader = new BufferedReader(new InputStreamReader(suProcess.getInputStream()));
            StringBuilder output = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append("\n");
            }
    
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Same edit, writing ieq_warm, for progress 2. Whichever preset script runs last decides what
     * sed address 328 holds.
     */
    public void updateDolbyWarmPreset() {
        try {
            String updatePresetScript =
                "#!/system/bin/sh\n" +
                "\n" +
                "TARGET_FILE=\"/data/adb/modules/HubeRSoundX/system/vendor/etc/dolby/dax-default.xml\"\n" +
                "\n" +
                "cp \"${TARGET_FILE}\" \"${TARGET_FILE}.bak\"\n" +
                "\n" +
                "NEW_PRESET=\"ieq_warm\"\n" +
                "\n" +
                "sed -i '328s/preset=\"[^\"]*\"/preset=\"'${NEW_PRESET}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "cat ${TARGET_FILE}";
	   
            Process suProcess = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(suProcess.getOutputStream());

            os.writeBytes(updatePresetScript + "\n");
            os.writeBytes("exit\n");
            os.flush();

            BufferedReader reader = new BufferedReader(new InputStreamReader(suProcess.getInputStream()));
            StringBuilder output = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append("\n");
            }
    
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

	/**
	 * Writes the frequency set 141, 234 and 328 used when DOLBY_EBASS is off. Each group of three
	 * sed commands sets the first frequency attribute on three consecutive lines. There are 16
	 * groups: 12 of them 26 apart, from 9 to 297, plus 1214, 1236, 1310 and 1332.
	 */
	public void updateDolbyFrequenciesDefault() {
	    try {
		// For example, the group at 87 sets 87 to 141, 88 to 234 and 89 to 328. The variables sit
		// outside the single quotes so the shell expands them. Values must stay free of spaces,
		// which would split the word, and of slashes or ampersands, which would break the s
		// command.
		String updateFrequenciesScript =
		"#!/system/bin/sh\n" +
		"\n" +
		"TARGET_FILE=\"/data/adb/modules/HubeRSoundX/system/vendor/etc/dolby/dax-default.xml\"\n" +
		"\n" +
		"cp \"${TARGET_FILE}\" \"${TARGET_FILE}.bak\"\n" +
		"\n" +
		"NEW_FREQUENCY=\"141\"\n" +
		"NEW_FREQUENCY2=\"234\"\n" +
		"NEW_FREQUENCY3=\"328\"\n" +
		"\n" +
		"sed -i '9s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
		"sed -i '10s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
		"sed -i '11s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
		"\n" +
		"sed -i '35s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
		"sed -i '36s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
		"sed -i '37s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
		"\n" +
		"sed -i '61s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
		"sed -i '62s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
		"sed -i '63s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
		"\n" +
		"sed -i '87s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
		"sed -i '88s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
		"sed -i '89s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
		"\n" +
		"sed -i '113s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
		"sed -i '114s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
		"sed -i '115s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
		"\n" +
		"sed -i '139s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
		"sed -i '140s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
		"sed -i '141s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
		"\n" +
		"sed -i '165s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
		"sed -i '166s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
		"sed -i '167s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
		"\n" +
		"sed -i '191s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
		"sed -i '192s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
		"sed -i '193s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
		"\n" +
		"sed -i '217s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
		"sed -i '218s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
		"sed -i '219s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
		"\n" +
		"sed -i '243s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
		"sed -i '244s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
		"sed -i '245s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
		"\n" +
		"sed -i '269s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
		"sed -i '270s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
		"sed -i '271s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
		"\n" +
		"sed -i '295s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
		"sed -i '296s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
		"sed -i '297s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
		"\n" +
		"sed -i '1214s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
		"sed -i '1215s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
		"sed -i '1216s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
		"\n" +
		"sed -i '1236s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
		"sed -i '1237s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
		"sed -i '1238s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
		"\n" +
		"sed -i '1310s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
		"sed -i '1311s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
		"sed -i '1312s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
		"\n" +
		"sed -i '1332s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
		"sed -i '1333s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
		"sed -i '1334s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
		"\n" +
		"cat $TARGET_FILE";
	   
		// Runs the script through su like every editing method. The method returns after the shell
		// exits, because the loop below reads until end of stream.
		Process suProcess = Runtime.getRuntime().exec("su");
		DataOutputStream os = new DataOutputStream(suProcess.getOutputStream());
	
		os.writeBytes(updateFrequenciesScript + "\n");
		os.writeBytes("exit\n");
		os.flush();
	
		BufferedReader reader = new BufferedReader(new InputStreamReader(suProcess.getInputStream()));
		StringBuilder output = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
		    output.append(line).append("\n");
		}
	    
	    } catch (IOException e) {
		e.printStackTrace();
	    }
	}
    
    /**
     * Writes 109, 181 and 206 at the same 48 addresses that updateDolbyFrequenciesDefault uses.
     * The two scripts reverse each other only while both keep the same address list.
     */
    public void updateDolbyFrequencies() {
        try {
            // A group added to one script must be added to the other as well. Otherwise turning
            // DOLBY_EBASS off leaves that group at the on values.
            String updateFrequenciesScript =
                "#!/system/bin/sh\n" +
                "\n" +
                "TARGET_FILE=\"/data/adb/modules/HubeRSoundX/system/vendor/etc/dolby/dax-default.xml\"\n" +
                "\n" +
                "cp \"${TARGET_FILE}\" \"${TARGET_FILE}.bak\"\n" +
                "\n" +
                "NEW_FREQUENCY=\"109\"\n" +
                "NEW_FREQUENCY2=\"181\"\n" +
                "NEW_FREQUENCY3=\"206\"\n" +
                "\n" +
                "sed -i '9s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
                "sed -i '10s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
                "sed -i '11s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
                "\n" +
                "sed -i '35s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
                "sed -i '36s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
                "sed -i '37s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
                "\n" +
                "sed -i '61s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
                "sed -i '62s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
                "sed -i '63s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
                "\n" +
                "sed -i '87s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
                "sed -i '88s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
                "sed -i '89s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
                "\n" +
                "sed -i '113s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
                "sed -i '114s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
                "sed -i '115s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
                "\n" +
                "sed -i '139s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
                "sed -i '140s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
                "sed -i '141s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
                "\n" +
                "sed -i '165s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
                "sed -i '166s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
                "sed -i '167s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
                "\n" +
                "sed -i '191s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
                "sed -i '192s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
                "sed -i '193s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
                "\n" +
                "sed -i '217s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
                "sed -i '218s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
                "sed -i '219s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
                "\n" +
                "sed -i '243s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
                "sed -i '244s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
                "sed -i '245s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
                "\n" +
                "sed -i '269s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
                "sed -i '270s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
                "sed -i '271s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
                "\n" +
                "sed -i '295s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
                "sed -i '296s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
                "sed -i '297s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
                "\n" +
                "sed -i '1214s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
                "sed -i '1215s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
                "sed -i '1216s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
                "\n" +
                "sed -i '1236s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
                "sed -i '1237s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
                "sed -i '1238s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
                "\n" +
                "sed -i '1310s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
                "sed -i '1311s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
                "sed -i '1312s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
                "\n" +
                "sed -i '1332s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
                "sed -i '1333s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
                "sed -i '1334s/frequency=\"[^\"]*\"/frequency=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
                "\n" +
                "cat $TARGET_FILE";
	   
            Process suProcess = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(suProcess.getOutputStream());

            os.writeBytes(updateFrequenciesScript + "\n");
            os.writeBytes("exit\n");
            os.flush();

            BufferedReader reader = new BufferedReader(new InputStreamReader(suProcess.getInputStream()));
            StringBuilder output = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append("\n");
            }
            
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

	/**
	 * Checked by DOLBY_BASSAPPLY. Writes target values 450, 500 and 200 to the groups at 9–11,
	 * 35–37 and 61–63, and 150, 325 and 50 to both gain_left and gain_right on 1214–1216 and
	 * 1310–1312.
	 */
	public void updateDolbyBassFrequenciesApply() {
	    try {
		// The NEW_FREQUENCY_T piece ends without a newline, but the next piece is "\n", so each
		// assignment still ends up on its own line. Each line needs one s command per attribute,
		// because an s command matches only its own attribute name.
		String updateFrequenciesScript =
		"#!/system/bin/sh\n" +
		"\n" +
		"TARGET_FILE=\"/data/adb/modules/HubeRSoundX/system/vendor/etc/dolby/dax-default.xml\"\n" +
		"\n" +
		"cp \"${TARGET_FILE}\" \"${TARGET_FILE}.bak\"\n" +
		"\n" +
		"NEW_FREQUENCY=\"450\"\n" +
		"NEW_FREQUENCY2=\"500\"\n" +
		"NEW_FREQUENCY3=\"200\"\n" +
		"NEW_FREQUENCY_T=\"150\"" + 
		"\n" +
		"NEW_FREQUENCY_T2=\"325\"\n" +
		"NEW_FREQUENCY_T3=\"50\"\n" +
		"\n" +
		"sed -i '9s/target=\"[^\"]*\"/target=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
		"sed -i '10s/target=\"[^\"]*\"/target=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
		"sed -i '11s/target=\"[^\"]*\"/target=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
		"\n" +
		"sed -i '35s/target=\"[^\"]*\"/target=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
		"sed -i '36s/target=\"[^\"]*\"/target=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
		"sed -i '37s/target=\"[^\"]*\"/target=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
		"\n" +
		"sed -i '61s/target=\"[^\"]*\"/target=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
		"sed -i '62s/target=\"[^\"]*\"/target=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
		"sed -i '63s/target=\"[^\"]*\"/target=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
		"\n" +
		"sed -i '1214s/gain_left=\"[^\"]*\"/gain_left=\"'$NEW_FREQUENCY_T'\"/' $TARGET_FILE\n" +
		"sed -i '1215s/gain_left=\"[^\"]*\"/gain_left=\"'$NEW_FREQUENCY_T2'\"/' $TARGET_FILE\n" +
		"sed -i '1216s/gain_left=\"[^\"]*\"/gain_left=\"'$NEW_FREQUENCY_T3'\"/' $TARGET_FILE\n" +
		"\n" +
		"sed -i '1214s/gain_right=\"[^\"]*\"/gain_right=\"'$NEW_FREQUENCY_T'\"/' $TARGET_FILE\n" +
		"sed -i '1215s/gain_right=\"[^\"]*\"/gain_right=\"'$NEW_FREQUENCY_T2'\"/' $TARGET_FILE\n" +
		"sed -i '1216s/gain_right=\"[^\"]*\"/gain_right=\"'$NEW_FREQUENCY_T3'\"/' $TARGET_FILE\n" +
		"\n" +
		"sed -i '1310s/gain_left=\"[^\"]*\"/gain_left=\"'$NEW_FREQUENCY_T'\"/' $TARGET_FILE\n" +
		"sed -i '1311s/gain_left=\"[^\"]*\"/gain_left=\"'$NEW_FREQUENCY_T2'\"/' $TARGET_FILE\n" +
		"sed -i '1312s/gain_left=\"[^\"]*\"/gain_left=\"'$NEW_FREQUENCY_T3'\"/' $TARGET_FILE\n" +
		"\n" +
		"sed -i '1310s/gain_right=\"[^\"]*\"/gain_right=\"'$NEW_FREQUENCY_T'\"/' $TARGET_FILE\n" +
		"sed -i '1311s/gain_right=\"[^\"]*\"/gain_right=\"'$NEW_FREQUENCY_T2'\"/' $TARGET_FILE\n" +
		"sed -i '1312s/gain_right=\"[^\"]*\"/gain_right=\"'$NEW_FREQUENCY_T3'\"/' $TARGET_FILE\n" +
		"\n" +
		"cat $TARGET_FILE";
	   
		// Uses the same su-stdin pattern. The cat at the end adds the whole file to stdout, and
		// the loop below drains it.
		Process suProcess = Runtime.getRuntime().exec("su");
		DataOutputStream os = new DataOutputStream(suProcess.getOutputStream());
	
		os.writeBytes(updateFrequenciesScript + "\n");
		os.writeBytes("exit\n");
		os.flush();
	
		BufferedReader reader = new BufferedReader(new InputStreamReader(suProcess.getInputStream()));
		StringBuilder output = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
		    output.append(line).append("\n");
		}
	    
	    } catch (IOException e) {
		e.printStackTrace();
	    }
	}


	/**
	 * Writes 0 to every target, gain_left and gain_right that updateDolbyBassFrequenciesApply
	 * sets, at the same addresses. All three variables are 0, so address 1215, for example, gets
	 * gain_left="0" and gain_right="0".
	 */
	public void updateDolbyBassFrequenciesUnApply() {
	    try {
		String updateFrequenciesScript =
		"#!/system/bin/sh\n" +
		"\n" +
		"TARGET_FILE=\"/data/adb/modules/HubeRSoundX/system/vendor/etc/dolby/dax-default.xml\"\n" +
		"\n" +
		"cp \"${TARGET_FILE}\" \"${TARGET_FILE}.bak\"\n" +
		"\n" +
		"NEW_FREQUENCY=\"0\"\n" +
		"NEW_FREQUENCY2=\"0\"\n" +
		"NEW_FREQUENCY3=\"0\"\n" +
		"\n" +
		"sed -i '9s/target=\"[^\"]*\"/target=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
		"sed -i '10s/target=\"[^\"]*\"/target=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
		"sed -i '11s/target=\"[^\"]*\"/target=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
		"\n" +
		"sed -i '35s/target=\"[^\"]*\"/target=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
		"sed -i '36s/target=\"[^\"]*\"/target=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
		"sed -i '37s/target=\"[^\"]*\"/target=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
		"\n" +
		"sed -i '61s/target=\"[^\"]*\"/target=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
		"sed -i '62s/target=\"[^\"]*\"/target=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
		"sed -i '63s/target=\"[^\"]*\"/target=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
		"\n" +
		"sed -i '1214s/gain_left=\"[^\"]*\"/gain_left=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
		"sed -i '1215s/gain_left=\"[^\"]*\"/gain_left=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
		"sed -i '1216s/gain_left=\"[^\"]*\"/gain_left=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
		"\n" +
		"sed -i '1214s/gain_right=\"[^\"]*\"/gain_right=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
		"sed -i '1215s/gain_right=\"[^\"]*\"/gain_right=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
		"sed -i '1216s/gain_right=\"[^\"]*\"/gain_right=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
		"\n" +
		"sed -i '1310s/gain_left=\"[^\"]*\"/gain_left=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
		"sed -i '1311s/gain_left=\"[^\"]*\"/gain_left=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
		"sed -i '1312s/gain_left=\"[^\"]*\"/gain_left=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
		"\n" +
		"sed -i '1310s/gain_right=\"[^\"]*\"/gain_right=\"'$NEW_FREQUENCY'\"/' $TARGET_FILE\n" +
		"sed -i '1311s/gain_right=\"[^\"]*\"/gain_right=\"'$NEW_FREQUENCY2'\"/' $TARGET_FILE\n" +
		"sed -i '1312s/gain_right=\"[^\"]*\"/gain_right=\"'$NEW_FREQUENCY3'\"/' $TARGET_FILE\n" +
		"\n" +
		"cat $TARGET_FILE";
	   
		Process suProcess = Runtime.getRuntime().exec("su");
		DataOutputStream os = new DataOutputStream(suProcess.getOutputStream());
	
		os.writeBytes(updateFrequenciesScript + "\n");
		os.writeBytes("exit\n");
		os.flush();
	
		BufferedReader reader = new BufferedReader(new InputStreamReader(suProcess.getInputStream()));
		StringBuilder output = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
		    output.append(line).append("\n");
		}
	    
	    } catch (IOException e) {
		e.printStackTrace();
	    }
	}
	    

    /**
     * Runs first of the two DOLBY_6600K on-scripts. Writes 6600 and 7150 as the first frequency on
     * pairs of lines: 12 pairs 26 apart from 22/23 to 308/309, plus 1227/1228, 1249/1250,
     * 1323/1324 and 1345/1346.
     */
    public void updateDolbyFrequencies6600k() {	
        try {
            // ${NEW_FREQUENCY} with braces expands the same way as the bare $NEW_FREQUENCY in the
            // other scripts; both forms sit outside the single quotes.
            String updateFrequenciesScript =
                "#!/system/bin/sh\n" +
                "\n" +
                "TARGET_FILE=\"/data/adb/modules/HubeRSoundX/system/vendor/etc/dolby/dax-default.xml\"\n" +
                "\n" +
                "cp \"${TARGET_FILE}\" \"${TARGET_FILE}.bak\"\n" +
                "\n" +
                "NEW_FREQUENCY=\"6600\"\n" +
                "NEW_FREQUENCY2=\"7150\"\n" +
                "\n" +
                "sed -i '22s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '23s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '48s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '49s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '74s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '75s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '100s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '101s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '126s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '127s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '152s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '153s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '178s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '179s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '204s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '205s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '230s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '231s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '256s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '257s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '282s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '283s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '308s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '309s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '1227s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1228s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '1249s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1250s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '1323s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1324s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '1345s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1346s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "cat ${TARGET_FILE}";
    
            // Queued right before updateDolbyFrequencies6600kok, so this shell has exited before
            // that script's cp copies the file.
            Process suProcess = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(suProcess.getOutputStream());
    
            os.writeBytes(updateFrequenciesScript + "\n");
            os.writeBytes("exit\n");
            os.flush();
    
            BufferedReader reader = new BufferedReader(new InputStreamReader(suProcess.getInputStream()));
            StringBuilder output = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append("\n");
            }
    
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Second DOLBY_6600K on-script. It writes targets -400 and 50 on 22/23, 48/49 and 74/75;
     * gain_left and gain_right -300 on 1225 and 1226; and gains -400 and 50 on 1227/1228 and
     * 1323/1324. It leaves the gains at 1249/1250 and 1345/1346 as they were.
     */
    public void updateDolbyFrequencies6600kok() {
    	try {
    		// A leading minus passes through unchanged, because - has no special meaning in sed's
    		// replacement text. Only the address decides which line changes.
    		String updateFrequenciesScript =
    		"#!/system/bin/sh\n" +
    		"\n" +
    		"TARGET_FILE=\"/data/adb/modules/HubeRSoundX/system/vendor/etc/dolby/dax-default.xml\"\n" +
    		"\n" +
    		"cp \"${TARGET_FILE}\" \"${TARGET_FILE}.bak\"\n" +
    		"\n" +
    		"NEW_FREQUENCY=\"-400\"\n" +
    		"NEW_FREQUENCY2=\"50\"\n" +
    		"NEW_FREQUENCY3=\"-300\"\n" +
    		"\n" +
    		"sed -i '22s/target=\"[^\"]*\"/target=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
    		"sed -i '23s/target=\"[^\"]*\"/target=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
    		"\n" +
    		"sed -i '48s/target=\"[^\"]*\"/target=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
    		"sed -i '49s/target=\"[^\"]*\"/target=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
    		"\n" +
    		"sed -i '74s/target=\"[^\"]*\"/target=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
    		"sed -i '75s/target=\"[^\"]*\"/target=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
    		"sed -i '1225s/gain_left=\"[^\"]*\"/gain_left=\"'${NEW_FREQUENCY3}'\"/' ${TARGET_FILE}\n" +
    		"sed -i '1225s/gain_right=\"[^\"]*\"/gain_right=\"'${NEW_FREQUENCY3}'\"/' ${TARGET_FILE}\n" +
    		"sed -i '1226s/gain_left=\"[^\"]*\"/gain_left=\"'${NEW_FREQUENCY3}'\"/' ${TARGET_FILE}\n" +
    		"sed -i '1226s/gain_right=\"[^\"]*\"/gain_right=\"'${NEW_FREQUENCY3}'\"/' ${TARGET_FILE}\n" +
    		"\n" +
    		"sed -i '1227s/gain_left=\"[^\"]*\"/gain_left=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
    		"sed -i '1228s/gain_left=\"[^\"]*\"/gain_left=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
    		"sed -i '1227s/gain_right=\"[^\"]*\"/gain_right=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
    		"sed -i '1228s/gain_right=\"[^\"]*\"/gain_right=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
    		"\n" +
    		"sed -i '1323s/gain_left=\"[^\"]*\"/gain_left=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
    		"sed -i '1324s/gain_left=\"[^\"]*\"/gain_left=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
    		"sed -i '1323s/gain_right=\"[^\"]*\"/gain_right=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
    		"sed -i '1324s/gain_right=\"[^\"]*\"/gain_right=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
    		"\n" +
    		"cat ${TARGET_FILE}";
    
            // Same su pattern. Only IOException is caught, so a failed edit leaves the DOLBY_6600K
            // preference saved as checked while the file keeps whatever this script managed to
            // write.
            Process suProcess = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(suProcess.getOutputStream());
    
            os.writeBytes(updateFrequenciesScript + "\n");
            os.writeBytes("exit\n");
            os.flush();
    
            BufferedReader reader = new BufferedReader(new InputStreamReader(suProcess.getInputStream()));
            StringBuilder output = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append("\n");
            }
            
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes 5813 and 7125 at the same 16 pairs that updateDolbyFrequencies6600k uses, so
     * unchecking returns those frequency attributes to this set.
     */
    public void updateDolbyFrequenciesun6600k() {	
        try {
            String updateFrequenciesScript =
                "#!/system/bin/sh\n" +
                "\n" +
                "TARGET_FILE=\"/data/adb/modules/HubeRSoundX/system/vendor/etc/dolby/dax-default.xml\"\n" +
                "\n" +
                "cp \"${TARGET_FILE}\" \"${TARGET_FILE}.bak\"\n" +
                "\n" +
                "NEW_FREQUENCY=\"5813\"\n" +
                "NEW_FREQUENCY2=\"7125\"\n" +
                "\n" +
                "sed -i '22s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '23s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '48s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '49s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '74s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '75s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '100s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '101s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '126s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '127s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '152s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '153s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '178s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '179s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '204s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '205s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '230s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '231s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '256s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '257s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '282s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '283s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '308s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '309s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '1227s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1228s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '1249s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1250s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '1323s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1324s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "sed -i '1345s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1346s/frequency=\"[^\"]*\"/frequency=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "cat ${TARGET_FILE}";
    
            // Queued just before updateDolbyFrequenciesun6600kok and finishes before that script
            // starts.
            Process suProcess = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(suProcess.getOutputStream());

            os.writeBytes(updateFrequenciesScript + "\n");
            os.writeBytes("exit\n");
            os.flush();

            BufferedReader reader = new BufferedReader(new InputStreamReader(suProcess.getInputStream()));
            StringBuilder output = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append("\n");
            }
	    
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

	/**
	 * Zeroes every target and gain that updateDolbyFrequencies6600kok sets, at the same addresses.
	 * All three variables are 0 here, so the choice of NEW_FREQUENCY or NEW_FREQUENCY3 on a line
	 * has no effect on the value written.
	 */
	public void updateDolbyFrequenciesun6600kok() {
	    try {
		String updateFrequenciesScript =
		"#!/system/bin/sh\n" +
		"\n" +
		"TARGET_FILE=\"/data/adb/modules/HubeRSoundX/system/vendor/etc/dolby/dax-default.xml\"\n" +
		"\n" +
		"cp \"${TARGET_FILE}\" \"${TARGET_FILE}.bak\"\n" +
		"\n" +
		"NEW_FREQUENCY=\"0\"\n" +
		"NEW_FREQUENCY2=\"0\"\n" +
		"NEW_FREQUENCY3=\"0\"\n" +
		"\n" +
		"sed -i '22s/target=\"[^\"]*\"/target=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
		"sed -i '23s/target=\"[^\"]*\"/target=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
		"\n" +
		"sed -i '48s/target=\"[^\"]*\"/target=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
		"sed -i '49s/target=\"[^\"]*\"/target=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
		"\n" +
		"sed -i '74s/target=\"[^\"]*\"/target=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
		"sed -i '75s/target=\"[^\"]*\"/target=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1225s/gain_left=\"[^\"]*\"/gain_left=\"'${NEW_FREQUENCY3}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1225s/gain_right=\"[^\"]*\"/gain_right=\"'${NEW_FREQUENCY3}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1226s/gain_left=\"[^\"]*\"/gain_left=\"'${NEW_FREQUENCY3}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1226s/gain_right=\"[^\"]*\"/gain_right=\"'${NEW_FREQUENCY3}'\"/' ${TARGET_FILE}\n" +
		"\n" +
		"sed -i '1227s/gain_left=\"[^\"]*\"/gain_left=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1228s/gain_left=\"[^\"]*\"/gain_left=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1227s/gain_right=\"[^\"]*\"/gain_right=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1228s/gain_right=\"[^\"]*\"/gain_right=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
		"\n" +
		"sed -i '1323s/gain_left=\"[^\"]*\"/gain_left=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1324s/gain_left=\"[^\"]*\"/gain_left=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1323s/gain_right=\"[^\"]*\"/gain_right=\"'${NEW_FREQUENCY}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1324s/gain_right=\"[^\"]*\"/gain_right=\"'${NEW_FREQUENCY2}'\"/' ${TARGET_FILE}\n" +
		"\n" +
		"cat ${TARGET_FILE}";
	    
		// Last task of the DOLBY_6600K off path. When it returns, the .bak holds the file as the
		// frequency-only edit left it.
		Process suProcess = Runtime.getRuntime().exec("su");
		DataOutputStream os = new DataOutputStream(suProcess.getOutputStream());
	
		os.writeBytes(updateFrequenciesScript + "\n");
		os.writeBytes("exit\n");
		os.flush();
	
		BufferedReader reader = new BufferedReader(new InputStreamReader(suProcess.getInputStream()));
		StringBuilder output = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
		    output.append(line).append("\n");
		}
	    
	    } catch (IOException e) {
		e.printStackTrace();
	    }
	}
    
    /**
     * Runs when DOLBY_VOLUME is checked. Sets the first value attribute to true at sed addresses
     * 340, 439, 538 and 1132. The boost step scripts write the neighbouring addresses (339/343 and
     * the matching pairs), never these.
     */
    public void DolbyAtmosVolumeBoostSwitch() {	
        try {
            String updateFrequenciesScript =
                "#!/system/bin/sh\n" +
                "\n" +
                "TARGET_FILE=\"/data/adb/modules/HubeRSoundX/system/vendor/etc/dolby/dax-default.xml\"\n" +
                "\n" +
                "cp \"${TARGET_FILE}\" \"${TARGET_FILE}.bak\"\n" +
                "\n" +
                "NEW_VOLUMESWITCH=\"true\"\n" +
                "\n" +
                "sed -i '340s/value=\"[^\"]*\"/value=\"'${NEW_VOLUMESWITCH}'\"/' ${TARGET_FILE}\n" +
                "sed -i '439s/value=\"[^\"]*\"/value=\"'${NEW_VOLUMESWITCH}'\"/' ${TARGET_FILE}\n" +
                "sed -i '538s/value=\"[^\"]*\"/value=\"'${NEW_VOLUMESWITCH}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1132s/value=\"[^\"]*\"/value=\"'${NEW_VOLUMESWITCH}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "cat ${TARGET_FILE}";
	   
            Process suProcess = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(suProcess.getOutputStream());

            os.writeBytes(updateFrequenciesScript + "\n");
            os.writeBytes("exit\n");
            os.flush();

            BufferedReader reader = new BufferedReader(new InputStreamReader(suProcess.getInputStream()));
            StringBuilder output = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append("\n");
            }
	    
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Writes false at the same four addresses. It does not reset the boost values, so checking
     * DOLBY_VOLUME again brings back the last step's values in the file without a new step being
     * chosen.
     */
    public void DolbyAtmosVolumeBoostSwitchOff() {	
        try {
            String updateFrequenciesScript =
                "#!/system/bin/sh\n" +
                "\n" +
                "TARGET_FILE=\"/data/adb/modules/HubeRSoundX/system/vendor/etc/dolby/dax-default.xml\"\n" +
                "\n" +
                "cp \"${TARGET_FILE}\" \"${TARGET_FILE}.bak\"\n" +
                "\n" +
                "NEW_VOLUMESWITCH=\"false\"\n" +
                "\n" +
                "sed -i '340s/value=\"[^\"]*\"/value=\"'${NEW_VOLUMESWITCH}'\"/' ${TARGET_FILE}\n" +
                "sed -i '439s/value=\"[^\"]*\"/value=\"'${NEW_VOLUMESWITCH}'\"/' ${TARGET_FILE}\n" +
                "sed -i '538s/value=\"[^\"]*\"/value=\"'${NEW_VOLUMESWITCH}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1132s/value=\"[^\"]*\"/value=\"'${NEW_VOLUMESWITCH}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "cat ${TARGET_FILE}";
	   
            Process suProcess = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(suProcess.getOutputStream());

            os.writeBytes(updateFrequenciesScript + "\n");
            os.writeBytes("exit\n");
            os.flush();

            BufferedReader reader = new BufferedReader(new InputStreamReader(suProcess.getInputStream()));
            StringBuilder output = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append("\n");
            }
	    
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Boost step 1 of 6. Writes 64 at 339, 438, 537 and 1131, and -220 at 343, 442, 541 and 1135.
     * The six step methods differ only in that second value: -220, -196, -185, -128, -80 and -36,
     * rising with the step.
     */
    public void DolbyAtmosVolumeBoost() {	
        try {
            // Eight single-line edits in a fixed order. If one address holds no value attribute,
            // that sed leaves the line unchanged, and the other seven edits still run.
            String updateFrequenciesScript =
                "#!/system/bin/sh\n" +
                "\n" +
                "TARGET_FILE=\"/data/adb/modules/HubeRSoundX/system/vendor/etc/dolby/dax-default.xml\"\n" +
                "\n" +
                "cp \"${TARGET_FILE}\" \"${TARGET_FILE}.bak\"\n" +
                "\n" +
                "NEW_VOLUME=\"64\"\n" +
                "NEW_VOLUME2=\"-220\"\n" +
                "\n" +
                "sed -i '339s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME}'\"/' ${TARGET_FILE}\n" +
                "sed -i '438s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME}'\"/' ${TARGET_FILE}\n" +
                "sed -i '537s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1131s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME}'\"/' ${TARGET_FILE}\n" +
                "sed -i '343s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME2}'\"/' ${TARGET_FILE}\n" +
                "sed -i '442s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME2}'\"/' ${TARGET_FILE}\n" +
                "sed -i '541s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME2}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1135s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "cat ${TARGET_FILE}";
	   
            Process suProcess = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(suProcess.getOutputStream());

            os.writeBytes(updateFrequenciesScript + "\n");
            os.writeBytes("exit\n");
            os.flush();

            BufferedReader reader = new BufferedReader(new InputStreamReader(suProcess.getInputStream()));
            StringBuilder output = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append("\n");
            }
	    
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Step 2: same addresses, same 64, second value -196.
     */
    public void DolbyAtmosVolumeBoost2() {	
        try {
            String updateFrequenciesScript =
                "#!/system/bin/sh\n" +
                "\n" +
                "TARGET_FILE=\"/data/adb/modules/HubeRSoundX/system/vendor/etc/dolby/dax-default.xml\"\n" +
                "\n" +
                "cp \"${TARGET_FILE}\" \"${TARGET_FILE}.bak\"\n" +
                "\n" +
                "NEW_VOLUME=\"64\"\n" +
                "NEW_VOLUME2=\"-196\"\n" +
                "\n" +
                "sed -i '339s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME}'\"/' ${TARGET_FILE}\n" +
                "sed -i '438s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME}'\"/' ${TARGET_FILE}\n" +
                "sed -i '537s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1131s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME}'\"/' ${TARGET_FILE}\n" +
                "sed -i '343s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME2}'\"/' ${TARGET_FILE}\n" +
                "sed -i '442s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME2}'\"/' ${TARGET_FILE}\n" +
                "sed -i '541s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME2}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1135s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "cat ${TARGET_FILE}";
	   
            Process suProcess = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(suProcess.getOutputStream());

            os.writeBytes(updateFrequenciesScript + "\n");
            os.writeBytes("exit\n");
            os.flush();

            BufferedReader reader = new BufferedReader(new InputStreamReader(suProcess.getInputStream()));
            StringBuilder output = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append("\n");
            }
	    
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Step 3: second value -185; updateDolbyAtmosVolume picks it for progress 3.
     */
    public void DolbyAtmosVolumeBoost3() {	
        try {
            String updateFrequenciesScript =
                "#!/system/bin/sh\n" +
                "\n" +
                "TARGET_FILE=\"/data/adb/modules/HubeRSoundX/system/vendor/etc/dolby/dax-default.xml\"\n" +
                "\n" +
                "cp \"${TARGET_FILE}\" \"${TARGET_FILE}.bak\"\n" +
                "\n" +
                "NEW_VOLUME=\"64\"\n" +
                "NEW_VOLUME2=\"-185\"\n" +
                "\n" +
                "sed -i '339s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME}'\"/' ${TARGET_FILE}\n" +
                "sed -i '438s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME}'\"/' ${TARGET_FILE}\n" +
                "sed -i '537s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1131s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME}'\"/' ${TARGET_FILE}\n" +
                "sed -i '343s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME2}'\"/' ${TARGET_FILE}\n" +
                "sed -i '442s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME2}'\"/' ${TARGET_FILE}\n" +
                "sed -i '541s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME2}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1135s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "cat ${TARGET_FILE}";
	   
            Process suProcess = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(suProcess.getOutputStream());

            os.writeBytes(updateFrequenciesScript + "\n");
            os.writeBytes("exit\n");
            os.flush();

            BufferedReader reader = new BufferedReader(new InputStreamReader(suProcess.getInputStream()));
            StringBuilder output = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append("\n");
            }
	    
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Step 4: second value -128.
     */
    public void DolbyAtmosVolumeBoost4() {	
        try {
            String updateFrequenciesScript =
                "#!/system/bin/sh\n" +
                "\n" +
                "TARGET_FILE=\"/data/adb/modules/HubeRSoundX/system/vendor/etc/dolby/dax-default.xml\"\n" +
                "\n" +
                "cp \"${TARGET_FILE}\" \"${TARGET_FILE}.bak\"\n" +
                "\n" +
                "NEW_VOLUME=\"64\"\n" +
                "NEW_VOLUME2=\"-128\"\n" +
                "\n" +
                "sed -i '339s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME}'\"/' ${TARGET_FILE}\n" +
                "sed -i '438s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME}'\"/' ${TARGET_FILE}\n" +
                "sed -i '537s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1131s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME}'\"/' ${TARGET_FILE}\n" +
                "sed -i '343s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME2}'\"/' ${TARGET_FILE}\n" +
                "sed -i '442s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME2}'\"/' ${TARGET_FILE}\n" +
                "sed -i '541s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME2}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1135s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "cat ${TARGET_FILE}";
	   
            Process suProcess = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(suProcess.getOutputStream());

            os.writeBytes(updateFrequenciesScript + "\n");
            os.writeBytes("exit\n");
            os.flush();

            BufferedReader reader = new BufferedReader(new InputStreamReader(suProcess.getInputStream()));
            StringBuilder output = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append("\n");
            }
	    
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Step 5: second value -80.
     */
    public void DolbyAtmosVolumeBoost5() {	
        try {
            String updateFrequenciesScript =
                "#!/system/bin/sh\n" +
                "\n" +
                "TARGET_FILE=\"/data/adb/modules/HubeRSoundX/system/vendor/etc/dolby/dax-default.xml\"\n" +
                "\n" +
                "cp \"${TARGET_FILE}\" \"${TARGET_FILE}.bak\"\n" +
                "\n" +
                "NEW_VOLUME=\"64\"\n" +
                "NEW_VOLUME2=\"-80\"\n" +
                "\n" +
                "sed -i '339s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME}'\"/' ${TARGET_FILE}\n" +
                "sed -i '438s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME}'\"/' ${TARGET_FILE}\n" +
                "sed -i '537s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1131s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME}'\"/' ${TARGET_FILE}\n" +
                "sed -i '343s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME2}'\"/' ${TARGET_FILE}\n" +
                "sed -i '442s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME2}'\"/' ${TARGET_FILE}\n" +
                "sed -i '541s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME2}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1135s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "cat ${TARGET_FILE}";
	   
            Process suProcess = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(suProcess.getOutputStream());

            os.writeBytes(updateFrequenciesScript + "\n");
            os.writeBytes("exit\n");
            os.flush();

            BufferedReader reader = new BufferedReader(new InputStreamReader(suProcess.getInputStream()));
            StringBuilder output = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append("\n");
            }
	    
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Step 6: second value -36, the highest of the six. Progress above 6 selects no step at all.
     */
    public void DolbyAtmosVolumeBoost6() {	
        try {
            String updateFrequenciesScript =
                "#!/system/bin/sh\n" +
                "\n" +
                "TARGET_FILE=\"/data/adb/modules/HubeRSoundX/system/vendor/etc/dolby/dax-default.xml\"\n" +
                "\n" +
                "cp \"${TARGET_FILE}\" \"${TARGET_FILE}.bak\"\n" +
                "\n" +
                "NEW_VOLUME=\"64\"\n" +
                "NEW_VOLUME2=\"-36\"\n" +
                "\n" +
                "sed -i '339s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME}'\"/' ${TARGET_FILE}\n" +
                "sed -i '438s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME}'\"/' ${TARGET_FILE}\n" +
                "sed -i '537s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1131s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME}'\"/' ${TARGET_FILE}\n" +
                "sed -i '343s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME2}'\"/' ${TARGET_FILE}\n" +
                "sed -i '442s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME2}'\"/' ${TARGET_FILE}\n" +
                "sed -i '541s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME2}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1135s/value=\"[^\"]*\"/value=\"'${NEW_VOLUME2}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "cat ${TARGET_FILE}";
	   
            Process suProcess = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(suProcess.getOutputStream());

            os.writeBytes(updateFrequenciesScript + "\n");
            os.writeBytes("exit\n");
            os.flush();

            BufferedReader reader = new BufferedReader(new InputStreamReader(suProcess.getInputStream()));
            StringBuilder output = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append("\n");
            }
	    
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Writes the on set for Huber_VirtualBass. frequency_low becomes 125 on 1282, 1283, 1378 and
     * 1379; frequency_high becomes 144 on 1282/1378 and 160 on 1283/1379; then comma lists go into
     * value at 1297/1393, 1298/1394 and 1301/1397.
     */
    public void HuberVirtualBass() {	
        try {
            // Each comma list is passed whole as one replacement, for example
            // value="-2080,125,206,0" at 1297. The lists contain no spaces or slashes, which both
            // the unquoted expansion and the s/// delimiter require.
            String updateFrequenciesScript =
                "#!/system/bin/sh\n" +
                "\n" +
                "TARGET_FILE=\"/data/adb/modules/HubeRSoundX/system/vendor/etc/dolby/dax-default.xml\"\n" +
                "\n" +
                "cp \"${TARGET_FILE}\" \"${TARGET_FILE}.bak\"\n" +
                "\n" +
                "NEW_VALUE=\"125\"\n" +
                "NEW_VALUE2=\"144\"\n" +
                "NEW_VALUE3=\"160\"\n" +
                "HARMGAIN=\"-2080,125,206,0\"\n" +
                "HYBGAIN=\"-5,2,-4,10,-3,0\"\n" +
                "MIX_FREQ=\"125,206\"\n" +
                "\n" +
                "sed -i '1282s/frequency_low=\"[^\"]*\"/frequency_low=\"'${NEW_VALUE}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1282s/frequency_high=\"[^\"]*\"/frequency_high=\"'${NEW_VALUE2}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1283s/frequency_low=\"[^\"]*\"/frequency_low=\"'${NEW_VALUE}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1283s/frequency_high=\"[^\"]*\"/frequency_high=\"'${NEW_VALUE3}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1378s/frequency_low=\"[^\"]*\"/frequency_low=\"'${NEW_VALUE}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1378s/frequency_high=\"[^\"]*\"/frequency_high=\"'${NEW_VALUE2}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1379s/frequency_low=\"[^\"]*\"/frequency_low=\"'${NEW_VALUE}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1379s/frequency_high=\"[^\"]*\"/frequency_high=\"'${NEW_VALUE3}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1297s/value=\"[^\"]*\"/value=\"'${HARMGAIN}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1298s/value=\"[^\"]*\"/value=\"'${HYBGAIN}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1301s/value=\"[^\"]*\"/value=\"'${MIX_FREQ}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1393s/value=\"[^\"]*\"/value=\"'${HARMGAIN}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1394s/value=\"[^\"]*\"/value=\"'${HYBGAIN}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1397s/value=\"[^\"]*\"/value=\"'${MIX_FREQ}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "cat ${TARGET_FILE}";
	   
            // The long script goes out in a single writeBytes. flush sends it to su before the
            // read loop starts blocking.
            Process suProcess = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(suProcess.getOutputStream());

            os.writeBytes(updateFrequenciesScript + "\n");
            os.writeBytes("exit\n");
            os.flush();

            BufferedReader reader = new BufferedReader(new InputStreamReader(suProcess.getInputStream()));
            StringBuilder output = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append("\n");
            }
	    
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the off set at the same addresses: frequency_low 94, frequency_high 469 and 160, and
     * the lists "-2080,0,0,0", "0,0,0,0,0,0" and "90,660". The 160 and the leading -2080 match the
     * on set, so those parts stay the same when toggling.
     */
    public void HuberVirtualBassOff() {	
        try {
            String updateFrequenciesScript =
                "#!/system/bin/sh\n" +
                "\n" +
                "TARGET_FILE=\"/data/adb/modules/HubeRSoundX/system/vendor/etc/dolby/dax-default.xml\"\n" +
                "\n" +
                "cp \"${TARGET_FILE}\" \"${TARGET_FILE}.bak\"\n" +
                "\n" +
                "NEW_VALUE=\"94\"\n" +
                "NEW_VALUE2=\"469\"\n" +
                "NEW_VALUE3=\"160\"\n" +
                "HARMGAIN=\"-2080,0,0,0\"\n" +
                "HYBGAIN=\"0,0,0,0,0,0\"\n" +
                "MIX_FREQ=\"90,660\"\n" +
                "\n" +
                "sed -i '1282s/frequency_low=\"[^\"]*\"/frequency_low=\"'${NEW_VALUE}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1282s/frequency_high=\"[^\"]*\"/frequency_high=\"'${NEW_VALUE2}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1283s/frequency_low=\"[^\"]*\"/frequency_low=\"'${NEW_VALUE}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1283s/frequency_high=\"[^\"]*\"/frequency_high=\"'${NEW_VALUE3}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1378s/frequency_low=\"[^\"]*\"/frequency_low=\"'${NEW_VALUE}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1378s/frequency_high=\"[^\"]*\"/frequency_high=\"'${NEW_VALUE2}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1379s/frequency_low=\"[^\"]*\"/frequency_low=\"'${NEW_VALUE}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1379s/frequency_high=\"[^\"]*\"/frequency_high=\"'${NEW_VALUE3}'\"/' ${TARGET_FILE}\n" +
                "sed -i '1297s/value=\"[^\"]*\"/value=\"'${HARMGAIN}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1298s/value=\"[^\"]*\"/value=\"'${HYBGAIN}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1301s/value=\"[^\"]*\"/value=\"'${MIX_FREQ}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1393s/value=\"[^\"]*\"/value=\"'${HARMGAIN}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1394s/value=\"[^\"]*\"/value=\"'${HYBGAIN}'\"/' ${TARGET_FILE}\n" +
		"sed -i '1397s/value=\"[^\"]*\"/value=\"'${MIX_FREQ}'\"/' ${TARGET_FILE}\n" +
                "\n" +
                "cat ${TARGET_FILE}";
	   
            Process suProcess = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(suProcess.getOutputStream());

            os.writeBytes(updateFrequenciesScript + "\n");
            os.writeBytes("exit\n");
            os.flush();

            BufferedReader reader = new BufferedReader(new InputStreamReader(suProcess.getInputStream()));
            StringBuilder output = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append("\n");
            }
	    
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on the UI thread from the DolbyAtmosBar listener. For progress 1 it sets the label to
     * the detail preset text and queues updateDolbyDetailedPreset. Any progress outside 0–2 keeps
     * the default text and queues nothing.
     */
    private void updateDolbyAtmosText(int progress) {
        // 根据进度条的值更新TextView内容
        String atmosText = "杜比全景声预设：平衡"; // 设置默认文本
        // The script is queued on rootShell, so the label changes without waiting for it.
        if (progress == 0) {
            atmosText = "杜比全景声预设：平衡";
            rootShell.execute(() -> updateDolbyBalancedPreset());
        } else if (progress == 1) {
            atmosText = "杜比全景声预设：细节";
            rootShell.execute(() -> updateDolbyDetailedPreset());
        } else if (progress == 2) {
            atmosText = "杜比全景声预设：厚重";
            rootShell.execute(() -> updateDolbyWarmPreset());
        }
        
        // 更新TextView的内容
        AtmosText.setText(atmosText);
    }
	/**
	 * Runs on rootShell, queued by the DOLBY_VOLUME_BAR listener, and calls the chosen step method
	 * directly, so that step's script runs inside this same task. Progress 0, or a value above 6,
	 * matches no branch and writes nothing. Progress 4, for example, runs DolbyAtmosVolumeBoost4
	 * and writes -128.
	 */
	private void updateDolbyAtmosVolume(int progress) {
	    if (progress != 0) { // 检查进度条的值是否不为0
		 if (progress == 1) {
		       DolbyAtmosVolumeBoost();
		    } else if (progress == 2) {
		       DolbyAtmosVolumeBoost2();
		    }  else if (progress == 3) {
			       DolbyAtmosVolumeBoost3();
			    } else if (progress == 4) {
			       DolbyAtmosVolumeBoost4();
			    } else if (progress == 5) {
			       DolbyAtmosVolumeBoost5();
			    } else if (progress == 6) {
			       DolbyAtmosVolumeBoost6();
			    } 
		    
	    }
	}
	
}
