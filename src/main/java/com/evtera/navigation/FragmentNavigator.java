/*
 * Runs Cicerone commands against one FragmentManager container. Forward pushes a new fragment onto
 * the back stack under its screen key; Back pops or calls exit; Replace swaps the top screen;
 * BackTo pops to a named entry or clears the stack; SystemMessage goes to showMessage. Any other
 * command is ignored. Subclasses supply screens, messages and exit, and may override a(Command),
 * which applyCommand calls.
 */
package com.evtera.navigation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.evtera.R;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;
import ru.terrakok.cicerone.commands.SystemMessage;

public abstract class FragmentNavigator implements Navigator {
    private final FragmentManager fragmentManager;
    private final int containerId;

    public FragmentNavigator(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * Override this method to finish activity
     */
    protected abstract void exit();

    @Override
    public void a(Command command) {
        if (command instanceof Forward) {
            Forward scr = (Forward) command;
            Fragment fragment = createScreen(scr.a(), scr.b());

            // A null from createScreen goes to onUnknownScreen, which throws RuntimeException
            // unless overridden.
            if (fragment == null) {
                onUnknownScreen(command);
                return;
            }

            // The animations are given in the order enter, exit, pop-enter, pop-exit. The back
            // stack entry is named by the screen key, which BackTo searches for later.
            fragmentManager
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(containerId, fragment)
                    .addToBackStack(scr.a())
                    .commit();
        } else if (command instanceof Back) {
            // Popping immediately runs the transaction now instead of queueing it.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStackImmediate();
            } else {
                // There is nothing left to pop, so the subclass's exit decides how to leave.
                exit();
            }
        } else if (command instanceof Replace) {
            Replace scr = (Replace) command;
            Fragment fragment = createScreen(scr.a(), scr.b());

            if (fragment == null) {
                onUnknownScreen(command);
                return;
            }

            // Pops the top entry and then pushes the new one, so the depth stays the same: stack
            // [A, B] with Replace C becomes [A, C].
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStackImmediate();
                fragmentManager
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                        .replace(containerId, fragment)
                        .addToBackStack(scr.a())
                        .commit();
            } else {
                // With an empty back stack the fragment is not added to it, so a later Back calls
                // exit.
                fragmentManager
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                        .replace(containerId, fragment)
                        .commit();
            }
        } else if (command instanceof BackTo) {
            String screenKey = ((BackTo) command).a();

            if (screenKey == null) {
                // A null key means going back to the root, so every entry is popped.
                popAllScreens();

            } else {
                boolean found = false;
                // The loop only checks that some entry has the key. popBackStackImmediate with
                // flags 0 then pops everything above the most recent entry of that name and leaves
                // it on top; for example, [A, B, C] with BackTo A gives [A].
                for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                    String entryTag = fragmentManager.getBackStackEntryAt(i).getName();
                    if (screenKey.equals(entryTag)) {
                        fragmentManager.popBackStackImmediate(screenKey, 0);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    // An unknown key goes to resetStack, which clears the stack unless overridden.
                    resetStack();
                }
            }
        } else if (command instanceof SystemMessage) {
            showMessage(((SystemMessage) command).a());
        }
    }

    /**
     * The Navigator entry point; hosts may also override a(Command), which does the work.
     */
    @Override
    public void applyCommand(Command command) {
        a(command);
    }

    private void popAllScreens() {
        // popBackStack only queues work, so the count stays fixed during the loop and one pop is
        // queued per entry; executePendingTransactions then runs them all.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            fragmentManager.popBackStack();
        }
        fragmentManager.executePendingTransactions();
    }

    protected abstract void showMessage(String message);

    /**
     * Override this method to provide screen to this container
     *
     * @param screenKey it is used to create screen for this key
     * @param data      passed data
     * @return screen for fragment container
     */
    protected abstract Fragment createScreen(String screenKey, Object data);

    /**
     * Called when the requested screen is not in the back stack;
     * clears the back stack by default.
     */
    protected void resetStack() {
        popAllScreens();
    }

    /**
     * Override this method if you want to handle case with
     * unknown screen, returned from createScreen.
     *
     * @param command command that was passed to navigator
     */
    protected void onUnknownScreen(Command command) {
        throw new RuntimeException("Can't create a screen for passed screenKey.");
    }

}
