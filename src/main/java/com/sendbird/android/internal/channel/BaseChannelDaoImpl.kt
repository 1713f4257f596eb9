/*
 * Turns the filter settings of a group channel list query into SQL WHERE fragments on an
 * SQLiteQueryBuilder, so cached channels can be selected from the local database. Each active
 * filter appends " AND " and then one condition. Unset, null or empty filters add nothing. The
 * only check that can fail is the creation-time range, which throws SendbirdException before its
 * condition is appended.
 */
package com.sendbird.android.internal.channel

import android.database.sqlite.SQLiteQueryBuilder
import com.sendbird.android.channel.SuperChannelFilter
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.channel.query.MyMemberStateFilter
import com.sendbird.android.channel.query.PublicChannelFilter
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.caching.db.ContentProvider
import com.sendbird.android.user.MemberState

/**
 * Applies filtering conditions to the [SQLiteQueryBuilder] based on the properties of the [GroupChannelListQuery].
 *
 * This method adds various filters to the query builder to refine the query based on the provided conditions in
 * [GroupChannelListQuery].
 *
 * @param queryBuilder The [SQLiteQueryBuilder] to which the filters will be applied.
 */
internal fun GroupChannelListQuery.applyTo(queryBuilder: SQLiteQueryBuilder): SQLiteQueryBuilder {
    if (!includeEmpty) {
        // Every fragment here begins with " AND ", so the builder must already hold a where
        // condition before applyTo is called, or the clause would start with AND.
        queryBuilder.appendWhere(" AND ")
        queryBuilder.appendWhere("has_last_message = 1")
    }

    if (!includeFrozen) {
        queryBuilder.appendWhere(" AND ")
        queryBuilder.appendWhere("is_frozen = 0")
    }

    when (includeChatNotification) {
        else -> {
            // Do nothing
        }
    }

    // At most one super-channel condition is added; any value not matched below leaves the query
    // unrestricted on these columns.
    when (superChannelFilter) {
        SuperChannelFilter.SUPER_CHANNEL_ONLY -> {
            queryBuilder.appendWhere(" AND ")
            queryBuilder.appendWhere("is_super = 1")
        }

        SuperChannelFilter.BROADCAST_CHANNEL_ONLY -> {
            queryBuilder.appendWhere(" AND ")
            queryBuilder.appendWhere("is_broadcast = 1")
        }

        SuperChannelFilter.EXCLUSIVE_CHANNEL_ONLY -> {
            queryBuilder.appendWhere(" AND ")
            queryBuilder.appendWhere("is_exclusive = 1")
        }

        SuperChannelFilter.NONSUPER_CHANNEL_ONLY -> {
            queryBuilder.appendWhere(" AND ")
            queryBuilder.appendWhere("is_super = 0")
        }

        else -> {
            // Do nothing
        }
    }

    when (publicChannelFilter) {
        PublicChannelFilter.PUBLIC -> {
            queryBuilder.appendWhere(" AND ")
            queryBuilder.appendWhere("is_public = 1")
        }

        PublicChannelFilter.PRIVATE -> {
            queryBuilder.appendWhere(" AND ")
            queryBuilder.appendWhere("is_public = 0")
        }

        else -> {
            // Do nothing
        }
    }

    // A null or empty list adds no condition, so it means no restriction rather than matching
    // nothing.
    if (!channelUrlsFilter.isNullOrEmpty()) {
        queryBuilder.appendWhere(" AND ")
        queryBuilder.appendWhere("channel_url IN ${ContentProvider.toQueryString(channelUrlsFilter)}")
    }

    // GLOB is case-sensitive and "*" matches any suffix, so "sup" matches custom_type "support"
    // but not "Support"; appendWhereEscapeString quotes the value as a string literal.
    if (customTypeStartsWithFilter != null && customTypeStartsWithFilter.isNotEmpty()) {
        queryBuilder.appendWhere(" AND ")
        queryBuilder.appendWhere("custom_type GLOB ")
        queryBuilder.appendWhereEscapeString("$customTypeStartsWithFilter*")
    }

    // The range is validated before anything is appended; equal values also throw, e.g.
    // createdBefore=100 and createdAfter=100 raise error code 400111.
    if (createdBefore != null) {
        val createdBefore = createdBefore!!.toLong()
        createdAfter?.let {
            if (createdBefore <= it.toLong()) {
                throw SendbirdException("Invalid value: created_before is less than or equal to created_after.", 400111)
            }
        }

        queryBuilder.appendWhere(" AND ")
        queryBuilder.appendWhere("created_at <= $createdBefore")
    }

    // Both bounds are inclusive; with createdBefore=200 and createdAfter=100 the clause gains
    // "created_at <= 200 AND created_at >= 100".
    createdAfter?.let {
        queryBuilder.appendWhere(" AND ")
        queryBuilder.appendWhere("created_at >= ${it.toLong()}")
    }

    // As with the URL filter, a null or empty list adds no condition.
    if (!customTypesFilter.isNullOrEmpty()) {
        queryBuilder.appendWhere(" AND ")
        queryBuilder.appendWhere("custom_type IS NOT NULL AND custom_type IN ${ContentProvider.toQueryString(customTypesFilter)}")
    }

    // The "%" wildcards on both sides match the text anywhere in channel_name; an empty string
    // gives "%%", which matches every non-null name.
    channelNameContainsFilter?.let {
        queryBuilder.appendWhere(" AND ")
        queryBuilder.appendWhere("channel_name LIKE ")
        queryBuilder.appendWhereEscapeString("%$it%")
    }

    when (myMemberStateFilter) {
        MyMemberStateFilter.JOINED -> {
            queryBuilder.appendWhere(" AND ")
            queryBuilder.appendWhere("member_state = ")
            queryBuilder.appendWhereEscapeString(MemberState.JOINED.value)
        }

        // All three invited variants map to the same stored INVITED state, so this cached query
        // cannot tell invitations from friends apart from the others.
        MyMemberStateFilter.INVITED,
        MyMemberStateFilter.INVITED_BY_FRIEND,
        MyMemberStateFilter.INVITED_BY_NON_FRIEND,
        -> {
            queryBuilder.appendWhere(" AND ")
            queryBuilder.appendWhere("member_state = ")
            queryBuilder.appendWhereEscapeString(MemberState.INVITED.value)
        }

        else -> {
            // Do nothing
        }
    }
    // Returns the same builder it was given, so the call can be chained.
    return queryBuilder
}
