/*
 * Builds feeding-statistics chart data. loadChartData fetches one statistics document for a mac
 * and takes the sample array for the RegularityPeriod. It turns each sample into a Reading keyed
 * by its text and overlays those Readings on a fixed, ordered list of zero buckets for that
 * period. Matching is by text alone, so createItem and the bucket builders must produce identical
 * keys; unmatched samples are dropped and unmatched buckets stay at zero. Week timestamps become
 * week numbers first, and hour and week labels are rewritten for display last.
 */
package com.evtera.statistics;

import android.content.Context;
import android.content.res.Resources;

import com.evtera.R;
import com.evtera.network.api.ApiService;
import com.evtera.network.model.Resource;
import com.evtera.network.model.SingleDocument;
import com.evtera.b.b.response.FeedingHistory;
import com.evtera.ui.model.Reading;
import com.evtera.ui.model.RegularityPeriod;
import com.evtera.logging.TimeFormats;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ChartDataLoader {

    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604800000.
     */
    private static final long WEEK_MILLIS = 604800000L;
    /**
     * Zero-padded, so a sample at hour 7 and its bucket both read "07" and meet in mergeItems.
     */
    private static final String HOUR_PATTERN = "%02d";

    private final ApiService dataSource;
    private final Resources resources;
    /**
     * Shared and set in place: createWeekdayItems and createMonthItems set it to now, while
     * formatLabels changes only its hour, keeping whatever date the field last held.
     */
    private final Calendar calendar = Calendar.getInstance();

    ChartDataLoader(ApiService dataSource, Context context) {
        this.dataSource = dataSource;
        this.resources = context.getResources();
    }

    /**
     * The chain is subscribed on the io scheduler and delivers on the Android main thread, so
     * formatLabels edits the merged items before the subscriber receives them.
     */
    public Single<Collection<Reading>> loadChartData(RegularityPeriod period, String mac) {
        return dataSource.getStatistics(mac)
            .map(SingleDocument::getData)
            .map(Resource::getAttributes)
            .map(statistics -> selectSamples(period, statistics))
            .flatMapObservable(Observable::fromArray)
            .map(as -> createItem(period, as))
            .toList()
            .map(items -> assignWeekIndices(period, items))
            .map(ChartDataLoader::indexByKey)
            .<Collection<Reading>>map(chartItems -> buildChartItems(period, chartItems))
            .doOnSuccess((Consumer<Collection>) items -> formatLabels(period, items))
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * The bucket list fixes the order and length of the result; mergeItems only swaps in real
     * samples.
     */
    private Collection buildChartItems(RegularityPeriod period, Map chartItems) throws Exception {
        switch (period) {
            case HOUR_OF_DAY:
                return mergeItems(chartItems, createHourItems());
            case WEEK_OF_MONTH:
                return mergeItems(chartItems, createWeekItems());
            case DAY_OF_WEEK:
                return mergeItems(chartItems, createWeekdayItems());
            case MONTH_OF_YEAR:
                return mergeItems(chartItems, createMonthItems());
            default:
                throw new UnsupportedOperationException("invalid period");
        }
    }

    // Replaces each past timestamp with the number of the week, counted back from now, in which it falls.
    private static List assignWeekIndices(RegularityPeriod period, List chartItems) throws Exception {
        // Sorting newest first lets the window [moment − week, moment) move only backwards. With
        // now = N, a sample at N − 1 day gets 1 and the window becomes [N − 2 weeks, N − 1 week),
        // so a following sample at N − 10 days gets 2 and one at N − 20 days would get 3.
        if (period.equals(RegularityPeriod.WEEK_OF_MONTH)) {
            Collections.sort(chartItems, ChartDataLoader::compareByTimestamp);
            long moment = System.currentTimeMillis();
            int index = 1;
            for (Reading chartItem : (List<Reading>) chartItems) {
                long timestamp = Long.valueOf(chartItem.getText());

                if (timestamp < moment) {
                    long lastWeek = moment - WEEK_MILLIS;
                    // Steps back whole weeks, one index each, until the window holds the
                    // timestamp; the outer check keeps timestamp below moment, so the loop ends.
                    while (timestamp < lastWeek || timestamp >= moment) {
                        moment = lastWeek;
                        lastWeek = moment - WEEK_MILLIS;
                        index++;
                    }
                    if (timestamp >= lastWeek && timestamp < moment) {
                        chartItem.setTextFromInt(index);
                    }
                    // Moves past the week just used, so a later sample from that same week fails
                    // the outer check and keeps its timestamp text, which no week bucket matches.
                    moment = lastWeek;
                    index++;
                }
            }
        }
        return chartItems;
    }

    /**
     * Only hour and week texts are rewritten; weekday and month texts stay as built.
     */
    private void formatLabels(RegularityPeriod period, Collection chartItems) throws Exception {
        switch (period) {
            case HOUR_OF_DAY:
                for (Reading dateChartItem : (Collection<Reading>) chartItems) {
                    int hour = Integer.parseInt(dateChartItem.getText());
                    String label = "";
                    // Labels every fourth hour in step with the current one: at 14 (14 % 4 = 2),
                    // hours 02, 06, 10, 14, 18 and 22 get a 12-hour label and the others are left
                    // blank.
                    if (hour % 4 == TimeFormats.currentHour24() % 4) {
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        label = TimeFormats.hour12Label(calendar.getTimeInMillis());
                    }
                    dateChartItem.setText(label);
                }
                break;
            case WEEK_OF_MONTH:
                for (Reading dateChartItem : (Collection<Reading>) chartItems) {
                    int week = Integer.valueOf(dateChartItem.getText());
                    // The week number is both the quantity that picks the plural form and the
                    // argument filled into it.
                    String pattern = resources.getQuantityString(R.plurals.statistic_week_pattern, week, week);
                    dateChartItem.setText(pattern);
                }
                break;
        }
    }

    /**
     * Comparing item2 to item1 sorts newest first; both texts must parse as long, which holds only
     * for WEEK_OF_MONTH items before assignWeekIndices rewrites them.
     */
    private static int compareByTimestamp(Reading item1, Reading item2) {
        Long t1 = Long.valueOf(item1.getText());
        return Long.valueOf(item2.getText()).compareTo(t1);
    }

    /**
     * When two samples share a text, the later put replaces the earlier, so their counts are not
     * added together.
     */
    private static Map indexByKey(List chartItems) throws Exception {
        Map<String, Reading> data = new HashMap<>();
        for (Reading chartItem : (List<Reading>) chartItems) {
            data.put(chartItem.getText(), chartItem);
        }
        return data;
    }

    /**
     * Each bucket is replaced by the sample with the same text, so output length always equals the
     * bucket count.
     */
    private Collection<Reading> mergeItems(Map<String, Reading> data, List<Reading> chartItems) {
        List<Reading> items = new ArrayList<>();
        for (Reading chartItem : chartItems) {
            items.add(data.containsKey(chartItem.getText()) ? data.get(chartItem.getText()) : chartItem);
        }
        return items;
    }

    /**
     * Twenty-four buckets ending at the current hour: at 14 the list runs "15" to "24", then "01"
     * to "14"; when the hour is 0 only the first loop adds items.
     */
    private List<Reading> createHourItems() {
        List<Reading> items = new ArrayList<>();
        int currentHour = TimeFormats.currentHour24();
        for (int hour = currentHour + 1; hour <= 24; hour++) {
            items.add(new Reading(String.format(Locale.getDefault(), HOUR_PATTERN, hour), 0, 0));
        }
        for (int hour = 1; hour <= currentHour; hour++) {
            items.add(new Reading(String.format(Locale.getDefault(), HOUR_PATTERN, hour), 0, 0));
        }
        return items;
    }

    private List<Reading> createWeekdayItems() {
        String[] weekdays = DateFormatSymbols.getInstance(Locale.ENGLISH).getShortWeekdays();
        List<String> days = new ArrayList<>();
        List<Reading> items = new ArrayList<>();

        calendar.setTime(new Date(System.currentTimeMillis()));
        int currentDay = calendar.get(Calendar.DAY_OF_WEEK);

        // getShortWeekdays is indexed by Calendar's one-based day constants and has an empty slot
        // 0; dropping empties leaves Sunday to Saturday at 0 to 6.
        for (String weekday : weekdays) {
            if (!weekday.isEmpty()) {
                days.add(weekday);
            }
        }
        // Using the one-based DAY_OF_WEEK as a zero-based index starts at tomorrow and ends with
        // today: on Tuesday (3) the order is Wed to Sat, then Sun to Tue.
        for (int day = currentDay; day < days.size(); day++) {
            items.add(new Reading(TimeFormats.firstTwoChars(days.get(day)), 0, 0));
        }
        for (int day = 0; day < currentDay; day++) {
            items.add(new Reading(TimeFormats.firstTwoChars(days.get(day)), 0, 0));
        }
        return items;
    }

    /**
     * Buckets for weeks 4 down to 1, oldest first, matching the numbers assignWeekIndices writes;
     * a sample given 5 or more finds no bucket.
     */
    private List<Reading> createWeekItems() {
        List<Reading> result = new ArrayList<>();
        for (int week = 4; week > 0; week--) {
            result.add(new Reading(week, 0, 0));
        }
        return result;
    }

    private List<Reading> createMonthItems() {
        // English names keep bucket text independent of the device locale; a sample matches only
        // if TimeFormats.monthName yields the same text.
        String[] months = DateFormatSymbols.getInstance(Locale.ENGLISH).getShortMonths();
        List<String> monthList = new ArrayList<>();
        List<Reading> items = new ArrayList<>();

        calendar.setTime(new Date(System.currentTimeMillis()));
        // getShortMonths ends with an empty thirteenth entry, dropped below. The one-based month
        // used as an index starts at next month: in March (3) the list runs Apr to Dec, then Jan
        // to Mar.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;

        for (String month : months) {
            if (!month.isEmpty()) {
                monthList.add(month);
            }
        }
        for (int month = currentMonth; month < monthList.size(); month++) {
            items.add(new Reading(monthList.get(month), 0, 0));
        }
        for (int month = 0; month < currentMonth; month++) {
            items.add(new Reading(monthList.get(month), 0, 0));
        }
        return items;
    }

    /**
     * Each period reads its own array, for example HOUR_OF_DAY reads getDays and MONTH_OF_YEAR
     * reads getYears.
     */
    private static FeedingHistory.Period[] selectSamples(RegularityPeriod period, FeedingHistory statistics) throws Exception {
        switch (period) {
            case HOUR_OF_DAY:
                return statistics.getDays();
            case WEEK_OF_MONTH:
                return statistics.getMonths();
            case DAY_OF_WEEK:
                return statistics.getWeeks();
            case MONTH_OF_YEAR:
                return statistics.getYears();
            default:
                throw new UnsupportedOperationException("invalid period");
        }
    }

    /**
     * The text set here is the merge key: a padded hour, the raw time that assignWeekIndices later
     * turns into a week number, a weekday code, or a month name.
     */
    private static Reading createItem(RegularityPeriod period, FeedingHistory.Period period1) throws Exception {
        switch (period) {
            case HOUR_OF_DAY:
                return new Reading(String.format(Locale.getDefault(), HOUR_PATTERN, TimeFormats.hourOf24(period1.getTime())), period1.getCount(), period1.getDuration());
            case WEEK_OF_MONTH:
                return new Reading(period1.getTime(), period1.getCount(), period1.getDuration());
            case DAY_OF_WEEK:
                return new Reading(TimeFormats.weekdayCode(period1.getTime()), period1.getCount(), period1.getDuration());
            case MONTH_OF_YEAR:
                return new Reading(TimeFormats.monthName(period1.getTime()), period1.getCount(), period1.getDuration());
            default:
                throw new UnsupportedOperationException("invalid period");
        }
    }

}
