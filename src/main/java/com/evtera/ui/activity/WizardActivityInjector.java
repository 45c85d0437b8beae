package com.evtera.ui.activity;

public final class WizardActivityInjector {
  /**
   * Unlike the other activities, the holder goes into a field named navigatorHolder.
   */
  public static void injectNavigatorHolder(WizardActivity target, d.a.a.e navigatorHolder) {
    target.navigatorHolder = navigatorHolder;
  }

  public static void injectNavigator(WizardActivity target, d.a.a.f navigator) {
    target.navigator = navigator;
  }
}
