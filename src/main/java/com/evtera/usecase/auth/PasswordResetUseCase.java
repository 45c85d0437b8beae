/*
 * Requests a password reset for an email address, subscribed on io and reported on the Android
 * main thread.
 */
package com.evtera.usecase.auth;

import com.evtera.network.api.AccountApi;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PasswordResetUseCase {

  private final AccountApi api;

  public PasswordResetUseCase(AccountApi api) {
    this.api = api;
  }

  public Completable requestReset(String parameter) {
    // A new map is built for each call and holds the address under the one key "email", a null
    // address included.
    Map<String, String> wrapper = new HashMap<>();

    wrapper.put("email", parameter);
    return api.changePasswordForgot(wrapper)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
