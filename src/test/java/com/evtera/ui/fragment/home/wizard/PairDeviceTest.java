/*
 * Walks the add-device wizard for a feeder from the home tab to the scan, then plays out three
 * endings: the device is found and named, no device appears before the scan times out, or the
 * device refuses the clock write. openWizardAndConnect checks each screen's text on the way, so a
 * test fails at the step whose screen changed. wizardScreen reads the wizard's current fragment,
 * so tests can wait for a specific error screen. Each ending is checked against the server's
 * device list as well as the UI.
 */
package com.evtera.ui.fragment.home.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.evtera.R;
import com.evtera.ui.activity.MainActivity;
import com.evtera.ui.activity.WizardActivity;
import com.evtera.ui.fragment.home.HomeTabHarness;
import com.evtera.ui.fragment.home.feeder.FeederFragment;
import com.evtera.ui.view.CustomEditTextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PairDeviceTest extends HomeTabHarness {

    /** Home -> feeder list -> add -> wizard steps 0..3 -> connecting, where the scan runs. */
    private void openWizardAndConnect() throws Exception {
        List<String> home = texts();
        // The home tab must offer all three device kinds before the feeder button is tapped.
        assertTrue(home.toString(), home.containsAll(java.util.Arrays.asList("Feeder", "Water fountain", "Rod toy")));
        click(R.id.home_feeder_btn);
        assertTrue(texts().toString(), texts().containsAll(java.util.Arrays.asList("Feeders", "Add new feeder")));
        click(R.id.add_device_btn);
        // Adding a device opens WizardActivity, which from here on is host.current().
        assertTrue(host.current() instanceof WizardActivity);
        assertTrue(texts().toString(), texts().contains("Let's connect your Feeder."));
        // Steps 0 to 2 each advance with one tap; the step-3 button starts connecting.
        click(R.id.wizard_step_0_action_btn);
        click(R.id.wizard_step_1_action_btn);
        click(R.id.wizard_step_2_action_btn);
        assertTrue(texts().toString(), texts().contains("Your Feeder is ready to connect."));
        click(R.id.wizard_step_3_action_btn);
        host.run(300);
        // The ellipsis in the expected text is one character, so the string has to match the
        // resource exactly.
        assertTrue(texts().toString(), texts().contains("Looking for your device…"));
    }

    private android.support.v4.app.Fragment wizardScreen() {
        // The fragment in the wizard's container, or null while none is attached.
        return ((WizardActivity) host.current()).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void newFeederIsFoundSyncedNamedStoredOnServerAndOpened() throws Exception {
        openWizardAndConnect();
        // The device advertises only after the scan has started, so the scan must pick it up while
        // it runs.
        device.advertise();
        until(() -> texts().contains("Give your Feeder a name."));

        assertTrue(texts().toString(), texts().contains("Give your Feeder a name."));
        // The wizard has already written the clock before asking for a name.
        assertTrue(device.clockSet);
        Activity wizard = host.current();
        ((CustomEditTextView) wizard.findViewById(R.id.device_name_et)).setText("Kitchen");
        click(R.id.wizard_step_name_device_action_btn);
        // Confirming the name finishes the wizard and returns to MainActivity, which opens the new
        // feeder.
        host.runUntil(MainActivity.class, 3000);
        await(FeederFragment.class);
        host.run(500);

        assertTrue(wizard.isFinishing());
        JsonArray stored = serverDevices();
        assertEquals(1, stored.size());
        JsonObject attributes = stored.get(0).getAsJsonObject().getAsJsonObject("attributes");
        assertEquals("Kitchen", attributes.get("name").getAsString());
        // The stored record holds the advertised MAC and GUID along with the typed name.
        assertEquals(MAC, attributes.get("mac").getAsString());
        assertEquals(GUID.toString(), attributes.get("uuid").getAsString());
        assertTrue(shown() instanceof FeederFragment);
        assertTrue(texts().toString(), texts().contains("Kitchen"));
    }

    @Test
    public void noDeviceBeforeTheScanTimeoutShowsNotFoundAndRetryStartsOver() throws Exception {
        openWizardAndConnect();
        // Moves the main looper's clock 31 seconds ahead at once, past the scan's time limit,
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        until(() -> wizardScreen() instanceof WizardConnectionErrorNotFoundFragment);

        assertTrue(wizardScreen() instanceof WizardConnectionErrorNotFoundFragment);
        assertTrue(texts().toString(), texts().contains("No device was found."));
        click(R.id.try_again_btn);
        assertTrue(texts().toString(), texts().contains("Let's connect your Feeder."));
        // Retrying goes back to the first step, and nothing was stored on the server.
        assertEquals(0, serverDevices().size());
    }

    @Test
    public void deviceOfAnotherOwnerKeepsItsClockUnsetAndShowsWriteGuidErrorThenRetryGoesToStep2() throws Exception {
        // With acceptsClock false the device turns down the clock write, which must end at the
        // write-GUID error screen.
        device.acceptsClock = false;
        openWizardAndConnect();
        device.advertise();
        until(() -> wizardScreen() instanceof WriteGuidErrorWizardFragment);

        assertTrue(wizardScreen() instanceof WriteGuidErrorWizardFragment);
        assertTrue(texts().toString(), texts().contains("Try again"));
        assertEquals(false, device.clockSet);
        click(R.id.try_again_btn);
        // Retrying from this error leads to the step with the "Put the phone close to the device."
        // text, and nothing is stored.
        assertTrue(texts().toString(), texts().contains("Put the phone close to the device."));
        assertEquals(0, serverDevices().size());
    }
}
