/*
 * Base activity that ties RxJava work to the activity lifecycle and turns errors into dialogs,
 * toasts or a logout. Subscriptions made through the withLoading and withConnectivity wrappers
 * enter a CompositeDisposable at subscribe time. That composite is disposed in onSaveInstanceState
 * and onDestroy, and replaced in onCreate, onStart and onResume. showDialog and
 * showNoInternetDialog share currentDialog, so a second dialog is not shown while one is still up.
 * handleError picks the reaction by exception type.
 */
package com.evtera.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.evtera.EvteRaApplication;
import com.evtera.R;
import com.evtera.di.AppInjector;
import com.evtera.usecase.auth.LogoutUseCase;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.dialog.NoInternetDialogFragment;
import com.evtera.ui.dialog.ProgressDialogFragment;
import com.evtera.logging.AppLogger;
import com.evtera.logging.ClassNameUtils;
import com.evtera.exception.http.AdvancedHttpException;
import com.evtera.exception.http.HttpException;
import com.evtera.exception.http.HttpResponseException;
import com.evtera.exception.http.UnauthorizedException;
import com.evtera.network.ConnectivityChecker;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import ru.terrakok.cicerone.Router;

/**
 * Subclasses receive logoutUseCase and remoteConfig through injectInto, called from onCreate.
 * Both are null before super.onCreate returns.
 */
public abstract class BaseActivity extends AppCompatActivity implements RouterProvider {
    LogoutUseCase logoutUseCase;
    ConnectivityChecker remoteConfig;

    /**
     * Last dialog shown by showDialog or showNoInternetDialog. While it is still showing, later
     * error dialogs are only logged, not shown.
     */
    private Dialog currentDialog;
    private final AppLogger logger = new AppLogger(AppLogger.LogSource.UI_ACTIVITY, this);

    /**
     * Not final because a disposed CompositeDisposable disposes anything added to it afterwards.
     * The lifecycle callbacks therefore swap in a new one after a dispose.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Success consumer for the logout chain in handleError. It receives the Router that
     * toSingle(getRouter) emitted and passes it the key "login_activity".
     */
    private static void navigateToLogin(Router navigator) throws Exception {
        navigator.a("login_activity");
    }

    /**
     * Called from doOnSubscribe, so every tracked subscription joins the composite and is
     * cancelled by the lifecycle dispose calls. A Disposable that is already disposed is logged at
     * debug and still added.
     */
    private void addDisposable(Disposable disposable) throws Exception {
        if (disposable.isDisposed()) {
            logger.debug("compositeDisposable is disposed, action will not call anything");
        }
        compositeDisposable.add(disposable);
    }

    private void addDisposableAction(Disposable disposable) throws Exception {
        if (disposable.isDisposed()) {
            logger.debug("compositeDisposable is disposed, action will not call anything");
        }
        compositeDisposable.add(disposable);
    }

    /**
     * Precondition: error is an AdvancedHttpException; handleError checks this before calling. An
     * empty description gives the generic dialog. A description without a title gives a short
     * toast. Both present gives a titled dialog, for example title "Error" with message "Card
     * declined".
     */
    private void handleApiError(Throwable error) {
        AdvancedHttpException httpResponseException = (AdvancedHttpException) error;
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

    /**
     * doOnSubscribe defers tracking until something subscribes, so building a chain that is never
     * subscribed adds nothing to the composite.
     */
    public CompletableSource trackCompletable(Completable completable) {
        return completable.doOnSubscribe(this::addDisposable);
    }

    public <T> SingleSource<T> trackSingle(Single<T> single) {
        return single.doOnSubscribe(this::addDisposableAction);
    }

    /**
     * Resolves both string resources, then goes through showErrorDialog and showDialog, so the
     * one-dialog-at-a-time rule applies.
     */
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
        // The OK button has a null listener, so pressing it only dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .create();
        showDialog(title, message, dialog);
    }

    public void showDialog(String title, String message, AlertDialog dialog) {
        // When a dialog is already visible, the new one is dropped and only its text is logged.
        // The remote log below is sent in both cases.
        if (currentDialog != null && currentDialog.isShowing()) {
            logger.info("title " + title + " message " + message);
        } else {
            currentDialog = dialog;
            currentDialog.show();
        }

        logger.sendToRemote(this, "Error - Dialog: title - " + title + "; message - " + message);
    }

    public void handleUnexpectedError(Throwable error) {
        // Goes through handleError with the generic message, so an unauthorized or HTTP error
        // still gets its specific handling. The remote log string then contains "null" if the
        // error has no message.
        handleErrorRes(error, R.string.unexpected_error);
        logger.sendToRemote(this, "Error - Unexpected error - " + error.getMessage());
    }

    public void handleErrorRes(Throwable error, int resId) {
        handleError(error, getString(resId));
    }

    @SuppressLint("CheckResult")
    public void handleError(Throwable error, String errorMessage) {
        // The checks run in this order and the first match wins. For an unauthorized error,
        // logout(false) runs behind the progress dialog and is tracked. Its success navigates with
        // the router and its failure goes to handleUnexpectedError. The toast appears right away,
        // without waiting for logout to finish.
        if (error instanceof UnauthorizedException) {
            logoutUseCase.logout(false)
                    .toSingle(this::getRouter)
                    .compose(this::withLoadingSingle)
                    .subscribe(BaseActivity::navigateToLogin, this::handleUnexpectedError);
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

    public final Completable withLoadingCompletable(Completable completable) {
        // The progress wrapper goes on first, then tracking, so the subscription that owns the
        // progress dialog is the one that gets disposed.
        return ProgressDialogFragment.showProgress(completable, this).compose(this::trackCompletable);
    }

    public final <T> Single<T> withLoadingSingle(Single<T> single) {
        return ProgressDialogFragment.singleWithProgress(single, this).compose(this::trackSingle);
    }

    @Override
    abstract public Router getRouter();

    public final Completable withConnectivity(Completable completable) {
        // Depends on remoteConfig, so it is usable only after injection.
        return NoInternetDialogFragment.completeWhenOnline(completable, this, remoteConfig).compose(this::trackCompletable);
    }

    public final <T> Single<T> withConnectivitySingle(Single<T> single) {
        return NoInternetDialogFragment.singleWhenOnline(single, this, remoteConfig).compose(this::trackSingle);
    }

    public final Completable withAuthentication(Completable completable) {
        // blockingFirst blocks the calling thread until observeConnectivity emits. If that first
        // value is true, the connectivity-wrapped work is also wrapped with the progress dialog.
        // If it is false, only the connectivity wrapper is applied.
        return remoteConfig.observeConnectivity().blockingFirst()
                ? withLoadingCompletable(withConnectivity(completable)) :
                withConnectivity(completable);
    }

    public final <T> Single<T> withAuthenticationSingle(Single<T> rxSingle) {
        return remoteConfig.observeConnectivity().blockingFirst()
                ? withLoadingSingle(withConnectivitySingle(rxSingle)) :
                withConnectivitySingle(rxSingle);
    }

    public void showNoInternetDialog() {
        NoInternetDialogFragment noInternetDialogFragment = new NoInternetDialogFragment();
        // Shown only when no other dialog is visible. executePendingTransactions runs the show
        // transaction now, so getDialog returns the fragment's dialog for currentDialog.
        if (currentDialog == null || !currentDialog.isShowing()) {
            noInternetDialogFragment.showFrom(this);
            getSupportFragmentManager().executePendingTransactions();
            currentDialog = noInternetDialogFragment.getDialog();
        }
        logger.sendToRemote(this, "Error - Dialog: title - " + getString(R.string.unavailable_internet_dialog_title)
                + "; message - " + getString(R.string.unavailable_internet_dialog_message));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed when this instance's composite was disposed earlier. Injection follows, after
        // super.onCreate.
        if (compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        injectInto(((EvteRaApplication) getApplication()).getAppInjector());
    }

    @Override
    protected void onDestroy() {
        // Cancels every tracked subscription before the activity is torn down.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onSaveInstanceState may have disposed the composite while the activity stayed alive, so
        // work started after resuming needs a fresh one.
        if (compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        // The host's navigator receives the router's commands from here until onPause.
        attachListener();
    }

    /**
     * Hosts set their navigator on the NavigatorHolder here; each removes it again in onPause.
     */
    protected void attachListener() {
    }

    /**
     * Dismisses the progress dialog shown by withLoadingCompletable/withLoadingSingle, if any.
     */
    public void hideProgress() {
        Fragment progress = getSupportFragmentManager()
                .findFragmentByTag(ClassNameUtils.getClassName(ProgressDialogFragment.class));
        // instanceof also covers the case where no fragment has that tag and the lookup returns
        // null.
        if (progress instanceof ProgressDialogFragment) {
            ((ProgressDialogFragment) progress).dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Disposing here stops tracked callbacks and progress dialogs from touching the UI after
        // state is saved. onStart and onResume create a new composite afterwards.
        compositeDisposable.dispose();
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Same replacement as in onResume, for subscriptions made between onStart and onResume.
        if (compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
    }
}
