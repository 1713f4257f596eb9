/*
 * Read side of the selected tab: a flow of screen ids that may be null.
 */
package com.belvarex.foundation_util

import com.belvarex.foundation_util.appia.ScreenId
import kotlinx.coroutines.flow.Flow

interface SelectedTabProvider {
    fun observeTabId(): Flow<ScreenId?>
}
