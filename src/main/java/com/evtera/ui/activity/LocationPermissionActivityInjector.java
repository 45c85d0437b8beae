package com.evtera.ui.activity;

public final class LocationPermissionActivityInjector {
  /**
   * The navigator holder is written to the field named eventSource.
   */
  public static void injectNavigatorHolder(LocationPermissionActivity target, d.a.a.e navigatorHolder) {
    target.eventSource = navigatorHolder;
  }

  public static void injectNavigator(LocationPermissionActivity target, d.a.a.f navigator) {
    target.navigator = navigator;
  }
}
