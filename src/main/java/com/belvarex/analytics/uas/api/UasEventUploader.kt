/*
 * Schedules batch uploads through WorkManager. Each submission enqueues a one-time
 * UasEventUploadWorker under the unique name "uas_uploader", so it is gated on a connected network
 * and at most one chain of upload work exists.
 */
package com.belvarex.analytics.uas.api

import android.app.Application

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.belvarex.analytics.uas.UasConfigProvider
import com.belvarex.analytics.uas.db.model.UasEventDatabase

internal class UasEventUploader(
    application: Application,
    override val uasConfigProvider: UasConfigProvider,
    override val uasEventDatabase: UasEventDatabase,
    override val universalAnalyticsService: UniversalAnalyticsService
) : UasEventUploaderBase() {
    /**
     * Resolved on first submission, not at construction.
     */
    private val workManager: WorkManager by lazy { WorkManager.getInstance(application) }
    private val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
    /**
     * A getter, so every enqueue receives a freshly built request with its own id.
     */
    private val workRequest: OneTimeWorkRequest
        get() = OneTimeWorkRequest.Builder(UasEventUploadWorker::class.java)
            .addTag("uas_uploader")
            .setConstraints(constraints)
            .build()

    /**
     * KEEP leaves existing unique work in place and drops the new request; APPEND_OR_REPLACE
     * queues it after the existing work, or replaces that work if it failed or was cancelled.
     */
    override suspend fun submitUploadRequestInternal(replace: Boolean) {
        workManager.enqueueUniqueWork(
            "uas_uploader",
            if (replace) ExistingWorkPolicy.APPEND_OR_REPLACE else ExistingWorkPolicy.KEEP,
            workRequest
        )
    }
}
