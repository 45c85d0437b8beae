/*
 * Screen for one water device, showing its name, a pager of statistics pages with a tab indicator,
 * and a button that runs the injected MoveNowAction. Injection sets oxidizer, and onViewCreated
 * hands navigateToDeviceDetails to the base class's subscribeToDevice, which fills the views.
 * Clicks reach oxidizeWater through the generated view binding.
 */
package com.evtera.ui.fragment.home.water;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtera.R;
import com.evtera.connect.task.MoveNowAction;
import com.evtera.di.AppInjector;
import com.evtera.logging.AppLogger;
import com.evtera.ui.adapter.StatisticsPagerAdapter;
import com.evtera.ui.fragment.home.BaseDeviceFragment;
import com.evtera.ui.model.EvteRaDevice;

import io.reactivex.CompletableTransformer;

public class WaterDeviceFragment extends BaseDeviceFragment {

    private final AppLogger analytics = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    /**
     * Not assigned in this class; it stays null until injection, so oxidizeWater depends on inject
     * having run first.
     */
    MoveNowAction oxidizer;

    @BindView(R.id.device_name)
    TextView deviceNameTv;

    @BindView(R.id.histograms_pager)
    ViewPager mealViewPager;

    @BindView(R.id.histograms_pager_indicator)
    TabLayout mealViewPagerIndicator;

    @Override
    public int getTitleResId() {
        return R.string.water_device_settings_title;
    }

    @Override
    protected void inject(AppInjector injector) {
        // The base class's fields are injected first, then the injector overload for this exact
        // type runs.
        super.inject(injector);
        injector.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.water_device_settings_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analytics.sendToRemote(view.getContext(), "Screen - Water");
        subscribeToDevice(this::navigateToDeviceDetails);
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.oxidize_water_btn)
    void oxidizeWater() {
        // The Completable goes through the base transformCompletable before subscribing; success
        // shows a toast, any error goes to handleError, and the returned Disposable is not kept.
        oxidizer.execute()
                .compose(this::transformCompletable)
                .subscribe(this::showOxidizingSuccess, this::handleError);
    }

    private void showOxidizingSuccess() {
        Toast.makeText(getActivity(), "Oxidizing success", Toast.LENGTH_SHORT).show();
    }

    private void navigateToDeviceDetails(EvteRaDevice device) throws Exception {
        deviceNameTv.setText(device.getName());
        // Each call builds a fresh adapter on the child fragment manager, so the statistics pages
        // are nested in this fragment and replaced on the next call.
        mealViewPager.setAdapter(new StatisticsPagerAdapter(getChildFragmentManager(), device));
        // With autoRefresh true the TabLayout rebuilds its tabs whenever the adapter's data set
        // changes.
        mealViewPagerIndicator.setupWithViewPager(mealViewPager, true);
    }
}
