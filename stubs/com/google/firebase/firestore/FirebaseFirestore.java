/*
 * Small working replacement of Cloud Firestore, which is not served here: one store that keeps
 * documents in memory for the life of the process. set(object) stores the object's bean
 * properties as the document's fields (getFajer -> "fajer") and replaces the whole document.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private final Map<String, Map<String, Object>> documents = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(path);
    }

    public class CollectionReference {
        private final String path;

        CollectionReference(String path) {
            this.path = path;
        }

        public DocumentReference document(String id) {
            return new DocumentReference(path + "/" + id);
        }
    }

    public class DocumentReference {
        private final String path;

        DocumentReference(String path) {
            this.path = path;
        }

        public Task<Void> set(Object data) {
            Map<String, Object> fields = new HashMap<>();
            try {
                for (Method getter : data.getClass().getMethods()) {
                    String name = getter.getName();
                    if (name.startsWith("get") && name.length() > 3 && getter.getParameterCount() == 0
                            && getter.getDeclaringClass() != Object.class) {
                        fields.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), getter.invoke(data));
                    }
                }
            } catch (ReflectiveOperationException e) {
                return Tasks.forException(e);
            }
            documents.put(path, fields);
            return Tasks.forResult(null);
        }

        /**
         * The returned Task is already complete, so getResult works at once; in Cloud Firestore
         * get() completes later, and getResult on a Task that is not yet complete throws.
         */
        public Task<DocumentSnapshot> get() {
            Map<String, Object> fields = documents.get(path);
            return Tasks.forResult(new DocumentSnapshot(fields == null ? null : new HashMap<>(fields)));
        }
    }
}
