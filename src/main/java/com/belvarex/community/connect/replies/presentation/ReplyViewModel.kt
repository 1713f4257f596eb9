/*
 * Maps reply Actions for a post's comment thread to state changes, as a Mavericks view model.
 * handleAction sends each Action to a handler. Most handlers run a use-case call inside a suspend
 * block with execute and pass the Async result to a reducer object. Others rewrite the reply list
 * in commentUIModel directly. replyUIModel turns domain Reply trees into the UI models that those
 * list edits insert.
 */
package com.belvarex.community.connect.replies.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.profile.extensions.isSelf
import com.belvarex.community.connect.replies.domain.BlockUserUseCase
import com.belvarex.community.connect.replies.domain.ReplyUseCase
import com.belvarex.community.post.data.model.Reply
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.mavericks.BaseViewModel
import java.util.UUID

/**
 * Only replyUseCase is internal, so other code in this module can call the use case through the
 * view model.
 */
class ReplyViewModel(
  /**useCase*/
  internal val replyUseCase: ReplyUseCase,
  private val blockUserUseCase: BlockUserUseCase,
  private val communityUserManager: CommunityUserManager
) :
    BaseViewModel<Action, State>(State()) {

  companion object : MavericksViewModelFactory<ReplyViewModel, State> {
    /**
     * The passed-in state is not used; every instance starts from a fresh State() given to
     * BaseViewModel.
     */
    override fun create(viewModelContext: ViewModelContext, state: State): ReplyViewModel {
      val component = CommunitySingleton.getComponent(viewModelContext.activity).connectComponent()
        .replyComponent()
      return ReplyViewModel(
          component.replyUseCase(),
          component.blockUserUseCase(),
          component.communityUserManager()
      )
    }
  }

  /**
   * Delegates to the isSelf extension on the user manager, so screens need no manager of their
   * own.
   */
  fun isUserSelf(user: CommunityUser) = communityUserManager.isSelf(user)

  /** For the reducers beside this view model (LikeReplyUpdate), which update the state from outside it. */
  internal fun updateState(reducer: State.() -> State) = setState(reducer)

  /**
   * Exposes execute so outside reducers can run a suspend block and fold its Async result into
   * State.
   */
  internal fun <T> executeReply(block: suspend () -> T, reducer: State.(Async<T>) -> State) = execute(block, reducer)

  override fun handleAction(action: Action) = when (action) {
    is Action.LoadReplies -> handleLoadReplies(action)
    is Action.LoadRepliesWithPost -> handleLoadReplies(action)
    is Action.LoadChildren -> handleLoadChildren(action)
    is Action.LoadSurroundReplies -> handleSurroundReplies(action)
    is Action.Create -> handleCreate(action)
    is Action.Remove -> handleRemove(action)
    is Action.Like -> handleLike(action)
    is Action.LikeWithReply -> handleLike(action)
    is Action.RemoveLike -> handleRemoveLike(action)
    is Action.BlockUser -> handleBlockUser(action)
    is Action.ShowActionDialog -> handleShowActionDialog(action)
    is Action.OpenReplies -> handleOpenReplies(action)
    is Action.ClearReplies -> setState(ClearRepliesUpdate)
    is Action.CreateNewComment -> handleCreateNewComment(action)
    is Action.CreateNewCommentWithReply -> handleCreateReplyToComment(action)
    is Action.ReplyToComment -> {
      withState {
        // With a target reply, every other reply is disabled and the target stays enabled; with a
        // null target, all are re-enabled. Example: replies A, B, C with target B gives A and C
        // disabled.
        val replies = it.commentUIModel.getReplies().mapTo(mutableListOf()) { replyUIModel ->
          replyUIModel.copy(disabled = action.reply != null && replyUIModel.reply.uuid != action.reply?.uuid)
        }
        setState(ReplyToCommentUpdate(replies, action))
      }
    }
  }

  /**
   * Both LoadReplies overloads fetch the same way and differ only in the reducer; this one uses
   * the stateless LoadRepliesResultUpdate.
   */
  private fun handleLoadReplies(action: Action.LoadReplies) {
    suspend {
      val replies = replyUseCase.getReplies(action.params).replies
      // a full page of 20 means more replies may follow
      State.RepliesLoaded(replies, replies.size >= 20)
    }.execute { LoadRepliesResultUpdate(this, it) }
  }

  private fun handleLoadReplies(action: Action.LoadRepliesWithPost) {
    suspend {
      val replies = replyUseCase.getReplies(action.params).replies
      // a full page of 20 means more replies may follow
      State.RepliesLoaded(replies, replies.size >= 20)
    }.execute { LoadRepliesUpdate(action, this@ReplyViewModel)(this, it) }
  }

  private fun handleLoadChildren(action: Action.LoadChildren) {
    suspend {
      // Requests at most 10 children after sinceId, so paging continues from the last loaded
      // child.
      val replyChildrenResponse = replyUseCase.getReplyChildren(
          parentReplyId = action.parentReplyUuid,
          since = action.sinceId,
          count = 10
      )
      State.ReplyChildrenLoaded(
          replies = replyChildrenResponse.replies,
          totalCount = replyChildrenResponse.summary.count,
          parentUuid = action.parentReplyUuid
      )
    }.execute { LoadChildrenResultUpdate(this, it) }
  }

  private fun handleSurroundReplies(action: Action.LoadSurroundReplies) {
    suspend {
      loadSurroundReplies(action)
    }.execute { SurroundRepliesResultReducer(this, it) }
  }

  private fun handleCreate(action: Action.Create) {
    suspend {
      val response = replyUseCase.createReply(
          postId = action.postId,
          content = action.content,
          parentReplyId = action.parentReplyId
      )
      State.ReplyCreated(response.comment)
    }.execute { CreateReplyResultUpdate(this, it) }
  }

  private fun handleCreateNewComment(action: Action.CreateNewComment) {
    suspend {
      replyUseCase.createReply(action.postId, action.content, null)
    }.execute { result ->
      var state = this
      // Until the call succeeds with a comment, invoke() gives null and the current state is
      // returned unchanged.
      result.invoke()?.comment?.let {
        val newComment = replyUIModel(it)
        val repliesUIModel = commentUIModel.getReplies().toMutableList()
            .apply { add(0, newComment) }
        state = copy(commentUIModel = commentUIModel.copy(replies = repliesUIModel))
      }
      state
    }
  }

  private fun handleCreateReplyToComment(action: Action.CreateNewCommentWithReply) {
    suspend {
      with(action) {
        replyUseCase.createReply(postId = postId, content = content, parentReplyId = parentReplyId)
      }
    }.execute { result ->
      var state = this
      result.invoke()?.comment?.let {
        val reply = replyUIModel(it)
        val parentReplyUuid = reply.reply.parentUuid
        // Only replies with a parent are placed; a reply without a parentUuid leaves the state as
        // it was.
        if (parentReplyUuid != null) {

          var parentReply = commentUIModel.repliesMap[parentReplyUuid]
          var childrenReplyUIModels = parentReply?.childrenReplyUIModels
          // The new child is added only when the parent exists and already has a children map; a
          // parent with no map ends up with an empty map and without the new reply.
          if (parentReply != null && childrenReplyUIModels != null) {
            childrenReplyUIModels = childrenReplyUIModels.toMutableMap()
                .apply { put(reply.reply.uuid, reply) }
          }
          parentReply = parentReply?.copy(childrenReplyUIModels = childrenReplyUIModels ?: emptyMap())
          if (parentReply != null) {
            val repliesUIModel = commentUIModel.getReplies().toMutableList()
            val position =
              repliesUIModel.indexOfFirst { currentParentReplyModel -> currentParentReplyModel.reply.uuid == parentReply.reply.uuid }
            // The updated parent is removed and put back at the same index, so the order stays the
            // same. Example: a parent at index 2 is replaced at index 2.
            repliesUIModel.removeAt(position)
            repliesUIModel.add(position, parentReply)
            state = copy(
                commentUIModel = commentUIModel.copy(
                    replies = repliesUIModel.toList()
                )
            )
          }

        }
      }
      state
    }
  }

  private fun handleRemove(action: Action.Remove) {
    suspend {
      replyUseCase.removeReply(postId = action.postId, replyId = action.replyId)
      // Carries the removed id so that RemoveReplyResultReducer can find the reply to drop.
      State.ReplyRemoved(action.replyId)
    }.execute { RemoveReplyResultReducer(this, it) }
  }

  private fun handleLike(action: Action.LikeWithReply) =
      withState(LikeReplyUpdate(action, this))

  private fun handleLike(action: Action.Like) {
    suspend {
      replyUseCase.likeReply(replyId = action.replyId)
      // The like and unlike results carry no data; their reducers only need to know that the call
      // finished.
      State.ReplyLikeCreated
    }.execute { LikeReplyResultUpdate(this, it) }
  }

  private fun handleRemoveLike(action: Action.RemoveLike) {
    suspend {
      replyUseCase.removeReplyLike(replyId = action.replyId)
      State.ReplyLikeRemoved
    }.execute { RemoveReplyLikeResultReducer(this, it) }
  }

  private fun handleBlockUser(action: Action.BlockUser) {
    suspend {
      blockUserUseCase.blockUser(action.userId)
    }.execute { BlockUserResultUpdate(this, it) }
  }

  private fun handleShowActionDialog(action: Action.ShowActionDialog) {
    val cancel = R.string.community_comment_action_cancel
    val delete = R.string.community_comment_action_delete
    val report = R.string.community_comment_action_report

    // When the reply has no user, the let yields null and no dialog is shown.
    action.reply.user?.let { user ->
      val self = communityUserManager.getCommunityUser()?.uuid.orEmpty()
      val user = user.uuid
      val postOwner = action.post?.user?.uuid
      // Author and viewer are compared ignoring case. Your own reply gives delete and cancel.
      // Another user's reply on your post gives delete, report and cancel. Any other reply gives
      // report and cancel.
      val options =
        if (user.equals(self, true)) {
          listOf(delete, cancel)
        } else if (postOwner.equals(self, true)) {
          listOf(delete, report, cancel)
        } else {
          listOf(report, cancel)
        }
      // A new random uuid is made on every request, so each dialog state is distinct even for the
      // same reply.
      State.ShowActionDialog(
          actionList = options,
          uuid = UUID.randomUUID().toString(),
          reply = action.reply
      )
    }.let { showDialog ->
      showDialog?.let { setState(ShowActionDialogReducer(it)) }
    }
  }

  private fun handleOpenReplies(action: Action.OpenReplies) =
      withState { state ->
        val openRepliesUI = state.commentUIModel.getReplies()
            .mapTo(mutableListOf()) { parent ->
              if (action.reply.reply.uuid == parent.reply.uuid) parent.copy(repliesOpen = true)
              else parent
            }
        setState(OpenRepliesUpdate(openRepliesUI))
      }


  /**
   * Builds the tree depth first: each child is converted before its parent's map is made. A null
   * children list becomes an empty map. With duplicate uuids, associate keeps the last child.
   */
  internal fun replyUIModel(reply: Reply): State.CommentUIModel.ReplyUIModel {
    // nested children are mapped recursively, keyed by their uuid
    val children: Map<String, State.CommentUIModel.ReplyUIModel>? = reply.children?.associate {
      Pair(it.uuid, replyUIModel(it))
    }
    return State.CommentUIModel.ReplyUIModel(
        reply = reply,
        childrenReplyUIModels = children ?: emptyMap()
    )
  }

}
