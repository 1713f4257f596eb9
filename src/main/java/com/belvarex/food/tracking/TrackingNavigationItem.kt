package com.belvarex.food.tracking

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.belvarex.food.R

/**
 * Shortcuts offered on the tracking screen, each pairing a string resource for its title with a
 * drawable for its icon. Declaration order is the order the adapter shows them.
 */
enum class TrackingNavigationItem(@StringRes val nameResId: Int, @DrawableRes val iconResId: Int) {
    SCANNER(R.string.nav_barcode_scanner, R.drawable.ic_barcode_white),
    QUICK_ADD(R.string.quickAdd, R.drawable.ic_quick_add),
    CALCULATOR(R.string.calculator, R.drawable.ic_calculator),
    MY_FOOD(R.string.my_foods, R.drawable.ic_my_food),
    FAVORITES(R.string.favorites, R.drawable.ic_star)
}
