/*
 * Callback that receives the key of the variation a user confirms.
 */
package com.belvarex.foundation.auth.abtesting.ui

interface OnVariationSelectedListener {
    fun onOptionSet(key: String)
}
