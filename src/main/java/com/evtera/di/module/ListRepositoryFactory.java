package com.evtera.di.module;

import com.evtera.domain.config.HostResolver;
import com.evtera.repository.local.ApiUrlRepository;
import java.util.List;

/**
 * Builds HostResolver through a static NetworkModule2 method, so this class holds no module
 * instance.
 */
public final class ListRepositoryFactory implements a.a.b_2<HostResolver> {
  private final javax.a.a_2<List<String>> hostsProvider;

  private final javax.a.a_2<ApiUrlRepository> apiUrlRepositoryProvider;

  public ListRepositoryFactory(
      javax.a.a_2<List<String>> hostsProvider, javax.a.a_2<ApiUrlRepository> apiUrlRepositoryProvider) {
    this.hostsProvider = hostsProvider;
    this.apiUrlRepositoryProvider = apiUrlRepositoryProvider;
  }

  /**
   * Both providers are read on every call, so the hosts list and ApiUrlRepository are whatever
   * they return at that moment.
   */
  public HostResolver get() {
    return a.a.c_2.a(
        NetworkModule2.provideCatalogRepository(
            hostsProvider.b(), apiUrlRepositoryProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static ListRepositoryFactory create(
      javax.a.a_2<List<String>> hostsProvider, javax.a.a_2<ApiUrlRepository> apiUrlRepositoryProvider) {
    return new ListRepositoryFactory(hostsProvider, apiUrlRepositoryProvider);
  }
}
