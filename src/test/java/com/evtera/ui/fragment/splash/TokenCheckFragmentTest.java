/*
 * Checks the decision the app makes at start from a stored token. Each test starts a local server
 * with one account, puts a token into TokenStore, launches the manifest's launcher activity
 * through AppHost and waits up to 5 s for the screen it expects. A token from a real login leads
 * straight to MainActivity and stays stored. A token whose exp has passed leads to a logout
 * request, an emptied token and the sign-in screen.
 */
package com.evtera.ui.fragment.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;

import com.evtera.host.AppHost;
import com.evtera.host.StandInServer;
import com.evtera.repository.local.model.Token;
import com.evtera.repository.local.store.TokenStore;
import com.evtera.ui.activity.AuthorizationActivity;
import com.evtera.ui.activity.MainActivity;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The next start after a sign-in: the stored token decides between the main screen and sign-in. */
@RunWith(RobolectricTestRunner.class)
public class TokenCheckFragmentTest {

    private StandInServer server;
    private TokenStore tokens;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start();
        server.addAccount("Anna", "anna@example.org", "secret1");
        // The server property must be set before the app is launched so that its requests reach
        // this server.
        AppHost.useServer(server.root());
        tokens = new TokenStore(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        // A new server is started for every test, so each one is stopped here.
        server.stop();
    }

    @Test
    public void validStoredTokenOpensMainDirectly() throws Exception {
        String token = loginAtServer();
        tokens.saveToken(new Token(token));

        Activity shown = start(MainActivity.class);

        assertTrue(shown instanceof MainActivity);
        // loginAtServer cleared the request log, so any login here would have been made by the
        // app.
        assertFalse(server.requests.contains("POST /api/v1/login"));
        assertEquals(token, tokens.getToken().getBearer());
    }

    @Test
    public void expiredStoredTokenLogsOutAndOpensSignIn() throws Exception {
        // exp is a minute before now in unix seconds; for example, 125000 ms gives 125 - 60 = 65.
        long past = System.currentTimeMillis() / 1000 - 60;
        // The token has JWT shape, header.payload.signature, with base64url parts. Only exp makes
        // it fail.
        tokens.saveToken(new Token("Bearer " + part("{\"alg\":\"none\"}") + "." + part("{\"sub\":\"1\",\"exp\":" + past + "}") + ".sig"));

        Activity shown = start(AuthorizationActivity.class);

        assertTrue(shown instanceof AuthorizationActivity);
        // The request log is the failure message, so a missing logout shows what was asked
        // instead.
        assertTrue(server.requests.toString(), server.requests.contains("GET /api/v1/logout"));
        assertEquals("", tokens.getToken().getBearer());
    }

    private Activity start(Class<? extends Activity> expected) throws Exception {
        AppHost host = new AppHost();
        host.launch();
        // When time runs out, runUntil returns whatever activity is in front, and the instanceof
        // assertions then fail.
        return host.runUntil(expected, 5000);
    }

    private static String part(String json) {
        // JWT segments are base64url with no '=' padding and no line breaks, which is what these
        // flags give.
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** A token as an earlier sign-in would have stored it. */
    private String loginAtServer() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.root() + "api/v1/login").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write("{\"email\":\"anna@example.org\",\"password\":\"secret1\"}".getBytes(StandardCharsets.UTF_8));
        }
        // The login reply holds the token at data.relationships.token.meta.token.
        String token = new JsonParser().parse(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("relationships")
                .getAsJsonObject("token").getAsJsonObject("meta").get("token").getAsString();
        server.requests.clear();
        return token;
    }
}
