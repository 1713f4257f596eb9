/*
 * Hands Dagger the SQL schema that the held DataModule instance returns, typed by a Unit-valued
 * query result. It has no dependencies of its own and sits at the start of the logging chain,
 * feeding the SQL driver factory.
 */
package com.belvarex.logging.di;

import app.cash.sqldelight.db.QueryResult;
import app.cash.sqldelight.db.SqlSchema;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;

public final class DataModule_ProvideSchemaFactory implements Factory<SqlSchema<QueryResult.Value<Unit>>> {
  private final DataModule module;

  public DataModule_ProvideSchemaFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public SqlSchema<QueryResult.Value<Unit>> get() {
    // Each call asks the module again; sharing one schema relies on the DoubleCheck wrapper in the
    // component.
    return provideSchema(module);
  }

  public static DataModule_ProvideSchemaFactory create(DataModule module) {
    return new DataModule_ProvideSchemaFactory(module);
  }

  public static SqlSchema<QueryResult.Value<Unit>> provideSchema(DataModule instance) {
    // Throws NullPointerException if the module returns a null schema.
    return Preconditions.checkNotNullFromProvides(instance.provideSchema());
  }
}
