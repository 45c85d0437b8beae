package com.evtera.ui.activity;

import com.evtera.repository.local.PortionSettingsRepository;

public final class SplashActivityInjector {
  /**
   * The PortionSettingsRepository is written to the field named repository.
   */
  public static void injectRepository(SplashActivity target, PortionSettingsRepository repository) {
    target.repository = repository;
  }

  /**
   * The navigator holder is written to the field named eventSource.
   */
  public static void injectNavigatorHolder(SplashActivity target, d.a.a.e navigatorHolder) {
    target.eventSource = navigatorHolder;
  }

  public static void injectNavigator(SplashActivity target, d.a.a.f navigator) {
    target.navigator = navigator;
  }
}
