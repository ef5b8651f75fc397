package com.mpaas.opensdk.auth;

/**
 * Outcome of an external account login.
 */
public class LoginResult {
    public boolean success;
}
