/*
 * Supplies HostResolver from a list of host strings and an ApiUrlRepository. Both are read fresh
 * from their providers on each get and passed, hosts first, to ApiModule.provideHostResolver. A
 * null result throws NullPointerException.
 */
package com.evtera.di.module;

import com.evtera.domain.config.HostResolver;
import com.evtera.repository.local.ApiUrlRepository;
import java.util.List;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds HostResolver through a static ApiModule method, so this class holds no module
 * instance.
 */
public final class ListRepositoryFactory implements Factory<HostResolver> {
  private final Provider<List<String>> hostsProvider;

  /**
   * This is the same type that RetrofitFactory requests, where the repository's getBaseUrl becomes
   * the Retrofit base URL, so both places depend on one repository type.
   */
  private final Provider<ApiUrlRepository> apiUrlRepositoryProvider;

  public ListRepositoryFactory(
      Provider<List<String>> hostsProvider, Provider<ApiUrlRepository> apiUrlRepositoryProvider) {
    this.hostsProvider = hostsProvider;
    this.apiUrlRepositoryProvider = apiUrlRepositoryProvider;
  }

  public HostResolver get() {
    return Preconditions.checkNotNull(
        ApiModule.provideHostResolver(
            hostsProvider.get(), apiUrlRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public Object b() {
    return get();
  }

  public static ListRepositoryFactory create(
      Provider<List<String>> hostsProvider, Provider<ApiUrlRepository> apiUrlRepositoryProvider) {
    return new ListRepositoryFactory(hostsProvider, apiUrlRepositoryProvider);
  }
}
