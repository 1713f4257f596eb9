/*
 * Base class for screen analytics providers. It fixes a screen name and a ruleRef, and attaches
 * ruleRef as the only parameter both to screen views and to every action it creates. Subclasses
 * build actions with createAction and send them with track.
 */
package com.belvarex.achievements.common.analytics

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.analytics.ScreenName

abstract class AnalyticsProvider(private val screen: String, private val ruleRef: String) {

  private val actionParamMap = mapOf("ruleRef" to ruleRef)
  val screenName: ScreenName = ScreenName(screen)
  val screenViewParams: Map<String, String> = actionParamMap

  protected fun track(analytics: AnalyticsScreen, action: AnalyticsEvent.Action) {
    analytics.track(action)
  }

  protected fun createAction(name: String, category: String, label: String): AnalyticsEvent.Action {
    return AnalyticsEvent.Action(name, category, label, actionParamMap)
  }
  override fun hashCode(): Int {
    return this.screen.hashCode() * 31 +
      this.ruleRef.hashCode() * 31 +
      this.screenViewParams.hashCode() * 31
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Compares runtime classes, so providers of different subclasses never match even when their
    // screen, ruleRef and params are equal.
    if (javaClass != other?.javaClass) return false
    other as AnalyticsProvider
    if (this.screen != other.screen) return false
    if (this.ruleRef != other.ruleRef) return false
    if (this.screenViewParams != other.screenViewParams) return false
    return true
  }
}
