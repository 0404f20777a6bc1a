/*
 * Fetches the ads configuration once from Firestore through rxGet, turns the google map into an
 * AdsConfig and passes it to an AdsConfigConsumer bound to this presenter, while errors go to
 * LogErrorFunction.
 */
package net.jalteto.app.presentation.main;

import app.ads.AdsConfigConsumer;
import app.ads.AdsConfigView;
import app.ads.FunctionConsumer;
import app.ads.LogErrorFunction;
import app.cache.AppExtensionsKt;
import app.util.DefaultTransformer;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.jalteto.app.common.base.BasePresenter;
import net.jalteto.app.domain.model.AdsConfig;

/**
 * Loads the ads configuration (document config/ads, map field google) for the main screen.
 */
public final class MainPresenter extends BasePresenter<AdsConfigView> {

    public void loadAdsConfig() {
        DocumentReference document = FirebaseFirestore.getInstance().collection("config").document("ads");
        // Without a google map there is no configuration, and the view keeps the banner hidden.
        Observable<AdsConfig> config = AppExtensionsKt.rxGet(document)
                .filter(snapshot -> snapshot.get("google") instanceof Map)
                .map(snapshot -> AdsConfig.Companion.fromFirebase((Map<?, ?>) snapshot.get("google")));
        Disposable disposable = config.compose(DefaultTransformer.INSTANCE)
                .subscribe(new AdsConfigConsumer<>(this), new FunctionConsumer(LogErrorFunction.instance));
        // Disposing the presenter's CompositeDisposable also disposes this subscription, as the
        // extension tests check; each call to loadAdsConfig adds one more subscription.
        AppExtensionsKt.addToCompositeDisposable(disposable, getCompositeDisposable());
    }
}
