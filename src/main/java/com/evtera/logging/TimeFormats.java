/*
 * Formats hours, weekdays and months in English using shared SimpleDateFormat instances fixed to
 * the default time zone when the class loads. Also builds weekly alarm timestamps in epoch
 * seconds.
 */
package com.evtera.logging;

import com.evtera.ui.model.ScheduleTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TimeFormats {
    private static final SimpleDateFormat HOUR_12_FORMAT = new SimpleDateFormat("hhaa", Locale.ENGLISH);
    /**
     * The kk pattern counts from 1 to 24, so hourOf24 returns 24, not 0, at midnight.
     */
    private static final SimpleDateFormat HOUR_24_FORMAT = new SimpleDateFormat("kk", Locale.ENGLISH);
    private static final SimpleDateFormat WEEK_DAY_FORMAT = new SimpleDateFormat("EEE", Locale.ENGLISH);
    private static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("MMM", Locale.ENGLISH);

    static {
        HOUR_24_FORMAT.setTimeZone(TimeZone.getDefault());
        HOUR_12_FORMAT.setTimeZone(TimeZone.getDefault());
        WEEK_DAY_FORMAT.setTimeZone(TimeZone.getDefault());
        MONTH_FORMAT.setTimeZone(TimeZone.getDefault());
    }

    public static int currentHour24() {
        return hourOf24(System.currentTimeMillis());
    }

    public static String weekdayCode(long timestamp) {
        Date date = new Date(timestamp);
        // EEE gives Mon, Tue and so on, and the first two letters give Mo, Tu; a string shorter
        // than two characters throws in substring.
        return firstTwoChars(WEEK_DAY_FORMAT.format(date));
    }

    public static String firstTwoChars(String text) {
        return text.substring(0, 2);
    }

    /**
     * Builds list of alarmTimes for weeklySchedule.
     *
     * @param weekdaysId Calendar day-of-week values
     * @param times      times of day for each weekday
     * @return alarm times in seconds since the epoch; times already past are moved to next week
     */
    public static List<Integer> buildAlarmTimes(List<Integer> weekdaysId, List<ScheduleTime> times) {
        // Capacity is one entry per weekday and time pair; for example, 3 days and 2 times give 6.
        List<Integer> alarmTimes = new ArrayList<>(weekdaysId.size() * times.size());
        Calendar calendar = Calendar.getInstance();

        for (Integer weekdayId : weekdaysId) {
            // Moves to that weekday within the calendar's current week.
            calendar.set(Calendar.DAY_OF_WEEK, weekdayId);

            for (ScheduleTime time : times) {
                int hour = time.getHour();
                int minute = time.getMinute();

                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);

                // A moment already past, such as an earlier weekday in this week, is recorded one
                // week later. The calendar is then moved back so the next entry starts from the
                // same week.
                if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
                    calendar.add(Calendar.WEEK_OF_YEAR, 1);
                    // Seconds are cast to int, so any value above 2147483647 wraps.
                    alarmTimes.add((int) (calendar.getTimeInMillis() / 1000));
                    calendar.add(Calendar.WEEK_OF_YEAR, -1);
                } else {
                    alarmTimes.add((int) (calendar.getTimeInMillis() / 1000));
                }
            }
        }

        return alarmTimes;
    }

    public static String monthName(long timestamp) {
        return MONTH_FORMAT.format(new Date(timestamp));
    }

    public static int hourOf24(long timestamp) {
        return Integer.parseInt(HOUR_24_FORMAT.format(new Date(timestamp)));
    }

    public static String hour12Label(long timestamp) {
        String value = HOUR_12_FORMAT.format(new Date(timestamp));
        // hhaa pads the hour with a zero, so 09AM becomes 9AM while 12PM stays as it is.
        return value.charAt(0) == '0' ? value.substring(1) : value;
    }
}
