/*
 * Toggles the like on a reply, top-level or nested under a parent, by rebuilding the comment
 * model's reply list and pushing it through updateState, then hands the like request to
 * executeReply. The reply is found in repliesMap by uuid, or in its parent's childrenReplyUIModels
 * when parentUuid is set. If it is not found, the comment model is kept as it is, but the request
 * is still sent.
 */
package com.belvarex.community.connect.replies.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.belvarex.functional.update

/**
 * @suppress
 */
internal class LikeReplyUpdate(
    private val action: Action.LikeWithReply,
    private val viewModel: ReplyViewModel
): (State) -> Unit {

    override fun invoke(state: State) {
        val likingReply = action.reply
        val repliesMap = state.commentUIModel.repliesMap

        // isChild tells the later branch whether to rebuild the parent entry or the reply itself.
        val (likingReplyUi, isChild) = if(likingReply.parentUuid == null) {
            Pair(repliesMap[likingReply.uuid], false)
        } else {
            Pair(repliesMap[likingReply.parentUuid]
                ?.childrenReplyUIModels
                ?.get(likingReply.uuid), true)
        }

        val updateCommentModel = likingReplyUi?.let {
            // Flips the shown flag: false with 4 likes becomes true with 5, and true with 5 goes
            // back to false with 4.
            val userHasLiked = !it.reply.userHasLiked
            // The like count is adjusted on the displayed reply before it is copied
            val totalLikes = if (userHasLiked) {
                val likedReply = it.reply
                likedReply.totalLikes += 1
                likedReply.totalLikes
            } else {
                val likedReply = it.reply
                likedReply.totalLikes += -1
                likedReply.totalLikes
            }

            val newReply = it.reply.copy(userHasLiked = userHasLiked, totalLikes = totalLikes)

            if(isChild){
                // first needs the parent to be among the current replies and throws otherwise.
                var parentReplyUi = state.commentUIModel.getReplies().first{
                    it.reply.uuid == newReply.parentUuid
                }

                //Updating the liked reply inside its parent's children
                val mutatedChildren = parentReplyUi.childrenReplyUIModels.toMutableMap()

                mutatedChildren.update(newReply.uuid) {
                    it.copy(reply = newReply)
                }

                parentReplyUi = parentReplyUi.copy(childrenReplyUIModels = mutatedChildren)

                val repliesMap = state.commentUIModel.repliesMap.toMutableMap()
                repliesMap[parentReplyUi.reply.uuid] = parentReplyUi

                // Rebuilds the list from the map values, so the new parent entry stands in place
                // of the old one.
                state
                    .commentUIModel
                    .copy(replies = repliesMap.values.toList())
            } else {
                //Update Main Reply
                val repliesMap = state.commentUIModel.repliesMap.toMutableMap()
                repliesMap[newReply.uuid] = likingReplyUi.copy(reply = newReply)

                state
                    .commentUIModel
                    .copy(replies = repliesMap.values.toList())
            }
        }?: state.commentUIModel

        // The displayed model changes before the like request is handed to executeReply.
        viewModel.updateState { copy(commentUIModel = updateCommentModel) }

        with(viewModel) {
            executeReply({
                replyUseCase.likeReply(likingReply.uuid)
                Success(State.ReplyLikeCreated)
            }) { result: Async<Success<State.ReplyLikeCreated>> ->
                when(result){
                    // Only a success is stored; uninitialized, loading and failure return the
                    // state unchanged.
                    Uninitialized -> this
                    is Loading -> this
                    is Success -> copy(replyLikeCreated = result.invoke())
                    is Fail -> this
                }
            }
        }
    }
}
