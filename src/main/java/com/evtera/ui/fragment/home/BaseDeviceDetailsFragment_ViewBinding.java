/*
 * Connects a BaseDeviceDetailsFragment to its inflated layout. The constructor looks up each view
 * by id, writes the fields and installs listeners that forward events to the fragment's annotated
 * methods, and unbind undoes all of it. Views looked up with findRequiredView must exist, or
 * binding fails at once. The switch, simulate, read-table, refresh and voltage views are optional
 * and handled only when present. The private view fields record which listeners were installed so
 * unbind clears exactly those, and target also marks that the binding is still live.
 */
package com.evtera.ui.fragment.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;

public class BaseDeviceDetailsFragment_ViewBinding implements Unbinder {
  private BaseDeviceDetailsFragment target;

  private View deviceNameView;

  /**
   * Kept so unbind can remove this same watcher instance from the name field.
   */
  private TextWatcher deviceNameTextWatcher;

  private View batteryNotifyView;

  private View updateSoftwareView;

  private View removeDeviceView;

  private View simulateCatView;

  private View readSensorTableView;

  private View refreshBatteryView;

  public BaseDeviceDetailsFragment_ViewBinding(final BaseDeviceDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // Required: a layout without device_nameEt fails binding here.
    view = Utils.findRequiredView(source, R.id.device_nameEt, "field 'deviceNameEt' and method 'onNameChanged'");
    target.deviceNameEt = Utils.castView(view, R.id.device_nameEt, "field 'deviceNameEt'", EditText.class);
    deviceNameView = view;
    deviceNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only the after-text callback forwards, matching the AFTER_TEXT_CHANGED callback declared
        // on onNameChanged; the other two callbacks are empty.
        target.onNameChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(deviceNameTextWatcher);
    target.deviceVoltageTv = Utils.findOptionalViewAsType(source, R.id.device_voltage_et, "field 'deviceVoltageTv'", TextView.class);
    // Plain findViewById, so a missing switch yields null. The listener and batteryNotifyView are
    // set only when the switch exists, which is why unbind checks that field.
    view = source.findViewById(R.id.battery_notify_sw);
    target.batteryNotifySw = Utils.castView(view, R.id.battery_notify_sw, "field 'batteryNotifySw'", Switch.class);
    if (view != null) {
      batteryNotifyView = view;
      ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onBatteryNotifyChange(p0, p1);
        }
      });
    }
    view = Utils.findRequiredView(source, R.id.update_software_button_fl, "method 'onUpdateSoftwareButtonClick'");
    updateSoftwareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateSoftwareButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_device_button, "method 'onRemoveButtonClick'");
    removeDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveButtonClick(p0);
      }
    });
    // The three optional buttons follow one pattern: attach the listener only when the view is
    // found and remember it, and otherwise leave the field null.
    view = source.findViewById(R.id.device_simulate_cat);
    if (view != null) {
      simulateCatView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSimulateCatClick();
        }
      });
    }
    view = source.findViewById(R.id.device_read_sensor_table);
    if (view != null) {
      readSensorTableView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setReadSensorTableAction();
        }
      });
    }
    view = source.findViewById(R.id.refresh_battery_button_fl);
    if (view != null) {
      refreshBatteryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRefreshButtonClick();
        }
      });
    }
    // Built from fresh lookups of the two debug views, whether or not their click listeners were
    // attached above.
    target.debugViews = Utils.listOf(new View[]{
        source.findViewById(R.id.device_simulate_cat),
        source.findViewById(R.id.device_read_sensor_table)});
  }

  @Override
  public void unbind() {
    BaseDeviceDetailsFragment target = this.target;
    // A second unbind finds target already null and throws, because the first call clears it just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled, so the fragment must not touch these views after
    // unbind.
    target.deviceNameEt = null;
    target.deviceVoltageTv = null;
    target.batteryNotifySw = null;
    target.debugViews = null;

    ((TextView) deviceNameView).removeTextChangedListener(deviceNameTextWatcher);
    deviceNameTextWatcher = null;
    deviceNameView = null;
    if (batteryNotifyView != null) {
      ((CompoundButton) batteryNotifyView).setOnCheckedChangeListener(null);
      batteryNotifyView = null;
    }
    // These required views were always found, so they are cleared without a null check, unlike the
    // optional ones.
    updateSoftwareView.setOnClickListener(null);
    updateSoftwareView = null;
    removeDeviceView.setOnClickListener(null);
    removeDeviceView = null;
    if (simulateCatView != null) {
      simulateCatView.setOnClickListener(null);
      simulateCatView = null;
    }
    if (readSensorTableView != null) {
      readSensorTableView.setOnClickListener(null);
      readSensorTableView = null;
    }
    if (refreshBatteryView != null) {
      refreshBatteryView.setOnClickListener(null);
      refreshBatteryView = null;
    }
  }
}
