/*
 * Groups the string values for guest experience analytics: one category, the welcome page and four
 * user actions.
 */
package com.belvarex.foundation.auth.analytics

object GxpAnalyticsTags {
  enum class Category(val value: String) {
    GUEST_EXPERIENCE("guest_experience")
  }

  enum class Page(val value: String) {
    WELCOME("gxp_welcome")
  }

  enum class Action(val value: String) {
    SIGNUP("signup"),
    LEARN_MORE("learn_more"),
    ACTIVATE_PASS("activatepass"),
    LOGIN("login")
  }
}
