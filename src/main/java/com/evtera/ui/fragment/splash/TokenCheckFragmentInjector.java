package com.evtera.ui.fragment.splash;

import com.evtera.usecase.auth.LogoutUseCase;
import com.evtera.domain.usecase.TokenValidator;

/**
 * Injection setters for TokenCheckFragment. They assign without checks. authRepository must be set
 * before K() runs, and logoutUseCase before an expired-token error arrives.
 */
public final class TokenCheckFragmentInjector {

    //region Meta data

    public static void injectAuthRepository(TokenCheckFragment target,
                                            TokenValidator authRepository) {
        target.authRepository = authRepository;
    }

    public static void injectTokenStore(TokenCheckFragment target,
                                        LogoutUseCase logoutUseCase) {
        target.logoutUseCase = logoutUseCase;
    }

    //endregion

    /** Same as injectAuthRepository, under the name AppComponentImpl calls. */
    public static void injectPushTokenStorage(TokenCheckFragment target, TokenValidator value) {
        injectAuthRepository(target, value);
    }

    /** Same as injectTokenStore, under the name AppComponentImpl calls. */
    public static void injectAccountInteractor(TokenCheckFragment target, LogoutUseCase value) {
        injectTokenStore(target, value);
    }
}
