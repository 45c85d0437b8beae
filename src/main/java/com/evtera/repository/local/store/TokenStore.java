/*
 * Persists the bearer token string and a boolean flag in a private SharedPreferences file. Every
 * write goes through commit, which blocks until the change is on disk, and each writer suppresses
 * the lint check for that. getToken wraps whatever is stored, so a missing token comes back as a
 * Token whose getBearer returns an empty string.
 */
package com.evtera.repository.local.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.evtera.repository.local.TokenRepository;
import com.evtera.repository.local.model.Token;

public class TokenStore implements TokenRepository {

    private final SharedPreferences preferences;

    private static final String NAME = "token_repository";
    private static final String KEY_TOKEN = "token_key";
    private static final String KEY_TOKEN_FIREBASE = "firebase_token_key";

    public TokenStore(Context ctx) {
        this.preferences = ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void clearToken() {
        preferences.edit().remove(KEY_TOKEN).commit();
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void saveToken(Token token) {
        // getBearer turns a null or empty bearer into "", so saving such a token stores an empty
        // string rather than removing the key.
        preferences.edit().putString(KEY_TOKEN, token.getBearer()).commit();
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void saveFirebaseToken(boolean isSaved) {
        // Only this boolean goes under the firebase key; no token value is stored there.
        preferences.edit().putBoolean(KEY_TOKEN_FIREBASE, isSaved).commit();
    }

    @Override
    public Token getToken() {
        String push = preferences.getString(KEY_TOKEN, null);
        return new Token(push);
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void clearFirebaseToken() {
        preferences.edit().remove(KEY_TOKEN_FIREBASE).commit();
    }
}
