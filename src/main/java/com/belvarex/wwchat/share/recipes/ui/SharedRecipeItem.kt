/*
 * Shows one shared recipe as a fixed-width card: the recipe is looked up by id in the view model's
 * data map, with a fetch requested for that id. Nothing is drawn until the map holds an entry for
 * the id. The card then shows the image on top, the trimmed title and the preparation time below,
 * and a points coin over the card when the recipe has points. Taps and long presses go to the
 * caller's callbacks.
 */
package com.belvarex.wwchat.share.recipes.ui

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.belvarex.designsystem.typography.legacy.Caption1
import com.belvarex.designsystem.typography.legacy.H1Text
import com.belvarex.theme.WWTheme
import com.belvarex.uicomponents.views.ui.PointsCoinViewColorProfile
import com.belvarex.uicomponents.views.ui.PointsCoinViewConfiguration
import com.belvarex.uicomponents.views.ui.PointsCoinView
import com.belvarex.uicomponents.views.ui.PointsCoinViewSize
import com.belvarex.wwchat.R
import com.belvarex.wwchat.share.SharedItemsViewModel
import timber.log.Timber

/**
 * Draws the card for recipeId, or nothing while the view model's data has no entry for it; clicks
 * are passed on to the callbacks.
 */
@Composable
fun SharedRecipeItem(
    sharedItemsViewModel: SharedItemsViewModel,
    recipeId: String,
    onItemClicked: () -> Unit,
    onItemLongClicked: (() -> Unit),
) {
    // collectAsState makes this function recompose whenever data emits, so a map that later gains
    // recipeId makes the card appear on the next pass.
    val sharedItem = sharedItemsViewModel.data.collectAsState().value[recipeId]

    // Runs on every composition of this function, including after the item is already in the map;
    // the card reads only the map, never a return value from this call.
    sharedItemsViewModel.fetchItem(recipeId)

    // The logged value is null for as long as the map lacks recipeId.
    Timber.tagged("SharedRecipeItem").d { "item retrieved: $sharedItem" }

    // With no entry for recipeId the function emits no layout at all, so the card takes no space
    // until the item arrives.
    if (sharedItem != null) {
        WWTheme {
            // mergeDescendants joins the image, title and time into one accessibility node, so the
            // whole card is read and clicked as one item.
            Card(
                modifier = Modifier
                    .combinedClickable(
                        onClick = { onItemClicked() },
                        onLongClick = onItemLongClicked,
                    )
                    .semantics(mergeDescendants = true) { }
                    .width(240.dp)
                    .padding(8.dp),
                shape = RoundedCornerShape(8.dp),
                backgroundColor = WWTheme.wwColors.ww500,
                elevation = 2.dp,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                ) {
                    // Top - image
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(156.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The same default drawable is used while loading and on error, so the
                        // 156dp box is filled even when the image URL cannot be loaded.
                        val image = ImageRequest.Builder(LocalContext.current).apply {
                            data(sharedItem.recipeImageUrl)
                            error(R.drawable.recipes_default_image)
                            placeholder(R.drawable.recipes_default_image)
                        }.build()

                        // Crop fills the box and cuts the overflow; only the top corners are
                        // rounded to match the card's 8dp shape.
                        AsyncImage(
                            model = image,
                            contentDescription = sharedItem.title,
                            modifier = Modifier
                                .matchParentSize()
                                .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)),
                            contentScale = ContentScale.Crop
                        )
                    }
                    // Bottom text
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth()
                            .padding(16.dp),
                    ) {
                        // Trimming first keeps leading or trailing whitespace from using up the
                        // three-line limit before the ellipsis.
                        H1Text(
                            text = sharedItem.title.trim(),
                            color = WWTheme.wwColors.ww000,
                            maxLines = 3,
                            overflow = TextOverflow.Ellipsis
                        )
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The first prepTimeMins picks the plural form and the second fills
                            // the format argument: 1 selects the singular form, while 25 selects
                            // the plural form and is inserted as 25.
                            Caption1(
                                text = pluralStringResource(
                                    R.plurals.minutes,
                                    sharedItem.prepTimeMins,
                                    sharedItem.prepTimeMins
                                ),
                                modifier = Modifier.align(Alignment.CenterVertically),
                                color = WWTheme.wwColors.ww540,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }
                // This Box comes after the Column in the Card's content, so it is drawn on top of
                // the image instead of taking a row of its own.
                if (sharedItem.points != null) {
                    Box(
                        modifier = Modifier.padding(8.dp),
                        contentAlignment = Alignment.TopEnd,
                    ) {
                        // The points are shown as text from toString, in the small coin size with
                        // inverse text colour.
                        PointsCoinView(
                            points = sharedItem.points.toString(),
                            configuration = PointsCoinViewConfiguration(
                                size = PointsCoinViewSize.SMALL,
                                colorProfile = PointsCoinViewColorProfile(fontColorResId = R.color.textColorPrimaryInverse),
                            ),
                        )
                    }
                }
            }
        }
    }
}
