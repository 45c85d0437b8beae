// Stand-in for Cicerone 2.x (ru.terrakok.cicerone), which no registry serves here.
// Where a host sets its Navigator while it is in front and removes it when it leaves.
// setNavigator/removeNavigator are also called by their shrunk names a(Navigator)/a().
package ru.terrakok.cicerone;

public interface NavigatorHolder {
    void setNavigator(Navigator navigator);

    void removeNavigator();

    void a(Navigator navigator);

    void a();
}
