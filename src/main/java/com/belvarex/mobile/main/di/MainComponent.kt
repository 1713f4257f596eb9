/*
 * Declares the injection graph that fills AppLifecycleCallbacks and MainActivity and exposes the
 * config and workshop RSVP cache objects. Its companion lazily builds one shared instance from the
 * app component.
 */
package com.belvarex.mobile.main.di

import android.content.Context
import com.belvarex.foundation.getAppComponent
import com.belvarex.mobile.AppLifecycleCallbacks
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.mole.appia.AppConfigProvider
import com.belvarex.mole.callbacks.MoleAppConfigCallbacks
import com.belvarex.workshop.rsvp.callbacks.WorkshopRsvpCacheLifecycleCallbacks
import com.belvarex.workshop.rsvp.callbacks.WorkshopRsvpCacheLogoutPlugin

interface MainComponent {
    fun inject(appCallBack: AppLifecycleCallbacks)
    fun inject(mainActivity: MainActivity)
    fun appConfigProvider(): AppConfigProvider
    fun workshopRsvpCacheLifecycleCallbacks(): WorkshopRsvpCacheLifecycleCallbacks
    fun workshopRsvpCacheLogoutPlugin(): WorkshopRsvpCacheLogoutPlugin
    fun appConfigLifecycleCallbacks(): MoleAppConfigCallbacks

    companion object {
        @Volatile
        private var component: MainComponent? = null

        @Synchronized
        fun getComponent(context: Context): MainComponent {
            // Nothing in this class clears the cached component, so after the first build the
            // context argument is ignored.
            var c = component
            if (c == null) {
                c = DaggerMainComponent.builder()
                    .appComponent(context.getAppComponent())
                    .build()
                component = c
            }
            return c
        }
    }

}
