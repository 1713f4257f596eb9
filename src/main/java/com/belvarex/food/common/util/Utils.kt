package com.belvarex.food.common.util

import android.content.Context
import android.view.MenuItem
import androidx.core.graphics.drawable.DrawableCompat
import com.belvarex.food.R
import com.belvarex.food.common.model.TimeOfDay
import java.util.Calendar

object Utils {

    /**
     * Calculate the time of day it is by determining which bucket the current time
     * falls into.  This is based on integer array resource meal_time_hours.
     *
     * @param context The context.
     * @return The TimeOfDay object.
     */
    fun getMealTime(context: Context): TimeOfDay {
        val resources = context.resources
        // Four boundary hours are expected: morning, midday, evening and end of evening.
        val mealTimeHours = resources.getIntArray(R.array.meal_time_hours)
        val currentHr = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

        // Each range includes its start hour and excludes its end hour; e.g. with 5, 11, 16, 22
        // the hour 11 is midday.
        return if (currentHr >= mealTimeHours[0] && currentHr < mealTimeHours[1]) {
            TimeOfDay.MORNING
        } else if (currentHr >= mealTimeHours[1] && currentHr < mealTimeHours[2]) {
            TimeOfDay.MIDDAY
        } else if (currentHr >= mealTimeHours[2] && currentHr < mealTimeHours[3]) {
            TimeOfDay.EVENING
        } else {
            // Hours outside all ranges, including late night, count as anytime.
            TimeOfDay.ANYTIME
        }
    }

    /**
     * Tints a [MenuItem] with the selected color if selected is true.
     *
     * @param selected if true then tints it else set it to default color.
     */

    @JvmStatic
    fun tintMenuItem(context: Context, favMenuItem: MenuItem?, selected: Boolean) {
        // A missing menu item or one without an icon is left untouched.
        if (favMenuItem == null) {
            return
        }
        val menuIcon = favMenuItem.icon
        menuIcon?.let {
            DrawableCompat.setTint(menuIcon,
                    context.resources.getColor(if (selected)
                        R.color.menu_icon_selected
                    else
                        R.color.menu_icon_default))
            // The tinted drawable is set back so the menu item shows the new tint.
            favMenuItem.icon = menuIcon
        }
    }
}
