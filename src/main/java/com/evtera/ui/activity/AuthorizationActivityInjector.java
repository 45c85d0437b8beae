package com.evtera.ui.activity;

public final class AuthorizationActivityInjector {
  /**
   * The navigator holder is stored in the field named eventSource. This requires that field to be
   * non-private in the same package.
   */
  public static void injectNavigatorHolder(AuthorizationActivity target, d.a.a.e navigatorHolder) {
    target.eventSource = navigatorHolder;
  }

  public static void injectNavigator(AuthorizationActivity target, d.a.a.f navigator) {
    target.navigator = navigator;
  }
}
