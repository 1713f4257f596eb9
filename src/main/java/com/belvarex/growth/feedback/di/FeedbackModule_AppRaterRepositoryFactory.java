/*
 * Produces an AppRaterRepository from a PersistentPreferencesManager. get() pulls the manager from
 * its provider and passes it to the held FeedbackModule instance's appRaterRepository method,
 * running that method again on each call.
 */
package com.belvarex.growth.feedback.di;

import com.belvarex.foundation.manager.PersistentPreferencesManager;
import com.belvarex.growth.feedback.data.AppRaterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackModule_AppRaterRepositoryFactory implements Factory<AppRaterRepository> {
  private final FeedbackModule module;

  /**
   * Read only when get() runs, so the preferences manager is not requested while the factory is
   * being built.
   */
  private final Provider<PersistentPreferencesManager> prefsManagerProvider;

  public FeedbackModule_AppRaterRepositoryFactory(FeedbackModule module,
      Provider<PersistentPreferencesManager> prefsManagerProvider) {
    this.module = module;
    this.prefsManagerProvider = prefsManagerProvider;
  }

  @Override
  public AppRaterRepository get() {
    return appRaterRepository(module, prefsManagerProvider.get());
  }

  public static FeedbackModule_AppRaterRepositoryFactory create(FeedbackModule module,
      Provider<PersistentPreferencesManager> prefsManagerProvider) {
    return new FeedbackModule_AppRaterRepositoryFactory(module, prefsManagerProvider);
  }

  /**
   * DaggerAppRaterComponent and DaggerFeedbackDialogComponent each wrap this factory in their own
   * DoubleCheck, so each component keeps its own repository rather than sharing one; a null from
   * the module throws NullPointerException.
   */
  public static AppRaterRepository appRaterRepository(FeedbackModule instance,
      PersistentPreferencesManager prefsManager) {
    return Preconditions.checkNotNullFromProvides(instance.appRaterRepository(prefsManager));
  }
}
