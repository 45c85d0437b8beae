/*
 * Supplies PictureApi from a logging interceptor, an OkHttpClient, the auth-header and
 * token-refresh interceptors, a ResultCallback and a Retrofit.Builder. These are handed to
 * ApiModule.providePictureApi, and a null result throws NullPointerException.
 */
package com.evtera.di.module;

import com.evtera.network.ResultCallback;
import com.evtera.network.api.PictureApi;
import com.evtera.network.AuthHeaderInterceptor;
import com.evtera.network.TokenRefreshInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * Supplies PictureApi from ApiModule.providePictureApi. That method takes six inputs,
 * each read from its own provider.
 */
public final class ServiceFactory implements Factory<PictureApi> {
  private final ApiModule module;

  /**
   * Provides the HttpLoggingInterceptor, which is the first argument to providePictureApi.
   */
  private final Provider<HttpLoggingInterceptor> cacheProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider;

  private final Provider<TokenRefreshInterceptor> tokenRefreshInterceptorProvider;

  private final Provider<ResultCallback> resultCallbackProvider;

  /**
   * Provides the Retrofit.Builder. RetrofitFactory is one Factory of this type, and it returns a
   * new builder on each get.
   */
  private final Provider<Retrofit.Builder> retrofitProvider;

  /**
   * The constructor, create and providePictureApi share one parameter order. Adding an input
   * means changing all three together.
   */
  public ServiceFactory(
      ApiModule module,
      Provider<HttpLoggingInterceptor> cacheProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider,
      Provider<TokenRefreshInterceptor> tokenRefreshInterceptorProvider,
      Provider<ResultCallback> resultCallbackProvider,
      Provider<Retrofit.Builder> retrofitProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.clientProvider = clientProvider;
    this.authHeaderInterceptorProvider = authHeaderInterceptorProvider;
    this.tokenRefreshInterceptorProvider = tokenRefreshInterceptorProvider;
    this.resultCallbackProvider = resultCallbackProvider;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * All six providers are read in the listed order before providePictureApi runs, so each get
   * triggers construction of every input that its provider builds anew. A provider that throws
   * stops the call before the module is reached.
   */
  public PictureApi get() {
    return Preconditions.checkNotNull(
        module.providePictureApi(
            cacheProvider.get(),
            clientProvider.get(),
            authHeaderInterceptorProvider.get(),
            tokenRefreshInterceptorProvider.get(),
            resultCallbackProvider.get(),
            retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public Object b() {
    return get();
  }

  public static ServiceFactory create(
      ApiModule module,
      Provider<HttpLoggingInterceptor> cacheProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider,
      Provider<TokenRefreshInterceptor> tokenRefreshInterceptorProvider,
      Provider<ResultCallback> resultCallbackProvider,
      Provider<Retrofit.Builder> retrofitProvider) {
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
