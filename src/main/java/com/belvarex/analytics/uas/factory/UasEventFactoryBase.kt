/*
 * Routes each analytics event to the factory for its subtype and returns the UAS event it builds.
 * Seven subtypes go to factories that a subclass supplies through the abstract properties, so
 * those can be swapped. The other seven go to fixed factories named directly in the dispatch. The
 * screen data is passed unchanged to whichever factory is chosen.
 */
package com.belvarex.analytics.uas.factory

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenData
import com.belvarex.analytics.uas.api.model.UasEvent

/**
 * Base implementation of [UasEvent.Factory].
 */
public abstract class UasEventFactoryBase : UasEvent.Factory<AnalyticsEvent, UasEvent> {

  /**
   * Each abstract factory is read on every create call for its event type, so a subclass may back
   * it with a stored value or a getter.
   */
  abstract val eventFactory: UasEvent.Factory<AnalyticsEvent.Action, UasEvent.Event>

  abstract val leaveScreenFactory: UasEvent.Factory<AnalyticsEvent.ScreenView.Leave, UasEvent.ScreenView.Leave>

  abstract val screenViewFactory: UasEvent.Factory<AnalyticsEvent.ScreenView.Enter, UasEvent.ScreenView.Enter>

  abstract val searchBarFocusFactory: UasEvent.Factory<AnalyticsEvent.SearchBar.Focus, UasEvent.SearchBar.Focus>

  abstract val searchBarSubmitFactory: UasEvent.Factory<AnalyticsEvent.SearchBar.Submit, UasEvent.SearchBar.Submit>

  abstract val searchPerformedFactory: UasEvent.Factory<AnalyticsEvent.Search.Performed, UasEvent.Search.Performed>

  abstract val sessionFactory: UasEvent.Factory<AnalyticsEvent.StartSession, UasEvent.Session>

  /**
   * Only the factory matching the event's subtype is called, and this suspends for as long as that
   * factory's create does.
   */
  override suspend fun create(event: AnalyticsEvent, screenData: ScreenData): UasEvent {
    // This when is the return value and has no else branch, so the compiler requires it to cover
    // every subtype of AnalyticsEvent. Adding a subtype therefore fails to compile until a branch
    // is added here. The first matching is check wins, which matters only if one listed type
    // extends another.
    return when (event) {
      is AnalyticsEvent.Action -> eventFactory.create(event, screenData)
      is AnalyticsEvent.ContentRating -> ContentRatingFactory.create(event, screenData)
      is AnalyticsEvent.Performance.Launch -> PerformanceLaunchFactory.create(event, screenData)
      is AnalyticsEvent.Performance.LowMemory -> PerformanceLowMemoryFactory.create(event, screenData)
      is AnalyticsEvent.Performance.Network -> PerformanceNetworkFactory.create(event, screenData)
      is AnalyticsEvent.ScreenBlockAction -> ScreenBlockActionFactory.create(event, screenData)
      is AnalyticsEvent.ScreenBlockImpression -> ScreenBlockImpressionFactory.create(event, screenData)
      is AnalyticsEvent.ScreenView.Enter -> screenViewFactory.create(event, screenData)
      is AnalyticsEvent.ScreenView.Leave -> leaveScreenFactory.create(event, screenData)
      is AnalyticsEvent.Search.Action -> SearchActionFactory.create(event, screenData)
      is AnalyticsEvent.Search.Performed -> searchPerformedFactory.create(event, screenData)
      is AnalyticsEvent.SearchBar.Focus -> searchBarFocusFactory.create(event, screenData)
      is AnalyticsEvent.SearchBar.Submit -> searchBarSubmitFactory.create(event, screenData)
      is AnalyticsEvent.StartSession -> sessionFactory.create(event, screenData)
    }
  }
}
