package com.evtera.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evtera.R;
import com.evtera.host.AppHost;
import com.evtera.ui.fragment.home.feeder.FeederDetailsFragment;
import com.evtera.ui.fragment.home.feeder.FeederFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DeviceDetailsTest extends HomeTabHarness {

    @Before
    public void openDetails() throws Exception {
        addServerFeeder("Hall");
        connectFromList();
        click(R.id.device_details_button_fl);
        await(FeederDetailsFragment.class);
        // The extra 300 ms lets the loaded name reach the screen before the text check.
        host.run(300);
        assertTrue(texts().toString(), texts().containsAll(Arrays.asList("Feeder details", "Hall")));
    }

    @Test
    public void renamedFeederIsSavedOnServer() throws Exception {
        ((EditText) main.findViewById(R.id.device_nameEt)).setText("Porch");
        // The save action is picked from the activity's options menu, and true means an item with
        // that id was found and run.
        assertTrue(AppHost.pickMenuItem(main, R.id.save));
        until(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // The rename must be visible in the server's own device record, not only on the screen.
        assertEquals("Porch", serverDevices().get(0).getAsJsonObject()
                .getAsJsonObject("attributes").get("name").getAsString());
        // After a save, back goes straight to the feeder screen with no discard prompt.
        main.onBackPressed();
        assertTrue(await(FeederFragment.class) instanceof FeederFragment);
    }

    @Test
    public void savingAnEmptyNameShowsTheMessageAndSavesNothing() throws Exception {
        ((EditText) main.findViewById(R.id.device_nameEt)).setText("");
        assertTrue(AppHost.pickMenuItem(main, R.id.save));
        host.run(500);

        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(
                Arrays.asList("Field is empty", "Please enter a name for the device.")));
        // No toast means no "Saved" message, and the check that follows shows no PATCH request was
        // made.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("PATCH")));
    }

    @Test
    public void refreshShowsTheBatteryTheDeviceReports() throws Exception {
        // This is the level the device reports when the screen first opens.
        assertTrue(texts().toString(), texts().contains("Battery: 80%"));
        // 5.4 V on the server's scale of 4.4..6.4 V
        device.batteryRaw = Math.round(5.4f * 8808.6f);
        click(R.id.refresh_battery_button_fl);
        until(() -> texts().contains("Battery: 50%"));

        assertTrue(texts().toString(), texts().contains("Battery: 50%"));
        // The refresh must send this exact command to the device, not only update the screen.
        assertTrue(device.received.contains("FFF1 [16, 3, 0]"));
    }

    @Test
    public void removedFeederIsDeletedOnServerDisconnectedAndGoneFromTheList() throws Exception {
        click(R.id.remove_device_button);
        // The confirmation dialog's title, message and both buttons are checked in order.
        assertEquals(Arrays.asList("Remove feeder", "Remove this feeder from your account?", "Cancel", "Remove"),
                dialogTexts());
        clickInDialog("Remove");
        // The screen must go back to the device list, and the list must no longer show the feeder.
        until(() -> shown() instanceof DeviceListFragment && !texts().contains("Hall"));

        assertEquals(0, serverDevices().size());
        assertTrue(shown() instanceof DeviceListFragment);
        assertFalse(texts().toString(), texts().contains("Hall"));
        assertFalse(device.connected());
    }

    @Test
    public void leavingWithAnUnsavedNameAsksFirstThenDiscards() throws Exception {
        ((EditText) main.findViewById(R.id.device_nameEt)).setText("Porch");
        // Going back with an edited name must keep the details screen open and ask before
        // discarding.
        main.onBackPressed();
        host.run(300);

        assertTrue(shown() instanceof FeederDetailsFragment);
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(Arrays.asList("Discard changes?", "Discard")));
        clickInDialog("Discard");

        assertTrue(await(FeederFragment.class) instanceof FeederFragment);
        // After the discard, the server still holds the original name.
        assertEquals("Hall", serverDevices().get(0).getAsJsonObject()
                .getAsJsonObject("attributes").get("name").getAsString());
    }
}
