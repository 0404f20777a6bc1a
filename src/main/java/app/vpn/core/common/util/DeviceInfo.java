/*
 * Gathers device facts into a map for the sync documents: an id read once from Settings.Secure,
 * build properties, and the app's versionName. Each of these is replaced through orUnknown when it
 * is missing. Reading the id needs MyApp.getInstance, so the first read must come after the
 * application's onCreate.
 */
package app.vpn.core.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import app.cache.AppExtensionsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;

import net.jalteto.app.common.MyApp;

/**
 * The facts about this device that the sync documents store.
 */
public final class DeviceInfo {
    public static final DeviceInfo INSTANCE = new DeviceInfo();

    // Settings.Secure.ANDROID_ID, read once; "unknown" where the device has none
    public static final Lazy<String> deviceIdLazy = AppExtensionsKt.lazy(() -> AppExtensionsKt.orUnknown(
            Settings.Secure.getString(MyApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID)));

    public static Map<String, Object> collect(Context context) {
        // LinkedHashMap keeps the keys in the order they are put.
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("deviceId", deviceIdLazy.getValue());
        info.put("brand", AppExtensionsKt.orUnknown(Build.BRAND));
        info.put("model", AppExtensionsKt.orUnknown(Build.MODEL));
        info.put("osVersion", AppExtensionsKt.orUnknown(Build.VERSION.RELEASE));
        // SDK_INT is a primitive int that cannot be missing, so it skips orUnknown.
        info.put("sdk", Build.VERSION.SDK_INT);
        String appVersion = null;
        try {
            // Flags 0 ask for basic package info, which is all that versionName needs; versionName
            // itself can still be null.
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            // left unknown
        }
        info.put("appVersion", AppExtensionsKt.orUnknown(appVersion));
        return info;
    }
}
