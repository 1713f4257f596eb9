/*
 * Parcelable browse-category item that holds only the string resource id of a points range.
 */
package com.belvarex.food.browse.browsecategory.presentation.model

import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class BrowseCategorySmartPointItem(
    @StringRes val smartPointResId: Int
) : BrowseCategoryBaseItem
