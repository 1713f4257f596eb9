/*
 * Supplies a SharePostViewModelFactory by resolving a SharePostUseCase and a SharePostMapper from
 * their providers on each get() and passing both to
 * SharePostModule.provideSharePostViewModelFactory. Preconditions.checkNotNull throws with the
 * fixed message if the module returns null.
 */
package com.belvarex.community.connect.posting.sharepost.di;

import com.belvarex.community.connect.posting.domain.SharePostMapper;
import com.belvarex.community.connect.posting.domain.SharePostUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharePostModule_ProvideSharePostViewModelFactoryFactory implements Factory<SharePostViewModelFactory> {
  private SharePostModule module;

  private Provider<SharePostUseCase> sharePostUseCaseProvider;

  private Provider<SharePostMapper> mapperProvider;



  @Override
  public SharePostViewModelFactory get() {
    return proxyProvideSharePostViewModelFactory(module, sharePostUseCaseProvider.get(), mapperProvider.get());
    }

  /**
   * Static form that takes already-resolved dependencies; the null check matches get().
   */
  public static SharePostViewModelFactory proxyProvideSharePostViewModelFactory(SharePostModule instance, SharePostUseCase sharePostUseCase, SharePostMapper sharePostMapper) {
    return Preconditions.checkNotNull(instance.provideSharePostViewModelFactory(sharePostUseCase, sharePostMapper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
