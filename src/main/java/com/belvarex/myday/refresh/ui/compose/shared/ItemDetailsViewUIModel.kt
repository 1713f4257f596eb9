/*
 * Holds the data for one item details view: a label, up to three text items with their string
 * resource ids, an optional list of detail rows, and an optional call-to-action with its click
 * handler.
 */
package com.belvarex.myday.refresh.ui.compose.shared

import androidx.annotation.StringRes

/**
 * Only the first item and its format ids are required, and the other fields default to null. The
 * private resource ids cannot be read from outside, but they still count in equals and hashCode.
 */
data class ItemDetailsViewUIModel(
    @StringRes private val leftTextStringRes: Int,
    val itemOne: String,
    @StringRes private val itemOneFormatStringRes: Int,
    @StringRes val itemOneFormatStringResAda: Int,
    val itemTwo: String?=null,
    @StringRes private val itemTwoFormatStringRes: Int?=null,
    @StringRes private val itemTwoFormatStringResAda: Int?=null,
    val itemThree: String?=null,
    @StringRes private val itemThreeFormatStringRes: Int?=null,
    @StringRes private val itemThreeFormatStringResAda: Int?=null,
    val detailItemListUIModels: List<ItemDetailsListItemUIModel>?=null,
    @StringRes  private val ctaTextStringRes: Int?=null,
    val ctaAction: (() -> Unit)? = null,
    val coachmarkTutorialTag: String? = null,
    val id: String? = null
)
