// Stand-in for the Android device that runs the app: under Robolectric it starts the application
// and the launcher activity named by the manifest, as Android would, keeps the main looper turning
// while the app's background work runs, follows the activities and services the app starts, and
// reads what the screen shows. The app's server setting is pointed at a stand-in server on this machine.
package com.evtera.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtera.R;
import com.evtera.domain.config.ServerSetting;
import com.evtera.ui.activity.AuthorizationActivity;
import com.evtera.ui.activity.MainActivity;
import com.evtera.ui.view.CustomEditTextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

public class AppHost {
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> resumed = new ArrayList<>();

    /**
     * A new host is a new app process, so the app's EventBus starts with no subscribers: the
     * screens of an earlier test in this JVM stay registered on the old one (Robolectric keeps a
     * library's static fields from test to test).
     */
    public AppHost() throws ReflectiveOperationException {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Points the app's server setting at the given root, e.g. StandInServer.root(). */
    public static void useServer(String root) {
        System.setProperty(ServerSetting.PROPERTY, root);
    }

    /** Starts the activity that the manifest names MAIN/LAUNCHER and returns it once set up. */
    public Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("The manifest names no launcher activity");
        }
        String name = found.get(0).activityInfo.name;
        main.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
        return start(main);
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // As on a device: the activity in front pauses before the next one is created, and stops
        // (or, when it finished itself, is destroyed) once the next one is in front.
        List<ActivityController<? extends Activity>> behind = new ArrayList<>();
        for (ActivityController<? extends Activity> previous : started) {
            if (!previous.get().isDestroyed() && resumed.remove(previous)) {
                previous.pause();
                behind.add(previous);
            }
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        resumed.add(controller);
        for (ActivityController<? extends Activity> previous : behind) {
            previous.stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
            }
        }
        return controller.get();
    }

    /** The activity in front: the last one started that is not finishing. */
    public Activity current() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return started.isEmpty() ? null : started.get(started.size() - 1).get();
    }

    /**
     * Runs the main looper for about the given time, so results of the app's background threads
     * reach the screen; starts each activity and service the app asks for on the way.
     */
    public Activity run(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < started.size(); i++) {
                Intent next = shadowOf(started.get(i).get()).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    start(next);
                }
            }
            for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                startService(service);
            }
            returnFromFinished();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return current();
    }

    /**
     * As Android does when the activity in front has finished itself: it pauses, the one behind it
     * gets its result (when it asked for one) and comes back to the front, then the finished one goes.
     */
    private void returnFromFinished() {
        ActivityController<? extends Activity> front = resumed.isEmpty() ? null : resumed.get(resumed.size() - 1);
        if (front == null || !front.get().isFinishing() || front.get().isDestroyed()) {
            return;
        }
        ActivityController<? extends Activity> behind = null;
        for (int i = started.indexOf(front) - 1; i >= 0 && behind == null; i--) {
            Activity candidate = started.get(i).get();
            if (!candidate.isFinishing() && !candidate.isDestroyed()) {
                behind = started.get(i);
            }
        }
        front.pause();
        resumed.remove(front);
        if (behind == null) {
            // nothing behind it: the app is left, and the finished activity goes
            front.stop();
            front.destroy();
            return;
        }
        behind.restart();
        try {
            shadowOf(behind.get()).receiveResult(front.get().getIntent(), shadowOf(front.get()).getResultCode(),
                    shadowOf(front.get()).getResultIntent());
        } catch (RuntimeException startedWithoutResult) {
            // it was started with startActivity: no result goes back
        }
        behind.resume();
        resumed.add(behind);
        front.stop();
        front.destroy();
    }

    /**
     * As Android does with a started service: the app's service that the intent names (by class
     * or by the action its manifest entry takes) is created and handed the intent; the app's
     * services stop themselves once handed it, so it then goes.
     */
    @SuppressWarnings("unchecked")
    private static void startService(Intent intent) throws Exception {
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
        if (found == null) {
            return;
        }
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(found.serviceInfo.name);
        ServiceController<? extends Service> service = Robolectric.buildService(type, intent).create();
        service.startCommand(0, 1);
        service.destroy();
    }

    /**
     * As Android does when an activity outside the app (a chooser, the permission dialog), started
     * for a result by the activity in front, ends: the activity paused under it gets the result
     * and comes back to the front.
     */
    public void returnResult(Intent request, int resultCode, Intent result) throws Exception {
        ActivityController<? extends Activity> front = resumed.get(resumed.size() - 1);
        front.pause();
        shadowOf(front.get()).receiveResult(request, resultCode, result);
        front.resume();
        run(100);
    }

    /** Runs the main looper until the front activity is of the given type, or the time is out. */
    public Activity runUntil(Class<? extends Activity> type, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !type.isInstance(current())) {
            run(50);
        }
        return current();
    }

    /**
     * Types e-mail and password into the sign-in screen of the front AuthorizationActivity, taps
     * sign in and returns the activity in front once MainActivity is shown (or after 5 s).
     */
    public static Activity signIn(AppHost host, String email, String password) throws Exception {
        Activity auth = host.runUntil(AuthorizationActivity.class, 5000);
        ((CustomEditTextView) auth.findViewById(R.id.login_et)).setText(email);
        ((CustomEditTextView) auth.findViewById(R.id.password_et)).setText(password);
        auth.findViewById(R.id.sign_in_btn).performClick();
        return host.runUntil(MainActivity.class, 5000);
    }

    /**
     * Picks the item of the activity's toolbar menu, as a tap on it does once the screen is drawn
     * (pending menu updates done); false when the menu holds no such item.
     */
    public static boolean pickMenuItem(Activity activity, int itemId) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
    }

    /** The texts the screen shows: every visible TextView (buttons and fields too), top to bottom. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** The texts of the dialog in front (the latest one shown, if still showing), or an empty list. */
    public static List<String> dialogTexts() {
        return texts(org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    /** The texts a dialog shows, or an empty list when it is not showing. */
    public static List<String> texts(android.app.Dialog dialog) {
        List<String> out = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                out.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
