package com.evtera.ui.model;

import com.evtera.R;

/**
 * The spans a statistics histogram can cover. The declaration order is the order of the
 * statistics pages. Each carries the title shown for water devices (hydration) and for feeders
 * (meals).
 */
public enum RegularityPeriod {
    HOUR_OF_DAY(R.string.statistic_hydration_day, R.string.statistic_meal_day),
    DAY_OF_WEEK(R.string.statistic_hydration_week, R.string.statistic_meal_week),
    WEEK_OF_MONTH(R.string.statistic_hydration_month, R.string.statistic_meal_month),
    MONTH_OF_YEAR(R.string.statistic_hydration_year, R.string.statistic_meal_year);

    private final int hydrationLabelRes;
    private final int mealLabelRes;

    RegularityPeriod(int hydrationLabelRes, int mealLabelRes) {
        this.hydrationLabelRes = hydrationLabelRes;
        this.mealLabelRes = mealLabelRes;
    }

    public int getHydrationLabelRes() {
        return hydrationLabelRes;
    }

    public int getMealLabelRes() {
        return mealLabelRes;
    }
}
