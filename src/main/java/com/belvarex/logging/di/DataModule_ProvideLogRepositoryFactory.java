/*
 * Produces a LogRepository for Dagger by reading a LogDatabase from its provider and passing it,
 * with the held DataModule instance, to provideLogRepository. This class keeps no result, so each
 * get() may build a new repository unless the caller wraps it, as DaggerLoggingComponent does with
 * DoubleCheck.
 */
package com.belvarex.logging.di;

import com.belvarex.logging.data.persistence.LogDatabase;
import com.belvarex.logging.domain.LogRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideLogRepositoryFactory implements Factory<LogRepository> {
  private final DataModule module;

  private final Provider<LogDatabase> logDatabaseProvider;

  public DataModule_ProvideLogRepositoryFactory(DataModule module,
      Provider<LogDatabase> logDatabaseProvider) {
    this.module = module;
    this.logDatabaseProvider = logDatabaseProvider;
  }

  @Override
  public LogRepository get() {
    // Reading the database provider here may cascade down to building the driver and schema on
    // first use.
    return provideLogRepository(module, logDatabaseProvider.get());
  }

  public static DataModule_ProvideLogRepositoryFactory create(DataModule module,
      Provider<LogDatabase> logDatabaseProvider) {
    return new DataModule_ProvideLogRepositoryFactory(module, logDatabaseProvider);
  }

  public static LogRepository provideLogRepository(DataModule instance, LogDatabase logDatabase) {
    // NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLogRepository(logDatabase));
  }
}
