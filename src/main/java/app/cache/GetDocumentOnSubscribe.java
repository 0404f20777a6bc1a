/*
 * Turns a one-off Firestore document read into an Observable source. Because subscribe runs once
 * per subscriber, every subscription starts its own get() on the document, and the resulting Task
 * is bound to that subscriber's emitter.
 */
package app.cache;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Source of rxGet: reads the document once and hands the Task's outcome to the emitter.
 */
public final class GetDocumentOnSubscribe implements ObservableOnSubscribe<DocumentSnapshot> {
    public final DocumentReference document;

    public GetDocumentOnSubscribe(DocumentReference document) {
        this.document = document;
    }

    @Override
    public void subscribe(ObservableEmitter<DocumentSnapshot> emitter) {
        AppExtensionsKt.bindObservable(document.get(), emitter);
    }
}
