/*
 * Assembles a UasEventDatabase from a SqlDriver plus fifteen adapters, each held behind its own
 * Provider. On get(), every provider is resolved once, in the order the constructor lists them.
 * The results go to the static provideUasEventDatabase helper, which forwards them to
 * UasDatabaseModule.provideUasEventDatabase and rejects a null result. Between calls the class
 * keeps only the stored providers, so each get() gathers a fresh set of arguments.
 */
package com.belvarex.analytics.uas.db;

import app.cash.sqldelight.db.SqlDriver;

import com.belvarex.analytics.uas.db.model.UasEventDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UasDatabaseModule_ProvideUasEventDatabaseFactory implements Factory<UasEventDatabase> {
  /**
   * The driver provider is resolved first in get() and passed as the first argument of
   * provideUasEventDatabase.
   */
  private final Provider<SqlDriver> sqliteDriverProvider;

  /**
   * The adapter providers below follow one pattern: each yields the Adapter of the like-named type
   * and is resolved in declaration order in get(). Adding a table means adding a field here, a
   * parameter to both the constructor and create(), and a matching argument in get() and
   * provideUasEventDatabase, all at the same position.
   */
  private final Provider<AllEvents.Adapter> allEventsAdapterProvider;

  private final Provider<ContentRating.Adapter> contentRatingAdapterProvider;

  private final Provider<Event.Adapter> eventAdapterProvider;

  private final Provider<Launch.Adapter> launchAdapterProvider;

  private final Provider<LeaveScreen.Adapter> leaveScreenAdapterProvider;

  private final Provider<LowMemory.Adapter> lowMemoryAdapterProvider;

  private final Provider<Network.Adapter> networkAdapterProvider;

  private final Provider<ScreenBlockAction.Adapter> screenBlockActionAdapterProvider;

  private final Provider<ScreenBlockImpression.Adapter> screenBlockImpressionAdapterProvider;

  private final Provider<ScreenView.Adapter> screenViewAdapterProvider;

  private final Provider<SearchAction.Adapter> searchActionAdapterProvider;

  private final Provider<SearchBarFocus.Adapter> searchBarFocusAdapterProvider;

  private final Provider<SearchBarSubmit.Adapter> searchBarSubmitAdapterProvider;

  private final Provider<SearchPerformed.Adapter> searchPerformedAdapterProvider;

  private final Provider<Session.Adapter> sessionAdapterProvider;

  /**
   * Providers are only stored and not called, so no driver or adapter is built until get() runs.
   */
  public UasDatabaseModule_ProvideUasEventDatabaseFactory(
      Provider<SqlDriver> sqliteDriverProvider, Provider<AllEvents.Adapter> allEventsAdapterProvider,
      Provider<ContentRating.Adapter> contentRatingAdapterProvider,
      Provider<Event.Adapter> eventAdapterProvider, Provider<Launch.Adapter> launchAdapterProvider,
      Provider<LeaveScreen.Adapter> leaveScreenAdapterProvider,
      Provider<LowMemory.Adapter> lowMemoryAdapterProvider,
      Provider<Network.Adapter> networkAdapterProvider,
      Provider<ScreenBlockAction.Adapter> screenBlockActionAdapterProvider,
      Provider<ScreenBlockImpression.Adapter> screenBlockImpressionAdapterProvider,
      Provider<ScreenView.Adapter> screenViewAdapterProvider,
      Provider<SearchAction.Adapter> searchActionAdapterProvider,
      Provider<SearchBarFocus.Adapter> searchBarFocusAdapterProvider,
      Provider<SearchBarSubmit.Adapter> searchBarSubmitAdapterProvider,
      Provider<SearchPerformed.Adapter> searchPerformedAdapterProvider,
      Provider<Session.Adapter> sessionAdapterProvider) {
    this.sqliteDriverProvider = sqliteDriverProvider;
    this.allEventsAdapterProvider = allEventsAdapterProvider;
    this.contentRatingAdapterProvider = contentRatingAdapterProvider;
    this.eventAdapterProvider = eventAdapterProvider;
    this.launchAdapterProvider = launchAdapterProvider;
    this.leaveScreenAdapterProvider = leaveScreenAdapterProvider;
    this.lowMemoryAdapterProvider = lowMemoryAdapterProvider;
    this.networkAdapterProvider = networkAdapterProvider;
    this.screenBlockActionAdapterProvider = screenBlockActionAdapterProvider;
    this.screenBlockImpressionAdapterProvider = screenBlockImpressionAdapterProvider;
    this.screenViewAdapterProvider = screenViewAdapterProvider;
    this.searchActionAdapterProvider = searchActionAdapterProvider;
    this.searchBarFocusAdapterProvider = searchBarFocusAdapterProvider;
    this.searchBarSubmitAdapterProvider = searchBarSubmitAdapterProvider;
    this.searchPerformedAdapterProvider = searchPerformedAdapterProvider;
    this.sessionAdapterProvider = sessionAdapterProvider;
  }

  @Override
  public UasEventDatabase get() {
    // Each provider's get() is called exactly once per invocation, left to right, so one call here
    // makes sixteen provider calls and then one module call. If a provider throws, the build stops
    // before the module method runs. A provider that returns null passes that null on without any
    // check here.
    return provideUasEventDatabase(sqliteDriverProvider.get(), allEventsAdapterProvider.get(), contentRatingAdapterProvider.get(), eventAdapterProvider.get(), launchAdapterProvider.get(), leaveScreenAdapterProvider.get(), lowMemoryAdapterProvider.get(), networkAdapterProvider.get(), screenBlockActionAdapterProvider.get(), screenBlockImpressionAdapterProvider.get(), screenViewAdapterProvider.get(), searchActionAdapterProvider.get(), searchBarFocusAdapterProvider.get(), searchBarSubmitAdapterProvider.get(), searchPerformedAdapterProvider.get(), sessionAdapterProvider.get());
  }

  /**
   * This static entry point forwards all sixteen providers to the constructor in the same order.
   */
  public static UasDatabaseModule_ProvideUasEventDatabaseFactory create(
      Provider<SqlDriver> sqliteDriverProvider, Provider<AllEvents.Adapter> allEventsAdapterProvider,
      Provider<ContentRating.Adapter> contentRatingAdapterProvider,
      Provider<Event.Adapter> eventAdapterProvider, Provider<Launch.Adapter> launchAdapterProvider,
      Provider<LeaveScreen.Adapter> leaveScreenAdapterProvider,
      Provider<LowMemory.Adapter> lowMemoryAdapterProvider,
      Provider<Network.Adapter> networkAdapterProvider,
      Provider<ScreenBlockAction.Adapter> screenBlockActionAdapterProvider,
      Provider<ScreenBlockImpression.Adapter> screenBlockImpressionAdapterProvider,
      Provider<ScreenView.Adapter> screenViewAdapterProvider,
      Provider<SearchAction.Adapter> searchActionAdapterProvider,
      Provider<SearchBarFocus.Adapter> searchBarFocusAdapterProvider,
      Provider<SearchBarSubmit.Adapter> searchBarSubmitAdapterProvider,
      Provider<SearchPerformed.Adapter> searchPerformedAdapterProvider,
      Provider<Session.Adapter> sessionAdapterProvider) {
    return new UasDatabaseModule_ProvideUasEventDatabaseFactory(sqliteDriverProvider, allEventsAdapterProvider, contentRatingAdapterProvider, eventAdapterProvider, launchAdapterProvider, leaveScreenAdapterProvider, lowMemoryAdapterProvider, networkAdapterProvider, screenBlockActionAdapterProvider, screenBlockImpressionAdapterProvider, screenViewAdapterProvider, searchActionAdapterProvider, searchBarFocusAdapterProvider, searchBarSubmitAdapterProvider, searchPerformedAdapterProvider, sessionAdapterProvider);
  }

  /**
   * This can be called without a factory instance when the driver and adapters are already at
   * hand. It passes them positionally to UasDatabaseModule.provideUasEventDatabase.
   */
  public static UasEventDatabase provideUasEventDatabase(SqlDriver sqliteDriver,
      AllEvents.Adapter allEventsAdapter, ContentRating.Adapter contentRatingAdapter,
      Event.Adapter eventAdapter, Launch.Adapter launchAdapter,
      LeaveScreen.Adapter leaveScreenAdapter, LowMemory.Adapter lowMemoryAdapter,
      Network.Adapter networkAdapter, ScreenBlockAction.Adapter screenBlockActionAdapter,
      ScreenBlockImpression.Adapter screenBlockImpressionAdapter,
      ScreenView.Adapter screenViewAdapter, SearchAction.Adapter searchActionAdapter,
      SearchBarFocus.Adapter searchBarFocusAdapter, SearchBarSubmit.Adapter searchBarSubmitAdapter,
      SearchPerformed.Adapter searchPerformedAdapter, Session.Adapter sessionAdapter) {
    // checkNotNullFromProvides turns a null database from the module method into an exception at
    // this point, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(UasDatabaseModule.provideUasEventDatabase(sqliteDriver, allEventsAdapter, contentRatingAdapter, eventAdapter, launchAdapter, leaveScreenAdapter, lowMemoryAdapter, networkAdapter, screenBlockActionAdapter, screenBlockImpressionAdapter, screenViewAdapter, searchActionAdapter, searchBarFocusAdapter, searchBarSubmitAdapter, searchPerformedAdapter, sessionAdapter));
  }
}
