/*
 * Draws a 64dp header row with a back arrow that closes the hosting activity on the left and a
 * menu icon on the right. Both icons share the same padding, circular clip and tint from the
 * theme's suggested-recipes palette.
 */
package com.belvarex.food.mealplanning.grocerylist.presentation.components

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.belvarex.food.R
import com.belvarex.theme.WWTheme

@Composable
fun ToolbarComponent() {
    val context = LocalContext.current
    // The composable must be hosted with an Activity as its context, or this cast throws.
    val activity = (context as Activity)
    Row(
        modifier = Modifier
            .testTag("TOOLBAR_VIEW")
            .height(64.dp)
            .background(WWTheme.suggestedRecipesColors.headerBgColor),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Padding comes before clip and clickable, so the circular ripple and the tap area cover
        // only the icon, not its 16dp margin.
        Icon(
            modifier = Modifier
                .testTag("CALENDER_TITLE")
                .padding(16.dp)
                .clip(CircleShape)
                .clickable {
                    // Finishing ends the whole screen instead of navigating within it.
                    activity.finish()
                }, imageVector = Icons.Default.ArrowBack,
            contentDescription = null,
            tint = WWTheme.suggestedRecipesColors.backArrowColor

        )
        // The weight takes all leftover row width, which pushes the next icon to the far end.
        Spacer(modifier = Modifier.weight(1f))
        // Uses a drawable resource rather than a vector image.
        Icon(
            modifier = Modifier
                .testTag("SEE_ALL_TEXT")
                .padding(16.dp)
                .clip(CircleShape)
                .clickable {

                },
            painter = painterResource(id = R.drawable.food_ic_more),
            contentDescription = null,
            tint = WWTheme.suggestedRecipesColors.backArrowColor
        )
    }
}
