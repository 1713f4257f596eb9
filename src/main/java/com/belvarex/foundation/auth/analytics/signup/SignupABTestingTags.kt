/*
 * Sign-up action tags, each wrapping a readable label and marked as ABTestingTag.
 */
package com.belvarex.foundation.auth.analytics.signup

import com.belvarex.foundation.auth.abtesting.common.ABTestingTag

enum class SignupABTestingTags(private val value:String):ABTestingTag {
  SIGNUP_WEBVIEW("Action Signup Webview"),
  SIGNUP_NATIVE("Action Signup Native");
}
