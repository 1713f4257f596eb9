/*
 * Runs the two share-badge steps, saving the badge image and submitting the post, as background
 * calls and records their progress in State. handleAction routes each action to a handler that
 * wraps one use-case call in a suspend block. execute runs that block and passes its Async result
 * to a reducer that copies it into one State field. The two fields are set separately, so one
 * request's outcome does not overwrite the other's.
 */
package com.belvarex.achievements.sharebadge.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.achievements.di.AchievementsSingleton
import com.belvarex.achievements.sharebadge.domain.SaveImageToDiskUseCase
import com.belvarex.achievements.sharebadge.domain.SubmitPostUseCase
import com.belvarex.mavericks.BaseViewModel

class ShareBadgeViewModel(
    private val saveImageToDiskUseCase: SaveImageToDiskUseCase,
    private val submitPostUseCase: SubmitPostUseCase
) :
    BaseViewModel<Actions, State>(State()) {

    override fun handleAction(action: Actions) {
        when (action) {
            is Actions.SaveImageToDisk -> handleSaveImageToDisk(action)
            is Actions.SubmitPost -> handleSubmitPost(action)
        }
    }

    private fun handleSaveImageToDisk(action: Actions.SaveImageToDisk) {
        // The reducer receives the Async wrapper, so saveImageToDisk moves to Loading and then to
        // Success holding the file or to Fail.
        suspend { saveImageToDiskUseCase.save(action.badgeBitmap, action.file) }.execute {
            copy(saveImageToDisk = it)
        }
    }

    private fun handleSubmitPost(action: Actions.SubmitPost) {
        suspend {
            submitPostUseCase.submitPost(
                action.content,
                action.photoPath,
                action.ignoreFirstPost
            )
        }.execute {
            copy(postSubmitted = it)
        }
    }

    companion object : MavericksViewModelFactory<ShareBadgeViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): ShareBadgeViewModel {
            // The use cases come from the component for the hosting activity. The incoming state
            // argument is not used, because the constructor always starts from a fresh State().
            val component = AchievementsSingleton.getComponent(viewModelContext.activity)
            return ShareBadgeViewModel(component.provideSaveImageToDiskUseCase(), component.provideSubmitPostUseCase())
        }
    }
}
