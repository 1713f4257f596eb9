/*
 * Fills the two injectable fields of BasePostsViewHolder. injectMembers pulls one instance from
 * each provider and assigns it directly, which works because those fields are package-visible
 * rather than private. The static methods perform the same assignment with an instance already in
 * hand.
 */
package com.belvarex.community.common.baseclasses.viewholder;

import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.connect.post.postmanager.PostUploadManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BasePostsViewHolder_MembersInjector
        implements MembersInjector<BasePostsViewHolder> {
  private final Provider<PostUploadManager> postUploadManagerProvider;

  private final Provider<PicassoHelper> picassoHelperProvider;

  public BasePostsViewHolder_MembersInjector(
          Provider<PostUploadManager> postUploadManagerProvider,
          Provider<PicassoHelper> picassoHelperProvider) {
    this.postUploadManagerProvider = postUploadManagerProvider;
    this.picassoHelperProvider = picassoHelperProvider;
  }

  @Override
  public void injectMembers(BasePostsViewHolder instance) {
    // Each call asks the provider again, so whether holders share one instance depends on the
    // provider.
    injectPostUploadManager(instance, postUploadManagerProvider.get());
    injectPicassoHelper(instance, picassoHelperProvider.get());
  }

  public static void injectPostUploadManager(
          BasePostsViewHolder instance, PostUploadManager postUploadManager) {
    instance.postUploadManager = postUploadManager;
  }

  public static void injectPicassoHelper(
          BasePostsViewHolder instance, PicassoHelper picassoHelper) {
    instance.picassoHelper = picassoHelper;
  }
}
