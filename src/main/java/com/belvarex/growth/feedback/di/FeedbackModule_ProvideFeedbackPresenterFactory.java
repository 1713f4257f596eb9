/*
 * Supplies a FeedbackPresenter on each get call. It pulls a FeedbackService from its provider,
 * hands it to FeedbackModule.provideFeedbackPresenter, and rejects a null result with a
 * NullPointerException carrying the message shown. The static create and proxy methods let callers
 * build the factory or call the module method directly.
 */
package com.belvarex.growth.feedback.di;

import com.belvarex.growth.feedback.data.FeedbackService;
import com.belvarex.growth.feedback.ui.FeedbackPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackModule_ProvideFeedbackPresenterFactory implements Factory<FeedbackPresenter> {
  private final FeedbackModule module;

  private final Provider<FeedbackService> feedbackServiceProvider;

  public FeedbackModule_ProvideFeedbackPresenterFactory(FeedbackModule module,
      Provider<FeedbackService> feedbackServiceProvider) {
    this.module = module;
    this.feedbackServiceProvider = feedbackServiceProvider;
  }

  @Override
  public FeedbackPresenter get() {
    // The factory caches nothing, so the service is requested and the module method is called
    // again on every get.
    return proxyProvideFeedbackPresenter(module, feedbackServiceProvider.get());
  }

  public static FeedbackModule_ProvideFeedbackPresenterFactory create(FeedbackModule module,
      Provider<FeedbackService> feedbackServiceProvider) {
    return new FeedbackModule_ProvideFeedbackPresenterFactory(module, feedbackServiceProvider);
  }

  public static FeedbackPresenter proxyProvideFeedbackPresenter(FeedbackModule instance,
      FeedbackService feedbackService) {
    return Preconditions.checkNotNull(instance.provideFeedbackPresenter(feedbackService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
