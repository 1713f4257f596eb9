/*
 * Holds one stored composable lambda that draws the in-person search placeholder. The lambda is a
 * single line of themed text, read from the in_person_search_placeholder string resource through
 * `$InternalALPlugin`.getStringCompose with the current composer.
 */
package com.belvarex.workshopfinder.presentation.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWFont
import com.belvarex.workshopfinder.presentation.R

object ComposableSingletonsInPersonSearchComponentKt {

    /**
     * Text too long for the field is cut with an ellipsis. The 14 sp, W400 national2 style is
     * rebuilt each time the lambda runs.
     */
    internal val placeholderText: @Composable () -> Unit = {
        Text(
            text = `$InternalALPlugin`.getStringCompose(R.string.in_person_search_placeholder, currentComposer, 0),
            color = WWTheme.workshopFinderColors.textFieldTextColor,
            overflow = TextOverflow.Ellipsis,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = WWFont.national2
            )
        )
    }
}
