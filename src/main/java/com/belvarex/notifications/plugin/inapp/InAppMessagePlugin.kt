package com.belvarex.notifications.plugin.inapp

import android.os.Bundle
import com.belvarex.notifications.inapp.model.InAppMessage
import com.belvarex.notifications.inapp.model.InAppMessage.ContextType
import com.belvarex.notifications.inapp.model.InAppMessage.MessageType
import com.belvarex.notifications.inapp.model.WWMessage
import com.belvarex.plugins.AndroidPlugin.Input
import com.belvarex.plugins.Plugin

/**
 * Base class for action plugins for in app messages
 */
abstract class InAppMessagePlugin<T : Any, M : Any>(
    private val contextTypes: List<ContextType>
) : Plugin.Blocking<Input<Bundle>, WWMessage<T, M>?>() {

    /**
     * Compared against the payload's "messageType" value in supportsMessageType.
     */
    abstract val messageType: MessageType

    /**
     * Translates the payload [Bundle] to a normal Kotlin type [T]
     */
    abstract fun translatePayload(payload: Bundle): T?

    /**
     * Creates the [InAppMessage] from the parsed payload [T]
     */
    abstract fun createInAppMessage(data: T?): InAppMessage<T>?

    /**
     * Copies the payload [Bundle] into a map
     */
    abstract fun copyPayloadToMap(payload: Bundle): Map<String, Any>

    /**
     * Maps the [InAppMessage] to the more specific UI type [WWMessage]
     */
    abstract fun createWWMessage(inAppMessage: InAppMessage<T>): WWMessage<T, M>?

    /**
     * This uses the payload from braze to determine if this implementation should
     * handle [messageType]
     */
    fun supportsMessageType(payload: Bundle) =
        MessageType.getTypeFromRawValue(payload.getString("messageType") ?: "") == messageType

    /**
     * Returns the [ContextType] read from the payload
     */
    fun getContextTypeFromPayload(payload: Bundle): ContextType =
        ContextType.getTypeFromRawValue(payload.getString("contextType") ?: "")

    /**
     * Returns a list of supported [ContextType] from this implementation
     */
    fun supportedContextTypes() = contextTypes

    /**
     * Final, so every subclass follows one pipeline: translate the payload, build the message,
     * then map it to the UI type. A null from createInAppMessage makes the result null and skips
     * createWWMessage; a null payload is still passed on to createInAppMessage.
     */
    final override fun invoke(input: Input<Bundle>): WWMessage<T, M>? {
        return createInAppMessage(translatePayload(input.value))?.let {
            createWWMessage(it)
        }
    }
}
