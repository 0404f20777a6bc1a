/*
 * End-to-end Robolectric tests of coupon redemption. They seed coupon documents in Firestore,
 * drive the UI from MainActivity through the coupon button into SubActivity, type a code and tap
 * apply. They then check the stored coupon and user documents and the toast or snack bar text. A
 * user draft is saved before each test so the screen acts for a signed-in user, and Firestore is
 * terminated after each.
 */
package app.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.ViewIds;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

import net.jalteto.app.Idle;
import net.jalteto.app.R;
import net.jalteto.app.common.base.SubActivity;
import net.jalteto.app.common.widget.InputView;
import net.jalteto.app.common.widget.SnackBarView;
import net.jalteto.app.domain.model.User;
import net.jalteto.app.presentation.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CouponFragmentTest {
    private static final String EMAIL = "buyer@example.com";

    @Before
    public void signIn() {
        new User(EMAIL, "secret").saveDraft();
    }

    @After
    public void clearStore() {
        FirebaseFirestore.getInstance().terminate();
    }

    /**
     * Stores a coupon keyed by its code. A status of true means already redeemed, and the days
     * value comes back from Firestore as a Long.
     */
    private static void coupon(String code, Object status, Object days, Object malaysia) {
        Map<String, Object> data = new HashMap<>();
        data.put("status", status);
        data.put("days", days);
        data.put("owner", "shop");
        data.put("created_at", "01 Jan 2026");
        data.put("is_vpn_malaysia", malaysia);
        FirebaseFirestore.getInstance().collection("coupon").document(code).set(data);
    }

    /** Opens the coupon screen from the main screen, as the user does, and applies the code. */
    private static SubActivity apply(String code) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnCoupon).performClick();
        // The click only records the intent, so the test builds SubActivity from it, because
        // Robolectric does not launch started activities by itself.
        SubActivity screen = Robolectric.buildActivity(SubActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        InputView input = screen.findViewById(ViewIds.inputCouponCode);
        input.editText.setText(code);
        screen.findViewById(ViewIds.tvBottomApplyCoupon).performClick();
        return screen;
    }

    private static Map<String, Object> document(String collection, String id) {
        // The result is read at once, so this relies on the get task having finished; a document
        // that does not exist gives null data.
        return FirebaseFirestore.getInstance().collection(collection).document(id).get().getResult().getData();
    }

    @Test
    public void unusedCouponIsRedeemedForTheSignedInUser() {
        coupon("WEEK", false, 7, false);

        SubActivity screen = apply("WEEK");
        // A successful redemption shows up as the screen finishing.
        Idle.until(screen::isFinishing);

        Map<String, Object> coupon = document("coupon", "WEEK");
        assertEquals(true, coupon.get("status"));
        assertEquals(7L, coupon.get("days"));
        assertEquals(false, coupon.get("is_vpn_malaysia"));
        assertEquals(EMAIL, coupon.get("redeemed_by"));
        assertEquals("shop", coupon.get("owner"));
        // The coupon stores expire_date as day-Mon-year with the time, while the user document
        // below uses day Mon year with no time.
        assertTrue(((String) coupon.get("expire_date")).matches("\\d\\d-\\w{3}-\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        Map<String, Object> user = document("users", EMAIL);
        assertEquals("WEEK", user.get("last_coupon_applied"));
        assertEquals(true, user.get("set_premium_vpn"));
        // The user's days_left is taken from the coupon's days.
        assertEquals(7L, user.get("days_left"));
        assertTrue(((String) user.get("expire_date")).matches("\\d\\d \\w{3} \\d{4}"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Coupon has been successfully applied"));
    }

    @Test
    public void refusedCodesShowTheirMessageAndWriteNothing() {
        coupon("USED", true, 7, false);
        coupon("MY", false, 7, true);
        // Firestore document ids cannot be empty or contain a slash, and the screen reports such
        // codes as not existing instead of failing.
        String[][] cases = {
                {"NONE", "Coupon code not exist."},
                {"", "Coupon code not exist."},
                {"A/B", "Coupon code not exist."},
                {"USED", "Coupon code already redeemed."},
                {"MY", "Sila guna kod kupon di aplikasi ExampleApp."}};
        for (String[] refused : cases) {
            SubActivity screen = apply(refused[0]);
            SnackBarView snackBar = screen.findViewById(ViewIds.snackBarCouponFragment);
            // Refusals are shown in the snack bar, and the screen stays open.
            Idle.until(() -> snackBar.getVisibility() == View.VISIBLE);
            assertEquals(refused[1], snackBar.getText().toString());
            assertFalse(screen.isFinishing());
        }
        // No refused code creates the user document, and the coupon flagged is_vpn_malaysia stays
        // unredeemed.
        assertNull(document("users", EMAIL));
        assertEquals(false, document("coupon", "MY").get("status"));
    }
}
