/*
 * Drives the edit-profile screen end to end, from the settings tab through to what the server
 * stores. `open` waits for the edit button to be enabled, clicks it and waits for
 * `EditProfileFragment`. Each test then works the screen through its views and dialogs and reads
 * the saved user back with `storedUser`. The account's name starts as "Ann" and its email as
 * `EMAIL`. `seed` runs before the app starts and zeroes the stored age, but only for tests whose
 * names begin with "save".
 */
package com.evtera.ui.fragment.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.evtera.R;
import com.evtera.host.AppHost;
import com.google.gson.JsonObject;

import okio.Okio;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

/** Edit profile, opened from the settings tab: name, age and gender, save, leave unsaved. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest extends SettingsTabHarness {

    /**
     * Gives each test a fresh directory for the photo file it picks, and removes it afterwards.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Override
    protected void seed() throws Exception {
        // Of these tests only `saveStopsAtFirstMissingProfileFieldUntilAllAreSet` matches.
        // `editsNameAgeAndGenderAndSaves` begins with "edits", so it keeps the "30 years old" the
        // first test expects.
        if (testName.getMethodName().startsWith("save")) {
            // An age of 0 is what makes save ask "Please select your age." once the name is filled
            // in.
            send("PATCH", "users/" + userId, "{\"data\":{\"type\":\"users\",\"attributes\":{\"age\":0}}}");
        }
    }

    private EditProfileFragment open() throws Exception {
        await(SettingsFragment.class);
        // Polls at most 100 rounds of `host.run(50)` so the click lands on an enabled button. If
        // the button never enables, the loop ends and the click is made anyway.
        for (int i = 0; i < 100 && !main.findViewById(R.id.edit_profile_button_fl).isEnabled(); i++) {
            host.run(50);
        }
        main.findViewById(R.id.edit_profile_button_fl).performClick();
        return await(EditProfileFragment.class);
    }

    private void setName(String name) {
        ((EditText) main.findViewById(R.id.user_name_et)).setText(name);
    }

    /**
     * Reads the user's attributes straight from the server with a fresh login token, independent
     * of what the app shows.
     */
    private JsonObject storedUser() throws Exception {
        return get("users/" + userId).getAsJsonObject("data").getAsJsonObject("attributes");
    }

    @Test
    public void editsNameAgeAndGenderAndSaves() throws Exception {
        EditProfileFragment edit = open();
        // The screen opens with the stored values: name "Ann", age 30 and gender "Male".
        assertTrue(texts().containsAll(Arrays.asList("Edit profile", "Ann", "30 years old", "Male")));
        // The edit screen uses `empty_menu`, yet `R.id.save` is still picked through
        // `AppHost.pickMenuItem` below.
        assertEquals(R.menu.empty_menu, edit.getMenuResId());

        setName("Anna");
        main.findViewById(R.id.user_age_row_fl).performClick();
        // `pick` sets the open dialog's number picker to 41 and confirms it, so the row then reads
        // "41 years old".
        pick(R.id.age_np, 41);
        main.findViewById(R.id.user_gender_row_fl).performClick();
        // Taps the second row of the gender list, which the screen then shows as "Female".
        choose(1);
        assertTrue(texts().containsAll(Arrays.asList("Anna", "41 years old", "Female")));

        assertTrue(AppHost.pickMenuItem(main, R.id.save));
        await(SettingsFragment.class);
        // After the list screen returns, more turns let the reloaded profile reach the views
        // before texts are read.
        host.run(300);
        assertTrue(texts().containsAll(Arrays.asList("Anna", EMAIL)));
        JsonObject stored = storedUser();
        assertEquals("Anna", stored.get("name").getAsString());
        assertEquals(41, stored.get("age").getAsInt());
        // Row 1 of the gender list is stored as the string "2", not as the index 1.
        assertEquals("2", stored.get("gender").getAsString());
        // The save must keep the email, which the edit screen never changes.
        assertEquals(EMAIL, stored.get("email").getAsString());
    }

    @Test
    public void pickedPhotoIsUploadedAndItsLinkSaved() throws Exception {
        File photo = folder.newFile("me.jpg");
        // Writes a small four-byte file, so the upload can be compared byte for byte.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // The permission is granted before `open` so the picture button can start the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        open();
        main.findViewById(R.id.user_select_picture_btn).performClick();
        host.run(100);
        // Takes the request the app started and checks it is a chooser, so the result can be
        // returned to it.
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // Hands the file's URI back as the chooser result, as if the user had picked it.
        host.returnResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        assertTrue(AppHost.pickMenuItem(main, R.id.save));
        await(SettingsFragment.class);
        String link = storedUser().get("picture").getAsString();
        // The saved picture link must point under the server's uploads path.
        assertTrue(link.startsWith(server.root() + "uploads/"));
        // Downloads the stored link and checks the served bytes match the picked file exactly.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Okio.buffer(Okio.source(new URL(link).openStream())).readByteArray());
        assertEquals(EMAIL, storedUser().get("email").getAsString());
    }

    @Test
    public void leavingWithUnsavedChangesAsksFirst() throws Exception {
        open();
        setName("Anna");

        // A back press with an unsaved name change must ask first, not leave.
        main.onBackPressed();
        host.run(100);
        assertTrue(AppHost.dialogTexts().contains("Your changes have not been saved."));
        // The positive button keeps the user editing: the settings tab still shows
        // `EditProfileFragment`.
        tap(DialogInterface.BUTTON_POSITIVE);
        assertTrue(shown("settings_tab") instanceof EditProfileFragment);

        main.onBackPressed();
        host.run(100);
        // The negative button leaves without saving, and the list screen shows "Ann" again.
        tap(DialogInterface.BUTTON_NEGATIVE);
        await(SettingsFragment.class);
        host.run(300);
        assertTrue(texts().contains("Ann"));
        assertFalse(texts().contains("Anna"));
        // The server still holds "Ann", so nothing was sent on the way out.
        assertEquals("Ann", storedUser().get("name").getAsString());
    }

    @Test
    public void saveStopsAtFirstMissingProfileFieldUntilAllAreSet() throws Exception {
        open();
        // A name of spaces counts as empty.
        setName("  ");
        assertTrue(AppHost.pickMenuItem(main, R.id.save));
        // The first two dialog texts are the title, then the message, in that order.
        assertEquals(Arrays.asList("Field is empty", "Please enter your name."), AppHost.dialogTexts().subList(0, 2));
        tap(DialogInterface.BUTTON_POSITIVE);

        setName("Anna");
        assertTrue(AppHost.pickMenuItem(main, R.id.save));
        // Once the name is valid, the next check is the age, which `seed` set to 0.
        assertTrue(AppHost.dialogTexts().contains("Please select your age."));
        tap(DialogInterface.BUTTON_POSITIVE);
        main.findViewById(R.id.user_age_row_fl).performClick();
        pick(R.id.age_np, 41);

        assertTrue(AppHost.pickMenuItem(main, R.id.save));
        await(SettingsFragment.class);
        // With every field set, save goes through and stores 41.
        assertEquals(41, storedUser().get("age").getAsInt());
    }
}
