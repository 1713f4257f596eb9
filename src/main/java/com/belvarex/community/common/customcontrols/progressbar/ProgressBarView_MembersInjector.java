/*
 * Sets the PostUploadManager field of a ProgressBarView from a provider, under Dagger's
 * MembersInjector contract; the view's constructor triggers it through the component's inject
 * call.
 */
package com.belvarex.community.common.customcontrols.progressbar;

import com.belvarex.community.connect.post.postmanager.PostUploadManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProgressBarView_MembersInjector implements MembersInjector<ProgressBarView> {
  private final Provider<PostUploadManager> postUploadManagerProvider;

  public ProgressBarView_MembersInjector(Provider<PostUploadManager> postUploadManagerProvider) {
    this.postUploadManagerProvider = postUploadManagerProvider;
  }

  @Override
  public void injectMembers(ProgressBarView instance) {
    injectPostUploadManager(instance, postUploadManagerProvider.get());
  }

  /**
   * Assigns the package-private field directly, which needs this class to share the view's
   * package.
   */
  public static void injectPostUploadManager(ProgressBarView instance,
      PostUploadManager postUploadManager) {
    instance.postUploadManager = postUploadManager;
  }
}
