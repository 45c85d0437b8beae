/*
 * Sends a PasswordChange to the update-password endpoint and reports only completion or failure,
 * subscribed on io and delivered on the Android main thread.
 */
package com.evtera.usecase.auth;

import com.evtera.network.api.ApiService;
import com.evtera.b.b.request.PasswordChange;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SignInUseCase {

  private final ApiService api;

  public SignInUseCase(ApiService api) {
    this.api = api;
  }

  public Completable execute(PasswordChange parameter) {
    return api.updatePassword(parameter)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
