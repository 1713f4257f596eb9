/*
 * Sets the postUploadManager field of a SharePostActivity from a Dagger provider. injectMembers
 * takes one value per call, and the static injectPostUploadManager assigns the package-private
 * field directly for callers that already hold a manager.
 */
package com.belvarex.community.connect.posting;

import com.belvarex.community.connect.post.postmanager.PostUploadManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharePostActivity_MembersInjector implements MembersInjector<SharePostActivity> {
  private final Provider<PostUploadManager> postUploadManagerProvider;

  public SharePostActivity_MembersInjector(Provider<PostUploadManager> postUploadManagerProvider) {
    this.postUploadManagerProvider = postUploadManagerProvider;
  }

  public static MembersInjector<SharePostActivity> create(
      Provider<PostUploadManager> postUploadManagerProvider) {
    return new SharePostActivity_MembersInjector(postUploadManagerProvider);
  }

  /**
   * Must run before the activity uses postUploadManager, which is unset until then.
   */
  @Override
  public void injectMembers(SharePostActivity instance) {
    injectPostUploadManager(instance, postUploadManagerProvider.get());
  }

  public static void injectPostUploadManager(SharePostActivity instance,
      PostUploadManager postUploadManager) {
    instance.postUploadManager = postUploadManager;
  }
}
