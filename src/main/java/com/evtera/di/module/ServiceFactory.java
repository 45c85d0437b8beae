package com.evtera.di.module;

import com.evtera.network.ResultCallback;
import com.evtera.network.api.PictureApi;
import com.evtera.network2.AuthHeaderInterceptor;
import com.evtera.network2.TokenRefreshInterceptor;

/**
 * Supplies PictureApi from NetworkModule2.provideAccountService. That method takes six inputs,
 * each read from its own provider.
 */
public final class ServiceFactory implements a.a.b_2<PictureApi> {
  private final NetworkModule2 module;

  private final javax.a.a_2<okhttp3.a.a_2> cacheProvider;

  private final javax.a.a_2<okhttp3.x> clientProvider;

  private final javax.a.a_2<AuthHeaderInterceptor> authHeaderInterceptorProvider;

  private final javax.a.a_2<TokenRefreshInterceptor> tokenRefreshInterceptorProvider;

  private final javax.a.a_2<ResultCallback> resultCallbackProvider;

  private final javax.a.a_2<c.n.a_2> retrofitProvider;

  /**
   * The constructor, create and provideAccountService share one parameter order. Adding an input
   * means changing all three together.
   */
  public ServiceFactory(
      NetworkModule2 module,
      javax.a.a_2<okhttp3.a.a_2> cacheProvider,
      javax.a.a_2<okhttp3.x> clientProvider,
      javax.a.a_2<AuthHeaderInterceptor> authHeaderInterceptorProvider,
      javax.a.a_2<TokenRefreshInterceptor> tokenRefreshInterceptorProvider,
      javax.a.a_2<ResultCallback> resultCallbackProvider,
      javax.a.a_2<c.n.a_2> retrofitProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.clientProvider = clientProvider;
    this.authHeaderInterceptorProvider = authHeaderInterceptorProvider;
    this.tokenRefreshInterceptorProvider = tokenRefreshInterceptorProvider;
    this.resultCallbackProvider = resultCallbackProvider;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * All six providers are read on every call, left to right in argument order. The module method
   * then runs again each time.
   */
  public PictureApi get() {
    return a.a.c_2.a(
        module.provideAccountService(
            cacheProvider.b(),
            clientProvider.b(),
            authHeaderInterceptorProvider.b(),
            tokenRefreshInterceptorProvider.b(),
            resultCallbackProvider.b(),
            retrofitProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static ServiceFactory create(
      NetworkModule2 module,
      javax.a.a_2<okhttp3.a.a_2> cacheProvider,
      javax.a.a_2<okhttp3.x> clientProvider,
      javax.a.a_2<AuthHeaderInterceptor> authHeaderInterceptorProvider,
      javax.a.a_2<TokenRefreshInterceptor> tokenRefreshInterceptorProvider,
      javax.a.a_2<ResultCallback> resultCallbackProvider,
      javax.a.a_2<c.n.a_2> retrofitProvider) {
    return new ServiceFactory(
        module,
        cacheProvider,
        clientProvider,
        authHeaderInterceptorProvider,
        tokenRefreshInterceptorProvider,
        resultCallbackProvider,
        retrofitProvider);
  }
}
