/*
 * Builds the achievements Dagger component lazily from the app component and then returns the
 * cached instance.
 */
package com.belvarex.achievements.di

import android.content.Context
import com.belvarex.foundation.getAppComponent

object AchievementsSingleton {

    private var component: AchievementsComponent? = null

    /**
     * Only the context from the first call is used.
     */
    fun getComponent(context: Context): AchievementsComponent {
        if (component == null) {
            component = DaggerAchievementsComponent.builder()
                .appComponent(context.getAppComponent())
                .build()
        }

        return component!!
    }
}
