/* Stand-in for Firestore's CollectionReference (see FirebaseFirestore in stubs/). */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /** Like Firestore, refuses a path that is empty, has an empty segment or names a collection. */
    public DocumentReference document(String documentPath) {
        List<String> segments = Arrays.asList(documentPath.split("/", -1));
        if (segments.contains("") || segments.size() % 2 == 0) {
            throw new IllegalArgumentException("Invalid document reference: " + path + "/" + documentPath);
        }
        return new DocumentReference(firestore, path, documentPath);
    }

    /** All documents of the collection, in the order they were first written. */
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        synchronized (firestore) {
            Map<String, Map<String, Object>> stored = firestore.collections.get(path);
            if (stored != null) {
                // Real Firestore returns documents ordered by document ID; this loop keeps the
                // stored map's iteration order.
                for (String id : stored.keySet()) {
                    documents.add(new QueryDocumentSnapshot(id, firestore.read(path, id)));
                }
            }
        }
        // The task is already complete, whereas the real get() finishes asynchronously.
        return Tasks.forResult(new QuerySnapshot(documents));
    }
}
