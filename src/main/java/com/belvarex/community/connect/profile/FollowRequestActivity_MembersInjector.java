/*
 * Sets the injected ProfileClient on a FollowRequestActivity. injectMembers takes one instance
 * from the provider given to the constructor and writes it directly into the activity's
 * package-visible profileClient field through the static injectProfileClient.
 */
package com.belvarex.community.connect.profile;

import com.belvarex.community.connect.profile.network.ProfileClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowRequestActivity_MembersInjector implements MembersInjector<FollowRequestActivity> {
  @Override
  public void injectMembers(FollowRequestActivity instance) {
    injectProfileClient(instance, profileClientProvider.get());
  }

  private Provider<ProfileClient> profileClientProvider;

  public FollowRequestActivity_MembersInjector(Provider<ProfileClient> profileClientProvider) {
    this.profileClientProvider = profileClientProvider;
  }

  public static void injectProfileClient(
      FollowRequestActivity instance, ProfileClient profileClient) {
    instance.profileClient = profileClient;
  }
}
