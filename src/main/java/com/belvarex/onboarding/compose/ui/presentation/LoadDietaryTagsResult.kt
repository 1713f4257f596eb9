/*
 * Reducer that copies the loaded tag list into dietaryTagsOptions. It uses whatever value the
 * Async holds, and when there is none the options reset to an empty list.
 */
package com.belvarex.onboarding.compose.ui.presentation

import com.airbnb.mvrx.Async
import com.belvarex.community.common.settings.editprofile.ui.model.MemberTagUiModel

internal class LoadDietaryTagsResult : (State, Async<List<MemberTagUiModel>>) -> State {
    override fun invoke(state: State, result: Async<List<MemberTagUiModel>>): State {
        return state.copy(
            dietaryTagsOptions = result() ?: emptyList(),
        )
    }
}
