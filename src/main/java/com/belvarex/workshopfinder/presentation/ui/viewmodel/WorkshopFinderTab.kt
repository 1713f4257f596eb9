/*
 * Lists the two finder tabs, each with a fixed position index.
 */
package com.belvarex.workshopfinder.presentation.ui.viewmodel

enum class WorkshopFinderTab(val index: Int) {
    IN_PERSON(0),
    VIRTUAL(1)
}
