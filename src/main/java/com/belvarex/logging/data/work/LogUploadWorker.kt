/*
 * Uploads stored log messages to the logging API in batches, as a background job. It counts the
 * pending rows once, then uploads that many batches one after another. Each batch is read from the
 * repository, sent as message JSON, and deleted only after a successful upload. Any failure ends
 * the run and asks for a retry until runAttemptCount reaches 5. The companion object builds the
 * one-time request that carries the batch size.
 */
package com.belvarex.logging.data.work

import android.content.Context

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters

import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.belvarex.logging.data.network.WWLoggingApi
import com.belvarex.logging.data.network.WWLoggingApiClient
import com.belvarex.logging.di.LoggingComponent
import com.belvarex.logging.domain.model.LogMessage
import com.belvarex.loggingcommon.client.LogClient

import java.util.concurrent.TimeUnit

import kotlin.math.ceil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class LogUploadWorker(
  context: Context,
  workerParams: WorkerParameters
) : CoroutineWorker(
  context,
  workerParams
) {
  private val wwLoggingClient = WWLoggingApiClient(WWLoggingApi(context))
  private val repository = LoggingComponent.getComponent(context = context).logRepository()

  override suspend fun doWork(): Result {
    // If no batch size is given, batches of one are used. A non-positive value throws from
    // require, which is outside the try, so it does not become a retry.
    val maxBatchSize = inputData.getInt(EXTRA_BATCH_SIZE, 1)

    require(maxBatchSize > 0) { "Batch size must be greater than 0!" }

    val pendingLogs = repository.getCount()

    if (pendingLogs == 0) return Result.success()

    return try {
      // Example: 120 pending logs with a batch size of 50 gives ceil(2.4) = 3 batches. Rows added
      // after the count wait for a later run.
      val batches = ceil(pendingLogs.toDouble().div(maxBatchSize)).toInt()

      List(batches) { index ->
        uploadBatch(maxBatchSize)
      }
      Result.success()
    } catch (oops: Throwable) {
      LogInstrumentation.d(WORK_TAG, "Log upload attempt '$runAttemptCount' failed")
      if (runAttemptCount >= 5) Result.failure() else Result.retry()
    }
  }

  private suspend fun uploadBatch(maxBatchSize: Int) = withContext(Dispatchers.IO) {
    val logs = repository.getLogs(maxBatchSize)

    when (val result = wwLoggingClient.batchUpload(logs.map(LogMessage::messageJson))) {
      is LogClient.UploadResult.Success -> {
        // Deleting only after success keeps a failed batch stored for the retry. Batches already
        // uploaded earlier in this run stay deleted.
        val deleted = repository.deleteAll(logs.map(LogMessage::id).toLongArray())
        LogInstrumentation.d(WORK_TAG, "deleted '$deleted' records")
      }
      else -> throw Throwable("Log upload failed")
    }
  }

  public companion object {

    private const val WORK_TAG = "LogUploadWorker"
    private const val EXTRA_BATCH_SIZE = "EXTRA_BATCH_SIZE"

    /**
     * The batch size goes into the input data under EXTRA_BATCH_SIZE, where doWork reads it back.
     */
    public fun oneTimeWorkRequest(
      constraints: Constraints,
      maxBatchSize: Int,
      initialDelayMillis: Long
    ): OneTimeWorkRequest {
      val inputData = Data.Builder().apply {
        putInt(EXTRA_BATCH_SIZE, maxBatchSize)
      }.build()

      return OneTimeWorkRequest.Builder(LogUploadWorker::class.java)
          .setInputData(inputData)
          .setInitialDelay(initialDelayMillis, TimeUnit.MILLISECONDS)
          .addTag(WORK_TAG)
          .setConstraints(constraints)
          .build()
    }
  }
}
