/*
 * Gives content the picker's rowHeight and forwards every RowScope call to the row.
 */
package com.belvarex.designsystem.pickers

import androidx.compose.foundation.layout.RowScope
import com.belvarex.theme.spacing.WWSpacing

class PickerScopeImpl(val rowHeight: WWSpacing, rowScope: RowScope) : PickerScope,
    RowScope by rowScope
