/*
 * Draws a bottom sheet only while the food content's sheet manager holds content. Each content is
 * wrapped to fit the sheet's column slot and shown as a wrap-content action sheet. The sheet
 * reports dismissal through the given callback and runs in the supplied coroutine scope.
 */
package com.belvarex.plateiq.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetDataType
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType
import com.belvarex.theme.spacing.Spacing44
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the food content's bottom sheet, if it currently has one.
 */
class BottomSheetScaffoldContent(
  private val foodContent: FoodContent,
  private val onBottomSheetDismissed: () -> Unit,
  private val coroutineScope: CoroutineScope
) : @Composable (ColumnScope) -> Unit {
  @Composable
  override fun invoke(columnScope: ColumnScope) {
    // collectAsState makes this recompose whenever the manager's content changes, and a null value
    // removes the sheet from composition.
    foodContent.bottomSheetManager.content.collectAsState().value?.let {
      BottomSheet(
        bottomSheetModel = BottomSheetModel(
          type = BottomSheetType.WRAP_CONTENT,
          dataType = BottomSheetDataType.Action,
          onBottomSheetDismissed = onBottomSheetDismissed
        ),
        modifier = Modifier.padding(top = Spacing44.dimen),
        coroutineScope = coroutineScope,
        content = ColumnContentWrapper(it)
      )
    }
  }
}
