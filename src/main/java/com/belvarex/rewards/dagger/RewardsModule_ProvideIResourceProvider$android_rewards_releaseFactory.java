/*
 * Dagger factory that asks RewardsModule's provides method for an IResourceProvider on every get()
 * call and rejects a null result before returning it.
 */
package com.belvarex.rewards.dagger;

import com.belvarex.rewards.common.IResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardsModule_ProvideIResourceProvider$android_rewards_releaseFactory implements Factory<IResourceProvider> {
  private RewardsModule module;

  public RewardsModule_ProvideIResourceProvider$android_rewards_releaseFactory(RewardsModule module) {
    this.module = module;
  }

  @Override
  public IResourceProvider get() {
    return proxyProvideIResourceProvider$android_rewards_release(module);
  }

  /**
   * Static so the call works with any module instance; checkNotNull throws a NullPointerException
   * with the given message if the module method returns null.
   */
  public static IResourceProvider proxyProvideIResourceProvider$android_rewards_release(
      RewardsModule instance) {
    return Preconditions.checkNotNull(instance.provideIResourceProvider$android_rewards_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
