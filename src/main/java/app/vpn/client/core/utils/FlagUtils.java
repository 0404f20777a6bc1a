/*
 * Finds a country's flag drawable by name; the code is lowered with Locale.ROOT, so "US" becomes
 * flag_us under any device locale.
 */
package app.vpn.client.core.utils;

import app.cache.AppExtensionsKt;

import java.util.Locale;

public final class FlagUtils {

    /**
     * The drawable flag_<country code>, or null when the app has no flag for the code.
     */
    public static Integer getFlagRes(String countryCode) {
        int res = AppExtensionsKt.toResId(("flag_" + countryCode).toLowerCase(Locale.ROOT));
        return res == -1 ? null : res;
    }
}
