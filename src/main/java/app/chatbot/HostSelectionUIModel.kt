/*
 * Describes the host picker: which AiHost is selected, whether picking is enabled, and, for any
 * host, the model types it offers. Host choices come from reflecting over AiHost's sealed
 * subclasses, and model choices are built by re-running getOptions on a copy of this model for
 * each host.
 */
package app.chatbot

import app.hosts.AiHost
import app.hosts.AiHost.AiHostSession
import app.hosts.AiHost.AiHostVariant
import app.hosts.ChatModelType

data class HostSelectionUIModel(
    val title: String = "Chat host",
    val selectedHost: AiHost,
    val isEnabled: Boolean = true
) {

    /** The hosts to choose from. */
    val hostChoices get() = getHostChoices()

    /** Each host's models. */
    val modelChoices get() = hostChoices.associate { it.second to copy(selectedHost = it.second).getOptions() }

    fun getOptions(): List<Pair<String, ChatModelType>> = when (selectedHost) {
        is AiHostVariant -> {
            AiHostVariant.ModelType.values().map { it.type.toString() to it }
        }

        is AiHostSession -> {
            AiHostSession.MessageRoleType.values().map { it.displayName to it }
        }
    }

    companion object {
        /**
         * Order follows sealedSubclasses; any subclass missing from the when throws at runtime.
         */
        fun getHostChoices(): List<Pair<String, AiHost>> {
            return AiHost::class.sealedSubclasses.map {
                when (it) {
                    AiHostVariant::class -> {
                        "Open AI" to AiHostVariant()
                    }

                    AiHostSession::class -> {
                        "WW AI" to AiHostSession()
                    }

                    else -> throw RuntimeException("Dev error, add $it to the when statement")
                }
            }
        }
    }
}
