/*
 * Requests a password reset from the signed-out sign-in screen against a server started for each
 * test. openForgotPassword starts the server with one account, points the app at it, creates and
 * launches AppHost, waits for AuthorizationActivity and taps "Forgot password?"; stopServer shuts
 * the server down after each test. The tests fill the e-mail field on the current activity, tap
 * send, and check the server's recorded reset e-mails and requests alongside which of the form and
 * the sent panel is visible.
 */
package com.evtera.ui.fragment.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evtera.R;
import com.evtera.host.AppHost;
import com.evtera.host.StandInServer;
import com.evtera.ui.activity.AuthorizationActivity;
import com.evtera.ui.view.CustomEditTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Password reset while signed out: sign-in screen, "Forgot password?", send. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordFragmentTest {

    /**
     * Both are created anew for each test in openForgotPassword.
     */
    private StandInServer server;
    private AppHost host;

    @Before
    public void openForgotPassword() throws Exception {
        server = new StandInServer().start();
        server.addAccount("Anna", "anna@example.org", "secret1");
        // The server root is set before the host is created and launched, so the launched app
        // sends its requests to this server.
        AppHost.useServer(server.root());
        host = new AppHost();
        host.launch();
        // Waits up to 5000 ms for the sign-in screen, then opens the reset form on it.
        host.runUntil(AuthorizationActivity.class, 5000).findViewById(R.id.forgot_pass_tv).performClick();
        host.run(200);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void resetRequestIsSentAndTheSentPanelShown() throws Exception {
        Activity screen = host.current();
        ((CustomEditTextView) screen.findViewById(R.id.email_et)).setText("anna@example.org");
        screen.findViewById(R.id.send_btn).performClick();
        waitFor(() -> screen.findViewById(R.id.forgot_email_sent).getVisibility() == View.VISIBLE);

        // The server recorded one reset for the typed address, and the form made way for the sent
        // panel.
        assertEquals("[anna@example.org]", server.resetEmails.toString());
        assertEquals(View.GONE, screen.findViewById(R.id.forgot_pass_form).getVisibility());
        assertTrue(AppHost.texts(screen).contains(screen.getString(R.string.forgot_email_sent)));
    }

    @Test
    public void emptyEmailSendsNothingAndAFailedSendBringsTheFormBackWithADialog() throws Exception {
        Activity screen = host.current();
        screen.findViewById(R.id.send_btn).performClick();
        host.run(200);
        // The error is set on the EditText inside the e-mail field, and no reset request was sent.
        assertEquals("This field is required", String.valueOf(input(screen, R.id.email_et).getError()));
        assertFalse(server.requests.contains("POST /api/v1/password/forgot"));

        // With the server stopped the send cannot reach it, and the app answers with the
        // no-internet dialog checked below.
        server.stop();
        ((CustomEditTextView) screen.findViewById(R.id.email_et)).setText("anna@example.org");
        screen.findViewById(R.id.send_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // After the failure the form is visible again and the sent panel stays hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.forgot_pass_form).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.forgot_email_sent).getVisibility());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals(screen.getString(R.string.unavailable_internet_dialog_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * Returns the first EditText directly under the field on this activity; a field without one
     * fails the test.
     */
    private static EditText input(Activity screen, int id) {
        ViewGroup field = screen.findViewById(id);
        for (int i = 0; i < field.getChildCount(); i++) {
            if (field.getChildAt(i) instanceof EditText) {
                return (EditText) field.getChildAt(i);
            }
        }
        throw new AssertionError("no input in field");
    }

    /** Turns the app's main looper until the condition holds, for at most 5 s. */
    private void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        // Returns quietly when 5000 ms pass, leaving the caller's assertions to report a condition
        // that never held.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            host.run(50);
        }
    }
}
