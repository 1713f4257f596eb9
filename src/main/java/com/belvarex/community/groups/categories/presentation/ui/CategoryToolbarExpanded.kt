/*
 * Draws the expanded header of a group category screen: a cropped category image at a fixed 186 dp
 * height, a darkening gradient over it, and the category name and description pinned to the
 * bottom. Box children stack in declaration order, so the gradient covers the image and the text
 * sits above both. The text column's opacity follows the collapsing toolbar state's progress, so
 * the text fades out as the toolbar collapses.
 */
package com.belvarex.community.groups.categories.presentation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.groups.common.utils.GroupsUtils
import com.belvarex.community.post.data.model.GroupsCategory
import com.belvarex.theme.WWTheme
import me.onebone.toolbar.CollapsingToolbarScaffoldState

@Composable
fun CategoryToolbarExpanded(
    category: GroupsCategory,
    collapsingToolbarScaffoldState: CollapsingToolbarScaffoldState,
) {
    val density = LocalDensity.current.density
    val headerImageWidth = remember { mutableStateOf(0f) }
    val headerImageHeight = remember { mutableStateOf(0f) }
    Box(modifier = Modifier.height(186.dp)) {
        // ContentScale.Crop fills the whole 186 dp box and cuts off overflow. The null content
        // description marks the image as decorative for accessibility services.
        Image(
            painter = painterResource(id = GroupsUtils.getGroupCategoryImage(category.id)),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned {
                    headerImageWidth.value = it.size.width / density
                    headerImageHeight.value = it.size.height / density
                },
            contentScale = ContentScale.Crop,
        )
        // Gradient coordinates are in pixels, not dp: black at 87% opacity is reached at 450 px
        // and then held below that point. At density 3 the box is 558 px tall, so the bottom 108
        // px are fully darkened behind the white text.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(
                        brush =
                            Brush.verticalGradient(
                                colors =
                                    listOf(
                                        Color.Transparent,
                                        Color.Black.copy(alpha = 0.87f),
                                    ),
                                startY = 0f,
                                endY = 450f,
                            ),
                    ),
        ) {}
        // Alpha takes the progress value directly. For example, progress 0.5 draws the name and
        // description at half opacity.
        Column(
            modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .alpha(collapsingToolbarScaffoldState.toolbarState.progress),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Marking the name as a heading lets screen readers jump to it. Setting
            // mergeDescendants to false keeps it a separate node rather than merging it with other
            // content.
            Text(
                text = `$InternalALPlugin`.getStringCompose(category.name),
                modifier = Modifier.fillMaxWidth().semantics(mergeDescendants = false) { heading() },
                color = Color.White,
                textAlign = TextAlign.Center,
                style = WWTheme.legacyTypography.h3,
            )
            // Padding is applied before fillMaxWidth, so the description is inset 16 dp on every
            // side within the column's width.
            Text(
                text = `$InternalALPlugin`.getStringCompose(category.description),
                modifier = Modifier.padding(16.dp).fillMaxWidth(),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = WWTheme.legacyTypography.body1,
            )
        }
    }
}
