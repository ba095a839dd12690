/*
 * Receives sign-in outcomes: one call on success, one on failure.
 */
package com.welberix.trex.platform;

import java.util.EventListener;

public interface SignInListener extends EventListener {

    void onSignedIn(SignInEvent event);
    void onSignInFailed();
}
