/*
 * Sign-in form with email and password fields, a forgot-password link, a clickable "create one"
 * sign-up link and a sign-in button. The button trims and validates the input; if both fields are
 * valid and the device is online, it calls a("loading", credentials) on the activity router.
 * Entered text is saved into the arguments Bundle under "uiData" in onDestroyView and restored in
 * onViewCreated, so a recreated view gets its fields back. onError, from ErrorCallback, calls
 * d("log_in") on the activity router and then runs handleError. setupActionBar is overridden
 * empty, so this screen never changes the title or up button.
 */
package com.evtera.ui.fragment.authorization;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtera.R;
import com.evtera.b.b.request.Credentials;
import com.evtera.di.AppInjector;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.fragment.BaseFragment;
import com.evtera.ui.model.SignInUiData;
import com.evtera.ui.view.CustomEmailEditTextView;
import com.evtera.ui.view.CustomPasswordEditTextView;
import com.evtera.logging.AppLogger;
import com.evtera.logging.KeyboardUtils;
import com.evtera.exception.http.HttpException;
import com.evtera.network.ConnectivityChecker;

public class SignInFragment extends BaseFragment implements ErrorCallback {

    /**
     * Injected by this class's own inject(this) call; navigateToLoading reads it.
     */
    ConnectivityChecker component2;
    @BindView(R.id.login_et) CustomEmailEditTextView loginEt;
    @BindView(R.id.password_et) CustomPasswordEditTextView passwordEt;
    @BindView(R.id.forgot_pass_tv) TextView forgotPassTv;
    @BindView(R.id.dont_have_acc_tv) TextView doNotHaveAccTv;
    private final AppLogger logger4 = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    /**
     * The Done key on the password field acts like the sign-in button; returning true consumes the
     * event, and other actions return false so default handling applies.
     */
    private boolean onPasswordEditorAction(TextView textView, int actionId, KeyEvent event){
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onSignInButtonClick();
                return true;
            }
            return false;
        }

    /**
     * The result is the dont_have_acc text, a space, and then create_one. Only create_one is
     * clickable, underlined and colored. The click needs LinkMovementMethod, which onViewCreated
     * sets.
     */
    private SpannableStringBuilder buildCreateAccountText(Context context) {
        SpannableString dontHave = new SpannableString(getResources()
                .getString(R.string.dont_have_acc));
        SpannableString createOne = new SpannableString(getResources()
                .getString(R.string.create_one));
        createOne.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                ((RouterProvider) requireActivity()).getRouter().a(
                        "sign_up");
            }

        }, 0, createOne.length(), 0);

        createOne.setSpan(
                new UnderlineSpan(), 0, createOne.length(), 0);

        createOne.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), 0,
                createOne.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return new SpannableStringBuilder().append(dontHave).append(
                " ").append(createOne);
    }

    public static SignInFragment newInstance() {
        SignInFragment fragment = new SignInFragment();
        // An empty Bundle guarantees that onDestroyView can put "uiData" into getArguments()
        // without a null check.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sign_in_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logger4.sendToRemote(view.getContext(), "Screen - Sign In");
        forgotPassTv.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        passwordEt.setOnEditorActionListener(this::onPasswordEditorAction);
        doNotHaveAccTv.setText(buildCreateAccountText(requireContext()));
        doNotHaveAccTv.setMovementMethod(LinkMovementMethod.getInstance());
        SignInUiData uiData = getArguments().getParcelable("uiData");
        // null on the first show, so the keyboard opens on the email field; otherwise any non-null
        // saved email or password is written back.
        if (uiData == null) {
            loginEt.showKeyboard();
        } else {
            if (uiData.getEmail() != null) {
                loginEt.setText(uiData.getEmail());
            }
            if (uiData.getPassword() != null) {
                passwordEt.setText(uiData.getPassword());
            }
        }
    }

    @Override
    protected void inject(AppInjector injector) {
        super.inject(injector);
        injector.inject(this);
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @OnClick(R.id.forgot_pass_tv)
    void onForgotButtonClick() {
        ((RouterProvider) requireActivity()).getRouter().a("forgot_pass");
    }

    @Override
    public void onDestroyView() {
        // This must run before super.onDestroyView, which unbinds ButterKnife and sets loginEt and
        // passwordEt to null.
        Bundle bundle = getArguments();
        SignInUiData uiData = new SignInUiData();
        uiData.setEmail(loginEt.getText().toString());
        uiData.setPassword(passwordEt.getText().toString());
        bundle.putParcelable("uiData", uiData);
        super.onDestroyView();
    }

    @Override
    public void onError(Throwable error) {
        if (getActivityRouter() != null) {
            getActivityRouter().d("log_in");
        }
        handleError(error);
    }

    /**
     * Empty on purpose: this screen keeps its title and up button. setHasOptionsMenu(true) is also
     * not reached from BaseFragment here, so the empty menu is not inflated.
     */
    @Override
    protected void setupActionBar() {
    }

    @OnClick(R.id.sign_in_btn)
    void onSignInButtonClick() {
        KeyboardUtils.hideKeyboard(requireActivity());
        loginEt.setText(loginEt.getText().toString().trim());
        // Both checks are evaluated before the combined test, so passwordEt.isValid() runs even
        // when the email is invalid.
        boolean isEmailValid = loginEt.isValid();
        boolean isPasswordValid = passwordEt.isValid();
        if (isEmailValid && isPasswordValid) {
            String trimmedLogin = loginEt.getText().toString().trim();
            String password = passwordEt.getText().toString();
            Credentials credentials = new Credentials(trimmedLogin, password);
            navigateToLoading(requireActivity(), credentials);
        }
    }

    public void navigateToLoading(Activity activity, Credentials credentials) {
        // blockingFirst waits on the calling thread until connectivity emits its first value, and
        // the cast expects a Boolean. When offline, an HttpException goes through handleError
        // instead of navigating.
        if ((Boolean) component2.observeConnectivity().blockingFirst()) {
            ((RouterProvider) activity).getRouter().a("loading", credentials);
        } else {
            handleError(new HttpException());
        }
    }
}
