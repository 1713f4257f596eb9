/*
 * Top tabs keyed by ScreenId, with tab selection and default reset.
 */
package com.belvarex.foundation.ui

import com.belvarex.foundation_util.appia.ScreenId

interface HasTopTabs<T : Any> {

    fun getScreenIdToTabMap(): Map<ScreenId, T>

    fun selectTab(tab: T)

    fun resetToDefaultTab()
}
