/*
 * Hosts the home tab. It builds a navigator that turns screen keys into child fragments inside
 * R.id.tab_fragment_container, and it opens home_main the first time the tab's activity is created
 * with an empty container. Other code sends keys through getRouter(), and createTabNavigator maps
 * each key and its data object to a fragment whose factory expects one particular data type. Exit
 * from the tab is passed up to the activity router. The navigator is built once and cached in
 * tabNavigator, so repeated calls return the same instance.
 */
package com.evtera.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evtera.R;
import com.evtera.di.AppInjector;
import com.evtera.domain.usecase.DeviceLookup;
import com.evtera.navigation.ActivityNavigator;
import com.evtera.ui.fragment.TabFragment;
import com.evtera.ui.fragment.home.connect.ConnectingFragment;
import com.evtera.ui.fragment.home.connect.ConnectionErrorFirstConnectFragment;
import com.evtera.ui.fragment.home.connect.ConnectionErrorOopsFragment;
import com.evtera.ui.fragment.home.feeder.cat.SelectCatListFragment;
import com.evtera.ui.fragment.home.feeder.schedule.ScheduleFeedingFragment;
import com.evtera.ui.fragment.home.feeder.schedule.meal.SelectMealTypeFragment;
import com.evtera.ui.fragment.home.rod.PlayGameFragment;
import com.evtera.ui.fragment.settings.cats.CatFragment;
import com.evtera.ui.fragment.settings.cats.SelectBreedFragment;
import com.evtera.ui.model.Cat;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.ui.model.DeviceSettings;
import com.evtera.logging.AppLogger;

import ru.terrakok.cicerone.Navigator;

public class HomeTabFragment extends TabFragment {

    private final AppLogger analytics = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);
    /**
     * Set through HomeTabFragmentInjector when inject runs.
     */
    DeviceLookup homeRouter;
    /**
     * Cached navigator, null until createTabNavigator first runs.
     */
    private Navigator tabNavigator;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analytics.sendToRemote(view.getContext(), "Screen - Home - Tab");
    }

    @Override
    protected void inject(AppInjector injector) {
        super.inject(injector);
        injector.inject(this);
    }

    /**
     * Sends the device_list key with the type to the tab router's a. createScreen then casts that
     * data to DeviceType for DeviceListFragment.newInstance, so the value must be of that type.
     */
    public void openDeviceList(EvteRaDevice.DeviceType deviceType) {
        getRouter().a("device_list", deviceType);
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public String getTabTag() {
        return "home_tab";
    }

    @Override
    public Navigator createTabNavigator() {
        // Lazy creation keeps one navigator per fragment instance, holding the activity and child
        // fragment manager taken on the first call.
        if (tabNavigator == null) {
            tabNavigator = new ActivityNavigator(getActivity(), getChildFragmentManager(), R.id.tab_fragment_container) {
                @Override
                protected void exit() {
                    // When the activity router is absent, exit does nothing instead of failing.
                    if (HomeTabFragment.this.getActivityRouter() != null) {
                        HomeTabFragment.this.getActivityRouter().b();
                    }
                }

                @Override
                protected Fragment createScreen(String screenKey, Object data) {
                    Fragment fragment;
                    // Each key picks one factory, and the data cast must match it. For example,
                    // device_details with an EvteRaDevice builds BaseDeviceDetailsFragment, while
                    // the same key with other non-null data throws ClassCastException. A null
                    // screenKey makes the String switch throw NullPointerException.
                    switch (screenKey) {
                        case "home_main":
                            fragment = new HomeMainFragment();
                            break;
                        case "connecting":
                            // Takes either a device object, which gives a MAC-based
                            // ConnectingFragment, or anything else, which is cast to String and
                            // treated as a device id.
                            if (data instanceof EvteRaDevice)
                                fragment = ConnectingFragment.newInstance((EvteRaDevice) data);
                            else
                                    fragment = ConnectingFragment.newInstanceById((String) data);
                            break;
                        case "connection_error":
                            fragment = ConnectionErrorFirstConnectFragment.newInstance();
                            break;
                        case "oops_disconnect_device":
                            fragment = ConnectionErrorOopsFragment.newInstance((EvteRaDevice) data);
                            break;
                        case "device_details":
                            fragment = BaseDeviceDetailsFragment.newInstance((EvteRaDevice) data);
                            break;
                        case "device_settings":
                            fragment = BaseDeviceFragment.newInstance((EvteRaDevice) data);
                            break;
                        case "device_list":
                            fragment = DeviceListFragment.newInstance((EvteRaDevice.DeviceType) data);
                            break;
                        case "feeding_schedule":
                            fragment = ScheduleFeedingFragment.newInstance((EvteRaDevice) data);
                            break;
                        case "play_game":
                            fragment = PlayGameFragment.newInstance((EvteRaDevice) data);
                            break;
                        case "select_food":
                            fragment = SelectMealTypeFragment.newInstance((DeviceSettings) data);
                            break;
                        case "select_cats":
                            fragment = SelectCatListFragment.newInstance((EvteRaDevice) data);
                            break;
                        case "add_cat":
                            // Ignores its data and opens CatFragment in add_mode with a null
                            // second argument.
                            fragment = CatFragment.newInstance("add_mode", null);
                            break;
                        case "select_breed":
                            fragment = SelectBreedFragment.newInstance((Cat) data);
                            break;
                        // Unknown keys yield a null fragment rather than an exception.
                        default:
                            fragment = null;
                    }
                    return fragment;
                }

                @Override
                protected Intent createIntent(String screenKey, Object data) {
                    // No screen key opens an activity from this navigator; every key is served as
                    // a fragment or as null.
                    return null;
                }
            };
        }
        return tabNavigator;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Opens the main screen only when the tab container is still empty
        if (getChildFragmentManager().findFragmentById(R.id.tab_fragment_container) == null) {
            // When child fragments were restored from saved state, skipping this call keeps that
            // stack instead of adding another home_main on top.
            getRouter().b("home_main", 0);
        }
    }

}
