package com.belvarex.community.common.baseclasses.fragment;

import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.connect.post.postmanager.PostUploadManager;

import dagger.MembersInjector;

/**
 * Sets the injected fields directly, which is why they are package-visible rather than private.
 */
public final class CommunityBaseFragment_MembersInjector implements MembersInjector<CommunityBaseFragment> {

  public static void injectPicassoHelper(CommunityBaseFragment fragment, PicassoHelper picassoHelper) {
    fragment.picassoHelper = picassoHelper;
  }

  public static void injectPostUploadManager(CommunityBaseFragment fragment, PostUploadManager postUploadManager) {
    fragment.postUploadManager = postUploadManager;
  }
}
