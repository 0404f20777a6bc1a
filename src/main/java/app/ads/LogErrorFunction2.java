package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

/**
 * Shared error handler that logs the throwable through Timber.e and returns Unit.
 */
public final class LogErrorFunction2 extends FunctionReferenceImpl implements Function1 {
	public static final LogErrorFunction2 instance = new LogErrorFunction2();

	public LogErrorFunction2() {
		super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
	}

	@Override
	public Unit invoke(Object it) {
		Timber.e((Throwable) it);
		return Unit.INSTANCE;
	}
}
