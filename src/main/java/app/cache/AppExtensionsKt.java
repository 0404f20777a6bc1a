/*
 * Static helpers for Android screens, Rx streams, EventBus and gRPC-style service config parsing;
 * apart from three mask-taking wrappers that pick a default and delegate, the methods do not call
 * one another. The preference helpers share one private SharedPreferences file named "myPref",
 * reached through the MyApp instance's application context, so a value stored by putPrefString or
 * putPrefBoolean is what getPrefString or getPrefBoolean later return. The EventBus helpers share
 * the default bus: an object passed to registerEventBus receives what postEvent sends until
 * unregisterEventBus is called. bindCompletable and bindObservable attach Task completion
 * listeners that run on the main thread.
 */
package app.cache;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.common.base.Preconditions;
import com.google.common.base.Verify;
import com.google.common.base.VerifyException;
import com.google.common.primitives.Ints;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;

import io.grpc.InternalServiceProviders;
import io.grpc.Status;
import io.grpc.internal.JsonUtil;
import io.grpc.internal.LongCounter;
import io.grpc.internal.ServiceConfigUtil;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.LongAdder;

import net.jalteto.app.R;
import net.jalteto.app.common.MyApp;
import net.jalteto.app.common.base.SubActivity;

/**
 * Holds no state of its own; the only shared state is the "myPref" preferences file and the
 * default EventBus, both owned outside this class.
 */
public final class AppExtensionsKt {

    /**
     * A null activity makes the call a no-op. The color resource is resolved against the activity,
     * so themed or night-mode color variants apply.
     */
    public static final void setStatusBarColor(Activity activity, int colorRes, boolean lightStatusBar) {
        if (activity != null) {
            int color = ContextCompat.getColor(activity, colorRes);
            Window window = activity.getWindow();
            if (window != null) {
                window.setStatusBarColor(color);
            }
            Window window2 = activity.getWindow();
            Intrinsics.checkNotNullExpressionValue(window2, "this.window");
            View decorView = window2.getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "this.window.decorView");
            // The light-status-bar flag exists only from API 23, so older devices get the color
            // but keep their icon style.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int systemUiVisibility = decorView.getSystemUiVisibility();
                // Only the light-status-bar bit is set or cleared, and every other visibility flag
                // is kept; with the flag set, the system draws dark icons for a light background.
                decorView.setSystemUiVisibility(lightStatusBar ? systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * Observable.create is lazy, so the document is not fetched until a subscriber arrives, and
     * each subscription starts its own read.
     */
    public static final Observable<DocumentSnapshot> rxGet(DocumentReference query) {
        Intrinsics.checkNotNullParameter(query, "$this$rxGet");
        Observable observable = Observable.create(new GetDocumentOnSubscribe(query));
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.create { emit\u2026teListener(emitter)\n    }");
        return observable;
    }

    /**
     * Both the document and the data must be non-null or the check throws; as with rxGet, nothing
     * is written until the Completable is subscribed.
     */
    public static final Completable rxSetWithMerge(DocumentReference document, Object data) {
        Intrinsics.checkNotNullParameter(document, "$this$rxSetWithMerge");
        Intrinsics.checkNotNullParameter(data, "data");
        Completable completable = Completable.create(new SetWithMergeOnSubscribe(document, data));
        Intrinsics.checkNotNullExpressionValue(completable, "Completable.create { emi\u2026teListener(emitter)\n    }");
        return completable;
    }

    public static final void registerEventBus(Object target) {
        Intrinsics.checkNotNullParameter(target, "$this$registerEventBus");
        EventBus bus = EventBus.getDefault();
        // EventBus throws when the same subscriber is registered twice, so the check makes
        // repeated calls, for example from each onStart, harmless.
        if (!bus.isRegistered(target)) {
            bus.register(target);
        }
    }

    public static final void unregisterEventBus(Object target) {
        Intrinsics.checkNotNullParameter(target, "$this$unregisterEventBus");
        EventBus bus = EventBus.getDefault();
        // Guarded so that calling this for an object that never registered, or already
        // unregistered, does nothing.
        if (bus.isRegistered(target)) {
            bus.unregister(target);
        }
    }

    /**
     * Kotlin's default lazy locks on first access, so the initializer runs at most once even when
     * several threads read the value together.
     */
    public static final <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return LazyKt.lazy(initializer);
    }

    public static final <T> ObservableEmitter<T> checkDisposed(ObservableEmitter<T> emitter) {
        Intrinsics.checkNotNullParameter(emitter, "$this$checkDisposed");
        // Returns null when the emitter is disposed, so callers must check for null before
        // emitting.
        return emitter.isDisposed() ? null : emitter;
    }

    /**
     * A null context leaves the metrics null before they are handed to applyDimension. Example: 16
     * dp at density 2.0 gives 32.0, rounded to 32 px; at density 1.5, 8.3 dp gives 12.45, rounded
     * to 12.
     */
    public static final int dpToPx(Context context, float dp) {
        Resources resources;
        DisplayMetrics displayMetrics = null;
        if (!(context == null || (resources = context.getResources()) == null)) {
            displayMetrics = resources.getDisplayMetrics();
        }
        float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        // Math.round would silently map NaN to 0, so NaN is rejected with an exception instead.
        if (!Float.isNaN(applyDimension)) {
            return Math.round(applyDimension);
        }
        throw new IllegalArgumentException("Cannot round NaN value.");
    }

    public static final boolean charEquals(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        // Both upper- and lower-case forms are compared because some characters have case mappings
        // that only meet in one direction.
        if (Character.toUpperCase(first) == Character.toUpperCase(second)) {
            return true;
        }
        return Character.toLowerCase(first) == Character.toLowerCase(second);
    }

    /**
     * Returns null both for an empty list and for a list whose first element is null, so callers
     * cannot tell those two cases apart.
     */
    public static final <T> T firstOrNull(List<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "$this$firstOrNull");
        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * The fragment class and its arguments travel as Intent extras to SubActivity. With a null
     * context the Intent is built but never started, so nothing happens.
     */
    public static final void startFragment(Context context, Class<?> fragment, Bundle bundle, Integer flags) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intent intent = context != null ? new Intent(context, SubActivity.class) : new Intent();
        intent.putExtra("EXTRA_FRAGMENT_CLASS", fragment);
        intent.putExtra("EXTRA_FRAGMENT_ARGS", bundle);
        // A null flags value leaves the Intent's flags at their default instead of clearing them.
        if (flags != null) {
            intent.setFlags(flags.intValue());
        }
        if (context != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Turns a primitive class into its wrapper, for example int to Integer and void to Void;
     * reference types are returned unchanged.
     */
    public static final <T> Class<T> javaObjectType(KClass<T> type) {
        Intrinsics.checkNotNullParameter(type, "$this$javaObjectType");
        Class cls = ((ClassBasedDeclarationContainer) type).getJClass();
        if (!cls.isPrimitive()) {
            return cls;
        }
        switch (cls.getName()) {
            case "double":
                cls = Double.class;
                break;
            case "int":
                cls = Integer.class;
                break;
            case "byte":
                cls = Byte.class;
                break;
            case "char":
                cls = Character.class;
                break;
            case "long":
                cls = Long.class;
                break;
            case "void":
                cls = Void.class;
                break;
            case "boolean":
                cls = Boolean.class;
                break;
            case "float":
                cls = Float.class;
                break;
            case "short":
                cls = Short.class;
                break;
            default:
                break;
        }
        return cls;
    }

    /**
     * Every null along the chain from context to editor skips the write without an error. apply()
     * commits to memory at once and writes to disk in the background, so no result is reported.
     */
    public static final void putPrefBoolean(String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Context applicationContext = MyApp.getInstance().getApplicationContext();
        if (applicationContext != null) {
            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("myPref", Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                if (edit != null) {
                    SharedPreferences.Editor putBoolean = edit.putBoolean(key, value);
                    if (putBoolean != null) {
                        putBoolean.apply();
                    }
                }
            }
        }
    }

    /**
     * attachToRoot is false, so the parent supplies the layout params but the view is not added;
     * the caller must add it.
     */
    public static final View inflate(ViewGroup viewGroup, int layoutRes) {
        Intrinsics.checkNotNullParameter(viewGroup, "$this$inflate");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(this\u2026e(layoutRes, this, false)");
        return inflate;
    }

    /**
     * Returns null when the key is absent, and an empty unmodifiable set for an empty list.
     * Entries may be numbers, which arrive as Double from JSON parsing, or exact enum names such
     * as "UNAVAILABLE".
     */
    public static Set<Status.Code> getStatusCodesFromList(Map<String, ?> map, String key) {
        List list = JsonUtil.getList(map, key);
        if (list == null) {
            return null;
        }
        EnumSet<Status.Code> codes = EnumSet.noneOf(Status.Code.class);
        for (Object next : list) {
            Status.Code code;
            if (next instanceof Double) {
                Double number = (Double) next;
                int intValue = number.intValue();
                double doubleValue = number;
                boolean valid = true;
                // Example: 14.0 passes and maps to UNAVAILABLE, while 2.5 fails here because its
                // int value, 2, differs from 2.5.
                Verify.verify(intValue == doubleValue, "Status code %s is not integral", next);
                code = Status.fromCodeValue(intValue).getCode();
                // Rejects a number whose code from fromCodeValue has a different value.
                if (code.value() != number.intValue()) {
                    // fromCodeValue answers an unknown number such as 99 with UNKNOWN, whose value
                    // is 2, so the mismatch marks 99 as invalid.
                    valid = false;
                }
                Verify.verify(valid, "Status code %s is not valid", next);
            } else if (next instanceof String) {
                try {
                    // valueOf is case-sensitive, so "unavailable" is rejected while "UNAVAILABLE"
                    // is accepted.
                    code = Status.Code.valueOf((String) next);
                } catch (IllegalArgumentException e) {
                    throw new VerifyException("Status code " + next + " is not valid", e);
                }
            } else {
                throw new VerifyException("Can not convert status code " + next + " to Status.Code, because its type is " + next.getClass());
            }
            codes.add(code);
        }
        return Collections.unmodifiableSet(codes);
    }

    /**
     * Returns null for a context that is not cancelled; otherwise it maps the cancellation cause
     * to a Status and always attaches a non-null cause as the status cause.
     */
    public static Status statusFromCancelled(io.grpc.Context context) {
        Preconditions.checkNotNull(context, "context must not be null");
        if (!context.isCancelled()) {
            return null;
        }
        Throwable cause = context.cancellationCause();
        if (cause == null) {
            return Status.CANCELLED.withDescription("io.grpc.Context was cancelled without error");
        }
        // A timeout keeps its message and is reported as DEADLINE_EXCEEDED with the exception as
        // cause.
        if (cause instanceof TimeoutException) {
            return Status.DEADLINE_EXCEEDED.withDescription(cause.getMessage()).withCause(cause);
        }
        Status status = Status.fromThrowable(cause);
        // If fromThrowable produced UNKNOWN around this very throwable, no status was derived from
        // it, so the generic CANCELLED status is used instead.
        if (Status.Code.UNKNOWN.equals(status.getCode()) && status.getCause() == cause) {
            return Status.CANCELLED.withDescription("Context cancelled").withCause(cause);
        }
        // A status that fromThrowable took from the cause, such as one carried by a
        // StatusException, keeps its code and gains the cause.
        return status.withCause(cause);
    }

    /**
     * Looks up the drawable field with that exact name by reflection; a missing name or any
     * reflection failure gives -1, which callers must treat as "no resource".
     */
    public static final int toResId(String name) {
        Intrinsics.checkNotNullParameter(name, "$this$toResId");
        try {
            Field declaredField = R.drawable.class.getDeclaredField(name);
            // For a static field the object argument of getInt is ignored, so the field value is
            // read as is.
            return declaredField.getInt(declaredField);
        } catch (Exception unused) {
            return -1;
        }
    }

    public static String getPrefString(Object receiver, String key, String ignoredValue, int defaultsMask) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Reads from the same "myPref" file that putPrefString writes; a key that was never stored
        // gives null.
        SharedPreferences sharedPreferences = MyApp.getInstance().getApplicationContext().getSharedPreferences("myPref", Context.MODE_PRIVATE);
        return sharedPreferences != null ? sharedPreferences.getString(key, null) : null;
    }

    /**
     * Each array element becomes one point, with its index as x and its value as y; for example,
     * {20, 50, 80} plots (0, 20), (1, 50) and (2, 80).
     */
    public static final void initLineChart(LineChart chart, int[] percenArray) {
        Intrinsics.checkNotNullParameter(chart, "$this$init");
        Intrinsics.checkNotNullParameter(percenArray, "percenArray");
        ArrayList<Entry> entries = new ArrayList<>();
        int index = 0;
        for (int percent : percenArray) {
            entries.add(new Entry(((float) index) * 1.0f, ((float) percent) * 1.0f));
            index++;
        }
        // The label is never shown because the legend is disabled further down.
        LineDataSet dataSet = new LineDataSet(entries, "DataSet 1");
        dataSet.setLineWidth(1.75f);
        dataSet.setCircleRadius(5.0f);
        dataSet.setCircleHoleRadius(2.5f);
        dataSet.setDrawFilled(true);
        Context context = chart.getContext();
        Intrinsics.checkNotNull(context);
        dataSet.setFillColor(ContextCompat.getColor(context, R.color.colorBackgroundLineChart));
        Context lineContext = chart.getContext();
        Intrinsics.checkNotNull(lineContext);
        int lineColor = ContextCompat.getColor(lineContext, R.color.colorLineChart);
        dataSet.setColor(lineColor);
        Context circleContext = chart.getContext();
        Intrinsics.checkNotNull(circleContext);
        int circleColor = ContextCompat.getColor(circleContext, R.color.colorLineChart);
        dataSet.setCircleColor(circleColor);
        // Hiding values, the description, the legend and all three axes leaves only the filled
        // line and its circles.
        dataSet.setDrawValues(false);
        LineData lineData = new LineData(dataSet);
        Description description = chart.getDescription();
        if (description != null) {
            description.setEnabled(false);
        }
        chart.setTouchEnabled(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);
        // Fixed offsets replace the chart's automatic offset calculation: 10 px at the sides so
        // edge circles are not clipped, and none at the top or bottom.
        chart.setViewPortOffsets(10.0f, 0.0f, 10.0f, 0.0f);
        chart.setData(lineData);
        Legend legend = chart.getLegend();
        if (legend != null) {
            legend.setEnabled(false);
        }
        YAxis axisLeft = chart.getAxisLeft();
        if (axisLeft != null) {
            axisLeft.setEnabled(false);
        }
        YAxis axisLeft2 = chart.getAxisLeft();
        if (axisLeft2 != null) {
            // 40 percent of the data range is added above and below the line, so the highest and
            // lowest points do not touch the edges.
            axisLeft2.setSpaceTop(40.0f);
        }
        YAxis axisLeft3 = chart.getAxisLeft();
        if (axisLeft3 != null) {
            axisLeft3.setSpaceBottom(40.0f);
        }
        YAxis axisRight = chart.getAxisRight();
        if (axisRight != null) {
            axisRight.setEnabled(false);
        }
        XAxis xAxis = chart.getXAxis();
        if (xAxis != null) {
            xAxis.setEnabled(false);
        }
    }

    /**
     * The result holds one entry and is immutable; put or remove throws
     * UnsupportedOperationException.
     */
    public static final <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V> pair) {
        Intrinsics.checkNotNullParameter(pair, "pair");
        Map singletonMap = Collections.singletonMap(pair.getFirst(), pair.getSecond());
        Intrinsics.checkNotNullExpressionValue(singletonMap, "java.util.Collections.si\u2026(pair.first, pair.second)");
        return singletonMap;
    }

    /**
     * A null list gives null. Each map must hold exactly one key, the policy name, whose value
     * must be a JSON object; for example, {"round_robin": {}} becomes an LbConfig named
     * "round_robin" with an empty config.
     */
    public static List<ServiceConfigUtil.LbConfig> unwrapLoadBalancingConfigList(List<Map<String, ?>> list) {
        if (list == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (Map<String, ?> map : list) {
            if (map.size() == 1) {
                String key = (String) ((Map.Entry) map.entrySet().iterator().next()).getKey();
                arrayList.add(new ServiceConfigUtil.LbConfig(key, JsonUtil.getObject(map, key)));
            } else {
                // Both an empty map and one with several keys are rejected, because the single key
                // is what names the policy.
                throw new RuntimeException("There are " + map.size() + " fields in a LoadBalancingConfig object. Exactly one is expected. Config=" + map);
            }
        }
        return Collections.unmodifiableList(arrayList);
    }

    // On Android the given classes are instantiated directly, elsewhere ServiceLoader is used
    public static <T> List<T> loadProviders(Class<T> cls, Iterable<Class<?>> iterable, ClassLoader classLoader, InternalServiceProviders.PriorityAccessor<T> providerInfo) {
        boolean isAndroid = true;
        try {
            // Checking for an Android framework class without initializing it tells the platforms
            // apart; on Android, ServiceLoader cannot be relied on to find providers, so the
            // listed classes are used instead.
            Class.forName("android.app.Application", false, classLoader);
        } catch (Exception unused) {
            isAndroid = false;
        }
        Iterable<T> candidates;
        if (isAndroid) {
            ArrayList<T> instances = new ArrayList<>();
            for (Class<?> next : iterable) {
                T instance;
                try {
                    // Each class must be a subtype of cls with a public no-argument constructor,
                    // or the error ends the whole load.
                    instance = next.asSubclass(cls).getConstructor().newInstance();
                } catch (Throwable th) {
                    throw new ServiceConfigurationError(String.format("Provider %s could not be instantiated %s", next.getName(), th), th);
                }
                instances.add(instance);
            }
            candidates = instances;
        } else {
            ServiceLoader<T> serviceLoader = ServiceLoader.load(cls, classLoader);
            candidates = serviceLoader;
            if (!serviceLoader.iterator().hasNext()) {
                // When the given class loader finds nothing, the lookup is retried with the thread
                // context class loader that ServiceLoader.load(cls) uses.
                candidates = ServiceLoader.load(cls);
            }
        }
        List<T> providers = new ArrayList<>();
        for (T candidate : candidates) {
            // Candidates rejected by isAvailable are dropped before sorting.
            if (providerInfo.isAvailable(candidate)) {
                providers.add(candidate);
            }
        }
        // Reverse order puts the provider with the highest priority first.
        Collections.sort(providers, Collections.reverseOrder(Comparator.comparingInt(providerInfo::getPriority)));
        return Collections.unmodifiableList(providers);
    }

    /**
     * Same write path as putPrefBoolean, into the same file, so a string and a boolean under the
     * same key overwrite each other.
     */
    public static final void putPrefString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        Context applicationContext = MyApp.getInstance().getApplicationContext();
        if (applicationContext != null) {
            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("myPref", Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                if (edit != null) {
                    SharedPreferences.Editor putString = edit.putString(key, value);
                    if (putString != null) {
                        putString.apply();
                    }
                }
            }
        }
    }

    /**
     * Must be called on a thread with a Looper, normally the main thread, because Toast needs one
     * to show.
     */
    public static final void showToast(Context context, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The single-element list is immutable, and a null element is allowed.
     */
    public static final <T> List<T> listOf(T element) {
        List<T> singletonList = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(singletonList, "java.util.Collections.singletonList(element)");
        return singletonList;
    }

    /**
     * For a positive divisor the result always lies in 0 to divisor - 1. Example: -7 % 3 is -1,
     * and adding 3 gives 2. A zero divisor throws ArithmeticException.
     */
    public static final int floorMod(int value, int divisor) {
        int remainder = value % divisor;
        return remainder < 0 ? remainder + divisor : remainder;
    }

    /**
     * The sender only has to be non-null; the event goes to the default bus, so only objects
     * registered through registerEventBus receive it.
     */
    public static final void postEvent(Object sender, Object event) {
        Intrinsics.checkNotNullParameter(sender, "$this$postEvent");
        Intrinsics.checkNotNullParameter(event, "event");
        EventBus.getDefault().post(event);
    }

    /**
     * A non-empty "loadBalancingConfig" list wins; only when it is missing or empty does
     * "loadBalancingPolicy" apply. For example, "ROUND_ROBIN" becomes {"round_robin": {}}, the
     * one-key shape unwrapLoadBalancingConfigList accepts. With neither key present, the result is
     * an empty unmodifiable list.
     */
    public static List<Map<String, ?>> getLoadBalancingConfigs(Map<String, ?> map) {
        ArrayList arrayList = new ArrayList();
        if (map.containsKey("loadBalancingConfig")) {
            arrayList.addAll(JsonUtil.getListOfObjects(map, "loadBalancingConfig"));
        }
        if (arrayList.isEmpty()) {
            String policy = JsonUtil.getString(map, "loadBalancingPolicy");
            if (policy != null) {
                // Locale.ROOT keeps the lower-casing stable on devices whose locale has special
                // case rules, such as Turkish dotted and dotless i.
                arrayList.add(Collections.singletonMap(policy.toLowerCase(Locale.ROOT), Collections.emptyMap()));
            }
        }
        return Collections.unmodifiableList(arrayList);
    }

    /**
     * Null becomes a NullPointerException. The listed bug types are passed on as they are, and
     * every other error is wrapped in UndeliverableException to mark that no subscriber was left
     * to receive it.
     */
    public static void reportError(Throwable th) {
        if (th == null) {
            th = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(th instanceof OnErrorNotImplementedException) && !(th instanceof IllegalStateException) && !(th instanceof NullPointerException) && !(th instanceof IllegalArgumentException) && !(th instanceof CompositeException)) {
            th = new UndeliverableException(th);
        }
        th.printStackTrace();
        Thread currentThread = Thread.currentThread();
        // The current thread's handler normally ends the app on Android, so a report here is fatal
        // unless a custom handler is installed.
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, th);
    }

    public static <T> Observable<T> identity(Observable<T> observable) {
        return observable;
    }

    /**
     * The listener is told of completion on the main thread, whichever thread finished the Task.
     */
    public static final void bindCompletable(Task task, CompletableEmitter emitter) {
        CompletableTaskListener listener = new CompletableTaskListener<>(emitter);
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }

    /**
     * Same as bindCompletable, but wraps an ObservableEmitter; the listener likewise runs on the
     * main thread.
     */
    public static final void bindObservable(Task task, ObservableEmitter emitter) {
        ObservableTaskListener listener = new ObservableTaskListener<>(emitter);
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }

    // A LongAdder counter: every Java 8 runtime and Android 7 have LongAdder
    public static LongCounter createImplementation() {
        // LongAdder spreads concurrent adds over several cells, so heavy counting from many
        // threads contends less than with one atomic long.
        LongAdder adder = new LongAdder();
        return new LongCounter() {
            @Override
            public void add(long delta) {
                adder.add(delta);
            }

            @Override
            public long value() {
                // sum() adds the cells without locking, so a value read during concurrent adds may
                // miss some of the latest ones.
                return adder.sum();
            }
        };
    }

    /**
     * Rounds up to a power of two: 5 gives 8 and 8 stays 8, because 7 has 29 leading zeros and 1
     * << 3 is 8. Only inputs from 1 to 2^30 give a positive result.
     */
    public static int nextPowerOfTwo(int value) {
        return 1 << 32 - Integer.numberOfLeadingZeros(value - 1);
    }

    // Bits 2 and 4 of the mask select the default for bundle and flags
    public static void startFragmentWithDefaults(Context context, Class fragment, Bundle bundle, Integer flags, int mask) {
        // Example: mask 6 sets both bits, so the fragment starts with no arguments and default
        // Intent flags.
        int useDefaultBundle = mask & 2;
        int useDefaultFlags = mask & 4;
        startFragment(context, fragment, useDefaultBundle != 0 ? null : bundle, useDefaultFlags != 0 ? null : flags);
    }

    /**
     * Rethrows only errors the program cannot recover from; for any other throwable it returns,
     * and the caller decides how to handle it.
     */
    public static void throwIfFatal(Throwable th) {
        if (th instanceof VirtualMachineError) {
            throw (VirtualMachineError) th;
        }
        if (th instanceof ThreadDeath) {
            throw (ThreadDeath) th;
        }
        if (th instanceof LinkageError) {
            throw (LinkageError) th;
        }
    }

    /**
     * A new formatter on each call means no SimpleDateFormat instance is shared between threads.
     * Locale.US keeps digits and month names the same on every device. The device's default time
     * zone is used, not the calendar's own.
     */
    public static final String toStringWithPattern(Calendar calendar, String pattern) {
        Intrinsics.checkNotNullParameter(calendar, "$this$toStringWithPattern");
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        String formatted = new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(formatted, "sdf.format(this.time)");
        return formatted;
    }

    // Bit 1 of the mask selects the default pattern
    public static String toStringWithPatternDefault(Calendar calendar, String pattern, int mask) {
        // With bit 1 set, hour 9 and minute 5 format as "09:05", followed by the day, month and
        // year separated by slashes.
        return toStringWithPattern(calendar, (mask & 1) != 0 ? "HH:mm dd/MM/yyyy" : pattern);
    }

    // Bit 2 of the mask selects the default for lightStatusBar
    public static void setStatusBarColorWithDefaults(Activity activity, int colorRes, boolean lightStatusBar, int mask) {
        // Example: mask 2 forces a dark-icon-free status bar, because lightStatusBar is replaced
        // by false.
        setStatusBarColor(activity, colorRes, (mask & 2) != 0 ? false : lightStatusBar);
    }

    public static final void addToCompositeDisposable(Disposable disposable, CompositeDisposable compositeDisposable) {
        Intrinsics.checkNotNullParameter(disposable, "$this$addToCompositeDisposable");
        Intrinsics.checkNotNullParameter(compositeDisposable, "compositeDisposable");
        // The disposable is then disposed together with the composite; if the composite is already
        // disposed, it is disposed at once.
        compositeDisposable.add(disposable);
    }

    /**
     * A null result fails inside the try, so it goes through wrapOrThrow like any other failure;
     * checked exceptions leave as unchecked ones, and the method never declares them.
     */
    public static Scheduler requireCallableResult(Callable<Scheduler> callable) {
        try {
            Object result = callable.call();
            ObjectHelper.requireNonNull(result, "Scheduler Callable result can't be null");
            return (Scheduler) result;
        } catch (Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }

    public static String orUnknown(String value) {
        // Only null and the empty string are replaced; a blank string such as " " is returned as
        // is.
        return value == null || value.length() == 0 ? "unknown" : value;
    }

    /**
     * False comes back when the key was never stored, as well as when no context or preferences
     * file is available.
     */
    public static final boolean getPrefBoolean(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        Context applicationContext = MyApp.getInstance().getApplicationContext();
        boolean value = false;
        if (applicationContext != null) {
            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("myPref", Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                value = sharedPreferences.getBoolean(key, false);
            }
        }
        return value;
    }

    /**
     * Finds a HashMap capacity that holds expectedSize entries without resizing at the 0.75 load
     * factor. Example: 3 gives 3 / 0.75 + 1 = 5, while sizes 0 to 2 just add one. Negative input
     * is returned unchanged.
     */
    public static final int mapCapacity(int expectedSize) {
        if (expectedSize >= 0) {
            if (expectedSize < 3) {
                expectedSize++;
            } else if (expectedSize < Ints.MAX_POWER_OF_TWO) {
                expectedSize = (int) (expectedSize / 0.75F + 1.0F);
            } else {
                // Sizes of 2^30 or more would overflow the division, so the largest int is used.
                expectedSize = Integer.MAX_VALUE;
            }
        }
        return expectedSize;
    }
}
