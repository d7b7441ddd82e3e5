/*
 * Shows a static screen from its layout and locks it to portrait, so rotating the device does not
 * turn it.
 */
package com.renvinia.hubersound;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

public class SoundTips2 extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.esqaucjiauwc_ooioquhwjjhub882gh7_android_os_api21);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
