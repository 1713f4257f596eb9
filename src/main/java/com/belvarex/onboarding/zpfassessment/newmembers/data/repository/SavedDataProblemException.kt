/*
 * Failure type that the local results store emits when saved data is missing or unreadable.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.repository

class SavedDataProblemException(private val errorMessage: String) : Throwable(errorMessage)
