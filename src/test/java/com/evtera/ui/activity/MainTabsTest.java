/*
 * Starts from the Settings tab, which is where the harness leaves the app. It switches tabs
 * through selectTab and reads the one shared toolbar after each switch. The logout menu item is
 * expected only while Settings is selected.
 */
package com.evtera.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.Toolbar;

import com.evtera.R;
import com.evtera.ui.fragment.settings.SettingsTabHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signed in: each tab picked in the bottom navigation shows its own title and menu in the toolbar. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends SettingsTabHarness {

    @Test
    public void eachTabShowsItsOwnTitleAndMenu() throws Exception {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals("Settings", String.valueOf(toolbar.getTitle()));
        assertNotNull(toolbar.getMenu().findItem(R.id.menu_logout));

        // Leaving Settings must take the logout item out of the toolbar menu.
        selectTab(R.id.action_home);
        assertEquals("Home", String.valueOf(toolbar.getTitle()));
        assertNull(toolbar.getMenu().findItem(R.id.menu_logout));
        selectTab(R.id.action_store);
        assertEquals("Store", String.valueOf(toolbar.getTitle()));
        selectTab(R.id.action_social);
        assertEquals("Social", String.valueOf(toolbar.getTitle()));

        // Returning to Settings must bring back both its title and the logout item.
        selectTab(R.id.action_settings);
        assertEquals("Settings", String.valueOf(toolbar.getTitle()));
        assertNotNull(toolbar.getMenu().findItem(R.id.menu_logout));
    }
}
