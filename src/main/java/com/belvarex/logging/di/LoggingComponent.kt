/*
 * Exposes the log repository through a Dagger component and keeps one process-wide component,
 * built lazily from a context.
 */
package com.belvarex.logging.di

import android.content.Context
import com.belvarex.logging.domain.LogRepository
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [DataModule::class])
interface LoggingComponent {

    fun logRepository(): LogRepository


    companion object {
        // Singleton prevent multiple instances of database opening at the
        // same time.
        @Volatile
        private var component: LoggingComponent? = null

        /**
         * Synchronized, so two threads can't both build the component; the first caller's context
         * is used, and the context of any later call is ignored.
         */
        @Synchronized
        fun getComponent(context: Context): LoggingComponent {
            return component ?: run {
                DaggerLoggingComponent
                    .builder()
                    .dataModule(DataModule(context))
                    .build()
                    .also { component = it }
            }
        }
    }
}
