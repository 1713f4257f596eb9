/*
 * Singleton that forwards every login and token-refresh call, unchanged, to each handler in its
 * set; init fills that set with one TimberEventHandler.
 */
package com.belvarex.foundation.auth.event

object EventManager {

  private val eventHandlers: MutableSet<Events>//Add other event handlers in this set

  init {
    eventHandlers = mutableSetOf(TimberEventHandler())
  }

  /**
   * JvmStatic lets Java callers invoke these as static methods.
   */
  @JvmStatic
  fun login(method: String, success: Boolean, customAttributes: Map<String, Any>?) {
    eventHandlers.forEach { it.login(method, success, customAttributes) }
  }

  @JvmStatic
  fun tokenRefresh(method: String, success: Boolean, customAttributes: Map<String, Any>?) {
    eventHandlers.forEach { it.tokenRefresh(method, success, customAttributes) }
  }
}
