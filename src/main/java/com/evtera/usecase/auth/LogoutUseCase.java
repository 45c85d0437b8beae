package com.evtera.usecase.auth;

import com.evtera.network.api.ApiService;
import com.evtera.repository.local.TokenRepository;
import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LogoutUseCase {

  private final ApiService api;
  private final TokenRepository userRepository;

  public LogoutUseCase(ApiService api, TokenRepository userRepository) {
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
   * swallow exceptions of the server logout, pass on any other throwable
   */
  private static CompletableSource handleLogoutError(Throwable throwable) throws Exception {
    return throwable instanceof Exception
           ? Completable.complete()
           : Completable.error(throwable);
  }

  /**
   * Always asks the server to log out first.
   */
  public Completable logout() {
    return logout(true);
  }

  /**
   * A null askServer throws on unboxing. saveToken runs on every path, so the result fails only if
   * saveToken itself throws.
   */
  public Completable logout(Boolean askServer) {
    // An Error passed on by handleLogoutError skips the instance-id call and clearFirebaseToken.
    // ignoreError then swallows it.
    return (askServer
            ? api.logout()
            : Completable.complete())
        .onErrorResumeNext(LogoutUseCase::handleLogoutError)
        .toSingle(FirebaseInstanceId::getInstance)
        .doOnSuccess(FirebaseInstanceId::d)
        .toCompletable()
        .doOnComplete(userRepository::clearFirebaseToken)
        .onErrorResumeNext(LogoutUseCase::ignoreError)
        .doOnComplete(userRepository::clearToken)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
