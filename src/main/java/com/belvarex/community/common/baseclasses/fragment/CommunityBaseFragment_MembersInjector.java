/*
 * Dagger members injector that fills CommunityBaseFragment's two package-private fields. Each call
 * to injectMembers asks both providers for a fresh get(), first the Picasso helper and then the
 * upload manager. The static setters let generated code assign one field at a time.
 */
package com.belvarex.community.common.baseclasses.fragment;

import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.connect.post.postmanager.PostUploadManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CommunityBaseFragment_MembersInjector implements MembersInjector<CommunityBaseFragment> {
  private final Provider<PicassoHelper> picassoHelperProvider;

  private final Provider<PostUploadManager> postUploadManagerProvider;

  public CommunityBaseFragment_MembersInjector(Provider<PicassoHelper> picassoHelperProvider,
      Provider<PostUploadManager> postUploadManagerProvider) {
    this.picassoHelperProvider = picassoHelperProvider;
    this.postUploadManagerProvider = postUploadManagerProvider;
  }

  @Override
  public void injectMembers(CommunityBaseFragment instance) {
    injectPicassoHelper(instance, picassoHelperProvider.get());
    injectPostUploadManager(instance, postUploadManagerProvider.get());
  }


  /**
   * Works only because this class shares the fragment's package, where the field is
   * package-private.
   */
  public static void injectPicassoHelper(CommunityBaseFragment fragment, PicassoHelper picassoHelper) {
    fragment.picassoHelper = picassoHelper;
  }

  public static void injectPostUploadManager(CommunityBaseFragment fragment, PostUploadManager postUploadManager) {
    fragment.postUploadManager = postUploadManager;
  }
}
