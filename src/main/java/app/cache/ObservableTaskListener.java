/*
 * Bridges a Play services Task to RxJava's ObservableEmitter. A successful Task emits its single
 * result and completes at once, so downstream sees exactly one value followed by completion, or
 * one error.
 */
package app.cache;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.ObservableEmitter;

/**
 * Passes a finished Task to the emitter: its result then completion, or its exception.
 */
public final class ObservableTaskListener<T> implements OnCompleteListener<T> {
    public final ObservableEmitter<T> emitter;

    public ObservableTaskListener(ObservableEmitter<T> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onComplete(Task<T> task) {
        if (task.isSuccessful()) {
            emitter.onNext(task.getResult());
            emitter.onComplete();
        } else {
            emitter.onError(task.getException());
        }
    }
}
