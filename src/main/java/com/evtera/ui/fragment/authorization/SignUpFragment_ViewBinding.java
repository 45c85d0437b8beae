package com.evtera.ui.fragment.authorization;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;
import com.evtera.ui.view.CustomEditTextView;
import com.evtera.ui.view.CustomEmailEditTextView;
import com.evtera.ui.view.CustomGenderSpinnerView;
import com.evtera.ui.view.CustomPasswordEditTextView;

/**
 * Wires the sign-up layout's views into SignUpFragment's fields and sends sign-up button clicks to
 * onSignUpButtonClick. unbind undoes this once and leaves the fields null. The button is kept so
 * its listener can be detached later.
 */
public class SignUpFragment_ViewBinding implements Unbinder {
    private SignUpFragment target;
    private View signUpButton;

    public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
        this.target = target;

        target.userNameEt = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameEt'", CustomEditTextView.class);
        target.userAgeTv = Utils.findRequiredViewAsType(source, R.id.user_age, "field 'userAgeTv'", CustomEditTextView.class);
        target.userGenderSv = Utils.findRequiredViewAsType(source, R.id.user_gender, "field 'userGenderSv'", CustomGenderSpinnerView.class);
        target.userEmailEt = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'userEmailEt'", CustomEmailEditTextView.class);
        target.userPasswordEt = Utils.findRequiredViewAsType(source, R.id.user_password, "field 'userPasswordEt'", CustomPasswordEditTextView.class);
        target.agreementTv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
        // The return link is the only optional view, so it may be null here; every other lookup
        // throws if its id is missing from the layout.
        target.returnTv = Utils.findOptionalViewAsType(source, R.id.return_tv, "field 'returnTv'", TextView.class);

        View signUpBtn = Utils.findRequiredView(source, R.id.sign_up_btn, "method \'onSignUpButtonClick\'");
        this.signUpButton = signUpBtn;
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap does not submit twice.
        signUpBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSignUpButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        SignUpFragment target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.userNameEt = null;
        target.userAgeTv = null;
        target.userGenderSv = null;
        target.userEmailEt = null;
        target.userPasswordEt = null;
        target.agreementTv = null;
        target.returnTv = null;

        // Detaching the listener stops the button from calling back into a fragment whose views
        // have been cleared.
        this.signUpButton.setOnClickListener(null);
        this.signUpButton = null;
    }
}
