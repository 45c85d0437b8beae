/*
 * Static setters that store an injected NavigatorHolder and Router into an AuthorizationActivity's
 * eventSource and navigator fields.
 */
package com.evtera.ui.activity;

public final class AuthorizationActivityInjector {
  public static void injectConverterFactory(AuthorizationActivity target, ru.terrakok.cicerone.NavigatorHolder navigatorHolder) {
    target.eventSource = navigatorHolder;
  }

  public static void injectCallAdapterFactory(AuthorizationActivity target, ru.terrakok.cicerone.Router navigator) {
    target.navigator = navigator;
  }
}
