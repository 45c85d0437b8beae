package com.evtera.ui.fragment.home.connect;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtera.R;
import com.evtera.ui.fragment.home.DeviceListFragment;
import com.evtera.ui.fragment.home.HomeTabHarness;
import com.evtera.ui.fragment.home.feeder.FeederFragment;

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
        host.run(300);

        assertTrue(shown() instanceof DeviceListFragment);
        assertTrue(texts().toString(), texts().contains("Hall"));
        assertFalse(device.connected());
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
        device.advertise();
        await(FeederFragment.class);

        assertTrue(shown() instanceof FeederFragment);
        assertTrue(device.connected());
    }
}
