/*
 * Turns a ContentHubSearchService into a ContentHubSearchUseCase by calling the module's
 * provideContentHubSearchUseCase. The result goes through Preconditions.checkNotNullFromProvides,
 * so a null use case throws here and never reaches callers.
 */
package com.belvarex.space.contenthub.search.di;

import com.belvarex.space.contenthub.search.domain.ContentHubSearchUseCase;
import com.belvarex.space.contenthub.search.network.ContentHubSearchService;

import dagger.internal.Preconditions;

public final class ContentHubSearchModule_ProvideContentHubSearchUseCaseFactory {
  public static ContentHubSearchUseCase provideContentHubSearchUseCase(
      ContentHubSearchModule instance, ContentHubSearchService contentHubSearchService) {
    return Preconditions.checkNotNullFromProvides(instance.provideContentHubSearchUseCase(contentHubSearchService));
  }
}
