/*
 * Supplies a CreatePostUseCase built by SharePrivacyModule from the CreatePostRepository fixed at
 * construction. get() routes through the static method, and each call asks the module again.
 */
package com.belvarex.community.connect.posting.shareprivacy.di;

import com.belvarex.community.connect.posting.createpost.domain.CreatePostRepository;
import com.belvarex.community.connect.posting.createpost.domain.CreatePostUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharePrivacyModule_ProvideCreatePostUseCaseFactory implements Factory<CreatePostUseCase> {
  private final SharePrivacyModule module;
  private final CreatePostRepository createPostRepository;

  public SharePrivacyModule_ProvideCreatePostUseCaseFactory(SharePrivacyModule module,
      CreatePostRepository createPostRepository) {
    this.module = module;
    this.createPostRepository = createPostRepository;
  }

  @Override
  public CreatePostUseCase get() {
    return provideCreatePostUseCase(module, createPostRepository);
  }

  public static CreatePostUseCase provideCreatePostUseCase(SharePrivacyModule instance,
      CreatePostRepository createPostRepository) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null;
    // otherwise the use case is returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideCreatePostUseCase(createPostRepository));
  }
}
