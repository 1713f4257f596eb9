package com.belvarex.notifications.inapp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.belvarex.foundation_util.toBundle
import com.belvarex.notifications.inapp.model.InAppMessage
import com.belvarex.notifications.plugin.inapp.InAppMessagePlugin
import com.belvarex.notifications.plugin.inapp.InAppMessageWithMetrics
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugins
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The singular entry point for receiving and processing In App message data
 * as a result of a user tapping a push notification.
 *
 * A lifecycle callback handler [InAppMessageScreenCallback] listens to pause/resume
 * events. The callback events are used when processing push notifications as In App
 * messages handling criteria is based on the context type of the active
 * screen / fragment / activity.
 *
 * When a screen is resumed, the listener is notified of the active type and
 * [presented] is called, which tries to present a pending message for that type.
 */
class InboundInAppMessageProcessor(
    private val payloadQueue: PayloadQueue,
    private val coroutineDispatchers: CoroutineDispatchers = CoroutineDispatchers()) :
    InAppMessageScreenCallback.ContextTypeCallbackListener {

    /**
     * Mirrors the callback's active type. It is UNKNOWN until a screen that implements
     * InAppMessageScreen resumes.
     */
    private var activeContextType: InAppMessage.ContextType = InAppMessage.ContextType.UNKNOWN

    override fun activeTypeUpdated(contextType: InAppMessage.ContextType) {
        activeContextType = contextType
    }

    override fun presented(context: Context, contextType: InAppMessage.ContextType) {
        process(context, contextType)
    }

    /**
     * Process a push intent. This is where data is given to the system
     * to handle on resume against the current active context type. We check
     * if any [InAppMessagePlugin] implementations recognise the bundle payload
     * (via [InAppMessagePlugin.supportsMessageType]); the context type of the payload
     * is read with [InAppMessagePlugin.getContextTypeFromPayload].
     *
     * If the context types match a InAppMessage is queued. If not, it is added as a pending
     * message to be used later.
     */
    fun process(context: Context, intent: Intent) {
        if (Timber.isLoggable(Log.INFO, null)) {
            Timber.rawLog(Log.INFO, null, null, "Braze Push Received")
        }
        // Only the bundle stored under "extra" is read. Without it, nothing is logged beyond the
        // receipt line, and nothing is queued or saved.
        val bundlePayload = intent.getBundleExtra("extra")
        bundlePayload?.let {
            // Only the first plugin that recognises the payload handles it. Metrics are posted
            // whether or not the message is shown now.
            getSupportedPlugin { it.supportsMessageType(bundlePayload) }?.let {
                if (it is InAppMessageWithMetrics) {
                    it.postBrazeMetrics(bundlePayload)
                }
                // Both checks must pass: the plugin must support the active type, and the payload
                // must target that same type.
                if (it.supportedContextTypes().contains(activeContextType) &&
                    it.getContextTypeFromPayload(bundlePayload) == activeContextType) {
                    queue(it, context, bundlePayload)
                } else {
                    // A payload whose context type is UNKNOWN is dropped inside savePayload rather
                    // than stored.
                    savePayload(it.messageType,
                        it.getContextTypeFromPayload(bundlePayload),
                        it,
                        bundlePayload)
                }
                if (Timber.isLoggable(Log.INFO, null)) {
                    Timber.rawLog(Log.INFO, null, null, "Braze Push ${bundlePayload.getMapForLog()}")
                }
            }
        }
    }

    /**
     * Process and try and present a pending message. This is the entry point from a
     * onscreen active event. The method will query the payload storage and fetch a message
     * that matches the [contextType] passed in.
     */
    fun process(context: Context, contextType: InAppMessage.ContextType) {
        // When no plugin supports this type, the queue is not polled, so any stored payload for it
        // stays.
        getSupportedPlugins { it.supportedContextTypes().contains(contextType) }.takeIf { it.isNotEmpty() }?.let { plugins ->
            GlobalScope.launch(coroutineDispatchers.ioDispatcher) {
                // Polling removes the entry on the IO dispatcher. If no plugin then supports the
                // rebuilt bundle, that payload is lost.
                val result = payloadQueue.poll(contextType)
                result?.let { map ->
                    val bundle = map.toBundle()
                    // Presentation is switched back to the main dispatcher.
                    plugins.find { it.supportsMessageType(bundle) }?.let { plugin ->
                        GlobalScope.launch(coroutineDispatchers.mainDispatcher) { queue(plugin, context, bundle) }
                    }
                }
            }
        }
    }

    /**
     * Passes the context and payload to [inAppMessagePlugin] and queues the pending
     * message it returns, if any.
     */
    internal fun queue(inAppMessagePlugin: InAppMessagePlugin<*, *>,
                       context: Context,
                       bundle: Bundle) {
        // The plugin may return null, for example for an unusable payload. In that case nothing is
        // queued, but the log line is still written.
        inAppMessagePlugin.invoke(AndroidPlugin.Input(context, bundle))?.queue()
        if (Timber.isLoggable(Log.INFO, null)) {
            Timber.rawLog(Log.INFO, null, null, "In App Message Queued - ${bundle.getMapForLog()}")
        }
    }

    /**
     * Finds the first [InAppMessagePlugin] matching [filterPredicate], or null if none does.
     */
    private fun getSupportedPlugin(filterPredicate: (InAppMessagePlugin<*,*>) -> Boolean):
        InAppMessagePlugin<*,*>? {
        // Plugin order decides which plugin wins when several match.
        return Plugins.withType(InAppMessagePlugin::class.java)
            .map { it as InAppMessagePlugin<*, *>}
            .firstOrNull(filterPredicate)
    }

    private fun getSupportedPlugins(filterPredicate: (InAppMessagePlugin<*,*>) -> Boolean):
        List<InAppMessagePlugin<*,*>> {
        return Plugins.withType(InAppMessagePlugin::class.java)
            .map { it as InAppMessagePlugin<*, *>}
            .filter(filterPredicate)
    }

    /**
     * Saves the bundlePayload in storage to pulled and queued at a later time.
     */
    private fun savePayload(messageType: InAppMessage.MessageType,
                    contextType: InAppMessage.ContextType,
                    inAppMessagePlugin: InAppMessagePlugin<*,*>,
                    bundle: Bundle) {
        // UNKNOWN is the value used when no screen is active, so storing it would make a payload
        // that no screen would poll.
        if (contextType != InAppMessage.ContextType.UNKNOWN) {
            // Copying and storing happen off the caller's thread. The payload can therefore appear
            // in the queue only after this method has returned.
            GlobalScope.launch(coroutineDispatchers.ioDispatcher) {
                val mapPayload = inAppMessagePlugin.copyPayloadToMap(bundle)
                payloadQueue.put(messageType, contextType, mapPayload)
            }
        }
    }

    private fun Bundle.getMapForLog(): String {
        return StringBuilder().apply {
            try {
                for (key in this@getMapForLog.keySet()) {
                    append(key)
                    append(":")
                    // A value that is not a String can make getString fail. The catch keeps this
                    // logging from breaking message handling.
                    append(this@getMapForLog.getString(key))
                    append("\n")
                }
            } catch (e: Throwable) {
                // Logging is best effort; whatever was appended so far is returned.
            }
        }.toString()
    }

    /**
     * Injectable so that tests can replace Main and IO with test dispatchers.
     */
    data class CoroutineDispatchers(
        val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
        val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    )
}
