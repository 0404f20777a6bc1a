/*
 * Function object bound to a CouponPresenter that forwards a received Throwable to that
 * presenter's handleError and returns Unit; CouponFragment wraps it in a FunctionConsumer as the
 * error callback of coupon redemption.
 */
package app.coupon;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import net.jalteto.app.presentation.coupon.CouponPresenter;

public final class CouponErrorFunction extends FunctionReferenceImpl implements Function1 {
	@Override
	public Unit invoke(Object p1) {
		Throwable throwable = (Throwable) p1;
		Intrinsics.checkNotNullParameter(throwable, "p1");
		((CouponPresenter) this.receiver).handleError(throwable);
		return Unit.INSTANCE;
	}

	public CouponErrorFunction(CouponPresenter presenter) {
		super(1, presenter, CouponPresenter.class, "handleError", "handleError(Ljava/lang/Throwable;)V", 0);
	}
}
