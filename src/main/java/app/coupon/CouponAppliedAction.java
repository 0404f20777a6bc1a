/*
 * Rx completion action for a coupon request: it tells the presenter's view that the coupon was
 * applied, and does nothing when no view is attached.
 */
package app.coupon;

import io.reactivex.functions.Action;

import net.jalteto.app.presentation.coupon.CouponPresenter;

public final class CouponAppliedAction implements Action {
	public final CouponPresenter presenter;

	@Override
	public final void run() {
		CouponView mvpView = this.presenter.view;
		if (mvpView != null) {
			mvpView.onCouponApplied();
		}
	}

	public CouponAppliedAction(CouponPresenter presenter) {
		this.presenter = presenter;
	}
}
