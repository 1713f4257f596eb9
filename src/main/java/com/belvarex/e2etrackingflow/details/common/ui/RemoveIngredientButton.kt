/*
 * Draws a full-width, large destructive text button with 16 of top padding, whose click calls
 * onRemoveIngredient when one was given; with null the button still shows, but a click does
 * nothing. invoke is an extension on AnimatedVisibilityScope, so it can only be called from inside
 * an animated visibility content block.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.button.TextButtonType
import com.belvarex.e2etrackingflow.R
import com.belvarex.theme.spacing.Spacing16

class RemoveIngredientButton(
    private val onRemoveIngredient: (() -> Unit)?,
) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        TextButton(
            onClick = { onRemoveIngredient?.invoke() },
            text = stringResource(R.string.food_tracking_remove_item),
            size = ButtonSize.LARGE,
            modifier =
                Modifier
                    .padding(top = Spacing16.dimen)
                    .fillMaxWidth(),
            type = TextButtonType.DESTRUCTIVE,
        )
    }
}
