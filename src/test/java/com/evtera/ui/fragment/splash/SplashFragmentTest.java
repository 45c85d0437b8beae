/*
 * Starts the app with a server address that gives no usable answer. The splash screen must show
 * its error dialog and stay open. Two cases share one helper: an address the test expects to
 * refuse connections, and a local socket that accepts connections but never replies. The helper
 * waits in wall-clock time because the network call fails only after real time passes.
 */
package com.evtera.ui.fragment.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.evtera.host.AppHost;
import com.evtera.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class SplashFragmentTest {

    @Test
    public void noServerReachableShowsTheErrorDialogAndStaysOnSplash() throws Exception {
        // Points the app at a fixed loopback port that the test expects has no server listening.
        showsTheErrorDialogAndStaysOnSplash("http://127.0.0.1:9/");
    }

    @Test
    public void aServerThatNeverAnswersShowsTheErrorDialogToo() throws Exception {
        // Binds a free loopback port that accepts connections and never answers.
        // Try-with-resources keeps it open until the checks finish.
        try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            showsTheErrorDialogAndStaysOnSplash("http://127.0.0.1:" + silent.getLocalPort() + "/");
        }
    }

    private static void showsTheErrorDialogAndStaysOnSplash(String server) throws Exception {
        AppHost.useServer(server);
        AppHost host = new AppHost();
        host.launch();
        // Polls for up to 10 seconds of real time until any dialog appears, because timeouts run
        // on the wall clock and not on the looper. If none appears in time, the cast and checks
        // below fail.
        for (long end = System.currentTimeMillis() + 10000; ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end; ) {
            host.run(50);
        }
        // A few more turns let anything the failure starts, such as navigation, take effect before
        // the checks.
        Activity shown = host.run(300);

        assertTrue(shown instanceof SplashActivity);
        // The splash activity must not be finishing, so the error does not move the user on.
        assertTrue(!shown.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Something went wrong", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("An unexpected error occurred.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
