/*
 * Lets Forward and Replace commands start activities. a(Command) asks createIntent first and falls
 * back to the fragment handling when it returns null. exit and showMessage are bound to the
 * hosting activity: exit finishes it, and showMessage shows a short toast.
 */
package com.evtera.navigation;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

public abstract class ActivityNavigator extends FragmentNavigator {
    private final Activity activity;

    public ActivityNavigator(FragmentActivity activity, int containerId) {
        super(activity.getSupportFragmentManager(), containerId);
        this.activity = activity;
    }

    public ActivityNavigator(FragmentActivity activity, FragmentManager fragmentManager, int containerId) {
        super(fragmentManager, containerId);
        this.activity = activity;
    }

    /**
     * Override this method if you want to handle external activity forward.
     *
     * @param screenKey passed screen key
     * @param data      passed data
     * @return intent or null if this screen is a fragment
     */
    protected abstract Intent createIntent(String screenKey, Object data);

    @Override
    protected void exit() {
        // Reached from FragmentNavigator when a Back command finds an empty back stack.
        activity.finish();
    }

    @Override
    public void a(Command command) {
        Intent intent;

        if (command instanceof Forward) {
            Forward scr = (Forward) command;

            // scr.a() and scr.b() go in as the screen key and the data; a null intent sends the
            // command on to the fragment logic.
            intent = createIntent(scr.a(), scr.b());

            if (intent != null) {
                activity.startActivity(intent);
                return;
            }
        } else if (command instanceof Replace) {
            Replace scr = (Replace) command;

            intent = createIntent(scr.a(), scr.b());

            if (intent != null) {
                activity.startActivity(intent);
                // Replace finishes the current activity after starting the new one, so Back does
                // not return to it.
                activity.finish();
                return;
            }
        }
        // Commands other than Forward and Replace, and those for which no intent was made, reach
        // the fragment logic.
        super.a(command);
    }

    @Override
    protected void showMessage(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

}
