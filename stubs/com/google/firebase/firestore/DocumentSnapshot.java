/*
 * Stand-in for Cloud Firestore's DocumentSnapshot, which is not served here: the fields of one
 * document of the in-memory FirebaseFirestore replacement, or none when it does not exist.
 */
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {

    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data;
    }

    /** A number field read as a double; null when the field is missing. */
    public Double getDouble(String field) {
        Number value = (Number) data.get(field);
        return value == null ? null : value.doubleValue();
    }
}
