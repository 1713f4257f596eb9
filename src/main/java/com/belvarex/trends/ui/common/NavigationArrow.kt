/*
 * Draws the navigation arrow drawable with an empty content description, sized and placed only by
 * the caller's modifier.
 */
package com.belvarex.trends.ui.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.belvarex.trends.R

@Composable
fun NavigationArrow(
    modifier: Modifier = Modifier
) {
    Image(
        painter = painterResource(R.drawable.ic_navigation_arrow),
        contentDescription = "",
        modifier = modifier
    )
}
