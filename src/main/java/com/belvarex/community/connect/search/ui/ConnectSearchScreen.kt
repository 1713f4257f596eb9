/*
 * Builds a full-screen search layout: a search field at the top, an optional loading bar, and then
 * an error message, an empty-results message or the caller's result content. Text typed into the
 * field goes out through onSearch. The caller runs the search and passes back isLoading,
 * resultsEmpty, hasError and content, so this function keeps no search state of its own beyond the
 * field text. The field is seeded from query once and then owns its text, so later changes to
 * query do not reset what is shown.
 */
package com.belvarex.community.connect.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.inputs.search.Search
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16

/**
 * Screen for member entering search text.
 *
 * @param query current search query text.
 * @param isLoading true if search results are fetching
 * @param resultsEmpty true if search has resulted in an empty set
 * @param hasError true if search results fetch has resulted in error
 * @param onSearch callback upon text entry.
 * @param onCancel callback for cancelling search.
 * @param content Search results tiles.
 */
@Composable
fun ConnectSearchScreen(
    query: String,
    isLoading: Boolean = false,
    resultsEmpty: Boolean = false,
    hasError: Boolean = false,
    onSearch: (query: String) -> Unit,
    onCancel: () -> Unit = { },
    content: @Composable ColumnScope.() -> Unit,
) {
    // query sets only the starting text; the remembered state ignores later query values on
    // recomposition.
    val searchTextFieldState = rememberTextFieldState(query)

    // Re-runs each time the field text changes, but only empty text calls onSearch. Clearing the
    // field therefore reports "", and an initial empty query calls onSearch("") on first
    // composition.
    LaunchedEffect(searchTextFieldState.text) {
        if (searchTextFieldState.text.isEmpty()) {
            onSearch(searchTextFieldState.text.toString())
        }
    }

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(WWTheme.systemTokens.bgLight.colorRef)
                .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Search(
            state = searchTextFieldState,
            true,
            modifier =
                Modifier
                    .background(WWTheme.systemTokens.bgLight.colorRef)
                    .padding(Spacing16.dimen),
            inputTransformation =
                InputTransformation {
                    // The receiver here is the edit buffer, so toString() gives the text being
                    // entered, and onSearch fires on each user edit.
                    onSearch(toString())
                },
            onCancelPressed = onCancel,
            placeholder = `$InternalALPlugin`.getStringCompose(com.belvarex.community.R.string.search),
        )

        // The bar sits above the message or results rather than replacing them, so old content can
        // stay visible while loading.
        if (isLoading) {
            LinearProgressIndicator(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .testTag("loadingBarSearch"),
                color = WWTheme.systemTokens.fillBrandLight.colorRef,
                trackColor = WWTheme.systemTokens.fillDisabled.colorRef,
            )
        }

        // Error is checked first, so if hasError and resultsEmpty are both true, only the error
        // message shows.
        if (hasError) {
            // Retry searches again with the query parameter, not the field's current text, and the
            // two can differ after the user types.
            SearchEmptyErrorScreen(
                text = `$InternalALPlugin`.getStringCompose(R.string.groups_unable_to_load_groups),
                icon = WWIcon.Tintable.arrowRefreshSync,
                onRetry = {
                    onSearch(query)
                },
            )
        } else if (resultsEmpty) {
            // Shows no retry action, and query is formatted into the message string.
            SearchEmptyErrorScreen(
                text = `$InternalALPlugin`.getStringCompose(com.belvarex.community.R.string.community_no_search_results, query),
                icon = WWIcon.Tintable.search,
            )
        } else {
            // Shown only when there is neither an error nor an empty result, possibly beneath the
            // loading bar.
            content()
        }
    }
}
