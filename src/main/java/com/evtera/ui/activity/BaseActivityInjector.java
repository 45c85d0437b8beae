package com.evtera.ui.activity;

import com.evtera.usecase.auth.TokenRefreshUseCase;
import com.evtera.network.ConnectivityChecker;

public final class BaseActivityInjector {
  /**
   * TokenRefreshUseCase goes into the field named sessionRepository.
   */
  public static void injectSessionRepository(BaseActivity target, TokenRefreshUseCase sessionRepository) {
    target.sessionRepository = sessionRepository;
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
  public static void injectAccountInteractor(BaseActivity target, TokenRefreshUseCase value) {
    injectSessionRepository(target, value);
  }
}
