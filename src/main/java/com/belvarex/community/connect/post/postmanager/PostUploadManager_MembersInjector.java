/*
 * Fills the three @Inject fields of a PostUploadManager from Dagger providers. This has to happen
 * before setPost or the video setters use the repository factory. The static inject methods assign
 * each field directly, which works because the fields are package-private and this class is in the
 * same package.
 */
package com.belvarex.community.connect.post.postmanager;

import com.belvarex.community.connect.media.network.MediaClient;
import com.belvarex.foundation.auth.FeatureManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostUploadManager_MembersInjector implements MembersInjector<PostUploadManager> {
  private final Provider<MediaClient> postMediaClientProvider;

  private final Provider<PostUploadRepositoryFactory> postUploadRepositoryFactoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Only the providers are kept, so no dependency is resolved until injectMembers runs.
   */
  public PostUploadManager_MembersInjector(Provider<MediaClient> postMediaClientProvider,
      Provider<PostUploadRepositoryFactory> postUploadRepositoryFactoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.postMediaClientProvider = postMediaClientProvider;
    this.postUploadRepositoryFactoryProvider = postUploadRepositoryFactoryProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<PostUploadManager> create(Provider<MediaClient> postMediaClientProvider,
      Provider<PostUploadRepositoryFactory> postUploadRepositoryFactoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new PostUploadManager_MembersInjector(postMediaClientProvider,
        postUploadRepositoryFactoryProvider, featureManagerProvider);
  }

  /**
   * Takes one value from each provider on every call. Whether that value is shared or new is up to
   * the provider.
   */
  @Override
  public void injectMembers(PostUploadManager instance) {
    injectPostMediaClient(instance, postMediaClientProvider.get());
    injectPostUploadRepositoryFactory(instance, postUploadRepositoryFactoryProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  public static void injectPostMediaClient(PostUploadManager instance, MediaClient postMediaClient) {
    instance.postMediaClient = postMediaClient;
  }

  public static void injectPostUploadRepositoryFactory(PostUploadManager instance,
      PostUploadRepositoryFactory postUploadRepositoryFactory) {
    instance.postUploadRepositoryFactory = postUploadRepositoryFactory;
  }

  public static void injectFeatureManager(PostUploadManager instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
