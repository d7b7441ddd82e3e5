/*
 * An accessibility service whose two required callbacks, one for incoming events and one for
 * interruption, have empty bodies. It therefore reacts to nothing it receives.
 */
package com.renvinia.hubersound;

import android.accessibilityservice.AccessibilityService;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Handler;
import android.view.accessibility.AccessibilityEvent;

public class HuberAudioServiceWithYou extends AccessibilityService {

    private Handler handler;
    private LoudnessEnhancer loudnessEnhancer;
    private Equalizer equalizer;
    private AudioManager audioManager;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

    }
    @Override
    public void onInterrupt() {

    }

}
