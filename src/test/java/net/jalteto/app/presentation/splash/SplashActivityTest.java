/*
 * Pins the splash hand-off: MainActivity should start exactly 500 ms of Rx computation time after
 * the logo animation finishes. The computation scheduler is swapped for a TestScheduler, so that
 * delay moves only when the test advances it, while paused Choreographer frames move with Idle's
 * looper steps. The plugins are reset after each test so other tests get the default schedulers.
 */
package net.jalteto.app.presentation.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.ViewIds;

import com.airbnb.lottie.LottieAnimationView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import net.jalteto.app.Idle;
import net.jalteto.app.presentation.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void resetPlugins() {
        RxJavaPlugins.reset();
    }

    @Test
    public void mainOpensHalfASecondAfterTheLogoAnimationEnds() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        ShadowChoreographer.setPaused(true);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LottieAnimationView logo = activity.findViewById(ViewIds.lottieLogo);

        // Finished means the composition loaded, progress reached 1 and playback stopped; the
        // delay counts from here.
        Idle.until(() -> logo.getComposition() != null && logo.getProgress() == 1f && !logo.isAnimating());
        // At 499 ms, one short of the delay, nothing may start; the next millisecond must start
        // MainActivity.
        clock.advanceTimeBy(499, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(activity).peekNextStartedActivity());
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
