package us.zoom.proguard

/**
 * Sends from a business line (`from`, its ordinal) to the PT side; `channel` is the
 * IZmBusinessLineThreadMode ordinal that the receiver runs on. Queries give the fallback when no
 * answer comes back.
 */
interface PTMessageSender {

    fun sendNativeMessageToPT(from: Int, message: ByteArray, channel: Int)

    fun doActionInPT(from: Int, requestId: String, action: Int, param: ByteArray?, channel: Int): Boolean

    fun queryBooleanResultInPT(from: Int, requestId: String, query: Int, fallback: Boolean, param: ByteArray?, channel: Int): Boolean

    fun queryLongResultInPT(from: Int, requestId: String, query: Int, fallback: Long, param: ByteArray?, channel: Int): Long

    fun queryStringResultInPT(from: Int, requestId: String, query: Int, fallback: String, param: ByteArray?, channel: Int): String

    fun queryResultInPT(from: Int, requestId: String, query: Int, fallback: ByteArray, param: ByteArray?, channel: Int): ByteArray

    fun responseToPT(from: Int, requestId: String, response: ByteArray?, channel: Int)
}
