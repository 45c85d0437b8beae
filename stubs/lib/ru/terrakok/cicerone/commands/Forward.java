// Stand-in for Cicerone 2.x (ru.terrakok.cicerone), which no registry serves here.
// Opens a new screen on top of the current one. The app reads the key and data both by the
// library's names and by the one-letter names of its shrunk build (a = key, b = data).
package ru.terrakok.cicerone.commands;

public class Forward implements Command {
    private final String screenKey;
    private final Object transitionData;

    public Forward(String screenKey, Object transitionData) {
        this.screenKey = screenKey;
        this.transitionData = transitionData;
    }

    public String getScreenKey() {
        return screenKey;
    }

    public Object getTransitionData() {
        return transitionData;
    }

    public String a() {
        return screenKey;
    }

    public Object b() {
        return transitionData;
    }
}
