/*
 * Wraps SplashPresenter.handleError as a one-argument function so it can serve as an Rx error
 * callback through FunctionConsumer. invoke casts its argument to Throwable, throws if it is null,
 * calls the presenter bound at construction and returns Unit.
 */
package app.splash;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import net.jalteto.app.presentation.splash.SplashPresenter;

public final class ErrorHandler extends FunctionReferenceImpl implements Function1 {

    public ErrorHandler(SplashPresenter presenter) {
        super(1, presenter, SplashPresenter.class, "handleError", "handleError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        Throwable error = (Throwable) p1;
        Intrinsics.checkNotNullParameter(error, "p1");
        ((SplashPresenter) receiver).handleError(error);
        return Unit.INSTANCE;
    }
}
