/*
 * Drives the feeder's meal-type picker through the UI and checks both the rows on screen and the
 * custom meals the server holds. Before each test, seed adds one cat and one custom meal "Fish",
 * and openMealTypes walks from the feeder screen through the schedule screen to the picker, so
 * each test starts with "Fish" listed. Tests act on views and dialogs, let the app run with
 * host.run, then read back the server through serverCustomMeals and the list through rows.
 * typeAndConfirm expects the newest dialog to hold a text field.
 */
package com.evtera.ui.fragment.home.feeder.schedule.meal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.evtera.R;
import com.evtera.host.AppHost;
import com.evtera.host.StandInDevice;
import com.evtera.ui.fragment.home.DeviceScreenHarness;
import com.evtera.ui.fragment.home.feeder.FeederFragment;
import com.evtera.ui.fragment.home.feeder.schedule.ScheduleFeedingFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectMealTypeTest extends DeviceScreenHarness {

    @Override
    protected StandInDevice.Kind kind() {
        return StandInDevice.Kind.FEEDER;
    }

    @Override
    protected void seed() throws Exception {
        assignCats(addCat("Tom", 40));
        JsonObject attributes = new JsonObject();
        attributes.addProperty("name", "Fish");
        // The server starts with exactly one custom meal, so serverCustomMeals begins as [Fish]
        // and the picker shows it beside the built-in types.
        post("custom-meals", resource("custom_meals", attributes));
    }

    @Before
    public void openMealTypes() throws Exception {
        await(FeederFragment.class);
        main.findViewById(R.id.feeding_schedule_container).performClick();
        await(ScheduleFeedingFragment.class);
        main.findViewById(R.id.recycler_container).performClick();
        await(SelectMealTypeFragment.class);
        // Confirms the seeded meal has reached the list before any test runs.
        row(R.id.food_rv, R.id.food_title, "Fish");
    }

    /**
     * Reads data[i].attributes.name from the server's custom-meals answer, in the order the server
     * returns them; an empty data array gives an empty list.
     */
    private List<String> serverCustomMeals() throws Exception {
        List<String> names = new ArrayList<>();
        for (JsonElement meal : get("custom-meals").getAsJsonArray("data")) {
            names.add(meal.getAsJsonObject().getAsJsonObject("attributes").get("name").getAsString());
        }
        return names;
    }

    /**
     * Collects titles only from rows the RecyclerView has laid out as children, so a row scrolled
     * out of view would not be counted.
     */
    private List<String> rows() {
        List<String> titles = new ArrayList<>();
        android.support.v7.widget.RecyclerView list = main.findViewById(R.id.food_rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.food_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Fills the text field of the newest dialog, presses its positive button, then runs the app
     * 800 ms so the server call and the list refresh finish before any assertion.
     */
    private void typeAndConfirm(String text) throws Exception {
        AlertDialog dialog = latestDialog();
        EditText field = (EditText) findEditText(dialog.getWindow().getDecorView());
        field.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(800);
    }

    /**
     * Depth-first search in child order for the first EditText under a view; it returns null when
     * there is none, and typeAndConfirm would then throw on setText.
     */
    private static android.view.View findEditText(android.view.View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void filterNarrowsTheListAndClearRestoresIt() throws Exception {
        ((EditText) main.findViewById(R.id.food_filter_et)).setText("wet");
        // Gives the filter 200 ms to apply; "wet" matches only the built-in "Wet food", so
        // matching ignores case.
        host.run(200);
        assertEquals("[Wet food]", rows().toString());

        main.findViewById(R.id.food_filter_clear).performClick();
        host.run(200);
        List<String> all = rows();
        // Three rows after clearing: the two built-in types "Dry food" and "Wet food" plus the
        // seeded "Fish".
        assertTrue(all.toString(), all.size() == 3 && all.contains("Dry food") && all.contains("Fish"));
    }

    @Test
    public void addedMealTypeIsStoredAndChosen() throws Exception {
        // The add action sits in the options menu; pickMenuItem returns false if it could not pick
        // the item, which fails the test here.
        assertTrue(AppHost.pickMenuItem(main, R.id.add_meal_type));
        typeAndConfirm("Chicken");

        // Confirming a new type both posts it and returns to the schedule screen with it chosen as
        // the food.
        await(ScheduleFeedingFragment.class);
        host.run(200);
        // The new meal follows the seeded one in the server's list.
        assertEquals("[Fish, Chicken]", serverCustomMeals().toString());
        assertEquals("Chicken", ((TextView) main.findViewById(R.id.food_title)).getText().toString());
    }

    @Test
    public void renamedMealTypeIsStoredAndShown() throws Exception {
        // The edit button is looked up inside the "Fish" row, so it renames that meal and no
        // other.
        row(R.id.food_rv, R.id.food_title, "Fish").findViewById(R.id.edit_ib).performClick();
        host.run(100);
        typeAndConfirm("Salmon");

        assertEquals("[Salmon]", serverCustomMeals().toString());
        // rows() is called again for each check, each time reading the list as it is now.
        assertTrue(rows().toString(), rows().contains("Salmon") && !rows().contains("Fish"));
    }

    @Test
    public void deletedMealTypeIsRemovedAfterConfirming() throws Exception {
        row(R.id.food_rv, R.id.food_title, "Fish").findViewById(R.id.delete_ib).performClick();
        host.run(100);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(800);

        // Deleting the only custom meal leaves the server list empty.
        assertTrue(serverCustomMeals().isEmpty());
        assertFalse(rows().toString(), rows().contains("Fish"));
        ((EditText) main.findViewById(R.id.food_filter_et)).setText("");
        // With the filter cleared, the list shows every remaining type, so the assertion proves
        // "Fish" is gone and not just filtered out.
        host.run(200);
        assertFalse(rows().toString(), rows().contains("Fish"));
    }
}
