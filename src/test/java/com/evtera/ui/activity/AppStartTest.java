/*
 * Drives the whole app from its launcher against a StandInServer under Robolectric. The
 * constructor starts the server and points AppHost at it before any activity exists, and each test
 * stops it afterwards. One test checks that a fresh start passes the splash and shows sign-in. The
 * other checks that a session survives leaving with back.
 */
package com.evtera.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

import com.evtera.R;

import com.evtera.host.AppHost;
import com.evtera.host.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * JUnit creates a new instance of the class for each test, so each test gets its own server.
     */
    private final StandInServer server;

    public AppStartTest() throws Exception {
        server = new StandInServer().start();
        AppHost.useServer(server.root());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launcherStartsOnSplashAndShowsSignInWhenNobodyIsSignedIn() throws Exception {
        AppHost host = new AppHost();
        Activity first = host.launch();
        assertEquals(SplashActivity.class, first.getClass());

        Activity shown = host.runUntil(AuthorizationActivity.class, 5000);

        assertEquals(AuthorizationActivity.class, shown.getClass());
        List<String> texts = AppHost.texts(shown);
        assertTrue(texts.toString(), texts.contains("Sign in"));
        // The configuration request is made even when nobody is signed in.
        assertTrue(server.requests.toString(), server.requests.contains("GET /configuration.json"));
    }

    @Test
    public void backLeavesTheAppAndTheNextStartOpensTheHomeTabWithoutSigningIn() throws Exception {
        server.addAccount("Anna", "anna@example.org", "secret1");
        AppHost host = new AppHost();
        host.launch();
        Activity main = AppHost.signIn(host, "anna@example.org", "secret1");
        assertEquals("Home", String.valueOf(((Toolbar) main.findViewById(R.id.toolbar)).getTitle()));

        main.onBackPressed();
        host.run(300);
        assertTrue(main.isDestroyed());
        // The request log is cleared here, so the check below sees only what the second launch
        // sent.
        server.requests.clear();

        host.launch();
        Activity shown = host.runUntil(MainActivity.class, 5000);
        assertTrue(shown instanceof MainActivity && shown != main);
        // No login request on the second start means the stored session was reused.
        assertFalse(server.requests.toString(), server.requests.contains("POST /api/v1/login"));
    }
}
