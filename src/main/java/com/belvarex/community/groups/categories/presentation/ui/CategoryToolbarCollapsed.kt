/*
 * Draws a top app bar whose look follows the collapsing toolbar's progress. At progress 0 the
 * title and background are fully opaque. As progress rises they fade out, while the back and
 * search icons move toward white over a dark circle.
 */
package com.belvarex.community.groups.categories.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belvarex.community.R
import com.belvarex.community.common.ui.semanticColors
import com.belvarex.community.groups.common.utils.GroupsUtils
import com.belvarex.community.post.data.model.GroupsCategory
import com.belvarex.theme.WWTheme
import me.onebone.toolbar.CollapsingToolbarScaffoldState

/**
 * Both click callbacks go straight to their IconButtons, and the category supplies the title
 * string and the search hint.
 */
@Composable
fun CategoryToolbarCollapsed(
    category: GroupsCategory,
    onBackPressed: () -> Unit,
    onSearchClicked: () -> Unit,
    collapsingToolbarScaffoldState: CollapsingToolbarScaffoldState
) {
    // This one reading drives every alpha and tint below, so all parts of the bar change in step.
    val currentProgress = collapsingToolbarScaffoldState.toolbarState.progress

    // The title text and background both use 1 - progress, clamped to 0..1. At progress 0.25 both
    // sit at alpha 0.75. Elevation is 0 so no shadow remains once the background has faded.
    TopAppBar(
        title = {
            Text(
                text = stringResource(category.name),
                modifier = Modifier
                    .alpha((1 - currentProgress).coerceIn(0f, 1f)),
                fontWeight = FontWeight.W400,
                style = WWTheme.legacyTypography.body4
            )
        },
        backgroundColor = WWTheme.semanticColors.toolbarBackgroundAlt.copy(
            alpha = (1 - currentProgress).coerceIn(
                0f,
                1f
            )
        ),
        elevation = 0.dp,
        navigationIcon = {
            IconButton(
                onClick = onBackPressed,
                modifier = Modifier.background(
                    Color.Black.copy(alpha = (currentProgress - 0.7f).coerceIn(0f, 1f)),
                    shape = CircleShape
                )
            ) {
                // The tint blends from backIconColorAlt at progress 0 to white at 1. The circle
                // behind the button gets alpha progress - 0.7, so it shows only above 0.7 and
                // reaches 0.3 at progress 1.
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = stringResource(R.string.back_button_cd),
                    tint = lerp(
                        WWTheme.semanticColors.backIconColorAlt,
                        Color.White,
                        currentProgress
                    )
                )
            }
        },
        actions = {
            IconButton(
                onClick = onSearchClicked,
                modifier = Modifier.background(Color.Black.copy(alpha = (currentProgress - 0.7f).coerceIn(0f, 1f)), shape = CircleShape),
            ) {
                // This button gets the same circle and white blend, but starts from toolbarIcon.
                // Its description is the category's search hint.
                Icon(
                    imageVector = Icons.Filled.Search,
                    contentDescription = stringResource(GroupsUtils.getGroupsSearchHint(category.id)),
                    tint = lerp(
                        WWTheme.semanticColors.toolbarIcon,
                        Color.White,
                        currentProgress
                    )
                )
            }
        }
    )
}
