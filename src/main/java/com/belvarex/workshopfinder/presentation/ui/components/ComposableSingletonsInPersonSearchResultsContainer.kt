/*
 * Holds one stored composable lambda for the RSVP button label, which reads workshop_rsvp through
 * `$InternalALPlugin`.getStringCompose.
 */
package com.belvarex.workshopfinder.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.theme.WWTheme
import com.belvarex.workshopfinder.presentation.R

object ComposableSingletonsInPersonSearchResultsContainerKt {

    /**
     * The RowScope receiver fits content slots typed RowScope.() -> Unit, such as Material
     * Button's. The colour comes from rsvpButtonTextColor.
     */
    internal val rsvpButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = `$InternalALPlugin`.getStringCompose(R.string.workshop_rsvp, currentComposer, 0),
            color = WWTheme.workshopFinderColors.rsvpButtonTextColor
        )
    }
}
