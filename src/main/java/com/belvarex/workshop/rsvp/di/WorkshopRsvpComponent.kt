/*
 * Declares the injection entry point that builds the upcoming-workshop view model.
 */
package com.belvarex.workshop.rsvp.di

import com.belvarex.workshop.rsvp.ui.UpcomingWorkshopViewModel

interface WorkshopRsvpComponent {
    fun createViewModel(): UpcomingWorkshopViewModel
}
