/*
 * Supplies WWAnalytics instances to Dagger from four dependencies: the config provider, the event
 * database, the event factory and the event uploader. The constructor and create() only record the
 * providers. The dependencies are resolved in get(), which hands them to newInstance, where the
 * WWAnalytics constructor runs.
 */
package com.belvarex.analytics.uas;

import com.belvarex.analytics.uas.api.UasEventUploader;
import com.belvarex.analytics.uas.db.model.UasEventDatabase;
import com.belvarex.analytics.uas.factory.UasEventFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WWAnalytics_Factory implements Factory<WWAnalytics> {
  private final Provider<UasConfigProvider> uasConfigProvider;

  private final Provider<UasEventDatabase> uasEventDatabaseProvider;

  private final Provider<UasEventFactory> uasEventFactoryProvider;

  private final Provider<UasEventUploader> uasEventUploaderProvider;

  public WWAnalytics_Factory(
      Provider<UasConfigProvider> uasConfigProvider,
      Provider<UasEventDatabase> uasEventDatabaseProvider,
      Provider<UasEventFactory> uasEventFactoryProvider,
      Provider<UasEventUploader> uasEventUploaderProvider) {
    this.uasConfigProvider = uasConfigProvider;
    this.uasEventDatabaseProvider = uasEventDatabaseProvider;
    this.uasEventFactoryProvider = uasEventFactoryProvider;
    this.uasEventUploaderProvider = uasEventUploaderProvider;
  }

  @Override
  public WWAnalytics get() {
    // The providers are called left to right in the order written, config first and uploader last,
    // so a provider that throws stops construction before WWAnalytics is built.
    return newInstance(
        uasConfigProvider.get(),
        uasEventDatabaseProvider.get(),
        uasEventFactoryProvider.get(),
        uasEventUploaderProvider.get());
  }

  public static WWAnalytics_Factory create(
      Provider<UasConfigProvider> uasConfigProvider,
      Provider<UasEventDatabase> uasEventDatabaseProvider,
      Provider<UasEventFactory> uasEventFactoryProvider,
      Provider<UasEventUploader> uasEventUploaderProvider) {

    return new WWAnalytics_Factory(
        uasConfigProvider,
        uasEventDatabaseProvider,
        uasEventFactoryProvider,
        uasEventUploaderProvider);
  }

  /**
   * Static entry point that skips the providers, for callers that already hold all four
   * dependencies; its argument order must match the WWAnalytics constructor.
   */
  public static WWAnalytics newInstance(
      UasConfigProvider uasConfigProvider,
      UasEventDatabase uasEventDatabase,
      UasEventFactory uasEventFactory,
      UasEventUploader uasEventUploader) {

    return new WWAnalytics(
        uasConfigProvider, uasEventDatabase, uasEventFactory, uasEventUploader);
  }
}
