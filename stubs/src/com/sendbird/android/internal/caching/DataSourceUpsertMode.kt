// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers (UserDataSource, the syncs): where a data source writes what it upserts. The stand-in core
// holds everything in memory; there is no database here.
package com.sendbird.android.internal.caching

internal enum class DataSourceUpsertMode { MEMORY, DB, MEMORY_AND_DB }
