/*
 * Password-reset form. A valid email is sent to PasswordResetUseCase, and on success the form is
 * swapped for a sent-confirmation panel. On failure the panels swap back and the base error
 * handling runs. Views are bound through the matching binder, and a back press goes to the parent
 * fragment's router, which requires a RouterProvider parent. ForgotPasswordFragment extends this
 * class with a return link.
 */
package com.evtera.ui.fragment.password;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtera.R;
import com.evtera.di.AppInjector;
import com.evtera.usecase.auth.PasswordResetUseCase;
import com.evtera.navigation.BackPressListener;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.fragment.BaseFragment;
import com.evtera.ui.view.CustomEmailEditTextView;
import com.evtera.logging.AppLogger;
import com.evtera.network.ConnectivityChecker;

public class AuthorizedForgotPasswordFragment extends BaseFragment implements BackPressListener {

    /**
     * This field and connectivityChecker are filled through injector.inject(this) in inject.
     */
    PasswordResetUseCase passwordResetUseCase;

    ConnectivityChecker connectivityChecker;

    private final AppLogger analytics = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    @BindView(R.id.email_et)
    CustomEmailEditTextView emailEt;

    @BindView(R.id.forgot_pass_form)
    LinearLayout forgotPassForm;

    @BindView(R.id.forgot_email_sent)
    LinearLayout forgotEmailSent;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Reads the email at send time and requests the reset, wrapped by the base class's
     * passCompletableToActivity. The subscription is not kept, hence the lint suppression.
     */
    @SuppressLint("CheckResult")
    private void sendResetEmail() {
        final String email = emailEt.getText().toString();

        passwordResetUseCase.requestReset(email)
                .compose(this::passCompletableToActivity)
                .subscribe(this::showEmailSent, this::handleError);
    }

    public static AuthorizedForgotPasswordFragment newInstance() {
        final Bundle args = new Bundle();
        final AuthorizedForgotPasswordFragment fragment = new AuthorizedForgotPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.forgot_pass_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analytics.sendToRemote(view.getContext(), "Screen - Forgot password - Authorized");
    }

    @Override
    protected void inject(final AppInjector injector) {
        super.inject(injector);
        injector.inject(this);
    }

    /**
     * Shows the form again before the base handling runs, so the user can retry after a failed
     * request.
     */
    @Override
    public void handleError(final Throwable error) {
        forgotPassForm.setVisibility(View.VISIBLE);
        forgotEmailSent.setVisibility(View.GONE);

        super.handleError(error);
    }

    @Override
    public int getTitleResId() {
        // Returns 0 instead of a string resource id.
        return 0;
    }

    protected void showEmailSent() {
        forgotPassForm.setVisibility(View.GONE);
        forgotEmailSent.setVisibility(View.VISIBLE);
    }

    /**
     * Throws without a parent fragment; a parent that does not implement RouterProvider fails the
     * cast with ClassCastException.
     */
    @Override
    public void handleBackPress() {
        if (getParentFragment() == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a parentFragment");
        }
        ((RouterProvider) getParentFragment()).getRouter().b();
    }

    /**
     * An email the custom view rejects sends no request.
     */
    @OnClick(R.id.send_btn)
    void onSendButtonClick() {
        if (emailEt.isValid()) {
            sendResetEmail();
        }
    }

}
