/*
 * Fills the postClient, studioAnalytics and picassoHelper fields of a TopicFragment. injectMembers
 * asks each of the three providers for a value and passes it to the matching static setter, which
 * writes the field directly. The static setters can also be called on their own to set a single
 * field without touching the other two.
 */
package com.belvarex.community.connect.tag;

import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.connect.post.network.PostClient;
import com.belvarex.community.studio.analytics.StudioAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicFragment_MembersInjector implements MembersInjector<TopicFragment> {
  private Provider<PostClient> postClientProvider;

  private Provider<StudioAnalytics> studioAnalyticsProvider;

  private Provider<PicassoHelper> picassoHelperProvider;

  public TopicFragment_MembersInjector(Provider<PostClient> postClientProvider,
      Provider<StudioAnalytics> studioAnalyticsProvider,
      Provider<PicassoHelper> picassoHelperProvider) {
    this.postClientProvider = postClientProvider;
    this.studioAnalyticsProvider = studioAnalyticsProvider;
    this.picassoHelperProvider = picassoHelperProvider;
  }

  @Override
  public void injectMembers(TopicFragment instance) {
    // The providers are queried in this fixed order, one get() each, on every call. Calling
    // injectMembers again replaces all three fields with whatever the providers return at that
    // time.
    injectPostClient(instance, postClientProvider.get());
    injectStudioAnalytics(instance, studioAnalyticsProvider.get());
    injectPicassoHelper(instance, picassoHelperProvider.get());
  }

  public static void injectPostClient(TopicFragment instance, PostClient postClient) {
    instance.postClient = postClient;
  }

  public static void injectStudioAnalytics(TopicFragment instance,
      StudioAnalytics studioAnalytics) {
    instance.studioAnalytics = studioAnalytics;
  }

  public static void injectPicassoHelper(TopicFragment instance, PicassoHelper picassoHelper) {
    instance.picassoHelper = picassoHelper;
  }
}
