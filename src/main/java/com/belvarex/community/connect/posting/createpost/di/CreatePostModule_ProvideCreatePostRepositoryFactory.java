/*
 * Supplies a CreatePostRepository to the Dagger graph by passing the user manager, upload manager
 * and upload factory held since construction to CreatePostModule's own provider method. get() and
 * the static provideCreatePostRepository build the value the same way, because get() only forwards
 * its fields to the static method. Nothing is cached here, so every get() call asks the module
 * again.
 */
package com.belvarex.community.connect.posting.createpost.di;

import com.belvarex.community.connect.posting.createpost.domain.CreatePostRepository;
import com.belvarex.community.user.manager.CommunityUserManager;
import com.belvarex.postmanager.PostUploadFactory;
import com.belvarex.postmanager.PostUploadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreatePostModule_ProvideCreatePostRepositoryFactory implements Factory<CreatePostRepository> {
  private final CreatePostModule module;
  private final CommunityUserManager communityUserManager;
  private final PostUploadManager postUploadManager;
  private final PostUploadFactory postUploadFactory;

  public CreatePostModule_ProvideCreatePostRepositoryFactory(CreatePostModule module,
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

  public static CreatePostRepository provideCreatePostRepository(CreatePostModule instance,
      CommunityUserManager communityUserManager, PostUploadManager postUploadManager,
      PostUploadFactory postUploadFactory) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get() never receive a null repository; otherwise the module's result is returned
    // unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideCreatePostRepository(communityUserManager, postUploadManager, postUploadFactory));
  }
}
