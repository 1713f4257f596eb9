/*
 * Supplies the IO coroutine dispatcher by calling the provide method on a held module instance and
 * null-checking the result.
 */
package com.belvarex.workshopfinder.presentation.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WorkshopFinderModule_ProvideIoDispatcher$_workshopfinder_presentationFactory implements Factory<CoroutineDispatcher> {
  /**
   * Unlike the data module, this module is an instance passed in through the component builder, so
   * its provide method runs on that object.
   */
  private final WorkshopFinderModule module;

  public WorkshopFinderModule_ProvideIoDispatcher$_workshopfinder_presentationFactory(
      WorkshopFinderModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher$_workshopfinder_presentation(module);
  }

  public static WorkshopFinderModule_ProvideIoDispatcher$_workshopfinder_presentationFactory create(
      WorkshopFinderModule module) {
    return new WorkshopFinderModule_ProvideIoDispatcher$_workshopfinder_presentationFactory(module);
  }

  public static CoroutineDispatcher provideIoDispatcher$_workshopfinder_presentation(
      WorkshopFinderModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideIoDispatcher$_workshopfinder_presentation());
  }
}
