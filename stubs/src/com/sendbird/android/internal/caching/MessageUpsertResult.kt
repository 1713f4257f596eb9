// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: a local message put into a channel's store, as the internal channel handlers pass it on.
package com.sendbird.android.internal.caching

import com.sendbird.android.message.BaseMessage

internal class MessageUpsertResult(val upsertedMessage: BaseMessage)
