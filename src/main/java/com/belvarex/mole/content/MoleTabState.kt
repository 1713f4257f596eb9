package com.belvarex.mole.content

import androidx.compose.foundation.lazy.LazyListState
import com.belvarex.mole.api.model.ProjectTab

/**
 * [MoleTabState] maintains the state, content and scroll position of a tab that is in view.
 */
public data class MoleTabState(val tab: ProjectTab, val scrollState: LazyListState)
