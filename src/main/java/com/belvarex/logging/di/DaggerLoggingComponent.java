/*
 * Assembles the logging dependency graph. A Builder takes a required DataModule, and build()
 * creates a component that links schema, SQL driver, log database and log repository in a chain.
 * Each link is wrapped in DoubleCheck, so within one component each object in the chain is created
 * once, on first request, and reused after that. Nothing is built until logRepository() is first
 * called, and that call pulls the chain in dependency order.
 */
package com.belvarex.logging.di;

import app.cash.sqldelight.db.QueryResult;
import app.cash.sqldelight.db.SqlDriver;
import app.cash.sqldelight.db.SqlSchema;

import com.belvarex.logging.data.persistence.LogDatabase;
import com.belvarex.logging.domain.LogRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

public final class DaggerLoggingComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private DataModule dataModule;

    private Builder() {
    }

    public Builder dataModule(DataModule dataModule) {
      // A null module is rejected here with NullPointerException, so build() never receives one
      // through this setter.
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public LoggingComponent build() {
      // Throws IllegalStateException if dataModule was never set, because every provider below
      // needs the module.
      Preconditions.checkBuilderRequirement(dataModule, DataModule.class);
      return new LoggingComponentImpl(dataModule);
    }
  }

  private static final class LoggingComponentImpl implements LoggingComponent {
    private final LoggingComponentImpl loggingComponentImpl = this;

    private Provider<LogDatabase> provideLogDatabaseProvider;

    private Provider<SqlDriver> provideSqlDriverProvider;

    private Provider<SqlSchema<QueryResult.Value<Unit>>> provideSchemaProvider;

    private Provider<LogRepository> provideLogRepositoryProvider;

    private LoggingComponentImpl(DataModule dataModuleParam) {

      initialize(dataModuleParam);

    }

    private void initialize(final DataModule dataModuleParam) {
      // Order matters: each provider is passed into the next factory, so the schema must exist
      // before the driver, the driver before the database, and the database before the repository;
      // reordering would hand null providers onward.
      this.provideSchemaProvider = DoubleCheck.provider(DataModule_ProvideSchemaFactory.create(dataModuleParam));

      this.provideSqlDriverProvider = DoubleCheck.provider(DataModule_ProvideSqlDriverFactory.create(dataModuleParam, provideSchemaProvider));

      this.provideLogDatabaseProvider = DoubleCheck.provider(DataModule_ProvideLogDatabaseFactory.create(dataModuleParam, provideSqlDriverProvider));

      this.provideLogRepositoryProvider = DoubleCheck.provider(DataModule_ProvideLogRepositoryFactory.create(dataModuleParam, provideLogDatabaseProvider));
    }

    @Override
    public LogRepository logRepository() {
      // Returns the same repository on every call for this component instance, but a separate
      // component builds its own chain.
      return provideLogRepositoryProvider.get();
    }
  }
}
