/*
 * Hands the two use cases the loading fragment needs to it by writing its package-private fields
 * directly. Each of the two pairs of static methods sets the same field, so a caller can use
 * either name.
 */
package com.evtera.ui.fragment.authorization;

import com.evtera.usecase.auth.ConfirmLoginUseCase;
import com.evtera.usecase.auth.EmailSignInUseCase;

public final class AuthorizationLoadingFragmentInjector {

    /**
     * Sets the fragment's signInUseCase field; the last call made before the fragment uses the
     * field wins.
     */
    public static void injectPresenter(AuthorizationLoadingFragment target, EmailSignInUseCase signInPresenter) {
        target.signInUseCase = signInPresenter;
    }

    public static void injectRouter(AuthorizationLoadingFragment target, ConfirmLoginUseCase signUpPresenter) {
        target.signUpUseCase = signUpPresenter;
    }

    /** Same as injectPresenter, under the name AppComponentImpl calls. */
    public static void injectLoginInteractor(AuthorizationLoadingFragment target, EmailSignInUseCase value) {
        injectPresenter(target, value);
    }

    /** Same as injectRouter, under the name AppComponentImpl calls. */
    public static void injectRegistrationInteractor(AuthorizationLoadingFragment target, ConfirmLoginUseCase value) {
        injectRouter(target, value);
    }
}
