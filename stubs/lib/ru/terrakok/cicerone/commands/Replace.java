// Stand-in for Cicerone 2.x (ru.terrakok.cicerone), which no registry serves here.
// Replaces the current screen. Key and data are read as getScreenKey/getTransitionData or a/b.
package ru.terrakok.cicerone.commands;

public class Replace implements Command {
    private final String screenKey;
    private final Object transitionData;

    public Replace(String screenKey, Object transitionData) {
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
