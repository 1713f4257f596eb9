/*
 * Holds shared composable lambdas for action rows. Six are empty RowScope slots and one draws a
 * chevron icon. The last lays out a column of four ActionRow examples, and its final row takes the
 * chevron lambda as trailing content, so that lambda is read whenever the column is composed.
 */
package com.belvarex.designsystem.lists.actionrow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.tagsbadges.pointcoins.PointSize
import com.belvarex.designsystem.tagsbadges.pointcoins.PointType
import com.belvarex.foundation_data.Points
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing32

// region ---------- ComposableSingletons ----------

internal val `lambda-1`: @Composable RowScope.() -> Unit = @Composable {}

/**
 * Like `lambda-1` and the ones up to `lambda-6`, this body is empty, so a row given it as a slot
 * renders nothing there.
 */
internal val `lambda-2`: @Composable RowScope.() -> Unit = @Composable {}

internal val `lambda-3`: @Composable RowScope.() -> Unit = @Composable {}

internal val `lambda-4`: @Composable RowScope.() -> Unit = @Composable {}

internal val `lambda-5`: @Composable RowScope.() -> Unit = @Composable {}

internal val `lambda-6`: @Composable RowScope.() -> Unit = @Composable {}

/**
 * The chevron is sized to Spacing32.dimen on both axes and tinted with the theme's iconGreyInverse
 * token, so it follows theme changes.
 */
internal val `lambda-7`: @Composable RowScope.() -> Unit = @Composable {
    Icon(
        icon = WWIcon.Tintable.chevronRight,
        contentDescription = null,
        modifier = Modifier.size(Spacing32.dimen),
        tint = WWTheme.systemTokens.iconGreyInverse,
    )
}

internal val `lambda-8`: @Composable () -> Unit = @Composable {
    // Items stack from the top-left with no spacing between them, each row showing a different
    // kind of leading content.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // basic example
        ActionRow(
            "Hashtag sample",
            subtitle = "some description",
            contentTypeData = ActionRowLeadingContent.Icon(
                icon = WWIcon.Tintable.activity
            )
        )

        // The subtitle is long enough to wrap onto two lines, and the leading coin shows 20 food
        // points at large size.
        ActionRow(
            "Example with leading pointsCoin",
            subtitle = "some description that is long enough to wrap around so we can see what 2 lines looks like",
            contentTypeData = ActionRowLeadingContent.PointsIcon(
                pointType = PointType.FOOD,
                pointSize = PointSize.LARGE,
                points = Points(20)
            )
        )

        // The leading image is loaded from a remote address and given its own content description.
        ActionRow(
            "Example leading Image",
            subtitle = "some description that is long enough to wrap around so we can see what 2 lines looks like",
            contentTypeData = ActionRowLeadingContent.Image.Remote(
                "https://cdn.example/media/system/cms/us/FOOD_GREEN___TOMATOES_SHADOW_1x_pichi.png",
                contentDescription = "this is the description for image"
            )
        )

        // Passing null for contentTypeData leaves out the leading content; the row still gets the
        // `lambda-7` chevron as trailing content and draws no divider.
        ActionRow(
            "Example without leading or trailing icon",
            subtitle = "some description that is long enough to wrap around so we can see what 2 lines looks like",
            contentTypeData = null,
            trailingContent = `lambda-7`,
            showDivider = false
        )
    }
}

// endregion ---------- ComposableSingletons ----------
