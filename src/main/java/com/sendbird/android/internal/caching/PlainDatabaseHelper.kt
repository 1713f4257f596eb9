/*
 * Creates and migrates a three-table cache schema for channels, messages and users through the
 * SQLiteOpenHelper lifecycle, taking the database name and version from the init handler.
 * onConfigure runs first and turns off write-ahead logging, then onCreate builds the schema or
 * onUpgrade migrates it step by step, and onOpen signals the handler last. The same table DDL
 * appears in onCreate, clearAndRecreateDataBase and createUserTable, so a column change must be
 * kept in step across all of them.
 */
package com.sendbird.android.internal.caching

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.sendbird.android.auth.pref.LocalCachePrefs
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.internal.handler.DBInitHandler
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag

/**
 * Uses the application context so the helper keeps no reference to the shorter-lived context
 * passed in.
 */
internal open class PlainDatabaseHelper(context: Context, private val handler: DBInitHandler) :
    SQLiteOpenHelper(context.applicationContext, handler.getDbName(), null, handler.getDbVersion()) {

    override fun onCreate(db: SQLiteDatabase) {
        Logger.it(PredefinedTag.DB, ">> SendbirdDataBaseHelper::onCreate()")
        handler.onCreate()

        db.execSQL(
            "CREATE TABLE IF NOT EXISTS sendbird_channel_table (channel_url TEXT PRIMARY KEY, created_at INTEGER, channel_type TEXT, has_last_message INTEGER DEFAULT 0, is_frozen INTEGER DEFAULT 0, is_super INTEGER DEFAULT 0, is_broadcast INTEGER DEFAULT 0, is_exclusive INTEGER DEFAULT 0, is_public INTEGER DEFAULT 0, custom_type TEXT, member_count INTEGER, member_state TEXT, channel_name TEXT, last_message_ts INTEGER, synced_range_oldest INTEGER, synced_range_latest INTEGER, synced_range_prev_done INTEGER DEFAULT 0, serialized_data BLOB)"
        )

        // The primary key spans channel_url, message_id and request_id together, so one message id
        // may appear in several rows with different request ids.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS sendbird_message_table (channel_url TEXT, channel_type TEXT, message_id INTEGER, request_id INTEGER, created_at INTEGER NOT NULL, updated_at INTEGER DEFAULT 0, sending_status TEXT DEFAULT 'none', custom_type TEXT, sender_user_id TEXT, message_type TEXT, notification_message_status TEXT DEFAULT 'NONE', parent_message_id INTEGER DEFAULT 0, is_reply_to_channel INTEGER DEFAULT 0, poll_id INTEGER DEFAULT 0, serialized_data BLOB, auto_resend_registered INTEGER DEFAULT 0, PRIMARY KEY (channel_url, message_id, request_id))"
        )

        db.execSQL(
            "CREATE TABLE IF NOT EXISTS sendbird_user_table (user_id TEXT PRIMARY KEY, user_nickname TEXT, user_plain_profile_url TEXT, user_require_auth BOOLEAN DEFAULT FALSE, user_hash INTEGER, user_updated_at INTEGER DEFAULT 0, serialized_data BLOB)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Logger.it(PredefinedTag.DB, ">> SendbirdDataBaseHelper::onUpgrade oldVersion=$oldVersion, newVersion=$newVersion")
        handler.onUpgrade(oldVersion, newVersion)

        // Versions below 4005 drop and rebuild both main tables instead of migrating them. For
        // example, upgrading from 4003 runs only this branch: the rebuilt tables already have the
        // later columns, and they are empty, so the 4008 timestamp step has no rows to touch.
        if (oldVersion < 4005) {
            clearAndRecreateDataBase(db)
            createUserTable(db)
            resetAllMessageChunk(db)
        } else {
            // Otherwise the steps apply cumulatively. From 4006 only the 4007 and 4008 steps run,
            // and from 4005 all three run.
            if (oldVersion < 4006) {
                addMessageStatus(db)
                deleteAllFeedNotifications(db)
            }
            if (oldVersion < 4007) {
                createUserTable(db)
                resetAllMessageChunk(db)
            }
            if (oldVersion < 4008) {
                updateEmptyChannelLastMessageTs(db)
            }
        }
    }

    override fun onConfigure(db: SQLiteDatabase) {
        super.onConfigure(db)
        Logger.it(PredefinedTag.DB, ">> SendbirdDataBaseHelper::onConfigure()")
        // Write-ahead logging is turned off here, before any create, upgrade or open callback runs
        // on this connection.
        db.disableWriteAheadLogging()
    }

    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        Logger.it(PredefinedTag.DB, ">> SendbirdDataBaseHelper::onOpen()")
        handler.onOpened()
    }

    private fun clearAndRecreateDataBase(db: SQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS sendbird_channel_table")
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS sendbird_channel_table (channel_url TEXT PRIMARY KEY, created_at INTEGER, channel_type TEXT, has_last_message INTEGER DEFAULT 0, is_frozen INTEGER DEFAULT 0, is_super INTEGER DEFAULT 0, is_broadcast INTEGER DEFAULT 0, is_exclusive INTEGER DEFAULT 0, is_public INTEGER DEFAULT 0, custom_type TEXT, member_count INTEGER, member_state TEXT, channel_name TEXT, last_message_ts INTEGER, synced_range_oldest INTEGER, synced_range_latest INTEGER, synced_range_prev_done INTEGER DEFAULT 0, serialized_data BLOB)"
        )

        db.execSQL("DROP TABLE IF EXISTS sendbird_message_table;")
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS sendbird_message_table (channel_url TEXT, channel_type TEXT, message_id INTEGER, request_id INTEGER, created_at INTEGER NOT NULL, updated_at INTEGER DEFAULT 0, sending_status TEXT DEFAULT 'none', custom_type TEXT, sender_user_id TEXT, message_type TEXT, notification_message_status TEXT DEFAULT 'NONE', parent_message_id INTEGER DEFAULT 0, is_reply_to_channel INTEGER DEFAULT 0, poll_id INTEGER DEFAULT 0, serialized_data BLOB, auto_resend_registered INTEGER DEFAULT 0, PRIMARY KEY (channel_url, message_id, request_id))"
        )

        // Channel sync data in preferences is removed too, because the channel table it described
        // has just been emptied.
        LocalCachePrefs.removeChannelSyncData()
    }

    private fun addMessageStatus(db: SQLiteDatabase) {
        // Adds a column that a pre-4006 message table lacks. SQLite rejects adding a column that
        // already exists, so this step must stay behind the version check.
        db.execSQL("ALTER TABLE sendbird_message_table ADD notification_message_status TEXT DEFAULT 'NONE'")
    }

    private fun deleteAllFeedNotifications(db: SQLiteDatabase) {
        // Deletes cached messages whose channel_type equals the feed type value, which is inlined
        // into the where clause.
        db.delete("sendbird_message_table", "channel_type = '${ChannelType.FEED.value}'", null)
    }

    private fun createUserTable(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS sendbird_user_table (user_id TEXT PRIMARY KEY, user_nickname TEXT, user_plain_profile_url TEXT, user_require_auth BOOLEAN DEFAULT FALSE, user_hash INTEGER, user_updated_at INTEGER DEFAULT 0, serialized_data BLOB)"
        )
    }

    private fun resetAllMessageChunk(db: SQLiteDatabase) {
        // Nulls both synced range bounds and resets synced_range_prev_done on every channel row,
        // since there is no WHERE clause.
        db.execSQL("UPDATE sendbird_channel_table SET synced_range_oldest = NULL, synced_range_latest = NULL, synced_range_prev_done = 0")
    }

    private fun updateEmptyChannelLastMessageTs(db: SQLiteDatabase) {
        // Only channels without a last message are changed. Integer division truncates, so
        // created_at 1700000123456 becomes last_message_ts 1700000123.
        db.execSQL("UPDATE sendbird_channel_table SET last_message_ts = created_at / 1000 WHERE has_last_message = 0")
    }
}
