/*
 * Implements BLMessageSender by passing every call directly to the BLReceiver given at
 * construction, each one wrapped in runInChannel with the caller's channel. Messages and responses
 * return nothing. Actions and queries return whatever the receiver block produces. When
 * runInChannel yields null instead, actions report false and queries return the caller's fallback.
 * No state is held beyond the receiver reference.
 */
package us.zoom.component.blbase.blcore.messenger.msgsender

import us.zoom.component.blbase.blcore.utils.runInChannel
import us.zoom.proguard.BLMessageSender
import us.zoom.proguard.BLReceiver

/**
 * The receiver is fixed for the object's lifetime, and every method passes its to id through to it
 * unchanged.
 */
class ZmDirectBLMessageSender(private val blReceiver: BLReceiver) : BLMessageSender {

    companion object {
        private const val TAG = "ZmDirectBLMessageSender"
    }

    override fun sendNativeMessageToBL(
        to: Int,
        message: ByteArray,
        channel: Int
    ) {
        // Any value the block yields is discarded, so the caller gets no sign of whether the
        // receiver handled the message.
        runInChannel(channel) {
            blReceiver.onNativeMessage(to, message)
        }
    }

    override fun doActionInBL(
        to: Int,
        requestId: String,
        action: Int,
        param: ByteArray?,
        channel: Int
    ): Boolean {
        // Null from runInChannel becomes false, so the caller cannot tell it apart from the
        // receiver itself returning false.
        return runInChannel(channel) {
            blReceiver.onAction(to, requestId, action, param)
        } ?: false
    }

    override fun queryBooleanResultInBL(
        to: Int,
        requestId: String,
        query: Int,
        fallback: Boolean,
        param: ByteArray?,
        channel: Int
    ): Boolean {
        // Example: with fallback true, a null from runInChannel returns true, while a receiver
        // answer of false is still returned as false.
        return runInChannel(channel) {
            blReceiver.queryBoolean(to, requestId, query, param)
        } ?: fallback
    }

    override fun queryLongResultInBL(
        to: Int,
        requestId: String,
        query: Int,
        fallback: Long,
        param: ByteArray?,
        channel: Int
    ): Long {
        return runInChannel(channel) {
            blReceiver.queryLong(to, requestId, query, param)
        } ?: fallback
    }

    override fun queryStringResultInBL(
        to: Int,
        requestId: String,
        query: Int,
        fallback: String,
        param: ByteArray?,
        channel: Int
    ): String {
        return runInChannel(channel) {
            blReceiver.queryString(to, requestId, query, param)
        } ?: fallback
    }

    override fun queryResultInBL(
        to: Int,
        requestId: String,
        query: Int,
        fallback: ByteArray,
        param: ByteArray?,
        channel: Int
    ): ByteArray {
        // On null, the caller's own fallback array object is returned as is, not a fresh array.
        return runInChannel(channel) {
            blReceiver.queryBytes(to, requestId, query, param)
        } ?: fallback
    }

    override fun responseToBL(to: Int, requestId: String, response: ByteArray?, channel: Int) {
        // Like the native message path, the response is delivered without reporting any outcome
        // back.
        runInChannel(channel) {
            blReceiver.onResponse(to, requestId, response)
        }
    }
}
