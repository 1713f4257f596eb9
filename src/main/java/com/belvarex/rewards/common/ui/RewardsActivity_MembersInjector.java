/*
 * Dagger members injector that sets the activity's rewardFragmentFactory field to a newly built
 * RewardFragmentFactory each time injectMembers runs, so no two injections share one.
 */
package com.belvarex.rewards.common.ui;

import dagger.MembersInjector;

public final class RewardsActivity_MembersInjector implements MembersInjector<RewardsActivity> {
  @Override
  public void injectMembers(RewardsActivity instance) {
    injectRewardFragmentFactory(instance, new RewardFragmentFactory());
  }

  public static void injectRewardFragmentFactory(RewardsActivity instance,
      RewardFragmentFactory rewardFragmentFactory) {
    instance.rewardFragmentFactory = rewardFragmentFactory;
  }
}
