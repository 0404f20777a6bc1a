/*
 * Applies the app's threading to Completable and Observable chains through compose.
 * subscribeOn(io) makes the upstream start its work on an io thread. observeOn(mainThread) moves
 * every result, error and completion to the main thread, where views may be touched.
 */
package app.util;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the work on the io scheduler and delivers its results on the Android main thread.
 */
public final class DefaultTransformer implements CompletableTransformer, ObservableTransformer {
    /**
     * The transformer is stateless, so one shared instance serves every chain.
     */
    public static final DefaultTransformer INSTANCE = new DefaultTransformer();

    @Override
    public CompletableSource apply(Completable upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public ObservableSource apply(Observable upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
