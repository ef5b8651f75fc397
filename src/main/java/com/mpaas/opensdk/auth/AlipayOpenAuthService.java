/*
 * Keeps one process-wide holder of the host's account strategy. The field is volatile, so a
 * strategy set on one thread is seen by readers on other threads.
 */
package com.mpaas.opensdk.auth;

/**
 * Holds the external account service the host sets.
 */
public class AlipayOpenAuthService {
    private static final AlipayOpenAuthService INSTANCE = new AlipayOpenAuthService();
    private volatile I3rdPartyAccountStrategy externalAccountService;

    public static AlipayOpenAuthService getInstance() {
        return INSTANCE;
    }

    public I3rdPartyAccountStrategy getExternalAccountService() {
        return externalAccountService;
    }

    public void setExternalAccountService(I3rdPartyAccountStrategy service) {
        externalAccountService = service;
    }
}
