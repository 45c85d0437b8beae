/*
 * Binds WaterDeviceFragment's three views and the oxidize button's click after the parent binding
 * has bound the inherited views; unbind clears this class's bindings, then the parent's.
 */
package com.evtera.ui.fragment.home.water;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;
import com.evtera.ui.fragment.home.BaseDeviceFragment_ViewBinding;

public class WaterDeviceFragment_ViewBinding extends BaseDeviceFragment_ViewBinding {
  private WaterDeviceFragment target;

  private View oxidizeWaterButton;

  public WaterDeviceFragment_ViewBinding(final WaterDeviceFragment target, View source) {
    // The parent binding runs first so the base fragment's views are set before this class's own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time.
    target.deviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceNameTv'", TextView.class);
    target.mealViewPager = Utils.findRequiredViewAsType(source, R.id.histograms_pager, "field 'mealViewPager'", ViewPager.class);
    target.mealViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.histograms_pager_indicator, "field 'mealViewPagerIndicator'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.oxidize_water_btn, "method 'oxidizeWater'");
    oxidizeWaterButton = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap does not run oxidizeWater twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oxidizeWater();
      }
    });
  }

  @Override
  public void unbind() {
    WaterDeviceFragment target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceNameTv = null;
    target.mealViewPager = null;
    target.mealViewPagerIndicator = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    oxidizeWaterButton.setOnClickListener(null);
    oxidizeWaterButton = null;

    super.unbind();
  }
}
