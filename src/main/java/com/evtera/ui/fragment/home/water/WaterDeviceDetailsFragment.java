/*
 * Details screen for a water device that adds an oxidizing-frequency picker to
 * BaseDeviceDetailsFragment. currentFrequency holds the choice on screen and savedFrequency holds
 * the value from the last load or save. hasChanges compares the two, applyChanges copies
 * currentFrequency into the device, and saveSnapshot makes the two equal again. Once the device is
 * saved, onDeviceSaved sends its frequency through AuthSender and shows a toast on completion.
 */
package com.evtera.ui.fragment.home.water;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtera.R;
import com.evtera.bluetooth.auth.AuthSender;
import com.evtera.di.AppInjector;
import com.evtera.logging.AppLogger;
import com.evtera.ui.adapter.FrequencyAdapter;
import com.evtera.ui.fragment.home.BaseDeviceDetailsFragment;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.ui.model.WaterFrequency;

public class WaterDeviceDetailsFragment extends BaseDeviceDetailsFragment {

    private final AppLogger tracker = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    AuthSender oxidizeService;

    @BindView(R.id.oxidizing_frequency_tv)
    TextView autoOxidizeFrequencyTv;

    private WaterFrequency currentFrequency;
    private WaterFrequency savedFrequency;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.water_device_details_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tracker.sendToRemote(view.getContext(), "Screen - Water - Details");
        // updateBatteryLabel sets both frequency fields from the device, so right after loading
        // there is no frequency change.
        observeDevice(d -> updateBatteryLabel(d));
    }

    @Override
    protected void inject(final AppInjector appInjector) {
        super.inject(appInjector);

        appInjector.inject(this);
    }

    @Override
    public int getTitleResId() {
        return R.string.water_device_details_title;
    }


    @Override
    protected boolean hasChanges() {
        // With savedFrequency null, only the base class decides. Otherwise any difference from
        // currentFrequency, including a null current value, counts as a change.
        return super.hasChanges() || (savedFrequency != null && !savedFrequency.equals(currentFrequency));
    }

    @OnClick(R.id.auto_oxidize_frequency_button_fl)
    void onOxidizeFrequencyButtonClick(View anchor) {
        final FrequencyAdapter adapter = new FrequencyAdapter(anchor.getContext());

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(anchor.getContext());
        dialogBuilder.setTitle(R.string.choose_oxidizing_frequency_title);
        // The clicked row's position goes to onFrequencySelected, which reads the WaterFrequency
        // at that position from the same adapter. The negative button has no listener and just
        // closes the dialog.
        dialogBuilder.setAdapter(adapter, (dialog, which) -> onFrequencySelected(adapter, dialog, which));
        dialogBuilder.setNegativeButton(R.string.cancel, null);
        dialogBuilder.create().show();
    }

    private void onFrequencySelected(FrequencyAdapter adapter, DialogInterface dialog, int which) {
        // The choice is applied through observeDevice, so updateFrequency runs from that callback
        // rather than here.
        loadFrequency((WaterFrequency) adapter.getItem(which));

        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    protected int getRemoveTitleResId() {
        return R.string.water_device_remove_dialog_title;
    }

    @Override
    protected int getRemoveMessageResId() {
        return R.string.water_device_remove_dialog_message;
    }

    @Override
    protected void applyChanges(EvteRaDevice device) {
        // Throws if no frequency was ever set, which happens when the loaded device had none and
        // the user picked nothing.
        if (currentFrequency != null) {
            device.setOxidizingFrequency(currentFrequency);
        } else {
            throw new UnsupportedOperationException("oxidizing frequency cant be null");
        }

        super.applyChanges(device);
    }

    @Override
    protected void saveSnapshot(EvteRaDevice device) {
        super.saveSnapshot(device);

        // After the snapshot the two frequencies match, so hasChanges falls back to the base
        // result and the options menu is rebuilt.
        savedFrequency = currentFrequency;

        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onDeviceSaved(final EvteRaDevice device) {
        super.onDeviceSaved(device);

        // Sends the frequency stored on the saved device; success shows a toast and failure goes
        // to handleError.
        oxidizeService.sendAuth(device.getOxidizingFrequency())
                .compose(this::bindCompletable)
                .subscribe(this::showUpdatedToast, this::handleError);
    }

    private void loadFrequency(WaterFrequency frequency) {
        observeDevice(d -> updateFrequency(frequency, d));
    }

    private void updateFrequency(final WaterFrequency frequency, final EvteRaDevice device) throws Exception {
        // Invalidating the options menu makes the activity rebuild it after currentFrequency
        // changes.
        currentFrequency = frequency;

        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }

        // Expects a non-null frequency; a null one throws NullPointerException here.
        autoOxidizeFrequencyTv.setText(frequency.getLabelRes());
    }

    private void showUpdatedToast() {
        Toast.makeText(getContext(), getString(R.string.water_device_auto_oxidizing_frequency_updated), Toast.LENGTH_SHORT).show();
    }

    private void updateBatteryLabel(final EvteRaDevice device) throws Exception {
        // Both fields take the device's value before loadFrequency, so the label refresh that
        // follows does not register as a change.
        currentFrequency = device.getOxidizingFrequency();
        savedFrequency = device.getOxidizingFrequency();
        loadFrequency(currentFrequency);
    }
}
