/*
 * Checks how ChartDataLoader lays a device's feeding statistics out as a fixed row of chart slots
 * for each span, with the newest slot last. A dynamic proxy stands in for ApiService and answers
 * getStatistics with a document parsed from JSON whose sample times are offsets from NOW. The load
 * method subscribes, turns Robolectric's main looper until a value or an error arrives, and
 * returns the readings. The test then reads the slot values through values and sum.
 */
package com.evtera.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evtera.api.document.EmptyDocument;
import com.evtera.api.relationship.DeviceRelationships;
import com.evtera.b.b.response.FeedingHistory;
import com.evtera.network.api.ApiService;
import com.evtera.network.model.Resource;
import com.evtera.network.model.SingleDocument;
import com.evtera.ui.model.Reading;
import com.evtera.ui.model.RegularityPeriod;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class ChartDataLoaderTest {

    /**
     * Computed once when the class loads, so every sample and the loader's own clock are read
     * within the same hour.
     */
    private static final long NOW = awayFromHourTurn();
    private static final long HOUR = 3600;
    /**
     * 86400 seconds. All times here are Unix seconds, not milliseconds.
     */
    private static final long DAY = 24 * HOUR;

    /** Now, at least 30 s before the hour turns, so the samples and the slots see the same hour. */
    private static long awayFromHourTurn() {
        long now = System.currentTimeMillis() / 1000;
        // A remainder above 3570 means fewer than 30 s are left in the hour. For example, a
        // remainder of 3590 sleeps (3601 - 3590) = 11 s and wakes 1 s past the turn.
        if (now % 3600 > 3570) {
            try {
                Thread.sleep((3601 - now % 3600) * 1000);
            } catch (InterruptedException e) {
                // A static initializer cannot throw a checked exception, so the interruption is
                // rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }
        // The clock is read again, because the sleep above may have moved it into the next hour.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Each sample counts as one feeding, and the tests only look at its duration.
     */
    private static String sample(long time, int duration) {
        return "{\"time\":" + time + ",\"count\":1,\"duration\":" + duration + "}";
    }

    /** The device's statistics as the server sends them for the four spans. */
    private final ChartDataLoader loader = new ChartDataLoader(api("{\"data\":{\"id\":\"u\",\"attributes\":{"
            + "\"day\":[" + sample(NOW, 120) + "," + sample(NOW - 3 * HOUR, 30) + "],"
            + "\"week\":[" + sample(NOW, 50) + "," + sample(NOW - 2 * DAY, 70) + "],"
            + "\"month\":[" + sample(NOW - 2 * DAY, 60) + "," + sample(NOW - 10 * DAY, 120) + "],"
            + "\"year\":[" + sample(NOW, 300) + "]}}}"), RuntimeEnvironment.getApplication());

    private static ApiService api(String statistics) {
        // The TypeToken keeps the generic parameters, so Gson builds the same nested document type
        // that the API returns.
        SingleDocument<Resource<FeedingHistory, DeviceRelationships>, EmptyDocument> document = new Gson().fromJson(statistics,
                new TypeToken<SingleDocument<Resource<FeedingHistory, DeviceRelationships>, EmptyDocument>>() {
                }.getType());
        // Whatever the arguments, only a method named getStatistics gets an answer. Every other
        // ApiService method returns null, so the loader can only use getStatistics here.
        return (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class},
                (proxy, method, args) -> method.getName().equals("getStatistics") ? Single.just(document) : null);
    }

    private List<Reading> load(RegularityPeriod period) throws Exception {
        TestObserver<Collection<Reading>> observer = loader.loadChartData(period, "u").test();
        // This polls for at most 250 rounds of 20 ms, about 5 s. Each round runs the tasks queued
        // on the main looper, and the sleep gives work on other threads time to finish.
        for (int i = 0; i < 250 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        observer.assertNoErrors();
        // If no value arrived in time, get(0) throws here, after no error was seen.
        return new ArrayList<>(observer.values().get(0));
    }

    private static List<Integer> values(List<Reading> readings) {
        List<Integer> values = new ArrayList<>();
        for (Reading reading : readings) {
            values.add(reading.getEndValue());
        }
        return values;
    }

    @Test
    public void eachSpanHasFixedSlotsEndingNowWithTheDurationsInThem() throws Exception {
        List<Reading> hours = load(RegularityPeriod.HOUR_OF_DAY);
        // There are 24 hourly slots. The NOW sample falls in the last slot (index 23), and the
        // sample from 3 hours back lands 3 slots earlier, at index 20.
        assertEquals(24, hours.size());
        assertEquals(120, hours.get(23).getEndValue());
        assertEquals(30, hours.get(20).getEndValue());
        // A total of 120 + 30 = 150 shows that no sample was counted twice or put in any other
        // slot.
        assertEquals(150, sum(values(hours)));
        // Every fourth hour is labelled, counting back from this one.
        assertTrue(!hours.get(23).getText().isEmpty() && hours.get(22).getText().isEmpty()
                && !hours.get(19).getText().isEmpty());

        List<Reading> days = load(RegularityPeriod.DAY_OF_WEEK);
        // There are seven daily slots. NOW's 50 goes in the last slot, and the sample from 2 days
        // back (70) goes two slots earlier, at index 4.
        assertEquals("[0, 0, 0, 0, 70, 0, 50]", values(days).toString());

        List<Reading> weeks = load(RegularityPeriod.WEEK_OF_MONTH);
        // There are four weekly slots that end now. The sample from 2 days back (60) is in the
        // current week, at index 3. The sample from 10 days back (120) is in the week before it,
        // at index 2.
        assertEquals("[0, 0, 120, 60]", values(weeks).toString());
        // The label of the current week must equal the plural resource formatted with quantity 1
        // and argument 1.
        assertEquals(RuntimeEnvironment.getApplication().getResources()
                .getQuantityString(com.evtera.R.plurals.statistic_week_pattern, 1, 1), weeks.get(3).getText());

        List<Reading> months = load(RegularityPeriod.MONTH_OF_YEAR);
        // There are twelve monthly slots, and the single year sample at NOW fills only the last
        // one.
        assertEquals(12, months.size());
        assertEquals(300, months.get(11).getEndValue());
        assertEquals(300, sum(values(months)));
    }

    private static int sum(List<Integer> values) {
        int sum = 0;
        for (int value : values) {
            sum += value;
        }
        return sum;
    }
}
