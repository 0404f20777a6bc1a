/*
 * Mirrors a few generated R.id values as constants of one class, so screens refer to views through
 * ViewIds; each constant equals its R.id counterpart.
 */
package app;

import net.jalteto.app.R;

/**
 * The view ids that the screens look up.
 */
public final class ViewIds {
    public static final int
    lottieLogo = R.id.lottieLogo,
    inputCouponCode = R.id.inputCouponCode,
    tvBottomApplyCoupon = R.id.tvBottomApplyCoupon,
    snackBarCouponFragment = R.id.snackBarCouponFragment,
    tvState = R.id.tvState,
    viewProgress = R.id.viewProgress;
}
