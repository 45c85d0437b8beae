/*
 * Persists the login bearer token and a separate boolean flag written by saveFirebaseToken;
 * TokenStore backs both with SharedPreferences.
 */
package com.evtera.repository.local;

import android.annotation.SuppressLint;

import com.evtera.repository.local.model.Token;

public interface TokenRepository {
    void clearToken();

    void saveToken(Token token);

    @SuppressLint("ApplySharedPref")
    void saveFirebaseToken(boolean isSuccess);

    Token getToken();

    @SuppressLint("ApplySharedPref")
    void clearFirebaseToken();
}
