package com.evtera.usecase.auth;

import com.evtera.network.api.ApiService;
import com.evtera.repository.local.TokenRepository;
import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TokenRefreshUseCase {

  private final ApiService api;
  private final TokenRepository userRepository;

  public TokenRefreshUseCase(ApiService api, TokenRepository userRepository) {
    this.api = api;
    this.userRepository = userRepository;
  }

  /**
   * swallow any error of the preceding steps
   */
  private static CompletableSource ignoreError(Throwable throwable) throws Exception {
    return Completable.complete();
  }

  /**
   * swallow exceptions of the renewal, pass on any other throwable
   */
  private static CompletableSource handleRefreshError(Throwable throwable) throws Exception {
    return throwable instanceof Exception
           ? Completable.complete()
           : Completable.error(throwable);
  }

  /**
   * Always asks the server to renew first.
   */
  public Completable refreshToken() {
    return refreshTokenIf(true);
  }

  /**
   * A null parameter throws on unboxing. saveToken runs on every path, so the result fails only if
   * saveToken itself throws.
   */
  public Completable refreshTokenIf(Boolean parameter) {
    // An Error passed on by handleRefreshError skips the instance-id call and clearFirebaseToken.
    // ignoreError then swallows it.
    return (parameter
            ? api.renewToken()
            : Completable.complete())
        .onErrorResumeNext(TokenRefreshUseCase::handleRefreshError)
        .toSingle(FirebaseInstanceId::getInstance)
        .doOnSuccess(FirebaseInstanceId::d)
        .toCompletable()
        .doOnComplete(userRepository::clearFirebaseToken)
        .onErrorResumeNext(TokenRefreshUseCase::ignoreError)
        .doOnComplete(userRepository::clearToken)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
