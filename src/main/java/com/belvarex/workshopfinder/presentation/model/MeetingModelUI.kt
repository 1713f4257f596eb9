/*
 * Holds display-ready meeting data: time and leader text, plus a hidden id.
 */
package com.belvarex.workshopfinder.presentation.model

data class MeetingModelUI(
    private val id: String,
    val time: String,
    val leadBy: String
)
