/*
 * Runs the hashtag feed screen: each incoming Action is routed to one handler, which wraps a
 * use-case call in a suspend block and lets Mavericks' execute turn its Loading, Success and Fail
 * progress into a new State. The use cases come from a hashTagComponent that the companion factory
 * resolves through CommunitySingleton for the host activity. Handlers share nothing but the
 * Mavericks State, so each result overwrites whatever the previous action left there, and
 * CleanState puts the defaults back.
 */
package com.belvarex.community.feed.hashtag.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.feed.hashtag.domain.HashTagFeedUseCase
import com.belvarex.community.post.domain.EditPostUseCase
import com.belvarex.community.post.domain.FollowUserUseCase
import com.belvarex.community.post.domain.InLineReplyUseCase
import com.belvarex.community.post.domain.PollVoteUseCase
import com.belvarex.community.post.domain.PostActionsUseCase
import com.belvarex.community.post.domain.PostOptionsUseCase
import com.belvarex.community.post.domain.SavePostUseCase
import com.belvarex.mavericks.BaseViewModel

/**
 * All collaborators are supplied by the companion's create, and the view model starts from a
 * default State().
 */
class HashTagViewModel(
    private val hashTagUseCase: HashTagFeedUseCase,
    private val postOptionsUseCase: PostOptionsUseCase,
    private val postActionsUseCase: PostActionsUseCase,
    private val inLineReplyUseCase: InLineReplyUseCase,
    private val editPostUseCase: EditPostUseCase,
    private val followUserUseCase: FollowUserUseCase,
    private val pollVoteUseCase: PollVoteUseCase,
    private val savePostUseCase: SavePostUseCase,
) : BaseViewModel<Action, State>(State()) {

    companion object : MavericksViewModelFactory<HashTagViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): HashTagViewModel {
            // The component is looked up from the hosting activity, so creation depends on
            // viewModelContext.activity being available.
            val hashTagComponent = CommunitySingleton.getComponent(viewModelContext.activity)
                .connectComponent()
                .hashTagComponent()

            // Arguments are positional, so their order must stay in step with the constructor's
            // parameter order.
            return HashTagViewModel(
                hashTagComponent.feedUseCase(),
                hashTagComponent.postOptionsUseCase(),
                hashTagComponent.postActionsUseCase(),
                hashTagComponent.inLineReplyUseCase(),
                hashTagComponent.editPostUseCase(),
                hashTagComponent.followUserUseCase(),
                hashTagComponent.pollVoteUseCase(),
                hashTagComponent.savePostUseCase()
            )
        }
    }

    // Every reducer below builds a fresh State that carries only the latest result.
    override fun handleAction(action: Action) {
        when (action) {
            is Action.LoadFeedForHashTag -> handleLoadFeed(action)
            is Action.LoadGroupFeedForHashTag -> handleLoadGroupFeed(action)
            is Action.DeletePost -> handleDeletePost(action)
            is Action.Reply -> handleReply(action)
            is Action.BlockUser -> handleBlockUser(action)
            is Action.LikePost -> handleLikePost(action)
            is Action.UpdateReaction -> handleUpdateReaction(action)
            is Action.SetEditPost -> handleSetEditPost(action)
            is Action.SaveBookmark -> handleSaveBookmark(action)
            is Action.DeleteBookmark -> handleDeleteBookmark(action)
            is Action.Vote -> handleVote(action)
            is Action.FollowUser -> handleFollowUser(action)
            is Action.CleanState -> handleCleanState()
        }
    }

    private fun handleLoadFeed(action: Action.LoadFeedForHashTag) {
        // execute runs this block and calls the reducer once with Loading, then again with Success
        // or Fail.
        suspend {
            hashTagUseCase.getPostsForHashTag(action.hashTag, action.sinceId, action.ip)
                .let { posts -> State.FeedLoaded(posts) }
        }.execute {
            // Only the page fetched for this sinceId ends up in State, because the reducer does
            // not merge it with posts already held.
            State(it)
        }
    }

    private fun handleLoadGroupFeed(action: Action.LoadGroupFeedForHashTag) {
        suspend {
            // Same flow as the hashtag feed, with the group id passed ahead of the hashtag.
            hashTagUseCase.getGroupPostsForHashTag(action.groupId, action.hashTag, action.sinceId, action.ip)
                .let { posts -> State.FeedLoaded(posts) }
        }.execute {
            State(it)
        }
    }

    private fun handleDeletePost(action: Action.DeletePost) {
        suspend {
            // The result of deletePost is dropped; the DeletedPost marker only signals that the
            // call completed.
            postOptionsUseCase.deletePost(action.postId).let { State.DeletedPost }
        }.execute {
            State(deletedPost = it)
        }
    }

    private fun handleReply(action: Action.Reply) {
        suspend {
            // The postId is kept beside the reply so the screen can tell which post it belongs to.
            inLineReplyUseCase.createReply(action.postId, action.content, null)
                .let { reply ->
                    State.CreatedReply(reply, action.postId)
                }
        }.execute {
            State(createdReply = it)
        }
    }

    private fun handleBlockUser(action: Action.BlockUser) {
        suspend { postOptionsUseCase.blockUser(action.user.uuid) }.execute {
            // While the call is in flight, the user from the action is shown with the flag true.
            if (it is Loading) {
                State(blockedUser = State.BlockingUser(action.user, true))
            } else {
                // Every non-Loading result, Fail included, lands here with the flag false, and the
                // user comes from it() rather than from the action.
                State(blockedUser = State.BlockingUser(it(), false))
            }
        }
    }

    private fun handleLikePost(action: Action.LikePost) {
        suspend {
            // Like the other marker results, LikedPost says only that likePost returned without
            // throwing.
            postActionsUseCase.likePost(action.post, action.liked).let { State.LikedPost }
        }.execute {
            State(likedPost = it)
        }
    }

    private fun handleUpdateReaction(action: Action.UpdateReaction) {
        suspend {
            postActionsUseCase.updateReactionPost(action.post).let { State.UpdateReaction }
        }.execute {
            State(updatedReaction = it)
        }
    }

    private fun handleSetEditPost(action: Action.SetEditPost) {
        suspend {
            editPostUseCase.setEditPost(action.post).let { State.SetEditPost }
        }.execute {
            State(setEditPost = it)
        }
    }

    private fun handleSaveBookmark(action: Action.SaveBookmark) {
        suspend { savePostUseCase.saveBookmark(action.post).let { State.SavedBookmark } }.execute {
            State(savedBookmark = it)
        }
    }

    private fun handleDeleteBookmark(action: Action.DeleteBookmark) {
        suspend { savePostUseCase.deleteBookmark(action.post).let { State.DeletedBookmark } }.execute {
            State(deletedBookmark = it)
        }
    }

    private fun handleVote(action: Action.Vote) {
        suspend {
            pollVoteUseCase.vote(action.pollOptionId)
        }.execute {
            // The post and option ids are copied into every vote state, so the UI can match a
            // Voting, Voted or Error back to its poll option.
            val vote = when (it) {
                is Loading -> State.Vote.Voting(action.postId, action.pollOptionId)
                is Success -> State.Vote.Voted(action.postId, action.pollOptionId, it())
                is Fail -> State.Vote.Error(action.postId, action.pollOptionId, it.error)
                else -> State.Vote.Idle
            }

            State(voted = vote)
        }
    }

    private fun handleFollowUser(action: Action.FollowUser) {
        // The follow result is discarded and replaced by the FollowedUser marker.
        suspend { followUserUseCase.followUser(action.post).let { State.FollowedUser } }.execute {
            State(followedUser = it)
        }
    }


    private fun handleCleanState() {
        // Replacing the whole state with defaults clears every pending or finished result at once.
        setState { State() }
    }
}
