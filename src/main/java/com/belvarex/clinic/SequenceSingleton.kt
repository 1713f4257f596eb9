/*
 * Lazily builds the clinic Dagger component from the app component on first request and caches it
 * for later calls.
 */
package com.belvarex.clinic

import android.content.Context
import com.belvarex.clinic.di.DaggerSequenceClinicComponent
import com.belvarex.clinic.di.SequenceClinicComponent
import com.belvarex.foundation.getAppComponent

/**
 * Handles DI injections
 */
object SequenceSingleton {

    private var component: SequenceClinicComponent? = null

    /**
     * Synchronized so that concurrent first calls build only one component.
     */
    @Synchronized
    fun getComponent(context: Context): SequenceClinicComponent {
        return component ?: DaggerSequenceClinicComponent.builder()
            .appComponent(context.getAppComponent())
            .build()
            .also { component = it }
    }
}
