/*
 * Dagger factory for Glide's RequestManager, with no module field since
 * ApiModule.provideImageLoader is static. Each get() resolves the Context provider and calls
 * Glide.with on it, so the manager follows that context's lifecycle.
 */
package com.evtera.di.module;

import android.content.Context;
import com.bumptech.glide.RequestManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ImageLoaderFactory implements Factory<RequestManager> {
  private final Provider<Context> contextProvider;

  public ImageLoaderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RequestManager get() {
    return provideImageLoader();
  }

  public RequestManager provideImageLoader() {
    return Preconditions.checkNotNull(ApiModule.provideImageLoader(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ImageLoaderFactory create(Provider<Context> contextProvider) {
    return new ImageLoaderFactory(contextProvider);
  }
}
