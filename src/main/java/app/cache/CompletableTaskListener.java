/*
 * Bridges a Play services Task to RxJava's CompletableEmitter. When the Task finishes, success
 * becomes onComplete and failure becomes onError with the Task's exception; the Task's result
 * value is discarded.
 */
package app.cache;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.CompletableEmitter;

/**
 * Passes a finished Task to the emitter: completion, or its exception.
 */
public final class CompletableTaskListener<T> implements OnCompleteListener<T> {
    public final CompletableEmitter emitter;

    public CompletableTaskListener(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onComplete(Task<T> task) {
        if (task.isSuccessful()) {
            emitter.onComplete();
        } else {
            emitter.onError(task.getException());
        }
    }
}
