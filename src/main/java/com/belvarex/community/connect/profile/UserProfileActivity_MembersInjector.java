/*
 * Puts four dependencies into a UserProfileActivity through Dagger's MembersInjector contract. The
 * constructor keeps one Provider per dependency. injectMembers asks each Provider for a value and
 * passes it to the matching static method, which writes it straight into a field of the activity.
 * The static methods can also be called on their own with values that already exist.
 */
package com.belvarex.community.connect.profile;

import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.connect.post.network.PostClient;
import com.belvarex.community.connect.profile.network.ProfileClient;
import com.belvarex.community.studio.analytics.StudioAnalytics;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserProfileActivity_MembersInjector implements MembersInjector<UserProfileActivity> {
  private final Provider<PostClient> postClientProvider;

  private final Provider<ProfileClient> profileClientProvider;

  private final Provider<StudioAnalytics> studioAnalyticsProvider;

  private final Provider<PicassoHelper> picassoHelperProvider;

  /**
   * Only keeps references to the providers, so no dependency is created until injectMembers runs.
   */
  public UserProfileActivity_MembersInjector(Provider<PostClient> postClientProvider,
      Provider<ProfileClient> profileClientProvider,
      Provider<StudioAnalytics> studioAnalyticsProvider,
      Provider<PicassoHelper> picassoHelperProvider) {
    this.postClientProvider = postClientProvider;
    this.profileClientProvider = profileClientProvider;
    this.studioAnalyticsProvider = studioAnalyticsProvider;
    this.picassoHelperProvider = picassoHelperProvider;
  }

  @Override
  public void injectMembers(UserProfileActivity instance) {
    // Each get() runs at injection time, so the provider's binding decides whether the activity
    // gets a shared instance or a new one. Fields are set in the order post client, profile
    // client, analytics, image helper.
    injectPostClient(instance, postClientProvider.get());
    injectProfileClient(instance, profileClientProvider.get());
    injectStudioAnalytics(instance, studioAnalyticsProvider.get());
    injectPicassoHelper(instance, picassoHelperProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be reachable from this package; nothing checks
   * postClient for null here.
   */
  public static void injectPostClient(UserProfileActivity instance, PostClient postClient) {
    instance.postClient = postClient;
  }

  public static void injectProfileClient(UserProfileActivity instance, ProfileClient profileClient) {
    instance.profileClient = profileClient;
  }

  public static void injectStudioAnalytics(UserProfileActivity instance,
      StudioAnalytics studioAnalytics) {
    instance.studioAnalytics = studioAnalytics;
  }

  public static void injectPicassoHelper(UserProfileActivity instance, PicassoHelper picassoHelper) {
    instance.picassoHelper = picassoHelper;
  }
}
