/*
 * Describes the two fixed kinds of reply fetch request. Each carries a post uuid, an optional
 * anchor uuid, a sort order, an optional isp and a count.
 */
package com.belvarex.community.connect.replies.model

sealed class ReplyRequestParam(
        val postUuid: String,
        val sinceReplyUuid: String?,
        val sort: Sort,
        val isp: Int?,
        val count: Int?
) {
    /**
     * Sorts by NEWER_IN_ASC with isp 1 and count 20.
     */
    data class GetNewerRepliesInAsc(private val uuid: String, private val sinceUuid: String?)
        : ReplyRequestParam(uuid, sinceUuid, Sort.NEWER_IN_ASC, 1, 20)
    data class GetOlderRepliesInDesc(private val uuid: String, private val sinceUuid: String?)
        : ReplyRequestParam(uuid, sinceUuid, Sort.OLDER_IN_DESC, null, 20)

    /**
     * OLDER_IN_DESC uses the same created_at field as NEWER_IN_ASC, with a leading minus.
     */
    enum class Sort(@JvmField val value: String) {
        NEWER_IN_ASC("created_at"),
        OLDER_IN_DESC("-created_at"),
    }

}
