package app.cache;

import a.a.a.b.e.j;
import a.a.a.b.e.k;
import a.a.a.b.e.n;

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

import c.v.t;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import d.d.a.a.k.b0;
import d.d.a.a.k.g_2;
import d.d.a.a.k.i_2;
import d.d.c.o.f_2;

import e.a.a1;
import e.a.b1;
import e.a.c1;
import e.a.j1.j1;
import e.a.j1.m1;
import e.a.j1.n2;
import e.a.j1.u2;
import e.a.q;
import e.c.q.d_2;

import f.i.b.h_2;

import h.a.a.e_2;
import h.a.a.o;
import h.a.a.p;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;

import net.jalteto.app.R;
import net.jalteto.app.common.MyApp;
import net.jalteto.app.common.base.SubActivity;

public final class AppExtensionsKt {

    /**
     * A null activity makes this a no-op.
     */
    public static final void setStatusBarColor(Activity activity, int colorRes, boolean lightStatusBar) {
        if (activity != null) {
            int color = c.i.f.a_2.b(activity, colorRes);
            Window window = activity.getWindow();
            if (window != null) {
                window.setStatusBarColor(color);
            }
            Window window2 = activity.getWindow();
            h_2.d(window2, "this.window");
            View decorView = window2.getDecorView();
            h_2.d(decorView, "this.window.decorView");
            if (Build.VERSION.SDK_INT >= 23) {
                int systemUiVisibility = decorView.getSystemUiVisibility();
                // 8192 is the light-status-bar flag (dark icons). It is set or cleared without
                // touching other visibility bits, and only on API 23 and above.
                decorView.setSystemUiVisibility(z(lightStatusBar) ? systemUiVisibility | 8192 : systemUiVisibility & -8193);
            }
        }
    }

    private static boolean z(boolean value) {
        return value;
    }

    public static final e.c.h_2<d.d.c.o.g_2> rxGet(f_2 query) {
        h_2.e(query, "$this$rxGet");
        e.c.h_2 observable = e.c.h_2.c(new j<>(query));
        h_2.d(observable, "Observable.create { emit\u2026teListener(emitter)\n    }");
        return observable;
    }

    public static final e.c.a_2 rxSetWithMerge(f_2 document, Object data) {
        h_2.e(document, "$this$rxSetWithMerge");
        h_2.e(data, "data");
        e.c.a_2 completable = e.c.a_2.c(new n(document, data));
        h_2.d(completable, "Completable.create { emi\u2026teListener(emitter)\n    }");
        return completable;
    }

    public static final void registerEventBus(Object target) {
        h_2.e(target, "$this$registerEventBus");
        h.a.a.c_2 eventBus = h.a.a.c_2.b();
        boolean registered;
        synchronized (eventBus) {
            registered = eventBus.b.containsKey(target);
        }
        // Returning early keeps a second call from subscribing the same methods again.
        if (registered) {
            return;
        }
        h.a.a.c_2 bus = h.a.a.c_2.b();
        Class subscriberClass = target.getClass();
        p methodFinder = bus.i;
        if (methodFinder == null) {
            throw null;
        }
        // Methods found for a class are cached in p.d_4, so the search below runs once per
        // subscriber class.
        List<o> subscriberMethods = p.d_4.get(subscriberClass);
        if (subscriberMethods == null) {
            if (methodFinder.c) {
                p.a_2 findState = methodFinder.c();
                findState.e = subscriberClass;
                findState.f = false;
                findState.g = null;
                while (findState.e != null) {
                    methodFinder.a(findState);
                    findState.c();
                }
                subscriberMethods = methodFinder.b(findState);
            } else {
                p.a_2 findState = methodFinder.c();
                findState.e = subscriberClass;
                findState.f = false;
                findState.g = null;
                while (findState.e != null) {
                    // Reuse the super class info when it matches, else ask the indexes
                    h.a.a.t.a_2 subscriberInfo = null;
                    h.a.a.t.a_2 previousInfo = findState.g;
                    if (previousInfo != null && previousInfo.c() != null) {
                        h.a.a.t.a_2 superInfo = findState.g.c();
                        if (findState.e == superInfo.b()) {
                            subscriberInfo = superInfo;
                        }
                    }
                    if (subscriberInfo == null) {
                        List<h.a.a.t.b_2> indexes = methodFinder.a;
                        if (indexes != null) {
                            for (h.a.a.t.b_2 index : indexes) {
                                subscriberInfo = index.a(findState.e);
                                if (subscriberInfo != null) {
                                    break;
                                }
                            }
                        }
                    }
                    findState.g = subscriberInfo;
                    if (subscriberInfo != null) {
                        for (o method : subscriberInfo.a()) {
                            if (findState.a(method.a, method.c)) {
                                findState.a.add(method);
                            }
                        }
                    } else {
                        methodFinder.a(findState);
                    }
                    findState.c();
                }
                subscriberMethods = methodFinder.b(findState);
            }
            // The empty check comes before the put, so a class without subscriber methods is never
            // cached and throws on every call.
            if (subscriberMethods.isEmpty()) {
                throw new e_2("Subscriber " + subscriberClass + " and its super classes have no public methods with the @Subscribe annotation");
            }
            p.d_4.put(subscriberClass, subscriberMethods);
        }
        // All methods of the target are subscribed under the bus lock, so no other thread sees a
        // partly registered target.
        synchronized (bus) {
            for (o method : subscriberMethods) {
                bus.j(target, method);
            }
        }
    }

    public static final void unregisterEventBus(Object target) {
        h_2.e(target, "$this$unregisterEventBus");
        h.a.a.c_2 eventBus = h.a.a.c_2.b();
        boolean registered;
        synchronized (eventBus) {
            registered = eventBus.b.containsKey(target);
        }
        if (registered) {
            h.a.a.c_2 bus = h.a.a.c_2.b();
            synchronized (bus) {
                List subscribedTypes = bus.b.get(target);
                if (subscribedTypes != null) {
                    for (Class eventType : (List<Class>) subscribedTypes) {
                        List subscriptions = bus.a.get(eventType);
                        if (subscriptions != null) {
                            int size = subscriptions.size();
                            for (int i = 0; i < size; i++) {
                                h.a.a.q subscription = (h.a.a.q) subscriptions.get(i);
                                if (subscription.a == target) {
                                    subscription.c = false;
                                    // Removing shifts later entries left, so i and size are
                                    // decremented to revisit the same index with the shorter list.
                                    subscriptions.remove(i);
                                    i--;
                                    size--;
                                }
                            }
                        }
                    }
                    bus.b.remove(target);
                } else {
                    bus.r.a(Level.WARNING, "Subscriber to unregister was not registered before: " + target.getClass());
                }
            }
        }
    }

    public static final <T> f.b_2<T> lazy(f.i.a.a_2<? extends T> initializer) {
        h_2.e(initializer, "initializer");
        return new f.d_2<>(initializer, null, 2);
    }

    public static final <T> e.c.i_2<T> checkDisposed(e.c.i_2<T> emitter) {
        h_2.e(emitter, "$this$checkDisposed");
        // Returns null when a() on the emitter is true, so callers must check for null before
        // emitting.
        return ((e.c.s.e.b.b_2.a_2) emitter).a() ? null : emitter;
    }

    public static final int dpToPx(Context context, float dp) {
        Resources resources;
        DisplayMetrics displayMetrics = null;
        if (!(context == null || (resources = context.getResources()) == null)) {
            displayMetrics = resources.getDisplayMetrics();
        }
        // Unit 1 is density-independent pixels: 16 dp at density 2.0 gives 32.0.
        float applyDimension = TypedValue.applyDimension(1, dp, displayMetrics);
        if (!Float.isNaN(applyDimension)) {
            // Math.round rounds halves up, so 10.5 px becomes 11.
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
        // Both cases are compared because some characters match only after lowercasing, not after
        // uppercasing.
        if (Character.toUpperCase(first) == Character.toUpperCase(second)) {
            return true;
        }
        return Character.toLowerCase(first) == Character.toLowerCase(second);
    }

    public static final <T> T firstOrNull(List<? extends T> list) {
        h_2.e(list, "$this$firstOrNull");
        // Null is also returned when the first element itself is null.
        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    public static final void startFragment(Context context, Class<?> fragment, Bundle bundle, Integer flags) {
        h_2.e(fragment, "fragment");
        h_2.e(fragment, "fragment");
        Intent intent = new Intent(context, SubActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_CLASS", fragment);
        intent.putExtra("EXTRA_FRAGMENT_ARGS", bundle);
        if (flags != null) {
            // setFlags replaces any flags already on the intent instead of adding to them.
            intent.setFlags(flags.intValue());
        }
        // With a null context the intent is built but never started, and nothing is reported.
        if (context != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Primitive classes are swapped for their wrappers, so int gives Integer. Other classes are
     * returned unchanged.
     */
    public static final <T> Class<T> javaObjectType(f.k.b_2<T> type) {
        h_2.e(type, "$this$javaObjectType");
        Class cls = ((f.i.b.b_2) type).a();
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

    public static final void putPrefBoolean(String key, boolean value) {
        h_2.e(key, "key");
        Context applicationContext = MyApp.a().getApplicationContext();
        if (applicationContext != null) {
            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("myPref", 0);
            if (sharedPreferences != null) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                if (edit != null) {
                    SharedPreferences.Editor putBoolean = edit.putBoolean(key, value);
                    if (putBoolean != null) {
                        // apply() updates memory at once and writes to disk asynchronously,
                        // without reporting failure.
                        putBoolean.apply();
                    }
                }
            }
        }
    }

    public static final View inflate(ViewGroup viewGroup, int layoutRes) {
        h_2.e(viewGroup, "$this$inflate");
        // With attachToRoot false the parent only supplies layout params. The caller must add the
        // view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes, viewGroup, false);
        h_2.d(inflate, "LayoutInflater.from(this\u2026e(layoutRes, this, false)");
        return inflate;
    }

    /**
     * Returns null when the key is absent and an empty set for an empty list. Duplicate codes
     * collapse, and the result is unmodifiable.
     */
    public static Set<c1.b_2> getStatusCodesFromList(Map<String, ?> map, String key) {
        List list = j1.c(map, key);
        if (list == null) {
            return null;
        }
        EnumSet<c1.b_2> codes = EnumSet.noneOf(c1.b_2.class);
        for (Object next : list) {
            c1.b_2 code;
            // Numbers arrive as Double, so 14.0 is accepted but 14.5 fails the integral check.
            if (next instanceof Double) {
                Double number = (Double) next;
                int intValue = number.intValue();
                double doubleValue = number;
                boolean valid = true;
                t.E2(intValue == doubleValue, "Status code %s is not integral", next);
                code = c1.c(intValue).a;
                // Rejects a number whose code from c1.c has a different value.
                if (code.b != number.intValue()) {
                    valid = false;
                }
                t.E2(valid, "Status code %s is not valid", next);
            } else if (next instanceof String) {
                try {
                    // Names must match an enum constant exactly, including case.
                    code = c1.b_2.valueOf((String) next);
                } catch (IllegalArgumentException e2) {
                    throw new d.d.b.a.k("Status code " + next + " is not valid", e2);
                }
            } else {
                throw new d.d.b.a.k("Can not convert status code " + next + " to Status.Code, because its type is " + next.getClass());
            }
            codes.add(code);
        }
        return Collections.unmodifiableSet(codes);
    }

    public static c1 statusFromCancelled(q context) {
        t.Q(context, "context must not be null");
        // A context that is not cancelled yields null, not a status.
        if (!context.M()) {
            return null;
        }
        Throwable cause = context.t();
        if (cause == null) {
            return c1.g.g("io.grpc.Context was cancelled without error");
        }
        // A timeout keeps its message and is reported as c1.i with the exception as cause.
        if (cause instanceof TimeoutException) {
            return c1.i.g(cause.getMessage()).f(cause);
        }
        c1 status = c1.d(cause);
        // If c1.d produced UNKNOWN around this very throwable, no status was derived from it, so
        // the generic cancelled status c1.g is used instead.
        if (c1.b_2.UNKNOWN.equals(status.a) && status.c_5 == cause) {
            return c1.g.g("Context cancelled").f(cause);
        }
        return status.f(cause);
    }

    public static final int toResId(String name) {
        h_2.e(name, "$this$toResId");
        try {
            Field declaredField = a.a.a.c_2.class.getDeclaredField(name);
            // For a static field the object argument is ignored.
            return declaredField.getInt(declaredField);
        } catch (Exception unused) {
            // A missing or inaccessible field yields -1, not an exception.
            return -1;
        }
    }

    public static String getPrefString(Object receiver, String key, String ignoredValue, int defaultsMask) {
        h_2.e(key, "key");
        SharedPreferences sharedPreferences = MyApp.a().getApplicationContext().getSharedPreferences("myPref", 0);
        // A missing key yields null.
        return sharedPreferences != null ? sharedPreferences.getString(key, null) : null;
    }

    public static final void initLineChart(LineChart chart, int[] percenArray) {
        h_2.e(chart, "$this$init");
        h_2.e(percenArray, "percenArray");
        ArrayList<Entry> entries = new ArrayList<>();
        int index = 0;
        for (int percent : percenArray) {
            // The x value is the array index and y the percentage: {20, 50} gives (0, 20) and (1,
            // 50).
            entries.add(new Entry(((float) index) * 1.0f, ((float) percent) * 1.0f));
            index++;
        }
        d.c.a.a.e.h_2 dataSet = new d.c.a.a.e.h_2(entries, "DataSet 1");
        dataSet.E = d.c.a.a.l.h_2.d(1.75f);
        dataSet.J = d.c.a.a.l.h_2.d(5.0f);
        dataSet.K = d.c.a.a.l.h_2.d(2.5f);
        dataSet.F = true;
        Context context = chart.getContext();
        h_2.c(context);
        dataSet.B = c.i.f.a_2.b(context, R.color.colorBackgroundLineChart);
        dataSet.C = null;
        Context lineContext = chart.getContext();
        h_2.c(lineContext);
        int lineColor = c.i.f.a_2.b(lineContext, R.color.colorLineChart);
        if (dataSet.a == null) {
            dataSet.a = new ArrayList<>();
        }
        dataSet.a.clear();
        dataSet.a.add(Integer.valueOf(lineColor));
        Context circleContext = chart.getContext();
        h_2.c(circleContext);
        int circleColor = c.i.f.a_2.b(circleContext, R.color.colorLineChart);
        if (dataSet.H == null) {
            dataSet.H = new ArrayList<>();
        }
        dataSet.H.clear();
        dataSet.H.add(Integer.valueOf(circleColor));
        dataSet.m = false;
        d.c.a.a.e.g_2 lineData = new d.c.a.a.e.g_2(dataSet);
        d.c.a.a.d.b_2 description = chart.getDescription();
        if (description != null) {
            description.a = false;
        }
        chart.setTouchEnabled(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);
        chart.m0 = true;
        chart.post(new d.c.a.a.c.b_2(chart, 10.0f, 0.0f, 10.0f, 0.0f));
        chart.setData(lineData);
        d.c.a.a.d.b_2 legend = chart.getLegend();
        if (legend != null) {
            legend.a = false;
        }
        d.c.a.a.d.b_2 axisLeft = chart.getAxisLeft();
        if (axisLeft != null) {
            axisLeft.a = false;
        }
        d.c.a.a.d.i_2 axisLeft2 = chart.getAxisLeft();
        if (axisLeft2 != null) {
            axisLeft2.P = 40.0f;
        }
        d.c.a.a.d.i_2 axisLeft3 = chart.getAxisLeft();
        if (axisLeft3 != null) {
            axisLeft3.Q = 40.0f;
        }
        d.c.a.a.d.b_2 axisRight = chart.getAxisRight();
        if (axisRight != null) {
            axisRight.a = false;
        }
        d.c.a.a.d.b_2 xAxis = chart.getXAxis();
        if (xAxis != null) {
            xAxis.a = false;
        }
    }

    public static final <K, V> Map<K, V> mapOf(f.c_2<? extends K, ? extends V> pair) {
        h_2.e(pair, "pair");
        Map singletonMap = Collections.singletonMap(pair.b, pair.c);
        h_2.d(singletonMap, "java.util.Collections.si\u2026(pair.first, pair.second)");
        return singletonMap;
    }

    public static List<u2> unwrapLoadBalancingConfigList(List<Map<String, ?>> list) {
        if (list == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (Map<String, ?> map : list) {
            // Each config object must hold exactly one key, the policy name, with its settings map
            // as value: {"round_robin": {}}.
            if (map.size() == 1) {
                String key = (String) ((Map.Entry) map.entrySet().iterator().next()).getKey();
                arrayList.add(new u2(key, j1.h(map, key)));
            } else {
                throw new RuntimeException("There are " + map.size() + " fields in a LoadBalancingConfig object. Exactly one is expected. Config=" + map);
            }
        }
        return Collections.unmodifiableList(arrayList);
    }

    // On Android the given classes are instantiated directly, elsewhere ServiceLoader is used
    public static <T> List<T> loadProviders(Class<T> cls, Iterable<Class<?>> iterable, ClassLoader classLoader, b1<T> providerInfo) {
        // The Application class is only looked up, not initialized (second argument false), and
        // any failure marks a non-Android runtime.
        boolean isAndroid = true;
        try {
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
                    // Each class needs a public no-argument constructor. Any failure aborts the
                    // whole load with ServiceConfigurationError.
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
            // Falls back to the default class loader only when the given loader finds no provider
            // at all.
            if (!serviceLoader.iterator().hasNext()) {
                candidates = ServiceLoader.load(cls);
            }
        }
        List<T> providers = new ArrayList<>();
        for (T candidate : candidates) {
            // Candidates rejected by providerInfo.b are dropped before sorting.
            if (providerInfo.b(candidate)) {
                providers.add(candidate);
            }
        }
        // Reverse order puts the provider that the a1 comparator ranks highest first.
        Collections.sort(providers, Collections.reverseOrder(new a1(providerInfo)));
        return Collections.unmodifiableList(providers);
    }

    public static final void putPrefString(String key, String value) {
        h_2.e(key, "key");
        h_2.e(value, "value");
        Context applicationContext = MyApp.a().getApplicationContext();
        if (applicationContext != null) {
            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("myPref", 0);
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

    public static final void showToast(Context context, String message) {
        h_2.e(message, "message");
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, message, 0).show();
    }

    public static final <T> List<T> listOf(T element) {
        List<T> singletonList = Collections.singletonList(element);
        h_2.d(singletonList, "java.util.Collections.singletonList(element)");
        return singletonList;
    }

    public static final int floorMod(int value, int divisor) {
        int remainder = value % divisor;
        return remainder < 0 ? remainder + divisor : remainder;
    }

    public static final void postEvent(Object sender, Object event) {
        h_2.e(sender, "$this$postEvent");
        h_2.e(event, "event");
        h.a.a.c_2.b().f(event);
    }

    public static List<Map<String, ?>> getLoadBalancingConfigs(Map<String, ?> map) {
        ArrayList arrayList = new ArrayList();
        if (map.containsKey("loadBalancingConfig")) {
            arrayList.addAll(j1.d(map, "loadBalancingConfig"));
        }
        // An explicit loadBalancingConfig list wins. The single policy name is used only when that
        // list is absent or empty.
        if (arrayList.isEmpty()) {
            String policy = j1.i(map, "loadBalancingPolicy");
            if (policy != null) {
                // Locale.ROOT keeps lowercasing independent of the device locale: "ROUND_ROBIN"
                // becomes {"round_robin": {}}.
                arrayList.add(Collections.singletonMap(policy.toLowerCase(Locale.ROOT), Collections.emptyMap()));
            }
        }
        return Collections.unmodifiableList(arrayList);
    }

    public static void reportError(Throwable th) {
        if (th == null) {
            th = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(th instanceof e.c.q.b_2) && !(th instanceof IllegalStateException) && !(th instanceof NullPointerException) && !(th instanceof IllegalArgumentException) && !(th instanceof e.c.q.a_2)) {
            th = new d_2(th);
        }
        th.printStackTrace();
        Thread currentThread = Thread.currentThread();
        // Hands the error straight to the thread's uncaught-exception handler instead of throwing
        // it.
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, th);
    }

    public static <T> e.c.h_2<T> identity(e.c.h_2<T> observable) {
        return observable;
    }

    public static final void bindCompletable(g_2 task, e.c.b_2 emitter) {
        a.a.a.b.e.e_2 listener = new a.a.a.b.e.e_2<>(emitter);
        ((b0) task).b(i_2.a, listener);
    }

    public static final void bindObservable(g_2 task, e.c.i_2 emitter) {
        k listener = new k<>(emitter);
        ((b0) task).b(i_2.a, listener);
    }

    public static m1 createImplementation() {
        if (n2.e == null) {
            return new n2();
        }
        return new e.a.j1.h_2();
    }

    /**
     * Rounds up to the next power of two: 5 gives 8 (4 has 29 leading zeros, 1 << 3), and 8 stays
     * 8. For 0, the shift is 32, which Java masks to 0, so the result is 1. Results are exact only
     * for 1 up to 2^30; above that the shift reaches 31 and the result is Integer.MIN_VALUE.
     */
    public static int nextPowerOfTwo(int value) {
        return 1 << 32 - Integer.numberOfLeadingZeros(value - 1);
    }

    // Bits 2 and 4 of the mask select the default for bundle and flags
    public static void startFragmentWithDefaults(Context context, Class fragment, Bundle bundle, Integer flags, int mask) {
        int useDefaultBundle = mask & 2;
        int useDefaultFlags = mask & 4;
        // A default bundle is null, so the fragment gets no arguments. A default flag leaves the
        // intent's flags unset.
        startFragment(context, fragment, useDefaultBundle != 0 ? null : bundle, useDefaultFlags != 0 ? null : flags);
    }

    /**
     * Rethrows errors the process cannot recover from. Any other throwable returns normally for
     * the caller to handle.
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

    public static final String toStringWithPattern(Calendar calendar, String pattern) {
        h_2.e(calendar, "$this$toStringWithPattern");
        h_2.e(pattern, "pattern");
        // Locale.US keeps digits and names fixed whatever the device locale ("HH:mm" gives
        // "09:05"). A new formatter per call avoids sharing SimpleDateFormat, which is not
        // thread-safe.
        String formatted = new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
        h_2.d(formatted, "sdf.format(this.time)");
        return formatted;
    }

    // Bit 1 of the mask selects the default pattern
    public static String toStringWithPatternDefault(Calendar calendar, String pattern, int mask) {
        return toStringWithPattern(calendar, (mask & 1) != 0 ? "HH:mm dd/MM/yyyy" : pattern);
    }

    // Bit 2 of the mask selects the default for lightStatusBar
    public static void setStatusBarColorWithDefaults(Activity activity, int colorRes, boolean lightStatusBar, int mask) {
        setStatusBarColor(activity, colorRes, (mask & 2) != 0 ? false : lightStatusBar);
    }

    public static final void addToCompositeDisposable(e.c.p.b_2 disposable, e.c.p.a_2 compositeDisposable) {
        h_2.e(disposable, "$this$addToCompositeDisposable");
        h_2.e(compositeDisposable, "compositeDisposable");
        compositeDisposable.c(disposable);
    }

    public static e.c.n requireCallableResult(Callable<e.c.n> callable) {
        try {
            Object result = callable.call();
            // A null scheduler is rejected here. It goes through the same rethrow path as an
            // exception from call().
            e.c.s.b.b_2.a(result, "Scheduler Callable result can't be null");
            return (e.c.n) result;
        } catch (Throwable th) {
            throw e.c.s.h.c_2.c(th);
        }
    }

    public static String orUnknown(String value) {
        return value == null || value.length() == 0 ? "unknown" : value;
    }

    public static final boolean getPrefBoolean(String key) {
        h_2.e(key, "key");
        Context applicationContext = MyApp.a().getApplicationContext();
        // Stays false when the key is missing.
        boolean value = false;
        if (applicationContext != null) {
            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("myPref", 0);
            if (sharedPreferences != null) {
                value = sharedPreferences.getBoolean(key, false);
            }
        }
        return value;
    }

    /**
     * Sizes a hash map so the expected number of entries fits under the 0.75 load factor without a
     * resize. Negative input is returned unchanged.
     */
    public static final int mapCapacity(int expectedSize) {
        if (expectedSize >= 0) {
            if (expectedSize < 3) {
                // Sizes 0 to 2 just get one extra slot: 2 becomes 3.
                expectedSize++;
            } else if (expectedSize < 1073741824) {
                // For example, 12 gives 12 / 0.75 + 1 = 17.
                expectedSize = (int) (expectedSize / 0.75F + 1.0F);
            } else {
                // Dividing by 0.75 would exceed the int range from 2^30 upward, so the size is
                // capped.
                expectedSize = Integer.MAX_VALUE;
            }
        }
        return expectedSize;
    }
}
