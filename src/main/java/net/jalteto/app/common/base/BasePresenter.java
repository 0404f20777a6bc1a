/*
 * attachView and detachView bracket a view's lifetime. Subscriptions added to
 * getCompositeDisposable live until the next detach, and handleError forwards to the view only
 * while an MvpView is attached.
 */
package net.jalteto.app.common.base;

import app.base.MvpView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the attached view and the subscriptions made for it; detaching disposes them.
 */
public class BasePresenter<V> {

    public V view;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        // Unlike dispose, clear leaves the composite usable for the next attached view.
        compositeDisposable.clear();
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public void handleError(Throwable throwable) {
        if (view instanceof MvpView) {
            ((MvpView) view).showError(throwable);
        }
    }
}
