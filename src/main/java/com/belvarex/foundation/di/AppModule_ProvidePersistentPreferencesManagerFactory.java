/*
 * Exposes only the static providePersistentPreferencesManager, which builds the manager from an
 * Application through AppModule and rejects null; the abstract class has no instance path.
 */
package com.belvarex.foundation.di;

import android.app.Application;

import com.belvarex.foundation.manager.PersistentPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AppModule_ProvidePersistentPreferencesManagerFactory implements Factory<PersistentPreferencesManager> {
  public static PersistentPreferencesManager providePersistentPreferencesManager(AppModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.providePersistentPreferencesManager(application));
  }
}
