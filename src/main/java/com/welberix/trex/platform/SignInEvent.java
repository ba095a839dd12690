/*
 * Marker type with no members, passed to SignInListener.onSignedIn.
 */
package com.welberix.trex.platform;

public interface SignInEvent{

}
