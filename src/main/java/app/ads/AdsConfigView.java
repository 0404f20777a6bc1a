/*
 * View contract for receiving the ads configuration from a presenter.
 */
package app.ads;

import app.base.MvpView;

import net.jalteto.app.domain.model.AdsConfig;

public interface AdsConfigView extends MvpView {
	void onAdsConfig(AdsConfig config);
}
