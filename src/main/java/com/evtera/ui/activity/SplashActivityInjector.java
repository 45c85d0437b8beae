/*
 * Static setters that store a PortionSettingsRepository, a NavigatorHolder and a Router into a
 * SplashActivity's repository, eventSource and navigator fields. injectSettingsRepository only
 * delegates to injectRepository, so both names set the same field.
 */
package com.evtera.ui.activity;

import com.evtera.repository.local.PortionSettingsRepository;

public final class SplashActivityInjector {
  public static void injectRepository(SplashActivity target, PortionSettingsRepository repository) {
    target.repository = repository;
  }

  public static void injectConverterFactory(SplashActivity target, ru.terrakok.cicerone.NavigatorHolder navigatorHolder) {
    target.eventSource = navigatorHolder;
  }

  public static void injectCallAdapterFactory(SplashActivity target, ru.terrakok.cicerone.Router navigator) {
    target.navigator = navigator;
  }

  /** Same as injectRepository, under the name AppComponentImpl calls. */
  public static void injectSettingsRepository(SplashActivity target, PortionSettingsRepository value) {
    injectRepository(target, value);
  }
}
