/*
 * Makes a Completable source that writes with plain set(), which replaces the whole document. With
 * the document {a: 1, b: 2} and data {b: 3}, the result is {b: 3}. Each subscription writes again.
 */
package app.vpn.core.common.util;

import app.cache.AppExtensionsKt;

import com.google.firebase.firestore.DocumentReference;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/**
 * Writes data as the whole document, then completes, or fails with the write's error.
 */
public final class FirestoreWriter implements CompletableOnSubscribe {
    public final DocumentReference document;
    public final Object data;

    public FirestoreWriter(DocumentReference document, Object data) {
        this.document = document;
        this.data = data;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        AppExtensionsKt.bindCompletable(document.set(data), emitter);
    }
}
