package com.belvarex.workshop.rsvp.api

import android.util.Log
import androidx.datastore.core.CorruptionException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.joda.time.LocalDateTime
import timber.log.Timber

@Serializable
data class CacheableWorkshopDetails(
    val virtualWorkshops: List<WorkshopDetails>,
    private val saveTime: String,
    val sessionId: String
) {
  object Serializer : androidx.datastore.core.Serializer<CacheableWorkshopDetails?> {
    /**
     * Null means nothing cached yet, matching writeTo's skip of null.
     */
    override val defaultValue: CacheableWorkshopDetails? = null

    override suspend fun readFrom(input: InputStream): CacheableWorkshopDetails? =
        try {
          // Reads the whole stream as one JSON text. Empty (a cleared cache) or malformed data is
          // reported as corrupt, which the store's handler replaces with null: the store's file
          // reader cannot hand back a null read.
          Json.decodeFromString(
              CacheableWorkshopDetails.serializer(), input.readBytes().decodeToString())
        } catch (e: SerializationException) {
          val tree = Timber.tagged(TAG)
          // Checks loggability first so the message string is only built when the error will be
          // logged.
          if (tree.isLoggable(Log.ERROR, null)) {
            tree.rawLog(
                Log.ERROR, null, null, "Unable to read CacheableWorkshopDetails for serialization $e")
          }
          throw CorruptionException("No cached workshop details", e)
        }

    override suspend fun writeTo(t: CacheableWorkshopDetails?, output: OutputStream) {
      // A null value writes nothing, so the stored bytes stay empty and read back as null (see readFrom).
      t ?: return
      withContext(Dispatchers.IO) {
        output.write(
            Json.encodeToString(CacheableWorkshopDetails.serializer(), t).encodeToByteArray())
      }
    }

    private const val TAG = "CacheableWorkshopDetails.Serializer"
  }

  // Cached details count as expired three hours after they were saved.
  val expired: Boolean
    get() = LocalDateTime.parse(saveTime).isBefore(LocalDateTime.now().minusHours(3))
}
