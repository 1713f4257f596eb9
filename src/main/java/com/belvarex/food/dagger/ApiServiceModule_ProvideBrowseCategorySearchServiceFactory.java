/*
 * Supplies a BrowseCategorySearchService by resolving an AuthRetrofitFactory and passing it to
 * provideBrowseCategorySearchService on the stored ApiServiceModule. The constructor and create()
 * do no resolving. Each get() asks the provider anew and calls the module method once, so the
 * factory itself caches nothing.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.browse.browsecategory.retrofit.BrowseCategorySearchService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideBrowseCategorySearchServiceFactory implements Factory<BrowseCategorySearchService> {
  private final ApiServiceModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideBrowseCategorySearchServiceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public BrowseCategorySearchService get() {
    // The provider is resolved before the module is called, so an error raised while building the
    // AuthRetrofitFactory surfaces here, ahead of any service construction.
    return provideBrowseCategorySearchService(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideBrowseCategorySearchServiceFactory create(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideBrowseCategorySearchServiceFactory(module, authRetrofitFactoryProvider);
  }

  public static BrowseCategorySearchService provideBrowseCategorySearchService(ApiServiceModule instance, AuthRetrofitFactory authRetrofitFactory) {
    // Because the module is passed in as an argument, this method works with any ApiServiceModule
    // object; a null result is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBrowseCategorySearchService(authRetrofitFactory));
  }
}
