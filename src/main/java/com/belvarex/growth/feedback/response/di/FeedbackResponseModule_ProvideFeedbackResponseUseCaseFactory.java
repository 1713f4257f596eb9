/*
 * Supplies FeedbackResponseUseCase to the Dagger graph by passing a FeedbackService from the given
 * provider to FeedbackResponseModule.provideFeedbackResponseUseCase.
 */
package com.belvarex.growth.feedback.response.di;

import com.belvarex.growth.feedback.data.FeedbackService;
import com.belvarex.growth.feedback.response.domain.FeedbackResponseUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackResponseModule_ProvideFeedbackResponseUseCaseFactory implements Factory<FeedbackResponseUseCase> {
  private final FeedbackResponseModule module;

  private final Provider<FeedbackService> serviceProvider;

  public FeedbackResponseModule_ProvideFeedbackResponseUseCaseFactory(
      FeedbackResponseModule module, Provider<FeedbackService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public FeedbackResponseUseCase get() {
    // Pulls a FeedbackService on each call; whether that is a shared instance depends on the
    // provider passed in, which DaggerFeedbackResponseComponent wraps in DoubleCheck.
    return provideFeedbackResponseUseCase(module, serviceProvider.get());
  }

  public static FeedbackResponseModule_ProvideFeedbackResponseUseCaseFactory create(
      FeedbackResponseModule module, Provider<FeedbackService> serviceProvider) {
    return new FeedbackResponseModule_ProvideFeedbackResponseUseCaseFactory(module, serviceProvider);
  }

  public static FeedbackResponseUseCase provideFeedbackResponseUseCase(
      FeedbackResponseModule instance, FeedbackService service) {
    // A null return from the module method is turned into a NullPointerException here, so it never
    // flows into the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackResponseUseCase(service));
  }
}
