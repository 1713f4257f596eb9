/*
 * Produces UasEventUploader instances for Dagger from the Application, the UasConfigProvider, the
 * event database and the UniversalAnalyticsService. The constructor or create() keeps the four
 * providers. get() resolves them, and newInstance passes the resolved values straight to the
 * UasEventUploader constructor.
 */
package com.belvarex.analytics.uas.api;

import android.app.Application;

import com.belvarex.analytics.uas.UasConfigProvider;
import com.belvarex.analytics.uas.db.model.UasEventDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UasEventUploader_Factory implements Factory<UasEventUploader> {
  private final Provider<Application> applicationProvider;

  private final Provider<UasConfigProvider> uasConfigProvider;

  private final Provider<UasEventDatabase> uasEventDatabaseProvider;

  /**
   * This provider supplies the UniversalAnalyticsService, which get() resolves last.
   */
  private final Provider<UniversalAnalyticsService> universalAnalyticsServiceProvider;

  public UasEventUploader_Factory(
      Provider<Application> applicationProvider,
      Provider<UasConfigProvider> uasConfigProvider,
      Provider<UasEventDatabase> uasEventDatabaseProvider,
      Provider<UniversalAnalyticsService> universalAnalyticsServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.uasConfigProvider = uasConfigProvider;
    this.uasEventDatabaseProvider = uasEventDatabaseProvider;
    this.universalAnalyticsServiceProvider = universalAnalyticsServiceProvider;
  }

  @Override
  public UasEventUploader get() {
    // Every call builds a fresh UasEventUploader. The four providers are queried in argument
    // order, so if an earlier one fails, the later ones are never asked.
    return newInstance(
        applicationProvider.get(),
        uasConfigProvider.get(),
        uasEventDatabaseProvider.get(),
        universalAnalyticsServiceProvider.get());
  }

  public static UasEventUploader_Factory create(
      Provider<Application> applicationProvider,
      Provider<UasConfigProvider> uasConfigProvider,
      Provider<UasEventDatabase> uasEventDatabaseProvider,
      Provider<UniversalAnalyticsService> universalAnalyticsServiceProvider) {

    return new UasEventUploader_Factory(
        applicationProvider,
        uasConfigProvider,
        uasEventDatabaseProvider,
        universalAnalyticsServiceProvider);
  }

  /**
   * Used by get(), and callable directly when the four values are already at hand; it does no null
   * checks of its own.
   */
  public static UasEventUploader newInstance(
      Application application,
      UasConfigProvider uasConfigProvider,
      UasEventDatabase uasEventDatabase,
      UniversalAnalyticsService universalAnalyticsService) {

    return new UasEventUploader(
        application,
        uasConfigProvider,
        uasEventDatabase,
        universalAnalyticsService);
  }
}
