/*
 * Fills the picassoHelper field of a VideoPreviewImage from its provider; the static method sets
 * the field directly.
 */
package com.belvarex.community.studio.videoplayer;

import com.belvarex.community.common.picasso.PicassoHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoPreviewImage_MembersInjector implements MembersInjector<VideoPreviewImage> {
  private Provider<PicassoHelper> picassoHelperProvider;

  @Override
  public void injectMembers(VideoPreviewImage instance) {
    injectPicassoHelper(instance, picassoHelperProvider.get());
  }

  public static void injectPicassoHelper(
      VideoPreviewImage instance, PicassoHelper picassoHelper) {
    // Plain field write, so the field must be visible in this package.
    instance.picassoHelper = picassoHelper;
  }
}
