/*
 * Hosts the device connection wizard. On a fresh start it asks the router for the first step with
 * the DeviceType taken from the launching intent. The navigationListener turns screen keys into
 * fragments inside fragment_container, or starts LocationPermissionActivity for a result. The
 * result of that child activity becomes this activity's result and may finish the wizard. Back
 * presses go to the current fragment when it handles them, otherwise to the router. The listener
 * is attached only between onResumeFragments and onPause.
 */
package com.evtera.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtera.R;
import com.evtera.navigation.ActivityNavigator;
import com.evtera.navigation.BackPressListener;
import com.evtera.ui.fragment.home.wizard.AnyErrorWizardFragment;
import com.evtera.ui.fragment.home.wizard.ConnectingWizardFragment;
import com.evtera.ui.fragment.home.wizard.WizardConnectionErrorNotFoundFragment;
import com.evtera.ui.fragment.home.wizard.WizardConnectionStep0Fragment;
import com.evtera.ui.fragment.home.wizard.WizardConnectionStep1Fragment;
import com.evtera.ui.fragment.home.wizard.WizardConnectionStep2Fragment;
import com.evtera.ui.fragment.home.wizard.WizardConnectionStep3Fragment;
import com.evtera.ui.fragment.home.wizard.WizardConnectionStep4NameDeviceFragment;
import com.evtera.ui.fragment.home.wizard.WriteGuidErrorWizardFragment;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.ui.model.EvteRaDevice.DeviceType;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;

public class WizardActivity extends BaseActivity {
    /**
     * navigator and navigatorHolder are package fields that WizardActivityInjector assigns; both
     * are null until injectInto has run.
     */
    Router navigator;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    NavigatorHolder navigatorHolder;

    /**
     * Navigator that executes router commands against this activity. Anything it does not
     * intercept is passed to ActivityNavigator's own handling.
     */
    private final Navigator navigationListener = new ActivityNavigator(this, R.id.fragment_container) {
        @Override
        protected Intent createIntent(String screenKey, Object data) {
            // After an expired session BaseActivity.handleError sends "login_activity".
            if ("login_activity".equals(screenKey)) {
                return new Intent(WizardActivity.this, AuthorizationActivity.class);
            }
            return null;
        }

        @Override
        protected void exit() {
            // Setting RESULT_CANCELED before finish tells the launching activity that the wizard
            // was left without completing.
            setResult(Activity.RESULT_CANCELED);
            finish();
        }

        @Override
        public void a(Command command) {
            // Only a Forward to "location_permission_activity" is intercepted. Its data must be a
            // DeviceType, sent as its ordinal in "device_type" and started with request code 2.
            // Every other command goes to super.
            if (command instanceof Forward) {
                Forward forward = (Forward) command;
                switch (forward.a()) {
                    case "location_permission_activity":
                        Intent intent = new Intent(WizardActivity.this, LocationPermissionActivity.class);
                        intent.putExtra("device_type", ((DeviceType) forward.b()).ordinal());
                        startActivityForResult(intent, 2);
                        return;
                }
            }
            super.a(command);
        }

        @Override
        protected void resetStack() {
            // Handled like exit: the wizard closes with RESULT_CANCELED.
            setResult(Activity.RESULT_CANCELED);
            finish();
        }

        @Override
        protected void showMessage(String message) {
            Toast.makeText(WizardActivity.this, message, Toast.LENGTH_SHORT).show();
        }

        @Override
        protected Fragment createScreen(String screenKey, Object data) {
            // Every key except "wizard_device_name" expects a DeviceType as data. That one expects
            // a EvteRaDevice. A mismatched type throws ClassCastException, and an unknown key
            // returns null.
            switch (screenKey) {
                case "wizard_0":
                    return WizardConnectionStep0Fragment.newInstance((DeviceType) data);
                case "wizard_1":
                    return WizardConnectionStep1Fragment.newInstance((DeviceType) data);
                case "wizard_2":
                    return WizardConnectionStep2Fragment.newInstance((DeviceType) data);
                case "wizard_3":
                    return WizardConnectionStep3Fragment.newInstance((DeviceType) data);
                case "wizard_connecting":
                    return ConnectingWizardFragment.newInstance((DeviceType) data);
                case "wizard_error":
                    return AnyErrorWizardFragment.newInstance((DeviceType) data);
                case "wizard_write_guid_error":
                    return WriteGuidErrorWizardFragment.newInstance((DeviceType) data);
                case "wizard_dnf":
                    return WizardConnectionErrorNotFoundFragment.newInstance((DeviceType) data);
                case "wizard_device_name":
                    return WizardConnectionStep4NameDeviceFragment.newInstance((EvteRaDevice) data);
            }
            return null;
        }
    };

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The up arrow enabled here is routed to onBackPressed by onOptionsItemSelected.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Reads the ordinal stored under "device_type", defaulting to 0. For example, an extra of 2
     * returns DeviceType.values()[2], and a missing extra returns values()[0]. An ordinal outside
     * the enum's range throws ArrayIndexOutOfBoundsException.
     */
    private DeviceType getDeviceType() {
        if (getIntent() != null) {
            int deviceType = getIntent().getIntExtra("device_type", 0);
            return DeviceType.values()[deviceType];
        } else {
            return DeviceType.NONE;
        }
    }

    @Override
    public void injectInto(com.evtera.di.AppInjector appInjector) {
        super.injectInto(appInjector);
        appInjector.inject(this);
    }

    // The navigator is attached here and detached again in onPause
    @Override
    protected void onResumeFragments() {
        navigatorHolder.a(navigationListener);
        super.onResumeFragments();
    }

    @Override
    public Router getRouter() {
        return navigator;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any child result is passed up as this activity's
        // result. A canceled child closes the wizard. Any other result keeps the wizard open and
        // calls the router's b.
        setResult(resultCode);
        if (resultCode == Activity.RESULT_CANCELED) {
            finish();
        } else {
            navigator.b();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // A fragment implementing BackPressListener takes the press entirely; otherwise the
        // router's b is called.
        if (fragment instanceof BackPressListener) {
            ((BackPressListener) fragment).handleBackPress();
        } else {
            navigator.b();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wizard_activity);
        // Binding must follow setContentView so the toolbar can be found; setupToolbar then relies
        // on that bound field.
        ButterKnife.bind(this);

        setupToolbar();

        // A new wizard opens on "wizard_0", carrying the device type from the launching intent;
        // a recreated one keeps its restored screen.
        if (savedInstanceState == null) {
            navigator.c("wizard_0", getDeviceType());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home item is handled like the back key, and the call still falls through to super
        // for its return value.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        navigatorHolder.a();
        super.onPause();
    }
}
