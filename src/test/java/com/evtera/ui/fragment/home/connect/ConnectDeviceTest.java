/*
 * Drives the home tab from the device list into a feeder's screen and back, and checks what the
 * app writes to the device and, for history, what reaches the server. Each test first registers a
 * feeder named Hall on the server and connects to it from the list, then works through the shared
 * harness fields device, host and main. Leaving by back must disconnect the device, and a dropped
 * link must lead to the error screen. Its try-again button reconnects once the device advertises
 * again.
 */
package com.evtera.ui.fragment.home.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtera.R;
import com.evtera.ui.fragment.home.DeviceListFragment;
import com.evtera.ui.fragment.home.HomeTabHarness;
import com.evtera.ui.fragment.home.feeder.FeederFragment;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectDeviceTest extends HomeTabHarness {

    @Test
    public void knownFeederInRangeOpensItsScreenAndBackDisconnectsToTheList() throws Exception {
        addServerFeeder("Hall");
        connectFromList();

        assertTrue(shown() instanceof FeederFragment);
        assertTrue(texts().toString(), texts().contains("Hall"));
        assertTrue(device.connected());
        assertTrue(device.received.toString(), device.received.contains("FFF1 [16, 3, 0]"));

        main.onBackPressed();
        await(DeviceListFragment.class);
        // The extra looper time after the list appears lets the disconnect finish before
        // connected() is read.
        host.run(300);

        assertTrue(shown() instanceof DeviceListFragment);
        assertTrue(texts().toString(), texts().contains("Hall"));
        assertFalse(device.connected());
    }

    @Test
    public void feederHistoryIsUploadedOnConnectAndClearedOnTheFeeder() throws Exception {
        addServerFeeder("Hall");
        // This is in Unix seconds; the two records below are stamped two hours and one hour before
        // it, with 12 and 20 as their second values.
        long now = System.currentTimeMillis() / 1000;
        device.history.add(new int[]{(int) now - 7200, 12});
        device.history.add(new int[]{(int) now - 3600, 20});
        connectFromList();

        // the clock set from the phone (CLOCK_WRITE), the history read, then VALUE_READ
        assertTrue(device.received.toString(), device.received.stream().anyMatch(c -> c.startsWith("FFF2 [80, ")));
        assertTrue(Math.abs(device.deviceTime() - now) < 60);
        assertTrue(device.received.toString(), device.received.contains("FFF1 [16, 7, 0]"));
        assertTrue(device.received.toString(), device.received.contains("FFF1 [49]"));
        assertTrue(device.history.isEmpty());
        int feedings = 0;
        int seconds = 0;
        // Sums every hourly bucket of the day the server holds for this device: the two records
        // give 2 feedings and 12 + 20 = 32 seconds.
        for (JsonElement hour : serverGet("approach-to-devices/" + GUID).getAsJsonObject("data")
                .getAsJsonObject("attributes").getAsJsonArray("day")) {
            feedings += hour.getAsJsonObject().get("count").getAsInt();
            seconds += hour.getAsJsonObject().get("duration").getAsInt();
        }
        assertEquals(2, feedings);
        assertEquals(32, seconds);
    }

    @Test
    public void linkLostWhileTheFeederIsOpenShowsOopsAndTryAgainReconnects() throws Exception {
        addServerFeeder("Hall");
        connectFromList();
        device.loseLink();
        await(ConnectionErrorOopsFragment.class);

        assertTrue(shown() instanceof ConnectionErrorOopsFragment);
        assertTrue(texts().toString(), texts().contains("Oops, Feeder disconnected"));
        assertFalse(device.connected());

        click(R.id.try_again_btn);
        // The retry completes only once the device advertises again; await then waits for the
        // feeder screen.
        device.advertise();
        await(FeederFragment.class);

        assertTrue(shown() instanceof FeederFragment);
        assertTrue(device.connected());
    }
}
