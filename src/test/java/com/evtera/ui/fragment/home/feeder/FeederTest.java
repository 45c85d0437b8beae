/*
 * Exercises the feeder screen for an account with five cats, of which Tom and Kitty are related to
 * the feeder and Leo, Max and Bella are not. The tests read the overview, press feed now, and
 * change the related cats through the cat picker. They then compare the screen with what the
 * server relates to the feeder, as read by serverFeederCats. Saving a selection rewrites that
 * relation, while a selection larger than the feeder accepts is refused with a dialog, and the
 * picker and the server stay as they were.
 */
package com.evtera.ui.fragment.home.feeder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.evtera.R;
import com.evtera.host.AppHost;
import com.evtera.host.StandInDevice;
import com.evtera.ui.fragment.home.DeviceScreenHarness;
import com.evtera.ui.fragment.home.feeder.cat.SelectCatListFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeederTest extends DeviceScreenHarness {

    @Override
    protected StandInDevice.Kind kind() {
        return StandInDevice.Kind.FEEDER;
    }

    @Override
    protected void seed() throws Exception {
        // Tom and Kitty start related to the feeder; the other three exist only as choices in the
        // picker.
        assignCats(addCat("Tom", 40), addCat("Kitty", 30));
        for (String name : new String[]{"Leo", "Max", "Bella"}) {
            addCat(name, 20);
        }
    }

    /** The names of the user's cats the server relates to the feeder. */
    private List<String> serverFeederCats() throws Exception {
        List<String> names = new ArrayList<>();
        for (JsonElement cat : get("cats").getAsJsonArray("data")) {
            JsonObject relationships = cat.getAsJsonObject().getAsJsonObject("relationships");
            // A cat counts only when its device relationship holds an object whose id is this
            // feeder's; a missing relationship or non-object data such as JSON null is skipped.
            // The names keep the order of the server's list.
            if (relationships.has("device") && relationships.getAsJsonObject("device").get("data").isJsonObject()
                    && deviceId.equals(relationships.getAsJsonObject("device").getAsJsonObject("data").get("id").getAsString())) {
                names.add(cat.getAsJsonObject().getAsJsonObject("attributes").get("name").getAsString());
            }
        }
        return names;
    }

    private void toggleCat(String name) throws Exception {
        row(R.id.cats_rv, R.id.cat_name_tv, name).findViewById(R.id.cat_cb).performClick();
        // A short looper turn lets the checkbox change settle before the next tap.
        host.run(50);
    }

    @Test
    public void overviewShowsNameCatsAndNoSchedule() throws Exception {
        await(FeederFragment.class);
        host.run(300);

        List<String> texts = texts();
        assertTrue(texts.toString(), texts.contains("Kitchen feeder"));
        assertTrue(texts.toString(), texts.contains("Tom") && texts.contains("Kitty") && !texts.contains("Leo"));
        // Only the two related cats are counted, not all five of the account.
        assertEquals("2", ((TextView) main.findViewById(R.id.total_cats_count_tv)).getText().toString());
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.feeder_no_schedule)));
    }

    @Test
    public void feedNowDispensesOnceAndReenablesTheButton() throws Exception {
        await(FeederFragment.class);
        int before = device.movesNow;

        main.findViewById(R.id.dispense_food_btn).performClick();
        // The button is disabled as soon as it is tapped and enabled again after the dispense; 800
        // ms gives the device time to record exactly one move.
        assertFalse(main.findViewById(R.id.dispense_food_btn).isEnabled());
        host.run(800);

        assertEquals(before + 1, device.movesNow);
        assertTrue(main.findViewById(R.id.dispense_food_btn).isEnabled());
    }

    @Test
    public void chosenCatsAreSavedToTheServerAndShown() throws Exception {
        await(FeederFragment.class);
        main.findViewById(R.id.feeder_settings_cats_picker).performClick();
        await(SelectCatListFragment.class);
        toggleCat("Kitty");
        toggleCat("Leo");

        assertTrue(AppHost.pickMenuItem(main, R.id.save));
        await(FeederFragment.class);
        host.run(500);

        // Toggling Kitty drops her and toggling Leo adds him, so the feeder ends with Tom and Leo,
        // in the server's order.
        assertEquals("[Tom, Leo]", serverFeederCats().toString());
        List<String> texts = texts();
        assertTrue(texts.toString(), texts.contains("Leo") && !texts.contains("Kitty"));
    }

    @Test
    public void moreCatsThanTheFeederTakesAreRefused() throws Exception {
        await(FeederFragment.class);
        main.findViewById(R.id.feeder_settings_cats_picker).performClick();
        await(SelectCatListFragment.class);
        toggleCat("Leo");
        toggleCat("Max");
        toggleCat("Bella");

        assertTrue(AppHost.pickMenuItem(main, R.id.save));
        // Adding three cats to the two already chosen is more than the feeder takes, so saving
        // must show the limit dialog and not leave the picker.
        host.run(300);

        AlertDialog dialog = latestDialog();
        assertTrue(dialog != null);
        assertTrue(texts(dialog).toString(), texts(dialog).contains(main.getString(R.string.cats_limit_reached_title)));
        assertTrue(shown() instanceof SelectCatListFragment);
        assertEquals("[Tom, Kitty]", serverFeederCats().toString());
    }
}
