/*
 * Robolectric tests for the AppExtensionsKt helpers, grouped by area: shared preferences, the
 * event bus, date formatting, screen and view helpers, small value helpers, RxJava bridges over
 * tasks and Firestore, gRPC service-config parsing and provider loading. Each test calls the
 * helpers directly and checks return values or their effect on Android objects. Tests that wait on
 * tasks idle the main looper before asserting, so queued callbacks have run by then. The Firestore
 * instance is terminated after every test, so no test reuses another's instance.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.policy.PrivacyPolicyFragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.gms.tasks.Tasks;
import com.google.common.base.VerifyException;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import io.grpc.Context;
import io.grpc.InternalServiceProviders;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.internal.LongCounter;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.UndeliverableException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Reflection;

import net.jalteto.app.R;
import net.jalteto.app.common.base.SubActivity;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppExtensionsKtTest {

    /**
     * Runs after every test; once the shared instance is terminated, the next getInstance call
     * returns a new one.
     */
    @After
    public void clearStore() {
        FirebaseFirestore.getInstance().terminate();
    }

    /**
     * A missing string key reads as null and a missing boolean as false. The last assertion reads
     * the private preferences file myPref directly, which shows the put helpers write there and
     * other code reading that file sees the same values.
     */
    @Test
    public void preferencesKeepValuesAndDefaultWhenMissing() {
        assertNull(AppExtensionsKt.getPrefString(null, "name", null, 0));
        assertFalse(AppExtensionsKt.getPrefBoolean("flag"));
        AppExtensionsKt.putPrefString("name", "value");
        AppExtensionsKt.putPrefBoolean("flag", true);
        assertEquals("value", AppExtensionsKt.getPrefString(null, "name", null, 0));
        assertTrue(AppExtensionsKt.getPrefBoolean("flag"));
        assertEquals("value", RuntimeEnvironment.getApplication().getSharedPreferences("myPref", 0).getString("name", null));
    }

    /**
     * EventBus subscriber for String events that counts deliveries in an AtomicInteger, so a
     * delivery on any thread is counted.
     */
    public static class Listener {
        final AtomicInteger heard = new AtomicInteger();

        @Subscribe
        public void onEvent(String event) {
            heard.incrementAndGet();
        }
    }

    @Test
    public void eventBusSubscribesOnceAndStopsAfterUnregister() {
        Listener listener = new Listener();
        AppExtensionsKt.registerEventBus(listener);
        AppExtensionsKt.registerEventBus(listener);
        AppExtensionsKt.postEvent(this, "first");
        assertEquals(1, listener.heard.get());
        AppExtensionsKt.unregisterEventBus(listener);
        AppExtensionsKt.unregisterEventBus(listener);
        AppExtensionsKt.postEvent(this, "second");
        assertEquals(1, listener.heard.get());
        assertThrows(EventBusException.class, () -> AppExtensionsKt.registerEventBus(new Low()));
    }

    @Test
    public void datesFormatWithTheGivenOrDefaultPattern() {
        Calendar calendar = Calendar.getInstance();
        // set leaves the seconds from the current time, and no pattern here prints them.
        calendar.set(2024, Calendar.FEBRUARY, 3, 9, 5);
        // With last argument 1 the passed pattern is ignored and the default hour:minute
        // day/month/year form is used, zero-padded, so 9 and 5 print as 09:05. With 0 the passed
        // pattern alone applies.
        assertEquals("09:05 03/02/2024", AppExtensionsKt.toStringWithPatternDefault(calendar, "yyyy", 1));
        assertEquals("2024", AppExtensionsKt.toStringWithPatternDefault(calendar, "yyyy", 0));
        assertEquals("03-Feb-2024", AppExtensionsKt.toStringWithPattern(calendar, "dd-MMM-yyyy"));
    }

    @Test
    public void screenHelpers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        // The fullscreen flag is set first so the assertions can show the helper adds its own flag
        // to the existing ones instead of replacing them.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        AppExtensionsKt.setStatusBarColor(activity, R.color.colorPrimary, true);
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), activity.getWindow().getStatusBarColor());
        // The expected value is the earlier flag plus 8192, so the existing bit survives the call.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | 8192, decor.getSystemUiVisibility());
        // With last argument 2 the true passed in has no effect: the helper's added bit is cleared
        // again and only the fullscreen flag remains.
        AppExtensionsKt.setStatusBarColorWithDefaults(activity, R.color.colorPrimary, true, 2);
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, decor.getSystemUiVisibility());
        // A null activity is accepted; the test only checks that the call does not throw.
        AppExtensionsKt.setStatusBarColor(null, R.color.colorPrimary, true);

        float density = activity.getResources().getDisplayMetrics().density;
        // The result is dp times density, rounded; at density 2.0, 16 dp would give 32.
        assertEquals(Math.round(16 * density), AppExtensionsKt.dpToPx(activity, 16f));
        FrameLayout parent = new FrameLayout(activity);
        // The parent supplies only layout params: the view comes back unattached but carries
        // FrameLayout.LayoutParams.
        View padding = AppExtensionsKt.inflate(parent, R.layout.item_padding);
        assertNull(padding.getParent());
        assertTrue(padding.getLayoutParams() instanceof FrameLayout.LayoutParams);
        AppExtensionsKt.showToast(activity, "hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // toResId looks up a drawable by name and returns -1 when there is none.
        assertEquals(R.drawable.flag_sg, AppExtensionsKt.toResId("flag_sg"));
        assertEquals(-1, AppExtensionsKt.toResId("flag_none"));

        Bundle args = new Bundle();
        args.putString("key", "value");
        // startFragment opens SubActivity and passes the fragment class, the args bundle and the
        // flags, read back below under EXTRA_FRAGMENT_CLASS and EXTRA_FRAGMENT_ARGS.
        AppExtensionsKt.startFragment(activity, PrivacyPolicyFragment.class, args, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(PrivacyPolicyFragment.class, started.getSerializableExtra("EXTRA_FRAGMENT_CLASS"));
        assertEquals("value", started.getBundleExtra("EXTRA_FRAGMENT_ARGS").getString("key"));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        // With last argument 6 the args and flags passed in are dropped: the intent carries no
        // args bundle and its flags are 0.
        AppExtensionsKt.startFragmentWithDefaults(activity, PrivacyPolicyFragment.class, args, Intent.FLAG_ACTIVITY_CLEAR_TOP, 6);
        started = shadowOf(activity).getNextStartedActivity();
        assertNull(started.getBundleExtra("EXTRA_FRAGMENT_ARGS"));
        assertEquals(0, started.getFlags());
        // A null context is accepted without throwing.
        AppExtensionsKt.startFragment(null, PrivacyPolicyFragment.class, args, null);

        LineChart chart = new LineChart(activity);
        // Each value is plotted at its index, so 20 and 50 become the points (0, 20) and (1, 50).
        AppExtensionsKt.initLineChart(chart, new int[] {20, 50});
        LineDataSet line = chart.getData().getDataSetByIndex(0);
        assertEquals(2, line.getEntries().size());
        assertEquals(1f, line.getEntries().get(1).getX(), 0f);
        assertEquals(50f, line.getEntries().get(1).getY(), 0f);
        // The width equals 1.75 times the density, that is 1.75 dp in pixels.
        assertEquals(1.75f * density, line.getLineWidth(), 0.001f);
        assertTrue(line.isDrawFilledEnabled());
        assertFalse(line.isDrawValuesEnabled());
        assertEquals(ContextCompat.getColor(activity, R.color.colorLineChart), line.getColor());
        assertEquals(ContextCompat.getColor(activity, R.color.colorBackgroundLineChart), line.getFillColor());
        assertFalse(chart.isTouchEnabled());
        assertFalse(chart.getDescription().isEnabled() || chart.getLegend().isEnabled() || chart.getXAxis().isEnabled()
                || chart.getAxisLeft().isEnabled() || chart.getAxisRight().isEnabled());
        // spaceTop and spaceBottom are percentages of the axis range, so 40 percent stays free
        // above and below the line.
        assertEquals(40f, chart.getAxisLeft().getSpaceTop(), 0f);
        assertEquals(40f, chart.getAxisLeft().getSpaceBottom(), 0f);
    }

    @Test
    public void valueHelpers() {
        assertNull(AppExtensionsKt.firstOrNull(Collections.emptyList()));
        assertEquals("a", AppExtensionsKt.firstOrNull(Arrays.asList("a", "b")));
        assertEquals(Collections.singletonList("x"), AppExtensionsKt.listOf("x"));
        assertEquals(Collections.singletonMap("k", 1), AppExtensionsKt.mapOf(new Pair<>("k", 1)));
        // Small sizes get one extra slot (0 gives 1, 2 gives 3) and 12 gives 17, which is 12 /
        // 0.75 + 1. 1 << 30 saturates to Integer.MAX_VALUE, and a negative size is returned
        // unchanged.
        assertEquals(Arrays.asList(1, 3, 17, Integer.MAX_VALUE, -1), Arrays.asList(AppExtensionsKt.mapCapacity(0),
                AppExtensionsKt.mapCapacity(2), AppExtensionsKt.mapCapacity(12), AppExtensionsKt.mapCapacity(1 << 30),
                AppExtensionsKt.mapCapacity(-1)));
        // The result takes the divisor's sign: -1 gives 4 here, where -1 % 5 would give -1.
        assertEquals(4, AppExtensionsKt.floorMod(-1, 5));
        assertEquals(2, AppExtensionsKt.floorMod(7, 5));
        // 0 gives 1, 5 rounds up to 8, and an exact power such as 8 is kept.
        assertEquals(Arrays.asList(1, 8, 8), Arrays.asList(AppExtensionsKt.nextPowerOfTwo(0),
                AppExtensionsKt.nextPowerOfTwo(5), AppExtensionsKt.nextPowerOfTwo(8)));
        // The third argument turns on case-insensitive comparison.
        assertTrue(AppExtensionsKt.charEquals('a', 'A', true));
        assertFalse(AppExtensionsKt.charEquals('a', 'A', false));
        // A Kotlin class for primitive int maps to boxed Integer, and a non-primitive class maps
        // to itself.
        assertEquals(Integer.class, AppExtensionsKt.javaObjectType(Reflection.getOrCreateKotlinClass(int.class)));
        assertEquals(String.class, AppExtensionsKt.javaObjectType(Reflection.getOrCreateKotlinClass(String.class)));
        AtomicInteger calls = new AtomicInteger();
        // The supplier runs only on the first getValue: calls is still 0 before it, and a second
        // read returns the cached 1 instead of 2.
        Lazy<Integer> lazy = AppExtensionsKt.lazy(calls::incrementAndGet);
        assertEquals(0, calls.get());
        assertEquals(Integer.valueOf(1), lazy.getValue());
        assertEquals(Integer.valueOf(1), lazy.getValue());
        // Empty and null both become "unknown"; any other text is returned as is.
        assertEquals("unknown", AppExtensionsKt.orUnknown(""));
        assertEquals("unknown", AppExtensionsKt.orUnknown(null));
        assertEquals("x", AppExtensionsKt.orUnknown("x"));
    }

    @Test
    public void rxHelpersBridgeTasksAndDisposables() {
        DocumentReference document = FirebaseFirestore.getInstance().collection("c").document("d");
        // This write is not awaited. The read below still holds a alongside b, which shows
        // rxSetWithMerge merges fields instead of overwriting the document.
        document.set(Collections.singletonMap("a", 1));
        AppExtensionsKt.rxSetWithMerge(document, Collections.singletonMap("b", 2)).test();
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> expected = new HashMap<>();
        // Firestore returns whole numbers as Long, so the expected map uses 1L and 2L even though
        // Integers were written.
        expected.put("a", 1L);
        expected.put("b", 2L);
        io.reactivex.observers.TestObserver<com.google.firebase.firestore.DocumentSnapshot> read = AppExtensionsKt.rxGet(document).test();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(expected, read.assertComplete().values().get(0).getData());

        Exception failure = new Exception("offline");
        // A failed task's exception reaches the emitter as onError once the main looper has run
        // the task callback, for both the Observable and the Completable bridge.
        io.reactivex.observers.TestObserver<Object> failedRead = Observable.create(emitter ->
                AppExtensionsKt.bindObservable(Tasks.forException(failure), emitter)).test();
        io.reactivex.observers.TestObserver<Void> failedWrite = Completable.create(emitter ->
                AppExtensionsKt.bindCompletable(Tasks.forException(failure), emitter)).test();
        shadowOf(Looper.getMainLooper()).idle();
        failedRead.assertError(failure);
        failedWrite.assertError(failure);

        AtomicReference<Object> afterDispose = new AtomicReference<>("unset");
        // checkDisposed returns the emitter while the stream is live and null once onComplete has
        // run.
        Observable.create(emitter -> {
            emitter.setDisposable(Disposables.empty());
            assertSame(emitter, AppExtensionsKt.checkDisposed(emitter));
            emitter.onComplete();
            afterDispose.set(AppExtensionsKt.checkDisposed(emitter));
        }).test();
        assertNull(afterDispose.get());
        CompositeDisposable composite = new CompositeDisposable();
        Disposable disposable = Disposables.empty();
        AppExtensionsKt.addToCompositeDisposable(disposable, composite);
        composite.dispose();
        assertTrue(disposable.isDisposed());

        Observable<Integer> source = Observable.just(1);
        assertSame(source, AppExtensionsKt.identity(source));
        // An ordinary exception is ignored, while a fatal error such as OutOfMemoryError is
        // rethrown.
        AppExtensionsKt.throwIfFatal(new RuntimeException());
        assertThrows(OutOfMemoryError.class, () -> AppExtensionsKt.throwIfFatal(new OutOfMemoryError()));
        // A null result throws NullPointerException, and a checked exception from the callable
        // comes out wrapped in a RuntimeException.
        assertThrows(NullPointerException.class, () -> AppExtensionsKt.requireCallableResult(() -> null));
        assertThrows(RuntimeException.class, () -> AppExtensionsKt.requireCallableResult(() -> {
            throw new Exception("boom");
        }));
        List<Throwable> reported = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.currentThread().getUncaughtExceptionHandler();
        // reportError output is caught through this thread's uncaught-exception handler, and the
        // finally block puts the original back for later tests. A plain Exception arrives wrapped
        // in UndeliverableException, while IllegalStateException is passed through unwrapped.
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> reported.add(error));
        try {
            AppExtensionsKt.reportError(new Exception("lost"));
            AppExtensionsKt.reportError(new IllegalStateException("bug"));
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(previous);
        }
        assertTrue(reported.get(0) instanceof UndeliverableException);
        assertTrue(reported.get(1) instanceof IllegalStateException);
    }

    @Test
    public void grpcServiceConfigHelpers() {
        Map<String, Object> config = new HashMap<>();
        // Codes may be whole-number doubles, with 14.0 mapping to UNAVAILABLE, or upper-case
        // names. Duplicates collapse in the EnumSet, and a missing key gives null.
        config.put("codes", Arrays.asList(14.0, "CANCELLED", 14.0));
        assertEquals(EnumSet.of(Status.Code.UNAVAILABLE, Status.Code.CANCELLED), AppExtensionsKt.getStatusCodesFromList(config, "codes"));
        assertNull(AppExtensionsKt.getStatusCodesFromList(config, "missing"));
        // Each value is rejected with VerifyException: a fractional number, a number matching no
        // code, a lower-case name, and a value that is neither number nor string.
        for (Object bad : Arrays.asList(14.5, 99.0, "cancelled", true)) {
            config.put("bad", Collections.singletonList(bad));
            assertThrows(VerifyException.class, () -> AppExtensionsKt.getStatusCodesFromList(config, "bad"));
        }

        Map<String, Object> service = new HashMap<>();
        // A bare loadBalancingPolicy name is lower-cased and wrapped as one config with empty
        // settings.
        service.put("loadBalancingPolicy", "ROUND_ROBIN");
        assertEquals(Collections.singletonList(Collections.singletonMap("round_robin", Collections.emptyMap())),
                AppExtensionsKt.getLoadBalancingConfigs(service));
        Map<String, ?> pickFirst = Collections.singletonMap("pick_first", Collections.emptyMap());
        // When both keys are present, the explicit loadBalancingConfig list wins over
        // loadBalancingPolicy.
        service.put("loadBalancingConfig", Collections.singletonList(pickFirst));
        assertEquals(Collections.singletonList(pickFirst), AppExtensionsKt.getLoadBalancingConfigs(service));
        assertEquals("pick_first", AppExtensionsKt.unwrapLoadBalancingConfigList(Collections.singletonList(pickFirst)).get(0).getPolicyName());
        Map<String, Object> two = new HashMap<>(pickFirst);
        two.put("round_robin", Collections.emptyMap());
        // Each config map must hold exactly one policy name, so a map with two keys fails.
        assertThrows(RuntimeException.class, () -> AppExtensionsKt.unwrapLoadBalancingConfigList(Collections.singletonList(two)));
        assertNull(AppExtensionsKt.unwrapLoadBalancingConfigList(null));

        // ROOT is not cancelled, so the result is null. A cancelled context maps as follows: no
        // cause gives CANCELLED, a TimeoutException gives DEADLINE_EXCEEDED, a
        // StatusRuntimeException keeps its own status, and any other cause gives CANCELLED with
        // that cause attached.
        assertNull(AppExtensionsKt.statusFromCancelled(Context.ROOT));
        assertEquals(Status.Code.CANCELLED, cancelled(null).getCode());
        assertEquals(Status.Code.DEADLINE_EXCEEDED, cancelled(new TimeoutException("late")).getCode());
        RuntimeException plain = new RuntimeException("x");
        assertEquals(Status.Code.CANCELLED, cancelled(plain).getCode());
        assertSame(plain, cancelled(plain).getCause());
        assertEquals(Status.Code.NOT_FOUND, cancelled(new StatusRuntimeException(Status.NOT_FOUND)).getCode());

        // The returned counter adds up every add call: 2 plus 3 reads back as 5.
        LongCounter counter = AppExtensionsKt.createImplementation();
        counter.add(2);
        counter.add(3);
        assertEquals(5, counter.value());
    }

    /**
     * Cancels a fresh cancellable child of ROOT with the given cause and converts the result,
     * since ROOT itself is not a CancellableContext.
     */
    private static Status cancelled(Throwable cause) {
        Context.CancellableContext context = Context.ROOT.withCancellation();
        context.cancel(cause);
        return AppExtensionsKt.statusFromCancelled(context);
    }

    public static class Low {
    }

    public static class High {
    }

    public static class Off {
    }

    @Test
    public void providersAreInstantiatedFilteredAndSortedByPriority() {
        // Off reports unavailable and is dropped, and High's priority 9 outranks Low's 1, so the
        // result is ordered highest first.
        InternalServiceProviders.PriorityAccessor<Object> priority = new InternalServiceProviders.PriorityAccessor<Object>() {
            @Override
            public boolean isAvailable(Object provider) {
                return !(provider instanceof Off);
            }

            @Override
            public int getPriority(Object provider) {
                return provider instanceof High ? 9 : 1;
            }
        };
        // Each listed class is instantiated through the class loader before filtering and sorting.
        List<Object> providers = AppExtensionsKt.loadProviders(Object.class, Arrays.asList(Low.class, Off.class, High.class),
                getClass().getClassLoader(), priority);
        assertEquals(2, providers.size());
        assertTrue(providers.get(0) instanceof High);
        assertTrue(providers.get(1) instanceof Low);
    }
}
