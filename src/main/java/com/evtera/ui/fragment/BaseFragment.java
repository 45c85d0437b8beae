/*
 * Base class for the app's screens. It ties RxJava subscriptions, ButterKnife view bindings and
 * adapter observers to the fragment view lifecycle, and forwards progress, dialogs and errors to
 * the hosting BaseActivity. The bind* methods wrap a stream so that each subscription is added to
 * one shared CompositeDisposable. The *ToActivity* variants first pass the stream through a
 * BaseActivity wrapper and then do the same. That composite is disposed in onSaveInstanceState and
 * onDestroyView. onViewCreated, onStart and onResume replace it with a fresh one once it is
 * disposed, because a disposed CompositeDisposable disposes anything added to it later.
 */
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
import android.support.v7.widget.RecyclerView;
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
import com.evtera.exception.parse.ParseException;
import com.evtera.exception.parse.ValidationException;
import com.evtera.network.ConnectivityChecker;

import io.reactivex.Completable;
import io.reactivex.CompletableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import ru.terrakok.cicerone.Router;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {

    /**
     * BaseFragmentInjector writes this field directly, which is why it is package-private rather
     * than private.
     */
    ConnectivityChecker component;
    private final AppLogger logger = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    private Unbinder unbinder;

    /**
     * Not final, because the lifecycle callbacks swap in a new instance after disposal; never keep
     * a reference to an old one.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /** Unregisters the adapter observers that hold this fragment's views; run at onDestroyView. */
    private final List<Runnable> viewObserverRemovals = new ArrayList<>();

    /**
     * String resource for the action bar title; returning 0 makes setupActionBar leave the current
     * title unchanged.
     */
    public abstract int getTitleResId();

    /**
     * Returns null while detached; otherwise the hosting activity must implement RouterProvider or
     * the cast throws ClassCastException.
     */
    protected Router getActivityRouter() {
        return getActivity() == null ? null : ((RouterProvider) getActivity()).getRouter();
    }

    private void onOpenSettingsClick(DialogInterface dialog, int id) {
        openAppSettings();
    }

    /**
     * The loading wrapper is applied first, then bindCompletable; the subscription is tracked only
     * when something subscribes, not at this call. The fragment must be attached to a BaseActivity
     * or this throws.
     */
    public final Completable bindCompletableToActivity(Completable completableToObserve) {
        return ((BaseActivity) getActivity()).withLoadingCompletable(completableToObserve).compose(this::bindCompletable);
    }

    /**
     * It still adds the disposable after logging; on a disposed composite, add disposes it at
     * once, so the stream stops right after subscribing.
     */
    private void trackDisposable(Disposable disposable) throws Exception {
        if (disposables.isDisposed()) {
            logger.debug("compositeDisposable is disposed, action will not call anything");
        }
        disposables.add(disposable);
    }

    public final <T> Single<T> bindSingleToActivity(Single<T> singleToObserve) {
        return ((BaseActivity) getActivity()).withLoadingSingle(singleToObserve).compose(this::bindSingle);
    }

    private void openAppSettings() {
        // Opens the system details screen for the package "com.evtera" in a new task. The result,
        // with request code 100, goes to the activity's onActivityResult, not this fragment's.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", "com.evtera", null);
        intent.setData(uri);
        requireActivity().startActivityForResult(intent, 100);
    }

    protected void setupActionBar() {
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            // Counts entries in the manager that holds this fragment (a tab's child manager for
            // tab screens): 0 entries hides the up button, 1 or more shows it.
            boolean shouldDisplayBackButton = requireFragmentManager().getBackStackEntryCount() > 0;
            actionBar.setDisplayHomeAsUpEnabled(shouldDisplayBackButton);
            actionBar.setDisplayShowHomeEnabled(shouldDisplayBackButton);

            int titleResId = getTitleResId();
            if (titleResId != 0) {
                actionBar.setTitle(titleResId);
            }
        }
        // Runs even when there is no action bar, so onCreateOptionsMenu still inflates
        // getMenuResId().
        setHasOptionsMenu(true);
    }

    /**
     * Like the other helpers that forward to BaseActivity, this needs the fragment attached to a
     * BaseActivity; a null or different activity throws.
     */
    public void showMessage(int title,  String message) {
        ((BaseActivity) getActivity()).showErrorDialogWithTitleRes(title, message);
    }

    private void showSettingsDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The positive button opens the app settings screen; the negative button has no listener
        // and only dismisses the dialog.
        builder.setPositiveButton(R.string.go_to_settings_label, (dialog, which) -> onOpenSettingsClick(dialog, which));
        builder.setNegativeButton(R.string.cancel, null);
        builder.setTitle(R.string.external_storage_forbidden_title);
        builder.setMessage(R.string.external_storage_forbidden_message);
        builder.show();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Disposing here cuts every tracked stream once state is saved; onStart or onResume
        // supplies a fresh composite for later subscriptions.
        disposables.dispose();
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Same as bindCompletableToActivity, but with the activity's connectivity wrapper instead of
     * the loading wrapper.
     */
    public final Completable bindCompletableToActivityOnError(Completable completableToObserve) {
        return ((BaseActivity) getActivity()).withConnectivity(completableToObserve).compose(this::bindCompletable);
    }

    public final <T> Single<T> bindSingleToActivityOnError(Single<T> singleToObserve) {

        return ((BaseActivity) getActivity()).withConnectivitySingle(singleToObserve)

                .compose(this::bindSingle);
    }

    public Completable bindCompletable(Completable completableToObserve) {
        // doOnSubscribe adds one disposable per subscription, so subscribing twice to the returned
        // Completable tracks two.
        return completableToObserve.doOnSubscribe(disposable -> trackCompletableDisposable(disposable));
    }

    private void trackCompletableDisposable(Disposable disposable) throws Exception {
        if (disposable.isDisposed()) {
            logger.debug("compositeDisposable is disposed, action will not call anything");
        }
        disposables.add(disposable);
    }

    /**
     * Takes a Maybe and returns it as MaybeSource, tracking each subscription the same way as
     * bindSingle.
     */
    public <T> MaybeSource<T> bindObservable(Maybe<T> observableToObserve) {
        return observableToObserve.doOnSubscribe(disposable -> trackDisposable(disposable));
    }

    public <T> Single<T> bindSingle(Single<T> singleToObserve) {

        return singleToObserve.doOnSubscribe(disposable -> trackSingleDisposable(disposable));
    }

    private void trackSingleDisposable(Disposable disposable) throws Exception {
        if (disposable.isDisposed()) {
            logger.debug("compositeDisposable is disposed, action will not call anything");
        }
        disposables.add(disposable);
    }

    /**
     * Applies only the activity's authentication wrapper; the subscription is not tracked, so it
     * survives onDestroyView.
     */
    public final Completable passCompletableToActivity(Completable completableToObserve) {
        return ((BaseActivity) getActivity()).withAuthentication(completableToObserve);
    }

    public final <T> Single<T> passSingleToActivity(Single<T> singleToObserve) {
        return ((BaseActivity) getActivity()).withAuthenticationSingle(singleToObserve);
    }

    public void showStatus(int title, int message) {
        ((BaseActivity) getActivity()).showErrorResources(title, message);
    }

    public void showError(Throwable error, String message) {
        ((BaseActivity) getActivity()).handleError(error, message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After onSaveInstanceState or onDestroyView the composite is disposed, so a new one is
        // needed before streams can be tracked again.
        if (disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        // This runs on every K(), so the title and back button follow the current w().e() count
        // each time.
        // A screen of a hidden tab leaves the bar to the shown one (TabFragment.onHiddenChanged).
        if (!isHidden() && (getParentFragment() == null || !getParentFragment().isHidden())) {
            setupActionBar();
        }
        logger.debug("Resumed: " + getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        // Hides the keyboard before the pause so it does not stay open over the next screen.
        KeyboardUtils.hideKeyboard(requireActivity());
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // t() must return an activity whose application is EvteRaApplication, or the cast throws
        // before injection.
        inject(((EvteRaApplication) requireActivity().getApplication()).getAppInjector());
    }

    /**
     * Subclasses call super first and then inject themselves, so fields of both BaseFragment and
     * the subclass are filled. It runs from onCreate, so injected fields are null before that.
     */
    protected void inject(AppInjector injector) {
        injector.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The unbinder is kept for onDestroyView, which releases the bound views.
        unbinder = ButterKnife.bind(this, view);
        // A view recreated after onDestroyView would otherwise track its streams into the disposed
        // composite.
        if (disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
    }

    @Override
    public void onDestroyView() {
        // Streams are disposed first so that no callback reaches views that are about to be
        // unbound. Then adapter observers are removed, and the list is cleared so they do not run
        // again for the next view.
        disposables.dispose();
        for (Runnable removal : viewObserverRemovals) {
            removal.run();
        }
        viewObserverRemovals.clear();
        // Null when no view was ever created, because onViewCreated never set it.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Registers an observer that holds views of the current view, on an adapter that may outlive
     * it. The observer is unregistered when the view is destroyed.
     */
    protected final void observeWhileViewExists(RecyclerView.Adapter<?> adapter, RecyclerView.AdapterDataObserver observer) {
        adapter.registerAdapterDataObserver(observer);
        // Each registration stores its matching removal, so onDestroyView removes exactly the
        // observers added for this view.
        viewObserverRemovals.add(() -> adapter.unregisterAdapterDataObserver(observer));
    }

    public int getMenuResId() {
        // Default empty menu; override to supply menu items.
        return R.menu.empty_menu;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Called only after setHasOptionsMenu(true), which setupActionBar sets.
        inflater.inflate(getMenuResId(), menu);
    }

    protected void hideProgress() {
        ((BaseActivity) getActivity()).hideProgress();
    }

    /**
     * The first two kinds are logged remotely only while a context exists; when detached, they are
     * dropped silently. Any other throwable goes to BaseActivity.handleUnexpectedError.
     */
    public void handleError(Throwable throwable) {

        if (throwable instanceof ValidationException) {

            if (getContext() != null) {
                logger.sendToRemote(getContext(), "Device permissions declined PermissionNotGrantedException");
            }

        } else if (throwable instanceof ParseException) {
            if (getContext() != null) {
                logger.sendToRemote(getContext(), "Device permissions declined PermissionForbiddenException");
                // Only this branch offers the user the app settings screen.
                showSettingsDialog((getContext()));
            }
        } else {

            ((BaseActivity) getActivity()).handleUnexpectedError(throwable);
        }
    }

    public void showDialog(String title, String message, AlertDialog dialog) {
        ((BaseActivity) getActivity()).showDialog(title, message, dialog);
    }
}
