package com.belvarex.designsystem.pickers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import com.belvarex.functional.SortedSet

@Composable
private fun <T : Comparable<T>> PickerColumnInterop(
  set: SortedSet<PickerItem<T>>,
  modifier: Modifier = Modifier,
  onItemSelected: (PickerItem<T>) -> Unit,
  state: PickerState<T> = rememberPickerState(set.first())
) {
  val selectedItem = state.selectedItem
  // Keyed on the set and the selection, so the index follows a new item set or an outside change
  // of selection.
  val selectedItemIndex = remember(set, selectedItem) {
    mutableIntStateOf(set.indexOf(selectedItem))
  }
  // Fires on first composition and after every selection change, so the caller also receives the
  // initial item.
  LaunchedEffect(selectedItem) {
    onItemSelected(state.selectedItem)
  }

  val view = LocalView.current
  // Keyed on the set and the selection, so a new item set or selection resets the flag and the
  // next update reconfigures the picker.
  val isInitialized = remember(set, selectedItem) { mutableStateOf(false) }
  AndroidView(
    update = { npView ->
      // The picker is configured only once per item set and selection.
      if (!isInitialized.value) {
        val picker = npView.findViewById<NumberPicker>(R.id.bds_picker)
        picker.update(set, selectedItemIndex.intValue) {
          // The picker value is an index into the sorted set, valid because the range is 0 to size
          // - 1.
          state.selectedItem = set.elementAt(it.value)
        }
        isInitialized.value = true
      }
    },
    factory = { context ->
      val inflater = LayoutInflater.from(context)
      val parent = view.parent as ViewGroup
      val npView = inflater.inflate(R.layout.bds_picker, parent, false)
      val picker = npView.findViewById<NumberPicker>(R.id.bds_picker)
      picker.update(set, selectedItemIndex.intValue) {
        state.selectedItem = set.elementAt(it.value)
      }
      npView
    },
    modifier = modifier,
  )
}

/**
 * Represents a single column of a picker.
 *
 * @param modifier Compose modifiers for styling.
 * @param items All possible options for this column.
 * @param pickerState Holds the selected item of this column.
 * @param width The width of the column.
 * @param onItemSelected Called with the selected item.
 */
@Composable
public fun <T : Comparable<T>> PickerScope.PickerColumn(
  modifier: Modifier = Modifier,
  items: SortedSet<PickerItem<T>>,
  pickerState: PickerState<T> = rememberPickerState(selectedItem = items.first()),
  width: PickerWidth = PickerWidth.Weighted(),
  onItemSelected: (PickerItem<T>) -> Unit,
) {
  // The scope must be the implementation, which supplies rowHeight and weight.
  require(this is PickerScopeImpl)

  val itemModifier = when (width) {
    is PickerWidth.Fixed -> modifier
      .width(width.dimen)
    is PickerWidth.Weighted -> modifier
      .weight(width.weight)
  }

  PickerColumnInterop(
    modifier = itemModifier
      .height(
        // Tall enough for three rows.
        rowHeight.dimen * 3
      ),
    set = items,
    state = pickerState,
    onItemSelected = onItemSelected
  )
}

@Composable
public fun <T : Comparable<T>> rememberPickerState(selectedItem: PickerItem<T>): PickerState<T> =
  remember { PickerState(selectedItem) }

private fun <T : Comparable<T>> NumberPicker.update(
  items: SortedSet<PickerItem<T>>,
  selectedItemIndex: Int,
  onValueChange: (s: NumberPicker) -> Unit
) {
  // Scrolling past the last item continues at the first.
  wrapSelectorWheel = true
  minValue = 0
  // The range may only shrink before and only grow after the displayed values are replaced.
  if (maxValue > items.size - 1) maxValue = items.size - 1
  displayedValues = items.map { it.label }.toTypedArray()
  if (maxValue <= items.size - 1) maxValue = items.size - 1
  // Set after the range is final, so the index is not limited by the old range.
  value = selectedItemIndex
  setOnValueChangedListener { picker, _, _ -> onValueChange(picker) }
}
