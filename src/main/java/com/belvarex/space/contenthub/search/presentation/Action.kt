/*
 * Defines the one action the search view model handles. A null page means the first page.
 */
package com.belvarex.space.contenthub.search.presentation

import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    data class SearchContent(val query: String?, val page: Int?, val screenName: ScreenName) : Action()
}
