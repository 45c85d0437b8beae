package com.evtera.sync.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtera.repository.local.store.TokenStore;
import com.evtera.ui.fragment.home.HomeTabHarness;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The feeding history the device keeps is read page by page on connect and uploaded: a record
 * counts only with a time above 0 and a duration of at least 5, and a page with no such record
 * ends the paging.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryParserTest extends HomeTabHarness {

    @Test
    public void onlyTimedRecordsOfFiveOrMoreAreUploadedAndAPageWithoutAnyEndsThePaging() throws Exception {
        int now = (int) (System.currentTimeMillis() / 1000);
        int[][] records = {
                {now - 7200, 10}, {0, 30}, {now - 3600, 4},   // page 0: one kept
                {now - 1800, 5}, {-5, 40}, {0, 0},            // page 1: one kept
                {now - 900, 4}, {0, 9}, {0, 0},               // page 2: none kept, paging ends
                {now - 600, 20}, {0, 0}, {0, 0}};             // page 3: never asked for
        for (int[] record : records) {
            device.history.add(record);
        }
        addServerFeeder("Hall");
        connectFromList();

        List<String> pages = new ArrayList<>();
        for (String command : device.received) {
            if (command.startsWith("FFF1 [16, 7, ")) {
                pages.add(command);
            }
        }
        assertEquals(pages.toString(), 3, pages.size());
        assertTrue(server.requests.contains("POST /api/v1/approach-to-devices"));
        int count = 0;
        int duration = 0;
        for (JsonElement hour : lastDay()) {
            count += hour.getAsJsonObject().get("count").getAsInt();
            duration += hour.getAsJsonObject().get("duration").getAsInt();
        }
        assertEquals(2, count);
        assertEquals(15, duration);
    }

    /** The server's feeding statistics of the device for the last day, per hour. */
    private Iterable<JsonElement> lastDay() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                server.root() + "api/v1/approach-to-devices/" + GUID).openConnection();
        connection.setRequestProperty("Authorization",
                new TokenStore(RuntimeEnvironment.getApplication()).getToken().getBearer());
        try (InputStream in = connection.getInputStream(); Scanner body = new Scanner(in, "UTF-8")) {
            return new JsonParser().parse(body.useDelimiter("\\A").next()).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonObject("attributes").getAsJsonArray("day");
        }
    }
}
