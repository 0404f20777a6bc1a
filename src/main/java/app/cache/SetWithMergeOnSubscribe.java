/*
 * Makes a Completable source that writes with SetOptions.merge(), which keeps the fields that data
 * leaves out. With the document {a: 1, b: 2} and data {b: 3}, the result is {a: 1, b: 3}. Each
 * subscription issues its own write.
 */
package app.cache;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.SetOptions;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/**
 * Source of rxSetWithMerge: merges data into the document and completes once it is written.
 */
public final class SetWithMergeOnSubscribe implements CompletableOnSubscribe {
    public final DocumentReference document;
    public final Object data;

    public SetWithMergeOnSubscribe(DocumentReference document, Object data) {
        this.document = document;
        this.data = data;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        AppExtensionsKt.bindCompletable(document.set(data, SetOptions.merge()), emitter);
    }
}
