/*
 * Walks the launch path and dumps each screen's visible view tree to standard output.
 * SplashActivity is built with the Choreographer paused and is driven through Idle until its logo
 * animates and it starts its next activity. That Intent then builds MainActivity, which is printed
 * once the ad banner is visible, a state that depends on the show flag written at the start.
 */
package net.jalteto.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.jalteto.app.presentation.main.MainActivity;
import net.jalteto.app.presentation.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Starts the app in Robolectric as Android would and prints what each screen shows (no test:
 * README's start command selects it). The Firestore stand-in starts empty, so an ads
 * configuration is written first.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        Map<String, Object> google = new LinkedHashMap<>();
        google.put("banner", "banner-placeholder");
        google.put("show", "true");
        FirebaseFirestore.getInstance().collection("config").document("ads").set(Collections.singletonMap("google", google));
        // Frames then wait for looper time, which Idle supplies in steps, so the logo only
        // advances while a wait is running.
        ShadowChoreographer.setPaused(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Idle.until(() -> ((LottieAnimationView) splash.findViewById(R.id.lottieLogo)).isAnimating());
        print("Splash screen", splash);
        // peek leaves the Intent queued for the get on the next line.
        Idle.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Idle.until(() -> main.findViewById(R.id.adBanner).getVisibility() == View.VISIBLE);
        print("Main screen", main);
    }

    /**
     * Starts from the content container rather than the decor view, so window decoration is left
     * out of the dump.
     */
    private static void print(String title, Activity activity) {
        System.out.println("== " + title + " (" + activity.getClass().getSimpleName() + ")");
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        // A hidden view, INVISIBLE or GONE, is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Ids are printed by resource entry name, for example adBanner as #adBanner.
        String name = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // LottieAnimationView is an ImageView, so text is still empty here; its load and play
        // state is printed instead.
        if (view instanceof LottieAnimationView) {
            LottieAnimationView logo = (LottieAnimationView) view;
            text = " animation loaded=" + (logo.getComposition() != null) + " playing=" + logo.isAnimating();
        }
        System.out.println(indent + view.getClass().getSimpleName() + name + text);
        // Each level of children is indented two more spaces.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
