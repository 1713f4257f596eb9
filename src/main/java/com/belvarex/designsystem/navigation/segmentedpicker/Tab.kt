package com.belvarex.designsystem.navigation.segmentedpicker

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.theme.WWTheme

/**
 * Definition of a Tab to be implemented on SegmentedPicker
 * @property titleComposable Composable to be displayed as the title of the Tab
 * @property screen Composable to be displayed when the Tab is selected
 */
public data class Tab(
  val titleComposable: @Composable (Modifier) -> Unit,
  val screen: @Composable () -> Unit,
) {
  /**
   * Definition of a Tab to be implemented on SegmentedPicker
   * @property title String to be displayed as the title of the Tab
   * @property titleModifier Modifier to be applied to the title of the Tab
   * @property screen Composable to be displayed when the Tab is selected
   */
  public constructor(title: String, titleModifier: Modifier = Modifier, screen: @Composable () -> Unit) : this(
    titleComposable = { modifier -> TabText(title, WWTheme.LocalTextStyle.current, modifier.then(titleModifier)) },
    screen = screen,
  )
}
