// The README's start: runs the app as Android would, under Robolectric: the stand-in server on this
// machine, the app's server setting pointed at it, then the application and the launcher activity
// from the manifest. It prints what each screen shows. Run: mvn -B test -Dtest=LaunchApp*
// (-Devtera.server=none starts it with no server reachable, to show the app's own error handling).
package com.evtera.host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

public class LaunchApp {

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void start() throws Exception {
            StandInServer server = new StandInServer().start();
            boolean noServer = "none".equals(System.getProperty("evtera.server"));
            AppHost.useServer(noServer ? "http://127.0.0.1:9/" : server.root());
            try {
                AppHost host = new AppHost();
                show(host.launch());
                show(host.run(3000));
                System.out.println("== the server was asked: " + server.requests);
            } finally {
                server.stop();
            }
        }

        private static void show(Activity activity) {
            System.out.println("== " + activity.getClass().getSimpleName() + " shows: "
                    + String.join(" | ", AppHost.texts(activity)));
            if (!AppHost.dialogTexts().isEmpty()) {
                System.out.println("== and a dialog: " + String.join(" | ", AppHost.dialogTexts()));
            }
        }
    }
}
