package com.evtera.di.module;

import com.evtera.navigation.ContainerRegistry;

public class ReactiveModule {
    /**
     * Created once per module, and provideBus and provideScheduler both read this same instance.
     */
    private final d.a.a.b_2<d.a.a.f> bus = d.a.a.b_2.c();

    d.a.a.f provideBus() {
        return bus.b();
    }

    d.a.a.e provideScheduler() {
        return bus.a();
    }

    ContainerRegistry provideDeviceCore() {
        return new ContainerRegistry();
    }

}
