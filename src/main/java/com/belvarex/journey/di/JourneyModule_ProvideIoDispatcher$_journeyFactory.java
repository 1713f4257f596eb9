/*
 * Exposes the IO CoroutineDispatcher from a JourneyModule instance to Dagger. Unlike the
 * DataModule factories, it holds the module object itself rather than using a singleton INSTANCE,
 * so the module passed to create is the one whose provide method every get() calls.
 */
package com.belvarex.journey.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class JourneyModule_ProvideIoDispatcher$_journeyFactory implements Factory<CoroutineDispatcher> {
  private final JourneyModule module;

  public JourneyModule_ProvideIoDispatcher$_journeyFactory(JourneyModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher$_journey(module);
  }

  public static JourneyModule_ProvideIoDispatcher$_journeyFactory create(JourneyModule module) {
    return new JourneyModule_ProvideIoDispatcher$_journeyFactory(module);
  }

  public static CoroutineDispatcher provideIoDispatcher$_journey(JourneyModule instance) {
    // A null dispatcher from the module triggers NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideIoDispatcher$_journey());
  }
}
