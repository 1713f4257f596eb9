/*
 * Shows a list of group categories either as a two-column grid of thumbnail tiles or as a vertical
 * list of action rows, and reports taps through onCategorySelected. BrowseCategoriesSection picks
 * the layout. GRID goes to the generic GridItems helper, together with a lambda that draws each
 * tile. Any other CategoryLayoutType value goes to ListItems. GridItems splits the list into rows
 * and pads a short last row so the columns stay aligned, while ListItems draws one ActionRow per
 * category. Nothing is remembered between recompositions, so each pass rebuilds everything from
 * the given list.
 */
package com.belvarex.community.groups.browsegroups.browse.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.groups.common.utils.GroupsUtils
import com.belvarex.community.post.data.model.GroupsCategory
import com.belvarex.designsystem.lists.actionrow.ActionRow
import com.belvarex.designsystem.lists.actionrow.ActionRowLeadingContent
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWTextStyle

/**
 * Shared component to display a section of browse categories
 *
 * @param categories List of categories to display
 * @param layoutType The layout style to use for displaying categories
 *
 * @param onCategorySelected Callback for when a category is selected
 *
 */
@Composable
fun BrowseCategoriesSection(
    categories: List<GroupsCategory>,
    layoutType: CategoryLayoutType,
    onCategorySelected: (GroupsCategory) -> Unit,
) {
    Column(
        modifier = Modifier
            .background(WWTheme.systemTokens.bgGrey.colorRef)
            .clip(WWTheme.shapes.medium.shape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only GRID gets the tile layout; every other layout type falls through to the list
        // branch.
        when (layoutType) {
            CategoryLayoutType.GRID -> {
                // With two columns, five categories become rows of 2, 2 and 1, and GridItems pads
                // the last row so its single tile stays half width.
                GridItems(
                    list = categories,
                    columnCount = 2,
                    modifier = Modifier.background(WWTheme.systemTokens.bgGrey.colorRef),
                ) {
                    // Column for each category item
                    Column(
                        modifier = Modifier
                            .clickable(enabled = true, onClick = {
                                onCategorySelected(it)
                            })
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The category id picks the thumbnail. The result goes to painterResource,
                        // so it must be a drawable resource id.
                        val thumbnailResource =
                            GroupsUtils.getGroupCategoryImageThumbnail(it.id)
                        // The category description becomes the image's content description, for
                        // accessibility services.
                        val contentDescription = `$InternalALPlugin`.getStringCompose(it.description)
                        Image(
                            painter = painterResource(id = thumbnailResource),
                            contentDescription = contentDescription,
                            modifier = Modifier.clip(
                                RoundedCornerShape(8.dp)
                            )
                        )
                        // The label text comes from the category name through the same
                        // getStringCompose call.
                        val text = `$InternalALPlugin`.getStringCompose(it.name)
                        WWText(
                            text = text,
                            modifier = Modifier.padding(top = 8.dp),
                            color = WWTheme.systemTokens.textDarkInverse,
                            style = WWTextStyle.bodyLarge,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }

            else -> {
                ListItems(
                    list = categories,
                    modifier = Modifier.background(WWTheme.systemTokens.bgGrey.colorRef),
                    onCategorySelected = onCategorySelected
                )
            }
        }
    }
}


/**
 * Generic grid built from plain rows rather than a lazy grid, so every item is composed at once.
 * It suits short lists such as this category set.
 */
@Composable
private fun <T> GridItems(
    list: List<T>,
    columnCount: Int,
    modifier: Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    itemContent: @Composable BoxScope.(T) -> Unit
) {
    // chunked splits the list into rows, for example [a,b,c,d,e] with 2 columns gives
    // [[a,b],[c,d],[e]]. An empty list gives no rows and draws nothing. A columnCount of zero or
    // less makes chunked throw.
    val rows = list.chunked(columnCount)
    rows.forEach { rowItems ->
        Row(
            modifier = modifier,
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.Top
        ) {
            // Each cell has weight 1 so cells share the row width equally. propagateMinConstraints
            // passes the cell's minimum size to the item, so a tile stretches to its cell.
            rowItems.forEachIndexed { _, item ->
                Box(
                    modifier = Modifier.weight(weight = 1f, fill = true),
                    contentAlignment = Alignment.TopStart,
                    propagateMinConstraints = true
                ) {
                    itemContent(item)
                }
            }
            // Fill the remaining columns of the last row with spacers
            if (rowItems.size < columnCount) {
                // The spacers carry the same weight as real cells and stand in for the missing
                // items. A last row with 1 of 2 items gets one spacer, which keeps the item at
                // half width instead of filling the row.
                repeat(columnCount - rowItems.size) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
private fun ListItems(
    list: List<GroupsCategory>,
    modifier: Modifier = Modifier,
    onCategorySelected: (GroupsCategory) -> Unit
) {
    // The size is read once so each row can tell whether it is the last.
    val listSize = list.size
    list.forEachIndexed { index, item ->
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            val text = `$InternalALPlugin`.getStringCompose(item.name)
            // The leading image uses the same thumbnail lookup and description as the grid tile,
            // so both layouts show the same picture.
            val localImage = ActionRowLeadingContent.Image.Local(
                imageRes = GroupsUtils.getGroupCategoryImageThumbnail(item.id),
                contentDescription = `$InternalALPlugin`.getStringCompose(item.description)
            )
            // Only the last row hides its divider. A single-item list therefore shows none, and
            // with three items the rows at indices 0 and 1 show one.
            val showDivider = index != listSize - 1
            // No subtitle or trailing content is shown. A tap passes the whole category object
            // back to the caller.
            ActionRow(
                title = text,
                subtitle = null,
                contentTypeData = localImage,
                onClick = {
                    onCategorySelected(item)
                },
                trailingContent = {},
                showDivider = showDivider
            )
        }
    }
}
