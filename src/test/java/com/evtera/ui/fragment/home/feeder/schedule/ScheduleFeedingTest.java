/*
 * Edits a feeder's feeding schedule through its screen and checks what reaches the server and the
 * feeder's feeding slots. Tom and Kitty are related to the feeder, and openSchedule runs before
 * each test; some tests call it again to reopen the screen. The field screen is replaced after
 * each return from the food picker, so that confirmation() looks in the current fragment manager.
 * The tests cover a full save, the checks that block an incomplete save, and when leaving the
 * screen asks for confirmation.
 */
package com.evtera.ui.fragment.home.feeder.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.evtera.R;
import com.evtera.host.AppHost;
import com.evtera.host.StandInDevice;
import com.evtera.ui.dialog.ConfirmExitDialogFragment;
import com.evtera.ui.fragment.home.DeviceScreenHarness;
import com.evtera.ui.fragment.home.feeder.FeederFragment;
import com.evtera.ui.fragment.home.feeder.schedule.meal.SelectMealTypeFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScheduleFeedingTest extends DeviceScreenHarness {

    /**
     * Holds the schedule fragment last returned by await; openSchedule and chooseFood replace it
     * each time the screen comes back.
     */
    private ScheduleFeedingFragment screen;

    @Override
    protected StandInDevice.Kind kind() {
        return StandInDevice.Kind.FEEDER;
    }

    @Override
    protected void seed() throws Exception {
        assignCats(addCat("Tom", 40), addCat("Kitty", 30));
    }

    @Before
    public void openSchedule() throws Exception {
        await(FeederFragment.class);
        main.findViewById(R.id.feeding_schedule_container).performClick();
        screen = await(ScheduleFeedingFragment.class);
        host.run(300);
    }

    private int mealRowCount() {
        return ((android.support.v7.widget.RecyclerView) main.findViewById(R.id.daily_portion_division_list))
                .getAdapter().getItemCount();
    }

    private void addMeal(int hour, int minute) throws Exception {
        // The last row of the meal list holds the add button, so each new meal is added from
        // there, and its time comes from the picker that the button opens.
        int last = mealRowCount() - 1;
        row(R.id.daily_portion_division_list, last).findViewById(R.id.add_meal).performClick();
        pickTime(hour, minute);
    }

    private void pickTime(int hour, int minute) throws Exception {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        // Sets the time on the latest shown dialog, which must be the time picker, and confirms
        // it.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(300);
    }

    private void chooseFood(String title) throws Exception {
        main.findViewById(R.id.recycler_container).performClick();
        await(SelectMealTypeFragment.class);
        row(R.id.food_rv, R.id.food_title, title).findViewById(R.id.recycler_container).performClick();
        screen = await(ScheduleFeedingFragment.class);
        host.run(300);
    }

    private void fillInSchedule() throws Exception {
        main.findViewById(R.id.day_picker_monday).performClick();
        main.findViewById(R.id.day_picker_wednesday).performClick();
        addMeal(8, 0);
        addMeal(18, 30);
        // One tap on Tom's plus raises his portion from 40 to 45 g, which the end of
        // editedScheduleIsUploadedToServerAndFeeder reads back.
        row(R.id.feeding_schedule_daily_portion_list, R.id.daily_portion_name, "Tom")
                .findViewById(R.id.daily_portion_plus).performClick();
        host.run(300);
        chooseFood("Dry food");
    }

    private ConfirmExitDialogFragment confirmation() {
        return (ConfirmExitDialogFragment) screen.requireFragmentManager()
                .findFragmentByTag(ConfirmExitDialogFragment.class.getName());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void editedScheduleIsUploadedToServerAndFeeder() throws Exception {
        fillInSchedule();
        assertEquals("Dry food", text(R.id.food_title));

        assertTrue(AppHost.pickMenuItem(main, R.id.save_schedule));
        await(FeederFragment.class);
        host.run(500);

        assertEquals(main.getString(R.string.schedule_feeding_successfully_uploaded), ShadowToast.getTextOfLatestToast());
        JsonArray schedules = get("schedule-feedings").getAsJsonArray("data");
        assertEquals(1, schedules.size());
        JsonObject stored = schedules.get(0).getAsJsonObject().getAsJsonObject("attributes");
        assertEquals("[\"08:00\",\"18:30\"]", stored.get("feeding_time").toString());
        // Monday and Wednesday, the days tapped in fillInSchedule, are stored as 2 and 4.
        assertEquals("[2,4]", stored.get("feeding_days").toString());
        // (45 + 30) g in 5 g steps = 15 openings a day, shared over two meals, on two days.
        List<Integer> portions = new ArrayList<>();
        for (int[] slot : device.feedingSlots) {
            portions.add(slot[2]);
            // Every slot carries 604800, the number of seconds in one week.
            assertEquals(7 * 24 * 3600, slot[1]);
        }
        // Two meals on two days give four slots: the 15 openings are split 8 then 7, once for
        // Monday and again for Wednesday.
        assertEquals("[8, 7, 8, 7]", portions.toString());
        assertEquals("2", text(R.id.feeding_meals_content));

        main.onBackPressed();
        host.run(300);
        main.onBackPressed();
        // Backing out twice and reopening from the device list loads the feeder screen afresh, so
        // the 75 g total below is read again after a new open.
        openFromDeviceList();
        await(FeederFragment.class);
        host.run(300);
        assertEquals(main.getString(R.string.daily_portion_unit_pattern, 75.0), text(R.id.feeding_daily_portion_content));
        List<String> held = new ArrayList<>();
        for (JsonElement cat : get("cats").getAsJsonArray("data")) {
            held.add(cat.getAsJsonObject().getAsJsonObject("attributes").get("daily_portion").toString());
        }
        assertEquals("[45.0, 30.0]", held.toString());
    }

    @Test
    public void incompleteScheduleIsExplainedAndNotUploaded() throws Exception {
        main.findViewById(R.id.day_picker_monday).performClick();
        host.run(300);
        assertEquals(main.getString(R.string.schedule_feeding_count_not_enogh_description_pattern, 1),
                text(R.id.daily_portion_division_description));

        addMeal(8, 0);
        // These are two meals at the same time. The first save fails on the missing food before
        // the times are compared, and only after a food is chosen is the duplicate time reported.
        addMeal(8, 0);
        assertTrue(AppHost.pickMenuItem(main, R.id.save_schedule));
        host.run(300);
        assertEquals(main.getString(R.string.you_must_select_food), ShadowToast.getTextOfLatestToast());

        chooseFood("Wet food");
        assertTrue(AppHost.pickMenuItem(main, R.id.save_schedule));
        host.run(300);

        assertEquals(main.getString(R.string.schedule_feeding_error_same_the_times_meal), ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof ScheduleFeedingFragment);
        // Neither failed save reached the server or the feeder.
        assertEquals(0, get("schedule-feedings").getAsJsonArray("data").size());
        assertTrue(device.feedingSlots.isEmpty());
    }

    @Test
    public void leavingAsksOnlyWhenSomethingChanged() throws Exception {
        main.onBackPressed();
        // With no edits, the back press leaves at once without a confirmation.
        await(FeederFragment.class);

        openSchedule();
        addMeal(7, 15);
        main.onBackPressed();
        host.run(300);

        Fragment dialog = screen.requireFragmentManager().findFragmentByTag(ConfirmExitDialogFragment.class.getName());
        assertNotNull(dialog);
        assertTrue(shown() instanceof ScheduleFeedingFragment);
    }

    @Test
    public void unsavedEditsToASavedScheduleAskBeforeLeaving() throws Exception {
        fillInSchedule();
        assertTrue(AppHost.pickMenuItem(main, R.id.save_schedule));
        await(FeederFragment.class);
        host.run(500);

        openSchedule();
        main.onBackPressed();
        await(FeederFragment.class);

        openSchedule();
        // Row 0 is a saved meal, so the picker changes its time to 9:00 instead of adding a meal.
        row(R.id.daily_portion_division_list, 0).performClick();
        pickTime(9, 0);
        assertEquals(3, mealRowCount());
        main.onBackPressed();
        host.run(300);
        assertNotNull(confirmation());
        ((AlertDialog) confirmation().getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(300);

        // After the food picker returns, back must still ask, because the 9:00 change is still not
        // saved.
        chooseFood("Dry food");
        main.onBackPressed();
        host.run(300);
        assertNotNull(confirmation());
        assertTrue(shown() instanceof ScheduleFeedingFragment);
    }
}
