/*
 * Adapts a user state into a composable content lambda that takes padding and renders the member
 * story screen inside it.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.belvarex.foundation.auth.user.model.User

internal class MemberStoryContent(
    private val userState: State<User>
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override operator fun invoke(paddingValues: PaddingValues) {
        // Reading userState.value during composition means this content recomposes when the user's
        // diabetes flag changes.
        MemberStoryScreenContent(
            livingWithDiabetes = userState.value.hasDiabetes,
            modifier = Modifier
                .padding(paddingValues)
        )
    }
}
