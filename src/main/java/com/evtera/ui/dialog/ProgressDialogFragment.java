/*
 * Shows a progress dialog while a Completable or Single runs and ties the dialog's lifetime to the
 * subscription in both directions. The wrappers show the dialog on subscribe and dismiss it when
 * the stream terminates or is disposed. If the dialog's view is destroyed while the work is still
 * live, onDestroyView disposes the stored subscription. The shouldDispose flag separates these
 * paths: the wrappers clear it before dismissing, so a dialog they close never cancels the work.
 */
package com.evtera.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import com.evtera.R;
import com.evtera.logging.AppLogger;
import com.evtera.logging.ClassNameUtils;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ProgressDialogFragment extends ColoredDialogFragment {
    private static final AppLogger logger = new AppLogger(AppLogger.LogSource.UI_DIALOG, ProgressDialogFragment.class);

    /**
     * This is the subscription that closing the dialog cancels; it is set only when the dialog is
     * actually shown.
     */
    private Disposable disposable;
    /**
     * Stays true while closing the dialog should cancel the work. It is cleared when the stream
     * was already disposed or is being dismissed by a wrapper.
     */
    private boolean shouldDispose = true;

    public static Completable showProgress(Completable completable, FragmentActivity fragmentActivity) {
        return showProgressIn(completable, fragmentActivity.getSupportFragmentManager());
    }

    public static Completable showProgressIn(Completable completable, FragmentManager fragmentManager) {
        // One fragment is created per wrapper call, not per subscription, so every subscriber of
        // the returned Completable shares this instance.
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        return completable
                .doOnSubscribe(disposable -> showOnSubscribe(fragmentManager, progressDialogFragment, disposable))
                .doAfterTerminate(() -> dismissOnComplete(progressDialogFragment))
                .doOnDispose(() -> dismissOnCancel(progressDialogFragment));
    }

    public static <R> Single<R> singleWithProgress(Single<R> single, FragmentActivity fragmentActivity) {
        return singleWithProgressIn(single, fragmentActivity.getSupportFragmentManager());
    }

    public static <R> Single<R> singleWithProgressIn(Single<R> single, FragmentManager fragmentManager) {
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        return single
                .doOnSubscribe(disposable -> showOnSubscribeSingle(fragmentManager, progressDialogFragment, disposable))
                .doAfterTerminate(() -> dismissOnSuccess(progressDialogFragment))
                .doOnDispose(() -> dismissOnError(progressDialogFragment));
    }

    private static void showIfNotDisposed(FragmentManager fragmentManager, ProgressDialogFragment progressDialogFragment, Disposable disposable) {
        if (disposable.isDisposed()) {
            // The subscription was disposed before the dialog could appear, so the dialog is never
            // shown and is marked not to dispose anything.
            progressDialogFragment.shouldDispose = false;
        } else if (fragmentManager != null) {
            progressDialogFragment.disposable = disposable;
            progressDialogFragment.show(fragmentManager, ClassNameUtils.getClassName(ProgressDialogFragment.class));
        } else {
            logger.error(null, "FragmentManager is null");
        }
    }

    private static void dismissIfShowing(ProgressDialogFragment progressDialogFragment) {
        // getFragmentManager is null when the fragment was never added or is already removed, so
        // dialogs that are not showing are skipped.
        if (progressDialogFragment != null && progressDialogFragment.getFragmentManager() != null) {
            // The flag is cleared before dismissing, so onDestroyView, reached through this
            // dismissal, leaves the finishing stream alone.
            progressDialogFragment.shouldDispose = false;
            progressDialogFragment.dismissAllowingStateLoss();
        }
    }

    private static void showOnSubscribe(FragmentManager fragmentManager, ProgressDialogFragment progressDialogFragment, Disposable disposable) throws Exception {
        showIfNotDisposed(fragmentManager, progressDialogFragment, disposable);
    }

    private static void dismissOnComplete(ProgressDialogFragment progressDialogFragment) throws Exception {
        dismissIfShowing(progressDialogFragment);
    }

    private static void showOnSubscribeSingle(FragmentManager fragmentManager, ProgressDialogFragment progressDialogFragment, Disposable disposable) throws Exception {
        showIfNotDisposed(fragmentManager, progressDialogFragment, disposable);
    }

    private static void dismissOnCancel(ProgressDialogFragment progressDialogFragment) throws Exception {
        dismissIfShowing(progressDialogFragment);
    }

    private static void dismissOnSuccess(ProgressDialogFragment progressDialogFragment) throws Exception {
        dismissIfShowing(progressDialogFragment);
    }

    private static void dismissOnError(ProgressDialogFragment progressDialogFragment) throws Exception {
        dismissIfShowing(progressDialogFragment);
    }

    @Override
    protected Drawable getBackgroundDrawable() {
        if (getContext() == null) {
            return super.getBackgroundDrawable();
        }
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.dialog_background);
        // Falls back to the transparent background when the drawable cannot be loaded.
        return drawable != null ? drawable : super.getBackgroundDrawable();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Content is set only after the base class has requested no title and set the background.
        dialog.setContentView(R.layout.dialog_progress);
        // Outside taps cannot close the dialog. Closing it another way, such as the back button,
        // still reaches onDestroyView and cancels the work.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // If the user leaves while a request is running, the flag is still true and the disposable
        // is live, so it is disposed. After a normal finish the flag is false and nothing is
        // disposed.
        if (shouldDispose && disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            logger.debug("dispose");
        }
        super.onDestroyView();
    }
}
