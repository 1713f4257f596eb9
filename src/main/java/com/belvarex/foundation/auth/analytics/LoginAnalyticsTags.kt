package com.belvarex.foundation.auth.analytics

class LoginAnalyticsTags {

  enum class Page(val value: String) {
    LOGIN("start_login")
  }

  /**
   * Each entry pairs a parameter name with its value. For example, NATIVE_SIGNUP sends
   * event_action=native_signup.
   */
  enum class Event(val key: String, val value:String) {
    SIGNUP("event_category", "app_signup"),
    PAGE_NAME("page_name", "default_page"),
    NATIVE_SIGNUP("event_action", "native_signup"),
    WEBVIEW_SIGNUP("event_action", "webview_signup")
  }
}
