/*
 * Pages through one StatisticHistogramsFragment per RegularityPeriod constant, in declaration
 * order, each built for the same device.
 */
package com.evtera.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evtera.ui.fragment.home.water.StatisticHistogramsFragment;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.ui.model.RegularityPeriod;

public class StatisticsPagerAdapter extends FragmentPagerAdapter {

    /**
     * values() returns a new array on each call, so one static copy serves both getItem and
     * getCount.
     */
    private static final RegularityPeriod[] histogramTypes = RegularityPeriod.values();
    private final EvteRaDevice device;

    public StatisticsPagerAdapter(FragmentManager fm, EvteRaDevice device) {
        super(fm);
        this.device = device;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position exists yet in the
        // FragmentManager.
        return StatisticHistogramsFragment.newInstance(histogramTypes[position], device);
    }

    @Override
    public int getCount() {
        return histogramTypes.length;
    }

}
