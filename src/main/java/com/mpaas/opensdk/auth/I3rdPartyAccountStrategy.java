package com.mpaas.opensdk.auth;

/**
 * The host's own account: logs the user in (blocking) when a mini-program call needs a session.
 */
public interface I3rdPartyAccountStrategy {
    LoginResult login();
}
