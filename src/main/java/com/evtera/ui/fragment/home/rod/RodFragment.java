/*
 * Shows the rod device's name and a play button. Both paths go through observeDevice from
 * BaseDeviceFragment. On view creation the callback writes the name into deviceNameTv. A click on
 * the play button asks for the device again and opens the "play_game" route with it on the parent
 * fragment's router.
 */
package com.evtera.ui.fragment.home.rod;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtera.R;
import com.evtera.logging.AppLogger;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.fragment.home.BaseDeviceFragment;
import com.evtera.ui.model.EvteRaDevice;

public class RodFragment extends BaseDeviceFragment {

    private final AppLogger tracker = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    @BindView(R.id.device_name)
    TextView deviceNameTv;

    @OnClick(R.id.play_game_btn)
    void playGame() {
        observeDevice(d -> navigateToDeviceDetails(d));
    }

    /**
     * Does nothing when the fragment has no parent; a parent that does not implement
     * RouterProvider makes the cast throw ClassCastException.
     */
    private void navigateToDeviceDetails(EvteRaDevice device) throws Exception {
        if (getParentFragment() != null) {
            ((RouterProvider) getParentFragment()).getRouter()
                    .navigateTo("play_game", device);
        }
    }

    /**
     * Declared to throw Exception, which observeDevice's callback type allows.
     */
    private void bindDeviceName(EvteRaDevice device) throws Exception {
        deviceNameTv.setText(device.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rod_settings_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tracker.sendToRemote(view.getContext(), "Screen - Rod");
        observeDevice(d -> bindDeviceName(d));
    }

    @Override
    public int getTitleResId() {
        return R.string.rod_settings_title;
    }
}
