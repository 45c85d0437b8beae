/*
 * Base for the wizard's connection-error screens: the device type travels in the arguments as a
 * Serializable under "device_type", and the retry button passes the subclass's screen key to the
 * router's d method.
 */
package com.evtera.ui.fragment.home.wizard;

import android.os.Bundle;

import butterknife.OnClick;

import com.evtera.R;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.fragment.home.connect.BaseConnectionErrorFragment;
import com.evtera.ui.model.EvteRaDevice;

public abstract class BaseWizardConnectionErrorFragment extends BaseConnectionErrorFragment {

    /**
     * Pairs with getDeviceType, which reads back the same key as the same Serializable type.
     */
    protected static Bundle createArguments(EvteRaDevice.DeviceType deviceType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("device_type", deviceType);
        return bundle;
    }

    @OnClick(R.id.try_again_btn)
    void tryAgain() {
        ((RouterProvider) requireActivity()).getRouter().d(getScreenKey());
    }

    /**
     * Each subclass supplies the key that tryAgain passes on.
     */
    protected abstract String getScreenKey();

    @Override
    protected EvteRaDevice.DeviceType getDeviceType() {
        Bundle bundle = getArguments();
        // Missing arguments and a missing type both throw instead of falling back to a default
        // type.
        if (bundle == null) {
            throw new UnsupportedOperationException("arguments is null");
        }
        EvteRaDevice.DeviceType dt = (EvteRaDevice.DeviceType) bundle.getSerializable("device_type");
        if (dt == null) {
            throw new UnsupportedOperationException("deviceType is null");
        }
        return dt;
    }

    @Override
    public int getTitleResId() {
        // 0 is never a valid resource id, so this names no title resource.
        return 0;
    }
}
