package us.zoom.proguard

import androidx.annotation.StringRes

/**
 * What the tip page shows: the string of the connecting message, or null for none.
 */
data class TipUiState(@StringRes val connectingMessage: Int? = null)
