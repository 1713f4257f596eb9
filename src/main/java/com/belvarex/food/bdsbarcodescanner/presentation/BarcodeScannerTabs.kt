/*
 * Pairs each scanner tab with its picker position and title string, and finds a tab by position.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

import com.belvarex.food.R

enum class BarcodeScannerTabs(val position: Int, private val title: Int) {
    SCANNER(0, R.string.barcode_scanner_tab_name),
    MANUAL_SEARCH(1, R.string.barcode_scanner_manual_search_tab_name),
    SCANNED_FOODS(2, R.string.barcode_scanner_scanned_foods_tab_name);

    companion object {
        fun getTab(position: Int): BarcodeScannerTabs {
            // first throws NoSuchElementException when no entry has the position, for example 3 or
            // -1.
            return entries.first { position == it.position }
        }
    }
}
