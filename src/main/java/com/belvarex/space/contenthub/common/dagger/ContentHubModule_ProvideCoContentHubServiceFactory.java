/*
 * Static bridge that asks ContentHubModule for a CoContentHubService built from an
 * AuthRetrofitFactory. The result passes through checkNotNullFromProvides, which throws if the
 * module returns null.
 */
package com.belvarex.space.contenthub.common.dagger;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.space.contenthub.landing.network.CoContentHubService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ContentHubModule_ProvideCoContentHubServiceFactory implements Factory<CoContentHubService> {
  public static CoContentHubService provideCoContentHubService(ContentHubModule contentHubModule,
      AuthRetrofitFactory authRetrofitFactory) {
    return Preconditions.checkNotNullFromProvides(contentHubModule.provideCoContentHubService(authRetrofitFactory));
  }
}
