// Stand-in for Cicerone 2.x (ru.terrakok.cicerone), which no registry serves here.
// Creates a Router and the NavigatorHolder its commands go to. Also called by the shrunk names
// b() = getRouter, a() = getNavigatorHolder.
package ru.terrakok.cicerone;

public class Cicerone<T extends Router> {
    private final T router;

    private Cicerone(T router) {
        this.router = router;
    }

    public static Cicerone<Router> create() {
        return new Cicerone<>(new Router());
    }

    public NavigatorHolder getNavigatorHolder() {
        return router.getCommandBuffer();
    }

    public T getRouter() {
        return router;
    }

    public NavigatorHolder a() {
        return getNavigatorHolder();
    }

    public T b() {
        return getRouter();
    }
}
