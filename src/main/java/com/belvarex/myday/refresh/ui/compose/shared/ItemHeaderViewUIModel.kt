/*
 * Declares an empty class with no members, state or constructor parameters.
 */
package com.belvarex.myday.refresh.ui.compose.shared

class ItemHeaderViewUIModel
