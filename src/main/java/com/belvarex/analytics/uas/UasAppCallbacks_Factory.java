/*
 * Builds UasAppCallbacks objects for Dagger: the constructor stores three providers, and get()
 * asks each one for its current value and passes the values to newInstance, which calls the
 * UasAppCallbacks constructor.
 */
package com.belvarex.analytics.uas;

import com.belvarex.analytics.uas.api.UasEventUploader;
import com.belvarex.analytics.uas.db.model.UasEventDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UasAppCallbacks_Factory implements Factory<UasAppCallbacks> {
  private final Provider<WWAnalytics> analyticsProvider;

  private final Provider<UasEventDatabase> uasEventDatabaseProvider;

  private final Provider<UasEventUploader> uasEventUploaderProvider;

  /**
   * The providers are only stored here; none of them is asked for a value until get() runs.
   */
  public UasAppCallbacks_Factory(
      Provider<WWAnalytics> analyticsProvider,
      Provider<UasEventDatabase> uasEventDatabaseProvider,
      Provider<UasEventUploader> uasEventUploaderProvider) {
    this.analyticsProvider = analyticsProvider;
    this.uasEventDatabaseProvider = uasEventDatabaseProvider;
    this.uasEventUploaderProvider = uasEventUploaderProvider;
  }

  @Override
  public UasAppCallbacks get() {
    // Java evaluates the arguments left to right, so the analytics, database and uploader
    // providers are queried in that order, and every call makes a new UasAppCallbacks.
    return newInstance(
        analyticsProvider.get(), uasEventDatabaseProvider.get(), uasEventUploaderProvider.get());
  }

  public static UasAppCallbacks_Factory create(
      Provider<WWAnalytics> analyticsProvider,
      Provider<UasEventDatabase> uasEventDatabaseProvider,
      Provider<UasEventUploader> uasEventUploaderProvider) {

    return new UasAppCallbacks_Factory(
        analyticsProvider, uasEventDatabaseProvider, uasEventUploaderProvider);
  }

  public static UasAppCallbacks newInstance(
      WWAnalytics analytics, UasEventDatabase uasEventDatabase, UasEventUploader uasEventUploader) {

    return new UasAppCallbacks(
        analytics, uasEventDatabase, uasEventUploader);
  }
}
