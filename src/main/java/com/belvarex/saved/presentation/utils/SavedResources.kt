/*
 * Maps the saved flag to its icon drawable and supplies the fixed saved label string resource.
 */
package com.belvarex.saved.presentation.utils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.belvarex.saved.R

object SavedResources {
    @DrawableRes
    fun getIconRes(isSaved: Boolean): Int = if (isSaved) R.drawable.ic_saved else R.drawable.ic_unsaved

    @StringRes
    fun getLabelRes(): Int = R.string.saved
}
