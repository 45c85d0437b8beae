/*
 * Subclass of AuthorizedForgotPasswordFragment that reuses its form, reset request and back
 * handling and inflates the same layout. It logs its own screen event and adds a return line whose
 * second part acts as a link to the activity's back press.
 */
package com.evtera.ui.fragment.password;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evtera.R;
import com.evtera.logging.AppLogger;

public class ForgotPasswordFragment extends AuthorizedForgotPasswordFragment {

    /**
     * This logger is separate from the parent's private one, so both screen events are sent: the
     * parent's onViewCreated logs first, then this class.
     */
    private final AppLogger analytics = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    @BindView(R.id.return_tv)
    TextView returnTv;

    public static ForgotPasswordFragment newInstance() {
        final Bundle args = new Bundle();
        final ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Joins two resource strings with a space and styles only the second. Its click, underline and
     * colour spans all run from 0 to that string's length. LinkMovementMethod is what makes the
     * ClickableSpan respond to taps.
     */
    private void setupReturnLink(final Context context) {
        final SpannableString s = new SpannableString(getResources().getString(R.string.return_to));
        final SpannableString s2 = new SpannableString(getResources().getString(R.string.sign_in));

        s2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // getActivity is null once the fragment is detached, so a tap then does nothing.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        }, 0, s2.length(), 0);

        s2.setSpan(new UnderlineSpan(), 0, s2.length(), 0);
        s2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), 0, s2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        returnTv.setText(new SpannableStringBuilder()
                .append(s)
                .append(" ")
                .append(s2));
        returnTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.forgot_pass_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analytics.sendToRemote(view.getContext(), "Screen - Forgot Password");
        setupReturnLink(view.getContext());
    }
}
