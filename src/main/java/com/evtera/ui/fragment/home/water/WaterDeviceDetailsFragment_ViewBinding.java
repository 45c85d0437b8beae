/*
 * Adds WaterDeviceDetailsFragment's frequency label and picker button on top of the base details
 * bindings. The button's click reaches onOxidizeFrequencyButtonClick with the clicked view, which
 * the fragment uses as the context source for its dialog. unbind detaches that listener and clears
 * the label before running the base unbind.
 */
package com.evtera.ui.fragment.home.water;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;
import com.evtera.ui.fragment.home.BaseDeviceDetailsFragment_ViewBinding;

public class WaterDeviceDetailsFragment_ViewBinding extends BaseDeviceDetailsFragment_ViewBinding {
  private WaterDeviceDetailsFragment target;

  private View oxidizeButtonView;

  public WaterDeviceDetailsFragment_ViewBinding(final WaterDeviceDetailsFragment target,
      View source) {
    // The base bindings are made first, before this class's own fields.
    super(target, source);

    this.target = target;

    target.autoOxidizeFrequencyTv = Utils.findRequiredViewAsType(source, R.id.oxidizing_frequency_tv, "field 'autoOxidizeFrequencyTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.auto_oxidize_frequency_button_fl, "method 'onOxidizeFrequencyButtonClick'");
    oxidizeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOxidizeFrequencyButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WaterDeviceDetailsFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoOxidizeFrequencyTv = null;

    oxidizeButtonView.setOnClickListener(null);
    oxidizeButtonView = null;

    super.unbind();
  }
}
