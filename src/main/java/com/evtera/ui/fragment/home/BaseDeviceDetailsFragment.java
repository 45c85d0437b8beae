/*
 * Drives the settings screen for one saved device. It fills the name field, the battery-notify
 * switch and the battery label from a device, and it tracks whether the inputs differ from the
 * last saved snapshot. It offers save, delete, battery refresh and two debug actions. Device-bound
 * actions go through withDevice, and their RxJava results end in toasts, navigation or
 * handleError. The snapshot fields are shared state: bindDevice and onDeviceSaved write them, and
 * hasChanges reads them to choose the options menu and to decide whether back asks for
 * confirmation. Subclasses supply the removal dialog texts, and the static factory picks the
 * subclass from the device type.
 */
package com.evtera.ui.fragment.home;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Optional;

import com.evtera.R;
import com.evtera.di.AppInjector;
import com.evtera.logging.ScaleMapper;
import com.evtera.navigation.BackPressListener;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.dialog.ConfirmExitDialogFragment;
import com.evtera.ui.fragment.home.feeder.FeederDetailsFragment;
import com.evtera.ui.fragment.home.rod.RodDetailsFragment;
import com.evtera.ui.fragment.home.water.WaterDeviceDetailsFragment;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.connect.task.LegacyMoveAction;
import com.evtera.connect.task.device.DisconnectAction;
import com.evtera.sync.schedule.ScheduleUpdater;
import com.evtera.connect.task.sensor.SensorReadCoordinator;
import com.evtera.domain.interactor.device.ItemRefresher;
import com.evtera.domain.interactor.device.ItemUploader;

import io.reactivex.CompletableTransformer;
import io.reactivex.SingleTransformer;

import java.util.List;
import java.util.Objects;

/**
 * Device details screen.
 */
public abstract class BaseDeviceDetailsFragment extends DeviceConnectFragment implements BackPressListener {

    //region View elements
    @BindView(R.id.device_nameEt)
    EditText deviceNameEt;
    /**
     * Bound only when the layout has this view, so it may be null; updateBatteryLabel checks for
     * that before use.
     */
    @BindView(R.id.device_voltage_et)
    TextView deviceVoltageTv;
    /**
     * Also optional: when the switch is absent, applyChanges skips the notify flag and hasChanges
     * ignores it.
     */
    @BindView(R.id.battery_notify_sw)
    Switch batteryNotifySw;
    @BindViews({R.id.device_simulate_cat, R.id.device_read_sensor_table})
    List<View> debugViews;
    /**
     * Used by deleteDevice to disconnect once the removal step has completed.
     */
    DisconnectAction ioScheduler;
    //endregion

    //region DI
    ItemUploader deleteDeviceUseCase;
    /**
     * These collaborators are set by injector.inject(this) in inject. The handlers below use them
     * without null checks, so injection must run before any click or view callback reaches them.
     */
    ItemRefresher saveDeviceUseCase;
    SensorReadCoordinator refreshBatteryUseCase;
    ScheduleUpdater readSensorTableUseCase;
    LegacyMoveAction simulateCatUseCase;
    /**
     * Consulted only by updateBatteryLabel, and only for a nonzero voltage.
     */
    ScaleMapper batteryPercentCalculator;
    //endregion

    //region State
    private String savedDeviceName;
    /**
     * A Boolean rather than a boolean, so null marks that no snapshot has been taken yet; in that
     * state hasChanges compares only the name.
     */
    private Boolean savedBatteryNotify;
    //endregion

    //region init factory

    /**
     * Creates the details screen for the device type. Responsible for:
     * 1) creating different types of device
     * 2) configuring arguments
     * 3) returning new class of device
     *
     * @param device Device, which is requesting new instance of the screen
     * @return proper implementation of this fragment according to model type
     */
    public static BaseDeviceDetailsFragment newInstance(EvteRaDevice device) {

        BaseDeviceDetailsFragment fragment;

        // Switching on a null enum throws NullPointerException. A type outside the three cases
        // reaches the default and throws IllegalStateException, so this factory never returns
        // null.
        switch (device.getDeviceType()) {
            case WATER_DEVICE:
                fragment = new WaterDeviceDetailsFragment();
                break;
            case FEEDER:
                fragment = new FeederDetailsFragment();
                break;
            case ROD:
                fragment = new RodDetailsFragment();
                break;
            default:
                throw new IllegalStateException("Unsupported device type");
        }

        if (EvteRaDevice.DeviceType.WATER_DEVICE.equals(device.getDeviceType())) {
            fragment = new WaterDeviceDetailsFragment();
        }

        // Only the uuid travels in the arguments, under device_uuid; the device object itself is
        // not stored in the fragment.
        Bundle args = new Bundle();
        args.putString("device_uuid", device.getUuid());
        fragment.setArguments(args);
        return fragment;
    }

    //endregion

    //region Views updates

    protected abstract int getRemoveTitleResId();

    protected abstract int getRemoveMessageResId();

    private void initViews() {

    }

    /**
     * Copies the inputs onto the device only when the name passes validateName. For an empty name
     * the status message is shown, and the device keeps both its old name and its old notify flag.
     * The notify flag is written only when the switch exists.
     */
    protected void applyChanges(EvteRaDevice device) {

        String name = deviceNameEt.getText().toString();
        if (validateName(name)) {
            device.setName(name);
            if (batteryNotifySw != null)
                device.setBatteryNotifyEnabled(batteryNotifySw.isChecked());
        }
    }

    /**
     * Must hold the last saved values, since hasChanges compares the current inputs against
     * them.
     */
    protected void saveSnapshot(EvteRaDevice device) {
        savedDeviceName = device.getName();
        savedBatteryNotify = device.isBatteryNotifyEnabled();
    }

    /**
     * Receives the device emitted by a successful save, so later hasChanges calls compare against
     * what was stored rather than what was first bound.
     */
    protected void onDeviceSaved(EvteRaDevice device) {
        saveSnapshot(device);
        Toast.makeText(getContext(), "Saved", Toast.LENGTH_SHORT).show();
    }

    protected boolean hasChanges() {

        // Before any snapshot, savedDeviceName is null, and String.equals(null) is false, so even
        // an empty field counts as a change. Example: with a saved name Pond, the field text Pond2
        // returns true here at once.
        if (!deviceNameEt.getText().toString().equals(savedDeviceName)) {
            return true;
        }

        // Reached only when the names match. With a snapshot present, the answer depends only on
        // the switch, and a missing switch means no change.
        if(savedBatteryNotify != null) {
            return batteryNotifySw != null && batteryNotifySw.isChecked() != savedBatteryNotify;
        }

        return false;
    }

    private boolean validateName(String name) {

        if (TextUtils.isEmpty(name)) {
            showStatus(R.string.empty_field_title, R.string.feeder_empty_name_message);
            return false;
        }

        return true;
    }

    //endregion

    //region Actions

    private void deleteDevice(EvteRaDevice device) throws Exception {
        // andThen starts the disconnect only after the first step completes, and an error in
        // either step skips navigation and goes to handleError. Work is subscribed on the io
        // scheduler and observed on the main thread, so navigateToDeviceList runs on the main
        // thread.
        deleteDeviceUseCase.save(device)
                .andThen(ioScheduler.disconnect())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(this::composeDeviceCompletable)
                .subscribe(this::navigateToDeviceList, this::handleError);
    }

    private void saveDevice(EvteRaDevice device) throws Exception {

        // applyChanges runs first, so the device carries the edited values before the refresh
        // call; for an empty name it has already shown the status message.
        applyChanges(device);
        if (TextUtils.isEmpty(deviceNameEt.getText().toString())) return;

        // An empty name returns above, so this call never runs with the device's previous name.
        saveDeviceUseCase.refresh(device)
                .compose(this::composeDeviceSingle)
                .subscribe(this::onDeviceSaved, this::handleError);
    }

    private void updateBatteryLabel(EvteRaDevice device) {

        if (deviceVoltageTv == null) return;

        // A voltage of exactly 0 shows the refresh prompt instead of a percentage. Any other value
        // is converted by toPercent and formatted into battery_percentage.
        if (device.getVoltage() == 0) {
            deviceVoltageTv.setText(R.string.refresh_battery_label);
        } else {
            String batteryPercentage = getString(R.string.battery_percentage,
                    batteryPercentCalculator.toPercent(
                            device.getVoltage()));
            deviceVoltageTv.setText(batteryPercentage);
        }
    }

    private void refreshBattery(EvteRaDevice device) throws Exception {
        // The emitted device goes straight to updateBatteryLabel, so a reading of 0 shows the
        // refresh prompt again.
        refreshBatteryUseCase.readSensor(device)
                .subscribe(this::updateBatteryLabel,
                        this::handleError);
    }

    private void navigateToDeviceList() {
        // Without a parent fragment nothing happens, and a parent that is not a RouterProvider
        // fails the cast. The key device_list is passed to the router's d.
        if (getParentFragment() != null) {
            ((RouterProvider) getParentFragment())
                    .getRouter()
                    .d("device_list");
        }
    }

    private void showTableReadToast() {
        Toast.makeText(getActivity(), "Table read", Toast.LENGTH_SHORT).show();
    }

    private void onSaveRequested() {
        withDevice(this::saveDevice);
    }

    private void bindDevice(EvteRaDevice device) throws Exception {
        deviceNameEt.setText(device.getName());
        if (batteryNotifySw != null) {
            batteryNotifySw.setChecked(device.isBatteryNotifyEnabled());
        }
        updateBatteryLabel(device);
        // Taken from the same device that was just written into the inputs, so the inputs and the
        // snapshot start out equal and getMenuResId picks the empty menu until the user edits.
        saveSnapshot(device);
    }

    private void onRemoveConfirmed(DialogInterface dialogInterface, int index) {

        confirmRemoval();
    }

    private void showCatSimulatedToast() {
        Toast.makeText(getActivity(), "Cat simulated", Toast.LENGTH_SHORT).show();
    }

    private void confirmRemoval() {
        withDevice(this::deleteDevice);
    }

    //endregion

    //region Lifecycle callbacks

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        withDevice(this::bindDevice);
        initViews();
    }

    @Override
    protected void inject(AppInjector injector) {
        super.inject(injector);
        injector.inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handles only the save item; every other item goes to the superclass.
        if (R.id.save == item.getItemId()) {
            onSaveRequested();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void handleBackPress() {

        // With unsaved edits, the confirmation dialog is shown and targets this fragment;
        // otherwise the parent router's b is called directly. Both branches throw
        // NullPointerException through requireNonNull when the fragment is detached.
        if (hasChanges()) {
            Objects.requireNonNull(getFragmentManager());
            ConfirmExitDialogFragment dialog = new ConfirmExitDialogFragment();
            dialog.setTargetFragment(this, 3);
            dialog.show(getFragmentManager(), dialog.getClass().getName());
        } else {
            Objects.requireNonNull(getParentFragment());
            ((RouterProvider) getParentFragment()).getRouter().b();
        }
    }

    @Override
    public int getMenuResId() {
        // The save item appears only while hasChanges is true. The two change callbacks below
        // invalidate the options menu, so it is rebuilt after each edit.
        return hasChanges() ? R.menu.save_menu : R.menu.empty_menu;
    }
    //endregion

    //region Actions

    @OnCheckedChanged(R.id.battery_notify_sw)
    @Optional
    void onBatteryNotifyChange(CompoundButton buttonView, boolean isChecked) {
        // Wired only when the layout has the switch, because of the optional binding.
        Objects.requireNonNull(getActivity()).invalidateOptionsMenu();
    }

    @OnTextChanged(value = R.id.device_nameEt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onNameChanged(Editable text) {
        Objects.requireNonNull(getActivity()).invalidateOptionsMenu();
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.device_simulate_cat)
    @Optional
    void onSimulateCatClick() {
        // Not tied to a device: moveNow takes no arguments, and its completion shows a toast.
        simulateCatUseCase.moveNow()
                .subscribe(this::showCatSimulatedToast, this::handleError);
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.device_read_sensor_table)
    @Optional
    void setReadSensorTableAction() {
        // Takes the device from getDevice instead of withDevice and passes it to updateForType.
        readSensorTableUseCase.updateForType(getDevice())
                .compose(this::composeCompletable)
                .subscribe(this::showTableReadToast, this::handleError);
    }

    @OnClick(R.id.refresh_battery_button_fl)
    @Optional
    void onRefreshButtonClick() {
        withDevice(this::refreshBattery);
    }

    @OnClick(R.id.update_software_button_fl)
    protected void onUpdateSoftwareButtonClick() {
        // Bound as a required view, so every subclass layout must contain
        // update_software_button_fl.
        Toast.makeText(getContext(), R.string.not_supported_yet, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.remove_device_button)
    void onRemoveButtonClick(View v) {
        // The dialog is built from the clicked view's context. The cancel button has no listener,
        // so only the remove button leads on to onRemoveConfirmed and then to the delete.
        android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(v.getContext());
        // Title and message come from the subclass, so each device type words its own removal
        // prompt.
        dialog.setTitle(getRemoveTitleResId());
        dialog.setMessage(getRemoveMessageResId());
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.setPositiveButton(R.string.remove_label, this::onRemoveConfirmed);

        dialog.create().show();

    }

    //endregion

}
