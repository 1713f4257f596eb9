package com.belvarex.designsystem.icons

// Nested singleton icons from Info through MyDay. Each one implements WWIcon.Tintable
// and points at its tintable drawable resource.
class Tintable {
    /**
     * Each icon is a data object, so it is a singleton whose toString() prints its own name and
     * whose equality is by identity. That lets callers compare or log icons without extra code.
     */
    data object Info : WWIcon.Tintable {
        /**
         * iconRes holds a compile-time R.drawable id. A missing drawable fails the build rather
         * than failing at runtime.
         */
        override val iconRes: Int = R.drawable.ic_tintable_info
    }

    data object Instagram : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_instagram
    }

    data object Journey : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_journey
    }

    data object KeyboardHide : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_keyboard_hide
    }

    data object KeyboardShow : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_keyboard_show
    }

    data object Keys : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_keys
    }

    data object LemonSlice : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_lemon_slice
    }

    data object LineChartTrendingDown : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_line_chart_trending_down
    }

    data object LineChartTrendingUp : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_line_chart_trending_up
    }

    data object Link : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_link
    }

    /**
     * This object is named List. Inside Tintable, a bare List refers to this icon rather than
     * kotlin.collections.List, so code here must qualify the collection type.
     */
    data object List : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_list
    }

    data object Location : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_location
    }

    data object Lock : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_lock
    }

    /**
     * The object name says Logout but the drawable is log_out. Renaming either side means the
     * other must be matched by hand, because the compiler only checks that the R entry exists.
     */
    data object LogoutArrowLeft : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_log_out_arrow_left
    }

    data object Lunch : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_lunch
    }

    data object Mail : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_mail
    }

    data object MealPlan : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_meal_plan
    }

    data object MeatSteak : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_meat_steak
    }

    data object MedicalCardHand : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_medical_card_hand
    }

    data object Megaphone : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_megaphone
    }

    data object Menopause : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_menopause
    }

    data object Menu : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_menu
    }

    data object MessageSend : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_message_send
    }

    data object Microphone : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_microphone
    }

    data object Milk : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_milk
    }

    data object MobileDisplay : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_mobile_display
    }

    data object MobileStar : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_mobile_star
    }

    data object MobileUser : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_mobile_user
    }

    data object MonthlyPass : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_monthly_pass
    }

    data object More : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_more
    }

    data object Mushrooms : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_mushrooms
    }

    data object Music : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_music
    }

    /**
     * The resource name runs myday together while the object is MyDay. A search for my_day will
     * not find this drawable.
     */
    data object MyDay : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_myday
    }
}
