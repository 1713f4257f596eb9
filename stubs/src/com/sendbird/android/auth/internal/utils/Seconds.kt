// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers (AuthOptions), beside the tree's Milliseconds: a span of time in seconds.
package com.sendbird.android.auth.internal.utils

import java.util.concurrent.TimeUnit

@JvmInline
value class Seconds(override val value: Long) : Time {
    override val timeUnit get() = TimeUnit.SECONDS
}
