package com.belvarex.community.common.baseclasses.viewholder;

import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.connect.post.postmanager.PostUploadManager;

import dagger.MembersInjector;

public final class BasePostsViewHolder_MembersInjector
        implements MembersInjector<BasePostsViewHolder> {
  public static void injectPostUploadManager(
          BasePostsViewHolder instance, PostUploadManager postUploadManager) {
    instance.postUploadManager = postUploadManager;
  }

  public static void injectPicassoHelper(
          BasePostsViewHolder instance, PicassoHelper picassoHelper) {
    instance.picassoHelper = picassoHelper;
  }
}
