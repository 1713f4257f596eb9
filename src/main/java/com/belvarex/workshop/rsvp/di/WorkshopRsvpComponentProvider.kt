/*
 * Builds the RSVP Dagger component on the first call, from the application's app component and a
 * fresh module, and returns that same instance on every later call. Because the method is
 * synchronized, concurrent first calls cannot build two components. The context matters only on
 * the first call; later contexts are ignored.
 */
package com.belvarex.workshop.rsvp.di

import android.content.Context

import com.belvarex.foundation.getAppComponent

/**
 * Provides the [WorkshopRsvpComponent], building it on first use and reusing it afterwards.
 */
object WorkshopRsvpComponentProvider {
    @Volatile
    private var internalWorkshopRsvpComponent: WorkshopRsvpComponent? = null

    @Synchronized
    fun workshopRsvpComponent(context: Context): WorkshopRsvpComponent {
        return internalWorkshopRsvpComponent
            ?: DaggerWorkshopRsvpComponent
                .builder()
                .appComponent(context.applicationContext.getAppComponent())
                .workshopRsvpModule(WorkshopRsvpModule())
                .build()
                .also { internalWorkshopRsvpComponent = it }
    }
}
