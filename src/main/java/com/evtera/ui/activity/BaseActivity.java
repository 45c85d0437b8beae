package com.evtera.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.evtera.EvteRaApplication;
import com.evtera.R;
import com.evtera.di.AppInjector;
import com.evtera.usecase.auth.TokenRefreshUseCase;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.dialog.NoInternetDialogFragment;
import com.evtera.ui.dialog.ProgressDialogFragment;
import com.evtera.logging.AppLogger;
import com.evtera.exception.http.AdvancedHttpException;
import com.evtera.exception.http.HttpException;
import com.evtera.exception.http.HttpResponseException;
import com.evtera.exception.http.UnauthorizedException;
import com.evtera.network2.ConnectivityChecker;

import io.b.s;
import io.b.u;

/**
 * Subclasses receive sessionRepository and remoteConfig through injectInto, called from onCreate.
 * Both are null before super.onCreate returns.
 */
public abstract class BaseActivity extends AppCompatActivity implements RouterProvider {
    TokenRefreshUseCase sessionRepository;
    ConnectivityChecker remoteConfig;

    private Dialog currentDialog;
    private final AppLogger logger = new AppLogger(AppLogger.LogSource.UI_ACTIVITY, this);

    /**
     * Replaced by a new instance in onCreate, onStart and onResume whenever u_() reports true.
     * onDestroy and onSaveInstanceState call a() on it.
     */
    private io.b.b.a_2 compositeDisposable = new io.b.b.a_2();

    private static void navigateToLogin(d.a.a.f navigator) throws Exception {
        navigator.a("login_activity");
    }

    /**
     * The disposable is added even when u_() is true. The debug line only records that case.
     */
    private void addDisposable(io.b.b.b_2 disposable) throws Exception {
        if (disposable.u_()) {
            logger.debug("compositeDisposable is disposed, action will not call anything");
        }
        compositeDisposable.a(disposable);
    }

    private void addDisposableAction(io.b.b.b_2 disposable) throws Exception {
        if (disposable.u_()) {
            logger.debug("compositeDisposable is disposed, action will not call anything");
        }
        compositeDisposable.a(disposable);
    }

    private void handleApiError(Throwable error) {
        // The cast relies on the caller. handleError calls this only after an
        // AdvancedHttpException instanceof check.
        AdvancedHttpException httpResponseException = (AdvancedHttpException) error;
        // An empty description gives the generic dialog. A description without a title gives a
        // toast. Both present gives a dialog with the server text.
        if (TextUtils.isEmpty(httpResponseException.getErrorDescription())) {
            //fail safe
            logger.error(error);
            showErrorResources(R.string.something_went_wrong, R.string.unexpected_error);
        } else if (TextUtils.isEmpty(httpResponseException.getErrorTitle())) {
            Toast.makeText(BaseActivity.this, httpResponseException.getErrorDescription(), Toast.LENGTH_SHORT).show();
            logger.sendToRemote(this, "Error - Toast - " + httpResponseException.getErrorDescription());
        } else {
            showErrorDialog(httpResponseException.getErrorTitle(), httpResponseException.getErrorDescription());
        }
    }

    public io.b.d_2 trackCompletable(io.b.b_2 completable) {
        // Every subscription made through this is recorded in compositeDisposable.
        return completable.b(this::addDisposable);
    }

    public <T> u<T> trackSingle(s<T> single) {
        return single.a(this::addDisposableAction);
    }

    public void showErrorResources(int titleRes, int messageRes) {
        showErrorDialogWithTitleRes(titleRes, getString(messageRes));
    }

    public void showErrorDialogWithTitleRes(int titleRes, String message) {
        showErrorDialog(getString(titleRes), message);
    }

    protected void injectInto(AppInjector appInjector) {
        appInjector.inject(this);
    }

    public void showErrorDialog(String title, String message) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .a(title)
                .b(message)
                .a(R.string.ok, null)
                .b();
        showDialog(title, message, dialog);
    }

    public void showDialog(String title, String message, AlertDialog dialog) {
        // Only one dialog is shown at a time. If one is already visible, the new one is just
        // logged and dropped. The remote log is sent either way.
        if (currentDialog != null && currentDialog.isShowing()) {
            logger.info("title " + title + " message " + message);
        } else {
            currentDialog = dialog;
            currentDialog.show();
        }

        logger.sendToRemote(this, "Error - Dialog: title - " + title + "; message - " + message);
    }

    public void handleUnexpectedError(Throwable error) {
        handleErrorRes(error, R.string.unexpected_error);
        // A null message is concatenated as the text "null".
        logger.sendToRemote(this, "Error - Unexpected error - " + error.getMessage());
    }

    public void handleErrorRes(Throwable error, int resId) {
        handleError(error, getString(resId));
    }

    @SuppressLint("CheckResult")
    public void handleError(Throwable error, String errorMessage) {
        if (error instanceof UnauthorizedException) {
            // The token refresh chain's result is not kept, hence the CheckResult suppression.
            // Success navigates to "login_activity" on the current router, and failure goes to
            // handleUnexpectedError. The toast below shows at once, without waiting for the chain.
            sessionRepository.refreshTokenIf(false)
                    .b(this::getRouter)
                    .a(this::withLoadingSingle)
                    .a(BaseActivity::navigateToLogin, this::handleUnexpectedError);
            Toast.makeText(BaseActivity.this, R.string.unauthorized_error, Toast.LENGTH_SHORT).show();
            logger.sendToRemote(this, "Error - Toast - " + errorMessage);
        } else if (error instanceof AdvancedHttpException) {
            handleApiError(error);
        } else if (error instanceof HttpException) {
            showNoInternetDialog();
        } else if (error instanceof HttpResponseException) {
            showErrorResources(R.string.file_too_large_title, R.string.file_too_large_message);
        } else {
            logger.debug(error, "handled error");
            showErrorDialogWithTitleRes(R.string.something_went_wrong, errorMessage);
        }
    }

    public final io.b.b_2 withLoadingCompletable(io.b.b_2 completable) {
        return ProgressDialogFragment.showOnSubscribe(completable, this).a(this::trackCompletable);
    }

    public final <T> s<T> withLoadingSingle(s<T> single) {
        return ProgressDialogFragment.showOnSubscribeSingle(single, this).a(this::trackSingle);
    }

    @Override
    abstract public d.a.a.f getRouter();

    public final io.b.b_2 withConnectivity(io.b.b_2 completable) {
        return NoInternetDialogFragment.completeWhenOnline(completable, this, remoteConfig).a(this::trackCompletable);
    }

    public final <T> s<T> withConnectivitySingle(s<T> single) {
        return NoInternetDialogFragment.singleWhenOnline(single, this, remoteConfig).a(this::trackSingle);
    }

    public final io.b.b_2 withAuthentication(io.b.b_2 completable) {
        // When connectionState().c() is true, the progress dialog wraps the connectivity wrapper.
        // Otherwise only the connectivity wrapper is applied.
        return remoteConfig.connectionState().c()
                ? withLoadingCompletable(withConnectivity(completable)) :
                withConnectivity(completable);
    }

    public final <T> s<T> withAuthenticationSingle(s<T> rxSingle) {
        return remoteConfig.connectionState().c()
                ? withLoadingSingle(withConnectivitySingle(rxSingle)) :
                withConnectivitySingle(rxSingle);
    }

    public void showNoInternetDialog() {
        NoInternetDialogFragment noInternetDialogFragment = new NoInternetDialogFragment();
        // The new dialog is shown only if no current dialog is visible. The remote log is still
        // sent.
        if (currentDialog == null || !currentDialog.isShowing()) {
            currentDialog = noInternetDialogFragment.getDialog();
            noInternetDialogFragment.show(this);
        }
        logger.sendToRemote(this, "Error - Dialog: title - " + getString(R.string.unavailable_internet_dialog_title)
                + "; message - " + getString(R.string.unavailable_internet_dialog_message));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (compositeDisposable.u_()) {
            compositeDisposable = new io.b.b.a_2();
        }
        // Runs after super.onCreate, so subclass onCreate bodies can use injected fields once
        // their own super call returns.
        injectInto(((EvteRaApplication) getApplication()).getAppInjector());
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.a();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (compositeDisposable.u_()) {
            compositeDisposable = new io.b.b.a_2();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        compositeDisposable.a();
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (compositeDisposable.u_()) {
            compositeDisposable = new io.b.b.a_2();
        }
    }
}
