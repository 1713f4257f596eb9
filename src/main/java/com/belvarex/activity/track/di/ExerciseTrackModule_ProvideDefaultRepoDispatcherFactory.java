/*
 * Supplies the CoroutineDispatcher that ExerciseTrackModule provides as its default repository
 * dispatcher, and needs no inputs.
 */
package com.belvarex.activity.track.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ExerciseTrackModule_ProvideDefaultRepoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideDefaultRepoDispatcher();
  }

  public static CoroutineDispatcher provideDefaultRepoDispatcher() {
    // A null dispatcher from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ExerciseTrackModule.provideDefaultRepoDispatcher());
  }
}
