// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers (SendbirdAuthContext): the request queue (none runs here: there is no server) and the
// compression of the requests.
package com.sendbird.android.auth.network

internal interface RequestQueue

internal enum class CompressionType { GZIP }

/** How a web socket's host was looked up, as the connection states and socket stats tell fallback DNS apart. */
internal enum class DnsLookUpResult { SUCCEEDED_WITH_FALLBACK_DNS, FAILED_AFTER_FALLBACK_DNS }
