/*
 * Produces a FeedbackService from a FeedbackApi. get() takes the API from its provider and passes
 * it to the held FeedbackModule's provideFeedbackService method, with no caching in this class.
 */
package com.belvarex.growth.feedback.di;

import com.belvarex.growth.feedback.data.FeedbackApi;
import com.belvarex.growth.feedback.data.FeedbackService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackModule_ProvideFeedbackServiceFactory implements Factory<FeedbackService> {
  private final FeedbackModule module;

  private final Provider<FeedbackApi> feedbackApiProvider;

  public FeedbackModule_ProvideFeedbackServiceFactory(FeedbackModule module,
      Provider<FeedbackApi> feedbackApiProvider) {
    this.module = module;
    this.feedbackApiProvider = feedbackApiProvider;
  }

  @Override
  public FeedbackService get() {
    // The provider is asked on every call, so whether the API instance is shared depends on how
    // that provider caches.
    return provideFeedbackService(module, feedbackApiProvider.get());
  }

  public static FeedbackModule_ProvideFeedbackServiceFactory create(FeedbackModule module,
      Provider<FeedbackApi> feedbackApiProvider) {
    return new FeedbackModule_ProvideFeedbackServiceFactory(module, feedbackApiProvider);
  }

  /**
   * A null service from the module becomes a NullPointerException instead of being returned.
   */
  public static FeedbackService provideFeedbackService(FeedbackModule instance,
      FeedbackApi feedbackApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackService(feedbackApi));
  }
}
