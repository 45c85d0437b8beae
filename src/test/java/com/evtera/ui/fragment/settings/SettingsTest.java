/*
 * Checks the settings tab's first screen against two cats stored before the app starts. Back from
 * this screen hides the settings tab and shows the home tab.
 */
package com.evtera.ui.fragment.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.evtera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The settings tab's root: the profile and the cats from the server; back leaves for the home tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends SettingsTabHarness {

    @Override
    protected void seed() throws Exception {
        // Breed index 0, age 3 and weight 4. `seedCat` always stores the cat as male.
        seedCat("Tom", 0, 3, 4);
        seedCat("Luna", 1, 2, 3);
    }

    @Test
    public void showsProfileAndCatsThenBackGoesHome() throws Exception {
        await(SettingsFragment.class);
        // Waits, for at most 100 rounds, until both cat rows are laid out, since the cats load
        // after the screen appears.
        for (int i = 0; i < 100 && ((RecyclerView) main.findViewById(R.id.cats_rv)).getChildCount() < 2; i++) {
            host.run(50);
        }
        assertTrue(texts().containsAll(Arrays.asList("Settings", "Ann", EMAIL, "2", "Tom", "Luna")));
        assertTrue(main.findViewById(R.id.edit_profile_button_fl).isEnabled());

        main.onBackPressed();
        host.run(200);
        // Back from the tab's root switches tabs by hiding and showing fragments, not by closing
        // the activity.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("home_tab").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("settings_tab").isHidden());
    }
}
