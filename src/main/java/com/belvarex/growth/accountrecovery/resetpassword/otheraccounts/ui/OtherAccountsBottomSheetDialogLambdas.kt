/*
 * Holds reusable composable lambdas for the other-accounts sheet: a fixed-height gap to place
 * between list items, and a content slot that draws nothing.
 */
package com.belvarex.growth.accountrecovery.resetpassword.otheraccounts.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.theme.spacing.Spacing16

internal val accountListSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(Spacing16.dimen))
}

/**
 * Ignores its padding values, so passing it as content renders no body.
 */
internal val emptyPaddingContent: @Composable (PaddingValues) -> Unit = { paddingValues ->
}
