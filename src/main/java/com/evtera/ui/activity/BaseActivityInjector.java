package com.evtera.ui.activity;

import com.evtera.usecase.auth.TokenRefreshUseCase;
import com.evtera.network2.ConnectivityChecker;

public final class BaseActivityInjector {
  /**
   * TokenRefreshUseCase goes into the field named sessionRepository.
   */
  public static void injectAccountInteractor(BaseActivity target, TokenRefreshUseCase sessionRepository) {
    target.sessionRepository = sessionRepository;
  }

  /**
   * ConnectivityChecker goes into the field named remoteConfig.
   */
  public static void injectConnectivityChecker(BaseActivity target, ConnectivityChecker remoteConfig) {
    target.remoteConfig = remoteConfig;
  }
}
