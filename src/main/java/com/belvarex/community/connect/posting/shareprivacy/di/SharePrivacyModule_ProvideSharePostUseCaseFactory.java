/*
 * Supplies a SharePostUseCase for the share-privacy graph by passing a CommunityUserStore and a
 * PostUploadManager to SharePrivacyModule.provideSharePostUseCase. The constructor stores the
 * module and both providers. Each get() then resolves the providers anew, so the result is only as
 * shared as those providers make it, and a null module result throws via
 * Preconditions.checkNotNull.
 */
package com.belvarex.community.connect.posting.shareprivacy.di;

import com.belvarex.community.connect.post.postmanager.PostUploadManager;
import com.belvarex.community.connect.posting.domain.SharePostUseCase;
import com.belvarex.community.connect.profile.store.CommunityUserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharePrivacyModule_ProvideSharePostUseCaseFactory implements Factory<SharePostUseCase> {
  private SharePrivacyModule module;

  private Provider<CommunityUserStore> userStoreProvider;

  private Provider<PostUploadManager> postUploadManagerProvider;

  /**
   * Only keeps references; no provider is resolved until get() runs.
   */
  public SharePrivacyModule_ProvideSharePostUseCaseFactory(SharePrivacyModule module, Provider<CommunityUserStore> userStoreProvider, Provider<PostUploadManager> postUploadManagerProvider) {
    this.module = module;
    this.userStoreProvider = userStoreProvider;
    this.postUploadManagerProvider = postUploadManagerProvider;
  }



  @Override
  public SharePostUseCase get() {
    // The user store is resolved first and the upload manager second, in the module method's
    // parameter order.
    return proxyProvideSharePostUseCase(module, userStoreProvider.get(), postUploadManagerProvider.get());
    }

  public static SharePostUseCase proxyProvideSharePostUseCase(SharePrivacyModule instance, CommunityUserStore communityUserStore, PostUploadManager postUploadInterface) {
    return Preconditions.checkNotNull(instance.provideSharePostUseCase(communityUserStore, postUploadInterface), "Cannot return null from a non-@Nullable @Provides method");
    }
}
