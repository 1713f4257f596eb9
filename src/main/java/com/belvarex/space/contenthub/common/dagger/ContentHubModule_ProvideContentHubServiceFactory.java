/*
 * Static bridge that has ContentHubModule build a ContentHubService from an AuthRetrofitFactory.
 * It rejects a null result through checkNotNullFromProvides, so callers get a service or an
 * exception.
 */
package com.belvarex.space.contenthub.common.dagger;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.space.contenthub.landing.network.ContentHubService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ContentHubModule_ProvideContentHubServiceFactory implements Factory<ContentHubService> {
  public static ContentHubService provideContentHubService(ContentHubModule contentHubModule,
      AuthRetrofitFactory authRetrofitFactory) {
    return Preconditions.checkNotNullFromProvides(contentHubModule.provideContentHubService(authRetrofitFactory));
  }
}
