/*
 * Turns user actions on a post being composed into state updates: handleAction routes each Action
 * to a handler that calls CreatePostUseCase and copies the result into the immutable State. Most
 * handlers share one pattern: a non-null Post replaces the state's post, a null result stores
 * NullPostException, and a thrown Throwable becomes the error with post cleared. Submission
 * differs because it runs as a suspend call through execute, so the state is rewritten once for
 * each Async phase of the request.
 */
package com.belvarex.community.connect.posting.createpost.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.posting.createpost.di.CreatePostComponent
import com.belvarex.community.connect.posting.createpost.domain.CreatePostUseCase
import com.belvarex.community.post.data.model.Post
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.postmanager.model.CorruptedMediaException
import com.belvarex.postmanager.model.TempMedia

class CreatePostViewModel(
    private val useCase: CreatePostUseCase
) : BaseViewModel<Action, State>(State()) {

    /**
     * The factory ignores the incoming state and builds the use case from the component graph that
     * CommunitySingleton resolves for the hosting activity.
     */
    companion object :
        MavericksViewModelFactory<CreatePostViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): CreatePostViewModel {

            val component: CreatePostComponent = CommunitySingleton
                .getComponent(viewModelContext.activity).connectComponent()
                .createPostComponent()

            return CreatePostViewModel(component.getUseCase())
        }
    }

    override fun handleAction(action: Action) {
        when (action) {
            is Action.LoadPost -> handleLoadPost(action)
            is Action.SetContent -> handleSetContent(action)
            is Action.ClearPostMedia -> handleClearPostMedia()
            is Action.GetPostTempMedia -> handleGetPostTempMedia()
            is Action.PinPost -> handlePinPost()
            is Action.UnpinPost -> handleUnpinPost()
            is Action.SetScheduled -> handleSetScheduled(action)
            is Action.SetPoll -> handleSetPoll(action)
            is Action.ValidatePost -> handleValidatePost(action)
            is Action.DiscardPost -> handleDiscardPost()
            is Action.SubmitPost -> handleSubmitPost(action)
            is Action.CheckPostCreation -> handleCheckPostCreation()
        }
    }

    private fun handleLoadPost(action: Action.LoadPost) {
        try {
            // getPost is the only handler call that receives the group; a null result is treated
            // as a failure rather than as an empty draft.
            val post: Post? = useCase.getPost(action.group)
            if (post != null) {
                setState {
                    // Validity is recomputed with the no-argument validatePost overload, and any
                    // earlier error is cleared.
                    copy(
                        post = post,
                        isValid = useCase.validatePost(),
                        error = null,
                    )
                }
            } else {
                setState { copy(post = null, error = NullPostException) }
            }
        } catch (e: Throwable) {
            setState { copy(post = null, error = e) }
        }
    }

    private fun handleSetContent(action: Action.SetContent) {
        // Unlike the other edits, there is no try/catch or null check here: a null result is
        // stored as-is, and an exception escapes the handler.
        val post: Post? = useCase.setPostContent(action.content)
        // Among these handlers, only SetScheduled resets isDirty to false.
        setState { copy(post = post, isDirty = true) }
    }

    private fun handleClearPostMedia() {
        try {
            val post: Post? = useCase.clearPostMedia()
            // Dropping postTempMedia together with the media keeps the state from still showing
            // the cleared attachment.
            if (post != null) setState { copy(post = post, postTempMedia = null) }
            else setState { copy(post = null, error = NullPostException) }
        } catch (e: Throwable) {
            setState { copy(post = null, error = e) }
        }
    }

    private fun handleGetPostTempMedia() {
        try {
            val postTempMedia: TempMedia? = useCase.getPostTempMedia()
            // Here a null result means corrupted media, not a missing post, and the post field is
            // left untouched.
            if (postTempMedia != null) setState { copy(postTempMedia = postTempMedia) }
            else setState { copy(postTempMedia = null, error = CorruptedMediaException) }
        } catch (e: Throwable) {
            setState { copy(postTempMedia = null, error = e) }
        }
    }

    private fun handlePinPost() {
        try {
            val post: Post? = useCase.pinPost()
            if (post != null) setState { copy(post = post) }
            else setState { copy(post = null, error = NullPostException) }
        } catch (e: Throwable) {
            setState { copy(post = null, error = e) }
        }
    }

    private fun handleUnpinPost() {
        try {
            val post: Post? = useCase.unpinPost()
            if (post != null) setState { copy(post = post) }
            else setState { copy(post = null, error = NullPostException) }
        } catch (e: Throwable) {
            setState { copy(post = null, error = e) }
        }
    }

    private fun handleSetScheduled(action: Action.SetScheduled) {
        try {
            // A null time is passed through, so scheduledTime below becomes null as well.
            val post: Post? = useCase.setScheduled(action.time)
            if (post != null) {
                setState {
                    // Validation uses the isScheduled value of the returned post, not a flag from
                    // the action.
                    copy(
                        post = post,
                        isDirty = false,
                        scheduledTime = action.time?.millis,
                        isValid = useCase.validatePost(post.isScheduled)
                    )
                }
            } else {
                setState { copy(post = null, isDirty = false, error = NullPostException) }
            }
        } catch (e: Throwable) {
            setState { copy(post = null, isDirty = false, error = e) }
        }
    }

    private fun handleSetPoll(action: Action.SetPoll) {
        try {
            val post: Post? = useCase.setPollData(action.content, action.pollOptions)
            // A successful poll update clears any previous error, which PinPost and UnpinPost do
            // not do.
            if (post != null) setState { copy(post = post, error = null) }
            else setState { copy(post = null, error = NullPostException) }
        } catch (e: Throwable) {
            setState { copy(post = null, error = e) }
        }
    }

    private fun handleValidatePost(action: Action.ValidatePost){
        // This overload takes the caller's isScheduled flag; LoadPost uses the no-argument one.
        setState { copy(isValid = useCase.validatePost(action.isScheduled)) }
    }

    private fun handleDiscardPost(){
        useCase.discardPost()
        // If discardPost throws, the exception leaves before isDiscarded is set.
        setState { copy(isDiscarded = true) }
    }

    private fun handleSubmitPost(action: Action.SubmitPost) {
        // Mavericks runs the suspend block in a coroutine and calls this reducer with Loading,
        // then Success or Fail. For example, a successful post p becomes PostCreated(false, p,
        // null).
        suspend { useCase.submitPost(action.ignoreFirstPost) }.execute { result: Async<Post?> ->
            // Map the async submission result onto the post-creation state
            val created = when (result) {
                is Uninitialized -> State.PostCreated()
                is Loading -> State.PostCreated(true, null, null)
                is Success -> State.PostCreated(false, result(), null)
                is Fail -> State.PostCreated(false, null, result.error)
            }
            // Every phase, including Loading, clears post, transferId and error, so the draft is
            // dropped as soon as submission starts.
            copy(post = null, postCreated = created, transferId = null, error = null)
        }
    }

    private fun handleCheckPostCreation() {
        setState {
            // validatePostCreation runs inside the reducer, and its return value replaces
            // transferId even when it is null.
            copy(transferId = useCase.validatePostCreation())
        }
    }
}
