/*
 * Checks the stored bearer token locally before use: it must be present, parse as a JWT, and carry
 * an exp claim not yet passed. The result is a Completable that runs on the io scheduler and
 * reports on the main thread, with no network call.
 */
package com.evtera.domain.usecase;

import android.text.TextUtils;
import android.util.Base64;

import com.evtera.exception.http.HttpCauseException;
import com.evtera.exception.http.UnauthorizedException;
import com.evtera.rx.ErrorWhenTrue;
import com.evtera.repository.local.TokenRepository;
import com.evtera.repository.local.model.Token;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Single;

public class TokenValidator {

    private final TokenRepository tokenStore;

    public TokenValidator(TokenRepository store) {
        this.tokenStore = store;
    }

    public io.reactivex.Completable validate() {
        return Single.just(tokenStore)
                .map(TokenRepository::getToken)
                .map(Token::getBearer)
                .doOnSuccess(TokenValidator::checkNotEmpty)
                .doOnSuccess(TokenValidator::validateToken)
                .ignoreElement()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private static void checkNotEmpty(String token) throws Exception {
        // TextUtils.isEmpty is true for both null and empty strings, and that flag decides whether
        // the IllegalArgumentException is raised.
        ErrorWhenTrue.throwIfTrue(new IllegalArgumentException(), TextUtils.isEmpty(token));
    }

    private static void validateToken(String token) throws Exception {
        long expiry;

        try {
            // The second of the dot-separated JWT segments is the claims JSON, decoded as URL-safe
            // Base64; any failure here, including a missing segment, is wrapped in
            // HttpCauseException.
            String withoutBearer = token.replace("Bearer ", "");
            String[] jwtSet = withoutBearer.split("[.]");
            String encodedBody = jwtSet[1];
            String jsonBody = new String(Base64.decode(encodedBody, Base64.URL_SAFE));
            TokenClaims tokenClaims = new Gson()
                    .fromJson(jsonBody, TokenClaims.class);
            expiry = tokenClaims.expiry;
        } catch (Exception e) {
            throw new HttpCauseException("Can't parse token", e);
        }

        // exp is in seconds, so the current time in milliseconds is divided by 1000 before
        // comparing; an exp equal to the current second is still accepted.
        if (expiry < System.currentTimeMillis() / 1000) {
            throw new UnauthorizedException();
        }
    }

    private class TokenClaims {
        @SerializedName("exp")
        private long expiry;
    }
}
