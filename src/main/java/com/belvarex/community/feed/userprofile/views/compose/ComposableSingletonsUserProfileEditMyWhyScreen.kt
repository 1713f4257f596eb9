/*
 * Keeps two parameterless composable lambdas as object fields, so each is created once and the
 * same instance can be passed wherever it is needed rather than being rebuilt.
 */
package com.belvarex.community.feed.userprofile.views.compose

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.belvarex.community.R
import com.belvarex.designsystem.typography.legacy.BodyText4

internal object ComposableSingletonsUserProfileEditMyWhyScreenKt {
    /**
     * Renders the user_profile_my_why string as BodyText4 text; string and color are both read
     * from resources during composition, so they follow the current configuration.
     */
    internal val lambda1: @Composable () -> Unit = {
        BodyText4(
            text = stringResource(R.string.user_profile_my_why),
            color = colorResource(R.color.textColorPrimary),
        )
    }
    /**
     * Back arrow icon whose contentDescription gives screen readers a label, tinted with the
     * bottomNavIconSelected color resource.
     */
    internal val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = stringResource(R.string.accessibility_back_content_description),
            tint = colorResource(R.color.bottomNavIconSelected),
        )
    }
}
