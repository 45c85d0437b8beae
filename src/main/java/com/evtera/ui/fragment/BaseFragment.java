package com.evtera.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtera.EvteRaApplication;
import com.evtera.R;
import com.evtera.di.AppInjector;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.activity.BaseActivity;
import com.evtera.logging.AppLogger;
import com.evtera.logging.KeyboardUtils;
import com.evtera.util.exception.permission.PermissionForbiddenException;
import com.evtera.util.exception.permission.PermissionNotGrantedException;
import com.evtera.network2.ConnectivityChecker;

import io.b.e_2;
import io.b.j;
import io.b.l;
import io.b.s;
import io.b.v;

/**
 * Base for the app's fragments. It keeps one container of subscriptions filled by the bind*
 * helpers, binds views with ButterKnife in the view callback, and sends errors and dialogs to the
 * host. Each cast of s() to BaseActivity or RouterProvider throws ClassCastException if the host
 * is neither.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Package-private so BaseFragmentInjector can set it; it stays null until injection runs.
     */
    ConnectivityChecker component;
    private final AppLogger logger = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    private Unbinder unbinder;

    /**
     * This is replaced, never reused, whenever u_() reports it disposed, so bindings made later
     * are held by a live container.
     */
    private io.b.b.a_2 disposables = new io.b.b.a_2();

    public abstract int getTitleResId();

    /**
     * Returns null while s() is null, so every caller checks the result before navigating.
     */
    protected d.a.a.f getActivityRouter() {
        return s() == null ? null : ((RouterProvider) s()).getRouter();
    }

    private void onOpenSettingsClick(DialogInterface dialog, int id) {
        openAppSettings();
    }

    public final io.b.b_2 bindCompletableToActivity(io.b.b_2 completableToObserve) {
        // The activity binding is applied first and this fragment's tracking second, so the
        // subscription is also cut when this fragment clears its container.
        return ((BaseActivity) s()).bindToActivity(completableToObserve).a((e_2) this::bindCompletable);
    }

    /**
     * The subscription is added even when the container reports disposed; the debug line only
     * records that case.
     */
    private void trackDisposable(io.b.b.b_2 disposable) throws Exception {
        if (disposable.u_()) {
            logger.debug("compositeDisposable is disposed, action will not call anything");
        }
        disposables.a(disposable);
    }

    public final <T> s<T> bindSingleToActivity(s<T> singleToObserve) {
        return ((BaseActivity) s()).bindToActivity(singleToObserve).a((v<T, T>) this::bindSingle);
    }

    private void openAppSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package name is fixed here, not read from a context, and must equal the application
        // id or the details screen shows another app.
        Uri uri = Uri.fromParts("package", "com.evtera", null);
        intent.setData(uri);
        t().startActivityForResult(intent, 100);
    }

    protected void setupActionBar() {
        ActionBar actionBar = ((AppCompatActivity) t()).g();
        if (actionBar != null) {
            // Both back-button flags follow w().e() > 0: a value of 1 shows the button and 0 hides
            // it.
            boolean shouldDisplayBackButton = w().e() > 0;
            actionBar.b(shouldDisplayBackButton);
            actionBar.a(shouldDisplayBackButton);

            int titleResId = getTitleResId();
            // A title id of 0 leaves the current title untouched; tab containers and auth screens
            // return 0.
            if (titleResId != 0) {
                actionBar.a(titleResId);
            }
        }
        d(true);
    }

    public void showMessage(int title,  String message) {
        ((BaseActivity) s()).showErrorDialogWithTitleRes(title, message);
    }

    private void showSettingsDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.a(R.string.go_to_settings_label, (dialog, which) -> onOpenSettingsClick(dialog, which));
        // Only the positive button has an action; cancel passes a null listener, so it only closes
        // the dialog.
        builder.b(R.string.cancel, null);
        builder.a(R.string.external_storage_forbidden_title);
        builder.b(R.string.external_storage_forbidden_message);
        builder.c();
    }

    @Override
    public void e(Bundle savedInstanceState) {
        // Everything still tracked is released before the superclass call.
        disposables.a();
        super.e(savedInstanceState);
    }

    public final io.b.b_2 bindCompletableToActivityOnError(io.b.b_2 completableToObserve) {
        return ((BaseActivity) s()).bindToActivityOnError(completableToObserve).a((e_2) this::bindCompletable);
    }

    public final <T> s<T> bindSingleToActivityOnError(s<T> singleToObserve) {

        return ((BaseActivity) s()).bindToActivityOnError(singleToObserve)

                .a((v<T, T>) this::bindSingle);
    }

    /**
     * Tracking happens when the Completable is subscribed, not when this method is called, so an
     * unsubscribed result adds nothing.
     */
    public io.b.b_2 bindCompletable(io.b.b_2 completableToObserve) {
        return completableToObserve.b((io.b.d.f<io.b.b.b_2>) disposable -> trackCompletableDisposable(disposable));
    }

    private void trackCompletableDisposable(io.b.b.b_2 disposable) throws Exception {
        if (disposable.u_()) {
            logger.debug("compositeDisposable is disposed, action will not call anything");
        }
        disposables.a(disposable);
    }

    /**
     * Same as bindCompletable: the subscription is tracked only once it is subscribed.
     */
    public <T> l<T> bindObservable(j<T> observableToObserve) {
        return observableToObserve.a((io.b.d.f<io.b.b.b_2>) disposable -> trackDisposable(disposable));
    }

    public <T> s<T> bindSingle(s<T> singleToObserve) {

        return singleToObserve.a((io.b.d.f<io.b.b.b_2>) disposable -> trackSingleDisposable(disposable));
    }

    private void trackSingleDisposable(io.b.b.b_2 disposable) throws Exception {
        if (disposable.u_()) {
            logger.debug("compositeDisposable is disposed, action will not call anything");
        }
        disposables.a(disposable);
    }

    public final io.b.b_2 passCompletableToActivity(io.b.b_2 completableToObserve) {
        return ((BaseActivity) s()).passToActivity(completableToObserve);
    }

    public final <T> s<T> passSingleToActivity(s<T> singleToObserve) {
        return ((BaseActivity) s()).passToActivity(singleToObserve);
    }

    public void showStatus(int title, int message) {
        ((BaseActivity) s()).showErrorResources(title, message);
    }

    public void showError(Throwable error, String message) {
        ((BaseActivity) s()).handleError(error, message);
    }

    @Override
    public void K() {
        super.K();
        // K(), the view callback and g() all run this check, so whichever comes first after a
        // clear supplies a fresh container.
        if (disposables.u_()) {
            disposables = new io.b.b.a_2();
        }
        // This runs on every K(), so the title and back button follow the current w().e() count
        // each time.
        setupActionBar();
        logger.debug("Resumed: " + getClass().getSimpleName());
    }

    @Override
    public void L() {
        KeyboardUtils.hideKeyboard(t());
        super.L();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // t() must return an activity whose application is EvteRaApplication, or the cast throws
        // before injection.
        inject(((EvteRaApplication) t().getApplication()).getAppInjector());
    }

    /**
     * Subclasses override this to inject their own fields, and they must call super or component
     * stays null.
     */
    protected void inject(AppInjector injector) {
        injector.inject(this);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // The unbinder is kept for i(), which checks it for null in case no view was ever bound.
        unbinder = ButterKnife.a(this, view);
        if (disposables.u_()) {
            disposables = new io.b.b.a_2();
        }
    }

    @Override
    public void g() {
        super.g();
        if (disposables.u_()) {
            disposables = new io.b.b.a_2();
        }
    }

    @Override
    public void i() {
        // Disposal comes before unbinding so no late callback reaches the view fields that
        // unbinding sets to null.
        disposables.a();
        if (unbinder != null) {
            unbinder.a();
        }
        super.i();
    }

    public int getMenuResId() {
        return R.menu.empty_menu;
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        super.a(menu, inflater);
        // A menu is always inflated; without an override, getMenuResId gives the empty menu.
        inflater.inflate(getMenuResId(), menu);
    }

    protected void hideProgress() {
        ((BaseActivity) s()).hideProgress();
    }

    public void handleError(Throwable throwable) {

        // A not-granted permission is only logged, and a forbidden one also opens the settings
        // dialog. While q() is null, both permission errors are dropped; all other errors go to
        // the activity.
        if (throwable instanceof PermissionNotGrantedException) {

            if (q() != null) {
                logger.sendToRemote(q(), "Device permissions declined PermissionNotGrantedException");
            }

        } else if (throwable instanceof PermissionForbiddenException) {
            if (q() != null) {
                logger.sendToRemote(q(), "Device permissions declined PermissionForbiddenException");
                showSettingsDialog((q()));
            }
        } else {

            ((BaseActivity) s()).handleUnexpectedError(throwable);
        }
    }

    public void showDialog(String title, String message, AlertDialog dialog) {
        ((BaseActivity) s()).showDialog(title, message, dialog);
    }
}
