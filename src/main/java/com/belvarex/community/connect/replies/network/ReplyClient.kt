/*
 * Gives the app its calls to the replies service for posts. initService stores the ReplyService
 * made by the base client's createService, and every other method forwards its arguments to the
 * matching ReplyService call. Fetching top-level comments and reporting return the Single to the
 * caller. Comment-reply paging, creating, deleting and liking instead pass the service's result
 * and a SingleSubscriber to the inherited initObservable. Because replyService is lateinit,
 * calling any of these before initService throws UninitializedPropertyAccessException.
 */
package com.belvarex.community.connect.replies.network

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.belvarex.community.common.baseclasses.network.CommunityBaseClient
import com.belvarex.community.connect.replies.model.Reply
import com.belvarex.community.connect.replies.model.ReplyRequestParam
import com.belvarex.community.connect.replies.model.ReplyResponse
import io.reactivex.Single
import rx.SingleSubscriber

/**
 * REST client for interacting with the Replies service
 */
class ReplyClient (context: Context) : CommunityBaseClient(context) {

    private lateinit var replyService: ReplyService

    override fun initService(context: Context, gson: Gson) {
        // The cast throws ClassCastException if createService returns an object that is not a
        // ReplyService.
        replyService = createService(context, gson) as ReplyService
    }

    override fun getServiceClass(): Class<*> = ReplyService::class.java

    fun getComments(postId: String, page: Int, count: Int): Single<ReplyResponse> = replyService.getComments(postId, page, count)

    /**
     * The parameter object is split into named query values: sinceReplyUuid becomes sinceReplyId,
     * and the sort's value is sent as order.
     */
    fun getCommentsV3(param: ReplyRequestParam): Single<ReplyResponse> = replyService.getCommentsV3(postUuid = param.postUuid, sinceReplyId = param.sinceReplyUuid, order = param.sort.value, isp = param.isp, count = param.count)

    fun getCommentReplies(commentId: String, since: String, count: Int, subscriber: SingleSubscriber<ReplyResponse>) = initObservable(replyService.getCommentReplies(commentId, since, count), subscriber)

    /**
     * A null parentCommentId makes a top-level comment, and a non-null one makes a reply to that
     * comment.
     */
    fun createComment(postId: String, content: String, parentCommentId: String?, subscriber: SingleSubscriber<Map<String, Reply>>) {
        val requestMap = mutableMapOf<String, String>("post_id" to postId, "content" to content)
        // parent_id is left out of the map entirely rather than sent empty, so the body for a
        // top-level comment has only post_id and content.
        if (parentCommentId != null) {
            requestMap["parent_id"] = parentCommentId
        }
        initObservable(replyService.createComment(postId, requestMap), subscriber)
    }

    fun removeComment(postId: String, commentId: String, subscriber: SingleSubscriber<Map<String, Reply>>) {
        initObservable(replyService.destroyComment(postId, commentId), subscriber)
    }

    fun likeComment(commentId: String, subscriber: SingleSubscriber<Map<String, Reply>>) {
        initObservable(replyService.likeComment(commentId), subscriber)
    }

    fun removeCommentLike(commentId: String, subscriber: SingleSubscriber<Map<String, Reply>>) {
        initObservable(replyService.destroyCommentLike(commentId), subscriber)
    }

    fun reportReply(postId: String, replyId: String, category: String, reason: String?): Single<JsonObject> =
            replyService.reportReply(postId, replyId, category, reason)


}
