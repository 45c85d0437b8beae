/*
 * Runs a connectivity check before Rx work and shows a simple no-internet alert.
 * completeWhenOnline and singleWhenOnline wrap a Completable or Single so that each subscription
 * first reads the current connectivity. When offline, the dialog is shown and that subscription is
 * disposed, cancelling the wrapped work. The alert has a title, a cloud icon, a message and an OK
 * button that only closes it.
 */
package com.evtera.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.evtera.R;
import com.evtera.logging.ClassNameUtils;
import com.evtera.network.ConnectivityChecker;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class NoInternetDialogFragment extends BaseDialogFragment {

    public static Completable completeWhenOnline(Completable completable, FragmentActivity fragmentActivity, ConnectivityChecker connectivityChecker) {
        return completeWhenOnlineOn(completable, fragmentActivity.getSupportFragmentManager(), connectivityChecker);
    }

    private static Completable completeWhenOnlineOn(Completable completable, FragmentManager fragmentManager,
                                             ConnectivityChecker connectivityChecker) {
        // Nothing runs until subscription, and the check repeats for every subscriber.
        return completable.doOnSubscribe(disposable -> checkConnectionOnError(fragmentManager, connectivityChecker, disposable));
    }

    public static <T> Single<T> singleWhenOnline(Single<T> single, FragmentActivity fragmentActivity, ConnectivityChecker connectivityChecker) {
        return singleWhenOnlineOn(single, fragmentActivity.getSupportFragmentManager(), connectivityChecker);
    }

    private static <T> Single<T> singleWhenOnlineOn(Single<T> single, FragmentManager fragmentManager, ConnectivityChecker connectivityChecker) {
        return single
                .doOnSubscribe(disposable -> checkConnectionOnSuccess(fragmentManager, connectivityChecker, disposable));
    }

    private static void showIfNotConnected(FragmentManager fragmentManager, ConnectivityChecker connectivityChecker, Disposable disposable) {
        // blockingFirst holds the subscribing thread until the first connectivity value arrives.
        // The check therefore reflects the state at subscribe time, and the dialog is shown from
        // that same thread.
        if (!connectivityChecker.observeConnectivity().blockingFirst()) {
            new NoInternetDialogFragment().show(fragmentManager);
            disposable.dispose();
        }
    }

    /**
     * Runs the same check as checkConnectionOnSuccess; both are called only from doOnSubscribe.
     */
    private static void checkConnectionOnError(FragmentManager fragmentManager, ConnectivityChecker connectivityChecker, Disposable disposable) throws Exception {
        showIfNotConnected(fragmentManager, connectivityChecker, disposable);
    }

    private static void checkConnectionOnSuccess(FragmentManager fragmentManager, ConnectivityChecker connectivityChecker, Disposable disposable) throws Exception {
        showIfNotConnected(fragmentManager, connectivityChecker, disposable);
    }

    public void showFrom(FragmentActivity fragmentActivity) {
        show(fragmentActivity.getSupportFragmentManager());
    }

    public void show(FragmentManager fragmentManager) {
        // The class name is the tag; each call adds another dialog under that same tag.
        show(fragmentManager, ClassNameUtils.getClassName(NoInternetDialogFragment.class));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.unavailable_internet_dialog_title)
                .setIcon(R.drawable.cloud)
                .setMessage(R.string.unavailable_internet_dialog_message)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
