/*
 * Holds ad settings read from a loosely typed map. fromFirebase copies appId, banner and show, and
 * leaves any missing or non-string entry null.
 */
package net.jalteto.app.domain.model

data class AdsConfig(
    val appId: String?,
    val banner: String?,
    val show : String?
) {
    companion object {
        fun fromFirebase(google: Map<*, *>): AdsConfig {
            val appId = google["appId"] as? String
            val banner = google["banner"] as? String
            val show = google["show"] as? String
            return AdsConfig(appId, banner, show)
        }
    }
}
