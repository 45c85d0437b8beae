package com.evtera.ui.fragment.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evtera.R;
import com.evtera.bluetooth.scan.DeviceScanner;
import com.evtera.di.AppInjector;
import com.evtera.domain.interactor.device.ItemListLoader;
import com.evtera.domain.interactor.device.ItemUploader;
import com.evtera.domain.usecase.DeviceListSource;
import com.evtera.exception.data.DataException;
import com.evtera.exception.parse.ParseException;
import com.evtera.exception.parse.ValidationException;
import com.evtera.location.LocationPermissionChecker;
import com.evtera.logging.AppLogger;
import com.evtera.navigation.BackPressListener;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.adapter.DeviceListAdapter;
import com.evtera.ui.fragment.BaseFragment;
import com.evtera.ui.model.EvteRaDevice;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The paired devices of one type. The list is read from the server (the device cache when the
 * server cannot be reached), then the devices in range are looked for over Bluetooth while the
 * screen is in front; only a device found in range can be opened. The add button starts the
 * wizard, and a device the wizard added is opened at once.
 */
public class DeviceListFragment extends BaseFragment implements BackPressListener {

    /**
     * Request code MainActivity starts the wizard with.
     */
    private static final int WIZARD_REQUEST_CODE = 1;

    private final AppLogger analytics = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    //region DI
    ItemListLoader importerExporter;
    DeviceListSource deviceStore;
    LocationPermissionChecker bluetoothScanner;
    DeviceScanner scanner;
    ItemUploader deviceRemover;
    //endregion

    private DeviceListAdapter adapter;
    /**
     * The devices of this type, or null until they are loaded.
     */
    private List<EvteRaDevice> devices;
    private Disposable scanDisposable;

    public static DeviceListFragment newInstance(EvteRaDevice.DeviceType deviceType) {
        Bundle args = new Bundle();
        args.putSerializable("device_type", deviceType);
        DeviceListFragment fragment = new DeviceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private EvteRaDevice.DeviceType getDeviceType() {
        return (EvteRaDevice.DeviceType) getArguments().getSerializable("device_type");
    }

    @Override
    public int getTitleResId() {
        return getDeviceType().getListTitleResId();
    }

    @Override
    protected void inject(AppInjector injector) {
        super.inject(injector);
        injector.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The found set is the scanner's live set, so the rows follow the scan as it goes.
        adapter = new DeviceListAdapter(scanner.getFoundDevices(), getDeviceType(),
                this::openDevice, this::confirmRemoval);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analytics.sendToRemote(view.getContext(), "Screen - Device list");

        RecyclerView devicesRv = view.findViewById(R.id.devices_rv);
        devicesRv.setLayoutManager(new LinearLayoutManager(view.getContext()));
        devicesRv.setAdapter(adapter);

        Button addDeviceBtn = view.findViewById(R.id.add_device_btn);
        addDeviceBtn.setText(getDeviceType().getAddButtonResId());
        addDeviceBtn.setOnClickListener(v -> openWizard());

        loadDevices();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (devices != null) {
            startScan();
        }
    }

    @Override
    public void onPause() {
        stopScan();
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WIZARD_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // The wizard returns the device it added and named; it is listed and connected at once.
            EvteRaDevice device = data.getParcelableExtra("device_guid");
            loadDevices();
            if (device != null) {
                openDevice(device);
            }
        }
    }

    @Override
    public void handleBackPress() {
        if (getParentFragment() != null) {
            ((RouterProvider) getParentFragment()).getRouter().b();
        }
    }

    //region Loading

    @SuppressLint("CheckResult")
    private void loadDevices() {
        importerExporter.loadAll()
                .compose(this::bindSingle)
                .subscribe(this::showDevices, this::onLoadError);
    }

    /**
     * The server's error is reported and the devices last cached are shown instead.
     */
    @SuppressLint("CheckResult")
    private void onLoadError(Throwable throwable) {
        handleError(throwable);
        deviceStore.getDevices()
                .compose(this::bindSingle)
                .subscribe(this::showDevices, this::handleError);
    }

    private void showDevices(List<EvteRaDevice> allDevices) {
        List<EvteRaDevice> typeDevices = new ArrayList<>();
        for (EvteRaDevice device : allDevices) {
            if (getDeviceType().equals(device.getDeviceType())) {
                typeDevices.add(device);
            }
        }
        devices = typeDevices;
        adapter.setItems(new ArrayList<>(typeDevices));
        adapter.reorderSelectedFirst();
        adapter.notifyDataSetChanged();
        if (isResumed()) {
            startScan();
        }
    }

    //endregion

    //region Scanning

    /**
     * Needs the location permission and location turned on; without them the permission screen
     * is opened, as the connecting screen does.
     */
    @SuppressLint("CheckResult")
    private void startScan() {
        stopScan();
        if (devices.isEmpty()) {
            return;
        }
        List<EvteRaDevice> devicesToFind = new ArrayList<>(devices);
        adapter.setEditMode(true);
        adapter.notifyDataSetChanged();
        scanDisposable = bluetoothScanner.checkLocationPermission(requireActivity())
                .flatMapObservable(granted -> scanner.scan(devicesToFind))
                .subscribe(this::onDeviceFound, this::onScanError, this::onScanFinished);
    }

    private void stopScan() {
        if (scanDisposable != null && !scanDisposable.isDisposed()) {
            scanDisposable.dispose();
        }
        scanner.cancelScan();
        if (adapter != null && devices != null) {
            onScanFinished();
        }
    }

    private void onDeviceFound(EvteRaDevice device) {
        adapter.reorderSelectedFirst();
        adapter.notifyDataSetChanged();
    }

    private void onScanFinished() {
        adapter.setEditMode(false);
        adapter.notifyDataSetChanged();
    }

    private void onScanError(Throwable throwable) {
        onScanFinished();
        if (throwable instanceof ValidationException || throwable instanceof ParseException
                || throwable instanceof DataException) {
            if (getActivityRouter() != null) {
                getActivityRouter().a("location_permission_activity", getDeviceType());
            }
        } else {
            handleError(throwable);
        }
    }

    //endregion

    //region Actions

    /**
     * Only devices found in range reach here (the adapter ignores the others).
     */
    private void openDevice(EvteRaDevice device) {
        if (getParentFragment() != null) {
            ((RouterProvider) getParentFragment()).getRouter().a("connecting", device);
        }
    }

    private void openWizard() {
        if (getActivityRouter() != null) {
            getActivityRouter().a("wizard", getDeviceType());
        }
    }

    private void confirmRemoval(Context context, EvteRaDevice device) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.device_list_remove_dialog_title)
                .setMessage(getString(R.string.device_list_remove_dialog_message, device.getName()))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.remove_label, (dialog, which) -> removeDevice(device))
                .show();
    }

    @SuppressLint("CheckResult")
    private void removeDevice(EvteRaDevice device) {
        deviceRemover.save(device)
                .compose(this::bindCompletableToActivity)
                .subscribe(this::loadDevices, this::handleError);
    }

    //endregion
}
