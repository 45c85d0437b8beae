/*
 * Changes the password from the Settings tab and checks the result at the server as well as on
 * screen. The harness signs in, and openChangePassword picks the menu item before each test.
 * submit fills the three fields and taps change; waitFor turns the looper until the expected
 * toast, dialog or screen appears; and login posts straight to the server's sign-in endpoint to
 * see which password it now accepts. settingsTabScreen reads the fragment shown under the
 * "settings_tab" tag.
 */
package com.evtera.ui.fragment.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evtera.R;
import com.evtera.host.AppHost;
import com.evtera.repository.local.store.TokenStore;
import com.evtera.ui.fragment.settings.SettingsFragment;
import com.evtera.ui.fragment.settings.SettingsTabHarness;
import com.evtera.ui.view.CustomEditTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Signed in, Settings tab, menu "Change password". */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordFragmentTest extends SettingsTabHarness {


    @Before
    public void openChangePassword() throws Exception {
        assertTrue(AppHost.pickMenuItem(main, R.id.menu_change_pass));
        host.run(200);
        assertTrue(settingsTabScreen() instanceof ChangePasswordFragment);
    }

    @Test
    public void passwordIsChangedAtTheServerAndTheNewTokenStored() throws Exception {
        // The token is read before the change, so the test can show a new one replaced it.
        String before = new TokenStore(RuntimeEnvironment.getApplication()).getToken().getBearer();
        submit(PASSWORD, "secret2", "secret2");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && settingsTabScreen() instanceof SettingsFragment);

        assertEquals("Password was changed", ShadowToast.getTextOfLatestToast());
        assertTrue(settingsTabScreen() instanceof SettingsFragment);
        assertTrue(server.requests.contains("POST /api/v1/password/change"));
        // The server now refuses the old password with 401 and accepts the new one with 200.
        assertEquals(401, login(PASSWORD));
        assertEquals(200, login("secret2"));
        String after = new TokenStore(RuntimeEnvironment.getApplication()).getToken().getBearer();
        // The stored token keeps its "Bearer " prefix and differs from the one read before.
        assertTrue(after.startsWith("Bearer "));
        assertNotEquals(before, after);
    }

    @Test
    public void emptyFieldsSendNothingAndAWrongOldPasswordShowsTheServersTextAndUnlocksTheFields() throws Exception {
        submit("", "", "");
        host.run(200);
        for (int id : new int[]{R.id.password_et, R.id.new_password_et, R.id.confirm_new_password_et}) {
            // The error is read from the EditText inside each field; String.valueOf turns a
            // missing error into "null", which fails the comparison.
            assertEquals("This field is required", String.valueOf(input(id).getError()));
        }
        // Local validation stops the request, so the server never sees it.
        assertFalse(server.requests.contains("POST /api/v1/password/change"));

        submit("nope", "secret2", "secret2");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the server's own message for a wrong current password.
        assertEquals("The current password is wrong", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(settingsTabScreen() instanceof ChangePasswordFragment);
        // The fields are enabled again after the failed request, and the old password still works
        // at the server.
        assertTrue(main.findViewById(R.id.password_et).isEnabled());
        assertTrue(main.findViewById(R.id.confirm_new_password_et).isEnabled());
        assertEquals(200, login(PASSWORD));
    }

    @Test
    public void forgotPasswordWhileSignedInSendsTheResetAndSaysSo() throws Exception {
        main.findViewById(R.id.forgot_pass_tv).performClick();
        host.run(200);
        assertTrue(settingsTabScreen() instanceof AuthorizedForgotPasswordFragment);
        ((CustomEditTextView) main.findViewById(R.id.email_et)).setText(EMAIL);
        main.findViewById(R.id.send_btn).performClick();
        // Waits for both the recorded reset e-mail and the sent text, since they arrive at
        // different times.
        waitFor(() -> !server.resetEmails.isEmpty() && texts().contains(main.getString(R.string.forgot_email_sent)));

        assertEquals("[" + EMAIL + "]", server.resetEmails.toString());
        assertTrue(texts().contains(main.getString(R.string.forgot_email_sent)));
    }

    private Fragment settingsTabScreen() {
        return shown("settings_tab");
    }

    private void submit(String old, String fresh, String confirm) throws Exception {
        ((CustomEditTextView) main.findViewById(R.id.password_et)).setText(old);
        ((CustomEditTextView) main.findViewById(R.id.new_password_et)).setText(fresh);
        ((CustomEditTextView) main.findViewById(R.id.confirm_new_password_et)).setText(confirm);
        // Gives the looper 50 ms between filling the fields and tapping the button.
        host.run(50);
        main.findViewById(R.id.change_password_btn).performClick();
    }

    private EditText input(int id) {
        // Returns the first EditText directly under the field; deeper children are not searched,
        // and a field without one fails the test.
        ViewGroup field = main.findViewById(id);
        for (int i = 0; i < field.getChildCount(); i++) {
            if (field.getChildAt(i) instanceof EditText) {
                return (EditText) field.getChildAt(i);
            }
        }
        throw new AssertionError("no input in field");
    }

    /** The status the server answers a sign-in with this password. */
    private int login(String password) throws Exception {
        // The JSON body is built by joining strings, so the e-mail and the password go in exactly
        // as given.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.root() + "api/v1/login").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"email\":\"" + EMAIL + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and returns only the status; the tests read 401 as
        // refused and 200 as accepted.
        return connection.getResponseCode();
    }

    /** Turns the app's main looper until the condition holds, for at most 5 s. */
    private void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        // Checks the condition before each 50 ms step and stops once it holds or 5000 ms of wall
        // time have passed; on timeout it returns quietly and the caller's assertions report the
        // failure.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            host.run(50);
        }
    }
}
