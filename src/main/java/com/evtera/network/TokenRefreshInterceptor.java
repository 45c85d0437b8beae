/*
 * OkHttp interceptor that turns a 401 response into UnauthorizedException; for any other response
 * it saves the server's authorization header, when one is sent, as the new token.
 */
package com.evtera.network;

import com.evtera.exception.http.UnauthorizedException;
import com.evtera.repository.local.TokenRepository;
import com.evtera.repository.local.model.Token;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class TokenRefreshInterceptor implements Interceptor {

  private final TokenRepository session;

  public TokenRefreshInterceptor(TokenRepository session) {
    this.session = session;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Response response = chain.proceed(chain.request());

    if (response.code() == 401) {
      // Closing the body before throwing releases the connection, because no caller ever receives
      // this response.
      response.close();
      throw new UnauthorizedException();
    } else {
      String newToken = response.header("authorization", null);
      if (newToken != null) {
        session.saveToken(new Token(newToken));
      }
    }

    return response;
  }
}
