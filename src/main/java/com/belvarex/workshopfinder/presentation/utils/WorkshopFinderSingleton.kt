/*
 * Lazily builds and caches the Dagger component for the workshop finder feature, wiring in its
 * modules and the app-wide component.
 */
package com.belvarex.workshopfinder.presentation.utils

import android.content.Context
import com.belvarex.foundation.getAppComponent
import com.belvarex.workshopfinder.presentation.di.DaggerWorkshopFinderComponent
import com.belvarex.workshopfinder.presentation.di.DataModule
import com.belvarex.workshopfinder.presentation.di.WorkshopFinderComponent
import com.belvarex.workshopfinder.presentation.di.WorkshopFinderModule

object WorkshopFinderSingleton {
    private var component: WorkshopFinderComponent? = null

    /**
     * Synchronized so that concurrent first calls build only one component. Only the application
     * context is passed in, so the contexts of later callers never affect the cached graph.
     */
    @Synchronized
    fun getComponent(context: Context): WorkshopFinderComponent {
        if (component == null) component =
            DaggerWorkshopFinderComponent.builder()
                .workshopFinderModule(WorkshopFinderModule(context.applicationContext))
                .dataModule(DataModule)
                .appComponent(getAppComponent(context.applicationContext))
                .build()

        return requireNotNull(component)
    }
}
