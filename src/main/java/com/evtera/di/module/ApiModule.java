/*
 * Supplies the networking objects that the Dagger factories in this package request: a base
 * OkHttpClient carrying the NetworkRetryInterceptor, a HostResolver built from a fixed two-entry
 * base URL list, and three service clients. Each service method makes its own Retrofit from the
 * injected builder and a client, wraps the created interface in a client class, and passes that
 * wrapper to the ResultCallback. provideResultCallback binds that callback to the HostResolver
 * itself. Static methods need no module instance; the instance methods run on the ApiModule the
 * factories hold.
 */
package com.evtera.di.module;

import com.evtera.domain.config.ServerSetting;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.evtera.domain.config.HostResolver;
import com.evtera.network.ResultCallback;
import com.evtera.network.api.AccountApi;
import com.evtera.network.api.ApiService;
import com.evtera.network.api.CatApi;
import com.evtera.network.api.MainApiClient;
import com.evtera.network.api.PictureApi;
import com.evtera.network.api.PictureUploadApi;
import com.evtera.network.api.StreamApiClient;
import com.evtera.network.api.UserApi;
import com.evtera.network.api.UserApiClient;
import com.evtera.repository.local.ApiUrlRepository;
import com.evtera.repository.local.TokenRepository;
import com.evtera.network.AuthHeaderInterceptor;
import com.evtera.network.ConnectivityChecker;
import com.evtera.network.NetworkRetryInterceptor;
import com.evtera.network.TokenRefreshInterceptor;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

import java.util.Arrays;
import java.util.List;

public class ApiModule {

    public static NetworkRetryInterceptor provideRetryInterceptor(Gson gson, HostResolver hostResolver, ConnectivityChecker connectivityChecker) {
        return new NetworkRetryInterceptor(gson, hostResolver, connectivityChecker);
    }

    /**
     * The base client has only the retry interceptor; provideApiService and providePictureApi
     * derive their clients from it through newBuilder(), so the retry step stays the outermost
     * application interceptor there.
     */
    public static OkHttpClient provideHttpClient(NetworkRetryInterceptor interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(interceptor);
        return builder.build();
    }

    /**
     * Arrays.asList keeps the given order and returns a fixed-size list, so later add or remove
     * calls throw UnsupportedOperationException; each entry passes through ServerSetting.apply
     * before HostResolver gets it.
     */
    public List<String> provideBaseUrls() {
        return Arrays.asList(ServerSetting.apply("https://admin.app.example/api/v1/"), ServerSetting.apply("https://203.0.113.10/api/v1/"));
    }

    public HttpLoggingInterceptor provideLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs request and response lines, headers and bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    public static HostResolver provideHostResolver(List<String> baseUrls, ApiUrlRepository apiUrlRepository) {
        return new HostResolver(baseUrls, apiUrlRepository);
    }

    public static ResultCallback provideResultCallback(HostResolver catalogRepository) {
        // No new object: when this binding feeds the service methods below, deliver() hands each
        // service to this resolver.
        return catalogRepository;
    }

    public static RequestManager provideImageLoader(Context context) {
        // Glide ties the returned RequestManager to the given context's lifecycle.
        return Glide.with(context);
    }

    public ApiService provideApiService(OkHttpClient client, AuthHeaderInterceptor headerInterceptor, TokenRefreshInterceptor tokenInterceptor,
                                            HttpLoggingInterceptor loggingInterceptor, ResultCallback pageSource,
                                            Retrofit.Builder builder) {

        // newBuilder() copies the base client's settings and interceptor list, so the additions
        // below leave the base client unchanged; application interceptors run in the order added,
        // so retry wraps the header step.
        OkHttpClient.Builder clientBuilder = client.newBuilder();
        clientBuilder.addInterceptor(headerInterceptor);
        // As a network interceptor, this runs after all application interceptors and sees the
        // request with the headers they added.
        clientBuilder.addNetworkInterceptor(tokenInterceptor);

        // client(...) sets the client on the passed builder itself; that builder must already have
        // a base URL, or build() throws IllegalStateException.
        Retrofit retrofit = builder
                .client(clientBuilder.build()).build();
        MainApiClient service = new MainApiClient(retrofit.create(CatApi.class), retrofit);
        pageSource.deliver(service);

        return service;
    }

    public AccountApi provideAccountApi(OkHttpClient client,
                                            HttpLoggingInterceptor loggingInterceptor,
                                            ResultCallback pageSource,
                                            Retrofit.Builder builder) {

        // This Retrofit uses the base client unchanged, so its calls go through the retry
        // interceptor but neither the header nor the token interceptor.
        Retrofit retrofit = builder.client(client)
                .build();

        UserApiClient service = new UserApiClient(retrofit.create(UserApi.class), retrofit);
        pageSource.deliver(service);

        return service;
    }

    public PictureApi providePictureApi(HttpLoggingInterceptor loggingInterceptor, OkHttpClient client,
                                            AuthHeaderInterceptor headerInterceptor, TokenRefreshInterceptor tokenInterceptor,
                                            ResultCallback pageSource,
                                            Retrofit.Builder builder) {

        // Same client setup as provideApiService; the resulting Retrofit backs a StreamApiClient
        // over PictureUploadApi.
        OkHttpClient.Builder clientBuilder = client.newBuilder();
        clientBuilder.addInterceptor(headerInterceptor);
        clientBuilder.addNetworkInterceptor(tokenInterceptor);
        Retrofit retrofit = builder
                .client(clientBuilder.build()).build();
        StreamApiClient service = new StreamApiClient(retrofit.create(PictureUploadApi.class), retrofit);
        pageSource.deliver(service);

        return service;
    }

    public TokenRefreshInterceptor provideTokenInterceptor(TokenRepository requestTokenStore) {
        return new TokenRefreshInterceptor(requestTokenStore);
    }

    public AuthHeaderInterceptor provideHeaderInterceptor(TokenRepository requestTokenStore) {
        return new AuthHeaderInterceptor(requestTokenStore);
    }
}
