/*
 * Produces an AppRaterUseCase by passing a repository from its provider to the appRaterUseCase
 * method of a held AppRaterModule instance. create() builds the factory, and get() runs the module
 * method again on every call.
 */
package com.belvarex.growth.feedback.apprater.di;

import com.belvarex.growth.feedback.apprater.domain.AppRaterUseCase;
import com.belvarex.growth.feedback.data.AppRaterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppRaterModule_AppRaterUseCaseFactory implements Factory<AppRaterUseCase> {
  private final AppRaterModule module;

  /**
   * Read only when get() runs, so the repository is not requested while the factory is being
   * built.
   */
  private final Provider<AppRaterRepository> repositoryProvider;

  public AppRaterModule_AppRaterUseCaseFactory(AppRaterModule module,
      Provider<AppRaterRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppRaterUseCase get() {
    return appRaterUseCase(module, repositoryProvider.get());
  }

  public static AppRaterModule_AppRaterUseCaseFactory create(AppRaterModule module,
      Provider<AppRaterRepository> repositoryProvider) {
    return new AppRaterModule_AppRaterUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Null results from the module are rejected with NullPointerException; DaggerAppRaterComponent
   * wraps this factory in DoubleCheck, so there the use case is built only once.
   */
  public static AppRaterUseCase appRaterUseCase(AppRaterModule instance,
      AppRaterRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.appRaterUseCase(repository));
  }
}
