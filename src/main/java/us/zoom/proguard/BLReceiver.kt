package us.zoom.proguard

/**
 * Takes what another business line (process) sends to this one: native messages, actions, queries
 * and responses to earlier requests. A query answered with null leaves the sender's fallback.
 */
interface BLReceiver {

    fun onNativeMessage(to: Int, message: ByteArray)

    fun onAction(to: Int, requestId: String, action: Int, param: ByteArray?): Boolean

    fun onResponse(to: Int, requestId: String, response: ByteArray?)

    fun queryBoolean(to: Int, requestId: String, query: Int, param: ByteArray?): Boolean?

    fun queryLong(to: Int, requestId: String, query: Int, param: ByteArray?): Long?

    fun queryString(to: Int, requestId: String, query: Int, param: ByteArray?): String?

    fun queryBytes(to: Int, requestId: String, query: Int, param: ByteArray?): ByteArray?
}
