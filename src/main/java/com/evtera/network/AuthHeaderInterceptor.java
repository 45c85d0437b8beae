/*
 * OkHttp interceptor that copies the stored token's bearer string into the Authorization header of
 * each outgoing request.
 */
package com.evtera.network;

import android.text.TextUtils;

import java.io.IOException;

import com.evtera.repository.local.TokenRepository;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthHeaderInterceptor implements Interceptor {

  private final TokenRepository session;

  public AuthHeaderInterceptor(TokenRepository session) {
    this.session = session;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    String authorization = session.getToken().getBearer();
    Request.Builder authorisedRequest = chain.request().newBuilder();
    // A null or empty bearer leaves the request's headers untouched; header() replaces any
    // existing Authorization value rather than adding a second one.
    if (!TextUtils.isEmpty(authorization)) {
      authorisedRequest.header("Authorization", authorization);
    }
    return chain.proceed(authorisedRequest.build());
  }
}
