/*
 * Holds two prebuilt composable icon lambdas for the search bar, kept in an object so each is
 * created once and reused. One is a clear icon and the other a barcode-scanner icon, both tinted
 * with the theme's ww540 color.
 */
package com.belvarex.e2etrackingflow.presentation.ui.search

import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.common.ui.theme.FoodTheme

object ComposableSingletonsSearchBarKt {
  /**
   * The close icon is fixed at 16dp wide and labeled for accessibility with the clear string.
   */
  internal val lambda1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.foundation_ic_close),
        contentDescription = stringResource(id = R.string.clear),
        modifier = Modifier.width(16.dp),
        tint = FoodTheme.colors.ww540
    )

  }

  /**
   * No modifier is passed, so the barcode icon keeps its intrinsic size.
   */
  internal val lambda2: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_one_color_barcode),
        contentDescription = stringResource(R.string.nav_barcode_scanner),
        tint = FoodTheme.colors.ww540
    )
  }
}
