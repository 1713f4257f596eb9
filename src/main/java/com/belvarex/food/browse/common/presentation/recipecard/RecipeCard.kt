/*
 * Renders a recipe card in Compose, where a Box stacks two layers. The lower layer is a column
 * holding an image, a title and a footer row. The upper layer is a row pinned to the top end with
 * a points coin view and, when bookmarking is enabled, a bookmark button. The footer row's leading
 * and trailing content is chosen from onCheckedChange, isGLP and isBookmarkingEnabled. Every
 * bookmark button calls the same onBookmarkClicked and picks its icon through getIconRes, so the
 * saved look depends only on model.isSaved.
 */
package com.belvarex.food.browse.common.presentation.recipecard

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import coil.size.Size
import com.belvarex.designsystem.selections.checkbox.Checkbox
import com.belvarex.designsystem.tagsbadges.GlpTagRow
import com.belvarex.designsystem.typography.legacy.Caption1
import com.belvarex.food.R
import com.belvarex.foundation.databinding.ItemPointsCoinBinding
import com.belvarex.functional.isNotNull
import com.belvarex.theme.WWTheme

/**
 * The caller owns the checked and saved state: isChecked and model.isSaved are only read here, and
 * changes go out through onCheckedChange and onBookmarkClicked. context defaults to the
 * composition's LocalContext and is also used for the image request, the plurals lookup and the
 * coin view inflation.
 */
@Composable
fun RecipeCard(
    modifier: Modifier = Modifier,
    model: RecipeCardUiModel,
    isChecked: Boolean = false,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    context: Context = LocalContext.current,
    isGLP: Boolean = false,
    isBookmarkingEnabled: Boolean = true,
    onBookmarkClicked: () -> Unit = {},
) {
    // A Box with TopStart alignment draws its children in order, so the Row at the bottom of this
    // Box is painted over the top edge of the Column, on the image area.
    Box(
        modifier = modifier
            .testTag("RECIPE_CARD_TAG"),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Coil loads model.imageModel at its original size in RGB_565, which has no alpha
            // channel, and shows discover_recipes_default_image if loading fails. With
            // ContentScale.None the Image does not resize the bitmap to fit the fixed 160dp
            // height, and the rounded top-corner clip trims whatever overflows.
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest
                        .Builder(context)
                        .error(R.drawable.discover_recipes_default_image)
                        .data(model.imageModel)
                        .size(Size.ORIGINAL)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .scale(Scale.FILL)
                        .build(),
                ),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .clip(
                        RoundedCornerShape(
                            topStart = 8.dp,
                            topEnd = 8.dp,
                        ),
                    ),
                contentScale = ContentScale.None,
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(WWTheme.wwColors.ww500),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(16.dp))

                // Setting minLines and maxLines both to 3 makes the title always take three lines,
                // so card height does not depend on name length; longer names end in an ellipsis.
                Text(
                    text = model.name,
                    modifier = Modifier
                        .padding(
                            horizontal = 16.dp,
                        ),
                    color = WWTheme.wwColors.ww000,
                    style = WWTheme.legacyTypography.h1,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    minLines = 3,
                )

                // The footer row has three cases for its leading content. With no checkbox
                // callback and isGLP false, it shows the preparation time, which takes the
                // remaining width through weight. When isNotNull holds for onCheckedChange, it
                // shows a checkbox, even if isGLP is true. With isGLP true and no callback,
                // nothing leads the row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(18.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (onCheckedChange == null && !isGLP) {
                        // model.preparationTimeString wins when it is non-null. Otherwise,
                        // preparationTime is passed both as the plural quantity and as the format
                        // argument, so 25 picks the plural form for 25 and fills in 25.
                        Caption1(
                            text = model.preparationTimeString
                                ?: context.resources.getQuantityString(
                                    R.plurals.minutes,
                                    model.preparationTime,
                                    model.preparationTime,
                                ),
                            modifier = Modifier.weight(1f),
                            color = WWTheme.wwColors.ww540,
                        )
                    } else if (onCheckedChange.isNotNull()) {
                        Checkbox(
                            modifier = Modifier.padding(
                                end = 8.dp,
                            ),
                            checked = isChecked,
                            onCheckedChange = onCheckedChange,
                        )
                    }

                    // In GLP mode the tag row takes the place of the inline bookmark button, and
                    // it appears only when model.item is non-null. Produce and protein are read
                    // from each field's value.
                    if (isGLP) {
                        model.item?.let { item ->
                            GlpTagRow(
                                produce = item.produce.value,
                                protein = item.protein.value,
                            )
                        }
                    } else if (isBookmarkingEnabled) {
                        // Outside GLP mode, when isBookmarkingEnabled is true, both this inline
                        // button and the overlay button in the top row are shown, and each one
                        // invokes onBookmarkClicked.
                        IconButton(
                            onClick = { onBookmarkClicked() },
                            content = {
                                Icon(
                                    painterResource(id = getIconRes(model.isSaved)),
                                    contentDescription = null,
                                    tint = Color.Unspecified,
                                )
                            },
                        )
                    }
                }
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // factory inflates the coin view once and sets its first values. update sets points,
            // coinType, coinSize and vegetableServings again whenever this composable recomposes,
            // so the view follows a changed model without being inflated again.
            AndroidView(
                factory = {
                    val view = ItemPointsCoinBinding.inflate(LayoutInflater.from(context)).zeroPointCoinImage
                    view.apply {
                        coinType = 0
                        coinSize = 0
                        vegetableServings = model.vegetableServings
                        updatePoints(model.points)
                    }
                    view
                },
                modifier = Modifier.wrapContentSize().padding(
                    top = 8.dp,
                    end = 8.dp,
                ),
                update = { view ->
                    view.updatePoints(model.points)
                    view.coinType = 0
                    view.coinSize = 0
                    view.vegetableServings = model.vegetableServings
                },
            )

            // The overlay bookmark is a 40dp white circle so its icon stays visible over the
            // image. It is shown whenever bookmarking is enabled, in GLP mode too.
            if (isBookmarkingEnabled) {
                IconButton(
                    onClick = { onBookmarkClicked() },
                    content = {
                        Icon(
                            painterResource(id = getIconRes(model.isSaved)),
                            contentDescription = null,
                            tint = Color.Unspecified,
                        )
                    },
                    modifier = Modifier
                        .padding(
                            top = 8.dp,
                            end = 8.dp,
                        )
                        .clip(CircleShape)
                        .background(Color.White)
                        .size(40.dp),
                )
            }
        }
    }
}

/**
 * Maps the saved flag to a drawable: true gives ic_recipe_bookmark and false gives
 * ic_recipe_unbookmark. Both bookmark buttons in RecipeCard use it.
 */
fun getIconRes(isSaved: Boolean): Int =
    if (isSaved) R.drawable.ic_recipe_bookmark else R.drawable.ic_recipe_unbookmark
