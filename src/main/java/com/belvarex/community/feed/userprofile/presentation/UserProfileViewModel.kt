/*
 * Mavericks view model for a user profile screen that turns each Action into a use-case call run
 * through execute. Each call's Async result (Loading, Success, Fail) is reduced into its own State
 * field, so the screen can watch each operation on its own. Loading a user also fetches member
 * fields and dietary tags, and a failure in either of those becomes null instead of failing the
 * load. The block, vote and relationship reducers reshape the Async before storing it, while
 * CleanState resets every field at once. The companion factory builds the view model from a
 * component reached through the activity.
 */
package com.belvarex.community.feed.userprofile.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.globalprofile.followers.domain.FollowingFollowersUseCase
import com.belvarex.community.feed.userprofile.di.UserProfileComponent
import com.belvarex.community.feed.userprofile.domain.IdentityUseCase
import com.belvarex.community.feed.userprofile.domain.UserFeedUseCase
import com.belvarex.community.feed.userprofile.presentation.model.MemberFieldsUiModel
import com.belvarex.community.post.domain.EditPostUseCase
import com.belvarex.community.post.domain.InLineReplyUseCase
import com.belvarex.community.post.domain.PollVoteUseCase
import com.belvarex.community.post.domain.PostActionsUseCase
import com.belvarex.community.post.domain.PostOptionsUseCase
import com.belvarex.community.post.domain.SavePostUseCase
import com.belvarex.community.user.model.CommunityUserRelationship
import com.belvarex.mavericks.BaseViewModel

class UserProfileViewModel(
  val userFeedUseCase: UserFeedUseCase,
  private val postOptionsUseCase: PostOptionsUseCase,
  private val postActionsUseCase: PostActionsUseCase,
  private val inLineReplyUseCase: InLineReplyUseCase,
  private val editPostUseCase: EditPostUseCase,
  private val pollVoteUseCase: PollVoteUseCase,
  private val savePostUseCase: SavePostUseCase,
  private val followingFollowersUseCase: FollowingFollowersUseCase,
  val identityUseCase: IdentityUseCase
) : BaseViewModel<Action, State>(State()) {

  /**
   * This when is used as an expression with no else branch, so adding an Action subtype needs a
   * matching branch here.
   */
  override fun handleAction(action: Action) = when (action) {
    is Action.LoadUserFeed -> handleLoadUserFeed(action)
    is Action.LoadUser -> handleLoadUser(action)
    is Action.Reply -> handleReply(action)
    is Action.BlockUser -> handleBlockUser(action)
    is Action.LikePost -> handleLikePost(action)
    is Action.UpdateReaction -> handleUpdateReaction(action)
    is Action.UpdateRelationship -> handleUpdateRelationship(action)
    is Action.SetEditPost -> handleSetEditPost(action)
    is Action.SaveBookmark -> handleSaveBookmark(action)
    is Action.DeleteBookmark -> handleDeleteBookmark(action)
    is Action.Vote -> handleVote(action)
    is Action.LoadFollowers -> handleLoadFollowers(action)
    is Action.LoadFollowing -> handleLoadFollowing(action)
    is Action.CleanState -> handleCleanState()
    is Action.DeletePost -> handleDeletePost(action)
  }

  private fun handleLoadUserFeed(action: Action.LoadUserFeed) {
    execute({
      // Each new request replaces loadedFeed with Loading and then with the new page, so posts
      // from an earlier sinceId are not kept here.
      State.FeedLoaded(userFeedUseCase.loadPosts(action.userId, action.sinceId, action.ip))
    }) { copy(loadedFeed = it) }
  }

  private fun handleLoadUser(action: Action.LoadUser) {
    execute({
      // isSelf chooses between loading the signed-in user and looking a user up by username.
      val user = if (!action.isSelf) {
        userFeedUseCase.loadUser(action.username)
      } else {
        userFeedUseCase.loadSelf()
      }
      val userId = user?.uuid
      // Extra fields are fetched only when a user with a uuid came back. runCatching turns a
      // failure into null, so the user still loads; only an exception from loadUser or loadSelf
      // makes loadedUser a Fail.
      val memberFields: MemberFieldsUiModel? = if (user != null && userId != null) {
        runCatching { identityUseCase.getMemberFields(userId) }.getOrNull()
      } else {
        null
      }
      val dietaryTags: String? = if (user != null && userId != null) {
        runCatching { identityUseCase.getDietaryTags(userId) }.getOrNull()
      } else {
        null
      }
      State.UserLoaded(user = user, memberFields = memberFields, dietaryTags = dietaryTags)
    }) { copy(loadedUser = it) }
  }

  private fun handleReply(action: Action.Reply) {
    execute({
      // The third argument is always null from this screen.
      val reply = inLineReplyUseCase.createReply(action.postId, action.content, null)
      State.CreatedReply(reply, action.postId)
    }) { copy(createdReply = it) }
  }

  private fun handleBlockUser(action: Action.BlockUser) {
    execute({
      postOptionsUseCase.blockUser(action.user.uuid)
    }) {
      // While the call runs, the state keeps the user that was passed in, with the flag set to
      // true. Once it ends, the state holds whatever it() gives from blockUser, with the flag set
      // to false.
      when (it) {
        is Loading -> copy(blockedUser = State.BlockingUser(action.user, true))
        else -> copy(blockedUser = State.BlockingUser(it(), false))
      }
    }
  }

  private fun handleLikePost(action: Action.LikePost) {
    execute({
      postActionsUseCase.likePost(action.post, action.liked)
      State.LikedPost
    }) { copy(likedPost = it) }
  }

  private fun handleUpdateReaction(action: Action.UpdateReaction) {
    execute({
      postActionsUseCase.updateReactionPost(action.post)
      State.UpdateReaction
    }) { copy(updatedReaction = it) }
  }

  private fun handleUpdateRelationship(action: Action.UpdateRelationship) {
    execute({
      State.Relationship(userFeedUseCase.updateRelationship(action.relationship, action.user))
    }) {
      // The check reads the user's current relationship, not the requested one. When the update
      // fails for a user who was BLOCKED, the state gets a Success holding a copy of that user
      // marked REQUESTED, and the error is dropped. Any other result is stored as it comes.
      if (it is Fail && action.user.relationship == CommunityUserRelationship.BLOCKED) {
        copy(
          relationship = Success(
            State.Relationship(
              action.user.copy(relationship = CommunityUserRelationship.REQUESTED)
            )
          )
        )
      } else {
        copy(relationship = it)
      }
    }
  }

  private fun handleSetEditPost(action: Action.SetEditPost) {
    execute({
      editPostUseCase.setEditPost(action.post)
      State.SetEditPost
    }) { copy(setEditPost = it) }
  }

  private fun handleSaveBookmark(action: Action.SaveBookmark) {
    execute({
      savePostUseCase.saveBookmark(action.post)
      State.SavedBookmark
    }) { copy(savedBookmark = it) }
  }

  private fun handleDeleteBookmark(action: Action.DeleteBookmark) {
    execute({
      savePostUseCase.deleteBookmark(action.post)
      State.DeletedBookmark
    }) { copy(deletedBookmark = it) }
  }

  private fun handleVote(action: Action.Vote) {
    execute({
      pollVoteUseCase.vote(action.pollOptionId)
    }) {
      // Each vote state carries the post and option ids, so the screen can tell which poll it
      // belongs to. Any state not named here, such as Uninitialized, maps to Idle.
      copy(
        voted = when (it) {
          is Loading -> State.Vote.Voting(action.postId, action.pollOptionId)
          is Success -> State.Vote.Voted(action.postId, action.pollOptionId, it())
          is Fail -> State.Vote.Error(action.postId, action.pollOptionId, it.error)
          else -> State.Vote.Idle
        }
      )
    }
  }

  private fun handleLoadFollowing(action: Action.LoadFollowing) {
    // Only page 1 is requested, with a null third argument, so later pages are not loaded through
    // this action.
    execute({
      State.LoadedFollowing(
        followingFollowersUseCase.getFollowing(action.uuid, 1, null)
      )
    }) { copy(loadedFollowing = it) }
  }

  private fun handleLoadFollowers(action: Action.LoadFollowers) {
    execute({
      State.LoadedFollowers(
        followingFollowersUseCase.getFollowers(action.uuid, 1, null)
      )
    }) { copy(loadedFollowers = it) }
  }

  private fun handleDeletePost(action: Action.DeletePost) {
    execute({
      postOptionsUseCase.deletePost(action.postId)
      State.DeletedPost
    }) { copy(deletedPost = it) }
  }

  /**
   * This replaces the whole state with defaults, clearing every loaded result, flag and error in
   * one step.
   */
  private fun handleCleanState() {
    setState { State() }
  }

  companion object : MavericksViewModelFactory<UserProfileViewModel, State> {
    override fun create(viewModelContext: ViewModelContext, state: State): UserProfileViewModel {
      // The use cases are passed by position, so their order here must match the order of the
      // constructor parameters.
      val component: UserProfileComponent = CommunitySingleton.getComponent(viewModelContext.activity)
        .connectComponent().userProfileComponent()
      return UserProfileViewModel(
        component.userFeedUseCase,
        component.postOptionsUseCase,
        component.postActionsUseCase,
        component.inLineReplyUseCase,
        component.editPostUseCase,
        component.pollVoteUseCase,
        component.savePostUseCase,
        component.followingFollowersUseCase,
        component.identityUseCase
      )
    }
  }
}
