/*
 * Sets the userManager field of a RewardDetailFragment, either from the Provider on each
 * injectMembers call or directly through the static injectUserManager.
 */
package com.belvarex.rewards.detail.ui;

import com.belvarex.foundation.auth.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardDetailFragment_MembersInjector implements MembersInjector<RewardDetailFragment> {
  private final Provider<UserManager> userManagerProvider;

  public RewardDetailFragment_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(RewardDetailFragment instance) {
    // get() runs once per injectMembers call; whether fragments share one UserManager depends on
    // the provider.
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectUserManager(RewardDetailFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
