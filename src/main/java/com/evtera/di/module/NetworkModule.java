/*
 * Builds the pieces of the HTTP setup. These are a Gson with custom adapters for two document
 * types, a GsonConverterFactory around that Gson, and a Retrofit.Builder that uses the converter,
 * an RxJava2 call adapter and the base URL from an ApiUrlRepository. Only provideRepository is
 * static, so it alone can be called without a module instance.
 */
package com.evtera.di.module;

import com.evtera.b.b.adapter.BreedsDevicesAdapter;
import com.evtera.b.b.adapter.CatsBundleAdapter;
import com.evtera.api.document.FullDocument;
import com.evtera.api.document.ResourceDocument;
import com.evtera.repository.local.ApiUrlRepository;
import com.evtera.repository.local.store.ApiUrlStore;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    public static ApiUrlRepository provideRepository() {
        return new ApiUrlStore();
    }

    public GsonConverterFactory provideAdapter(Gson gson) {
        return GsonConverterFactory.create(gson);
    }

    /**
     * Returns the builder rather than a built Retrofit, so the caller must still call build before
     * use. The base URL is read from the repository once, when this method runs, so a later change
     * in the repository does not reach an existing builder.
     */
    public Retrofit.Builder provideRetrofit(GsonConverterFactory converterFactory, ApiUrlRepository repository) {
        return new Retrofit.Builder()
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(repository.getBaseUrl());
    }

    /**
     * Gson uses BreedsDevicesAdapter for ResourceDocument and CatsBundleAdapter for FullDocument.
     * Other types keep Gson's default handling.
     */
    public Gson provideGson() {
        return new GsonBuilder()
                .registerTypeAdapter(ResourceDocument.class, new BreedsDevicesAdapter())
                .registerTypeAdapter(FullDocument.class, new CatsBundleAdapter())
                .create();
    }

}
