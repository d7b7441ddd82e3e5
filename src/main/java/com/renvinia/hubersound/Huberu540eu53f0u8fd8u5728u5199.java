/*
 * Shows a layout with four views and spins each one without end. Two turn clockwise and two
 * anticlockwise, with periods of 32, 27, 24 and 40 seconds for the first to fourth view. All four
 * methods assign the same rotation field, so afterwards it holds only the fourth animator. The
 * earlier animators keep running after being overwritten, because starting an animator registers
 * it with the animation system.
 */
package com.renvinia.hubersound;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class Huberu540eu53f0u8fd8u5728u5199 extends Activity {

    private View rotationSet, rotationcircle2, rotationcircle3, rotationcircle4;
    private ObjectAnimator rotation;
    private Drawable drawable;
    private Handler handler;

    /**
     * Every animation starts from this angle, which is 0, so each view goes from 0 to plus or
     * minus 360 degrees.
     */
    float startRotation = 0;
    private float lastRotationAngle = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_beta_tips);

        rotationSet = findViewById(R.id.RotationCircle);

        rotationcircle2 = findViewById(R.id.RotationCircle2);

        rotationcircle3 = findViewById(R.id.RotationCircle3);

        rotationcircle4 = findViewById(R.id.RotationCircle4);

        ViewRotation_1();
        ViewRotation_2();
        ViewRotation_3();
        ViewRotation_4();

    }


    private void ViewRotation_1() {
        //逆时针旋转
        // 创建ObjectAnimator对象来平滑地动画化旋转
         rotation = ObjectAnimator.ofFloat(rotationSet, "rotation", startRotation, -360);
        rotation.setDuration(32000); // 32秒
        // The interpolator applies to each cycle, so every turn eases in and out. With RESTART,
        // each turn ends at 360 and jumps back to 0, which looks the same on screen.
        rotation.setInterpolator(new AccelerateDecelerateInterpolator());

        // 启动平滑的旋转动画
        rotation.setRepeatCount(ObjectAnimator.INFINITE);
        rotation.setRepeatMode(ObjectAnimator.RESTART);
        rotation.start();

    }

    private void ViewRotation_2(){
        //顺时针旋转
        // 创建ObjectAnimator对象来平滑地动画化旋转
        rotation = ObjectAnimator.ofFloat(rotationcircle2, "rotation", startRotation, 360);
        rotation.setDuration(27000); // 27秒
        rotation.setInterpolator(new AccelerateDecelerateInterpolator());

        // 启动平滑的旋转动画
        rotation.setRepeatCount(ObjectAnimator.INFINITE);
        rotation.setRepeatMode(ObjectAnimator.RESTART);
        rotation.start();
    }

    private void ViewRotation_3(){
        //逆时针旋转
        // 创建ObjectAnimator对象来平滑地动画化旋转
        rotation = ObjectAnimator.ofFloat(rotationcircle3, "rotation", startRotation, -360);
        rotation.setDuration(24000); // 24秒
        rotation.setInterpolator(new AccelerateDecelerateInterpolator());

        // 启动平滑的旋转动画
        rotation.setRepeatCount(ObjectAnimator.INFINITE);
        rotation.setRepeatMode(ObjectAnimator.RESTART);
        rotation.start();
    }

    private void ViewRotation_4(){
        //顺时针旋转
        // 创建ObjectAnimator对象来平滑地动画化旋转
        rotation = ObjectAnimator.ofFloat(rotationcircle4, "rotation", startRotation, 360);
        rotation.setDuration(40000); // 40秒
        rotation.setInterpolator(new AccelerateDecelerateInterpolator());

        // 启动平滑的旋转动画
        rotation.setRepeatCount(ObjectAnimator.INFINITE);
        rotation.setRepeatMode(ObjectAnimator.RESTART);
        rotation.start();
    }
}
