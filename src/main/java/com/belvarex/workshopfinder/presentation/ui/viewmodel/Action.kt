/*
 * Defines the closed set of commands for the workshop finder view model; being sealed, a when over
 * Action can cover every case without an else branch.
 */
package com.belvarex.workshopfinder.presentation.ui.viewmodel

import java.util.Date

sealed class Action {
    object GetUserZipCode : Action()
    object ClearFilter : Action()
    object ClearData : Action()

    /**
     * Carries the zip code as given, with no format check here.
     */
    data class SetZipCode(val zipCode: String) : Action()

    data class SearchByZipCode(val zipCode: String) : Action()

    object SearchForAllLocations : Action()

    object GetAllCoaches : Action()

    data class SelectTab(val tab: WorkshopFinderTab) : Action()

    data class ChangeSelectedDate(val selectedDate: Date) : Action()

    object LocalFilter : Action()

    object OfferFilter : Action()
}
