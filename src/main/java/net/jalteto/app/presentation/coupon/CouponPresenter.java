/*
 * Presenter for the coupon screen; it only holds a public SyncRepository field, which stays null
 * until something assigns it.
 */
package net.jalteto.app.presentation.coupon;

import app.coupon.CouponView;
import app.vpn.core.domain.contract.SyncRepository;

import net.jalteto.app.common.base.BasePresenter;

/**
 * userRepository is handed in by AppComponent; CouponFragment applies codes through it.
 */
public final class CouponPresenter extends BasePresenter<CouponView> {

    public SyncRepository userRepository;
}
