/* Stand-in for Firestore's FirebaseFirestoreException (see FirebaseFirestore in stubs/). */
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public enum Code { CANCELLED, UNKNOWN, NOT_FOUND, PERMISSION_DENIED, UNAVAILABLE }

    /**
     * The code is dropped and there is no getCode(), unlike Firestore, where getCode() returns it.
     */
    public FirebaseFirestoreException(String detailMessage, Code code) {
        super(detailMessage);
    }
}
