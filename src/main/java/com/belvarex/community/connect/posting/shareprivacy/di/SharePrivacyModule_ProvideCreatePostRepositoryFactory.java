/*
 * Supplies a CreatePostRepository from SharePrivacyModule rather than CreatePostModule. The three
 * inputs are the same: a CommunityUserManager, a PostUploadManager and a PostUploadFactory, held
 * from construction and passed in that order. Which module's method runs depends on which of the
 * two factories the graph uses. get() forwards to the static method, and nothing is cached.
 */
package com.belvarex.community.connect.posting.shareprivacy.di;

import com.belvarex.community.connect.posting.createpost.domain.CreatePostRepository;
import com.belvarex.community.user.manager.CommunityUserManager;
import com.belvarex.postmanager.PostUploadFactory;
import com.belvarex.postmanager.PostUploadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharePrivacyModule_ProvideCreatePostRepositoryFactory implements Factory<CreatePostRepository> {
  private final SharePrivacyModule module;
  private final CommunityUserManager communityUserManager;
  private final PostUploadManager postUploadManager;
  private final PostUploadFactory postUploadFactory;

  public SharePrivacyModule_ProvideCreatePostRepositoryFactory(SharePrivacyModule module,
      CommunityUserManager communityUserManager, PostUploadManager postUploadManager,
      PostUploadFactory postUploadFactory) {
    this.module = module;
    this.communityUserManager = communityUserManager;
    this.postUploadManager = postUploadManager;
    this.postUploadFactory = postUploadFactory;
  }

  @Override
  public CreatePostRepository get() {
    return provideCreatePostRepository(module, communityUserManager, postUploadManager, postUploadFactory);
  }

  public static CreatePostRepository provideCreatePostRepository(SharePrivacyModule instance,
      CommunityUserManager communityUserManager, PostUploadManager postUploadManager,
      PostUploadFactory postUploadFactory) {
    // A null return from the module's provider method causes checkNotNullFromProvides to throw a
    // NullPointerException instead of returning the null, so get() never yields a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideCreatePostRepository(communityUserManager, postUploadManager, postUploadFactory));
  }
}
