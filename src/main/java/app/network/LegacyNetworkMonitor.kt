/*
 * Turns connectivity broadcasts into NetworkStatus values for a list of listeners. The receiver is
 * registered with the first listener and unregistered after the last one. Every broadcast re-reads
 * the active network instead of reading the intent.
 */
package app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.network.monitor.NetworkMonitor
import app.network.monitor.NetworkMonitor.NetworkStatus
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Follows the active network through the connectivity broadcast (below API 24). The receiver is
 * registered while at least one callback listens.
 */
@Suppress("deprecation")
class LegacyNetworkMonitor(
    private val context: Context,
    private val connectivityManager: ConnectivityManager
) : NetworkMonitor {

    private val callbacks = CopyOnWriteArrayList<NetworkMonitor.Callback>()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val status = getStatus()
            callbacks.forEach { it.onStatusChanged(status) }
        }
    }

    override fun getStatus(): NetworkStatus {
        // With no active network the status is Disconnected; otherwise the NetworkInfo is wrapped
        // as it is.
        val networkInfo = connectivityManager.activeNetworkInfo ?: return NetworkStatus.Disconnected
        return NetworkStatus.Connected.ConnectedLegacy(networkInfo)
    }

    override fun addCallback(callback: NetworkMonitor.Callback) {
        // The empty check comes before the add, so only the first listener registers the receiver;
        // adding a listener a second time changes nothing.
        if (callbacks.isEmpty()) {
            context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
        callbacks.addIfAbsent(callback)
    }

    override fun removeCallback(callback: NetworkMonitor.Callback) {
        // A listener that was never added makes remove return false, so it cannot unregister the
        // receiver, which would throw if it were not registered.
        if (callbacks.remove(callback) && callbacks.isEmpty()) {
            context.unregisterReceiver(receiver)
        }
    }
}
