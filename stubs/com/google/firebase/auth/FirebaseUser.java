/*
 * Stand-in for Firebase Auth's FirebaseUser, which is not served here: the signed-in account.
 */
package com.google.firebase.auth;

public class FirebaseUser {

    private final String email;

    FirebaseUser(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
