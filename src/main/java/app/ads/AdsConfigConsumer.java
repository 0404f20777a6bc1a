/*
 * Rx consumer that casts each received item to AdsConfig and hands it to the presenter's view;
 * when no view is attached, the config is dropped.
 */
package app.ads;

import io.reactivex.functions.Consumer;

import net.jalteto.app.domain.model.AdsConfig;
import net.jalteto.app.presentation.main.MainPresenter;

public final class AdsConfigConsumer<T> implements Consumer {
	public final MainPresenter presenter;

	public AdsConfigConsumer(MainPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void accept(Object target) {
		AdsConfig config = (AdsConfig) target;
		AdsConfigView view = presenter.view;
		if (view != null) {
			view.onAdsConfig(config);
		}
	}
}
