/*
 * Mirrors the BL sender for the PT side: it implements PTMessageSender by calling the PTReceiver
 * given at construction, each call inside runInChannel with the requested channel. The from id,
 * request id, query or action code and parameters pass through unchanged. Typed queries fall back
 * to the caller's value, and actions to false, when runInChannel yields null. Native messages and
 * responses return nothing to the caller.
 */
package us.zoom.component.blbase.blcore.messenger.msgsender

import us.zoom.component.blbase.blcore.utils.runInChannel
import us.zoom.proguard.PTMessageSender
import us.zoom.proguard.PTReceiver

/**
 * The only state is the receiver reference, which every method targets.
 */
class ZmDirectPTMessageSender(private val ptReceiver: PTReceiver) : PTMessageSender {

    companion object {
        private const val TAG = "ZmDirectPTMessageSender"
    }

    override fun sendNativeMessageToPT(
        from: Int,
        message: ByteArray,
        channel: Int
    ) {
        // The block's result is dropped, so delivery cannot be confirmed by the caller.
        runInChannel(channel) {
            ptReceiver.onNativeMessage(from, message)
        }
    }

    override fun doActionInPT(
        from: Int,
        requestId: String,
        action: Int,
        param: ByteArray?,
        channel: Int
    ): Boolean {
        // A null from runInChannel and a false from the receiver both reach the caller as false.
        return runInChannel(channel) {
            ptReceiver.doAction(from, requestId, action, param)
        } ?: false
    }

    override fun queryBooleanResultInPT(
        from: Int,
        requestId: String,
        query: Int,
        fallback: Boolean,
        param: ByteArray?,
        channel: Int
    ): Boolean {
        // Example: with fallback false, a null from runInChannel gives false, and a receiver
        // answer of true is passed back as true.
        return runInChannel(channel) {
            ptReceiver.queryBooleanResult(from, requestId, query, param)
        } ?: fallback
    }

    override fun queryLongResultInPT(
        from: Int,
        requestId: String,
        query: Int,
        fallback: Long,
        param: ByteArray?,
        channel: Int
    ): Long {
        return runInChannel(channel) {
            ptReceiver.queryLongResult(from, requestId, query, param)
        } ?: fallback
    }

    override fun queryStringResultInPT(
        from: Int,
        requestId: String,
        query: Int,
        fallback: String,
        param: ByteArray?,
        channel: Int
    ): String {
        return runInChannel(channel) {
            ptReceiver.queryStringResult(from, requestId, query, param)
        } ?: fallback
    }


    override fun queryResultInPT(
        from: Int,
        requestId: String,
        query: Int,
        fallback: ByteArray,
        param: ByteArray?,
        channel: Int
    ): ByteArray {
        // On null, the fallback array passed in is returned itself, so the caller gets back the
        // same object it supplied.
        return runInChannel(channel) {
            ptReceiver.queryResult(from, requestId, query, param)
        } ?: fallback
    }

    override fun responseToPT(from: Int, requestId: String, response: ByteArray?, channel: Int) {
        // The response may be null and is forwarded as given, with no result returned.
        runInChannel(channel) {
            ptReceiver.onResponse(from, requestId, response)
        }
    }
}
