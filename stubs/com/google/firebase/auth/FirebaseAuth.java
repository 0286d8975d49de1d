/*
 * Stand-in for Firebase Auth's FirebaseAuth, which is not served here: it holds the account that
 * the stand-in sign-in screen signed in, until signOut.
 */
package com.google.firebase.auth;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Called by the stand-in sign-in screen. */
    public void signIn(String email) {
        currentUser = new FirebaseUser(email);
    }

    public void signOut() {
        currentUser = null;
    }
}
