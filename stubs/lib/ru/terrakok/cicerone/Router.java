// Stand-in for Cicerone 2.x (ru.terrakok.cicerone), which no registry serves here.
// Turns navigation calls into commands for the Navigator set on the NavigatorHolder (buffered
// while none is set). The app calls these by the library's names and by the one-letter names of
// its shrunk build: a = navigateTo, b() = exit, b(key) = newRootScreen, c = replaceScreen,
// d = backTo.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

public class Router {
    private final CommandBuffer commandBuffer = new CommandBuffer();

    CommandBuffer getCommandBuffer() {
        return commandBuffer;
    }

    private void executeCommand(Command command) {
        commandBuffer.executeCommand(command);
    }

    public void navigateTo(String screenKey) {
        navigateTo(screenKey, null);
    }

    public void navigateTo(String screenKey, Object data) {
        executeCommand(new Forward(screenKey, data));
    }

    public void newRootScreen(String screenKey) {
        newRootScreen(screenKey, null);
    }

    public void newRootScreen(String screenKey, Object data) {
        executeCommand(new BackTo(null));
        executeCommand(new Replace(screenKey, data));
    }

    public void replaceScreen(String screenKey) {
        replaceScreen(screenKey, null);
    }

    public void replaceScreen(String screenKey, Object data) {
        executeCommand(new Replace(screenKey, data));
    }

    public void backTo(String screenKey) {
        executeCommand(new BackTo(screenKey));
    }

    public void exit() {
        executeCommand(new Back());
    }

    public void a(String screenKey) {
        navigateTo(screenKey);
    }

    public void a(String screenKey, Object data) {
        navigateTo(screenKey, data);
    }

    public void b() {
        exit();
    }

    public void b(String screenKey) {
        newRootScreen(screenKey);
    }

    public void b(String screenKey, Object data) {
        newRootScreen(screenKey, data);
    }

    public void c(String screenKey) {
        replaceScreen(screenKey);
    }

    public void c(String screenKey, Object data) {
        replaceScreen(screenKey, data);
    }

    public void d(String screenKey) {
        backTo(screenKey);
    }
}
