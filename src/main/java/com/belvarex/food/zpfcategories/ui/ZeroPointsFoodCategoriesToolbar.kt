/*
 * Draws a flat top app bar holding one back-arrow icon that calls the caller's back handler when
 * the icon is tapped.
 */
package com.belvarex.food.zpfcategories.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.common.util.noIndicationClickable
import com.belvarex.food.zeropointfoods.theme.zpfColors
import com.belvarex.theme.WWTheme

@Composable
fun ZeroPointsFoodCategoriesToolbar(
    onBackPressed: () -> Unit
) {
    // Zero elevation keeps the bar flat, with no shadow under it.
    TopAppBar(backgroundColor = WWTheme.wwColors.ww500, elevation = 0.dp) {
        // The click handler comes after padding and size in the modifier chain, so only the 20dp
        // icon responds to taps, not the 16dp start inset.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_back),
            contentDescription = `$InternalALPlugin`.getStringCompose(R.string.accessibility_back_content_description),
            modifier = Modifier.padding(start = 16.dp).size(20.dp).noIndicationClickable {
                // The toolbar keeps no state, so what "back" does is left entirely to the caller.
                onBackPressed()
            }.testTag("BACK_BUTTON_TEST_TAG"),
            tint = WWTheme.zpfColors.backButtonColor
        )
    }
}
