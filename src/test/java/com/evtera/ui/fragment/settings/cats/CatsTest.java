/*
 * Tests the "My cats" flow reached from the settings tab: list, view, add, edit, delete, discard
 * and validation. Every test except the one whose name begins with "adds" starts with one stored
 * cat, "Tom". That cat is male, of breed index 0, aged 3 and weighing 4. The helpers open the
 * list, wait for rows to bind before tapping them, and save through the menu. `storedTom` reads
 * the server's cats and requires exactly one, so it also checks the count in the add and
 * validation tests. The app's view and edit modes show in the fragment's menu resource:
 * `edit_cat_menu` marks view mode.
 */
package com.evtera.ui.fragment.settings.cats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.evtera.R;
import com.evtera.host.AppHost;
import com.evtera.ui.fragment.settings.SettingsFragment;
import com.evtera.ui.fragment.settings.SettingsTabHarness;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;

/** My cats, from the settings tab: list, view, add (breed from the server), edit, delete, leave. */
@RunWith(RobolectricTestRunner.class)
public class CatsTest extends SettingsTabHarness {

    /**
     * Supplies the temporary directory for the oversized photo file.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Override
    protected void seed() throws Exception {
        // `addsCatWithBreedChosenFromServerList` needs an empty list to see "No cats yet", so it
        // gets no seed cat.
        if (!testName.getMethodName().startsWith("adds")) {
            // Expected to show as "Siamese", "Male", "3 years old" and "4 kg".
            seedCat("Tom", 0, 3, 4);
        }
    }

    private CatsListFragment openList() throws Exception {
        await(SettingsFragment.class);
        // The list of cats is reached through the settings screen's `add_cat_button_fl`.
        main.findViewById(R.id.add_cat_button_fl).performClick();
        CatsListFragment list = await(CatsListFragment.class);
        // Waits, for at most 100 rounds, until the swipe-refresh spinner stops, so the list's
        // content has loaded.
        for (int i = 0; i < 100 && ((SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh)).isRefreshing(); i++) {
            host.run(50);
        }
        return list;
    }

    /**
     * Waits up to 50 rounds for the row at that adapter position to be bound. If it never binds,
     * the click below throws a `NullPointerException`.
     */
    private void tapRow(int recyclerId, int position) throws Exception {
        RecyclerView list = main.findViewById(recyclerId);
        for (int i = 0; i < 50 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            host.run(50);
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        host.run(100);
    }

    private CatFragment openTom() throws Exception {
        openList();
        tapRow(R.id.cats_rv, 0);
        return await(CatFragment.class);
    }

    /**
     * Picks the menu's save item and gives the save some looper time. Callers still wait for the
     * screen they expect next.
     */
    private void save() throws Exception {
        assertTrue(AppHost.pickMenuItem(main, R.id.save));
        host.run(300);
    }

    /**
     * The assertion makes every caller also check that exactly one cat exists on the server.
     */
    private JsonObject storedTom() throws Exception {
        JsonArray cats = get("cats").getAsJsonArray("data");
        assertEquals(1, cats.size());
        return cats.get(0).getAsJsonObject();
    }

    /**
     * `String.valueOf` turns a missing title into "null" rather than throwing.
     */
    private String title() {
        return String.valueOf(((AppCompatActivity) main).getSupportActionBar().getTitle());
    }

    @Test
    public void listsCatsAndOpensOneReadOnly() throws Exception {
        openList();
        assertTrue(texts().containsAll(Arrays.asList("My cats", "Tom", "Siamese", "Male", "3 years old", "4 kg")));

        tapRow(R.id.cats_rv, 0);
        CatFragment cat = await(CatFragment.class);
        assertEquals("Tom", title());
        assertTrue(texts().containsAll(Arrays.asList("Tom", "Siamese", "3 years old", "Male", "4 kg")));
        // A read-only cat shows its name field disabled.
        assertFalse(main.findViewById(R.id.cat_name_et).isEnabled());
        assertEquals(R.menu.edit_cat_menu, cat.getMenuResId());

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        ArrayList<View> up = new ArrayList<>();
        // Finds the toolbar's up button by its content description, since it has no view ID to
        // look up.
        toolbar.findViewsWithText(up, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Up returns from the cat to the list, and the title goes back to "My cats".
        up.get(0).performClick();
        await(CatsListFragment.class);
        assertEquals("My cats", title());
    }

    @Test
    public void addsCatWithBreedChosenFromServerList() throws Exception {
        openList();
        assertTrue(texts().contains("No cats yet"));
        main.findViewById(R.id.add_cat_btn).performClick();
        await(CatFragment.class);
        assertEquals("New cat", title());
        ((EditText) main.findViewById(R.id.cat_name_et)).setText("Kitty");
        main.findViewById(R.id.cat_breed_row_fl).performClick();
        await(SelectBreedFragment.class);
        tapRow(R.id.breed_rv, 1);
        await(CatFragment.class);
        main.findViewById(R.id.cat_age_row_fl).performClick();
        pick(R.id.age_np, 2);
        main.findViewById(R.id.cat_gender_row_fl).performClick();
        // Gender row 1 shows as "Female" and is stored as "2".
        choose(1);
        main.findViewById(R.id.cat_weight_row_fl).performClick();
        // The pickers set age 2 and weight 5, which are stored as birth 2 and weight 5.
        pick(R.id.weight_np, 5);
        assertTrue(texts().containsAll(Arrays.asList("Kitty", "Maine Coon", "2 years old", "Female", "5 kg")));

        save();
        await(CatsListFragment.class);
        host.run(300);
        assertTrue(texts().containsAll(Arrays.asList("Kitty", "Maine Coon", "Female")));
        // Right after an add, the one stored cat is the new one, despite the helper's name.
        JsonObject stored = storedTom();
        JsonObject attributes = stored.getAsJsonObject("attributes");
        assertEquals("Kitty", attributes.get("name").getAsString());
        assertEquals(2, attributes.get("birth").getAsInt());
        assertEquals("2", attributes.get("gender").getAsString());
        assertEquals(5, attributes.get("weight").getAsInt());
        String breedId = stored.getAsJsonObject("relationships").getAsJsonObject("breed").getAsJsonObject("data").get("id").getAsString();
        assertEquals(get("breeds").getAsJsonArray("data").get(1).getAsJsonObject().get("id").getAsString(), breedId);
    }

    @Test
    public void editsCatAndReturnsToViewMode() throws Exception {
        CatFragment cat = openTom();
        // The edit menu item switches the same `CatFragment` into edit mode, with the title "Edit
        // cat" and the fields enabled.
        assertTrue(AppHost.pickMenuItem(main, R.id.edit_cat));
        host.run(100);
        assertEquals("Edit cat", title());
        assertTrue(main.findViewById(R.id.cat_name_et).isEnabled());
        ((EditText) main.findViewById(R.id.cat_name_et)).setText("Tommy");
        main.findViewById(R.id.cat_weight_row_fl).performClick();
        pick(R.id.weight_np, 6);

        save();
        // Polls, for at most 50 rounds, until the menu returns to `edit_cat_menu`, which means the
        // save finished and the view is read-only again.
        for (int i = 0; i < 50 && cat.getMenuResId() != R.menu.edit_cat_menu; i++) {
            host.run(50);
        }
        assertEquals(R.menu.edit_cat_menu, cat.getMenuResId());
        assertFalse(main.findViewById(R.id.cat_name_et).isEnabled());
        assertTrue(texts().containsAll(Arrays.asList("Tommy", "6 kg")));
        JsonObject attributes = storedTom().getAsJsonObject("attributes");
        assertEquals("Tommy", attributes.get("name").getAsString());
        assertEquals(6, attributes.get("weight").getAsInt());
    }

    @Test
    public void deletesCatAfterConfirmation() throws Exception {
        openTom();
        assertTrue(AppHost.pickMenuItem(main, R.id.edit_cat));
        host.run(100);
        // The remove button is reached only in edit mode.
        main.findViewById(R.id.cat_remove_btn).performClick();
        assertTrue(AppHost.dialogTexts().contains("Do you really want to remove this cat?"));

        // Confirming removes the cat. The list then shows "No cats yet", and the server holds no
        // cats.
        tap(DialogInterface.BUTTON_POSITIVE);
        await(CatsListFragment.class);
        host.run(300);
        assertTrue(texts().contains("No cats yet"));
        assertEquals(0, get("cats").getAsJsonArray("data").size());
    }

    @Test
    public void leavingWithChangesAsksToDiscard() throws Exception {
        CatFragment cat = openTom();
        assertTrue(AppHost.pickMenuItem(main, R.id.edit_cat));
        host.run(100);
        ((EditText) main.findViewById(R.id.cat_name_et)).setText("Tommy");

        main.onBackPressed();
        host.run(100);
        assertTrue(AppHost.dialogTexts().contains("Discard changes?"));
        // The positive button keeps editing, so the unsaved "Tommy" stays in the field.
        tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Tommy", ((EditText) main.findViewById(R.id.cat_name_et)).getText().toString());

        main.onBackPressed();
        host.run(100);
        // The negative button discards the change and returns to view mode with the stored name.
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(R.menu.edit_cat_menu, cat.getMenuResId());
        assertEquals("Tom", ((EditText) main.findViewById(R.id.cat_name_et)).getText().toString());
        // Nothing was sent, so the server still has "Tom".
        assertEquals("Tom", storedTom().getAsJsonObject("attributes").get("name").getAsString());
    }

    @Test
    public void saveStopsAtFirstMissingCatField() throws Exception {
        openList();
        main.findViewById(R.id.add_cat_btn).performClick();
        await(CatFragment.class);
        ((EditText) main.findViewById(R.id.cat_name_et)).setText("   ");
        save();
        // The dialog's title comes first, then its message.
        assertEquals(Arrays.asList("Field is empty", "Please enter the cat's name."), AppHost.dialogTexts().subList(0, 2));
        tap(DialogInterface.BUTTON_POSITIVE);

        ((EditText) main.findViewById(R.id.cat_name_et)).setText("Kitty");
        save();
        assertTrue(AppHost.dialogTexts().contains("Please choose the cat's breed."));
        tap(DialogInterface.BUTTON_POSITIVE);
        main.findViewById(R.id.cat_breed_row_fl).performClick();
        await(SelectBreedFragment.class);
        tapRow(R.id.breed_rv, 0);
        await(CatFragment.class);

        save();
        assertTrue(AppHost.dialogTexts().contains("Please select the cat's age."));
        tap(DialogInterface.BUTTON_POSITIVE);
        main.findViewById(R.id.cat_age_row_fl).performClick();
        pick(R.id.age_np, 1);

        save();
        assertTrue(AppHost.dialogTexts().contains("Please choose a gender."));
        tap(DialogInterface.BUTTON_POSITIVE);
        main.findViewById(R.id.cat_gender_row_fl).performClick();
        choose(0);

        // The weight is never set, so this save stops at the last check.
        save();
        assertTrue(AppHost.dialogTexts().contains("Please select the cat's weight."));
        tap(DialogInterface.BUTTON_POSITIVE);
        // No attempt saved a cat, so the server still holds only Tom.
        assertEquals("Tom", storedTom().getAsJsonObject("attributes").get("name").getAsString());
    }

    @Test
    public void photoOfTenMegabytesIsRefusedBeforeUpload() throws Exception {
        File photo = folder.newFile("big.jpg");
        try (RandomAccessFile out = new RandomAccessFile(photo, "rw")) {
            // Makes the file exactly 10 × 1024 × 1024 = 10,485,760 bytes without writing data. At
            // 10 MB exactly it must still be refused, since the message asks for "smaller than 10
            // MB".
            out.setLength(10 * 1024 * 1024);
        }
        // Granted before the screen opens so the picture button can start the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        openTom();
        assertTrue(AppHost.pickMenuItem(main, R.id.edit_cat));
        host.run(100);
        main.findViewById(R.id.cat_select_picture_btn).performClick();
        host.run(100);
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // Returns the big file as the chooser's result, as if the user had picked it.
        host.returnResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        save();
        // The size check runs when save is pressed and shows its own dialog.
        assertEquals(Arrays.asList("File too large", "Please choose a file smaller than 10 MB."), AppHost.dialogTexts().subList(0, 2));
        // Neither an upload to `/api/v1/cats/` nor any PATCH reached the server, so the size check
        // ran before any network call.
        assertFalse(server.requests.stream().anyMatch(r -> r.startsWith("POST /api/v1/cats/") || r.startsWith("PATCH")));
    }
}
