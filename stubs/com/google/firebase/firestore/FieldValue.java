/* Stand-in for Firestore's FieldValue: the sentinel that removes a field when written. */
package com.google.firebase.firestore;

public final class FieldValue {
    static final FieldValue DELETE = new FieldValue();

    private FieldValue() {
    }

    /**
     * Only delete() exists here; Firestore's other sentinels, such as serverTimestamp(), are
     * absent.
     */
    public static FieldValue delete() {
        return DELETE;
    }
}
