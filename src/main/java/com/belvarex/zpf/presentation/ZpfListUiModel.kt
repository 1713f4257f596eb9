/*
 * Groups the item models for a zero point food list with resource ids for its title, description
 * and color. Callers get defaults for any of these they leave out.
 */
package com.belvarex.zpf.presentation

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.belvarex.zpf.R

data class ZpfListUiModel(
    val namedPlateAssets: List<ZpfUiModel>,
    @StringRes val titleRes: Int = R.string.zpf_mix_switching_list_title,
    @StringRes val descriptionRes: Int = 0,
    @ColorRes val colorRes: Int = R.color.ww500,
)
