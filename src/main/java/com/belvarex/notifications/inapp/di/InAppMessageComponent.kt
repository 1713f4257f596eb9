/*
 * Exposes the in-app message callback and processor through a Dagger component that is built on
 * first request from the app component and then reused.
 */
package com.belvarex.notifications.inapp.di

import android.content.Context
import com.belvarex.foundation.getAppComponent
import com.belvarex.notifications.inapp.InAppMessageScreenCallback
import com.belvarex.notifications.inapp.InboundInAppMessageProcessor

interface InAppMessageComponent {

    companion object {
        @Volatile
        private var component: InAppMessageComponent? = null

        /**
         * Synchronized, so concurrent first calls build only one component; later calls return the
         * cached one, and the context is read only for that first build.
         */
        @Synchronized
        fun getComponent(context: Context): InAppMessageComponent =
            component ?: DaggerInAppMessageComponent.builder()
                .appComponent(getAppComponent(context))
                .build()
                .also { component = it }

    }

    fun inAppMessageScreenCallback(): InAppMessageScreenCallback
    fun inBoundInAppMessageProcessor(): InboundInAppMessageProcessor

}
