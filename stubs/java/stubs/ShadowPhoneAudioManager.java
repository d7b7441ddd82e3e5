package stubs;

import android.media.AudioManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

/**
 * Stand-in for the phone's audio properties, which Robolectric's AudioManager leaves null: the phone answers the
 * output buffer size in frames. Registered for every run in robolectric.properties.
 */
@Implements(AudioManager.class)
public class ShadowPhoneAudioManager extends ShadowAudioManager {
    private static final String OUTPUT_FRAMES_PER_BUFFER = "256";

    @Implementation
    protected String getProperty(String key) {
        return AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER.equals(key) ? OUTPUT_FRAMES_PER_BUFFER : null;
    }
}
