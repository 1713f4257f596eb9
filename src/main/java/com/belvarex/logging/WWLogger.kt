/*
 * Stores JSON log messages in a repository and schedules their upload through WorkManager. Callers
 * obtain the logger through the companion's Singleton holder, keyed by Application. Creating it
 * deletes the "ww-logs.db" database before the lazily created repository is first used. Each log
 * call saves on the IO dispatcher and then enqueues an upload delayed by one minute.
 */
package com.belvarex.logging

import android.app.Application

import androidx.work.WorkManager

import com.belvarex.functional.Singleton
import com.belvarex.logging.data.work.enqueueLogUpload
import com.belvarex.logging.di.LoggingComponent
import com.belvarex.logging.domain.LogRepository
import com.belvarex.logging.domain.model.LogMessage
import com.belvarex.loggingcommon.log.JsonLog

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WWLogger private constructor(private val app: Application) {

    /**
     * Because this is lazy, the component is created on first use, after init has already run.
     */
    private val repository: LogRepository by lazy {
        LoggingComponent.getComponent(app).logRepository()
    }

    private val workManager: WorkManager by lazy {
        WorkManager.getInstance(app)
    }

    init {
        // Drops any existing log database on creation
        app.deleteDatabase("ww-logs.db")
    }

    suspend fun log(message: JsonLog) {
        withContext(context = Dispatchers.IO) {
            // The save finishes before the upload is enqueued, so the scheduled work runs after
            // this message is stored.
            repository.saveLog(logMessage = LogMessage(messageJson = message.toJson()))

            // Delay 1 min before uploading
            triggerLogUpload(initialDelayMillis = TimeUnit.MINUTES.toMillis(1))
        }
    }

    fun triggerLogUpload(initialDelayMillis: Long = 0L) {
        workManager.enqueueLogUpload(initialDelayMillis)
    }

    companion object {
        private val instance = Singleton<Application, WWLogger> { app ->
            WWLogger(app)
        }

        /**
         * Lets callers write WWLogger(app) even though the constructor is private.
         */
        operator fun invoke(app: Application): WWLogger = instance.getInstance(app)
    }
}
