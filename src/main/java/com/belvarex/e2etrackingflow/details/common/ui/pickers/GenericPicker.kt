package com.belvarex.e2etrackingflow.details.common.ui.pickers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.designsystem.typography.legacy.BodyText4
import com.belvarex.theme.WWTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Shared by the centre highlight, each row and the padding spacers; the highlight only lines up
 * with the centred row while all three use this height.
 */
private val rowHeight = 36.dp

@Composable
fun GenericPicker(
    modifier: Modifier = Modifier,
    id: String = "",
    option1: PickerItem,
    option2: PickerItem = PickerItem(
        id = "$id:empty_picker_2",
        items = listOf()
    ),
    option3: PickerItem = PickerItem(
        id = "$id:empty_picker_3",
        items = listOf()
    ),
    onValueUpdated: (value1: String, value2: String, value3: String) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Each value starts from its option's preselection and is remembered across recompositions, so
    // later changes to the preSelectedItem arguments are not picked up here.
    var value1 by remember { mutableStateOf(option1.preSelectedItem) }
    var value2 by remember { mutableStateOf(option2.preSelectedItem) }
    var value3 by remember { mutableStateOf(option3.preSelectedItem) }


    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // This is for the line in the middle of the picker
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(rowHeight)
                .padding(horizontal = 24.dp)
                .background(WWTheme.wwColors.ww520, RoundedCornerShape(6.dp))
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            when {
                // Option 1 is required in practice; with no items nothing is drawn for it and only
                // a warning is logged.
                option1.items.isNotEmpty() -> {
                    PickerList(
                        modifier = Modifier.weight(1f),
                        id = option1.id,
                        values = option1.items,
                        coroutineScope = coroutineScope,
                        listHeight = rowHeight * 5,
                        isBigDisplay = true,
                        textAlign = if (option2.items.isEmpty()) TextAlign.Center else TextAlign.End,
                        preselectedItem = value1
                    ) { selectedValue ->
                        value1 = selectedValue
                    }
                }

                else -> Timber.tagged("E2E_FOOD_TRACKING")
                    .w { "GeneralPicker: No items for Picker List One" }
            }
            option2.takeIf { it.items.isNotEmpty() }?.let { option ->
                PickerList(
                    modifier = Modifier.weight(1f),
                    id = option.id,
                    values = option.items,
                    coroutineScope = coroutineScope,
                    listHeight = rowHeight * 5,
                    isBigDisplay = true,
                    textAlign = TextAlign.Center,
                    preselectedItem = value2
                ) { selectedValue ->
                    value2 = selectedValue
                }
            }
            option3.takeIf { it.items.isNotEmpty() }?.let { option ->
                PickerList(
                    modifier = Modifier.weight(2f),
                    id = option.id,
                    values = option.items,
                    coroutineScope = coroutineScope,
                    listHeight = rowHeight * 5,
                    isBigDisplay = false,
                    textAlign = TextAlign.Center,
                    preselectedItem = value3
                ) { selectedValue ->
                    value3 = selectedValue
                }
            }
        }
    }

    /**
     * This is a side effect, to capture any changes in the values of the pickers
     * and report them through onValueUpdated
     */
    LaunchedEffect(key1 = Triple(value1, value2, value3)) {
        // The key restarts this effect on every value change, so drop(1) discards the restarted
        // flow's first emission; the change itself is what the previous collector already saw or
        // will not see, so reports rely on the flow emitting within one effect run.
        snapshotFlow { Triple(value1, value2, value3) }
            .distinctUntilChanged()
            .drop(1) // Avoid the first emission, which will match the initial values
            .collect {
                // Reads the current state values rather than the emitted triple; both reflect the
                // latest snapshot at collection time.
                onValueUpdated(value1, value2, value3)
            }

    }

}

/**
 * This function returns the index of the item that is selected in the picker list.
 * It calculates the index based on the middle of the visible items in the list.
 * It will not take into account the padding items that are added to the list.
 * It will return 0 if the visible items info is empty.
 * It will catch any exceptions that are thrown and log them as errors.
 * @receiver the layout info of the picker list
 * @param callingListName - the name of the parent picker list, used for logging
 * @return the index of the item that is selected in the picker list
 */
private fun LazyListLayoutInfo.getSelectedItemIndex(
    callingListName: String
): Int {
    // If there are no visible items, then return 0
    if (visibleItemsInfo.isEmpty()) return 0
    // Run inside of a catching block to catch any errors
    runCatching {
        // Get the index of the item in the middle of the list and subtract 2 because of the padding items
        visibleItemsInfo[visibleItemsInfo.size / 2].index - 2
    }.fold(onSuccess = { return it }, onFailure = {
        Timber.tagged("E2E_FOOD_TRACKING")
            .e { "Failed to get selected item index: $callingListName\n${it.stackTraceToString()}" }
    })
    // Reached only when the middle-item lookup threw; callers then treat the first real value as
    // selected.
    return 0
}

@Composable
fun PickerList(
    id: String,
    values: List<String>,
    coroutineScope: CoroutineScope,
    listHeight: Dp,
    isBigDisplay: Boolean,
    textAlign: TextAlign,
    preselectedItem: String,
    modifier: Modifier = Modifier,
    onListValueUpdate: (selectedValue: String) -> Unit
) {
    // Here we are checking if the items are empty or not and showing the UI accordingly
    if (values.isNotEmpty()) {
        val preSelectedItemIndex: MutableState<Int> = remember(preselectedItem, values) {
            // An empty preselection never matches, so -1 is stored even when values contains an
            // empty string.
            mutableStateOf(values.indexOfFirst { preselectedItem.isNotEmpty() && it == preselectedItem })
        }
        // The list starts with the preselected value as first visible item; because of the two top
        // spacers that places it in the centre row, so index i in values maps to list item i + 2
        // at the top.
        val pickerListState = rememberLazyListState(
            initialFirstVisibleItemIndex = if (preSelectedItemIndex.value != -1) preSelectedItemIndex.value else 0
        )
        var selectedItem by remember {
            // Starts empty so no row is highlighted until the first scroll-stop pass resolves the
            // centred value.
            mutableStateOf("")
        }
        LazyColumn(
            modifier = modifier.height(listHeight),
            state = pickerListState,
            horizontalAlignment = Alignment.End,
            flingBehavior = rememberSnapFlingBehavior(lazyListState = pickerListState)
        ) {
            // Adding 2 items in the beginning and 2 items at the end as padding around the values
            repeat(2) {
                // Two spacer rows above and two below let the first and last values reach the
                // centre row of a five-row list, which is why getSelectedItemIndex subtracts 2.
                item {
                    Spacer(modifier = Modifier.height(rowHeight))
                }
            }
            itemsIndexed(values) { index, listElement ->
                val interactionSource = remember { MutableInteractionSource() }
                Box(
                    modifier = Modifier
                        .fillParentMaxWidth()
                        .height(rowHeight)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null // This is to prevent the ripple effect
                        ) {
                            coroutineScope.launch {
                                // Scrolling to the tapped value's own index puts it at the top of
                                // the viewport, which the two leading spacers shift into the
                                // centre row; the scroll-stop collector then reports it.
                                pickerListState.animateScrollToItem(index)
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    val textColor = if (selectedItem == listElement) {
                        WWTheme.wwColors.ww560
                    } else WWTheme.wwColors.ww530

                    if (isBigDisplay) {
                        BodyText4(
                            modifier = Modifier
                                .fillParentMaxWidth()
                                .padding(horizontal = 4.dp),
                            text = listElement,
                            color = textColor,
                            textAlign = textAlign
                        )
                    } else {
                        BodyText2(
                            modifier = Modifier
                                .fillParentMaxWidth()
                                .padding(horizontal = 4.dp),
                            text = listElement,
                            color = textColor,
                            textAlign = textAlign
                        )
                    }
                }
            }
            repeat(2) {
                item {
                    Spacer(modifier = Modifier.height(rowHeight))
                }
            }
        }

        // Every time scrolling stops, including the initial idle state, the centred value is
        // stored and reported upward, so a parent receives a value even before the user scrolls.
        LaunchedEffect(pickerListState) {
            Timber.tagged("E2E_FOOD_TRACKING").i { "Launching Picker: $id" }

            // If the values list is empty or there are no visible items to the picker don't continue
            if (values.isEmpty() || pickerListState.layoutInfo.visibleItemsInfo.isEmpty()) return@LaunchedEffect

            // Wait until the scrolling of the picker list is complete
            snapshotFlow { pickerListState.isScrollInProgress }
                .filterNot { it }
                // Collect inside of here to only collect when scrolling stops
                .collect {
                    // Get the index of the position of the picker if the picker is not empty
                    val index = pickerListState.layoutInfo.getSelectedItemIndex(id)

                    // The computed index can be negative when a top padding spacer sits in the
                    // middle, for example middle index 1 gives -1, and values[-1] would throw;
                    // only the upper bound is checked here, so a negative index reaches values and
                    // lands in the caught failure path of the collector.
                    if (values.count() > index) {
                        // Get the value of the item in the list at the index
                        selectedItem = values[index]
                    }

                    // Send the selected value to the parent picker
                    onListValueUpdate(selectedItem)
                }
        }

        LaunchedEffect(key1 = preSelectedItemIndex) {
            // If the preSelectedItemIndex is within the values, then move the picker list there
            if (preSelectedItemIndex.value in values.indices) {
                // Same offset rule as initialFirstVisibleItemIndex: item index equal to the value
                // index centres that value. Out-of-range or -1 (not found or empty preselection)
                // leaves the list where it is.
                pickerListState.scrollToItem(preSelectedItemIndex.value)
            }
        }
    }

}
