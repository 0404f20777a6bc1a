/*
 * Defines how the app reads the current network connectivity and notifies registered callbacks of
 * changes. The status types tell apart a connection described by NetworkCapabilities, a legacy one
 * described by NetworkInfo, and Disconnected. The factory picks the implementation from the
 * device's API level.
 */
package app.network.monitor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import app.network.LegacyNetworkMonitor
import app.network.NetworkCallbackMonitor

interface NetworkMonitor {

    fun getStatus(): NetworkStatus

    fun addCallback(callback: Callback)
    fun removeCallback(callback: Callback)

    interface Callback {

        fun onStatusChanged(status: NetworkStatus)
    }

    sealed class NetworkStatus {
        /**
         * Each subclass computes isConnected when it is built. The capabilities variant is true
         * only if NET_CAPABILITY_INTERNET is present. The legacy variant is true while the
         * NetworkInfo reports connected or connecting.
         */
        sealed class Connected(val isConnected: Boolean) : NetworkStatus() {
            data class ConnectedWithCapabilities(val capabilities: NetworkCapabilities) :
                Connected(
                    capabilities.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_INTERNET
                    )
                ) {
                /**
                 * Prints "Connected(...)" instead of the data class's generated
                 * "ConnectedWithCapabilities(...)".
                 */
                override fun toString(): String = "Connected(capabilities=$capabilities)"
            }

            @Suppress("deprecation")
            data class ConnectedLegacy(val networkInfo: NetworkInfo) :
                Connected(networkInfo.isConnectedOrConnecting)
        }

        object Disconnected : NetworkStatus()
    }

    companion object NetworkMonitorFactory {

        fun create(context: Context): NetworkMonitor {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Devices on API 24 (N) and later get the callback-based monitor. Older devices get
            // the legacy one, which also needs the Context.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NetworkCallbackMonitor(connectivityManager)
            } else {
                LegacyNetworkMonitor(context, connectivityManager)
            }
        }
    }
}
