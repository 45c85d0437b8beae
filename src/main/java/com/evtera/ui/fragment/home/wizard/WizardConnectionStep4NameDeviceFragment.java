/*
 * Final wizard step, where the user names the connected device. The device arrives as a Parcelable
 * in the arguments under "device_guid". The save button or the keyboard's Done action validates
 * the name, sets it on the device and saves it with ItemUpdater.update, bound to the activity. On
 * success the device returns to the activity in a RESULT_OK intent and the activity finishes; on
 * failure a connection error is shown.
 */
package com.evtera.ui.fragment.home.wizard;

import static android.app.Activity.RESULT_OK;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtera.R;
import com.evtera.domain.interactor.device.ItemUpdater;
import com.evtera.di.AppInjector;
import com.evtera.logging.AppLogger;
import com.evtera.logging.KeyboardUtils;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.ui.view.CustomEditTextView;

import io.reactivex.CompletableTransformer;

public class WizardConnectionStep4NameDeviceFragment extends WizardBaseFragment {

    private final AppLogger analytics = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    /**
     * Not assigned in this class; saveDeviceName dereferences it, so injection must have set it
     * first.
     */
    ItemUpdater deviceRepository;

    @BindView(R.id.device_name_et)
    CustomEditTextView editTextView;

    @BindView(R.id.step4_description)
    TextView step4DescriptionTextView;

    public static WizardConnectionStep4NameDeviceFragment newInstance(EvteRaDevice device) {
        Bundle args = new Bundle();
        // This one key holds the device for getDeviceType, saveDeviceName and the result intent.
        args.putParcelable("device_guid", device);
        WizardConnectionStep4NameDeviceFragment fragment = new WizardConnectionStep4NameDeviceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.wizard_step_name_device_action_btn)
    void onSaveButtonClick() {
        // The keyboard is hidden before validation, so it closes even when the name is rejected.
        KeyboardUtils.hideKeyboard(requireActivity());
        // An invalid name ends the click here, and nothing is saved.
        if (editTextView.isValid()) {
            saveDeviceName(editTextView.getText().toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.connect_device_wizard_name_davice, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Routing editor actions here lets the keyboard's Done key act like the save button.
        editTextView.setOnEditorActionListener(this::onEditorAction);
        step4DescriptionTextView.setText(getString(R.string.connect_feeder_wizard_step4_descr_pattern, getString(getDeviceType().getNameResId())));
        analytics.sendToRemote(view.getContext(), "Screen - Wizard - step4 (Name cat)");
    }

    @Override
    protected void inject(AppInjector injector) {
        super.inject(injector);
        injector.inject(this);
    }

    @Override
    protected EvteRaDevice.DeviceType getDeviceType() {
        // Falls back to NONE when the arguments or the device are missing, whereas saveDeviceName
        // throws in that case.
        if (getArguments() != null) {
            EvteRaDevice feeder = getArguments().getParcelable("device_guid");
            if (feeder != null) {
                return feeder.getDeviceType();
            }
        }
        return EvteRaDevice.DeviceType.NONE;
    }

    @SuppressLint("CheckResult")
    public void saveDeviceName(String name) {
        EvteRaDevice device = getArguments().getParcelable("device_guid");
        // Without a device there is nothing to rename, so this fails fast.
        if (device == null) {
            throw new IllegalStateException();
        }
        // The name is set on this object before the update, and onSaveSuccess returns the same
        // object.
        device.setName(name);
        // update returns a Completable that runs through prepareCompletable; the Disposable from
        // subscribe is not kept.
        deviceRepository
                .update(device)
                .compose(this::prepareCompletable)
                .subscribe(
                        () -> onSaveSuccess(device),
                        (error) -> onSaveError(error));
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes only the Done action; false leaves every other action to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onSaveButtonClick();
            return true;
        }
        return false;
    }

    private void onSaveSuccess(EvteRaDevice device) throws Exception {
        finishWithDevice(device);
    }

    private void finishWithDevice(EvteRaDevice device) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("device_guid", device);
        // If the fragment is detached, getActivity is null, and the result is dropped without
        // finishing anything.
        if (getActivity() != null) {
            // The result extras carry the renamed device under the same "device_guid" key the
            // arguments use.
            getActivity().setResult(RESULT_OK, new Intent().putExtras(bundle));
            getActivity().finish();
        }
    }

    private void onSaveError(Throwable error) throws Exception {
        // The fixed connection_error text is passed to the base showError along with the
        // throwable.
        showError(error, getString(R.string.connection_error));
    }

    /**
     * The save runs under the activity, which shows its progress while it lasts.
     */
    private io.reactivex.Completable prepareCompletable(io.reactivex.Completable completable) {
        return bindCompletableToActivity(completable);
    }
}
