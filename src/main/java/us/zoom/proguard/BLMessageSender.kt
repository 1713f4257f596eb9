package us.zoom.proguard

/**
 * Sends to a business line; `channel` is the IZmBusinessLineThreadMode ordinal that the receiver
 * runs on. Queries give the fallback when no answer comes back.
 */
interface BLMessageSender {

    fun sendNativeMessageToBL(to: Int, message: ByteArray, channel: Int)

    fun doActionInBL(to: Int, requestId: String, action: Int, param: ByteArray?, channel: Int): Boolean

    fun queryBooleanResultInBL(to: Int, requestId: String, query: Int, fallback: Boolean, param: ByteArray?, channel: Int): Boolean

    fun queryLongResultInBL(to: Int, requestId: String, query: Int, fallback: Long, param: ByteArray?, channel: Int): Long

    fun queryStringResultInBL(to: Int, requestId: String, query: Int, fallback: String, param: ByteArray?, channel: Int): String

    fun queryResultInBL(to: Int, requestId: String, query: Int, fallback: ByteArray, param: ByteArray?, channel: Int): ByteArray

    fun responseToBL(to: Int, requestId: String, response: ByteArray?, channel: Int)
}
