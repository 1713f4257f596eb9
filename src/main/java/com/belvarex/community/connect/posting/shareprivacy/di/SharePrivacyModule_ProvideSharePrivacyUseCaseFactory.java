/*
 * Supplies a SharePrivacyUseCase built by SharePrivacyModule.provideSharePrivacyUseCase from a
 * CommunityUserStore and a ProfileClient. Both are resolved from providers on each get(), and a
 * null module result makes Preconditions.checkNotNull throw.
 */
package com.belvarex.community.connect.posting.shareprivacy.di;

import com.belvarex.community.connect.posting.domain.SharePrivacyUseCase;
import com.belvarex.community.connect.profile.network.ProfileClient;
import com.belvarex.community.connect.profile.store.CommunityUserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharePrivacyModule_ProvideSharePrivacyUseCaseFactory implements Factory<SharePrivacyUseCase> {
  private SharePrivacyModule module;

  private Provider<ProfileClient> profileClientProvider;

  private Provider<CommunityUserStore> userStoreProvider;



  @Override
  public SharePrivacyUseCase get() {
    // The store is resolved before the profile client, the reverse of field declaration order,
    // because the module method takes the store first.
    return proxyProvideSharePrivacyUseCase(module, userStoreProvider.get(), profileClientProvider.get());
    }

  public static SharePrivacyUseCase proxyProvideSharePrivacyUseCase(SharePrivacyModule instance, CommunityUserStore communityUserStore, ProfileClient profileClient) {
    return Preconditions.checkNotNull(instance.provideSharePrivacyUseCase(communityUserStore, profileClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
