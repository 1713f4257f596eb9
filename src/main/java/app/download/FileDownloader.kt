package app.download

import app.chat3.TranscriptionForwarder
import app.hosts.ChatContext
import app.hosts.ChatEvent
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Contract for fetching and tracking chat downloads; progress events are shared, so every
 * collector sees the same stream.
 */
interface FileDownloader {
    val progress: SharedFlow<ChatEvent>

    suspend fun downloadFile(file: File, url: String, name: String, chat: ChatContext): Any?

    fun observeDownload(file: File, chat: ChatContext, name: String, transcription: TranscriptionForwarder): Flow<*>

    suspend fun fetchResource(url: String, name: String, chat: ChatContext): Any?

    suspend fun processRequest(): Any?

    fun moveFile(from: String, to: String)

    /**
     * Suspends, so implementations can read off the calling thread.
     */
    suspend fun readFileText(file: File): String

    suspend fun loadResource(name: String): Any?

    fun clearCache(key: String)
}
