/*
 * View contract notified when a coupon has been applied successfully.
 */
package app.coupon;

import app.base.MvpView;

public interface CouponView extends MvpView {
	void onCouponApplied();
}
