/*
 * Static setters that assign a NavigatorHolder and Router to a MainActivity's eventSource and
 * navigator fields.
 */
package com.evtera.ui.activity;

public final class MainActivityInjector {
  public static void injectConverterFactory(MainActivity target, ru.terrakok.cicerone.NavigatorHolder navigatorHolder) {
    target.eventSource = navigatorHolder;
  }

  public static void injectCallAdapterFactory(MainActivity target, ru.terrakok.cicerone.Router navigator) {
    target.navigator = navigator;
  }
}
