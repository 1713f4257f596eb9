/*
 * Mavericks view model behind the edit-profile screen that loads member data and saves profile
 * edits. handleAction sends each Action to one private handler. Each handler runs its use-case
 * calls inside a suspend block and passes the result through execute into a State field of its
 * own. The companion factory builds the view model from the activity's dependency graph, and the
 * instance always starts from an empty State().
 */
package com.belvarex.community.common.settings.editprofile.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.settings.domain.UserSettingsUseCase
import com.belvarex.community.feed.userprofile.di.UserProfileComponent
import com.belvarex.community.feed.userprofile.domain.IdentityUseCase
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.mavericks.BaseViewModel

/**
 * Both use cases are supplied by the companion factory, and UploadImage is the only action that
 * uses userSettingsUseCase.
 */
class EditProfileViewModel constructor(
    private val identityUseCase: IdentityUseCase,
    private val userSettingsUseCase: UserSettingsUseCase
) : BaseViewModel<Action, State>(State()) {

    /**
     * Each action type maps to exactly one handler, and each handler writes to a different State
     * field, so a screen can watch one operation's result without the others getting in the way.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.LoadSelfFields -> handleLoadMemberFields()
            is Action.SaveMyWhy -> handleSaveMyWhy(action)
            is Action.UploadImage -> handleUploadImage(action)
            is Action.LoadDietaryTags -> handleLoadDietaryTags()
            is Action.LoadMemberTags -> handleLoadMemberTags(action)
            is Action.SaveTags -> handleSaveTags(action)
            is Action.SavePrivacy -> handleSavePrivacy(action)
        }
    }

    private fun handleLoadMemberFields() {
        suspend {
            val memberFields = identityUseCase.getMemberFields()
            State.LoadedMemberFields(memberFields)
        }.execute {
            // Each execute result is copied into the current state, so results from earlier
            // actions are kept alongside it.
            copy(loadedMemberFields = it)
        }
    }

    private fun handleSaveMyWhy(action: Action.SaveMyWhy) {
        suspend {
            // The save is awaited before SavedMyWhy is built, so the submitted text shows up in
            // state only after the call returns; if it throws, no SavedMyWhy value is made.
            identityUseCase.saveMyWhy(action.myWhy)
            State.SavedMyWhy(action.myWhy)
        }.execute {
            copy(savedMyWhy = it)
        }
    }

    private fun handleUploadImage(action: Action.UploadImage) {
        suspend {
            // The same file is uploaded twice in sequence, and if this upload throws, the account
            // upload and updateUser never run.
            val imageUrl = identityUseCase.uploadImage(profileImage = action.file)
            val accountImageIdentifier = userSettingsUseCase.uploadImage(action.file)
            // The account image is set by updating only tmpAvatarURL on a fresh CommunityUser, so
            // whatever updateUser does with the other default fields applies too.
            userSettingsUseCase.updateUser(CommunityUser().copy(tmpAvatarURL = accountImageIdentifier))
            // Only the URL from the identity upload reaches state; the account image identifier is
            // used just for updateUser.
            State.UploadedImage(imageUrl = imageUrl)
        }.execute {
            copy(uploadedImage = it)
        }
    }

    private fun handleLoadDietaryTags() {
        suspend {
            val dietaryTags = identityUseCase.getDietaryTags()
            State.LoadedDietaryTags(dietaryTags)
        }.execute {
            copy(loadedDietaryTags = it)
        }
    }

    private fun handleLoadMemberTags(action: Action.LoadMemberTags) {
        suspend {
            // Results for every category share loadedMemberTags, so loading a second category
            // replaces the first one's tags.
            val memberTags = identityUseCase.getMemberTags(action.category)
            State.LoadedMemberTags(memberTags)
        }.execute {
            copy(loadedMemberTags = it)
        }
    }

    private fun handleSavePrivacy(action: Action.SavePrivacy) {
        suspend {
            identityUseCase.savePrivacy(
                feature = action.feature,
                isPrivate = action.isPrivate
            )
            // SavedPrivacy carries no data, so state doesn't record which feature was changed or
            // to what value.
            State.SavedPrivacy
        }.execute {
            copy(savedPrivacy = it)
        }
    }

    private fun handleSaveTags(action: Action.SaveTags) {
        suspend {
            // toList() turns whatever collection selectedTagIds is into a List, in that
            // collection's iteration order, before handing it to saveTags.
            val list = action.tagsConfig.selectedTagIds.toList()
            identityUseCase.saveTags(list)
            State.SavedTags
        }.execute {
            copy(savedTags = it)
        }
    }

    companion object : MavericksViewModelFactory<EditProfileViewModel, State> {
        /**
         * The incoming state argument is ignored, and both use cases come from the same
         * userProfileComponent reached through the activity's component.
         */
        override fun create(viewModelContext: ViewModelContext, state: State): EditProfileViewModel {
            val submodule = CommunitySingleton.getComponent(viewModelContext.activity).connectComponent()
            val feedModule: UserProfileComponent = submodule.userProfileComponent()
            return EditProfileViewModel(feedModule.identityUseCase, feedModule.userSettingsUseCase)
        }
    }
}
