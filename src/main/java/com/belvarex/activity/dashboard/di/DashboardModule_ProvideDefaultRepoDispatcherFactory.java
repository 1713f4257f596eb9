/*
 * Supplies the CoroutineDispatcher from DashboardModule.provideDefaultRepoDispatcher. get keeps no
 * state and calls through on every request, and a null from the module throws a
 * NullPointerException.
 */
package com.belvarex.activity.dashboard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DashboardModule_ProvideDefaultRepoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideDefaultRepoDispatcher();
  }

  public static CoroutineDispatcher provideDefaultRepoDispatcher() {
    return Preconditions.checkNotNullFromProvides(DashboardModule.provideDefaultRepoDispatcher());
  }
}
