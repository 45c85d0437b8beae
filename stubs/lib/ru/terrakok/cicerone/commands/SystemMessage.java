// Stand-in for Cicerone 2.x (ru.terrakok.cicerone), which no registry serves here.
// Asks the navigator to show a message to the user; the message is read as a().
package ru.terrakok.cicerone.commands;

public class SystemMessage implements Command {
    private final String message;

    public SystemMessage(String message) {
        this.message = message;
    }

    public String a() {
        return message;
    }
}
