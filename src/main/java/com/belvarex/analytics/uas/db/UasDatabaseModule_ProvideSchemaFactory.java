/*
 * Supplies the SQLDelight schema from UasDatabaseModule.provideSchema. The factory needs no
 * inputs, so every create() call hands back one shared instance.
 */
package com.belvarex.analytics.uas.db;

import app.cash.sqldelight.db.QueryResult;
import app.cash.sqldelight.db.SqlSchema;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;

public final class UasDatabaseModule_ProvideSchemaFactory implements Factory<SqlSchema<QueryResult.Value<Unit>>> {
  @Override
  public SqlSchema<QueryResult.Value<Unit>> get() {
    return provideSchema();
  }

  public static UasDatabaseModule_ProvideSchemaFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SqlSchema<QueryResult.Value<Unit>> provideSchema() {
    return Preconditions.checkNotNullFromProvides(UasDatabaseModule.provideSchema());
  }

  /**
   * The holder defers building INSTANCE until create() first touches it, relying on JVM class
   * initialization to make exactly one instance.
   */
  private static final class InstanceHolder {
    private static final UasDatabaseModule_ProvideSchemaFactory INSTANCE = new UasDatabaseModule_ProvideSchemaFactory();
  }
}
