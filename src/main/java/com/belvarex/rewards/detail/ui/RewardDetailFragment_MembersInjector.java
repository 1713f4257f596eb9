package com.belvarex.rewards.detail.ui;

import com.belvarex.foundation.auth.user.UserManager;

import dagger.MembersInjector;

public final class RewardDetailFragment_MembersInjector implements MembersInjector<RewardDetailFragment> {
  /**
   * Assigns the field directly, so userManager must be visible from this package and is only set
   * when the injector is called.
   */
  public static void injectUserManager(RewardDetailFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
