/*
 * A shared, argument-free throwable raised when the view model has no state value.
 */
package com.belvarex.onboarding.lessons.presentation

object InvalidOnbStateException : Throwable()
