/*
 * Sets the injected ProfileClient on a ShowFollowActivity. injectMembers takes one instance from
 * the provider given to the constructor and writes it directly into the activity's package-visible
 * profileClient field through the static injectProfileClient.
 */
package com.belvarex.community.connect.profile;

import com.belvarex.community.connect.profile.network.ProfileClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowFollowActivity_MembersInjector implements MembersInjector<ShowFollowActivity> {
  @Override
  public void injectMembers(ShowFollowActivity instance) {
    injectProfileClient(instance, profileClientProvider.get());
  }

  private Provider<ProfileClient> profileClientProvider;

  public ShowFollowActivity_MembersInjector(Provider<ProfileClient> profileClientProvider) {
    this.profileClientProvider = profileClientProvider;
  }

  public static void injectProfileClient(
      ShowFollowActivity instance, ProfileClient profileClient) {
    instance.profileClient = profileClient;
  }
}
