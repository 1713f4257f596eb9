/*
 * Shows a greeting column for the zero-points food categories list: a title built from the user's
 * name, then two fixed header strings, with 8dp spacers between them. It styles text with the
 * legacy typography and the wwColors palette, and it takes no callbacks and holds no state.
 */
package com.belvarex.food.zpfcategories.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belvarex.food.R
import com.belvarex.theme.WWTheme

@Composable
fun ZeroPointsFoodCategoriesGreetings(
    userName: String,
    modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // userName is passed as the format argument of zpf_list_banner_title, so the name appears
        // only if that string resource contains a placeholder for it.
        Text(
            text = stringResource(R.string.zpf_list_banner_title, userName),
            color = WWTheme.wwColors.ww000,
            fontWeight = FontWeight.W700,
            style = WWTheme.legacyTypography.h4
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.zpf_categories_header_1),
            color = WWTheme.wwColors.ww000,
            fontWeight = FontWeight.W700,
            style = WWTheme.legacyTypography.body5
        )
        Spacer(Modifier.height(8.dp))

        // The last line uses ww560 at weight W400, which sets it apart from the two bold ww000
        // lines above.
        Text(
            text = stringResource(R.string.zpf_categories_header_2),
            color = WWTheme.wwColors.ww560,
            fontWeight = FontWeight.W400,
            style = WWTheme.legacyTypography.body2
        )
    }
}
