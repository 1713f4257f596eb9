/*
 * Holds reusable composable lambdas for the profile screen: a lazy-list item rendering
 * UserProfileInactiveUser, and three icons sharing the backIconColorAlt tint. As top-level vals,
 * each is a single lambda instance that callers pass into slots.
 */
package com.belvarex.community.feed.userprofile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.belvarex.community.R
import com.belvarex.community.common.ui.semanticColors
import com.belvarex.theme.WWTheme

/**
 * Its LazyItemScope receiver lets it be passed directly as lazy-list item content.
 */
internal val inactiveUserItem: @Composable LazyItemScope.() -> Unit = {
    UserProfileInactiveUser()
}

/**
 * Only the back icon has a content description; the settings and more-options icons pass null.
 */
internal val backIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.ArrowBack,
        contentDescription = stringResource(id = R.string.back_button_cd),
        tint = WWTheme.semanticColors.backIconColorAlt,
    )
}

internal val settingsIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ico_settings),
        contentDescription = null,
        tint = WWTheme.semanticColors.backIconColorAlt,
    )
}

internal val moreOptionsIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_dots_horizontal),
        contentDescription = null,
        tint = WWTheme.semanticColors.backIconColorAlt,
    )
}
