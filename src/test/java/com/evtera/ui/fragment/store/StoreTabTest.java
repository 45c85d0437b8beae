/*
 * Selecting the store tab must show a visible StoreFragment under the tag store_tab, and its root
 * view must read Store. Back then runs the main looper for 200 ms, after which home_tab shows
 * again and store_tab is hidden.
 */
package com.evtera.ui.fragment.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.evtera.R;
import com.evtera.ui.fragment.settings.SettingsTabHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store tab shows its static page; back there leaves for the home tab. */
@RunWith(RobolectricTestRunner.class)
public class StoreTabTest extends SettingsTabHarness {

    @Test
    public void showsStaticPageThenBackGoesHome() throws Exception {
        selectTab(R.id.action_store);
        Fragment page = shown("store_tab");
        assertTrue(page instanceof StoreFragment);
        assertTrue(page.isVisible());
        // The cast assumes that the fragment's root view is itself a TextView.
        assertEquals("Store", ((TextView) page.getView()).getText().toString());

        main.onBackPressed();
        // The back press reaches the fragments only while the main looper runs.
        host.run(200);
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("home_tab").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("store_tab").isHidden());
    }
}
