/*
 * Binds SplashPresenter.handleSyncSuccess as a one-argument function for the Rx success callback.
 * invoke unboxes its Boolean and ignores the value, then reads the presenter's view at call time.
 * A view detached during the delay is therefore skipped.
 */
package app.splash;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import net.jalteto.app.presentation.splash.SplashPresenter;

public final class SyncSuccessHandler extends FunctionReferenceImpl implements Function1 {

    public SyncSuccessHandler(SplashPresenter presenter) {
        // The name and signature strings describe the bound method for reflection and equality;
        // invoke does not use them.
        super(1, presenter, SplashPresenter.class, "handleSyncSuccess", "handleSyncSuccess(Z)V", 0);
    }

    // opens the main screen if the presenter still has a view
    @Override
    public Object invoke(Object p1) {
        ((Boolean) p1).booleanValue();
        SplashView view = ((SplashPresenter) receiver).view;
        if (view != null) {
            view.navigateToMain();
        }
        return Unit.INSTANCE;
    }
}
