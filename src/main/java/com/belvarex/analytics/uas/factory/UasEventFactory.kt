package com.belvarex.analytics.uas.factory

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.uas.api.model.UasEvent

/**
 * The default [UasEvent] factory.
 *
 * Uses individual [UasEvent.Factory] instances to create each subtype of [UasEvent].
 *
 * @param eventFactory The [UasEvent.Event] factory
 * @param leaveScreenFactory The [UasEvent.ScreenView.Leave] factory
 * @param screenViewFactory The [UasEvent.ScreenView.Enter] factory
 * @param searchBarFocusFactory The [UasEvent.SearchBar.Focus] factory
 * @param searchBarSubmitFactory The [UasEvent.SearchBar.Submit] factory
 * @param searchPerformedFactory The [UasEvent.Search.Performed] factory
 * @param sessionFactory The [UasEvent.Session] factory
 */
public class UasEventFactory(
    override val eventFactory: UasEvent.Factory<AnalyticsEvent.Action, UasEvent.Event>,
    override val leaveScreenFactory: UasEvent.Factory<AnalyticsEvent.ScreenView.Leave, UasEvent.ScreenView.Leave>,
    override val screenViewFactory: UasEvent.Factory<AnalyticsEvent.ScreenView.Enter, UasEvent.ScreenView.Enter>,
    override val searchBarFocusFactory: UasEvent.Factory<AnalyticsEvent.SearchBar.Focus, UasEvent.SearchBar.Focus>,
    override val searchBarSubmitFactory: UasEvent.Factory<AnalyticsEvent.SearchBar.Submit, UasEvent.SearchBar.Submit>,
    override val searchPerformedFactory: UasEvent.Factory<AnalyticsEvent.Search.Performed, UasEvent.Search.Performed>,
    override val sessionFactory: UasEvent.Factory<AnalyticsEvent.StartSession, UasEvent.Session>
) : UasEventFactoryBase()
