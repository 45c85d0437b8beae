/*
 * Static setters that assign a ChangePasswordFragment's signInUseCase and emailSignInUseCase
 * fields. The method and parameter names (changePasswordUseCase, passwordValidator) differ from
 * the fields they write, so go by the assignment. Each alias method forwards to one of these
 * setters and leaves the same field set.
 */
package com.evtera.ui.fragment.password;

import com.evtera.usecase.auth.EmailSignInUseCase;
import com.evtera.usecase.auth.SignInUseCase;

public final class ChangePasswordFragmentInjector {

    public static void injectChangePasswordUseCase(ChangePasswordFragment instance, SignInUseCase changePasswordUseCase) {
        // A SignInUseCase lands in signInUseCase, whatever the method name says.
        instance.signInUseCase = changePasswordUseCase;
    }

    public static void injectPasswordValidator(ChangePasswordFragment instance, EmailSignInUseCase passwordValidator) {
        // An EmailSignInUseCase lands in emailSignInUseCase, not in anything named for validation.
        instance.emailSignInUseCase = passwordValidator;
    }

    /** Same as injectChangePasswordUseCase, under the name AppComponentImpl calls. */
    public static void injectChangePasswordInteractor(ChangePasswordFragment target, SignInUseCase value) {
        injectChangePasswordUseCase(target, value);
    }

    /** Same as injectPasswordValidator, under the name AppComponentImpl calls. */
    public static void injectLoginInteractor(ChangePasswordFragment target, EmailSignInUseCase value) {
        injectPasswordValidator(target, value);
    }
}
