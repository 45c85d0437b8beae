/*
 * Shows one of three location fragments for a device type, chosen by Cicerone screen keys, under a
 * toolbar with an up button. The device type arrives as the "device_type" int extra holding an
 * enum ordinal, as MainActivity writes it. readDeviceType decodes it for the first
 * "wizard_location_permission" command. Back presses and the up button go to the current fragment
 * when it implements BackPressListener, and to the router otherwise.
 */
package com.evtera.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtera.R;
import com.evtera.di.AppInjector;
import com.evtera.navigation.ActivityNavigator;
import com.evtera.navigation.BackPressListener;
import com.evtera.ui.fragment.home.permission.LocationDisabledFragment;
import com.evtera.ui.fragment.home.permission.LocationForbiddenFragment;
import com.evtera.ui.fragment.home.permission.LocationPermissionFragment;
import com.evtera.ui.model.EvteRaDevice;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

public class LocationPermissionActivity extends BaseActivity {

    @Inject
    Router navigator;

    @Inject
    NavigatorHolder eventSource;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Each screen casts data to EvteRaDevice.DeviceType, so every command for these keys must
     * carry a DeviceType or null.
     */
    private final Navigator navigationListener = new ActivityNavigator(this, R.id.fragment_container) {
        @Override
        protected Fragment createScreen(final String screen, final Object data) {
            switch (screen) {
                case "wizard_location_permission":
                    return LocationPermissionFragment.newInstance((EvteRaDevice.DeviceType) data);
                case "wizard_location_forbidden":
                    return LocationForbiddenFragment.newInstance((EvteRaDevice.DeviceType) data);
                case "wizard_location_off":
                    return LocationDisabledFragment.newInstance((EvteRaDevice.DeviceType) data);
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
            // This host opens no other activities.
            // Only the login, which BaseActivity.handleError sends after an expired session.
            if ("login_activity".equals(activityScreen)) {
                return new Intent(LocationPermissionActivity.this, AuthorizationActivity.class);
            }
            return null;
        }

        @Override
        protected void showMessage(final String message) {
            Toast.makeText(LocationPermissionActivity.this, message, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * getSupportActionBar may return null, hence the check. The up button it enables reaches
     * onOptionsItemSelected as android.R.id.home.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * NONE survives only when there is no intent. A missing extra gives 0, which selects
     * values()[0], the first declared constant. The extra must lie between 0 and values().length -
     * 1, or the array index throws.
     */
    private EvteRaDevice.DeviceType readDeviceType() {
        EvteRaDevice.DeviceType deviceType = EvteRaDevice.DeviceType.NONE;
        if (getIntent() != null) {
            int orderType = getIntent().getIntExtra("device_type", 0);
            deviceType = EvteRaDevice.DeviceType.values()[orderType];
        }
        return deviceType;
    }

    @Override
    public void injectInto(final AppInjector injector) {
        super.injectInto(injector);
        // Fills navigator and eventSource after the base class's own injection.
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
    public void onBackPressed() {
        // A BackPressListener fragment takes the press entirely; otherwise navigator.b() is
        // called.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof BackPressListener) {
            ((BackPressListener) fragment).handleBackPress();
        } else {
            navigator.b();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wizard_activity);
        ButterKnife.bind(this);
        setupToolbar();
        // First creation only, so a restored activity keeps the fragment it had.
        if (savedInstanceState == null) {
            navigator.c("wizard_location_permission", readDeviceType());
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Up is treated as back, and super still runs for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
