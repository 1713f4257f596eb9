/*
 * Exposes the analytics provider built on the UAS pipeline: it is constructed with config,
 * database, event factory and uploader, and callers get it through the companion.
 */
package com.belvarex.analytics.uas

import android.app.Application

import com.belvarex.analytics.uas.api.UasEventUploader
import com.belvarex.analytics.uas.db.model.UasEventDatabase
import com.belvarex.analytics.uas.di.UasComponent
import com.belvarex.analytics.uas.factory.UasEventFactory

class WWAnalytics internal constructor(
    override val uasConfigProvider: UasConfigProvider,
    override val uasEventDatabase: UasEventDatabase,
    override val uasEventFactory: UasEventFactory,
    override val uasEventUploader: UasEventUploader
) : WWAnalyticsBase() {
    companion object {
        /**
         * WWAnalytics(application) returns the wwAnalytics held by the application's UasComponent.
         */
        operator fun invoke(application: Application) =
            UasComponent.getComponent(application).wwAnalytics
    }
}
