/*
 * Plays the rod toy's game by sending touch events to the joystick view and checks the motor
 * position the device received last. openGame opens the rod screen and then the game, and keeps
 * the stick view, which must have a size before touch coordinates can be picked from it.
 * motorCommands counts the received commands with the motor prefix, so the throttling test can
 * measure how many writes a burst of moves produced.
 */
package com.evtera.ui.fragment.home.rod;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evtera.R;
import com.evtera.host.StandInDevice;
import com.evtera.ui.fragment.home.DeviceScreenHarness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RodTest extends DeviceScreenHarness {

    /**
     * Set in openGame; touch sends every event to this view.
     */
    private View stick;

    @Override
    protected StandInDevice.Kind kind() {
        return StandInDevice.Kind.ROD;
    }

    @Before
    public void openGame() throws Exception {
        await(RodFragment.class);
        assertTrue(texts().toString(), texts().contains("Kitchen rod"));
        main.findViewById(R.id.play_game_btn).performClick();
        await(PlayGameFragment.class);
        host.run(200);
        stick = main.findViewById(R.id.control_rod);
        // A zero size would mean layout has not run, and every coordinate below would collapse to
        // 0.
        assertTrue(stick.getWidth() > 0 && stick.getHeight() > 0);
    }

    /**
     * Builds a single event at the current uptime with metaState 0 and recycles it after dispatch,
     * because obtain takes events from a shared pool.
     */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        stick.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Counts every received command whose text starts with this prefix; all other commands are
     * skipped.
     */
    private int motorCommands() {
        int count = 0;
        for (String command : device.received) {
            if (command.startsWith("FFF1 [66,")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void draggingTheStickMovesTheMotor() throws Exception {
        // Float halves keep odd sizes exact, e.g. a width of 301 gives 150.5.
        float midX = stick.getWidth() / 2f;
        float midY = stick.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, midX, midY);
        touch(MotionEvent.ACTION_MOVE, stick.getWidth(), midY);
        host.run(400);
        // Full right: X at its top byte, Y centred; {y, x} as the device keeps them.
        assertArrayEquals(new int[]{191, 255}, device.motor);

        touch(MotionEvent.ACTION_MOVE, midX, 0);
        host.run(400);
        // Full up.
        assertArrayEquals(device.received.toString(), new int[]{127, 127}, device.motor);

        touch(MotionEvent.ACTION_UP, midX, 0);
        host.run(400);
        // Let go: the stick springs back and the motor is centred.
        assertArrayEquals(new int[]{191, 127}, device.motor);
    }

    @Test
    public void quickMovesAreThrottledAndTheLastOneWins() throws Exception {
        float midY = stick.getHeight() / 2f;
        // Counting from here leaves out writes made while the game was opening.
        int before = motorCommands();
        touch(MotionEvent.ACTION_DOWN, stick.getWidth() / 2f, midY);
        // Eleven moves from the left edge to the right edge in tenths of the width, then one back
        // to the far left, with no looper time between them.
        for (int i = 0; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, stick.getWidth() * i / 10f, midY);
        }
        touch(MotionEvent.ACTION_MOVE, 0, midY);
        host.run(500);

        int sent = motorCommands() - before;
        // After 500 ms of looper time, those twelve moves may reach the device as one to three
        // writes only.
        assertTrue("sent " + sent, sent >= 1 && sent <= 3);
        // Full left is the last position the stick reported.
        assertArrayEquals(new int[]{191, 0}, device.motor);
    }
}
