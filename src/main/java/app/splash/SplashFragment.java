/*
 * Plays a Lottie logo animation on the splash screen and, once it ends, waits 500 ms before
 * letting SplashPresenter react. The listener built in the constructor is attached to the logo in
 * setupViews and detached in onDestroyView. When the animation ends, the listener subscribes to a
 * delayed Observable, routing success to SyncSuccessHandler and errors to ErrorHandler, and
 * registers the subscription with the presenter's composite disposable. Views are looked up by id
 * through a lazily created cache that is emptied when the view is destroyed.
 */
package app.splash;

import android.animation.Animator;
import android.view.View;

import app.ViewIds;
import app.base.BaseFragment;
import app.base.MvpView;
import app.cache.AppExtensionsKt;
import app.di.AppComponent;

import com.airbnb.lottie.LottieAnimationView;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableDelay;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import net.jalteto.app.R;
import net.jalteto.app.common.base.BasePresenter;
import net.jalteto.app.presentation.main.MainActivity;
import net.jalteto.app.presentation.splash.SplashPresenter;

import org.jetbrains.annotations.NotNull;

public final class SplashFragment extends BaseFragment<SplashView, SplashPresenter> implements SplashView {

    /**
     * Maps view ids to found views. It is created on the first lookup and emptied, not dropped, by
     * clearFindViewByIdCache and onDestroyView.
     */
    public HashMap viewCache;

    /**
     * Expected to be filled by appComponent.inject; every read here checks it and throws
     * UninitializedPropertyAccessException while it is null.
     */
    public SplashPresenter presenter;

    public final Animator.AnimatorListener animationListener;

    public SplashFragment() {
        // Built once in the constructor so the same instance added in setupViews can be removed in
        // onDestroyView, since removal matches by instance.
        final Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                SplashPresenter presenter = SplashFragment.this.presenter;
                // If the animation ends before injection, this throws instead of subscribing.
                if (presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }

                // emits true after 500 ms and lets the presenter handle the result
                Boolean value = Boolean.TRUE;
                ObjectHelper.requireNonNull(value, "item is null");
                ObservableJust<Boolean> source = new ObservableJust<>(value);
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // The delay runs on the computation scheduler, so both handlers, including
                // navigation, run on a computation thread rather than the main thread.
                Scheduler scheduler = Schedulers.computation();
                ObjectHelper.requireNonNull(unit, "unit is null");
                ObjectHelper.requireNonNull(scheduler, "scheduler is null");
                Observable<Boolean> delayed = new ObservableDelay<>(source, 500L, unit, scheduler, false);
                SyncSuccessHandler onSuccess = new SyncSuccessHandler(presenter);
                FunctionConsumer onSuccessConsumer = new FunctionConsumer(onSuccess);
                ErrorHandler onError = new ErrorHandler(presenter);
                Disposable subscription = delayed.subscribe(onSuccessConsumer, new FunctionConsumer(onError));
                Intrinsics.checkNotNullExpressionValue(subscription, "Observable.just(true)\n  \u2026ccess, this::handleError)");
                // Ties the subscription to the presenter's container, so disposing that container
                // cancels a timer that has not fired yet.
                AppExtensionsKt.addToCompositeDisposable(subscription, presenter.getCompositeDisposable());

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        };
        animationListener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_splash;
    }

    @Override
    public void setupViews() {
        // If no view with this id exists, findCachedView returns null and the next line throws a
        // NullPointerException.
        LottieAnimationView logoView = (LottieAnimationView) this.findCachedView(ViewIds.lottieLogo);
        Animator.AnimatorListener listener = this.animationListener;
        // Each setupViews call adds the listener again, and onDestroyView removes it once.
        logoView.addAnimatorListener(listener);
    }

    /**
     * Searches the fragment's root only on a cache miss and caches the result; returns null while
     * the fragment has no view. A miss is stored as null, so the next call searches again.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void injectDependencies(@NotNull AppComponent appComponent) {
        Intrinsics.checkNotNullParameter(appComponent, "appComponent");
        appComponent.inject(this);
    }

    /**
     * Hands the injected presenter to BaseFragment as its base type; throws if injection has not
     * happened yet.
     */
    @NotNull
    @Override
    public BasePresenter<SplashView> getPresenter() {
        SplashPresenter presenter = this.presenter;
        if (this.presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        } else {
            return (BasePresenter) presenter;
        }
    }

    @NotNull
    @Override
    public MvpView getMvpView() {
        // The fragment itself implements SplashView, so it acts as the presenter's view.
        return this;
    }

    @Override
    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is read before it is cleared below, so the listener is removed from the same
        // view instance it was added to.
        LottieAnimationView logoView = (LottieAnimationView) this.findCachedView(ViewIds.lottieLogo);
        Animator.AnimatorListener listener = this.animationListener;
        logoView.removeAnimatorListener(listener);
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    @Override
    public void navigateToMain() {
        // Reached through SyncSuccessHandler, which may run on a computation thread.
        MainActivity.start(getActivity());
    }
}
