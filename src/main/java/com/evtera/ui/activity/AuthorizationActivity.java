/*
 * Hosts the sign-in, sign-up, password-recovery, loading and web screens in one fragment
 * container, driven by Cicerone router commands. An ActivityNavigator subclass turns screen keys
 * into fragments, or into the MainActivity intent. It is handed to the injected NavigatorHolder in
 * attachListener and taken away in onPause. After a Forward to "sign_up", or a Back that leaves
 * SignInFragment showing, it also animates the header image's height and the logo's top margin
 * between the sign-up and sign-in sizes. onCreate binds those header views before it issues the
 * first "log_in" command.
 */
package com.evtera.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtera.R;
import com.evtera.di.AppInjector;
import com.evtera.navigation.ActivityNavigator;
import com.evtera.ui.fragment.authorization.AuthorizationLoadingFragment;
import com.evtera.ui.fragment.authorization.SignInFragment;
import com.evtera.ui.fragment.authorization.SignUpFragment;
import com.evtera.ui.fragment.password.ForgotPasswordFragment;
import com.evtera.ui.fragment.web.WebFragment;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;

public class AuthorizationActivity extends BaseActivity {

    /**
     * Exposed through getRouter; the same object receives the first "log_in" command and every
     * back press.
     */
    @Inject
    protected Router navigator;

    /**
     * Delivers router commands to navigationListener while it is attached, from attachListener
     * until onPause.
     */
    @Inject
    protected NavigatorHolder eventSource;

    /**
     * Filled by ButterKnife.bind in onCreate; read by every header animation and by isHeaderSmall.
     */
    @BindView(R.id.header_bg)
    ImageView headerBg;

    @BindView(R.id.header_logo)
    ImageView headerLogo;

    /**
     * Places fragments in R.id.fragment_container; screen and activity keys not listed fall to
     * default branches returning null.
     */
    private final Navigator navigationListener = new ActivityNavigator(this, R.id.fragment_container) {

        @Override
        protected void showMessage(final String message) {
            Toast.makeText(AuthorizationActivity.this, message, Toast.LENGTH_SHORT).show();
        }

        @Override
        protected Fragment createScreen(final String screen, final Object data) {
            switch (screen) {
                case "log_in":
                    return SignInFragment.newInstance();
                case "sign_up":
                    return SignUpFragment.newInstance();
                case "forgot_pass":
                    return ForgotPasswordFragment.newInstance();
                case "loading":
                    // Looked up before the new fragment is added, so this is whichever screen was
                    // showing when "loading" was requested.
                    final Fragment currentFragment = AuthorizationActivity.this.getSupportFragmentManager()
                            .findFragmentById(R.id.fragment_container);
                    // data is cast to Parcelable, so a "loading" command must carry a Parcelable
                    // or null, or this throws ClassCastException.
                    final Fragment loadingFragment = AuthorizationLoadingFragment.newInstance((Parcelable) data);
                    // As target, the screen underneath is reachable from the loading fragment
                    // through getTargetFragment; request code 0 is not checked anywhere shown.
                    loadingFragment.setTargetFragment(currentFragment, 0);
                    return loadingFragment;
                case "web":
                    return WebFragment.newInstance((String) data);
                default:
                    return null;
            }
        }

        @Override
        protected void exit() {
            finish();
        }

        @Override
        protected Intent createIntent(final String activityScreen, final Object data) {
            // MainActivity is the only separate activity this host opens.
            switch (activityScreen) {
                case "main_activity":
                    return new Intent(AuthorizationActivity.this, MainActivity.class);
                default:
                    return null;
            }
        }

        /**
         * "login_activity" (sent by BaseActivity.handleError after an expired session) names this
         * host itself, whose sign-in screen is already shown; other unknown keys still fail.
         */
        @Override
        protected void onUnknownScreen(final Command command) {
            if (!(command instanceof Forward && "login_activity".equals(((Forward) command).getScreenKey()))) {
                super.onUnknownScreen(command);
            }
        }

        @Override
        public void applyCommand(final Command event) {
            // The command is applied first; the header animation added below does not touch the
            // fragment stack.
            super.applyCommand(event);
            if (event instanceof Forward) {
                if ("sign_up".equals(((Forward) event).getScreenKey())) {
                    animateToSignUpHeader();
                }
            } else if (event instanceof Back) {
                // Looked up only after super.applyCommand has processed the Back.
                final Fragment fragment = AuthorizationActivity.this.getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_container);
                // isHeaderSmall keeps the reverse animation from running when the header is
                // already at sign-in size. Example: Back from the forgot-password screen to
                // SignInFragment with sign-up never opened leaves the height unchanged, so nothing
                // animates.
                if (fragment instanceof SignInFragment && isHeaderSmall()) {
                    animateToSignInHeader();
                }
            }
        }
    };

    /**
     * Compares the laid-out pixel height with the sign-in dimension, a float in pixels; before the
     * first layout pass the height is 0 and counts as small.
     */
    private boolean isHeaderSmall() {
        int height = headerBg.getMeasuredHeight();
        return height < getResources().getDimension(R.dimen.sign_in_header_height);
    }

    /**
     * Both animators start from the views' current values, so a change reversed mid-way continues
     * from where the header is. They run together for 500 ms, and getDimension's float is
     * truncated to int pixels.
     */
    private void animateToSignUpHeader() {
        ValueAnimator headerValueAnimator = ValueAnimator.ofInt(headerBg.getMeasuredHeight(),
                (int) getResources().getDimension(R.dimen.sign_up_header_height));
        headerValueAnimator.addUpdateListener(this::applySignUpHeaderHeight);
        headerValueAnimator.setDuration(500);
        headerValueAnimator.start();

        int separationFromLogo = (int) getResources().getDimension(R.dimen.sign_up_logo_gap);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(
                ((RelativeLayout.LayoutParams) headerLogo.getLayoutParams()).topMargin,
                separationFromLogo);
        valueAnimator.addUpdateListener(this::applySignUpLogoMargin);
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    /**
     * Mirror of animateToSignUpHeader, aiming at the sign-in height and logo gap.
     */
    private void animateToSignInHeader() {
        ValueAnimator headerValueAnimator = ValueAnimator.ofInt(headerBg.getMeasuredHeight(),
                (int) getResources().getDimension(R.dimen.sign_in_header_height));
        headerValueAnimator.addUpdateListener(this::applySignInHeaderHeight);
        headerValueAnimator.setDuration(500);
        headerValueAnimator.start();

        int separationFromLogo = (int) getResources().getDimension(R.dimen.sign_in_logo_gap);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(
                ((RelativeLayout.LayoutParams) headerLogo.getLayoutParams()).topMargin,
                separationFromLogo);
        valueAnimator.addUpdateListener(this::applySignInLogoMargin);
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    /**
     * Each frame writes the interpolated value back with setLayoutParams, which requests a new
     * layout; applySignInHeaderHeight does the same.
     */
    private void applySignUpHeaderHeight(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();

        ViewGroup.LayoutParams layoutParams = headerBg.getLayoutParams();
        layoutParams.height = animatedValue;
        headerBg.setLayoutParams(layoutParams);
    }

    /**
     * The cast needs headerLogo's parent in the layout to be a RelativeLayout; the same holds in
     * applySignInLogoMargin and both animate methods.
     */
    private void applySignUpLogoMargin(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headerLogo.getLayoutParams();
        layoutParams.topMargin = animatedValue;
        headerLogo.setLayoutParams(layoutParams);
    }

    private void applySignInHeaderHeight(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();

        ViewGroup.LayoutParams layoutParams = headerBg.getLayoutParams();
        layoutParams.height = animatedValue;
        headerBg.setLayoutParams(layoutParams);
    }

    private void applySignInLogoMargin(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headerLogo.getLayoutParams();
        layoutParams.topMargin = animatedValue;
        headerLogo.setLayoutParams(layoutParams);
    }

    /**
     * The base class's injection runs first, then this class's, which fills navigator and
     * eventSource.
     */
    @Override
    public void injectInto(final AppInjector injector) {
        super.injectInto(injector);
        injector.inject(this);
    }

    @Override
    protected void attachListener() {
        super.attachListener();
        // Paired with removeNavigator in onPause.
        eventSource.setNavigator(navigationListener);
    }

    @Override
    public Router getRouter() {
        return navigator;
    }

    /**
     * Every back press goes to navigator.b(); unlike MainActivity and LocationPermissionActivity,
     * no fragment can intercept it.
     */
    @Override
    public void onBackPressed() {
        navigator.b();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activty);
        // Must precede any command, since applyCommand can start animations that read headerBg and
        // headerLogo.
        ButterKnife.bind(this);
        // Routed on first creation only; a recreated activity keeps its restored screen.
        if (savedInstanceState == null) {
            navigator.c("log_in");
        }
    }

    @Override
    protected void onPause() {
        // Removed before super.onPause, so navigationListener is already detached once the
        // activity is paused.
        eventSource.removeNavigator();
        super.onPause();
    }
}
