/*
 * Checks the water fountain's screens: the overview with its statistics pages, the oxidise-now
 * action and the auto-oxidise frequency setting. The harness creates the device on the server with
 * the attributes from deviceAttributes and posts the drink logs from seed; each test opens
 * WaterDeviceFragment and compares what it shows with what the server and the device recorded.
 * Frequencies travel as WaterFrequency ordinals, so the enum's order has to match both the
 * server's stored values and the positions in the choice dialog.
 */
package com.evtera.ui.fragment.home.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.db.chart.model.ChartSet;
import com.db.chart.view.BarChartView;
import com.evtera.R;
import com.evtera.host.AppHost;
import com.evtera.host.StandInDevice;
import com.evtera.ui.fragment.home.DeviceScreenHarness;
import com.evtera.ui.model.RegularityPeriod;
import com.evtera.ui.model.WaterFrequency;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WaterDeviceTest extends DeviceScreenHarness {

    @Override
    protected StandInDevice.Kind kind() {
        return StandInDevice.Kind.WATER;
    }

    /** The device was set up to oxidise once a day; the server keeps the frequency's ordinal. */
    @Override
    protected void deviceAttributes(JsonObject attributes) {
        // The ordinal is sent as text, while the save test reads the stored value back with
        // getAsInt.
        attributes.addProperty("oxidizing_frequency", String.valueOf(WaterFrequency.EVERY_DAY.ordinal()));
    }

    /** Two drinks a second ago, 90 s and 30 s, as the device's history upload reports them. */
    @Override
    protected void seed() throws Exception {
        // Epoch seconds; both logs get the time now - 1, so they land in the same hour bar unless
        // an hour boundary falls between seeding and drawing.
        long now = System.currentTimeMillis() / 1000;
        JsonArray logs = new JsonArray();
        for (int duration : new int[]{90, 30}) {
            JsonObject log = new JsonObject();
            log.addProperty("time", now - 1);
            log.addProperty("duration", duration);
            // Each log names the device by its uuid; the overview asks the server for history
            // under that same uuid.
            log.addProperty("uuid", GUID.toString());
            logs.add(log);
        }
        post("approach-to-devices", logs.toString());
    }

    @Test
    public void overviewShowsOneStatisticsPagePerPeriodWithTodaysDrinks() throws Exception {
        WaterDeviceFragment screen = await(WaterDeviceFragment.class);
        // A full second for the history request and the chart pages to fill.
        host.run(1000);

        assertTrue(texts().toString(), texts().contains("Kitchen water"));
        ViewPager pager = main.findViewById(R.id.histograms_pager);
        // The pager holds one page for each RegularityPeriod value.
        assertEquals(RegularityPeriod.values().length, pager.getAdapter().getCount());
        assertTrue(texts().toString(), texts().contains(main.getString(R.string.statistic_hydration_day)));
        assertTrue(server.requests.contains("GET /api/v1/approach-to-devices/" + GUID));
        // The first page is the last 24 hours, one bar per hour ending with this one: 90 + 30 s, in
        // this hour's bar or, when the hour turned since the drinks, in the bar before.
        StatisticHistogramsFragment day = (StatisticHistogramsFragment) screen.getChildFragmentManager().getFragments().get(0);
        List<ChartSet> data = ((BarChartView) day.getView().findViewById(R.id.bar_chart_view)).getData();
        assertEquals(24, data.get(0).size());
        // Index 23 is the current hour and 22 the one before; summing both tolerates a turning
        // hour, e.g. seeding at 10:59:59 and drawing at 11:00:00 puts all 120 s in index 22.
        assertEquals(120f, data.get(0).getValue(22) + data.get(0).getValue(23), 0.001f);
    }

    @Test
    public void oxidiseNowSendsOneMoveNow() throws Exception {
        await(WaterDeviceFragment.class);
        // Comparing with the count at the start ignores any immediate runs from setup.
        int before = device.movesNow;

        main.findViewById(R.id.oxidize_water_btn).performClick();
        host.run(800);

        assertEquals(before + 1, device.movesNow);
        assertEquals("Oxidizing success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autoOxidiseFrequencyIsSavedAndSentToTheDevice() throws Exception {
        await(WaterDeviceFragment.class);
        main.findViewById(R.id.device_details_button_fl).performClick();
        await(WaterDeviceDetailsFragment.class);
        host.run(300);
        assertEquals(main.getString(R.string.water_frequency_every_day),
                ((TextView) main.findViewById(R.id.oxidizing_frequency_tv)).getText().toString());

        main.findViewById(R.id.auto_oxidize_frequency_button_fl).performClick();
        // Choices are listed in WaterFrequency order, so an enum ordinal is also the row position.
        ListView choices = ((AlertDialog) latestDialog()).getListView();
        int position = WaterFrequency.EVERY_6_HOURS.ordinal();
        // performItemClick needs a row view, which the adapter builds here for that position.
        choices.performItemClick(choices.getAdapter().getView(position, null, choices), position, position);
        host.run(300);
        assertEquals(main.getString(R.string.water_frequency_every_6_hours),
                ((TextView) main.findViewById(R.id.oxidizing_frequency_tv)).getText().toString());

        // Nothing goes to the server or the device until Save is picked; 1500 ms lets both writes
        // finish.
        assertTrue(AppHost.pickMenuItem(main, R.id.save));
        host.run(1500);

        assertEquals(main.getString(R.string.water_device_auto_oxidizing_frequency_updated), ShadowToast.getTextOfLatestToast());
        JsonObject stored = get("devices/" + deviceId).getAsJsonObject("data").getAsJsonObject("attributes");
        assertEquals(WaterFrequency.EVERY_6_HOURS.ordinal(), stored.get("oxidizing_frequency").getAsInt());
        // The device receives the interval in seconds: 6 × 3600 = 21600.
        assertEquals(6 * 3600, device.oxidising[1]);
        // Index 0 must be a whole multiple of 21600 epoch seconds and no more than a minute old,
        // i.e. a six-hour boundary that has not passed, e.g. 1015200 when the time is 1000000.
        assertEquals(0, device.oxidising[0] % (6 * 3600));
        assertTrue(device.oxidising[0] > System.currentTimeMillis() / 1000 - 60);
    }
}
