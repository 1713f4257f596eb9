/*
 * Supplies a SharePrivacyViewModelFactory by resolving a SharePostUseCase and a
 * SharePrivacyUseCase from their providers on every get() and passing them to
 * SharePrivacyModule.provideSharePostViewModelFactory. Preconditions.checkNotNull rejects a null
 * module result with the fixed message.
 */
package com.belvarex.community.connect.posting.shareprivacy.di;

import com.belvarex.community.connect.posting.domain.SharePostUseCase;
import com.belvarex.community.connect.posting.domain.SharePrivacyUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharePrivacyModule_ProvideSharePostViewModelFactoryFactory implements Factory<SharePrivacyViewModelFactory> {
  private SharePrivacyModule module;

  private Provider<SharePostUseCase> sharePostUseCaseProvider;

  private Provider<SharePrivacyUseCase> sharePrivacyUseCaseProvider;



  @Override
  public SharePrivacyViewModelFactory get() {
    return proxyProvideSharePostViewModelFactory(module, sharePostUseCaseProvider.get(), sharePrivacyUseCaseProvider.get());
    }

  /**
   * Static form for callers that already hold both use cases; it keeps the same null rejection.
   */
  public static SharePrivacyViewModelFactory proxyProvideSharePostViewModelFactory(SharePrivacyModule instance, SharePostUseCase sharePostUseCase, SharePrivacyUseCase sharePrivacyUseCase) {
    return Preconditions.checkNotNull(instance.provideSharePostViewModelFactory(sharePostUseCase, sharePrivacyUseCase), "Cannot return null from a non-@Nullable @Provides method");
    }
}
