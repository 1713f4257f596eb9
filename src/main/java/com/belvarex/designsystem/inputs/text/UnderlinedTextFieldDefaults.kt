/*
 * Holds fixed spacing tokens for the underlined text field: prefix size, paddings, gap and minimum
 * height. Only minHeight is unwrapped to a dimension.
 */
package com.belvarex.designsystem.inputs.text

import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing60
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.WWPaddingValues

/**
 * A class that defines constant values for underlined text field
 */
internal object UnderlinedTextFieldDefaults {
  val prefixSize = Spacing24
  val horizontalPadding = Spacing16
  val textFieldContentPadding = WWPaddingValues(Spacing16, Spacing12)
  val horizontalSpace = Spacing8
  val minHeight = Spacing60.dimen
}
