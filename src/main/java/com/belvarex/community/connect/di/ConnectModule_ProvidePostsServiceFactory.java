/*
 * Supplies the PostService that the post, hashtag, client and upload repository providers build
 * on. Like the PostRepository factory, it offers a Factory object that reads an
 * AuthRetrofitFactory from a provider on each get() and a static method taking the factory
 * directly. Both paths reject null through checkNotNullFromProvides.
 */
package com.belvarex.community.connect.di;

import com.belvarex.community.post.data.network.PostService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectModule_ProvidePostsServiceFactory implements Factory<PostService> {
  private final Provider<AuthRetrofitFactory> retrofitFactoryProvider;

  public ConnectModule_ProvidePostsServiceFactory(
      Provider<AuthRetrofitFactory> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public PostService get() {
    // The retrofit factory is looked up at call time, not when this object is built, so the
    // provider may be bound late.
    return providePostsService(retrofitFactoryProvider.get());
  }

  public static ConnectModule_ProvidePostsServiceFactory create(
      Provider<AuthRetrofitFactory> retrofitFactoryProvider) {
    return new ConnectModule_ProvidePostsServiceFactory(retrofitFactoryProvider);
  }

  public static PostService providePostsService(AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(ConnectModule.providePostsService(retrofitFactory));
  }
}
