package com.belvarex.foundation.auth.event

/**
 * This interface hosts all the events which can be tracked.
 */
interface Events {

  /**
   * Event to log user logging in
   *
   * @param method The method of log in
   * @param success True if user logged in successfully, false otherwise
   * @param customAttributes Any Custom attributes related to this Event
   */
  fun login(method: String, success: Boolean, customAttributes: Map<String, Any>?)

  /**
   * Event to log a token refresh
   *
   * @param method The method of the token refresh
   * @param success True if the token was refreshed successfully, false otherwise
   * @param customAttributes Any Custom attributes related to this Event
   */
  fun tokenRefresh(method: String, success: Boolean, customAttributes: Map<String, Any>?)
}
