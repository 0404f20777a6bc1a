/*
 * Fragment that shows the privacy policy layout with no view setup and no view cache; its
 * presenter comes from the injector and is exposed through getPresenter.
 */
package app.policy;

import app.base.BaseFragment;
import app.base.MvpView;
import app.di.AppComponent;

import kotlin.jvm.internal.Intrinsics;

import net.jalteto.app.common.base.BasePresenter;
import net.jalteto.app.presentation.other.policy.PrivatePolicyPresenter;

public final class PrivacyPolicyFragment extends BaseFragment<Object, PrivatePolicyPresenter> implements MvpView {
	public PrivatePolicyPresenter presenter;

	/**
	 * Nothing is cached here, so there is nothing to clear.
	 */
	@Override
	public void clearFindViewByIdCache() {

	}

	@Override
	public int getLayoutResId() {
		return net.jalteto.app.R.layout.fragment_private_policy;
	}

	@Override
	public void setupViews() {

	}

	@Override
	public void injectDependencies(AppComponent appComponent) {
		Intrinsics.checkNotNullParameter(appComponent, "appComponent");
		appComponent.injectPrivacyPolicyFragment(this);
	}

	@Override
	public BasePresenter<Object> getPresenter() {
		// Throws UninitializedPropertyAccessException when called before injectDependencies has
		// filled presenter.
		PrivatePolicyPresenter presenter = this.presenter;
		if (presenter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("presenter");
			throw null;
		}

		return presenter;
	}

	@Override
	public MvpView getMvpView() {
		return this;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
