/*
 * Supplies VideoPostingPerformance by passing the FeatureManager from its provider to the module.
 * A null result is rejected with NullPointerException and the fixed message.
 */
package com.belvarex.community.studio.dagger;

import com.belvarex.community.connect.post.postmanager.video.VideoPostingPerformance;
import com.belvarex.foundation.auth.FeatureManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StudioModule_ProvideVideoPostingPerformanceFactory
            implements Factory<VideoPostingPerformance> {
  private StudioModule module;

  private Provider<FeatureManager> featureManagerProvider;

  @Override
  public VideoPostingPerformance get() {
    // Every get produces a separate tracer instance, so callers that need to share timing state
    // must keep their own reference.
    return proxyProvideVideoPostingPerformance(module, featureManagerProvider.get());
  }

  public static VideoPostingPerformance proxyProvideVideoPostingPerformance(
      StudioModule instance, FeatureManager featureManager) {
    return Preconditions.checkNotNull(
        instance.provideVideoPostingPerformance(featureManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
