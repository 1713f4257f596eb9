// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers (SendbirdAuthContext): the request queue (none runs here: there is no server) and the
// compression of the requests.
package com.sendbird.android.auth.network

internal interface RequestQueue

internal enum class CompressionType { GZIP }
