/*
 * MyApp builds one component, and each fragment's injectDependencies calls the matching inject
 * method, which sets a freshly built presenter on the fragment. Presenters are never shared
 * between fragments. Every coupon presenter gets the same TrafficSyncRepository, while every
 * server list presenter gets its own new ServerListRepository.
 */
package app.di;

import android.content.Context;

import app.core.main.data.servers.ServerListRepository;
import app.coupon.CouponFragment;
import app.data.firestore.TrafficSyncRepository;
import app.policy.PrivacyPolicyFragment;
import app.servers.list.ServerListFragment;
import app.splash.SplashFragment;
import app.ui.connect.ConnectFragment;

import net.jalteto.app.presentation.coupon.CouponPresenter;
import net.jalteto.app.presentation.main.MainPresenter;
import net.jalteto.app.presentation.other.policy.PrivatePolicyPresenter;
import net.jalteto.app.presentation.servers.ServerListPresenter;
import net.jalteto.app.presentation.splash.SplashPresenter;

/**
 * Gives each screen its presenter, and each presenter the repositories it reads.
 */
public final class AppComponent {

    /**
     * One repository for the component's whole lifetime, shared by every coupon presenter.
     */
    public final TrafficSyncRepository trafficSyncRepository = new TrafficSyncRepository();

    public AppComponent(Context context) {
        // The application context is stored rather than the given one, so the repository holds no
        // activity even if an activity is passed in.
        trafficSyncRepository.appContext = context.getApplicationContext();
    }

    public void inject(SplashFragment fragment) {
        fragment.presenter = new SplashPresenter();
    }

    public void injectCouponFragment(CouponFragment fragment) {
        CouponPresenter presenter = new CouponPresenter();
        presenter.userRepository = trafficSyncRepository;
        fragment.presenter = presenter;
    }

    public void injectPrivacyPolicyFragment(PrivacyPolicyFragment fragment) {
        fragment.presenter = new PrivatePolicyPresenter();
    }

    public void injectServerListFragment(ServerListFragment fragment) {
        ServerListPresenter presenter = new ServerListPresenter();
        presenter.serverList = new ServerListRepository();
        fragment.presenter = presenter;
    }

    public void injectConnectFragment(ConnectFragment fragment) {
        fragment.presenter = new MainPresenter();
    }
}
