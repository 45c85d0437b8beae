/*
 * Turns joystick movement into motor positions for one device and hands each one to a
 * ThrottledWriter. The writer arrives through inject and is destroyed in onDestroy. onViewCreated
 * makes the fragment the joystick's listener, so every onMove maps the stick's disc onto a square,
 * scales the result to two byte values and submits a MotorPosition. A back press asks the parent
 * fragment's router to exit.
 */
package com.evtera.ui.fragment.home.rod;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.evtera.R;
import com.evtera.sync.writer.ThrottledWriter;
import com.evtera.di.AppInjector;
import com.evtera.logging.AppLogger;
import com.evtera.navigation.BackPressListener;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.fragment.home.DeviceConnectFragment;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.ui.model.MotorPosition;
import com.erz.joysticklibrary.JoyStick;

public class PlayGameFragment extends DeviceConnectFragment implements BackPressListener, JoyStick.JoyStickListener {

    private final AppLogger tracker = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    /**
     * Only the device's uuid goes into the arguments, under the key "device_uuid"; the device
     * object itself is not kept.
     */
    public static PlayGameFragment newInstance(EvteRaDevice device) {
        Bundle args = new Bundle();
        args.putString("device_uuid", device.getUuid());

        final PlayGameFragment fragment = new PlayGameFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @BindView(R.id.control_rod)
    JoyStick controlPadView;

    ThrottledWriter gameController;

    @Override
    public void onDestroy() {
        // Relies on inject having set gameController; if it never ran, this throws
        // NullPointerException.
        gameController.destroy();

        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.play_game_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tracker.sendToRemote(view.getContext(), "Screen - Rod - Game");
        controlPadView.setListener(this);
    }

    @Override
    public int getTitleResId() {
        return R.string.play_game_title;
    }

    @Override
    protected void inject(AppInjector injector) {
        super.inject(injector);

        injector.inject(this);
    }

    @Override
    public void onMove(JoyStick joyStick, double angle, double power, int direction) {
        // converts the joystick position into a motor position and submits it
        double y = -power / 100;
        // The disc point (cos, sin) has length power/100, and the negated y mirrors it through the
        // centre; angle goes straight into Math.cos and Math.sin, which take radians.
        float cos = (float) (Math.cos(angle) * y);
        float sin = (float) (y * Math.sin(angle));
        float a = cos * cos;
        float b = sin * sin;
        float c = cos * sin;
        float sum = a + b;
        double root = Math.sqrt(sum * (sum - a * 4f * b));

        // Disc-to-square mapping: at power 100 and angle π/4, cos = sin ≈ -0.7071 and sum = 1, so
        // root = 0 and x1 = y1 = 1 / (-0.7071 · √2) = -1, the square's corner; signum(c) keeps
        // each output on its input's side.
        double x1 = Math.signum(c) / (sin * Math.sqrt(2)) * Math.sqrt(sum - root);
        double y1 = Math.signum(c) / (cos * Math.sqrt(2)) * Math.sqrt(sum - root);
        // At power 0 and on (or within float precision of) an axis the formula gives 0/0 or 0; there the
        // square point equals the disc point, so the stick keeps its centre or axis position.
        if (!(sum - root > 0)) { x1 = cos; y1 = sin; }

        // x maps -1..1 onto 0..255 and y2 maps -1..1 onto 127..255, and the byte cast keeps the
        // low 8 bits. At angle 0 and power 100 the fallback gives (-1, 0), so x = 0 and y2 = 191,
        // stored as -65.
        final byte x = (byte) (255f * x1 / 2 + 127.5f);
        final byte y2 = (byte) (128f * y1 / 2 + 191f);

        final MotorPosition position = new MotorPosition(x, y2);

        gameController.submit(position);
    }

    @Override
    public void handleBackPress() {
        // The parent must exist and must implement RouterProvider, otherwise this throws
        // IllegalStateException or ClassCastException.
        if (getParentFragment() == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a parentFragment");
        }

        ((RouterProvider) getParentFragment()).getRouter().exit();
    }

    @Override
    public void onTap() {
        //nothing here
    }

    @Override
    public void onDoubleTap() {
        //nothing here
    }
}
