/*
 * Stand-in for Cloud Firestore (not served by the package registries here): a small in-memory
 * document store with the members this app calls. Collections hold documents, each a map;
 * integers are kept as Long and decimals as Double, like Firestore does. Every operation returns
 * an already finished Task, and snapshot listeners hear each write to their document.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    final Map<String, Map<String, Map<String, Object>>> collections = new LinkedHashMap<>();
    final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new LinkedHashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** Drops this instance and its data; the next getInstance() starts an empty store. */
    public Task<Void> terminate() {
        // The old instance keeps working after this, unlike Firestore, which rejects further calls
        // on a terminated instance with IllegalStateException.
        synchronized (FirebaseFirestore.class) {
            if (instance == this) {
                instance = null;
            }
        }
        return Tasks.forResult(null);
    }

    synchronized Map<String, Object> read(String collection, String id) {
        Map<String, Map<String, Object>> documents = collections.get(collection);
        Map<String, Object> data = documents == null ? null : documents.get(id);
        return data == null ? null : new LinkedHashMap<>(data);
    }

    void write(DocumentReference document, Map<String, ?> data, boolean merge) {
        List<EventListener<DocumentSnapshot>> toTell;
        synchronized (this) {
            Map<String, Map<String, Object>> documents = collections.get(document.collection);
            if (documents == null) {
                documents = new LinkedHashMap<>();
                collections.put(document.collection, documents);
            }
            Map<String, Object> stored = documents.get(document.getId());
            if (!merge || stored == null) {
                stored = new LinkedHashMap<>();
            }
            documents.put(document.getId(), mergeInto(stored, data));
            List<EventListener<DocumentSnapshot>> registered = listeners.get(document.getPath());
            toTell = registered == null ? new ArrayList<>() : new ArrayList<>(registered);
        }
        DocumentSnapshot snapshot = document.snapshot();
        for (EventListener<DocumentSnapshot> listener : toTell) {
            listener.onEvent(snapshot, null);
        }
    }

    /** Copies data into target: nested maps merge, FieldValue.delete() removes the field. */
    private static Map<String, Object> mergeInto(Map<String, Object> target, Map<String, ?> data) {
        for (Map.Entry<String, ?> entry : data.entrySet()) {
            Object value = entry.getValue();
            Object old = target.get(entry.getKey());
            // The field is removed even on a set without merge, where Firestore rejects
            // FieldValue.delete() with IllegalArgumentException.
            if (value == FieldValue.DELETE) {
                target.remove(entry.getKey());
            } else if (value instanceof Map && old instanceof Map) {
                target.put(entry.getKey(), mergeInto(new LinkedHashMap<>((Map<String, Object>) old), (Map<String, ?>) value));
            } else {
                target.put(entry.getKey(), normalize(value));
            }
        }
        return target;
    }

    private static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Map) {
            return mergeInto(new LinkedHashMap<>(), (Map<String, ?>) value);
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(normalize(item));
            }
            return list;
        }
        return value;
    }
}
