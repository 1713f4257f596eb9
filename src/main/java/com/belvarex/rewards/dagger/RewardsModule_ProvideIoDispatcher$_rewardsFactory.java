/*
 * Adapts RewardsModule's IO dispatcher binding to Dagger's Factory interface. get() and the static
 * helper both call the module and reject a null result. The component wraps create() in
 * DoubleCheck, so the module method runs once per component.
 */
package com.belvarex.rewards.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RewardsModule_ProvideIoDispatcher$_rewardsFactory implements Factory<CoroutineDispatcher> {
  private final RewardsModule module;

  public RewardsModule_ProvideIoDispatcher$_rewardsFactory(RewardsModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher$_rewards(module);
  }

  public static RewardsModule_ProvideIoDispatcher$_rewardsFactory create(RewardsModule module) {
    return new RewardsModule_ProvideIoDispatcher$_rewardsFactory(module);
  }

  /**
   * Throws a NullPointerException if the module returns null, so callers never receive a null
   * dispatcher.
   */
  public static CoroutineDispatcher provideIoDispatcher$_rewards(RewardsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideIoDispatcher$_rewards());
  }
}
