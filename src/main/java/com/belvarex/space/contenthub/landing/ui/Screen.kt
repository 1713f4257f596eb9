/*
 * Lists the stages a secondary page moves through. Only PageLoaded carries data, and Error may
 * hold no cause.
 */
package com.belvarex.space.contenthub.landing.ui

import com.belvarex.space.contenthub.common.model.ContentHubSecondaryResponse

sealed class Screen {

    object Idle : Screen()
    object Loading : Screen()
    data class PageLoaded(val pageResponse: ContentHubSecondaryResponse) : Screen()

    data class Error(val error: Throwable? = null) : Screen()
}
