/*
 * Sets the package-private tokenRepository field of FCMInstanceIdService from outside the class;
 * both methods set that same field.
 */
package com.evtera.firebase;

import com.evtera.login.LoginInteractor;

public final class FcmServiceInjector {
    public static void injectTokenRepository(FCMInstanceIdService service, LoginInteractor tokenRepository) {
        // Overwrites any value set earlier.
        service.tokenRepository = tokenRepository;
    }

    /** Same as injectTokenRepository, under the name AppComponentImpl calls. */
    public static void injectPushTokenInteractor(FCMInstanceIdService target, LoginInteractor value) {
        injectTokenRepository(target, value);
    }
}
