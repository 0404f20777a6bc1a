/*
 * Robolectric tests of the Firestore data layer. They cover TrafficSyncRepository's writes to the
 * per-device anonymous document, creating and reading user documents, the live user listener, the
 * saved login draft, billing callbacks and the logging task listeners. Before each test the shared
 * repository gets the application context, and the device document is keyed by DeviceInfo's lazy
 * device id. Reads go through helpers that idle the main looper first, so pending writes and
 * callbacks have run, and Firestore is terminated after each test.
 */
package app.data.firestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.vpn.core.common.util.DeviceInfo;
import app.vpn.core.common.util.SyncType;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jalteto.app.domain.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * An AuthResult with no overrides, handed to the apply steps below so they can run without a
     * real sign-in.
     */
    private static final AuthResult SIGNED_IN = new AuthResult() {
    };
    private final TrafficSyncRepository repository = new TrafficSyncRepository();
    private DocumentReference device;

    @Before
    public void setUp() {
        repository.appContext = RuntimeEnvironment.getApplication();
        // The same device id is used by pushSyncData, so this reference points at the document the
        // sync writes.
        device = FirebaseFirestore.getInstance().collection("anonymous").document(DeviceInfo.deviceIdLazy.getValue());
    }

    @After
    public void clearStore() {
        FirebaseFirestore.getInstance().terminate();
    }

    /**
     * Idles the main looper so earlier writes land, then reads the data at once.
     */
    private static Map<String, Object> data(DocumentReference document) {
        shadowOf(Looper.getMainLooper()).idle();
        return document.get().getResult().getData();
    }

    private static DocumentReference users(String email) {
        return FirebaseFirestore.getInstance().collection("users").document(email);
    }

    @Test
    public void loginSyncWritesTheTimeAndTheDevice() {
        // LOGIN writes lastLogin as hour:minute day/month/year, plus a deviceInfo map with the
        // device id and model.
        TrafficSyncRepository.pushSyncData(repository, SyncType.LOGIN, null, 0L, 0L, 14);

        Map<String, Object> stored = data(device);
        assertTrue(((String) stored.get("lastLogin")).matches("\\d\\d:\\d\\d \\d\\d/\\d\\d/\\d{4}"));
        Map<?, ?> info = (Map<?, ?>) stored.get("deviceInfo");
        assertEquals(DeviceInfo.deviceIdLazy.getValue(), info.get("deviceId"));
        assertEquals(android.os.Build.MODEL, info.get("model"));
    }

    @Test
    public void purchaseSyncWritesTheFirstPurchaseOrRemovesIt() {
        Purchase bought = new Purchase("{\"orderId\":\"GPA.1\",\"purchaseTime\":1700000000000}", "sig");
        // With last argument 12 the passed purchase list is used and its first purchase is stored.
        TrafficSyncRepository.pushSyncData(repository, SyncType.PURCHASE, Collections.singletonList(bought), 0L, 0L, 12);
        assertEquals("GPA.1", ((Map<?, ?>) data(device).get("purchase")).get("orderId"));

        // With last argument 14 the passed list is not used, so the stored purchase field is
        // removed.
        TrafficSyncRepository.pushSyncData(repository, SyncType.PURCHASE, Collections.singletonList(bought), 0L, 0L, 14);
        assertFalse(data(device).containsKey("purchase"));
    }

    @Test
    public void trafficSyncAddsToTheStoredTotals() {
        // Reading between calls lets each push land before the next one. Upload adds up to 100 +
        // 50 = 150 and download to 250 + 50 = 300, and the last call with 14 adds none of its
        // 999s.
        TrafficSyncRepository.pushSyncData(repository, SyncType.TRAFFIC, null, 100L, 250L, 2);
        data(device);
        TrafficSyncRepository.pushSyncData(repository, SyncType.TRAFFIC, null, 50L, 50L, 2);
        data(device);
        TrafficSyncRepository.pushSyncData(repository, SyncType.TRAFFIC, null, 999L, 999L, 14);

        Map<?, ?> traffic = (Map<?, ?>) data(device).get("traffic");
        assertEquals(150L, traffic.get("upload"));
        assertEquals(300L, traffic.get("download"));
        assertTrue(((String) traffic.get("updateAt")).matches("\\d\\d:\\d\\d \\d\\d/\\d\\d/\\d{4}"));
    }

    @Test
    public void newUserDocumentHoldsTheSignUpDefaults() throws Exception {
        ((Completable) new NewUserCreator<>(repository, "new@example.com").apply(SIGNED_IN)).subscribe();

        // A new user document starts out not premium, marked as registered from the app and not
        // from Malaysia, with createAt stored as a string.
        Map<String, Object> stored = data(users("new@example.com"));
        assertEquals("new@example.com", stored.get("email"));
        assertEquals(false, stored.get("set_premium_vpn"));
        assertEquals(true, stored.get("reg_from_vpn_app"));
        assertEquals(false, stored.get("from_malaysia_vpn"));
        assertTrue(stored.get("createAt") instanceof String);
        assertTrue(stored.get("deviceInfo") instanceof Map);
    }

    @Test
    public void userDocumentIsReadIntoAUser() throws Exception {
        Map<String, Object> premium = new HashMap<>();
        premium.put("orderId", "GPA.2");
        // A purchaseTime stored as the double 1.7e12 reads back as a Long.
        premium.put("purchaseTime", 1.7e12);
        Map<String, Object> traffic = new HashMap<>();
        // Traffic totals are read in millions and kept to two decimal places: 1234567 gives 1.23
        // and 5000000 gives 5.0.
        traffic.put("download", 1234567L);
        traffic.put("upload", 5000000L);
        Map<String, Object> stored = new HashMap<>();
        stored.put("email", "full@example.com");
        stored.put("set_premium_vpn", true);
        stored.put("days_left", 5);
        stored.put("premium", premium);
        stored.put("traffic", traffic);
        users("full@example.com").set(stored);
        users("bare@example.com").set(Collections.singletonMap("email", "bare@example.com"));
        // The partial user keeps only a double download of 2.5e6, which gives 2.5, and its missing
        // upload reads as 0.0.
        stored.put("traffic", Collections.singletonMap("download", 2.5e6));
        users("partial@example.com").set(stored);

        User full = fetch("full@example.com");
        assertEquals(true, full.getSetPremiumVPN());
        assertEquals(Integer.valueOf(5), full.getSetDaysLeft());
        assertEquals("GPA.2", full.getOrderId());
        assertEquals(Long.valueOf(1700000000000L), full.getPurchaseTime());
        assertEquals(1.23, full.getSetDownloadTotal(), 0.0);
        assertEquals(5.0, full.getSetUploadTotal(), 0.0);
        User bare = fetch("bare@example.com");
        assertEquals(false, bare.getSetPremiumVPN());
        // Missing fields fall back to false, an empty expire date, null days and order id, and a
        // 0.0 total.
        assertEquals("", bare.getSetExpireDate());
        assertNull(bare.getSetDaysLeft());
        assertNull(bare.getOrderId());
        assertEquals(0.0, bare.getSetDownloadTotal(), 0.0);
        User partial = fetch("partial@example.com");
        assertEquals(2.5, partial.getSetDownloadTotal(), 0.0);
        assertEquals(0.0, partial.getSetUploadTotal(), 0.0);
    }

    /**
     * Fetches the user document for the email and maps it to a User with UserDocumentMapper; the
     * casts are unchecked.
     */
    private static User fetch(String email) throws Exception {
        Observable<DocumentSnapshot> document = (Observable<DocumentSnapshot>) new UserDocumentFetcher<>(email).apply(SIGNED_IN);
        TestObserver<Object> users = document.map(UserDocumentMapper.INSTANCE).test();
        shadowOf(Looper.getMainLooper()).idle();
        return (User) users.assertComplete().values().get(0);
    }

    @Test
    public void currentUserSourceEmitsOnEveryWriteUntilDisposed() throws Exception {
        User user = new User("live@example.com", "pw");
        users(user.getEmail()).set(Collections.singletonMap("email", user.getEmail()));
        // The source emits the document when subscribed and again on each write, so one merge
        // gives two values.
        TestObserver<User> updates = Observable.create(new CurrentUserSource<>(user)).test();
        users(user.getEmail()).set(Collections.singletonMap("days_left", 3), com.google.firebase.firestore.SetOptions.merge());
        updates.assertValueCount(2);
        assertEquals(Integer.valueOf(3), updates.values().get(1).getSetDaysLeft());

        // After dispose, further writes are not emitted, and the listener registry entry for the
        // document path is left empty.
        updates.dispose();
        users(user.getEmail()).set(Collections.singletonMap("days_left", 4), com.google.firebase.firestore.SetOptions.merge());
        updates.assertValueCount(2);
        java.lang.reflect.Field listeners = FirebaseFirestore.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        assertEquals(Collections.emptyList(), ((Map<?, ?>) listeners.get(FirebaseFirestore.getInstance())).get("users/live@example.com"));

        FirebaseFirestoreException denied = new FirebaseFirestoreException("denied", FirebaseFirestoreException.Code.PERMISSION_DENIED);
        // An error event from the listener goes to onError unchanged.
        Observable.<User>create(emitter -> new UserSnapshotListener<>(emitter).onEvent(null, denied)).test().assertError(denied);
    }

    @Test
    public void draftKeepsOnlyARealLogin() {
        // getDraft is null until a draft is saved. Saving the stub leaves no draft, and a blank
        // email or a bare word such as sub does not count as a login.
        assertNull(User.Companion.getDraft());
        new User("draft@example.com", "pw").saveDraft();
        assertEquals(new User("draft@example.com", "pw"), User.Companion.getDraft());
        User.Companion.getStub().saveDraft();
        assertNull(User.Companion.getDraft());
        assertFalse(new User(" ", "pw").isLogin());
        assertFalse(new User("sub", "pw").isLogin());
    }

    @Test
    public void purchasesReachTheCallbackOnlyForAnOkResponse() {
        // A purchase is stored first so the test can see whether the refresh after a successful
        // purchase removes it.
        device.set(Collections.singletonMap("purchase", Collections.singletonMap("orderId", "old")));
        BillingManager manager = new BillingManager(RuntimeEnvironment.getApplication(), repository);
        List<Purchase> heard = new ArrayList<>();
        manager.purchaseCallback = heard::addAll;
        List<Purchase> bought = Collections.singletonList(new Purchase("{\"orderId\":\"GPA.3\"}", "sig"));
        PurchasesUpdatedListener listener = new PurchasesUpdatedListener(manager);

        // Response code 1 is not OK, so the callback hears nothing and the stored purchase stays.
        listener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(1).build(), bought);
        assertTrue(heard.isEmpty());
        assertTrue(data(device).containsKey("purchase"));

        // Response code 0 passes the purchase list to purchaseCallback unchanged.
        listener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), bought);
        assertEquals(bought, heard);
        // the refresh asks the store, which reports nothing owned, so the stored purchase goes
        assertFalse(data(device).containsKey("purchase"));
    }

    @Test
    public void taskListenersLogTheOutcome() {
        // The success and failure outcomes are checked through the messages left in Robolectric's
        // captured log.
        SyncSuccessListener.INSTANCE.onComplete(Tasks.forResult(null));
        VerificationEmailListener.INSTANCE.onComplete(Tasks.forResult(null));
        VerificationEmailListener.INSTANCE.onComplete(Tasks.forException(new Exception("offline")));

        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            messages.add(item.msg);
        }
        assertTrue(messages.containsAll(java.util.Arrays.asList(
                "syncError #success", "sendVerificationEmail: success", "sendVerificationEmail: error")));
    }
}
