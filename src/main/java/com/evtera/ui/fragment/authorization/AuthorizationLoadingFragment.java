/*
 * Shows a loading message and runs one request, chosen by the type of the Parcelable stored under
 * "message". A PetProfile goes to signUpUseCase and Credentials go to signInUseCase; any other
 * value calls b() on the activity router. Success calls c("main_activity") on the activity router.
 * Errors, and the disposal of a running request, are passed to the target fragment as an
 * ErrorCallback.
 */
package com.evtera.ui.fragment.authorization;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evtera.R;
import com.evtera.b.b.request.Credentials;
import com.evtera.di.AppInjector;
import com.evtera.usecase.auth.ConfirmLoginUseCase;
import com.evtera.usecase.auth.EmailSignInUseCase;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.fragment.BaseFragment;
import com.evtera.ui.model.PetProfile;
import com.evtera.logging.AppLogger;
import com.evtera.exception.http.HttpException;

import io.reactivex.SingleTransformer;

public class AuthorizationLoadingFragment extends BaseFragment {

    EmailSignInUseCase signInUseCase;
    ConfirmLoginUseCase signUpUseCase;
    @BindView(R.id.messageTv) TextView messageTv;
    private final AppLogger logger3 = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    /**
     * The argument must be a PetProfile or Credentials for onViewCreated to start a request.
     */
    public static Fragment newInstance(Parcelable uiData) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("message", uiData);
        AuthorizationLoadingFragment fragment = new AuthorizationLoadingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.loading_fragment, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fragment recreated from saved state takes this path; a fresh instance skips it.
        if (savedInstanceState != null) {
            ((RouterProvider) requireActivity()).getRouter().b();
        }
    }

    @Override
    protected void inject(AppInjector injector) {
        super.inject(injector);
        injector.inject(this);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments exist only when the fragment is built by newInstance; without them
        // getArguments() is null and this throws.
        Parcelable loadingUiData = getArguments().getParcelable("message");
        if (loadingUiData instanceof PetProfile) {
            logger3.sendToRemote(view.getContext(), "Screen - Sign Up - Loading");
            messageTv.setText(R.string.registering_your_account);
            // bindSingleToActivityOnError adds the connectivity wrapper and tracks the
            // subscription. When the view is destroyed or state is saved, the subscription is
            // disposed, and doOnDispose then forwards an HttpException to the target. The returned
            // Disposable is not kept, hence @SuppressLint("CheckResult").
            signUpUseCase.execute(((PetProfile) loadingUiData))
                    .compose(this::bindSingleToActivityOnError)
                    .doOnDispose(() -> {
                        reportSignUpError();
                    })
                    .subscribe(petProfile -> {
                        onAuthorizationSuccess(petProfile);
                    }, error -> {
                        forwardError(error);
                    });
        } else if (loadingUiData instanceof Credentials) {
            logger3.sendToRemote(view.getContext(), "Screen - Sign In - Loading");
            messageTv.setText(R.string.signing_you_in);
            signInUseCase.execute(((Credentials) loadingUiData))
                    .compose(this::bindSingleToActivityOnError)
                    .doOnDispose(() -> {
                        reportSignInError();
                    })
                    .subscribe(petProfile -> {
                        onAuthorizationSuccess(petProfile);
                    }, error -> {
                        forwardError(error);
                    });
        } else {
            ((RouterProvider) requireActivity()).getRouter().b();
        }
    }

    private void reportSignUpError() throws Exception {
        forwardError(new HttpException());
    }

    /**
     * Does nothing without a target fragment; a target that does not implement ErrorCallback
     * throws ClassCastException.
     */
    private void forwardError(Throwable error) throws Exception {
        if (getTargetFragment() != null) {
            ((ErrorCallback) getTargetFragment()).onError(error);
        }
    }

    private void onAuthorizationSuccess(PetProfile account) {
        // A detached fragment has no router, so no navigation happens.
        if (getActivityRouter() != null) {
            getActivityRouter().c("main_activity");

        }
    }

    private void reportSignInError() throws Exception {
        forwardError(new HttpException());
    }

    @Override
    public int getTitleResId() {
        // Returning 0 leaves the action bar title unchanged.
        return 0;
    }

}
