/*
 * Date actions: three carry the selected item as a String for day, month or year, and Load carries
 * nothing.
 */
package com.belvarex.onboarding.compose.ui.presentation

sealed class DateAction {
    data class UpdatedDay(val selectedItem: String) : DateAction()
    data class UpdatedMonth(val selectedItem: String) : DateAction()
    data class UpdatedYear(val selectedItem: String) : DateAction()
    object Load : DateAction()
}
