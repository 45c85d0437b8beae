/*
 * Shared base for connection error screens. It inflates the connect_device_failed layout, receives
 * a DeviceLookup by injection, and titles the action bar from the subclass's device type.
 * Subclasses supply getDeviceType, which setupActionBar calls, so it must already work by then.
 */
package com.evtera.ui.fragment.home.connect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtera.R;
import com.evtera.di.AppInjector;
import com.evtera.domain.usecase.DeviceLookup;
import com.evtera.ui.fragment.BaseFragment;
import com.evtera.ui.model.EvteRaDevice;

import java.nio.channels.IllegalSelectorException;

public abstract class BaseConnectionErrorFragment extends BaseFragment {

    DeviceLookup router;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.connect_device_failed, container, false);
    }

    @Override
    protected void inject(AppInjector injector) {
        super.inject(injector);
        injector.inject(this);
    }

    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        android.support.v7.app.ActionBar actionBar = ((android.support.v7.app.AppCompatActivity) requireActivity()).getSupportActionBar();
        // A host activity without a support action bar makes this throw, so these error screens
        // need one.
        if (actionBar == null) {
            throw new IllegalSelectorException();
        }
        actionBar.setTitle(getString(R.string.oops_disconnect_device_toolbar, getString(getDeviceType().getNameResId())));
    }

    protected abstract EvteRaDevice.DeviceType getDeviceType();
}
