/*
 * Carries a coach's data; outside code can read or reassign only the short display name and the
 * nullable picture URL.
 */
package com.belvarex.workshopfinder.model

data class CoachDetails(
    private var id: String,
    private var firstName: String,
    private var lastName: String,
    var firstNameLastNameInitial: String,
    var profilePictureURL: String?
)
