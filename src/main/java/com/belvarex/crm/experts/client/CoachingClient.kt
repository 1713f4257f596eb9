/*
 * Keeps one lazily created, lock-guarded CoachingClient whose logout clears the stored coaching
 * phone through Utils.
 */
package com.belvarex.crm.experts.client

import android.content.Context

import com.belvarex.crm.experts.utils.Utils
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.di.AppComponent

internal class CoachingClient private constructor() {
    fun logout() {
        // Needs getSharedInstance to have run first, since that is the only place appComponent is
        // set.
        Utils.setUserPhone(appComponent!!.application(), null)
    }

    companion object {
        private var appComponent: AppComponent? = null

        private var sharedInstance: CoachingClient? = null

        fun getSharedInstance(context: Context): CoachingClient? {
            if (sharedInstance == null) {
                synchronized(CoachingClient::class.java) {
                    if (sharedInstance == null) {
                        sharedInstance = CoachingClient()
                    }
                }
            }
            // Reassigned on every call from the latest context, even when the instance already
            // exists.
            appComponent = context.getAppComponent()
            return sharedInstance
        }
    }
}
