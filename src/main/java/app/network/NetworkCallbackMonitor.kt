/*
 * Turns the system's default-network callbacks into NetworkStatus values for a list of listeners.
 * The system callback is registered with the first listener and unregistered after the last one.
 * getStatus reads the current network on demand and does not depend on any listener being
 * registered.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.network.monitor.NetworkMonitor
import app.network.monitor.NetworkMonitor.NetworkStatus
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Follows the default network through ConnectivityManager's callbacks (API 24 and above). The
 * system callback is registered while at least one callback listens.
 */
class NetworkCallbackMonitor(private val connectivityManager: ConnectivityManager) : NetworkMonitor {

    private val callbacks = CopyOnWriteArrayList<NetworkMonitor.Callback>()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Every capability change reports Connected again, so listeners can get several Connected
        // statuses in a row for the same network.
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) =
            tell(NetworkStatus.Connected.ConnectedWithCapabilities(networkCapabilities))

        override fun onLost(network: Network) = tell(NetworkStatus.Disconnected)
    }

    override fun getStatus(): NetworkStatus {
        val network = connectivityManager.activeNetwork ?: return NetworkStatus.Disconnected
        // A network whose capabilities are no longer known also counts as Disconnected.
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return NetworkStatus.Disconnected
        return NetworkStatus.Connected.ConnectedWithCapabilities(capabilities)
    }

    override fun addCallback(callback: NetworkMonitor.Callback) {
        if (callbacks.isEmpty()) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        }
        callbacks.addIfAbsent(callback)
    }

    override fun removeCallback(callback: NetworkMonitor.Callback) {
        if (callbacks.remove(callback) && callbacks.isEmpty()) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }

    /**
     * CopyOnWriteArrayList iterates a snapshot, so a listener may remove itself while being told
     * without breaking the loop.
     */
    private fun tell(status: NetworkStatus) = callbacks.forEach { it.onStatusChanged(status) }
}
