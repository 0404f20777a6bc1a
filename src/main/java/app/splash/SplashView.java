package app.splash;

import app.vpn.client.core.base.BaseView;

public interface SplashView extends BaseView {

    /**
     * Called through SyncSuccessHandler once the 500 ms post-animation delay emits.
     */
    void navigateToMain();
}
