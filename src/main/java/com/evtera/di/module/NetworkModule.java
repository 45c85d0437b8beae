package com.evtera.di.module;

import com.evtera.b.b.adapter.BreedsDevicesAdapter;
import com.evtera.b.b.adapter.CatsBundleAdapter;
import com.evtera.api.document.FullDocument;
import com.evtera.api.document.ResourceDocument;
import com.evtera.repository.local.ApiUrlRepository;
import com.evtera.repository.local.store.ApiUrlStore;

public class NetworkModule {

    public static ApiUrlRepository provideRepository() {
        return new ApiUrlStore();
    }

    public c.b.a.a_2 provideAdapter(com.google.a.f gson) {
        return c.b.a.a_2.a(gson);
    }

    /**
     * getBaseUrl is read once per call, so the result uses the URL stored in the repository at
     * that moment.
     */
    public c.n.a_2 provideRetrofit(c.b.a.a_2 converterFactory, ApiUrlRepository repository) {
        return new c.n.a_2()
                .a(converterFactory)
                .a(c.a.a.h.a())
                .a(repository.getBaseUrl());
    }

    /**
     * Pairs ResourceDocument with BreedsDevicesAdapter and FullDocument with CatsBundleAdapter. A
     * new document type needs its own entry here.
     */
    public com.google.a.f provideGson() {
        return new com.google.a.g()
                .a(ResourceDocument.class, new BreedsDevicesAdapter())
                .a(FullDocument.class, new CatsBundleAdapter())
                .a();
    }

}
