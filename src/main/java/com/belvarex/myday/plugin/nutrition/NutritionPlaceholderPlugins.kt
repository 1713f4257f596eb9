/*
 * Holds the list of regions named sodiumRegions and a composable that draws the Zero Point Foods
 * badge image.
 */
package com.belvarex.myday.plugin.nutrition

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.myday.R
import com.belvarex.networking.Region
import com.belvarex.theme.spacing.Spacing20

internal val sodiumRegions: List<Region> = listOf(Region.UNITED_STATES, Region.CANADA, Region.AUSTRALIA)

/**
 * The Zero Point Foods badge.
 */
@Composable
internal fun ZPFBadge(modifier: Modifier = Modifier) {
  // Square image sized to Spacing20.dimen, with its content description loaded from
  // R.string.ww_logo.
  Image(
    painter = painterResource(R.drawable.zpf_badge),
    contentDescription = `$InternalALPlugin`.getStringCompose(R.string.ww_logo),
    modifier = modifier.size(Spacing20.dimen)
  )
}
