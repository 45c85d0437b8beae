// Stand-in for Cicerone 2.x (ru.terrakok.cicerone), which no registry serves here.
// Passes commands to the Navigator that is set; while none is set, keeps them and hands them
// over, in order, as soon as one is set.
package ru.terrakok.cicerone;

import java.util.LinkedList;
import java.util.Queue;

import ru.terrakok.cicerone.commands.Command;

public class CommandBuffer implements NavigatorHolder {
    private Navigator navigator;
    private final Queue<Command> pendingCommands = new LinkedList<>();

    @Override
    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
        while (!pendingCommands.isEmpty() && this.navigator != null) {
            this.navigator.applyCommand(pendingCommands.poll());
        }
    }

    @Override
    public void removeNavigator() {
        this.navigator = null;
    }

    @Override
    public void a(Navigator navigator) {
        setNavigator(navigator);
    }

    @Override
    public void a() {
        removeNavigator();
    }

    void executeCommand(Command command) {
        if (navigator != null) {
            navigator.applyCommand(command);
        } else {
            pendingCommands.add(command);
        }
    }
}
