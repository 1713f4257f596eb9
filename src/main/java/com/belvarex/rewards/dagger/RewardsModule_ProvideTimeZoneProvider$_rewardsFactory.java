/*
 * Adapts RewardsModule's time-provider binding to Dagger's Factory interface, and get() delegates
 * to the static helper. The component uses this factory without DoubleCheck, so every get() calls
 * the module method again.
 */
package com.belvarex.rewards.dagger;

import com.belvarex.rewards.common.util.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardsModule_ProvideTimeZoneProvider$_rewardsFactory implements Factory<TimeProvider> {
  private final RewardsModule module;

  public RewardsModule_ProvideTimeZoneProvider$_rewardsFactory(RewardsModule module) {
    this.module = module;
  }

  @Override
  public TimeProvider get() {
    return provideTimeZoneProvider$_rewards(module);
  }

  public static RewardsModule_ProvideTimeZoneProvider$_rewardsFactory create(RewardsModule module) {
    return new RewardsModule_ProvideTimeZoneProvider$_rewardsFactory(module);
  }

  public static TimeProvider provideTimeZoneProvider$_rewards(RewardsModule instance) {
    // checkNotNullFromProvides throws if the module returns null, so a missing TimeProvider fails
    // here instead of inside a caller.
    return Preconditions.checkNotNullFromProvides(instance.provideTimeZoneProvider$_rewards());
  }
}
