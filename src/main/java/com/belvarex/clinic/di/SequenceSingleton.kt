/*
 * Lazily builds one SequenceClinicComponent per process from the app component and then reuses it.
 */
package com.belvarex.clinic.di

import android.content.Context
import com.belvarex.foundation.getAppComponent

object SequenceSingleton {

    /**
     * Stays null until the first getComponent call, then holds that component for all later calls.
     */
    private var component: SequenceClinicComponent? = null

    @JvmStatic
    @Synchronized
    fun getComponent(context: Context): SequenceClinicComponent {
        // @Synchronized and synchronized(this) lock the same monitor, so only one caller can build
        // and store the component.
        return component ?: synchronized(this) {
            component ?: DaggerSequenceClinicComponent
                .builder()
                .appComponent(getAppComponent(context))
                .build()
                .also { component = it }
        }
    }
}
