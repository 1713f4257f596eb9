/*
 * Produces a FeedbackDialogUseCase from an AppRaterRepository. get() fetches the repository from
 * its provider and passes it to the held FeedbackDialogModule's provideFeedbackDialogUseCase
 * method, running that method again on every call.
 */
package com.belvarex.growth.feedback.dialog.di;

import com.belvarex.growth.feedback.data.AppRaterRepository;
import com.belvarex.growth.feedback.dialog.domain.FeedbackDialogUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackDialogModule_ProvideFeedbackDialogUseCaseFactory implements Factory<FeedbackDialogUseCase> {
  private final FeedbackDialogModule module;

  /**
   * In DaggerFeedbackDialogComponent this provider is a DoubleCheck, so every call reuses one
   * repository even though this factory caches nothing.
   */
  private final Provider<AppRaterRepository> repositoryProvider;

  public FeedbackDialogModule_ProvideFeedbackDialogUseCaseFactory(FeedbackDialogModule module,
      Provider<AppRaterRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeedbackDialogUseCase get() {
    return provideFeedbackDialogUseCase(module, repositoryProvider.get());
  }

  public static FeedbackDialogModule_ProvideFeedbackDialogUseCaseFactory create(
      FeedbackDialogModule module, Provider<AppRaterRepository> repositoryProvider) {
    return new FeedbackDialogModule_ProvideFeedbackDialogUseCaseFactory(module, repositoryProvider);
  }

  /**
   * A null use case from the module throws NullPointerException here instead of being returned.
   */
  public static FeedbackDialogUseCase provideFeedbackDialogUseCase(FeedbackDialogModule instance,
      AppRaterRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackDialogUseCase(repository));
  }
}
