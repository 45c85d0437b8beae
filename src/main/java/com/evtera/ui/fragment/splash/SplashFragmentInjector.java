package com.evtera.ui.fragment.splash;

import com.evtera.domain.config.ConfigApplier;
import com.evtera.domain.config.HostResolver;

/**
 * Setters used by injection. They assign without checks, so a null passes straight into the
 * SplashFragment fields.
 */
public final class SplashFragmentInjector {

    //region Meta data

    public static void injectSessionRepository(
            SplashFragment target,
            HostResolver sessionRepository) {
        target.sessionRepository = sessionRepository;
    }

    public static void injectConfigRepository(
            SplashFragment target,
            ConfigApplier configRepository) {
        target.configRepository = configRepository;
    }

    //endregion

    /** Same as injectSessionRepository, under the name AppComponentImpl calls. */
    public static void injectHostResolver(SplashFragment target, HostResolver value) {
        injectSessionRepository(target, value);
    }

    /** Same as injectConfigRepository, under the name AppComponentImpl calls. */
    public static void injectServerInteractor(SplashFragment target, ConfigApplier value) {
        injectConfigRepository(target, value);
    }
}
