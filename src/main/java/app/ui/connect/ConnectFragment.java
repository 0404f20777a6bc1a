/*
 * Runs the main screen. setupViews registers it on the event bus and wires three buttons to open
 * the server list, coupon and privacy policy screens through startFragment. It also asks the
 * presenter for the ads configuration, which comes back through onAdsConfig. A ServerSelectedEvent
 * stores the chosen server and, when it asks to connect, starts a progress animation. Views are
 * found through findCachedViewById, whose cache BaseFragment empties when the view is destroyed.
 */
package app.ui.connect;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ViewIds;
import app.ads.AdsConfigView;
import app.base.BaseFragment;
import app.base.MvpView;
import app.cache.AppExtensionsKt;
import app.coupon.CouponFragment;
import app.di.AppComponent;
import app.policy.PrivacyPolicyFragment;
import app.servers.list.ServerListFragment;
import app.vpn.client.core.events.ServerSelectedEvent;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import net.jalteto.app.R;
import net.jalteto.app.common.base.BasePresenter;
import net.jalteto.app.domain.model.AdsConfig;
import net.jalteto.app.domain.model.Server;
import net.jalteto.app.presentation.main.MainPresenter;

import org.greenrobot.eventbus.Subscribe;

/**
 * The main screen: the connection state and its progress bar, the way to the server list, the
 * coupon and the privacy policy screens, and the banner slot that the ads configuration controls.
 */
public final class ConnectFragment extends BaseFragment<AdsConfigView, MainPresenter> implements AdsConfigView {

    /**
     * Three seconds in milliseconds, used both as the animator's duration and by the updater.
     */
    public static final long CONNECT_DURATION = 3000L;

    public MainPresenter presenter;

    /**
     * Raw map from boxed view id to View, created on the first lookup.
     */
    public HashMap viewCache;

    /**
     * The server picked last; the server list opens with it selected.
     */
    public Server selectedServer;

    /**
     * Looks up views by id and keeps them, like the other screens' caches.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // An id that the layout lacks is stored as null and looked up again on every call.
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Before onCreateView or after the view is gone there is nothing to search, and
                // nothing is cached.
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_connect;
    }

    @Override
    public void setupViews() {
        // Registering here and unregistering in onDestroyView ties events to the view's lifetime,
        // so the handlers always find their views.
        AppExtensionsKt.registerEventBus(this);
        findCachedViewById(R.id.btnServers).setOnClickListener(view -> {
            Bundle args = new Bundle();
            // selectedServer is null until a server is picked, and the list then opens with none
            // selected.
            args.putSerializable(ServerListFragment.ARG_SELECTED_SERVER, selectedServer);
            AppExtensionsKt.startFragment(getContext(), ServerListFragment.class, args, null);
        });
        findCachedViewById(R.id.btnCoupon).setOnClickListener(view ->
                AppExtensionsKt.startFragment(getContext(), CouponFragment.class, null, null));
        findCachedViewById(R.id.btnPolicy).setOnClickListener(view ->
                AppExtensionsKt.startFragment(getContext(), PrivacyPolicyFragment.class, null, null));
        // The view is already attached, since BaseFragment calls setupViews after attachView, so
        // the answer can reach onAdsConfig.
        presenter.loadAdsConfig();
    }

    @Override
    public void onDestroyView() {
        // Unregistering comes first, before super detaches the presenter and clears the view
        // cache.
        AppExtensionsKt.unregisterEventBus(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onServerSelected(ServerSelectedEvent event) {
        // The server is kept even without connect, so the next opening of the list marks it.
        selectedServer = event.getServer();
        if (event.getConnect()) {
            startConnectProgress();
        }
    }

    /**
     * Widens viewProgress from nothing to the width of its frame while tvState counts to 100%.
     */
    public void startConnectProgress() {
        View progress = findCachedViewById(ViewIds.viewProgress);
        // This is the parent's width at call time; it is 0 if the parent has not been laid out
        // yet.
        int maxWidth = ((View) progress.getParent()).getWidth();
        // The cast requires viewProgress to sit directly in a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) progress.getLayoutParams();
        // Values run from 0 to 100 with ValueAnimator's default accelerate-decelerate
        // interpolation.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 100f);
        animator.setDuration(CONNECT_DURATION);
        animator.addUpdateListener(new ConnectProgressUpdater(this, CONNECT_DURATION, maxWidth, layoutParams));
        animator.start();
    }

    /**
     * The banner slot shows only when the configuration says show "true".
     */
    @Override
    public void onAdsConfig(AdsConfig config) {
        TextView banner = (TextView) findCachedViewById(R.id.adBanner);
        // A null or any other value hides the slot; the comparison is case-sensitive, so "True"
        // hides it too.
        boolean show = "true".equals(config.getShow());
        banner.setText(getString(R.string.ad_banner, config.getBanner()));
        banner.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void injectDependencies(AppComponent appComponent) {
        Intrinsics.checkNotNullParameter(appComponent, "appComponent");
        appComponent.injectConnectFragment(this);
    }

    @Override
    public BasePresenter<AdsConfigView> getPresenter() {
        MainPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return presenter;
    }

    @Override
    public MvpView getMvpView() {
        return this;
    }
}
