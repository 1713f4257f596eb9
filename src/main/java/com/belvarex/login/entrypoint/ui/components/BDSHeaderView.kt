/*
 * Builds a grey-backed login header as one column: the shared login header drawn from
 * headerConfig, a 16-unit gap, then a left-aligned large title with optional body text. isLoading
 * hides the shared header and blanks both texts, but it keeps the gap and the title slot.
 */
package com.belvarex.login.entrypoint.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.titles.TitleLarge
import com.belvarex.designsystem.titles.TitleTextAlign
import com.belvarex.foundation.auth.login.presentation.commonheader.CommonLoginHeaderConfig
import com.belvarex.foundation.auth.login.ui.commonheader.CommonLoginHeaderViewScreen
import com.belvarex.foundation.ui.view.VerticalSpace
import com.belvarex.login.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16

/**
 * The title's side inset, on the same Spacing16 token as the gap above it.
 */
private val HORIZONTAL_PADDING = Spacing16.dimen

@Composable
fun BDSHeaderView(
    modifier: Modifier = Modifier,
    titleText: String = stringResource(R.string.identity_cleanup_signin_header),
    headerConfig: CommonLoginHeaderConfig,
    bodyText: String? = null,
    isLoading: Boolean = false,

    ) {
    Column(
        modifier = modifier
            .background(color = WWTheme.systemTokens.bgGrey.colorRef),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,

        ) {

        // While loading, the shared header is left out entirely, yet the spacer below is still
        // drawn.
        if (!isLoading) {
            CommonLoginHeaderViewScreen(headerConfig)
        }
        VerticalSpace(height = Spacing16.dimen)

        // While loading, empty strings are passed instead of dropping TitleLarge, so the title
        // slot stays in the column. When not loading, a null bodyText is passed through as null.
        TitleLarge(
            titleText = if (isLoading) "" else titleText,
            modifier = Modifier
                .padding(horizontal = HORIZONTAL_PADDING),
            titleTextAlign = TitleTextAlign.LEFT,
            bodyText = if (isLoading) "" else bodyText
        )

    }
}
