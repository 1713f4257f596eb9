/*
 * Backs the trending feed screen by turning each UI action into a state update. handleAction sends
 * each action to a handler, and most handlers run a use-case call through execute, whose reducer
 * saves the Loading, Success or Fail result in one State field. The feed list is the exception: it
 * is filled by the posts stream collected in init, while handleLoadFeed only reports Loading and
 * Fail. The GLP-1 handlers share the stored "dialog displayed" flag, which handleLoadGroups and
 * handleGlp1DialogDisplayed set and handleGlp1MembershipCheck reads.
 */
package com.belvarex.community.feed.trending.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.feed.data.FeedUseCase
import com.belvarex.community.feed.trending.presentation.Action.*
import com.belvarex.community.groups.common.domain.Glp1GroupUseCase
import com.belvarex.community.groups.entry.domain.GroupsEntryUseCase
import com.belvarex.mavericks.BaseViewModel

/**
 * Presentation layer ViewModel for Trending feed screen being implemented with MVRX
 * */
class TrendingFeedViewModel(
    private val feedUseCase: FeedUseCase,
    private val groupsEntryUseCase: GroupsEntryUseCase,
    private val glp1GroupUseCase: Glp1GroupUseCase,
) :
    BaseViewModel<Action, State>(State()){

    init {
        // A null emission leaves the state unchanged, so an existing feed is never cleared by this
        // stream.
        setOnEach(feedUseCase.posts) {
            if (it != null) copy(loadedFeed = Success(State.FeedLoaded(it))) else this
        }
    }

    override fun handleAction(action: Action) {
        when (action){
            is LoadFeed -> handleLoadFeed(action)
            is DeletePost -> handleDeletePost(action)
            is Reply -> handleReply(action)
            is BlockUser -> handleBlockUser(action)
            is LikePost -> handleLikePost(action)
            is UpdateReaction -> handleUpdateReaction(action)
            is SetEditPost -> handleSetEditPost(action)
            is SaveBookmark -> handleSaveBookmark(action)
            is DeleteBookmark -> handleDeleteBookmark(action)
            is Vote -> handleVote(action)
            is LoadGroups -> handleLoadGroups()
            is FollowUser -> handleFollowUser(action)
            is CleanState -> handleCleanState()
            is MaybeTriggerGlp1Dialog -> handleGlp1MembershipCheck(action)
            is MarkGlp1DialogDisplayed -> handleGlp1DialogDisplayed()
            is JoinGlp1Group -> handleJoinGp1Group()
        }
    }

    private fun handleJoinGp1Group() {
        // Any exception from joinGlpGroup ends up as Fail in glp1GroupJoinedStatus; on success the
        // field holds the marker object.
        execute(reducer = { copy(glp1GroupJoinedStatus = it) }) {
            glp1GroupUseCase.joinGlpGroup()
            State.Glp1GroupJoinedStatus
        }
    }

    private fun handleGlp1MembershipCheck(action: MaybeTriggerGlp1Dialog){
        execute(reducer = { copy(showGlp1Dialog = it) }){
            // All three conditions must hold: for example, with GLP enabled but one group tagged
            // "glp", the result is false and no dialog is requested.
            !glp1GroupUseCase.getGlp1DialogDisplayed() && action.isGlpEnabled && action.groups.none { it.tag == "glp"}
        }
    }

    private fun handleGlp1DialogDisplayed(){
        // Persisting the flag makes later membership checks return false; resetting showGlp1Dialog
        // to Uninitialized clears the pending request.
        glp1GroupUseCase.markGlp1DialogAsShown(true)
        setState { copy(showGlp1Dialog = Uninitialized) }
    }

    private fun handleLoadFeed(action: LoadFeed) {
        // On Success the state stays as it is, so only the posts collector in init ever puts
        // Success into loadedFeed, while retainValue keeps the old feed visible during Loading or
        // Fail.
        execute(retainValue = State::loadedFeed, reducer = {
            if(it !is Success) this.copy(loadedFeed = it)
            else this
        }){
            State.FeedLoaded(feedUseCase.loadPosts(action.sinceId, action.isp, action.ip, action.count))
        }
    }

    private fun handleDeletePost(action: DeletePost) {
        execute(reducer = { copy(deletedPost = it) }){
            // deletedPost becomes Success(true) only if deletePost returns normally.
            feedUseCase.deletePost(action.postId)
            true
        }
    }

    private fun handleReply(action: Reply) {
        execute(reducer = { copy(createdReply = it) }){
            // The post id is stored with the reply so the UI can tell which post the new reply
            // belongs to.
            State.CreatedReply(feedUseCase.createReply(action.postId, action.content, null), action.postId)
        }
    }

    private fun handleBlockUser(action: BlockUser) {
        // While loading, the stored entry holds the requested user with the flag true; in every
        // other state it holds whatever value the Async carries, with the flag false.
        execute(reducer = { if (it is Loading) copy(blockedUser = State.BlockingUser(action.user, true)) else copy(blockedUser = State.BlockingUser(it(), false)) }){
            feedUseCase.blockUser(action.user.uuid)
        }
    }

    private fun handleLikePost(action: LikePost) {
        execute(reducer = { copy(likedPost = it) }){
            feedUseCase.likePost(action.post, action.liked)
            // likedPost reports the requested liked value, not a value read back from the use
            // case.
            action.liked
        }
    }

    private fun handleUpdateReaction(action: UpdateReaction) {
        execute(reducer = { copy(updatedReaction = it) }){
            feedUseCase.updateReactionPost(action.post)
            State.UpdateReaction
        }
    }

    private fun handleSetEditPost(action: SetEditPost) {
        execute(reducer = { copy(setEditPost = it) }){
            feedUseCase.setEditPost(action.post)
            State.SetEditPost
        }
    }

    private fun handleSaveBookmark(action: SaveBookmark) {
        execute(reducer = { copy(savedBookmark = it) }){
            feedUseCase.saveBookmark(action.post)
            State.SavedBookmark
        }
    }

    private fun handleDeleteBookmark(action: DeleteBookmark) {
        execute(reducer = { copy(deletedBookmark = it) }){
            feedUseCase.deleteBookmark(action.post)
            State.DeletedBookmark
        }
    }

    private fun handleVote(action: Vote) {
        // Each Async state becomes a Vote variant that carries the post and option ids;
        // Uninitialized becomes Idle.
        execute(reducer = { copy(voted = when(it){
            is Loading -> State.Vote.Voting(action.postId, action.pollOptionId)
            is Success -> State.Vote.Voted(action.postId, action.pollOptionId, it())
            is Fail -> State.Vote.Error(action.postId, action.pollOptionId, it.error)
            else -> State.Vote.Idle
        }) }){
            feedUseCase.vote(action.pollOptionId)
        }
    }

    private fun handleLoadGroups() {
        execute(reducer = { copy(loadedGroups = it) }) {
            val groups = groupsEntryUseCase.getGroups().results
            // A null results list, or one with no "glp" tag, skips this step; membership marks the
            // dialog as shown, so it is never offered to existing members.
            if (groups?.any { it.tag == "glp" } == true) {
                glp1GroupUseCase.markGlp1DialogAsShown(true)
            }
            State.LoadedGroups(groups)
        }
    }

    private fun handleFollowUser(action: FollowUser) {
        execute(reducer = { copy(followedUser = it) }) {
            feedUseCase.followUser(action.post)
            State.FollowedUser
        }
    }

    private fun handleCleanState() {
        // Resets every field to its default, including the loaded feed and all action results.
        setState { State() }
    }

    companion object : MavericksViewModelFactory<TrendingFeedViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): TrendingFeedViewModel {
            // Dependencies come from the component bound to the hosting activity, so every new
            // ViewModel gets that activity's use cases.
            val trendingFeedComponent = CommunitySingleton.getComponent(viewModelContext.activity).connectComponent().trendingFeedComponent()
            return TrendingFeedViewModel(trendingFeedComponent.feedUseCase, trendingFeedComponent.groupsEntryUseCase, trendingFeedComponent.glp1GroupUseCase)
        }
    }
}
