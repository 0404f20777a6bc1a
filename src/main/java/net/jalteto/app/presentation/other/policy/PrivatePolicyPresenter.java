package net.jalteto.app.presentation.other.policy;

import net.jalteto.app.common.base.BasePresenter;

/**
 * The policy screen only shows text, so its presenter adds nothing to BasePresenter.
 */
public final class PrivatePolicyPresenter extends BasePresenter<Object> {
}
