/*
 * Events implementation that writes each login or token-refresh event as one Timber info line with
 * method, success flag and attributes, printing null when attributes are absent.
 */
package com.belvarex.foundation.auth.event

import timber.log.Timber

class TimberEventHandler : Events {

  override fun login(method: String, success: Boolean, customAttributes: Map<String, Any>?) {
    Timber.i("Event: <login>, method=$method, success=$success, customAttributes=$customAttributes")
  }

  override fun tokenRefresh(method: String, success: Boolean, customAttributes: Map<String, Any>?) {
    Timber.i("Event: <tokenRefresh>, method=$method, success=$success, customAttributes=$customAttributes")
  }
}
