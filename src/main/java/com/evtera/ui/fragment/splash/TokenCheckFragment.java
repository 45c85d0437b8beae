/*
 * Checks the stored token each time the screen resumes and routes on the result. A valid token
 * opens the main activity after a 500 ms delay, and each failure type takes its own path. An
 * expired token triggers a logout before the login screen opens. Invalid credentials open login
 * straight away, and other errors are logged and passed to handleError.
 */
package com.evtera.ui.fragment.splash;

import android.annotation.SuppressLint;

import com.evtera.di.AppInjector;
import com.evtera.logging.AppLogger;
import com.evtera.exception.http.HttpCauseException;
import com.evtera.exception.http.UnauthorizedException;
import com.evtera.ui.fragment.BaseFragment;
import com.evtera.usecase.auth.LogoutUseCase;
import com.evtera.domain.usecase.TokenValidator;

import io.reactivex.CompletableTransformer;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class TokenCheckFragment extends BaseFragment {

    //region Injections
    protected TokenValidator authRepository;
    protected LogoutUseCase logoutUseCase;
    //endregion

    //region Logging
    private final AppLogger logger = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);
    //endregion

    //region Factory methods

    public static TokenCheckFragment newInstance() {
        return new TokenCheckFragment();
    }

    //endregion

    //region Implementation

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onResume() {
        super.onResume();
        // The delay applies to completion, so on success the screen stays for at least 500 ms.
        authRepository.validate()
                .delay(500L, TimeUnit.MILLISECONDS)
                .compose(this::bindCompletable)
                .subscribe(this::openMain, this::onTokenError);
    }

    private void openMain() {
        Objects.requireNonNull(getActivityRouter()).c("main_activity");
    }

    private void onTokenError(Throwable error) {
        // The checks run in this order, so an error matching an earlier instanceof never reaches a
        // later branch. Only the HTTP-cause branch and the fallback branch go on to handleError;
        // the other two return after their own navigation.
        if (error instanceof HttpCauseException) {
            logger.error(error, "Probably jwt encoding was changed");
        } else if (error instanceof UnauthorizedException) {
            logger.debug("Token was expired, start logout and after that start login");
            // Remote logging needs a context, so a detached fragment throws NullPointerException
            // here.
            logger.sendToRemote(Objects.requireNonNull(getContext()), "Error - Splash - token expired");
            logoutAndRelogin();
            return;
        } else if (error instanceof IllegalArgumentException) {
            logger.sendToRemote(Objects.requireNonNull(getContext()), "Error - Splash - invalid credentials");
            Objects.requireNonNull(getActivityRouter()).c("login_activity");
            return;
        } else {
            logger.debug(error, "onTokenInvalid");
        }
        handleError(error);
    }

    @SuppressLint("CheckResult")
    private void logoutAndRelogin() {
        // The login screen opens only after logout completes. A failure goes to handleError
        // and the user stays on this screen.
        logoutUseCase.logout()
                .compose(this::bindCompletable)
                .subscribe(this::navigateToLogin, this::handleError);
    }

    private void navigateToLogin() {
        Objects.requireNonNull(getActivityRouter()).c("login_activity");
    }

    @Override
    public void inject(AppInjector injector) {
        super.inject(injector);
        injector.inject(this);
    }

    //endregion
}
