/*
 * Builds the workshop finder repository from a service and a coroutine dispatcher. get pulls a
 * value from each provider, then passes them to the static provide method, which delegates to
 * DataModule.INSTANCE and throws if that returns null.
 */
package com.belvarex.workshopfinder.presentation.di;

import com.belvarex.workshopfinder.network.service.WorkshopFinderService;
import com.belvarex.workshopfinder.repository.WorkshopFinderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DataModule_ProvideWorkshopFinderRepository$_workshopfinder_presentationFactory implements Factory<WorkshopFinderRepository> {
  private final Provider<WorkshopFinderService> workshopFinderServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public DataModule_ProvideWorkshopFinderRepository$_workshopfinder_presentationFactory(
      Provider<WorkshopFinderService> workshopFinderServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.workshopFinderServiceProvider = workshopFinderServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * No caching happens here, so each get makes a new repository; the component wraps this factory
   * in DoubleCheck to keep a single one.
   */
  @Override
  public WorkshopFinderRepository get() {
    return provideWorkshopFinderRepository$_workshopfinder_presentation(workshopFinderServiceProvider.get(), dispatcherProvider.get());
  }

  public static DataModule_ProvideWorkshopFinderRepository$_workshopfinder_presentationFactory create(
      Provider<WorkshopFinderService> workshopFinderServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DataModule_ProvideWorkshopFinderRepository$_workshopfinder_presentationFactory(workshopFinderServiceProvider, dispatcherProvider);
  }

  /**
   * Callers that already hold both dependencies can call this directly without providers; a null
   * result from the module raises a NullPointerException.
   */
  public static WorkshopFinderRepository provideWorkshopFinderRepository$_workshopfinder_presentation(
      WorkshopFinderService workshopFinderService, CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideWorkshopFinderRepository$_workshopfinder_presentation(workshopFinderService, dispatcher));
  }
}
