/*
 * Checks done, then advances the main looper's clock by 50 ms and sleeps 2 ms of real time so
 * background threads can progress; if done is still false after 10 real seconds it throws
 * AssertionError, as it does on an interrupted sleep.
 */
package net.jalteto.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the paused main looper in small clock steps until background work (Lottie, Rx io) is done. */
public final class Idle {
    private Idle() {
    }

    public static void until(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
