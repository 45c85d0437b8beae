/*
 * Checks that the settings menu's "Log out" asks for confirmation before it ends the session.
 * Cancelling the dialog sends no logout request and keeps `MainActivity` open. Confirming calls
 * the server's logout and opens `AuthorizationActivity`. It also empties the stored bearer and
 * makes the old token unusable on the server.
 */
package com.evtera.ui.fragment.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.evtera.R;
import com.evtera.host.AppHost;
import com.evtera.repository.local.store.TokenStore;
import com.evtera.ui.activity.AuthorizationActivity;
import com.evtera.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

/** Signed in, Settings tab, menu "Log out". */
@RunWith(RobolectricTestRunner.class)
public class SettingsLogoutTest extends SettingsTabHarness {


    @Test
    public void logoutAsksFirstThenEndsTheSessionAndOpensSignIn() throws Exception {
        // Keeps the token from before logout so it can be tried again at the end.
        String token = new TokenStore(RuntimeEnvironment.getApplication()).getToken().getBearer();

        assertTrue(AppHost.pickMenuItem(main, R.id.menu_logout));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you really want to log out?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.run(500);
        // Declining must not reach the server's logout endpoint.
        assertFalse(server.requests.contains("GET /api/v1/logout"));
        assertTrue(host.current() instanceof MainActivity);

        assertTrue(AppHost.pickMenuItem(main, R.id.menu_logout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Turns the looper until `AuthorizationActivity` is current, bounded by `runUntil`'s
        // limit.
        Activity shown = host.runUntil(AuthorizationActivity.class, 5000);

        assertTrue(shown instanceof AuthorizationActivity);
        assertTrue(main.isFinishing());
        assertTrue(server.requests.contains("GET /api/v1/logout"));
        // The local token store is left holding an empty bearer.
        assertEquals("", new TokenStore(RuntimeEnvironment.getApplication()).getToken().getBearer());
        HttpURLConnection me = (HttpURLConnection) new URL(server.root() + "api/v1/breeds").openConnection();
        me.setRequestProperty("Authorization", token);
        // The pre-logout token now gets 401 from an authorised endpoint, so the session ended on
        // the server too, not only on the device.
        assertEquals(401, me.getResponseCode());
    }
}
