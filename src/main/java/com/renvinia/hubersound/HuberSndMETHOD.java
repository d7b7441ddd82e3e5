/*
 * An activity that shows the sndur_huber layout, looks up its two seek bars by id and keeps them
 * in fields.
 */
package com.renvinia.hubersound;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.SeekBar;

public class HuberSndMETHOD extends Activity {

    private SeekBar LRSound_Huber, HeightSound_Huber;
    private AudioManager audioManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sndur_huber);

        LRSound_Huber = findViewById(R.id.LRSound_Huber);
        HeightSound_Huber = findViewById(R.id.HeightSound_Huber);


    }
}
