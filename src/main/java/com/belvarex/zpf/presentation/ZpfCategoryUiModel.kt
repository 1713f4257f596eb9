/*
 * Parcelable pairing of a ZPF UI model with a category filter string.
 */
package com.belvarex.zpf.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ZpfCategoryUiModel(
    val zpfUiModel: ZpfUiModel = ZpfUiModel(),
    val categoryFilter: String = ""
) : Parcelable
