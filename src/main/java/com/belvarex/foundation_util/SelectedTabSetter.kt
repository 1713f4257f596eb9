/*
 * Write side of the selected tab, taking the newly chosen screen id.
 */
package com.belvarex.foundation_util

import com.belvarex.foundation_util.appia.ScreenId

interface SelectedTabSetter {
    fun onSelectedTabChanged(newTabId: ScreenId)
}
