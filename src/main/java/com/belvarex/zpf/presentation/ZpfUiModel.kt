/*
 * Holds what the screen needs to show one ZPF category: the server name, drawable and string
 * resource ids, and per-use data such as the image URL, coin flag, images and estimated count. It
 * is Parcelable, so the parcelize plugin generates code to pass it between Android components.
 */
package com.belvarex.zpf.presentation

import android.os.Parcelable
import com.belvarex.zpf.domain.ZpfCategory
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ZpfUiModel(
    val serverName: String = "",
    val imageRes: Int = 0,
    val nameRes: Int = 0,
    val descriptionRes: Int = 0,
    val glpCategory: Int = 0,
    val imageUrl: String? = null,
    val isNew: Boolean = false,
    val shouldShowZeroPointCoin: Boolean = false,
    val halfPlateImageRes: Int = 0,
    val images: List<String> = emptyList(),
    val estimatedCount: String = ""
) : Parcelable {

    // Derived from serverName once at construction; not written to the parcel.
    @IgnoredOnParcel
    val category: ZpfCategory = ZpfCategory.fromString(serverName)
}
