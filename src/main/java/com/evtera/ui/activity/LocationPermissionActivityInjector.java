/*
 * Static setters that put an injected NavigatorHolder and Router into a
 * LocationPermissionActivity's eventSource and navigator fields.
 */
package com.evtera.ui.activity;

public final class LocationPermissionActivityInjector {
  public static void injectConverterFactory(LocationPermissionActivity target, ru.terrakok.cicerone.NavigatorHolder navigatorHolder) {
    target.eventSource = navigatorHolder;
  }

  public static void injectCallAdapterFactory(LocationPermissionActivity target, ru.terrakok.cicerone.Router navigator) {
    target.navigator = navigator;
  }
}
