package us.zoom.proguard

/**
 * Takes what a business line sends to the PT (main app) side: native messages, actions, queries and
 * responses. `from` is the sending business line's ordinal. A query answered with null leaves the
 * sender's fallback.
 */
interface PTReceiver {

    fun onNativeMessage(from: Int, message: ByteArray)

    fun doAction(from: Int, requestId: String, action: Int, param: ByteArray?): Boolean

    fun queryBooleanResult(from: Int, requestId: String, query: Int, param: ByteArray?): Boolean?

    fun queryLongResult(from: Int, requestId: String, query: Int, param: ByteArray?): Long?

    fun queryStringResult(from: Int, requestId: String, query: Int, param: ByteArray?): String?

    fun queryResult(from: Int, requestId: String, query: Int, param: ByteArray?): ByteArray?

    fun onResponse(from: Int, requestId: String, response: ByteArray?)
}
