package com.evtera.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evtera.R;
import com.evtera.host.AppHost;
import com.evtera.host.StandInServer;
import com.evtera.repository.local.store.TokenStore;
import com.evtera.ui.activity.AuthorizationActivity;
import com.evtera.ui.activity.MainActivity;
import com.evtera.repository.local.model.Token;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A 401 on an authorized call (session ended at the server) becomes UnauthorizedException: the
 * app ends the session locally and returns to sign-in. (A 401 on sign-in itself carries the
 * server's text instead: SignInTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshInterceptorTest {

    private final StandInServer server = new StandInServer().start();

    public TokenRefreshInterceptorTest() throws Exception {
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void sessionEndedAtTheServerShowsSessionExpiredAndOpensSignIn() throws Exception {
        server.addAccount("Anna", "anna@example.org", "secret1");
        AppHost.useServer(server.root());
        TokenStore tokens = new TokenStore(RuntimeEnvironment.getApplication());
        String token = endedSession();
        tokens.saveToken(new Token(token));

        // the token passes the local check, so the main screen opens and its first call gets a 401
        AppHost host = new AppHost();
        host.launch();
        Activity shown = host.runUntil(AuthorizationActivity.class, 5000);

        assertTrue(server.requests.toString(), server.requests.contains("GET /api/v1/cats"));
        assertEquals("Your session has expired. Please log in again.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown instanceof AuthorizationActivity);
        assertEquals("", tokens.getToken().getBearer());

        // the first sign-in after the refused call reaches the main screen
        assertTrue(AppHost.signIn(host, "anna@example.org", "secret1") instanceof MainActivity);
    }

    /** A token of the account (unexpired by its own claims) whose session the server has ended. */
    private String endedSession() throws Exception {
        HttpURLConnection login = (HttpURLConnection) new URL(server.root() + "api/v1/login").openConnection();
        login.setRequestMethod("POST");
        login.setDoOutput(true);
        try (OutputStream out = login.getOutputStream()) {
            out.write("{\"email\":\"anna@example.org\",\"password\":\"secret1\"}".getBytes(StandardCharsets.UTF_8));
        }
        String token = new JsonParser().parse(new InputStreamReader(login.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("relationships")
                .getAsJsonObject("token").getAsJsonObject("meta").get("token").getAsString();
        HttpURLConnection logout = (HttpURLConnection) new URL(server.root() + "api/v1/logout").openConnection();
        logout.setRequestProperty("Authorization", token);
        assertEquals(204, logout.getResponseCode());
        server.requests.clear();
        return token;
    }
}
