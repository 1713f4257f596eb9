/*
 * Connects the lifecycle handling of the base class to concrete analytics, database and uploader
 * instances, and reads the current screen from the shared screen provider.
 */
package com.belvarex.analytics.uas

import android.content.Context
import com.belvarex.analytics.CurrentScreenProvider
import com.belvarex.analytics.CurrentScreenProviderImpl
import com.belvarex.analytics.uas.api.UasEventUploader
import com.belvarex.analytics.uas.db.model.UasEventDatabase
import com.belvarex.analytics.uas.di.UasComponent

internal class UasAppCallbacks(
    override val analytics: WWAnalytics,
    override val uasEventDatabase: UasEventDatabase,
    override val uasEventUploader: UasEventUploader,
) : UasAppCallbacksBase() {
    override val currentScreenProvider: CurrentScreenProvider = CurrentScreenProviderImpl

    companion object {
        /**
         * Callers write UasAppCallbacks(context) and get the instance held by the dependency
         * component, not a new object.
         */
        operator fun invoke(context: Context): UasAppCallbacks =
            UasComponent.getComponent(context).uasAppCallbacks
    }
}
