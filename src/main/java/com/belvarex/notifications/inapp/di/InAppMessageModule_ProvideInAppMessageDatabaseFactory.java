/*
 * Turns a SqlDriver into an InAppMessagePayloadDatabase by delegating to
 * InAppMessageModule.INSTANCE. Each get() pulls the driver from its provider and builds a new
 * database. The component wraps this factory in DoubleCheck, which makes it a single shared
 * instance.
 */
package com.belvarex.notifications.inapp.di;

import app.cash.sqldelight.db.SqlDriver;

import com.belvarex.notifications.db.InAppMessagePayloadDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InAppMessageModule_ProvideInAppMessageDatabaseFactory implements Factory<InAppMessagePayloadDatabase> {
  private final Provider<SqlDriver> driverProvider;

  public InAppMessageModule_ProvideInAppMessageDatabaseFactory(Provider<SqlDriver> driverProvider) {
    this.driverProvider = driverProvider;
  }

  @Override
  public InAppMessagePayloadDatabase get() {
    return provideInAppMessageDatabase(driverProvider.get());
  }

  public static InAppMessageModule_ProvideInAppMessageDatabaseFactory create(
      Provider<SqlDriver> driverProvider) {
    return new InAppMessageModule_ProvideInAppMessageDatabaseFactory(driverProvider);
  }

  /**
   * Static so it can be called with a driver already at hand, without a factory instance.
   */
  public static InAppMessagePayloadDatabase provideInAppMessageDatabase(SqlDriver driver) {
    // Throws NullPointerException if the module returns null instead of a database.
    return Preconditions.checkNotNullFromProvides(InAppMessageModule.INSTANCE.provideInAppMessageDatabase(driver));
  }
}
