/*
 * Gets a ContentHubSearchService from the module's provideContentHubSearchService using the given
 * AuthRetrofitFactory. The result goes through Preconditions.checkNotNullFromProvides, so a null
 * from the module throws here instead of returning.
 */
package com.belvarex.space.contenthub.search.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.space.contenthub.search.network.ContentHubSearchService;

import dagger.internal.Preconditions;

public final class ContentHubSearchModule_ProvideContentHubSearchServiceFactory {
  public static ContentHubSearchService provideContentHubSearchService(
      ContentHubSearchModule instance, AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideContentHubSearchService(retrofitFactory));
  }
}
