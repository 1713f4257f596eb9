/*
 * Tracks which AiHost the chatbot uses and whether a chat is under way, and stores the host as
 * JSON in user preferences under "aiHostKey". Assigning session drives the state: it cancels any
 * earlier event collection and resets status to CONFIGURE. It then either takes the host of a chat
 * that is already loaded or starts a coroutine that waits for the session's first event before
 * switching to CHATTING. The aiHost getter decodes the stored JSON on every read, so the
 * preference holds the only copy of the host. The setter can throw HostChangeException while
 * status is not CONFIGURE.
 */
package chatbot.presentation

import app.chat3.AssistantService
import app.hosts.AiHost
import app.hosts.ChatEvent
import chatbot.presentation.AiHostService.Status.CHATTING
import chatbot.presentation.AiHostService.Status.CONFIGURE
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

class AiHostRepository(
    userPreferencesManager: UserPreferencesManager,
) : AiHostService {
    /**
     * Thrown by the aiHost setter when a host change is attempted while status is not CONFIGURE.
     */
    class HostChangeException : IllegalStateException() {
        override val message: String
                get() = "Cannot change the AIHost during a chat"
    }

    private var job: Job? = null
    private var scope: CoroutineScope = CoroutineScope(SupervisorJob())

    private val userPreferences: UserPreferencesManager = userPreferencesManager

    override var session: AssistantService? = null
        @Synchronized set(value) {
            if (value != null) {
                job?.cancel()
                job  = null
                scope = CoroutineScope(SupervisorJob())

                field = null
                status = CONFIGURE

                field = value
                val chat = value.chat
                if (chat != null) {
                    // This runs while status is still CONFIGURE, so the aiHost setter's guard
                    // cannot throw; status becomes CHATTING only afterwards.
                    aiHost = chat.header.aiHost
                    status = CHATTING
                } else {
                    if (status == CONFIGURE) {
                        job = scope.launch {
                            if (!isActive) {return@launch }
                            session?.events?.collect {
                                synchronized(this@AiHostRepository) {
                                    // Drops the event when this job was cancelled or a newer
                                    // session has replaced the one it was started for; returning
                                    // here also skips the cancel below, so collection goes on.
                                    if (!isActive || session !== value) { return@collect }

                                    when (it) {
                                        is ChatEvent.Element -> {
                                            aiHost = it.header.aiHost
                                            status = CHATTING
                                        }
                                        else ->
                                            { status = CHATTING }
                                    }
                                }
                                // Cancels this collector's coroutine after the first handled
                                // event, so only that event decides the switch to CHATTING.
                                cancel()
                            }
                        }
                    }
                }
            } else {
                job?.cancel()
                job = null
                scope = CoroutineScope(SupervisorJob())

                // field won't get set below, so do it here, too.
                field = null

                status = CONFIGURE
            }
        }

    private val json = Json {
        serializersModule = SerializersModule {
            polymorphic(AiHost::class) {
                subclass(AiHost.AiHostVariant::class, AiHost.AiHostVariant.serializer())
                subclass(AiHost.AiHostSession::class, AiHost.AiHostSession.serializer())
            }
        }
        classDiscriminator = "type"
        encodeDefaults = true
    }

    @Volatile
    override var status: AiHostService.Status = CONFIGURE

    override var aiHost: AiHost
        get() {
            val saved = userPreferences.getString("aiHostKey", "") ?: ""

            if (saved.isBlank() || saved.trim() == "{}") { throw RuntimeException("Dev error, there should always be an AIHost") }
            val host = json.decodeFromString<AiHost>(saved)

            return host
        }
        set(value) {
            // Can't change host during a chat.
            if (status != CONFIGURE) {
                if (session?.aiHost == aiHost) {
                    throw HostChangeException()
                }
            }
            val encoded = json.encodeToString(value)
            userPreferences.putString("aiHostKey", encoded)
        }

    init {
        // This runs after json and status are initialized, which the setter needs. It overwrites
        // any stored host with a LANGCHAIN_ASSISTANT session on every construction, so the
        // getter's blank check does not fire.
        aiHost = AiHost.AiHostSession(AiHost.AiHostSession.MessageRoleType.LANGCHAIN_ASSISTANT)
    }
}
