package com.evtera.ui.activity;

public final class MainActivityInjector {
  /**
   * The navigator holder is written to the field named eventSource.
   */
  public static void injectNavigatorHolder(MainActivity target, d.a.a.e navigatorHolder) {
    target.eventSource = navigatorHolder;
  }

  public static void injectNavigator(MainActivity target, d.a.a.f navigator) {
    target.navigator = navigator;
  }
}
