/*
 * Dagger factory returning a new RewardFragmentFactory, built with no arguments, on each get()
 * call.
 */
package com.belvarex.rewards.common.ui;

import dagger.internal.Factory;

public final class RewardFragmentFactory_Factory implements Factory<RewardFragmentFactory> {
  private static final RewardFragmentFactory_Factory INSTANCE = new RewardFragmentFactory_Factory();

  @Override
  public RewardFragmentFactory get() {
    return new RewardFragmentFactory();
  }
}
