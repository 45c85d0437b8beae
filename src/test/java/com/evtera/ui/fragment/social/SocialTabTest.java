/*
 * Switches to the social tab from the signed-in settings tab. It checks that the tab shows a
 * visible `SocialFragment` whose root view is a `TextView` reading "Social". Back from there hides
 * the social tab and shows the home tab.
 */
package com.evtera.ui.fragment.social;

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

/** The social tab shows its static page; back there leaves for the home tab. */
@RunWith(RobolectricTestRunner.class)
public class SocialTabTest extends SettingsTabHarness {

    @Test
    public void showsStaticPageThenBackGoesHome() throws Exception {
        selectTab(R.id.action_social);
        Fragment page = shown("social_tab");
        assertTrue(page instanceof SocialFragment);
        assertTrue(page.isVisible());
        // The fragment's root view is itself the `TextView`, so the cast works only while the page
        // stays a single text view.
        assertEquals("Social", ((TextView) page.getView()).getText().toString());

        main.onBackPressed();
        host.run(200);
        // Back switches to the home tab by showing its fragment and hiding this one.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("home_tab").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("social_tab").isHidden());
    }
}
