/*
 * Checks that one connectivity change reaches both a callback added to the monitor and an
 * activity's renderState, in the same order. The monitor is created from the application and given
 * a list-appending callback, and a RecordingActivity is built. Every NetworkCallback held by the
 * shadow ConnectivityManager is then fed an internet-capable change, a change with no capabilities
 * and a loss. Finally the test callback is removed and a directly built legacy monitor is queried.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.base.BaseFragment;
import app.core.main.common.base.BaseActivity;
import app.network.monitor.NetworkMonitor;
import app.network.monitor.NetworkMonitor.NetworkStatus;
import app.policy.PrivacyPolicyFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {

    /** A screen that records what BaseActivity hands to renderState. */
    public static class RecordingActivity extends BaseActivity {
        /**
         * Compared as a whole against the test callback's list, so an extra, missing or reordered
         * render fails the test.
         */
        final List<NetworkStatus> rendered = new ArrayList<>();

        @Override
        public BaseFragment<?, ?> createFragment() {
            return new PrivacyPolicyFragment();
        }

        @Override
        public void renderState(NetworkStatus state) {
            rendered.add(state);
        }
    }

    @Test
    public void changesReachCallbacksAndRenderStateUntilRemoved() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkMonitor monitor = NetworkMonitor.NetworkMonitorFactory.create(RuntimeEnvironment.getApplication());
        assertTrue(monitor instanceof NetworkCallbackMonitor);
        List<NetworkStatus> heard = new ArrayList<>();
        NetworkMonitor.Callback callback = heard::add;
        monitor.addCallback(callback);
        RecordingActivity screen = Robolectric.buildActivity(RecordingActivity.class).setup().get();
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Network network = ShadowNetwork.newInstance(7);

        // Every held callback gets all three events; if more than one of them forwarded to the
        // monitor, heard would grow past the three statuses asserted below.
        for (ConnectivityManager.NetworkCallback system : shadowOf(manager).getNetworkCallbacks()) {
            system.onCapabilitiesChanged(network, internet);
            // The same network with no capabilities is expected to stay a Connected status, but
            // one whose isConnected() is false.
            system.onCapabilitiesChanged(network, ShadowNetworkCapabilities.newInstance());
            system.onLost(network);
        }

        assertEquals(heard, screen.rendered);
        assertEquals(3, heard.size());
        assertTrue(((NetworkStatus.Connected) heard.get(0)).isConnected());
        assertFalse(((NetworkStatus.Connected) heard.get(1)).isConnected());
        assertEquals(NetworkStatus.Disconnected.INSTANCE, heard.get(2));
        monitor.removeCallback(callback);
        // Removing only the test's callback is expected to leave exactly one system registration
        // in place.
        assertEquals(1, shadowOf(manager).getNetworkCallbacks().size());
        // Built straight on the same manager, bypassing the factory; only the type of its status
        // is checked.
        assertTrue(new LegacyNetworkMonitor(RuntimeEnvironment.getApplication(), manager).getStatus() instanceof NetworkStatus.Connected.ConnectedLegacy);
    }
}
