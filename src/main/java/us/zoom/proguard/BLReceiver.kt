package us.zoom.proguard

/**
 * Takes what another business line (process) sends to this one: native messages, actions and
 * responses to earlier requests.
 */
interface BLReceiver {

    fun onNativeMessage(to: Int, message: ByteArray)

    fun onAction(to: Int, requestId: String, action: Int, param: ByteArray?)

    fun onResponse(to: Int, requestId: String, response: ByteArray?)
}
