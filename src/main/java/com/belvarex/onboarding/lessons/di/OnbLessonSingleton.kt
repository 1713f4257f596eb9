/*
 * Lazily builds one OnbLessonComponent from the app component and keeps it until logout clears it;
 * the next getComponent call then builds a fresh one, and both methods synchronize on this object.
 */
package com.belvarex.onboarding.lessons.di

import android.app.Application
import com.belvarex.foundation.getAppComponent

object OnbLessonSingleton {
    private var component: OnbLessonComponent? = null

    @JvmStatic
    @Synchronized
    fun getComponent(app: Application): OnbLessonComponent {
        if (component == null) {
            component = DaggerOnbLessonComponent.builder()
                .appComponent(getAppComponent(app))
                .build()
        }
        return component!!
    }

    @JvmStatic
    @Synchronized
    fun logout() {
        component = null
    }
}
