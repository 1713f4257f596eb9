/*
 * Stores the streaks widget's state as JSON in one DataStore file and exposes it to Glance as a
 * state definition. The serializer decodes the polymorphic StreaksWidgetState by its "type" field
 * and falls back to Loading when no data exists. getDataStore and getLocation both ignore fileKey,
 * so every widget instance shares one store and one file.
 */
package com.belvarex.widget.streaks.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import androidx.datastore.dataStoreFile
import androidx.glance.state.GlanceStateDefinition
import com.belvarex.widget.streaks.domain.StreaksWidgetState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.io.File
import java.io.InputStream
import java.io.OutputStream

/**
 * A custom state definition which writes to a file and switches data on [Dispatchers.IO] thread.
 */
object StreaksWidgetStateDefinition : GlanceStateDefinition<StreaksWidgetState> {

    /**
     * This name must equal the one passed to dataStoreFile in getLocation, so the location Glance
     * is given is the file this delegate actually writes.
     */
    private val Context.datastore by
    dataStore("StreaksWidgetStateDefinition", StreaksWidgetSerializer)

    object StreaksWidgetSerializer : Serializer<StreaksWidgetState> {

        override val defaultValue: StreaksWidgetState.Loading = StreaksWidgetState.Loading

        // With ignoreUnknownKeys, stored JSON that carries extra fields still decodes instead of
        // throwing.
        val json = Json {
            ignoreUnknownKeys = true
            // Class discriminator to decide which object to decode.
            classDiscriminator = "type"
        }

        override suspend fun readFrom(input: InputStream): StreaksWidgetState {
            val content = input.readBytes().decodeToString()
            return json.decodeFromString<StreaksWidgetState>(content)
        }

        override suspend fun writeTo(t: StreaksWidgetState, output: OutputStream) {
            withContext(Dispatchers.IO) {
                output.write(json.encodeToString(StreaksWidgetState.serializer(), t).encodeToByteArray())
            }
        }
    }

    override suspend fun getDataStore(context: Context, fileKey: String): DataStore<StreaksWidgetState> {
        return context.datastore
    }

    override fun getLocation(context: Context, fileKey: String): File {
        return context.dataStoreFile("StreaksWidgetStateDefinition")
    }
}
