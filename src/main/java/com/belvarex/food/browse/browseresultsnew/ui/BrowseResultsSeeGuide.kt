/*
 * Shows a tappable row that reads as one sentence split around an icon (text, icon, text) and
 * calls onNavigateToGuide when tapped. All three children share one click target and are merged
 * into a single accessibility node.
 */
package com.belvarex.food.browse.browseresultsnew.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.belvarex.food.R
import com.belvarex.theme.WWTheme

@Composable
fun BrowseResultsSeeGuide(
    onNavigateToGuide: () -> Unit,
    modifier: Modifier = Modifier
) {

    // The caller's modifier comes first, then padding, then clickable, so the 16dp start, top and
    // end padding sits outside the tappable area; merging descendants makes screen readers treat
    // the row as one element.
    Row(
        modifier = modifier
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
            )
            .clickable { onNavigateToGuide.invoke() }
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both text halves use the same color and button style, so the icon reads as part of one
        // line of text.
        Text(
            text = stringResource(R.string.see_restaurants_guides_part_one),
            color = colorResource(R.color.ww110l_ww120d),
            style = WWTheme.legacyTypography.button
        )
        // The 1dp padding is applied outside the 18dp size, so the icon takes 20dp in the row; the
        // empty description leaves no label of its own.
        Image(
            painter = painterResource(id = R.drawable.ic_ww),
            contentDescription = "",
            modifier = Modifier
                .padding(1.dp)
                .size(18.dp)
        )
        Text(
            text = stringResource(R.string.see_restaurants_guides_part_two),
            color = colorResource(R.color.ww110l_ww120d),
            style = WWTheme.legacyTypography.button
        )
    }
}
