/*
 * Supplies a CreatePostUseCase by passing the CreatePostRepository fixed at construction to
 * CreatePostModule's provider method. Each get() call goes through the static method and asks the
 * module again, with no caching.
 */
package com.belvarex.community.connect.posting.createpost.di;

import com.belvarex.community.connect.posting.createpost.domain.CreatePostRepository;
import com.belvarex.community.connect.posting.createpost.domain.CreatePostUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreatePostModule_ProvideCreatePostUseCaseFactory implements Factory<CreatePostUseCase> {
  private final CreatePostModule module;
  private final CreatePostRepository createPostRepository;

  public CreatePostModule_ProvideCreatePostUseCaseFactory(CreatePostModule module,
      CreatePostRepository createPostRepository) {
    this.module = module;
    this.createPostRepository = createPostRepository;
  }

  @Override
  public CreatePostUseCase get() {
    return provideCreatePostUseCase(module, createPostRepository);
  }

  public static CreatePostUseCase provideCreatePostUseCase(CreatePostModule instance,
      CreatePostRepository createPostRepository) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of passing the null to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideCreatePostUseCase(createPostRepository));
  }
}
