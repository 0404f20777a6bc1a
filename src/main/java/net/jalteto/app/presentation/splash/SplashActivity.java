/*
 * Activity whose createFragment builds a new SplashFragment on every call.
 */
package net.jalteto.app.presentation.splash;

import app.core.main.common.base.BaseActivity;
import app.base.BaseFragment;
import app.splash.SplashFragment;

import app.network.monitor.NetworkMonitor;

public final class SplashActivity extends BaseActivity {

  @Override
  public BaseFragment<?, ?> createFragment() {
    return new SplashFragment();
  }

  /**
   * Every network status change is ignored, so this screen never reacts to connectivity.
   */
  @Override
  public void renderState(NetworkMonitor.NetworkStatus state) {
    // noop
  }
}
