/*
 * Keeps the tracking widget's UI state as JSON in a single DataStore file and hands it to Glance.
 * Glance calls getDataStore for the store and getLocation for its file. Both ignore fileKey, so
 * every widget instance reads and writes the same state. The store created by the delegate uses
 * the serializer for every read and write.
 */
package com.belvarex.widget.tracking.data

import android.content.Context
import androidx.datastore.dataStore
import androidx.datastore.dataStoreFile
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.glance.state.GlanceStateDefinition
import com.belvarex.widget.tracking.ui.model.TrackingWidgetUiState
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

object TrackingWidgetStateDefinition : GlanceStateDefinition<TrackingWidgetUiState> {
    object TrackingWidgetSerializer : Serializer<TrackingWidgetUiState> {
        /**
         * Unknown keys are skipped, so a stored file with fields this state class lacks still
         * decodes.
         */
        private val json = Json {
            ignoreUnknownKeys = true
        }

        /**
         * DataStore returns this when no file exists yet.
         */
        override val defaultValue: TrackingWidgetUiState = TrackingWidgetUiState()

        override suspend fun readFrom(input: InputStream): TrackingWidgetUiState =
            json.decodeFromString(
                deserializer = TrackingWidgetUiState.serializer(),
                string = input.readBytes().decodeToString()
            )

        @Suppress("BlockingMethodInNonBlockingContext")
        override suspend fun writeTo(t: TrackingWidgetUiState, output: OutputStream) =
            withContext(Dispatchers.IO) {
                output.write(
                    json.encodeToString(
                        serializer = TrackingWidgetUiState.serializer(),
                        value = t
                    ).encodeToByteArray()
                )
            }
    }

    private val Context.datastore: DataStore<TrackingWidgetUiState> by dataStore(
        fileName = "TrackingWidgetStateDefinition",
        serializer = TrackingWidgetSerializer
    )

    override suspend fun getDataStore(context: Context, fileKey: String): DataStore<TrackingWidgetUiState> =
        context.datastore

    /**
     * Uses the same name as the delegate's fileName, so this points at the file the store actually
     * writes.
     */
    override fun getLocation(context: Context, fileKey: String): File = context.dataStoreFile("TrackingWidgetStateDefinition")
}
