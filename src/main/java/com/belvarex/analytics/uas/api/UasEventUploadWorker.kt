/*
 * Background job that runs the uploader's batch upload and maps its result onto WorkManager's
 * success, retry or failure outcome.
 */
package com.belvarex.analytics.uas.api

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.belvarex.analytics.uas.di.UasComponent

internal class UasEventUploadWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {
    /**
     * WorkManager builds the worker from only a context and parameters, so the uploader comes from
     * the component.
     */
    private val uasEventUploader: UasEventUploader = UasComponent.getComponent(appContext).uasEventUploader

    override suspend fun doWork(): Result =
        when (uasEventUploader.uploadBatches()) {
            UasEventUploaderBase.Result.SUCCESS -> Result.success()
            UasEventUploaderBase.Result.RETRY -> Result.retry()
            UasEventUploaderBase.Result.FAILED -> Result.failure()
        }
}
