/*
 * Covers two parts of the main screen: the ad banner slot, driven by the config/ads Firestore
 * document, and the privacy policy button, which should open SubActivity with
 * PrivacyPolicyFragment in the content container and its policy text shown.
 */
package app.ui.connect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import app.policy.PrivacyPolicyFragment;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.jalteto.app.Idle;
import net.jalteto.app.R;
import net.jalteto.app.common.base.SubActivity;
import net.jalteto.app.presentation.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectFragmentTest {

    @After
    public void clearStore() {
        FirebaseFirestore.getInstance().terminate();
    }

    /**
     * Writes the ads document, builds MainActivity and returns the slot once its text names the
     * given banner unit, so visibility is read only after this configuration has taken effect;
     * show is written as a string, not a Boolean.
     */
    private static TextView bannerFor(String banner, String show) {
        Map<String, Object> google = new HashMap<>();
        google.put("appId", "app-1");
        google.put("banner", banner);
        google.put("show", show);
        FirebaseFirestore.getInstance().collection("config").document("ads").set(Collections.singletonMap("google", google));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView slot = main.findViewById(R.id.adBanner);
        Idle.until(() -> slot.getText().toString().equals("Ad banner " + banner));
        return slot;
    }

    @Test
    public void bannerSlotFollowsTheAdsConfiguration() {
        // Each call overwrites the same document and builds a new MainActivity; the store is not
        // cleared between the two calls.
        assertEquals(View.VISIBLE, bannerFor("banner-1", "true").getVisibility());
        assertEquals(View.GONE, bannerFor("banner-2", "false").getVisibility());
    }

    @Test
    public void privacyPolicyOpensFromTheMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnPolicy).performClick();

        // The click only records an Intent, so the test builds SubActivity from it itself.
        SubActivity screen = Robolectric.buildActivity(SubActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        assertEquals(PrivacyPolicyFragment.class, screen.getSupportFragmentManager().findFragmentById(android.R.id.content).getClass());
        TextView text = screen.findViewById(R.id.tvPolicy);
        assertEquals(screen.getString(R.string.privacy_policy), text.getText().toString());
    }
}
