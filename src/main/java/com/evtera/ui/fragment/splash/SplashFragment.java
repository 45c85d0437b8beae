/*
 * Runs startup work each time the splash screen resumes. Host resolution and configuration loading
 * run together, and when both finish the activity router opens the recovering screen. A
 * configuration failure is swallowed, while a resolution failure goes to the activity's
 * unexpected-error handler.
 */
package com.evtera.ui.fragment.splash;

import android.annotation.SuppressLint;

import com.evtera.di.AppInjector;
import com.evtera.ui.activity.BaseActivity;
import com.evtera.ui.fragment.BaseFragment;
import com.evtera.domain.config.ConfigApplier;
import com.evtera.domain.config.HostResolver;

import io.reactivex.CompletableTransformer;

import java.util.Objects;

public class SplashFragment extends BaseFragment {

    //region Injections
    HostResolver sessionRepository;
    ConfigApplier configRepository;
    //endregion

    //region Factory methods

    public static SplashFragment newInstance() {
        return new SplashFragment();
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
        // mergeArray subscribes to both sources at once and completes only after both complete.
        // ignoreElement drops the resolved value, and onErrorComplete turns a configuration error
        // into completion.
        io.reactivex.Completable.mergeArray(
                sessionRepository.resolve().ignoreElement(),
                configRepository.loadConfiguration().onErrorComplete()
                )
                .compose(this::bindCompletable)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::openRecovering, this::onInitError);
    }

    private void openRecovering() throws Exception {
        // With no activity router, nothing opens and the splash stays shown.
        if (getActivityRouter() != null)
            getActivityRouter().c("splash_recovering");
    }

    private void onInitError(Throwable throwable) throws Exception {
        ((BaseActivity) Objects.requireNonNull(getActivity())).handleUnexpectedError(throwable);
    }

    @Override
    protected void inject(AppInjector injector) {
        super.inject(injector);
        injector.inject(this);
    }

    //endregion
}
