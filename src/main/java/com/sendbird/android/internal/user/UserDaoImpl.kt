/*
 * Caches users in a local SQLite table and reports which users were actually written. Batch calls
 * run inside one transaction on the writer database, and each user becomes a row of columns built
 * by the `toContentValues` extension. `upsertAll` tries an insert first and falls back to a
 * guarded update when the insert throws; `updateAll` only runs the guarded update. Both guards
 * accept a change only when the incoming timestamp is newer and the stored hash differs. This
 * keeps an older or unchanged copy from overwriting or being reported as changed.
 */
package com.sendbird.android.internal.user

import android.content.ContentValues
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.FeedChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.MessageTypeFilter
import com.sendbird.android.channel.eitherGroupOrFeed
import com.sendbird.android.internal.caching.ContentValuesWriter
import com.sendbird.android.internal.caching.UserCacheParams
import com.sendbird.android.internal.caching.db.ContentProvider
import com.sendbird.android.internal.caching.db.UserDao
import com.sendbird.android.internal.caching.transaction
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.message.AdminMessage
import com.sendbird.android.message.BaseFileMessage
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.MultipleFilesMessage
import com.sendbird.android.message.UserMessage
import com.sendbird.android.user.Member
import com.sendbird.android.user.RestrictedUser
import com.sendbird.android.user.Sender
import com.sendbird.android.user.User

import kotlin.reflect.KClass

/**
 * Inherits the `writer` and `reader` databases from `ContentProvider`; every method shown here
 * uses only `writer`.
 */
internal class UserDaoImpl(writer: SQLiteDatabase, reader: SQLiteDatabase) : ContentProvider<User>(writer, reader),
    UserDao {
    /**
     * Every insert, update and delete in this class targets this table.
     */
    override val tableName: String = "sendbird_user_table"

    /**
     * Returns only the users whose row was inserted or changed, in input order; an empty input
     * returns at once without opening a transaction.
     */
    override fun upsertAll(userCacheParamsList: List<UserCacheParams>): List<User> {
        if (userCacheParamsList.isEmpty()) return emptyList()
        Logger.devt(PredefinedTag.DB, ">> UserDaoImpl::upsertAll() count: ${userCacheParamsList.size}")
        val updatedUsers = mutableListOf<User>()
        // The list built inside the block is the value this method returns.
        return writer.transaction {
            for (params in userCacheParamsList) {
                val contentValues = params.user.toContentValues(params.updatedAt)
                val result = try {
                    // Any `SQLException` from the insert, such as a conflict with an existing row,
                    // sends this user to the guarded update instead.
                    insertOrThrow(tableName, contentValues)
                } catch (e: SQLException) {
                    update(params)
                }
                // `insertOrThrow` yields the new row id, and `update` yields a changed-row count,
                // which is 0 when the guard rejects the row, so a positive value means this user
                // was written.
                if (result > 0) {
                    updatedUsers.add(params.user)
                }
            }
            updatedUsers
        }
    }

    /**
     * Returns the number of rows changed: 0 or 1 for a given user id if that id is unique in the
     * table. Example: stored `user_updated_at` 100 with a different hash and an incoming
     * `updatedAt` of 200 gives 1, while an incoming 50 gives 0.
     */
    fun update(userCacheParams: UserCacheParams): Long {
        Logger.devt(PredefinedTag.DB, ">> UserDaoImpl::update() userId:[${userCacheParams.user.userId}]")
        return update(
            tableName,
            userCacheParams.user.toContentValues(userCacheParams.updatedAt),
            "user_updated_at < ? AND NOT user_hash = ? AND user_id = ?",
            arrayOf(userCacheParams.updatedAt.toString(), userCacheParams.user._dbHash.toString(), userCacheParams.user.userId)
        ).toLong()
    }

    /**
     * Never inserts, so a user with no stored row yields 0 and is left out of the result.
     */
    override fun updateAll(userCacheParamsList: List<UserCacheParams>): List<User> {
        if (userCacheParamsList.isEmpty()) return emptyList()
        Logger.devt(PredefinedTag.DB, ">> UserDaoImpl::updateAll() count: ${userCacheParamsList.size}")
        val updatedUsers = mutableListOf<User>()
        return writer.transaction {
            for (params in userCacheParamsList) {
                // This uses the same guard as `update`, with the whole batch inside one
                // transaction.
                val result = update(
                    tableName,
                    params.user.toContentValues(params.updatedAt),
                    "user_updated_at < ? AND NOT user_hash = ? AND user_id = ?",
                    arrayOf(params.updatedAt.toString(), params.user._dbHash.toString(), params.user.userId)
                )
                if (result > 0) {
                    updatedUsers.add(params.user)
                }
            }
            updatedUsers
        }
    }

    /**
     * `dbUpdatedAt` is the caller's cache timestamp; it goes into `user_updated_at`, which the
     * update guards compare against.
     */
    internal fun User.toContentValues(dbUpdatedAt: Long): ContentValues {
        val contentValues = ContentValues()
        // Branches on the declared content type, not on the runtime class of the instance.
        val contentClass: KClass<*> = User::class
        when (contentClass) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
                val baseChannel = this as BaseChannel
                baseChannel.eitherGroupOrFeed {
                    it.writeDistinctToDb(ContentValuesWriter(contentValues))
                }
                contentValues.apply {
                    put("serialized_data", baseChannel.serialize())
                    put("channel_type", baseChannel.channelType.value)
                }
            }
            UserMessage::class, FileMessage::class, MultipleFilesMessage::class, AdminMessage::class, BaseMessage::class -> {
                val baseMessage = this as BaseMessage
                contentValues.apply {
                    put("channel_url", baseMessage.channelUrl)
                    put("channel_type", baseMessage.channelType.value)
                    put("message_id", baseMessage.messageId)
                    put("request_id", baseMessage.requestId)
                    put("created_at", baseMessage.createdAt)
                    put("updated_at", baseMessage.updatedAt)
                    put("sending_status", baseMessage.sendingStatus.value)
                    put("notification_message_status", baseMessage.notificationMessageStatus.value)
                    put("custom_type", baseMessage.customType)
                    put("sender_user_id", baseMessage._sender?.userId ?: "")
                    put(
                        "message_type",
                        when (baseMessage) {
                            is UserMessage -> MessageTypeFilter.USER.value
                            is BaseFileMessage -> MessageTypeFilter.FILE.value
                            is AdminMessage -> MessageTypeFilter.ADMIN.value
                            else -> ""
                        }
                    )
                    put("parent_message_id", baseMessage.parentMessageId)
                    put("is_reply_to_channel", baseMessage.isReplyToChannel)
                    put("poll_id", baseMessage.poll?.id ?: 0L)
                    put("serialized_data", baseMessage.serialize())
                    put("auto_resend_registered", baseMessage.isAutoResendRegistered)
                }
            }
            // These user columns match the ones that the update guard filters on.
            User::class, Sender::class, Member::class, RestrictedUser::class -> {
                contentValues.apply {
                    put("user_id", userId)
                    put("user_nickname", nickname)
                    put("user_plain_profile_url", plainProfileImageUrl)
                    put("user_require_auth", requireAuth)
                    put("user_updated_at", dbUpdatedAt)
                    // The stored hash lets a later update skip a user whose data has not changed,
                    // even if its timestamp is newer.
                    put("user_hash", _dbHash)
                    // The full object is also kept serialized, alongside the separate columns used
                    // for querying.
                    put("serialized_data", serialize())
                }
            }
        }
        return contentValues
    }

    override fun clear() {
        Logger.devt(PredefinedTag.DB, ">> UserDaoImpl::clear()")
        // With a null where clause, every row in the table is deleted.
        delete(tableName, null, null)
    }
}
