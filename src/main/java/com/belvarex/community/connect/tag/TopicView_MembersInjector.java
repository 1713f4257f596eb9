/*
 * Sets the picassoHelper field of a TopicView. injectMembers fetches one value per call and passes
 * it to the static setter, which can also be used directly.
 */
package com.belvarex.community.connect.tag;

import com.belvarex.community.common.picasso.PicassoHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicView_MembersInjector implements MembersInjector<TopicView> {
  private Provider<PicassoHelper> picassoHelperProvider;

  @Override
  public void injectMembers(TopicView instance) {
    injectPicassoHelper(instance, picassoHelperProvider.get());
  }

  public static void injectPicassoHelper(TopicView instance, PicassoHelper picassoHelper) {
    instance.picassoHelper = picassoHelper;
  }
}
