/*
 * Checks the feeder screen when it shows the no-cats hint instead of a cat count. In that state,
 * tapping the feeding schedule must show an error dialog, and the feeder screen stays in front.
 */
package com.evtera.ui.fragment.home.feeder;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evtera.R;
import com.evtera.host.StandInDevice;
import com.evtera.ui.fragment.home.DeviceScreenHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeederWithoutCatsTest extends DeviceScreenHarness {

    @Override
    protected StandInDevice.Kind kind() {
        return StandInDevice.Kind.FEEDER;
    }

    @Test
    public void withoutCatsTheScheduleCannotBeOpened() throws Exception {
        await(FeederFragment.class);
        host.run(300);
        assertTrue(main.findViewById(R.id.no_cats_suggest_tv).getVisibility() == View.VISIBLE);
        assertTrue(main.findViewById(R.id.total_cats_count_tv).getVisibility() != View.VISIBLE);

        main.findViewById(R.id.feeding_schedule_container).performClick();
        // This gives the app time to show its dialog before the dialog is read.
        host.run(300);

        assertNotNull(latestDialog());
        assertTrue(texts(latestDialog()).toString(),
                texts(latestDialog()).contains(main.getString(R.string.feeder_settings_error_title_open_feeding_schedule)));
        assertTrue(shown() instanceof FeederFragment);
    }
}
