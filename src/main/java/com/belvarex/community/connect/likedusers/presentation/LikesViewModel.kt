/*
 * Drives the likes screen. The companion builds the view model with a use case taken from the
 * activity's community component. handleAction sends each LoadLikes to the use case, and the
 * request's progress is written into LikesState.
 */
package com.belvarex.community.connect.likedusers.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.likedusers.domain.LikesUseCase
import com.belvarex.mavericks.BaseViewModel

class LikesViewModel(private val likesUseCase: LikesUseCase, likesState: LikesState) :
    BaseViewModel<Action, LikesState>(likesState) {

    companion object : MavericksViewModelFactory<LikesViewModel, LikesState> {
        override fun initialState(viewModelContext: ViewModelContext) = LikesState()

        override fun create(viewModelContext: ViewModelContext, state: LikesState): LikesViewModel {
            val likeComponent =
                CommunitySingleton.getComponent(viewModelContext.activity).connectComponent().likesComponent()
            return LikesViewModel(likeComponent.likesUseCase(), state)
        }
    }

    override fun handleAction(action: Action) {
        when (action) {
            is Action.LoadLikes -> handleLoadLikes(action.commentId, action.sinceDate, action.parentId)
        }
    }

    private fun handleLoadLikes(commentId: String, sinceDate: Long?, parentId: String?) {
        // execute first sets likeResponse to Loading, then to Success or Fail when the suspend
        // call finishes.
        suspend {
            likesUseCase.getCommentLikes(commentId, sinceDate, parentId)
        }.execute {
            copy(likeResponse = it)
        }
    }
}
