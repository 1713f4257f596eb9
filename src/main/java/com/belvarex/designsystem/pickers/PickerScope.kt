/*
 * Receiver for picker content: a RowScope extended for picker columns.
 */
package com.belvarex.designsystem.pickers

import androidx.compose.foundation.layout.RowScope

interface PickerScope : RowScope
