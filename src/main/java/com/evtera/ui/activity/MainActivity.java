/*
 * Hosts four tab fragments (home, store, social, settings) that share one container and are
 * switched by hiding all but one, driven by the bottom navigation bar and by Cicerone commands. A
 * hand-written Navigator handles five kinds of command. Replace switches tabs, BackTo calls the
 * home tab's own router, and Back finishes the activity. Forward opens WizardActivity,
 * LocationPermissionActivity or AuthorizationActivity, or routes "connecting" into the home tab.
 * onCreate fills the four fragment fields through initTabFragments, and every command and back
 * press relies on them.
 */
package com.evtera.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtera.R;
import com.evtera.di.AppInjector;
import com.evtera.logging.KeyboardUtils;
import com.evtera.navigation.BackPressListener;
import com.evtera.ui.fragment.TabFragment;
import com.evtera.ui.fragment.home.HomeTabFragment;
import com.evtera.ui.fragment.settings.SettingsTabFragment;
import com.evtera.ui.fragment.social.SocialTabFragment;
import com.evtera.ui.fragment.store.StoreTabFragment;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.ui.view.BottomNavigationUtil;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

public class MainActivity extends BaseActivity {

    @Inject
    Router navigator;

    @Inject
    NavigatorHolder eventSource;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;

    /**
     * Set in each onCreate by initTabFragments, either restored by tag or newly added; the
     * navigation code uses them without null checks.
     */
    private HomeTabFragment homeFragment;
    private StoreTabFragment storeFragment;
    private SocialTabFragment socialFragment;
    private SettingsTabFragment settingsFragment;

    /**
     * Not an ActivityNavigator: each command type is read here directly. Unlisted Forward keys are
     * ignored, an unknown Replace key returns before committing, and an unknown BackTo key throws.
     */
    private final Navigator navigationListener = new Navigator() {
        @Override
        public void applyCommand(final Command event) {
            if (event instanceof BackTo) {
                String screen = ((BackTo) event).getScreenKey();
                switch (screen) {
                    case "home_tab":
                        // setSelectedItemId fires the item-selected listener as a tap does, so
                        // selectTab brings a hidden home tab forward before its router is called.
                        bottomNavigationView.setSelectedItemId(R.id.action_home);
                        homeFragment.getRouter().d(null);
                        break;
                    case "device_list":
                        // Passes the key to the home tab's own router and leaves the selected tab
                        // unchanged.
                        homeFragment.getRouter().d("device_list");
                        break;
                    default:
                        throw new UnsupportedOperationException("Unsupported screen " + screen);
                }
            } else if (event instanceof Back) {
                // Back at this level closes the whole activity.
                finish();
            } else if (event instanceof Replace) {
                // Each case hides the other three tabs and shows the chosen one in one
                // transaction, applied by commitNow before applyCommand returns. For "store_tab",
                // home, social and settings are hidden and storeFragment is shown.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                TabFragment fragment;
                switch (((Replace) event).getScreenKey()) {
                    case "home_tab":
                        transaction.hide(storeFragment).hide(socialFragment).hide(settingsFragment);
                        fragment = homeFragment;
                        break;
                    case "store_tab":
                        transaction.hide(homeFragment).hide(socialFragment).hide(settingsFragment);
                        fragment = storeFragment;
                        break;
                    case "social_tab":
                        transaction.hide(homeFragment).hide(storeFragment).hide(settingsFragment);
                        fragment = socialFragment;
                        break;
                    case "settings_tab":
                        transaction.hide(homeFragment).hide(storeFragment).hide(socialFragment);
                        fragment = settingsFragment;
                        break;
                    default:
                        return;
                }
                transaction.show(fragment).commitNow();
            } else if (event instanceof Forward) {
                Forward navEvent = (Forward) event;
                switch (navEvent.getScreenKey()) {
                    case "wizard":
                        Intent intent = new Intent(MainActivity.this, WizardActivity.class);
                        // The device type travels as its ordinal in the "device_type" extra, so
                        // the transition data must be an EvteRaDevice.DeviceType.
                        intent.putExtra("device_type", ((EvteRaDevice.DeviceType) navEvent.getTransitionData()).ordinal());
                        // Request code 1 keeps the default handling when cancelled; see
                        // onActivityResult.
                        startActivityForResult(intent, 1);
                        break;
                    case "login_activity":
                        startActivity(new Intent(MainActivity.this, AuthorizationActivity.class));
                        // This activity finishes so the login screen takes its place.
                        finish();
                        break;
                    case "location_permission_activity":
                        intent = new Intent(MainActivity.this, LocationPermissionActivity.class);
                        intent.putExtra("device_type", ((EvteRaDevice.DeviceType) navEvent.getTransitionData()).ordinal());
                        // Request code 2: a cancelled result takes the home-tab branch in
                        // onActivityResult.
                        startActivityForResult(intent, 2);
                        break;
                    case "connecting":
                        bottomNavigationView.setSelectedItemId(R.id.action_home);
                        // Home is selected first so the "connecting" screen lands in the visible
                        // tab.
                        homeFragment.getRouter().a("connecting", navEvent.getTransitionData());
                        break;
                }
            }
        }
    };

    /**
     * Returning true lets the bar show the tapped item as selected.
     */
    private boolean onTabSelected(final MenuItem item) {
        selectTab(item.getItemId());
        return true;
    }

    // A hidden tab is brought forward; reselecting the shown tab returns it to its root screen.
    private void selectTab(int position) {
        switch (position) {
            case R.id.action_home:
                if (homeFragment.isHidden()) {
                    navigator.c("home_tab");
                } else {
                    homeFragment.getRouter().d(null);
                }
                break;
            case R.id.action_store:
                if (storeFragment.isHidden()) {
                    navigator.c("store_tab");
                } else {
                    storeFragment.getRouter().d(null);
                }
                break;
            case R.id.action_social:
                if (socialFragment.isHidden()) {
                    navigator.c("social_tab");
                } else {
                    socialFragment.getRouter().d(null);
                }
                break;
            case R.id.action_settings:
                if (settingsFragment.isHidden()) {
                    navigator.c("settings_tab");
                } else {
                    settingsFragment.getRouter().d(null);
                }
                break;
        }
    }

    /**
     * Looking up by tag reuses fragments that the FragmentManager restored after recreation, so no
     * duplicate tabs are added. New fragments are added hidden and committed at once; a later
     * Replace command chooses the shown tab.
     */
    private void initTabFragments() {
        FragmentManager manager = getSupportFragmentManager();
        homeFragment = (HomeTabFragment) manager.findFragmentByTag("home_tab");
        if (homeFragment == null) {
            homeFragment = new HomeTabFragment();
            manager.beginTransaction().add(R.id.fragment_container, homeFragment, "home_tab").hide(homeFragment).commitNow();
        }
        storeFragment = (StoreTabFragment) manager.findFragmentByTag("store_tab");
        if (storeFragment == null) {
            storeFragment = new StoreTabFragment();
            manager.beginTransaction().add(R.id.fragment_container, storeFragment, "store_tab").hide(storeFragment).commitNow();
        }
        socialFragment = (SocialTabFragment) manager.findFragmentByTag("social_tab");
        if (socialFragment == null) {
            socialFragment = new SocialTabFragment();
            manager.beginTransaction().add(R.id.fragment_container, socialFragment, "social_tab").hide(socialFragment).commitNow();
        }
        settingsFragment = (SettingsTabFragment) manager.findFragmentByTag("settings_tab");
        if (settingsFragment == null) {
            settingsFragment = new SettingsTabFragment();
            manager.beginTransaction().add(R.id.fragment_container, settingsFragment, "settings_tab").hide(settingsFragment).commitNow();
        }
    }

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

    /**
     * Example: a cancelled LocationPermissionActivity (request code 2) takes the else branch,
     * while a cancelled WizardActivity (code 1) goes to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_CANCELED) {
            // Request codes 1 and 101 keep the default handling; other cancellations reset the home tab.
            if (1 == requestCode || 101 == requestCode) {
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                homeFragment.getRouter().d(null);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // Any other result is passed to the first visible tab, checked in the order home,
            // store, social, settings; when none is visible, no tab receives it.
            TabFragment fragment = homeFragment.isVisible() ? homeFragment :
                    storeFragment.isVisible() ? storeFragment :
                            socialFragment.isVisible() ? socialFragment :
                                    settingsFragment.isVisible() ? settingsFragment : null;
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A fragment implementing BackPressListener takes the back press entirely; otherwise it
        // goes to the router.
        // All tabs share the container, so the shown (not hidden) tab is taken.
        Fragment fragment = !homeFragment.isHidden() ? homeFragment : !storeFragment.isHidden() ? storeFragment
                : !socialFragment.isHidden() ? socialFragment : settingsFragment;
        // With all four tabs hidden, the chain falls through to settingsFragment.
        if (fragment instanceof BackPressListener) {
            ((BackPressListener) fragment).handleBackPress();
        } else {
            navigator.b();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_screen);
        ButterKnife.bind(this);
        // Runs before the listener is set and before the first "home_tab" command, which both need
        // the four fields.
        initTabFragments();
        setSupportActionBar(toolbar);
        BottomNavigationUtil.disableShiftMode(bottomNavigationView);
        bottomNavigationView.setOnNavigationItemSelectedListener(this::onTabSelected);
        // First creation only; after recreation the restored fragments keep their hidden or shown
        // state.
        if (savedInstanceState == null) {
            navigator.c("home_tab");
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Runs for every toolbar item, not only up.
        KeyboardUtils.hideKeyboard(this);
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Paired with setNavigator in attachListener.
        eventSource.removeNavigator();
        super.onPause();
    }

}
