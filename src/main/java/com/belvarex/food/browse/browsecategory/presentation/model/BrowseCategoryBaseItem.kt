/*
 * Common parcelable type for the items a browse-category list can hold.
 */
package com.belvarex.food.browse.browsecategory.presentation.model

import android.os.Parcelable

sealed interface BrowseCategoryBaseItem : Parcelable
