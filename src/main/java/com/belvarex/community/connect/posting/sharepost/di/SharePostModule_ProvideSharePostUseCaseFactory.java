/*
 * Supplies a SharePostUseCase through SharePostModule.provideSharePostUseCase, using a
 * CommunityUserStore and a PostUploadManager from injected providers. Both providers are resolved
 * freshly on each get(), and a null module result is turned into an exception by
 * Preconditions.checkNotNull.
 */
package com.belvarex.community.connect.posting.sharepost.di;

import com.belvarex.community.connect.post.postmanager.PostUploadManager;
import com.belvarex.community.connect.posting.domain.SharePostUseCase;
import com.belvarex.community.connect.profile.store.CommunityUserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharePostModule_ProvideSharePostUseCaseFactory implements Factory<SharePostUseCase> {
  private SharePostModule module;

  private Provider<CommunityUserStore> userStoreProvider;

  private Provider<PostUploadManager> postUploadManagerProvider;



  @Override
  public SharePostUseCase get() {
    // The user store is resolved before the upload manager, matching the order of the module
    // method's parameters.
    return proxyProvideSharePostUseCase(module, userStoreProvider.get(), postUploadManagerProvider.get());
    }

  public static SharePostUseCase proxyProvideSharePostUseCase(SharePostModule instance, CommunityUserStore communityUserStore, PostUploadManager postUploadInterface) {
    return Preconditions.checkNotNull(instance.provideSharePostUseCase(communityUserStore, postUploadInterface), "Cannot return null from a non-@Nullable @Provides method");
    }
}
