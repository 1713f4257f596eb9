package com.belvarex.designsystem.pickers

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * State of an [Picker] composable.
 *
 * @param T type of item
 * @param initialItem the initially selected item
 */
class PickerState<T : Comparable<T>>(
    initialItem: PickerItem<T>
) {
    /** Current selected item */
    var selectedItem: PickerItem<T> by mutableStateOf(initialItem)
}
