/*
 * Supplies the IO supervisor CoroutineScope from TrendsModule. Both get() and the static method
 * pass through the same null check, so a null scope from the module throws NullPointerException.
 */
package com.belvarex.trends.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class TrendsModule_ProvideIoSupervisorScope$_trendsFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideIoSupervisorScope$_trends();
  }

  public static CoroutineScope provideIoSupervisorScope$_trends() {
    return Preconditions.checkNotNullFromProvides(TrendsModule.provideIoSupervisorScope$_trends());
  }
}
