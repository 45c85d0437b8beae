/*
 * Each test starts a server with one account, points AppHost at that server's root and launches
 * the app. The host is then stepped until the expected effect shows up. Registration is checked
 * through the mobile_devices records the server keeps. The notification is checked through
 * Robolectric's shadow of the notification manager.
 */
package com.evtera.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.evtera.host.AppHost;
import com.evtera.host.StandInServer;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Push: the token the app is given after sign-in reaches the server; a push message shows as a notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private StandInServer server;
    private AppHost host;

    @Before
    public void startApp() throws Exception {
        server = new StandInServer().start();
        server.addAccount("Anna", "anna@example.org", "secret1");
        // The server address is set before the host is created and launched.
        AppHost.useServer(server.root());
        host = new AppHost();
        host.launch();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signInRegistersThePushTokenAtTheServer() throws Exception {
        AppHost.signIn(host, "anna@example.org", "secret1");
        // The registration may arrive after signIn returns, so the host is stepped in slices of 50
        // for at most 100 rounds, stopping as soon as a record exists.
        for (int i = 0; i < 100 && server.held("mobile_devices").isEmpty(); i++) {
            host.run(50);
        }

        List<JsonObject> registered = server.held("mobile_devices");
        // Exactly one record is allowed, so a repeated registration would fail here.
        assertEquals(1, registered.size());
        // The stored device_token must equal the value this FirebaseInstanceId call returns.
        assertEquals(FirebaseInstanceId.getInstance().e(), registered.get(0).get("device_token").getAsString());
    }

    @Test
    public void aPushMessageWithALinkShowsItsTextAsANotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The messaging action together with the app's own package routes the intent to the app's
        // messaging service. The body extra carries the text and mp_cta the link.
        app.startService(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("from", "EvteRa")
                .putExtra("gcm.notification.body", "Time to feed Tom")
                .putExtra("mp_cta", "https://example.org/feeder"));
        host.run(200);

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertFalse(shown.isEmpty());
        assertEquals("Time to feed Tom", String.valueOf(shadowOf(shown.get(0)).getContentText()));
        // The content intent, fired when the notification is tapped, must carry the mp_cta link as
        // its data.
        assertEquals("https://example.org/feeder",
                shadowOf(shown.get(0).contentIntent).getSavedIntent().getDataString());
    }
}
