/*
 * Models the edit-profile screen as a Mavericks state where each of the seven fields tracks one
 * load, save or upload as an Async value, and nested types hold the data each success carries.
 */
package com.belvarex.community.common.settings.editprofile.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.community.common.settings.editprofile.ui.model.MemberTagUiModel
import com.belvarex.community.feed.userprofile.presentation.model.MemberFieldsUiModel

/**
 * All fields default to Uninitialized, so a plain State() means no request has started yet.
 */
data class State(
    val savedMyWhy: Async<SavedMyWhy> = Uninitialized,
    val uploadedImage: Async<UploadedImage> = Uninitialized,
    val loadedMemberFields: Async<LoadedMemberFields> = Uninitialized,
    val loadedDietaryTags: Async<LoadedDietaryTags> = Uninitialized,
    val loadedMemberTags: Async<LoadedMemberTags> = Uninitialized,
    val savedTags: Async<SavedTags> = Uninitialized,
    val savedPrivacy: Async<SavedPrivacy> = Uninitialized
) : MavericksState {

    data class LoadedMemberFields(
        val memberFields: MemberFieldsUiModel? = null
    )

    data class LoadedMemberTags(
        val tags: List<MemberTagUiModel>
    )


    data class SavedMyWhy(
        val myWhyText: String
    )

    /**
     * Carries no data; success of a tag or privacy save shows only through the Async value that
     * wraps it.
     */
    object SavedTags

    object SavedPrivacy

    data class LoadedDietaryTags(
        val dietaryTags: String? = null
    )

    data class UploadedImage(
        val imageUrl: String
    )
}
