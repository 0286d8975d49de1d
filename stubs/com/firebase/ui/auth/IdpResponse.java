/*
 * Stand-in for FirebaseUI Auth's IdpResponse, which is not served here: the response of the
 * stand-in sign-in screen, or null when it gave no result Intent.
 */
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {

    public static IdpResponse fromResultIntent(Intent data) {
        return data == null ? null : new IdpResponse();
    }
}
