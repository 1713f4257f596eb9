// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers (UserDao, BaseChannelDao): the base of the local cache's tables. The stand-in core has no
// database, so nothing implements one here.
package com.sendbird.android.internal.caching.db

internal interface BaseDao
