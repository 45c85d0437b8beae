/*
 * Static setters that store an injected NavigatorHolder and Router into a WizardActivity's
 * navigatorHolder and navigator fields.
 */
package com.evtera.ui.activity;

public final class WizardActivityInjector {
  public static void injectConverterFactory(WizardActivity target, ru.terrakok.cicerone.NavigatorHolder navigatorHolder) {
    target.navigatorHolder = navigatorHolder;
  }

  public static void injectCallAdapterFactory(WizardActivity target, ru.terrakok.cicerone.Router navigator) {
    target.navigator = navigator;
  }
}
