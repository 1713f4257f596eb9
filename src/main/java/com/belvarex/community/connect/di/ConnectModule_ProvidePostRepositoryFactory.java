/*
 * Supplies the community PostRepository in two ways: as a Factory object whose get() resolves a
 * PostService from its provider on each call, and as a static method that takes the PostService
 * directly. Both paths end in ConnectModule.providePostRepository with a null check.
 */
package com.belvarex.community.connect.di;

import com.belvarex.community.post.data.PostRepository;
import com.belvarex.community.post.data.network.PostService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectModule_ProvidePostRepositoryFactory implements Factory<PostRepository> {
  /**
   * Held rather than resolved in the constructor, so the PostService is not looked up until get()
   * runs.
   */
  private final Provider<PostService> postServiceProvider;

  public ConnectModule_ProvidePostRepositoryFactory(Provider<PostService> postServiceProvider) {
    this.postServiceProvider = postServiceProvider;
  }

  @Override
  public PostRepository get() {
    // Each call asks the provider again, so whether the repository shares one PostService depends
    // on how that provider is scoped.
    return providePostRepository(postServiceProvider.get());
  }

  public static ConnectModule_ProvidePostRepositoryFactory create(
      Provider<PostService> postServiceProvider) {
    return new ConnectModule_ProvidePostRepositoryFactory(postServiceProvider);
  }

  public static PostRepository providePostRepository(PostService postService) {
    return Preconditions.checkNotNullFromProvides(ConnectModule.providePostRepository(postService));
  }
}
