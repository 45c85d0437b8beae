/*
 * Start-up host that shows a loading screen or a token-check screen in its fragment container. It
 * opens AuthorizationActivity or MainActivity when the router receives "login_activity" or
 * "main_activity". As in the other hosts, an ActivityNavigator subclass maps keys to fragments and
 * intents. It is attached to the injected NavigatorHolder in attachListener and removed in
 * onPause. Only the first creation issues "splash_loading".
 */
package com.evtera.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import javax.inject.Inject;

import com.evtera.R;
import com.evtera.di.AppInjector;
import com.evtera.navigation.ActivityNavigator;
import com.evtera.repository.local.PortionSettingsRepository;
import com.evtera.ui.fragment.splash.SplashFragment;
import com.evtera.ui.fragment.splash.TokenCheckFragment;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

public class SplashActivity extends BaseActivity {

    @Inject
    PortionSettingsRepository repository;

    @Inject
    protected Router navigator;

    @Inject
    protected NavigatorHolder eventSource;

    /**
     * Neither fragment takes arguments, so data is ignored; unlisted keys return null.
     */
    private final Navigator navigationListener = new ActivityNavigator(this, R.id.fragment_container) {
        @Override
        protected Fragment createScreen(final String screen, final Object data) {
            switch (screen) {
                case "splash_loading":
                    return SplashFragment.newInstance();
                case "splash_recovering":
                    return TokenCheckFragment.newInstance();
                default:
                    return null;
            }
        }

        @Override
        protected Intent createIntent(final String activityScreen, final Object data) {
            // These are the two activities the splash flow can leave for.
            switch (activityScreen) {
                case "login_activity":
                    return new Intent(SplashActivity.this, AuthorizationActivity.class);
                case "main_activity":
                    return new Intent(SplashActivity.this, MainActivity.class);
                default:
                    return null;
            }
        }
    };

    @Override
    public void injectInto(final AppInjector injector) {
        super.injectInto(injector);
        injector.inject(this);
    }

    @Override
    protected void attachListener() {
        super.attachListener();
        eventSource.setNavigator(navigationListener);
    }

    @Override
    public Router getRouter() {
        return navigator;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No views are bound here, unlike the other hosts.
        setContentView(R.layout.splash_screen);
        // Routed on first creation only; a recreated activity keeps its restored screen.
        if (savedInstanceState == null) {
            navigator.c("splash_loading");
        }
    }

    @Override
    protected void onPause() {
        eventSource.removeNavigator();
        super.onPause();
    }
}
