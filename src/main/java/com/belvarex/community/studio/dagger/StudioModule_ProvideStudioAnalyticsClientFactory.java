/*
 * Supplies a StudioAnalyticsClient by pulling an AuthRetrofitFactory and a Gson from their
 * providers and passing them to the module's provider method.
 */
package com.belvarex.community.studio.dagger;

import com.google.gson.Gson;
import com.belvarex.community.studio.analytics.client.StudioAnalyticsClient;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StudioModule_ProvideStudioAnalyticsClientFactory
    implements Factory<StudioAnalyticsClient> {
  private StudioModule module;

  private Provider<AuthRetrofitFactory> retrofitFactoryProvider;

  private Provider<Gson> gsonProvider;


  @Override
  public StudioAnalyticsClient get() {    return proxyProvideStudioAnalyticsClient(module, retrofitFactoryProvider.get(), gsonProvider.get());  }

  /**
   * checkNotNull throws NullPointerException with this message if the module returns null, so a
   * null never reaches the code that asked for the client.
   */
  public static StudioAnalyticsClient proxyProvideStudioAnalyticsClient(StudioModule instance, AuthRetrofitFactory retrofitFactory, Gson gson) {    return Preconditions.checkNotNull(instance.provideStudioAnalyticsClient(retrofitFactory, gson), "Cannot return null from a non-@Nullable @Provides method");  }
}
