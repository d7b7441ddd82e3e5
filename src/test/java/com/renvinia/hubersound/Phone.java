package com.renvinia.hubersound;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.media.audiofx.AudioEffect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.stream.Stream;

/**
 * The stand-in phone folder ($PHONE) that stubs/su runs in, and what the tests do to it and read from it: a fresh
 * phone, the dax-default.xml lines the scripts read and edit, a pending root prompt, a finger on a view, the wait for
 * work off the main thread and the effects the app drives.
 */
final class Phone {
    static final String DAX = "system/vendor/etc/dolby/dax-default.xml";
    static final String MODULE = "data/adb/modules/HubeRSoundX/";
    static final File ROOT = new File(System.getenv("PHONE"));

    private Phone() {
    }

    /** An empty phone: no module, no vendor files, no record of su or reboot. */
    static void reset() throws IOException {
        if (ROOT.exists()) {
            try (Stream<Path> paths = Files.walk(ROOT.toPath())) {
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        new File(ROOT, "data").mkdirs();
        new File(ROOT, "system").mkdirs();
    }

    static File file(String path) {
        return new File(ROOT, path);
    }

    /** A dax-default.xml with the three preset names on lines 5/31/57 and every edited attribute on the others. */
    static void writeDax(String path) throws IOException {
        List<String> lines = new ArrayList<>();
        for (int n = 1; n <= 1400; n++) {
            lines.add(n == 5 ? "<preset id=\"ieq_balanced\">" : n == 31 ? "<preset id=\"ieq_detailed\">"
                    : n == 57 ? "<preset id=\"ieq_warm\">"
                    : "<x frequency=\"0\" target=\"0\" gain_left=\"0\" gain_right=\"0\" value=\"0\" preset=\"none\""
                    + " frequency_low=\"0\" frequency_high=\"0\"/>");
        }
        File file = file(path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
    }

    /** Line n (from 1) of a phone file. */
    static String line(String path, int n) throws IOException {
        return Files.readAllLines(file(path).toPath(), StandardCharsets.UTF_8).get(n - 1);
    }

    /** Presses and releases a finger in the middle of the view, or just right of it. */
    static void touch(View view, boolean inside) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = location[0] + (inside ? view.getWidth() / 2f : view.getWidth() + 10);
        float y = location[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Leaves root prompts unanswered until the returned file is deleted; stubs/su denies one after 5 s. */
    static File pendingRootPrompt() throws IOException {
        File prompt = file("data/su.hold");
        prompt.createNewFile();
        return prompt;
    }

    /** Waits up to 10 s for what a screen does on a thread of its own, running the main looper between looks. */
    static void await(Callable<Boolean> done) {
        for (int i = 0; i < 200 && !holds(done); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Lets the root scripts that the Dolby screen still has queued finish and shows their toasts, within this test. */
    static void settle() throws Exception {
        Field rootShell = MIUIDolbyAtmosSetting.class.getDeclaredField("rootShell");
        rootShell.setAccessible(true);
        ((ExecutorService) rootShell.get(null)).submit(() -> { }).get();
        shadowOf(getMainLooper()).idle();
    }

    private static boolean holds(Callable<Boolean> done) {
        try {
            return done.call();
        } catch (Exception e) {
            return false;
        }
    }

    /** The effect that a screen drives now, from its field (Robolectric lists no effect made on SDK 35). */
    static <T extends AudioEffect> T effect(Object screen, String field) {
        try {
            Field declared = screen.getClass().getDeclaredField(field);
            declared.setAccessible(true);
            @SuppressWarnings("unchecked") T effect = (T) declared.get(screen);
            return effect;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
