/*
 * Change-password form. Once all three password fields pass their own validation, it disables them
 * and sends the old, new and confirmation passwords through signInUseCase. It then signs in with
 * the email argument and the new password, and on success shows a toast and goes back. A failure
 * in either step re-enables the fields after the base error handling. The Done key on the
 * confirmation field and the change button start the same path, and the forgot-password link
 * passes "forgot_pass" to the parent's router.
 */
package com.evtera.ui.fragment.password;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtera.R;
import com.evtera.b.b.request.Credentials;
import com.evtera.b.b.request.PasswordChange;
import com.evtera.di.AppInjector;
import com.evtera.usecase.auth.EmailSignInUseCase;
import com.evtera.usecase.auth.SignInUseCase;
import com.evtera.navigation.BackPressListener;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.fragment.BaseFragment;
import com.evtera.ui.view.CustomPasswordEditTextView;
import com.evtera.logging.AppLogger;
import com.evtera.logging.KeyboardUtils;

public class ChangePasswordFragment extends BaseFragment implements BackPressListener {

    /**
     * Both use cases are filled through injector.inject(this) in inject.
     */
    SignInUseCase signInUseCase;
    EmailSignInUseCase emailSignInUseCase;

    private final AppLogger analytics = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    @BindView(R.id.password_et)
    CustomPasswordEditTextView oldPasswordText;
    @BindView(R.id.new_password_et)
    CustomPasswordEditTextView newPasswordText;
    @BindView(R.id.confirm_new_password_et)
    CustomPasswordEditTextView confirmNewPasswordText;
    @BindView(R.id.forgot_pass_tv)
    TextView forgotPassTv;

    /**
     * Consumes only the Done action; returning false leaves every other action to default
     * handling.
     */
    private boolean onEditorAction(final TextView v,
                                   final int actionId,
                                   final KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onChangePasswordClick();
            return true;
        }
        return false;
    }

    /**
     * Runs only after both the change and the sign-in have completed, then leaves through
     * handleBackPress.
     */
    private void showPasswordChanged() {
        Toast.makeText(getContext(), R.string.password_was_changed, Toast.LENGTH_SHORT).show();

        handleBackPress();
    }

    /**
     * The email stored under "EMAIL_ARG" is read back on submit and used for the sign-in after the
     * change.
     */
    public static Fragment newInstance(final String email) {
        final ChangePasswordFragment fragment = new ChangePasswordFragment();

        Bundle args = new Bundle();
        args.putString("EMAIL_ARG", email);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The non-short-circuit & calls isValid on all three fields even when an earlier one fails.
     * For example, with an invalid old password the new and confirmation fields are still checked.
     */
    private boolean isFormValid() {
        return oldPasswordText.isValid() &
                newPasswordText.isValid() &
                confirmNewPasswordText.isValid();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analytics.sendToRemote(view.getContext(), "Screen - Change Password");
        // Underlines the forgot-password text.
        forgotPassTv.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG );
        confirmNewPasswordText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    @Override
    protected void inject(final AppInjector injector) {
        super.inject(injector);
        injector.inject(this);
    }

    /**
     * The base handling runs first, then the fields disabled on submit are enabled again.
     */
    @Override
    public void handleError(final Throwable error) {
        super.handleError(error);
        oldPasswordText.setEnabled(true);
        newPasswordText.setEnabled(true);
        confirmNewPasswordText.setEnabled(true);
    }

    @Override
    public int getTitleResId() {
        return R.string.change_password;
    }

    /**
     * Throws without a parent fragment; a parent that is not a RouterProvider fails the cast.
     */
    @Override
    public void handleBackPress() {
        if (getParentFragment() == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a parentFragment");
        }
        ((RouterProvider) getParentFragment()).getRouter().b();
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.change_password_btn)
    void onChangePasswordClick() {
        // Hides the keyboard even when validation then fails.
        KeyboardUtils.hideKeyboard(requireActivity());

        if (isFormValid()) {
            // Locks the fields while the request runs; they stay disabled on success because the
            // screen then leaves.
            oldPasswordText.setEnabled(false);
            newPasswordText.setEnabled(false);
            confirmNewPasswordText.setEnabled(false);

            final String email = getArguments().getString("EMAIL_ARG");
            final String oldPassword = oldPasswordText.getText().toString();
            final String newPassword = newPasswordText.getText().toString();
            final String newConfirmedPassword = confirmNewPasswordText.getText().toString();



            Credentials credentialsForLoginToApp = new Credentials(email, newPassword);

            PasswordChange passwordChangeRequest =  new PasswordChange(oldPassword,
                    newPassword, newConfirmedPassword);

             // andThen subscribes to the sign-in only after the password change completes, so a
             // failed change never attempts the sign-in. ignoreElement drops the sign-in's result,
             // turning the chain into a Completable that ends in showPasswordChanged. An error
             // from either step goes to handleError.
             signInUseCase.execute(passwordChangeRequest)
                    .andThen(emailSignInUseCase.execute(credentialsForLoginToApp))
                     .ignoreElement()
                     .compose(this::passCompletableToActivity)
                      .subscribe(this::showPasswordChanged, this::handleError);
        }
    }

    /**
     * Throws without a parent fragment; otherwise passes "forgot_pass" to the parent router's a.
     */
    @OnClick(R.id.forgot_pass_tv)
    void onForgotButtonClick() {
        if (getParentFragment() == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a parentFragment");
        }
        ((RouterProvider) getParentFragment()).getRouter().a("forgot_pass");
    }
}
