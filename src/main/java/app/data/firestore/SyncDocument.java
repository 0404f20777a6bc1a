/*
 * Points at one device's document in the anonymous collection and merges updates into it without
 * waiting for them.
 */
package app.data.firestore;

import app.ads.EmptyAction;
import app.ads.LogErrorFunction;
import app.cache.AppExtensionsKt;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

/**
 * The device's document anonymous/<device id>.
 */
public final class SyncDocument {
    public final String deviceId;

    public SyncDocument(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Merges data into the document; a failed write is logged.
     */
    public final void update(Map<String, Object> data) {
        DocumentReference document = FirebaseFirestore.getInstance().collection("anonymous").document(deviceId);
        // The Disposable is not kept, so the write cannot be cancelled and the caller hears
        // nothing of its success or failure.
        AppExtensionsKt.rxSetWithMerge(document, data).subscribe(EmptyAction.instance, new ErrorLogConsumer(LogErrorFunction.instance));
    }
}
