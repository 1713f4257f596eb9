/*
 * Wires in-app payload storage into Dagger: an Android SQLite driver feeds the generated database,
 * whose Payload rows use the JSON map and instant adapters, and its queries back a singleton
 * PayloadQueue shared by the processor and every screen callback.
 */
package com.belvarex.notifications.inapp.di

import android.app.Application
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.belvarex.notifications.db.InAppMessagePayloadDatabase
import com.belvarex.notifications.db.Payload
import com.belvarex.notifications.inapp.InAppMessageScreenCallback
import com.belvarex.notifications.inapp.InboundInAppMessageProcessor
import com.belvarex.notifications.inapp.PayloadQueue
import com.belvarex.notifications.inapp.PayloadQueueImpl
import com.belvarex.notifications.inapp.db.InstantAdapter
import com.belvarex.notifications.inapp.db.PayloadAdapter
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object InAppMessageModule {

    /**
     * Not scoped, so each request opens a new driver on the same named database file; the schema
     * is created or upgraded by the driver from the generated Schema.
     */
    @Provides
    fun provideSqlDriver(app: Application): SqlDriver =
        AndroidSqliteDriver(
            schema = InAppMessagePayloadDatabase.Schema,
            context = app.applicationContext,
            name = "ww_in_app_message_payload.db"
        )

    /**
     * The two adapters convert the map column and the time column of Payload rows; their types
     * must match those columns.
     */
    @Provides
    fun provideInAppMessageDatabase(driver: SqlDriver): InAppMessagePayloadDatabase =
        InAppMessagePayloadDatabase(
            driver,
            Payload.Adapter(PayloadAdapter, InstantAdapter)
        )

    /**
     * Singleton, so every consumer polls and puts on the same queue; the JvmName fixes the JVM
     * name of this internal function to its module-mangled form.
     */
    @Singleton
    @Provides
    @JvmName("providePayloadStorage\$_notifications")
    internal fun providePayloadStorage(dataBase: InAppMessagePayloadDatabase): PayloadQueue =
        PayloadQueueImpl(dataBase.inAppMessageStorageQueries)

    /**
     * One processor per component, wrapping the shared queue.
     */
    @Singleton
    @Provides
    @JvmName("provideInBoundInAppMessageProcess\$_notifications")
    internal fun provideInBoundInAppMessageProcess(
        payloadQueue: PayloadQueue
    ): InboundInAppMessageProcessor =
        InboundInAppMessageProcessor(payloadQueue)

    /**
     * Not scoped: each request gets a new callback around the same singleton processor.
     */
    @Provides
    @JvmName("provideInAppMessageContextTypeCallback\$_notifications")
    internal fun provideInAppMessageContextTypeCallback(
        processor: InboundInAppMessageProcessor
    ): InAppMessageScreenCallback =
        InAppMessageScreenCallback(processor)


}
