/*
 * Declares the contract for a component that sends audio or text requests to an endpoint under a
 * chat context, reports progress as chat events and streams assistant audio replies, and also
 * manages stored files and chats by path or id.
 */
package app.download

import app.chat3.AssistantService
import app.chat3.SessionLoadState
import app.chat3.TranscriptionForwarder
import app.hosts.Chat
import app.hosts.ChatContext
import app.hosts.ChatEvent
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

interface FileDownloader {
    /**
     * A SharedFlow lets several collectors watch the same progress events at once.
     */
    fun progress(): SharedFlow<ChatEvent>

    suspend fun downloadFile(audioFile: File, userMessage: String, endpoint: String, chatContext: ChatContext)

    /**
     * Replies arrive as a cold Flow, so nothing is observed until it is collected.
     */
    fun observeDownload(file: File, chatContext: ChatContext, endpoint: String, request: TranscriptionForwarder): Flow<AssistantService.AssistantAudioMessageResponse>

    suspend fun fetchResource(userMessage: String, endpoint: String, chatContext: ChatContext)

    /** The member's stored chats, as they load. */
    suspend fun processRequest(): Flow<SessionLoadState>

    suspend fun moveFile(from: String, to: String)

    suspend fun readFileText(file: File): String?

    suspend fun loadResource(id: String): Chat?

    fun clearCache(id: String)
}
