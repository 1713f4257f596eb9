/*
 * Gives each two-color legacy icon a named singleton that carries its Android drawable resource
 * ID. Every nested object implements LegacyWWIcon.TwoColor and supplies only iconRes, read from
 * this module's generated R class, so a caller picks an icon by name and passes the ID to whatever
 * draws it. The objects hold no mutable state and need no setup or call order; the JVM creates
 * each one on first access and it then stays one shared instance. Object names follow the drawable
 * file names: the ic_two_color_ prefix is dropped and snake_case becomes PascalCase.
 */
package com.belvarex.designsystem.icons.legacy

import com.belvarex.designsystem.icons.R

/**
 * TwoColor here is only a namespace object with no members of its own. Inside it, a bare TwoColor
 * would name this object, and an object cannot be a supertype, so each nested icon has to write
 * LegacyWWIcon.TwoColor in full to reach the interface.
 */
object TwoColor {
    /**
     * Because ActionPlan is an object rather than a class, there is exactly one instance. Callers
     * can compare icons with ==, use them as map keys or match them in when branches without
     * building new values.
     */
    object ActionPlan : LegacyWWIcon.TwoColor {
        /**
         * R.drawable IDs are integers assigned by the Android resource build and can differ from
         * one build to the next. Store the icon object or its name, not this number. Renaming the
         * drawable file renames this field, and this line will not compile until it is updated.
         */
        override val iconRes: Int = R.drawable.ic_two_color_action_plan
    }

    object Activation : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_activation
    }

    /**
     * The digit suffix is kept with no separator, so Activities2 maps to ic_two_color_activities2.
     */
    object Activities2 : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_activities2
    }

    object Alert : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_alert
    }

    object AppStore : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_app_store
    }

    /**
     * To add an icon, add a drawable named ic_two_color_ plus the snake_case name to this module's
     * resources, then add an object like this one. A reference to a drawable that does not exist
     * fails at compile time rather than at run time.
     */
    object AppleWatch : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_apple_watch
    }

    object Barcode : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_barcode
    }

    object Breakfast : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_breakfast
    }

    object Calc : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_calc
    }

    object Calendar : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_calendar
    }

    /**
     * Calendar1 through Calendar12 are listed in text order, so Calendar10, Calendar11 and
     * Calendar12 sit before Calendar2. The order has no effect on behaviour because each object is
     * reached by its name.
     */
    object Calendar1 : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_calendar1
    }

    object Calendar10 : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_calendar10
    }

    object Calendar11 : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_calendar11
    }

    object Calendar12 : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_calendar12
    }

    object Calendar2 : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_calendar2
    }

    object Calendar3 : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_calendar3
    }

    object Calendar4 : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_calendar4
    }

    object Calendar5 : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_calendar5
    }

    object Calendar6 : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_calendar6
    }

    object Calendar7 : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_calendar7
    }

    object Calendar8 : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_calendar8
    }

    object Calendar9 : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_calendar9
    }

    object Cart : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_cart
    }

    /**
     * Each capital after the first marks an underscore in the file name, so CircleCheck maps to
     * circle_check and GlobalNotifications maps to global_notifications.
     */
    object CircleCheck : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_circle_check
    }

    object Community : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_community
    }

    object CookTime : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_cook_time
    }

    object CustomActivities : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_custom_activities
    }

    object Demos : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_demos
    }

    object Difficulty : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_difficulty
    }

    object DigitalStudio : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_digital_studio
    }

    object Dinner : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_dinner
    }

    object Dislike : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_dislike
    }

    object Entertainment : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_entertainment
    }

    object Excursions : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_excursions
    }

    object Expand : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_expand
    }

    object Flexible : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_flexible
    }

    object Food : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_food
    }

    object FoodNoImage : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_food_no_image
    }

    object Gallery : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_gallery
    }

    object Gift : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_gift
    }

    object GlobalNotifications : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_global_notifications
    }

    object Groceries : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_groceries
    }

    object Info : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_info
    }

    object Keys : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_keys
    }

    object Like : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_like
    }

    object Location : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_location
    }

    object LockedArticle : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_locked_article
    }

    object Lunch : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_lunch
    }

    object Mail : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_mail
    }

    object Meetings : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_meetings
    }

    object NoArticleImage : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_no_article_image
    }

    /**
     * Number1 through Number4 are separate objects, and nothing here turns an Int into one of
     * them. Code that maps a count to an icon has to choose the object itself and deal with values
     * outside 1 to 4.
     */
    object Number1 : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_number1
    }

    object Number2 : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_number2
    }

    object Number3 : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_number3
    }

    object Number4 : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_number4
    }

    object PersonalCoach : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_personal_coach
    }

    object Phone : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_phone
    }

    object Photo : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_photo
    }

    object Podcast : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_podcast
    }

    object PrepTime : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_prep_time
    }

    object PrivateWeighIn : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_private_weigh_in
    }

    object ProductCoaching : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_product_coaching
    }

    object ProductDigital : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_product_digital
    }

    object ProductStudio : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_product_studio
    }

    object Protein : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_protein
    }

    object QuickAdd : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_quick_add
    }

    object Recipes : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_recipes
    }

    object Restaurants : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_restaurants
    }

    object Rewards : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_rewards
    }

    object Search : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_search
    }

    object Servings : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_servings
    }

    object Settings : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_settings
    }

    object Snack : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_snack
    }

    object Sync : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_sync
    }

    object Tips : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_tips
    }

    object Tracking : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_tracking
    }

    object Vacation : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_vacation
    }

    object Weight2 : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_weight2
    }

    /**
     * Here the drawable name puts an underscore before the digit (zero_point_foods_1), unlike
     * calendar1 or weight2. The object name alone does not show where a separator sits, so check
     * the actual drawable name before adding a similar icon.
     */
    object ZeroPointFoods1 : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_zero_point_foods_1
    }

    /**
     * ZeroPointFoodsApple and ZeroPointFoods1 point to two different drawables. Choosing one over
     * the other changes only which resource is drawn, not any behaviour in this file.
     */
    object ZeroPointFoodsApple : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_zero_point_foods_apple
    }

    /**
     * Kotlin identifiers cannot start with a digit, so the leading underscore lets the object keep
     * 247 in its name. Its drawable is ic_two_color_247support, with no underscore.
     */
    object _247Support : LegacyWWIcon.TwoColor {
        override val iconRes: Int = R.drawable.ic_two_color_247support
    }
}
