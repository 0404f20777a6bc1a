/* Stand-in for Firestore's DocumentSnapshot (see FirebaseFirestore in stubs/). */
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    /** The document's fields, or null when it does not exist. */
    public Map<String, Object> getData() {
        return data;
    }

    public Object get(String field) {
        // A dotted name is looked up here as one literal key, whereas Firestore reads it as a path
        // into nested maps.
        return data == null ? null : data.get(field);
    }

    /** Reads a field as the given class; stored numbers are converted (Long to Integer and so on). */
    public <T> T get(String field, Class<T> valueType) {
        Object value = get(field);
        if (value instanceof Number && !valueType.isInstance(value)) {
            Number number = (Number) value;
            if (valueType == Integer.class) {
                value = number.intValue();
            } else if (valueType == Long.class) {
                value = number.longValue();
            } else if (valueType == Double.class) {
                value = number.doubleValue();
            }
        }
        return valueType.cast(value);
    }

    public String getString(String field) {
        return get(field, String.class);
    }

    public Boolean getBoolean(String field) {
        return get(field, Boolean.class);
    }
}
