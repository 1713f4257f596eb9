/*
 * Holds composable lambdas stored as top-level internal values: one that draws nothing and two
 * sample search bars that differ only in SearchType, OUTLINED versus ELEVATED. Each sample creates
 * its own text state with rememberTextFieldState and hides the cancel button. Each pads itself by
 * SearchDefaults.componentHorizontalSpacing and adds a barcode end icon. Its click handler and
 * onDone callback do nothing.
 */
package com.belvarex.designsystem.inputs.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.designsystem.icons.WWIcon

/**
 * Invoking it emits no UI, and as a top-level val it is one shared lambda instance rather than a
 * new one per use.
 */
internal val emptySearchContent: @Composable () -> Unit =
    {
    }

// Outlined search bar with a barcode end icon.
internal val outlinedSearchSample: @Composable () -> Unit = {
  Search(
    state = rememberTextFieldState(),
    showCancelButton = false,
    modifier =
      Modifier.padding(SearchDefaults.componentHorizontalSpacing.dimen),
    rightIconButton = SearchIconButtonModel(
        WWIcon.Tintable.barcode,
        contentDescription = "",
        onClick = { },
      ),
    onDone = {  },
    type = SearchType.OUTLINED,
  )
}

// Elevated search bar with a barcode end icon.
internal val elevatedSearchSample: @Composable () -> Unit = {
  Search(
    state = rememberTextFieldState(),
    showCancelButton = false,
    modifier =
      Modifier.padding(SearchDefaults.componentHorizontalSpacing.dimen),
    rightIconButton = SearchIconButtonModel(
        WWIcon.Tintable.barcode,
        contentDescription = "",
        onClick = { },
      ),
    onDone = {  },
    type = SearchType.ELEVATED,
  )
}
