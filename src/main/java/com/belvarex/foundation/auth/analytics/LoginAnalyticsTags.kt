package com.belvarex.foundation.auth.analytics

class LoginAnalyticsTags {

  enum class Page(val value: String) {
    LOGIN("start_login"),
    DEEP_LINK("deep_link")
  }

  enum class Action(val value: String) {
    USER_LOGIN("user_login"),
    BACK_FROM_LOGIN("back_from_login"),
    NATIVE_SIGNUP("native_signup"),
    DEEP_LINK("deep_link")
  }

  enum class Category(val value: String) {
    LOGIN_CATEGORY("login"),
    APP_SIGNUP("app_signup"),
    DEEP_LINK_ATTRIBUTION("deep_link_attribution")
  }

  /**
   * Deep link attribution keeps query parameters whose key contains UTM_ATTRIBUTE or whose value
   * contains WIDGET, and adds the full link under DEEPLINK_URL.
   */
  enum class Attributes(val value: String) {
    UTM_ATTRIBUTE("utm_"),
    WIDGET("widget"),
    DEEPLINK_URL("deeplink_url")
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
