/*
 * Builds the Dagger ProgramGuideComponent from the app component on first request, then returns
 * that cached instance on every later call.
 */
package com.belvarex.program_guide.di

import android.content.Context
import com.belvarex.foundation.getAppComponent

object ProgramGuidSingleton {
    private var programGuideComponent: ProgramGuideComponent? = null

    @JvmStatic
    @Synchronized
    fun getProgramGuideComponent(context: Context): ProgramGuideComponent {
        var component = programGuideComponent
        if (component == null) {
            component = DaggerProgramGuideComponent.builder()
                .appComponent(context.getAppComponent())
                .build()
            programGuideComponent = component
        }

        return component
    }
}
