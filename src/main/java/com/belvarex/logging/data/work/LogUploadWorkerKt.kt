/*
 * Schedules the log upload as unique work that waits for a connected network and uploads 50 logs
 * per batch. REPLACE swaps out any unfinished request with the same name, so calling this again
 * restarts the delay.
 */
@file:JvmName("LogUploadWorkerKt")

package com.belvarex.logging.data.work

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.WorkManager

public fun WorkManager.enqueueLogUpload(initialDelayMillis: Long) {
  val constraints = Constraints.Builder()
    .setRequiredNetworkType(NetworkType.CONNECTED)
    .build()
  enqueueUniqueWork(
    "LogUploadWorker",
    ExistingWorkPolicy.REPLACE,
    LogUploadWorker.oneTimeWorkRequest(
        constraints,
        maxBatchSize = 50,
        initialDelayMillis,
    ),
  )
}
