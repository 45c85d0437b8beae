/*
 * Owns one Cicerone created together with the module, so every Router and NavigatorHolder this
 * module returns comes from that same object. provideDeviceCore makes a new ContainerRegistry on
 * each call.
 */
package com.evtera.di.module;

import com.evtera.navigation.ContainerRegistry;
import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

public class ReactiveModule {
    private final Cicerone<Router> bus = Cicerone.create();

    Router provideBus() {
        return bus.b();
    }

    NavigatorHolder provideScheduler() {
        return bus.a();
    }

    ContainerRegistry provideDeviceCore() {
        return new ContainerRegistry();
    }

}
