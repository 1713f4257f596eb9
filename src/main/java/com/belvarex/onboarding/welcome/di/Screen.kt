/*
 * Lists the welcome screen's display states; only Error carries a message.
 */
package com.belvarex.onboarding.welcome.di

sealed class Screen {
  object Idle : Screen()
  object Loading : Screen()
  object GetStarted : Screen()
  object Complete : Screen()
  data class Error(val message: String) : Screen()
}
