package com.evtera.ui.model;

/**
 * One histogram bar: a text (first the slot key, later the label shown under the bar), the number
 * of approaches and their total duration in seconds. The bar's value is the duration.
 */
public class Reading {

    private String text;
    private final int count;
    private final int duration;

    public Reading(String text, int count, int duration) {
        this.text = text;
        this.count = count;
        this.duration = duration;
    }

    /**
     * The time becomes the decimal text, e.g. a raw timestamp that is later turned into a week
     * index.
     */
    public Reading(long time, int count, int duration) {
        this(String.valueOf(time), count, duration);
    }

    /**
     * The week number becomes the decimal text.
     */
    public Reading(int week, int count, int duration) {
        this(String.valueOf(week), count, duration);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextFromInt(int value) {
        this.text = String.valueOf(value);
    }

    public int getCount() {
        return count;
    }

    /**
     * The total duration in seconds.
     */
    public int getEndValue() {
        return duration;
    }

    @Override
    public String toString() {
        return "Reading{" +
                "text='" + text + '\'' +
                ", count=" + count +
                ", duration=" + duration +
                '}';
    }
}
