/*
 * Shows a static screen from the sound_tips1 layout, doing nothing beyond inflating it.
 */
package com.renvinia.hubersound;

import android.app.Activity;
import android.os.Bundle;

public class SoundTips1 extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound_tips1);
    }
}
