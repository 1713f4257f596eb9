/*
 * Supplies Dagger with a CoroutineDispatcher by delegating to the streaks data module's companion
 * provider, rejecting a null result. The factory holds no state, so one shared instance is handed
 * out by create, and every get call asks the module again.
 */
package com.belvarex.streaks.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class StreaksDataModule_Companion_ProvideIoDispatcher$_streaks_dataFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher$_streaks_data();
  }

  public static StreaksDataModule_Companion_ProvideIoDispatcher$_streaks_dataFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideIoDispatcher$_streaks_data() {
    return Preconditions.checkNotNullFromProvides(StreaksDataModule.Companion.provideIoDispatcher$_streaks_data());
  }

  /**
   * The JVM initializes INSTANCE only on first access to this holder class, once and
   * thread-safely, so create needs no locking.
   */
  private static final class InstanceHolder {
    private static final StreaksDataModule_Companion_ProvideIoDispatcher$_streaks_dataFactory INSTANCE = new StreaksDataModule_Companion_ProvideIoDispatcher$_streaks_dataFactory();
  }
}
