/*
 * Draws the top banner of a zero-point food category screen: a tinted column holding the
 * category's name, its description and a decorative picture. All three are looked up from resource
 * ids carried by the category UI model.
 */
package com.belvarex.food.zeropointfoods.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belvarex.food.zeropointfoods.presentation.ZeroPointCategoryDetailedUiModel
import com.belvarex.food.zeropointfoods.theme.zpfColors
import com.belvarex.theme.WWTheme

@Composable
fun ZeroPointFoodCategoryHeader(
    categoryDetailed: ZeroPointCategoryDetailedUiModel,
    modifier: Modifier = Modifier
) {
    // Background comes before padding, so the tint also fills the padded area. There is no bottom
    // padding, so the picture sits flush with the column's lower edge.
    Column(
        modifier = modifier
            .background(color = WWTheme.zpfColors.categoryHeaderBackground)
            .padding(start = 24.dp, top = 24.dp, end = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Category name
        Text(
            text = stringResource(id = categoryDetailed.nameRes),
            color = WWTheme.wwColors.ww000,
            fontWeight = FontWeight.Bold,
            style = WWTheme.legacyTypography.h4
        )
        // The 5 dp top padding separates the description from the bold name. It keeps the name's
        // color and start alignment.
        Text(
            text = stringResource(id = categoryDetailed.descriptionRes),
            modifier = Modifier.padding(top = 5.dp),
            color = WWTheme.wwColors.ww000,
            style = WWTheme.legacyTypography.body2
        )
        // Height is fixed at 148 dp, and FillHeight scales the picture to that height, so its
        // width follows the image's aspect ratio. The align call overrides the column's start
        // alignment for this child only. A null contentDescription marks the picture as decorative
        // for accessibility services.
        Image(
            painter = painterResource(categoryDetailed.imageRes),
            modifier = Modifier
                .padding(top = 20.dp)
                .wrapContentWidth()
                .height(148.dp)
                .align(Alignment.CenterHorizontally),
            contentDescription = null,
            contentScale = ContentScale.FillHeight
        )
    }
}
