/*
 * Draws one tappable provider row with its icon and display name. When the provider is connected,
 * the row also lists its enabled scopes as localized labels separated by commas. The caller
 * supplies the background color and the click handler, which cover the whole row. The inner Row
 * keeps the icon and the text column together on the left.
 */
package com.belvarex.connected_devices.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.domain.models.Scope
import com.belvarex.connected_devices.domain.models.ScopeType
import com.belvarex.connected_devices.presentation.R
import com.belvarex.theme.WWTheme

@Composable
fun ProviderItem(
  provider: Provider,
  bgColor: Color,
  modifier: Modifier = Modifier,
  onClick: () -> Unit
) {
  // The outer row aligns to the top, while the inner row centers the icon vertically against the
  // text column.
  Row(
    modifier = modifier
      .fillMaxWidth()
      .background(bgColor)
      .clickable { onClick() },
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.Top,
  ) {
    Row(
      modifier = Modifier,
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // A size of 72dp with 16dp start padding and 10dp top and bottom padding leaves a 56x52dp
      // area for the painter. tint = Unspecified keeps the icon's own colors.
      Icon(
        modifier = Modifier
          .size(72.dp)
          .padding(start = 16.dp, top = 10.dp, bottom = 10.dp),
        painter = painterResource(provider.details.icon),
        contentDescription = stringResource(
          R.string.device_item_content_description,
          stringResource(provider.details.displayName)
        ),
        tint = Color.Unspecified
      )

      Column(
        modifier = Modifier.padding(start = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
      ) {
        Text(text = stringResource(provider.details.displayName), color = WWTheme.wwColors.ww000, style = WWTheme.legacyTypography.h1)

        if (provider.isConnected) {
          // The Spacer's padding gives a 4dp gap between the name and the scope list.
          Spacer(modifier = Modifier.padding(top = 4.dp))
          // The labels are resolved here because stringResource is composable and can't be called
          // inside the plain lambda below. remember, keyed on the five strings, rebuilds the
          // mapper only when one of them changes, for example after a locale change.
          val activityString = stringResource(R.string.activity)
          val sleepString = stringResource(R.string.sleep)
          val weightString = stringResource(R.string.weight)
          val glucoseMetricsString = stringResource(R.string.glucose_metrics)
          val unknownString = stringResource(R.string.unknown)
          val getProviderEntryText = remember(activityString, sleepString, weightString, glucoseMetricsString, unknownString) {
            { trackedMetric: Scope ->
              when (trackedMetric.type) {
                ScopeType.ACTIVITY -> activityString
                ScopeType.SLEEP -> sleepString
                ScopeType.WEIGHT -> weightString
                ScopeType.BLOOD_SUGAR -> glucoseMetricsString
                ScopeType.UNKNOWN -> unknownString
              }
            }
          }

          // Disabled scopes are dropped, and joinToString uses its default ", " separator. Enabled
          // ACTIVITY and SLEEP scopes therefore show as the activity label, a comma and space,
          // then the sleep label. With no enabled scopes, an empty Text is still laid out.
          Text(text = provider.scopes.filter { it.isEnabled }.joinToString { getProviderEntryText(it) }, color = WWTheme.wwColors.ww000, style = WWTheme.legacyTypography.body1)
        }
      }
    }
  }
}
