// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: a collection context named in the SDK's logs.
package com.sendbird.android.collection

interface Traceable {
    val traceName: String
}
