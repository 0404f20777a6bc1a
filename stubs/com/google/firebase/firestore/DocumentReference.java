/* Stand-in for Firestore's DocumentReference (see FirebaseFirestore in stubs/). */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return collection + "/" + id;
    }

    /** Replaces the document with data. */
    public Task<Void> set(Object data) {
        // Only Map data works here: a POJO, which Firestore turns into fields, fails this cast
        // with ClassCastException.
        firestore.write(this, (Map<String, ?>) data, false);
        return Tasks.forResult(null);
    }

    /** With SetOptions.merge() only the given fields change; the others stay. */
    public Task<Void> set(Object data, SetOptions options) {
        firestore.write(this, (Map<String, ?>) data, options.merge);
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    /** Tells the listener the document now and after every write to it. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        synchronized (firestore) {
            List<EventListener<DocumentSnapshot>> registered = firestore.listeners.get(getPath());
            if (registered == null) {
                registered = new ArrayList<>();
                firestore.listeners.put(getPath(), registered);
            }
            registered.add(listener);
        }
        // The first event fires synchronously on the calling thread, unlike Firestore, which
        // delivers it later on the main thread.
        listener.onEvent(snapshot(), null);
        return () -> {
            synchronized (firestore) {
                firestore.listeners.get(getPath()).remove(listener);
            }
        };
    }

    DocumentSnapshot snapshot() {
        return new DocumentSnapshot(id, firestore.read(collection, id));
    }
}
