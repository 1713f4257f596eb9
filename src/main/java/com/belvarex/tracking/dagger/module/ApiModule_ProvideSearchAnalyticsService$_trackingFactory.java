/*
 * Supplies a SearchAnalyticsService to Dagger by calling ApiModule's provide method with a Moshi
 * instance, two JSON adapters and an AuthRetrofitFactory. get() pulls one value from each stored
 * provider and hands them to the static provide method. That method forwards them to the module
 * and rejects a null result. Nothing is cached here, so every get() asks the module again.
 */
package com.belvarex.tracking.dagger.module;

import com.squareup.moshi.Moshi;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.tracking.analytics.models.BrowsedItemJsonAdapter;
import com.belvarex.tracking.analytics.models.TrackedItemJsonAdapter;
import com.belvarex.tracking.analytics.network.SearchAnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideSearchAnalyticsService$_trackingFactory implements Factory<SearchAnalyticsService> {
  /**
   * The module whose provide method does the real work; the same instance is used for every get()
   * call, so any state it holds is shared across them.
   */
  private final ApiModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<BrowsedItemJsonAdapter> browsedItemJsonAdapterProvider;

  private final Provider<TrackedItemJsonAdapter> trackedItemJsonAdapterProvider;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiModule_ProvideSearchAnalyticsService$_trackingFactory(ApiModule module,
      Provider<Moshi> moshiProvider,
      Provider<BrowsedItemJsonAdapter> browsedItemJsonAdapterProvider,
      Provider<TrackedItemJsonAdapter> trackedItemJsonAdapterProvider,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.browsedItemJsonAdapterProvider = browsedItemJsonAdapterProvider;
    this.trackedItemJsonAdapterProvider = trackedItemJsonAdapterProvider;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public SearchAnalyticsService get() {
    // Java evaluates arguments left to right, so the providers are asked in the order Moshi,
    // browsed adapter, tracked adapter, AuthRetrofitFactory; if one throws, the later ones are
    // never called and no service is built.
    return provideSearchAnalyticsService$_tracking(module, moshiProvider.get(), browsedItemJsonAdapterProvider.get(), trackedItemJsonAdapterProvider.get(), authRetrofitFactoryProvider.get());
  }

  /**
   * Takes providers rather than values, so building the factory resolves nothing; each dependency
   * is only resolved when get() runs.
   */
  public static ApiModule_ProvideSearchAnalyticsService$_trackingFactory create(
      ApiModule module, Provider<Moshi> moshiProvider,
      Provider<BrowsedItemJsonAdapter> browsedItemJsonAdapterProvider,
      Provider<TrackedItemJsonAdapter> trackedItemJsonAdapterProvider,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiModule_ProvideSearchAnalyticsService$_trackingFactory(module, moshiProvider, browsedItemJsonAdapterProvider, trackedItemJsonAdapterProvider, authRetrofitFactoryProvider);
  }

  /**
   * Can be called directly with ready values, bypassing the providers; checkNotNullFromProvides
   * throws NullPointerException if the module returns null.
   */
  public static SearchAnalyticsService provideSearchAnalyticsService$_tracking(ApiModule instance,
      Moshi moshi, BrowsedItemJsonAdapter browsedItemJsonAdapter,
      TrackedItemJsonAdapter trackedItemJsonAdapter, AuthRetrofitFactory authRetrofitFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchAnalyticsService$_tracking(moshi, browsedItemJsonAdapter, trackedItemJsonAdapter, authRetrofitFactory));
  }
}
