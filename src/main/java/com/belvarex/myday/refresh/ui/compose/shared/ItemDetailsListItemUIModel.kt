/*
 * Holds the data for one list row: text fields, nullable Int resource keys tagged @StringResKey,
 * swipe and click callbacks, and an optional composable footer. Generated equality and copy cover
 * every field, and the lambda fields compare by reference.
 */
package com.belvarex.myday.refresh.ui.compose.shared

import androidx.compose.runtime.Composable
import com.belvarex.moshifactories.converter.qualifier.StringResKey

/**
 * Only id, name, details and rightDetailText are required. Every other parameter defaults to null
 * or false, so callers can pass those four and name the rest.
 */
data class ItemDetailsListItemUIModel(
    val id: String,
    val name: String,
    val details: String,
    @StringResKey val detailsFormatStringRes: Int? = null,
    @StringResKey val detailsFormatStringResAda: Int? = null,
    val rightDetailText: String,
    @StringResKey val rightDetailFormatStringRes: Int? = null,
    @StringResKey val rightDetailFormatStringResAda: Int? = null,
    val rightDetailTextTwo: String? = null,
    @StringResKey val rightDetailFormatStringResTwo: Int? = null,
    @StringResKey val rightDetailFormatStringResTwoAda: Int? = null,
    val rightDetailTextThree: String? = null,
    @StringResKey val rightDetailFormatStringResThree: Int? = null,
    @StringResKey val rightDetailFormatStringResThreeAda: Int? = null,
    val isSwipeEnabled: Boolean = false,
    val isZPF: Boolean = false,
    val listItemClickAction: (() -> Unit)? = null,
    val listItemSwipeToRemoveAction: (() -> Unit)? = null,
    val coachmarkTutorialTag: String? = null,
    val footerContent: (@Composable () -> Unit)? = null
)
