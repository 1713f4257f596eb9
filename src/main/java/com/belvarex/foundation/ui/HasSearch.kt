/*
 * Search provider that also reports whether its search is locked open.
 */
package com.belvarex.foundation.ui

interface HasSearch : HasSearchBase {
    val isSearchLockedOpen: Boolean
}
