/*
 * Supplies the UasEventFactory that combines seven per-event converters, each typed as a
 * UasEvent.Factory from one AnalyticsEvent kind to the matching UasEvent kind. The constructor or
 * create() stores one provider per converter. get() resolves all seven in a fixed order and passes
 * them to newInstance, which calls the UasEventFactory constructor in that same order. The generic
 * types tie each provider to its own pair of event types.
 */
package com.belvarex.analytics.uas.factory;

import com.belvarex.analytics.AnalyticsEvent;
import com.belvarex.analytics.uas.api.model.UasEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UasEventFactory_Factory implements Factory<UasEventFactory> {
  /**
   * Converter from the general AnalyticsEvent.Action to UasEvent.Event.
   */
  private final Provider<UasEvent.Factory<AnalyticsEvent.Action, UasEvent.Event>> eventFactoryProvider;

  private final Provider<UasEvent.Factory<AnalyticsEvent.ScreenView.Leave, UasEvent.ScreenView.Leave>> leaveScreenFactoryProvider;

  private final Provider<UasEvent.Factory<AnalyticsEvent.ScreenView.Enter, UasEvent.ScreenView.Enter>> screenViewFactoryProvider;

  private final Provider<UasEvent.Factory<AnalyticsEvent.SearchBar.Focus, UasEvent.SearchBar.Focus>> searchBarFocusFactoryProvider;

  private final Provider<UasEvent.Factory<AnalyticsEvent.SearchBar.Submit, UasEvent.SearchBar.Submit>> searchBarSubmitFactoryProvider;

  private final Provider<UasEvent.Factory<AnalyticsEvent.Search.Performed, UasEvent.Search.Performed>> searchPerformedFactoryProvider;

  /**
   * Unlike the screen, search bar and search pairs, which keep the same nested names on both
   * sides, this converter maps StartSession to Session.
   */
  private final Provider<UasEvent.Factory<AnalyticsEvent.StartSession, UasEvent.Session>> sessionFactoryProvider;

  /**
   * The seven parameters must stay in this order to line up with create(), get() and newInstance.
   * Because each parameter has a distinct generic type, passing a converter in the wrong slot
   * fails type checking instead of wiring the wrong converter.
   */
  public UasEventFactory_Factory(Provider<UasEvent.Factory<AnalyticsEvent.Action, UasEvent.Event>> eventFactoryProvider,
      Provider<UasEvent.Factory<AnalyticsEvent.ScreenView.Leave, UasEvent.ScreenView.Leave>> leaveScreenFactoryProvider,
      Provider<UasEvent.Factory<AnalyticsEvent.ScreenView.Enter, UasEvent.ScreenView.Enter>> screenViewFactoryProvider,
      Provider<UasEvent.Factory<AnalyticsEvent.SearchBar.Focus, UasEvent.SearchBar.Focus>> searchBarFocusFactoryProvider,
      Provider<UasEvent.Factory<AnalyticsEvent.SearchBar.Submit, UasEvent.SearchBar.Submit>> searchBarSubmitFactoryProvider,
      Provider<UasEvent.Factory<AnalyticsEvent.Search.Performed, UasEvent.Search.Performed>> searchPerformedFactoryProvider,
      Provider<UasEvent.Factory<AnalyticsEvent.StartSession, UasEvent.Session>> sessionFactoryProvider) {
    // Each field is final and set once here; this object holds only providers, never resolved
    // converters.
    this.eventFactoryProvider = eventFactoryProvider;
    this.leaveScreenFactoryProvider = leaveScreenFactoryProvider;
    this.screenViewFactoryProvider = screenViewFactoryProvider;
    this.searchBarFocusFactoryProvider = searchBarFocusFactoryProvider;
    this.searchBarSubmitFactoryProvider = searchBarSubmitFactoryProvider;
    this.searchPerformedFactoryProvider = searchPerformedFactoryProvider;
    this.sessionFactoryProvider = sessionFactoryProvider;
  }

  @Override
  public UasEventFactory get() {
    // All seven providers are resolved on every call, in parameter order, before the
    // UasEventFactory is built, and each call returns a new UasEventFactory.
    return newInstance(eventFactoryProvider.get(), leaveScreenFactoryProvider.get(), screenViewFactoryProvider.get(), searchBarFocusFactoryProvider.get(), searchBarSubmitFactoryProvider.get(), searchPerformedFactoryProvider.get(), sessionFactoryProvider.get());
  }

  /**
   * Static entry point that wraps the seven providers without resolving any of them.
   */
  public static UasEventFactory_Factory create(
      Provider<UasEvent.Factory<AnalyticsEvent.Action, UasEvent.Event>> eventFactoryProvider,
      Provider<UasEvent.Factory<AnalyticsEvent.ScreenView.Leave, UasEvent.ScreenView.Leave>> leaveScreenFactoryProvider,
      Provider<UasEvent.Factory<AnalyticsEvent.ScreenView.Enter, UasEvent.ScreenView.Enter>> screenViewFactoryProvider,
      Provider<UasEvent.Factory<AnalyticsEvent.SearchBar.Focus, UasEvent.SearchBar.Focus>> searchBarFocusFactoryProvider,
      Provider<UasEvent.Factory<AnalyticsEvent.SearchBar.Submit, UasEvent.SearchBar.Submit>> searchBarSubmitFactoryProvider,
      Provider<UasEvent.Factory<AnalyticsEvent.Search.Performed, UasEvent.Search.Performed>> searchPerformedFactoryProvider,
      Provider<UasEvent.Factory<AnalyticsEvent.StartSession, UasEvent.Session>> sessionFactoryProvider) {
    return new UasEventFactory_Factory(eventFactoryProvider, leaveScreenFactoryProvider, screenViewFactoryProvider, searchBarFocusFactoryProvider, searchBarSubmitFactoryProvider, searchPerformedFactoryProvider, sessionFactoryProvider);
  }

  /**
   * Builds directly from seven ready converters; the argument order matches the UasEventFactory
   * constructor, and each parameter type fixes that converter's input and output types.
   */
  public static UasEventFactory newInstance(UasEvent.Factory<AnalyticsEvent.Action, UasEvent.Event> eventFactory,
      UasEvent.Factory<AnalyticsEvent.ScreenView.Leave, UasEvent.ScreenView.Leave> leaveScreenFactory,
      UasEvent.Factory<AnalyticsEvent.ScreenView.Enter, UasEvent.ScreenView.Enter> screenViewFactory,
      UasEvent.Factory<AnalyticsEvent.SearchBar.Focus, UasEvent.SearchBar.Focus> searchBarFocusFactory,
      UasEvent.Factory<AnalyticsEvent.SearchBar.Submit, UasEvent.SearchBar.Submit> searchBarSubmitFactory,
      UasEvent.Factory<AnalyticsEvent.Search.Performed, UasEvent.Search.Performed> searchPerformedFactory,
      UasEvent.Factory<AnalyticsEvent.StartSession, UasEvent.Session> sessionFactory) {
    return new UasEventFactory(eventFactory, leaveScreenFactory, screenViewFactory, searchBarFocusFactory, searchBarSubmitFactory, searchPerformedFactory, sessionFactory);
  }
}
