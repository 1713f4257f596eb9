/*
 * Single static entry point that asks the module's companion for a RoadmapService and throws a
 * NullPointerException if that provider returns null rather than handing null on.
 */
package com.belvarex.onb_roadmap.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.onb_roadmap.domain.RoadmapService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnbRoadmapModule_Companion_ProvideRoadmapServiceFactory {
  public static RoadmapService provideRoadmapService(AuthRetrofitFactory authRetrofitFactory) {
    return Preconditions.checkNotNullFromProvides(OnbRoadmapModule.Companion.provideRoadmapService(authRetrofitFactory));
  }
}
