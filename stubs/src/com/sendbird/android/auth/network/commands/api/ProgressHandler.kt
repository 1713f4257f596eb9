// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its caller
// FixedLengthMultipartRequestBody: told, as an upload's parts are written, how many bytes have gone.
package com.sendbird.android.auth.network.commands.api

public fun interface ProgressHandler {
    public fun onProgress(requestId: String?, bytesSent: Long, totalBytesSent: Long, totalBytesToSend: Long)
}
