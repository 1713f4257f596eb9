/*
 * Sets the post client, the analytics object and the image helper on a PostViewActivity. The
 * constructor keeps one provider for each of these fields. injectMembers gets a value from each
 * provider in that order and passes it to a static setter that writes the activity's
 * package-visible field. The setters can also be used alone to set one field. PostViewActivity
 * reads studioAnalytics and picassoHelper while building its adapter, so they must be set before
 * that happens.
 */
package com.belvarex.community.connect.notifications;

import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.connect.post.network.PostClient;
import com.belvarex.community.studio.analytics.StudioAnalytics;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PostViewActivity_MembersInjector implements MembersInjector<PostViewActivity> {
  private final Provider<PostClient> postClientProvider;

  private final Provider<StudioAnalytics> studioAnalyticsProvider;

  private final Provider<PicassoHelper> picassoHelperProvider;

  public PostViewActivity_MembersInjector(Provider<PostClient> postClientProvider,
      Provider<StudioAnalytics> studioAnalyticsProvider,
      Provider<PicassoHelper> picassoHelperProvider) {
    this.postClientProvider = postClientProvider;
    this.studioAnalyticsProvider = studioAnalyticsProvider;
    this.picassoHelperProvider = picassoHelperProvider;
  }

  /**
   * A new value is requested from every provider on each call; nothing is kept between calls.
   */
  @Override
  public void injectMembers(PostViewActivity instance) {
    injectPostClient(instance, postClientProvider.get());
    injectStudioAnalytics(instance, studioAnalyticsProvider.get());
    injectPicassoHelper(instance, picassoHelperProvider.get());
  }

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
