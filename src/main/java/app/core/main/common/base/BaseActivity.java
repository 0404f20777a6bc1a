/*
 * Hosts one BaseFragment in the activity's content area and listens to the network for as long as
 * the activity exists. Subclasses supply the fragment through createFragment and may override
 * renderState, which by default ignores every status.
 */
package app.core.main.common.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.base.BaseFragment;
import app.network.monitor.NetworkMonitor;

/**
 * Shows the fragment that createFragment makes and hands every change of the network to
 * renderState.
 */
public abstract class BaseActivity extends AppCompatActivity implements NetworkMonitor.Callback {

    public NetworkMonitor networkMonitor;

    public abstract BaseFragment<?, ?> createFragment();

    public void renderState(NetworkMonitor.NetworkStatus state) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // Replacing into android.R.id.content means the activity needs no layout of its own.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, createFragment()).commit();
        }
        networkMonitor = NetworkMonitor.NetworkMonitorFactory.create(this);
        // The callback added here is removed in onDestroy, so the monitor stops notifying a
        // destroyed activity.
        networkMonitor.addCallback(this);
    }

    @Override
    protected void onDestroy() {
        networkMonitor.removeCallback(this);
        super.onDestroy();
    }

    @Override
    public void onStatusChanged(NetworkMonitor.NetworkStatus status) {
        renderState(status);
    }
}
