/*
 * Drives the privacy step of posting: actions arrive through handleAction, a load copies the
 * privacy of the post's user into state, and a submit updates the community user's privacy, saves
 * it as the preference, then submits the post. The submit outcome is stored in state as an async
 * value through execute, and the post use case is cleaned up when the view model is cleared. The
 * companion factory takes its dependencies from the component tied to the view model's activity.
 */
package com.belvarex.community.connect.posting.shareprivacy.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.posting.createpost.domain.CreatePostUseCase
import com.belvarex.community.connect.posting.shareprivacy.di.SharePrivacyComponent
import com.belvarex.community.feed.userprofile.domain.IdentityUseCase
import com.belvarex.community.preference.settings.ConnectSettingsPreferences
import com.belvarex.community.preference.settings.PrivacyOption
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.mavericks.BaseViewModel

class SharePrivacyViewModel(
    private val createPostUseCase: CreatePostUseCase,
    private val identityUseCase: IdentityUseCase,
    private val communityUserManager: CommunityUserManager,
    private val connectSettingsPreferences: ConnectSettingsPreferences
) :
    BaseViewModel<Action, State>(State()) {

    override fun onCleared() {
        createPostUseCase.cleanUp()
        super.onCleared()
    }

    override fun handleAction(action: Action) {
        when (action) {
            is Action.LoadIsUserPrivate -> {
                handleLoad()
            }
            is Action.SubmitPost -> handleSubmitPost(action)
        }
    }

    private fun handleLoad() {

        // When getPost returns null, the flag is set to false instead of keeping its previous
        // value.
        val post = createPostUseCase.getPost(null)
        if (post != null) {
            setState { copy(isPrivateUser = post.user.isPrivate) }
        } else {
            setState { copy(isPrivateUser = false) }
        }

    }

    private fun handleSubmitPost(action: Action.SubmitPost) {
        suspend {
            // With no current community user the identity update is skipped, but the preference is
            // still saved and the post still submitted.
            communityUserManager.getCommunityUser()?.let { communityUser ->
                identityUseCase.updateConnectUser(communityUser.copy(isPrivate = action.isPrivatePost))
            }

            // Save the chosen privacy as the user's preference.
            connectSettingsPreferences.setPrivacyOption(if (action.isPrivatePost) PrivacyOption.PRIVATE else PrivacyOption.PUBLIC)
            // A null result from submitPost becomes a thrown error, so execute records Fail
            // instead of Success in submittedPost.
            createPostUseCase.submitPost(true)
                ?.let {
                    State.SubmittedPost(it)
                } ?: run {
                throw Throwable("post is null")
            }
        }.execute { submittedPost -> copy(submittedPost = submittedPost) }
    }

    companion object : MavericksViewModelFactory<SharePrivacyViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): SharePrivacyViewModel {
            val component: SharePrivacyComponent = CommunitySingleton.getComponent(viewModelContext.activity)
                .connectComponent().sharePrivacyComponent()

            return SharePrivacyViewModel(
                component.createPostUseCase,
                component.identityUseCase,
                component.communityUserManager,
                component.connectSettingsPreferences
            )
        }
    }
}
