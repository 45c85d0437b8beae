/*
 * Checks the screen that stands between the feeder list and a missing location permission or
 * switched-off location. openFeederList stores a feeder on the server and opens the list, which
 * launches LocationPermissionActivity. The tests then either answer the system permission request
 * with answerPermissionDialog or follow the continue button with continueOutside, and check the
 * text the screen shows, the settings intent it opens and the result it hands back to
 * MainActivity. grantLocation, click, texts and shown come from HomeTabHarness.
 */
package com.evtera.ui.fragment.home.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import com.evtera.R;
import com.evtera.ui.activity.LocationPermissionActivity;
import com.evtera.ui.activity.MainActivity;
import com.evtera.ui.fragment.home.HomeMainFragment;
import com.evtera.ui.fragment.home.HomeTabHarness;
import com.evtera.ui.fragment.home.feeder.FeederFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LocationPermissionTest extends HomeTabHarness {

    /** The feeder list looks for the stored feeder at once, which needs the permission and location on. */
    private Activity openFeederList() throws Exception {
        addServerFeeder("Hall");
        click(R.id.home_feeder_btn);
        // Waits up to 3000 ms for the permission activity to become current and returns it.
        return host.runUntil(LocationPermissionActivity.class, 3000);
    }

    /** Answers the system's permission dialog that the tap on the screen's Allow opened. */
    private void answerPermissionDialog(Activity permission, int result) throws Exception {
        // Takes the request that the continue tap started; called before that tap there is no
        // started request and dialog is null.
        ShadowActivity.IntentForResult dialog = shadowOf(permission).getNextStartedActivityForResult();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, dialog.intent.getAction());
        String[] asked = dialog.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // The request must be a runtime permission request whose first permission is coarse
        // location.
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, asked[0]);
        // Answers that same request intent with its own permission names and one result code, the
        // shape a system permission answer has.
        host.returnResult(dialog.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
    }

    /** Taps the screen's continue button and returns the system screen it opens. */
    private Intent continueOutside(Activity permission) throws Exception {
        permission.findViewById(R.id.continue_button_fl).performClick();
        // Reads the started intent right after the click and before the looper runs for 100 ms;
        // peeking leaves it in the queue.
        Intent next = shadowOf(permission).peekNextStartedActivity();
        host.run(100);
        return next;
    }

    @Test
    public void deniedPermissionOpensPermissionScreenAndGrantingReturnsToTheScanningList() throws Exception {
        grantLocation(false);
        Activity permission = openFeederList();

        assertTrue(permission instanceof LocationPermissionActivity);
        assertTrue(texts().toString(), texts().contains("Location permission is needed to find devices nearby."));

        click(R.id.continue_button_fl);
        // Granted before the answer arrives, so the permission check the app makes after the
        // answer finds it granted.
        grantLocation(true);
        answerPermissionDialog(permission, PackageManager.PERMISSION_GRANTED);
        // A grant finishes the permission screen with RESULT_OK and brings MainActivity back
        // within 3000 ms.
        host.runUntil(MainActivity.class, 3000);

        assertTrue(permission.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(permission).getResultCode());
        // back on the list, whose scan now runs: the feeder in range can be opened
        device.advertise();
        host.run(300);
        main.findViewById(R.id.item_device_container).performClick();
        assertTrue(await(FeederFragment.class) instanceof FeederFragment);
    }

    @Test
    public void permissionDeniedForGoodOpensTheAppsSettings() throws Exception {
        grantLocation(false);
        Activity permission = openFeederList();
        click(R.id.continue_button_fl);
        // "Don't ask again": the system gives no rationale after the denial
        shadowOf(permission.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.ACCESS_COARSE_LOCATION, false);
        // A denial with no rationale switches the screen to its app-settings text.
        answerPermissionDialog(permission, PackageManager.PERMISSION_DENIED);
        host.run(300);

        assertTrue(texts().toString(), texts().contains(
                "Location permission was denied. Allow it in the app settings so that devices nearby can be found."));
        Intent settings = continueOutside(permission);
        // The continue button now opens this app's details page in system settings, addressed by
        // the package URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:com.evtera"), settings.getData());
    }

    @Test
    public void cancellingThePermissionScreenReturnsToHomeMain() throws Exception {
        grantLocation(false);
        Activity permission = openFeederList();
        // Cancelling ends the permission screen with RESULT_CANCELED and the home tab falls back
        // to HomeMainFragment.
        click(R.id.cancel_button_fl);
        host.runUntil(MainActivity.class, 3000);
        host.run(300);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(permission).getResultCode());
        assertTrue(shown() instanceof HomeMainFragment);
    }

    @Test
    public void locationOffShowsTheLocationScreenWhichOpensSystemLocationSettings() throws Exception {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // With both the network and GPS providers off, location counts as off; grantLocation is
        // not called here, so the permission stays as the harness left it.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Activity permission = openFeederList();
        host.run(300);

        assertTrue(texts().toString(), texts().contains(
                "Location is turned off. Turn it on so that devices nearby can be found."));
        // In this state the continue button opens the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, continueOutside(permission).getAction());
    }
}
