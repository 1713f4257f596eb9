package com.belvarex.community.connect.notifications;

import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.connect.post.network.PostClient;
import com.belvarex.community.studio.analytics.StudioAnalytics;

import dagger.MembersInjector;

public final class PostViewActivity_MembersInjector implements MembersInjector<PostViewActivity> {
  public static void injectPostClient(PostViewActivity instance, PostClient postClient) {
    instance.postClient = postClient;
  }

  public static void injectStudioAnalytics(PostViewActivity instance,
      StudioAnalytics studioAnalytics) {
    instance.studioAnalytics = studioAnalytics;
  }

  public static void injectPicassoHelper(PostViewActivity instance, PicassoHelper picassoHelper) {
    instance.picassoHelper = picassoHelper;
  }
}
