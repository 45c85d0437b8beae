package com.evtera.ui.fragment.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evtera.R;
import com.evtera.host.AppHost;
import com.evtera.host.StandInServer;
import com.evtera.repository.local.store.TokenStore;
import com.evtera.ui.activity.AuthorizationActivity;
import com.evtera.ui.activity.MainActivity;
import com.evtera.ui.view.CustomEditTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private StandInServer server;
    private AppHost host;
    private Activity screen;

    @Before
    public void startAtSignIn() throws Exception {
        server = new StandInServer().start();
        server.addAccount("Anna", "anna@example.org", "secret1");
        AppHost.useServer(server.root());
        host = new AppHost();
        host.launch();
        screen = host.runUntil(AuthorizationActivity.class, 5000);
        assertTrue(screen instanceof AuthorizationActivity);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void wrongPasswordShowsServerTextThenRightPasswordOpensMainAndStoresToken() throws Exception {
        // The spaces around the email are deliberate. The check on the login field below expects
        // the trimmed text after the failed attempt.
        signIn(" anna@example.org ", "wrong");
        // The error dialog only appears after the server's reply is handled, so the test polls
        // instead of asserting straight away.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        assertTrue(server.requests.contains("POST /api/v1/login"));
        List<String> dialog = texts(ShadowDialog.getLatestDialog());
        assertTrue(dialog.toString(), dialog.contains("Wrong email or password"));
        assertTrue(dialog.toString(), dialog.contains("Check your email and password"));
        assertTrue(host.current() instanceof AuthorizationActivity);
        assertEquals("anna@example.org", field(R.id.login_et).getText().toString());
        // After a rejected login the stored bearer stays empty.
        assertEquals("", new TokenStore(RuntimeEnvironment.getApplication()).getToken().getBearer());

        // The error dialog is dismissed before the retry, so the next attempt starts with no
        // dialog showing.
        ShadowDialog.getLatestDialog().dismiss();
        signIn("anna@example.org", "secret1");
        Activity main = host.runUntil(MainActivity.class, 5000);

        assertTrue(main instanceof MainActivity);
        // Opening MainActivity must also finish the sign-in activity.
        assertTrue(screen.isFinishing());
        String token = new TokenStore(RuntimeEnvironment.getApplication()).getToken().getBearer();
        // The stored value must be "Bearer " followed by a token in three dot-separated parts, the
        // JWT shape.
        assertTrue(token, token.startsWith("Bearer ") && token.split("[.]").length == 3);
    }

    @Test
    public void emptyFieldsAreAllMarkedRequiredAndNothingIsSent() throws Exception {
        // A whitespace-only email counts as empty. The email field is expected to hold an empty
        // string after validation.
        signIn("   ", "");
        host.run(300);

        assertEquals("This field is required", input(R.id.login_et).getError().toString());
        assertEquals("This field is required", input(R.id.password_et).getError().toString());
        assertEquals("", field(R.id.login_et).getText().toString());
        // Validation fails on the device, so no login request reaches the server.
        assertFalse(server.requests.contains("POST /api/v1/login"));
        assertTrue(host.current() instanceof AuthorizationActivity);
    }

    private void signIn(String email, String password) throws Exception {
        field(R.id.login_et).setText(email);
        field(R.id.password_et).setText(password);
        // Turning the looper for 50 ms lets work posted by the text changes run before the click.
        host.run(50);
        host.current().findViewById(R.id.sign_in_btn).performClick();
    }

    private CustomEditTextView field(int id) {
        return host.current().findViewById(id);
    }

    private EditText input(int id) {
        // The custom field is a ViewGroup, and its error is set on the first EditText child. The
        // method fails the test if the field has no such child.
        ViewGroup field = host.current().findViewById(id);
        for (int i = 0; i < field.getChildCount(); i++) {
            if (field.getChildAt(i) instanceof EditText) {
                return (EditText) field.getChildAt(i);
            }
        }
        throw new AssertionError("no input in field");
    }

    static List<String> texts(Dialog dialog) {
        return AppHost.texts(dialog);
    }


    /** Turns the app's main looper until the condition holds, for at most 5 s. */
    private void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        // If the time runs out, the method returns without failing, and the caller's next
        // assertion reports the failure.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            host.run(50);
        }
    }
}
