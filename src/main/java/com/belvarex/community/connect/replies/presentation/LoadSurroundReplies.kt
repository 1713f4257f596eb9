package com.belvarex.community.connect.replies.presentation

import com.belvarex.community.connect.replies.model.ReplyRequestParam

internal suspend fun ReplyViewModel.loadSurroundReplies(action: Action.LoadSurroundReplies): State.SurroundRepliesLoaded {
    // Replies newer than the given one, fetched in ascending order
    val newerReplies = replyUseCase.getReplies(ReplyRequestParam.GetNewerRepliesInAsc(action.postId, action.replyId))

    // Ascending fetch reversed so the newest reply comes first, matching the descending older
    // list.
    val modifiedNewerReplies = newerReplies.replies.reversed()

    // Replies older than the given one, fetched in descending order
    val olderReplies = replyUseCase.getReplies(ReplyRequestParam.GetOlderRepliesInDesc(action.postId, action.replyId))

    val modifiedOlderReplies = olderReplies.replies

    // Newer replies then older ones, newest first overall; a full page of 20 older replies means
    // more may exist.
    return State.SurroundRepliesLoaded(modifiedNewerReplies + modifiedOlderReplies, modifiedOlderReplies.size >= 20)
}
