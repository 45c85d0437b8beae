package com.evtera.ui.fragment.home.wizard;

import android.os.Bundle;

import butterknife.OnClick;

import com.evtera.navigation.RouterProvider;
import com.evtera.ui.fragment.home.connect.BaseConnectionErrorFragment;
import com.evtera.ui.model.EvteRaDevice;

public abstract class BaseWizardConnectionErrorFragment extends BaseConnectionErrorFragment {

    /**
     * The type is stored as a Serializable under "device_type", and requireDeviceType reads it
     * back the same way.
     */
    protected static Bundle createArguments(EvteRaDevice.DeviceType deviceType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("device_type", deviceType);
        return bundle;
    }

    @OnClick
    void tryAgain() {
        ((RouterProvider) t()).getRouter().d(getBackScreenKey());
    }

    /**
     * Screen key the router is given when the user retries.
     */
    protected abstract String getBackScreenKey();

    @Override
    protected EvteRaDevice.DeviceType requireDeviceType() {
        // Missing arguments or a missing type throw at once instead of falling back to a default.
        Bundle bundle = m();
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
        // Android never issues 0 as a resource id, so this screen supplies no real title.
        return 0;
    }
}
