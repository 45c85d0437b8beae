package com.evtera.ui.activity;

import com.evtera.usecase.auth.LogoutUseCase;
import com.evtera.network.ConnectivityChecker;

public final class BaseActivityInjector {
  /**
   * LogoutUseCase goes into the field named logoutUseCase.
   */
  public static void injectSessionRepository(BaseActivity target, LogoutUseCase logoutUseCase) {
    target.logoutUseCase = logoutUseCase;
  }

  /**
   * ConnectivityChecker goes into the field named remoteConfig.
   */
  public static void injectRemoteConfig(BaseActivity target, ConnectivityChecker remoteConfig) {
    target.remoteConfig = remoteConfig;
  }

  /** Same as injectRemoteConfig, under the name AppComponentImpl calls. */
  public static void injectConnectivityChecker(BaseActivity target, ConnectivityChecker value) {
    injectRemoteConfig(target, value);
  }

  /** Same as injectSessionRepository, under the name AppComponentImpl calls. */
  public static void injectAccountInteractor(BaseActivity target, LogoutUseCase value) {
    injectSessionRepository(target, value);
  }
}
