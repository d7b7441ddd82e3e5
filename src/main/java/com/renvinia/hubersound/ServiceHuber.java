/*
 * An activity that shows the service_tips layout locked to portrait and turns its button into a
 * shortcut to the system accessibility settings. The touch listener reads the button's on-screen
 * rectangle on every event and checks the raw touch point against it with isWithinButtonBounds. A
 * press inside the button gives a short vibration. A release inside it vibrates again and then
 * opens the accessibility settings screen.
 */
package com.renvinia.hubersound;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class ServiceHuber  extends Activity {

    private Button button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_tips);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        button = findViewById(R.id.buttonservice);
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // 获取按钮的左上角坐标和宽、高
                int[] buttonLocation = new int[2];
                // The position is read fresh on each event and in screen coordinates, so that it
                // matches getRawX/getRawY below; view-local getX values would not compare
                // correctly with it.
                button.getLocationOnScreen(buttonLocation);
                int left = buttonLocation[0];
                int top = buttonLocation[1];
                int width = button.getWidth();
                int height = button.getHeight();

                // 获取点击事件的坐标
                float x = event.getRawX();
                float y = event.getRawY();
                int milliseconds = 5;
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (isWithinButtonBounds(x, y, left, top, width, height)) {
                            if (vibrator != null && vibrator.hasVibrator()) {
                                // A 5 ms pulse at amplitude 5 on the 1–255 scale gives a light
                                // tick.
                                VibrationEffect vibrationEffect = VibrationEffect.createOneShot(milliseconds, 5);
                                vibrator.vibrate(vibrationEffect);
                            } else{
                                Log.d("Vibrate", "Device Broken Or Pad Device.");
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // 如果点击事件抬起时仍在按钮范围内，则跳转到无障碍设置
                        if (isWithinButtonBounds(x, y, left, top, width, height)) {
                            if (vibrator != null && vibrator.hasVibrator()) {
                                VibrationEffect vibrationEffect = VibrationEffect.createOneShot(milliseconds, 5);
                                vibrator.vibrate(vibrationEffect);
                            } else{
                                Log.d("Vibrate", "Device Broken Or Pad Device.");
                            }

                            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                            startActivity(intent);

                        }
                        break;

                }
                // Returning false leaves the event unconsumed, so the button still receives it
                // through its own touch handling.
                return false;
            }
        });
    }

    private boolean isWithinButtonBounds(float x, float y, int left, int top, int width, int height) {
        // The comparisons are strict, so the edges count as outside: with left 100 and width 200,
        // x = 100 and x = 300 give false, while x = 150 gives true.
        return x > left && x < left + width && y > top && y < top + height;
    }
}
