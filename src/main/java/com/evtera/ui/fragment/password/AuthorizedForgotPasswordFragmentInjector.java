/*
 * Static setters that fill an AuthorizedForgotPasswordFragment's package-visible
 * passwordResetUseCase and connectivityChecker fields, one field per method. The alias method
 * forwards to the use-case setter, so either name ends with the same field assigned.
 */
package com.evtera.ui.fragment.password;

import com.evtera.usecase.auth.PasswordResetUseCase;
import com.evtera.network.ConnectivityChecker;

public final class AuthorizedForgotPasswordFragmentInjector {

    public static void injectForgotPasswordUseCase(AuthorizedForgotPasswordFragment instance, PasswordResetUseCase forgotPasswordUseCase) {
        instance.passwordResetUseCase = forgotPasswordUseCase;
    }

    public static void injectConnectivityChecker(AuthorizedForgotPasswordFragment instance, ConnectivityChecker connectivityChecker) {
        instance.connectivityChecker = connectivityChecker;
    }

    /** Same as injectForgotPasswordUseCase, under the name AppComponentImpl calls. */
    public static void injectForgotPasswordInteractor(AuthorizedForgotPasswordFragment target, PasswordResetUseCase value) {
        injectForgotPasswordUseCase(target, value);
    }
}
