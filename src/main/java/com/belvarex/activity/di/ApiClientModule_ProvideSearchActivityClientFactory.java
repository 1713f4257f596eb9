/*
 * Supplies a SearchActivityClient to the dependency graph by resolving a SearchActivityService
 * from its provider and handing it to the module's provideSearchActivityClient method. Each get()
 * call resolves the service again and calls the module again, so whether instances are reused
 * depends on how the surrounding component scopes them.
 */
package com.belvarex.activity.di;

import com.belvarex.activity.search.network.SearchActivityClient;
import com.belvarex.activity.search.network.SearchActivityService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideSearchActivityClientFactory implements Factory<SearchActivityClient> {
  private final ApiClientModule module;

  private final Provider<SearchActivityService> searchActivityServiceProvider;

  public ApiClientModule_ProvideSearchActivityClientFactory(ApiClientModule module,
      Provider<SearchActivityService> searchActivityServiceProvider) {
    this.module = module;
    this.searchActivityServiceProvider = searchActivityServiceProvider;
  }

  @Override
  public SearchActivityClient get() {
    // The service is fetched only when the client is requested, so nothing is built early.
    return proxyProvideSearchActivityClient(module, searchActivityServiceProvider.get());
  }

  public static ApiClientModule_ProvideSearchActivityClientFactory create(ApiClientModule module,
      Provider<SearchActivityService> searchActivityServiceProvider) {
    return new ApiClientModule_ProvideSearchActivityClientFactory(module, searchActivityServiceProvider);
  }

  public static SearchActivityClient proxyProvideSearchActivityClient(ApiClientModule instance,
      SearchActivityService searchActivityService) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers never receive a null client.
    return Preconditions.checkNotNull(instance.provideSearchActivityClient(searchActivityService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
