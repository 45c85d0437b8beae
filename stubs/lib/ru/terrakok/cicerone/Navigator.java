// Stand-in for Cicerone 2.x (ru.terrakok.cicerone), which no registry serves here.
// Applies the Router's commands to the screen that is in front. The app's shrunk build also
// names the method a(Command); navigators may implement either name.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

public interface Navigator {
    void applyCommand(Command command);

    default void a(Command command) {
        applyCommand(command);
    }
}
