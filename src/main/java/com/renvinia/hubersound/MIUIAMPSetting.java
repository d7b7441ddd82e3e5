/*
 * Uses a root shell to copy the file mixer_paths_overlay_static.xml from the vendor etc tree into
 * a matching path under /data/adb/modules/HubeRSoundX, and reports the outcome with toasts.
 * onCreate starts this check on a background thread right away, then looks up the voltage seek
 * bar. VTG_1 runs a second root script against the copied file.
 */
package com.renvinia.hubersound;

import android.app.Activity;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class MIUIAMPSetting extends Activity {

    private SeekBar SpeakerVoltage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miui_amp);

        new Thread(this::MIUIAMPChecked).start();

        SpeakerVoltage =findViewById(R.id.VoltageBar);
    }

    /**
     * Blocks the calling thread until su exits, so onCreate runs it on a thread of its own and the
     * screen does not wait on the root prompt. Its toasts go through runOnUiThread.
     */
    public void MIUIAMPChecked() {
        try {
            // su starts a root shell that reads commands from its standard input. The script and
            // an exit line are written to it, and exit ends the shell so the read loop below
            // reaches end of stream.
            Process process = Runtime.getRuntime().exec("su");
            DataOutputStream outputStream = new DataOutputStream(process.getOutputStream());
            // 执行命令
            String command = "#!/system/bin/sh\n\n" +
                    "AMP=$(find /system/vendor/etc -type f -name 'mixer_paths_overlay_static.xml' -exec dirname {} \\;)\n\n" +
                    "if [ -n \"$AMP\" ]; then\n" +
                    "    mkdir -p /data/adb/modules/HubeRSoundX/$AMP\n" +
                    "    cp -f $AMP/mixer_paths_overlay_static.xml /data/adb/modules/HubeRSoundX/$AMP\n" +
                    "    if [ -f \"/data/adb/modules/HubeRSoundX/$AMP/mixer_paths_overlay_static.xml\" ]; then\n" +
                    "        echo \"yes\"\n" +
                    "    else\n" +
                    "        echo \"notsupport\"\n" +
                    "    fi\n" +
                    "else\n" +
                    "    echo \"File not found\"\n" +
                    "fi\n";

            // The script finds the file under /system/vendor/etc, recreates its directory path
            // below /data/adb/modules/HubeRSoundX and copies it there. It then echoes yes if the
            // copy exists, notsupport if it does not, or File not found when find matched nothing.
            outputStream.writeBytes(command + "\n");
            outputStream.writeBytes("exit\n");
            outputStream.flush();

            // 读取命令输出
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder output = new StringBuilder();
            String line;
            // Each line is kept with a newline appended, so the trim below removes the last one
            // before the comparison.
            while ((line = bufferedReader.readLine()) != null) {
                output.append(line).append("\n");
            }

            int exitCode = process.waitFor();
            if (exitCode == 0) {
                String result = output.toString().trim();
                // The match is exact after trimming. File not found, or any other text, falls to
                // the last branch, which shows the same toast as notsupport.
                if (result.equals("yes")) {
                    // 成功读取并写入
                    runOnUiThread(() -> Toast.makeText(getApplicationContext(), "成功读取和写入！", Toast.LENGTH_SHORT).show());
                } else if (result.equals("notsupport")) {
                    // 设备硬件不支持
                    runOnUiThread(() -> Toast.makeText(getApplicationContext(), "设备硬件不支持", Toast.LENGTH_SHORT).show());
                } else {
                    // 未知输出
                    runOnUiThread(() -> Toast.makeText(getApplicationContext(), "设备硬件不支持", Toast.LENGTH_SHORT).show());
                }
            } else {
                // 未知错误
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "未知错误或设备硬件不支持！", Toast.LENGTH_SHORT).show());
            }


        } catch (IOException | InterruptedException e) {
            // IOException covers failing to start su and failing to write or read, while
            // InterruptedException comes from waitFor. Both cases show the generic error toast.
            e.printStackTrace();
            runOnUiThread(() -> Toast.makeText(getApplicationContext(), "未知错误或设备硬件不支持！", Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Runs a root script that finds the module's copy of the file and saves it beside itself with
     * a .bak suffix. The script echoes yes if the backup exists, notsupport if it does not, or
     * File not found. It collects the output but neither waits for the exit status nor shows a
     * toast. Like MIUIAMPChecked, it blocks the calling thread until the shell's output ends.
     */
    public void VTG_1(){
        try {
            // 生成 shell 脚本
            String updateFrequenciesScript = "#!/system/bin/sh\n" +
                    "AMP=$(find /data/adb/modules/HubeRSoundX -type f -name 'mixer_paths_overlay_static.xml' -exec dirname {} \\;)\n\n" +
                    "if [ -n \"$AMP\" ]; then\n" +
                    "    TARGET_FILE=\"${AMP}/mixer_paths_overlay_static.xml\"\n    \n" +
                    "    cp \"${TARGET_FILE}\" \"${TARGET_FILE}.bak\"\n    \n" +
                    "    NEW_VOLTAGE=\"1\"\n" +
                    "    if [ -f \"${TARGET_FILE}.bak\" ]; then\n" +
                    "        echo \"yes\"\n" +
                    "    else\n" +
                    "        echo \"notsupport\"\n" +
                    "    fi\n" +
                    "else\n" +
                    "    echo \"File not found\"\n" +
                    "fi\n";

            // 使用 su 命令获取 root 权限
            Process process = Runtime.getRuntime().exec("su");
            DataOutputStream outputStream = new DataOutputStream(process.getOutputStream());

            // 执行脚本命令
            outputStream.writeBytes(updateFrequenciesScript + "\n");

            // 退出 shell
            outputStream.writeBytes("exit\n");
            outputStream.flush();


            // 读取命令输出
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder output = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                output.append(line).append("\n");
            }

        }  catch (IOException e) {
            e.printStackTrace();
        }
    }
}
