package com.belvarex.food.grocerylists.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.typography.WWText
import com.belvarex.food.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWTextStyle

@Composable
internal fun GroceryListToolbarTitle() {
    // Gets the title through the Sydalio plugin, not stringResource, so translations from
    // Sydalio are shown. The text is drawn in the inverse dark token and centred.
    WWText(
        text = `$InternalALPlugin`.getStringCompose(R.string.my_grocery_list_placeholder_title),
        style = WWTextStyle.headerSmall,
        color = WWTheme.systemTokens.textDarkInverse,
        textAlign = TextAlign.Center
    )
}
