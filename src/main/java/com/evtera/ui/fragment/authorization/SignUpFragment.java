/*
 * Runs the sign-up form: it binds the input views, checks every field, builds a PetProfile from
 * them and, if the device is online, routes to the loading screen with that profile. Failures come
 * back through onError, which returns to this screen and marks the fields the server named. The
 * form's contents are written into the fragment arguments when the view is destroyed and read back
 * when it is created again. The arguments also build the terms, privacy and return-to-sign-in
 * links.
 */
package com.evtera.ui.fragment.authorization;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.evtera.api.error.ErrorBody;
import com.evtera.di.AppInjector;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.fragment.BaseFragment;
import com.evtera.ui.model.PetProfile;
import com.evtera.ui.view.CustomEditTextView;
import com.evtera.ui.view.CustomEmailEditTextView;
import com.evtera.ui.view.CustomGenderSpinnerView;
import com.evtera.ui.view.CustomPasswordEditTextView;
import com.evtera.logging.AppLogger;
import com.evtera.logging.KeyboardUtils;
import com.evtera.exception.http.AdvancedHttpException;
import com.evtera.exception.http.HttpException;
import com.evtera.network.ConnectivityChecker;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class SignUpFragment extends BaseFragment implements ErrorCallback {

    @BindView(R.id.user_name)
    CustomEditTextView userNameEt;
    @BindView(R.id.user_age)
    CustomEditTextView userAgeTv;
    @BindView(R.id.user_gender)
    CustomGenderSpinnerView userGenderSv;
    @BindView(R.id.user_email)
    CustomEmailEditTextView userEmailEt;
    @BindView(R.id.user_password)
    CustomPasswordEditTextView userPasswordEt;
    @BindView(R.id.agreement_tv)
    TextView agreementTv;
    @BindView(R.id.return_tv)
    TextView returnTv;

    private final AppLogger analytics = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    /**
     * Set by SignUpFragmentInjector during inject; signUp reads it to decide whether to go on or
     * report an error.
     */
    ConnectivityChecker authSession;

    /**
     * An empty Bundle is attached so getArguments is non-null later and onDestroyView always has
     * somewhere to store the form.
     */
    public static SignUpFragment newInstance() {
        SignUpFragment fragment = new SignUpFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.sign_up_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analytics.sendToRemote(view.getContext(), "Screen - Sign In");
        userNameEt.setImeActionNext();
        userAgeTv.setImeActionNext();
        userAgeTv.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            return onAgeEditorAction(
                    textView,
                    actionId,
                    keyEvent
            );
        });
        userPasswordEt.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            return onPasswordEditorAction(
                    textView,
                    actionId,
                    keyEvent
            );
        });

        setupTermsLink(view.getContext());

        Bundle bundle = getArguments();
        // Refills the form from the profile that i() stored, using the same field mapping as
        // readProfile. A fresh form skips this and opens the keyboard on the name field
        // instead.
        if (bundle != null && bundle.containsKey("uiData")) {
            PetProfile petProfile = bundle.getParcelable("uiData");
            // Fails at once if the key is present but holds null, rather than failing on the first
            // getter.
            Objects.requireNonNull(petProfile);
            if (petProfile.getSpecies() != null) {
                userNameEt.setText(petProfile.getSpecies());
            }
            if (petProfile.getBreed() != null) {
                userEmailEt.setText(petProfile.getBreed());
            }
            if (petProfile.getNotes() != null) {
                userPasswordEt.setText(petProfile.getNotes());
            }
            // Age 0 means "not entered", matching readProfile, so the field stays empty rather
            // than showing "0".
            if (petProfile.getAge() > 0) {
                userAgeTv.setText(String.valueOf(petProfile.getAge()));
            }
            if (petProfile.getGender() != null) {
                // Adds one to map the enum ordinal back to a spinner position, the inverse of
                // readProfile: ordinal 0 becomes position 1.
                userGenderSv.getSpinner().setSelection(petProfile.getGender().ordinal() + 1);
            }
        } else {
            userNameEt.showKeyboard();
        }
    }

    @Override
    protected void inject(AppInjector injector) {
        super.inject(injector);
        // The base class is injected first, then the component fills this fragment's own fields
        // such as authSession.
        injector.inject(this);
    }

    @Override
    protected void setupActionBar() {
    }

    /**
     * Goes on to the loading screen only when online; when offline, the error is reported here and
     * no navigation happens. A null router means nothing happens at all.
     */
    public void signUp(PetProfile petProfile) {
        // blockingFirst holds the calling thread until the connectivity stream emits its first
        // value, which is unboxed to decide the branch.
        if ((Boolean) this.authSession.observeConnectivity().blockingFirst()) {
            if (this.getActivityRouter() != null) {
                this.getActivityRouter().navigateTo("loading", petProfile);
            }
        } else {
            // Offline is reported as a plain HttpException, so it goes through the generic
            // handleError path, not the field-error path.
            this.handleError(new HttpException());
        }
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public void onError(Throwable error) {
        // Returns to the sign-up screen before showing the error, so the field errors appear on
        // this form rather than on the loading screen.
        if (getActivityRouter() != null) {
            getActivityRouter().backTo("sign_up");
        }
        if (error instanceof AdvancedHttpException) {
            showFieldErrors((AdvancedHttpException) error);
        } else {
            handleError(error);
        }
    }

    @Override
    public void onDestroyView() {
        // Saves the current form into the arguments under "uiData", before the super call. Because
        // newInstance always sets arguments, the null check only matters for instances made
        // another way.
        Bundle args = getArguments();
        if (args != null) {
            args.putParcelable("uiData", readProfile());
        }
        super.onDestroyView();
    }

    private boolean onAgeEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The TextView and KeyEvent are not used; only the action id decides the outcome.
        return onGenderFocusAction(requireActivity(), actionId);
    }


    /**
     * On Next from the age field, closes the keyboard, focuses the gender spinner and opens its
     * dropdown. Returning true consumes the action so the default focus move does not also run.
     * Any other action returns false and is left to the system.
     */
    boolean onGenderFocusAction(FragmentActivity activity, int actionId) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            userAgeTv.hideKeyboardAndClearFocus(activity);
            userGenderSv.requestFocus();
            userGenderSv.getSpinner().performClick();
            return true;
        }
        return false;
    }

    private boolean onPasswordEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Done on the password field submits the form exactly as the button does.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onSignUpButtonClick();
            return true;
        }
        return false;
    }

    @OnClick(R.id.sign_up_btn)
    void onSignUpButtonClick() {
        KeyboardUtils.hideKeyboard(requireActivity());

        // Trimmed text is written back into the name and email views, so both the validators and
        // readProfile see it without surrounding spaces.
        userNameEt.setText(userNameEt.getText().toString().trim());
        userEmailEt.setText(userEmailEt.getText().toString().trim());

        // Each validator runs on its own line before the values are combined, so no check is
        // skipped by short-circuit evaluation.
        boolean isNameValid = userNameEt.isValid();
        boolean isAgeValid = userAgeTv.isValid();
        boolean isGenderValid = userGenderSv.isSelectionValid();
        boolean isEmailValid = userEmailEt.isValid();
        boolean isPasswordValid = userPasswordEt.isValid();

        if (!isNameValid || !isAgeValid || !isGenderValid || !isEmailValid || !isPasswordValid) {
            return;
        }

        // Reached only when all five checks pass.
        signUp(readProfile());
    }

    private void showFieldErrors(AdvancedHttpException error) {
        // Runs the views' own validation first, then lays any server-reported details on top.
        userEmailEt.isValid();
        userEmailEt.isValid();
        userNameEt.isValid();
        userPasswordEt.isValid();

        View viewToFocus = null;

        List<ErrorBody> errors = error.getErrors();

        // Reversed so that the view of the first reported error is the one left to focus
        Collections.reverse(errors);

        // Entries without a field or a detail are skipped. Example: for errors [EMAIL, PASSWORD],
        // the reversed order is PASSWORD then EMAIL, so viewToFocus ends on the email field.
        for (ErrorBody errorBody : errors) {
            if (errorBody.getSource().getField() == null) {
                continue;
            }
            if (errorBody.getDetail() == null) {
                continue;
            }

            switch (errorBody.getSource().getField()) {
                case EMAIL:
                    viewToFocus = userEmailEt;
                    userEmailEt.setError(errorBody.getDetail());
                    break;
                case PASSWORD:
                    viewToFocus = userPasswordEt;
                    userPasswordEt.setError(errorBody.getDetail());
                    break;
                case NAME:
                    viewToFocus = userNameEt;
                    userNameEt.setError(errorBody.getDetail());
                    break;
                case AGE:
                    viewToFocus = userAgeTv;
                    userAgeTv.setError(errorBody.getDetail());
                    break;
                // A gender error marks the spinner invalid; later entries are still processed.
                case GENDER:
                    userGenderSv.setValid(false);
                    break;
                default:
                    break;
            }
        }

        // Focus is requested only when a text field got an error and is not already focused; a
        // GENDER-only error leaves focus where it is.
        if (viewToFocus != null && !viewToFocus.isFocused()) {
            viewToFocus.requestFocus();
        }

        analytics.verbose(error);
    }

    /**
     * Builds the profile with this mapping: email in breed, password in notes, name in species.
     * onViewCreated reads those fields back the same way. Only the email is trimmed here; the name
     * was already trimmed on submit.
     */
    private PetProfile readProfile() {
        String email = userEmailEt.getText().toString().trim();
        String password = userPasswordEt.getText().toString();
        String name = userNameEt.getText().toString();
        // An empty age becomes 0, meaning "not entered". Integer.valueOf throws
        // NumberFormatException for text that is not an integer, so this relies on the age view
        // holding digits.
        int age = TextUtils.isEmpty(userAgeTv.getText()) ? 0 : Integer.valueOf(userAgeTv.getText().toString());

        // Spinner position 0 gives -1 and so a null gender; position 2 gives index 1 and
        // Gender.values()[1].
        int genderIndex = userGenderSv.getPosition() - 1;
        PetProfile.Gender gender = genderIndex > -1
                ? PetProfile.Gender.values()[genderIndex]
                : null;

        PetProfile userModel = new PetProfile();
        userModel.setBreed(email);
        userModel.setNotes(password);
        userModel.setSpecies(name);
        userModel.setAge(age);
        userModel.setGender(gender);

        return userModel;
    }

    /**
     * Styles the agreement text and the return line. Each link gets a click span, an underline and
     * the primary colour.
     */
    private void setupTermsLink(Context context) {
        String agreeTerms = getResources().getString(R.string.agree_terms_and_privacy);
        SpannableString ss1 = new SpannableString(agreeTerms);

        String useTerms = getResources().getString(R.string.terms_of_use);
        // indexOf gives -1 if the terms phrase is not in the agreement string, and setSpan would
        // then be given a negative start, so the two string resources have to stay consistent.
        int spannableStart = agreeTerms.indexOf(useTerms);
        ClickableSpan clickableSpanTermsOfUse = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                ((RouterProvider) SignUpFragment.this.requireActivity()).getRouter().navigateTo(
                        "web",
                        "http://203.0.113.10/terms/"
                );
            }
        };
        // All three spans share the same start and end, so the clickable, underlined and coloured
        // regions match exactly.
        ss1.setSpan(clickableSpanTermsOfUse, spannableStart, spannableStart + useTerms.length(), 0);
        ss1.setSpan(new UnderlineSpan(), spannableStart, spannableStart + useTerms.length(), 0);
        ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), spannableStart, spannableStart + useTerms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String privatePolicy = getResources().getString(R.string.privacy_policy);
        spannableStart = agreeTerms.indexOf(privatePolicy);
        ClickableSpan clickableSpanPrivate = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                ((RouterProvider) SignUpFragment.this.requireActivity()).getRouter().navigateTo(
                        "web",
                        "http://203.0.113.10/privacy/"
                );
            }
        };
        ss1.setSpan(clickableSpanPrivate, spannableStart, spannableStart + privatePolicy.length(), 0);
        ss1.setSpan(new UnderlineSpan(), spannableStart, spannableStart + privatePolicy.length(), 0);
        ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), spannableStart, spannableStart + privatePolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreementTv.setText(ss1);
        // Without LinkMovementMethod the TextView does not send taps to its ClickableSpans.
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString returnSpannableString = new SpannableString(getResources().getString(R.string.return_to));
        SpannableString signInSpannableString = new SpannableString(getResources().getString(R.string.sign_in));
        ClickableSpan clickableReturnToSignIn = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // Going back leaves the sign-up screen; the form is still saved by onDestroyView.
                SignUpFragment.this.requireActivity().onBackPressed();
            }
        };
        signInSpannableString.setSpan(clickableReturnToSignIn, 0, signInSpannableString.length(), 0);
        signInSpannableString.setSpan(new UnderlineSpan(), 0, signInSpannableString.length(), 0);
        signInSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), 0, signInSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // returnTv is bound as optional, so the layout may leave it out; in that case the return
        // link is not built.
        if (returnTv != null) {
            SpannableStringBuilder finishStr = new SpannableStringBuilder()
                    .append(returnSpannableString)
                    .append(" ")
                    .append(signInSpannableString);
            returnTv.setText(finishStr);
            returnTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

}
