/*
 * Gives every screen the same lifecycle. onAttach injects the presenter from the application's
 * AppComponent, and onCreateView inflates the layout. onViewCreated attaches the view and then
 * runs setupViews, while onDestroyView detaches it and empties the subclass's view cache. Because
 * injection comes first, getPresenter already returns a presenter by the time the view is created,
 * and unhandled errors reach the user as a long Toast.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.di.AppComponent;

import net.jalteto.app.common.MyApp;
import net.jalteto.app.common.base.BasePresenter;

/**
 * A screen of the app: it is injected when attached, inflates getLayoutResId, attaches its view
 * to the presenter and calls setupViews; the view is detached when the view hierarchy goes.
 */
public abstract class BaseFragment<V, P extends BasePresenter<V>> extends Fragment implements MvpView {

    public abstract int getLayoutResId();

    public abstract void setupViews();

    public abstract void injectDependencies(AppComponent appComponent);

    public abstract BasePresenter<V> getPresenter();

    public abstract MvpView getMvpView();

    public abstract void clearFindViewByIdCache();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectDependencies(MyApp.getInstance().getAppComponent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before setupViews so that subscriptions started there can already
        // reach it.
        getPresenter().attachView((V) getMvpView());
        setupViews();
    }

    @Override
    public void onDestroyView() {
        // Detaching disposes the presenter's subscriptions before the views go, so no late result
        // touches a destroyed view.
        getPresenter().detachView();
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    @Override
    public void showError(Throwable throwable) {
        Toast.makeText(getContext(), throwable.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }
}
