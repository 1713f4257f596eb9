package com.belvarex.designsystem.icons

/**
 * Holds the tintable icon set as nested singletons, reached as Tintable.Avocado with no instance
 * of this class. The class itself has no state, so creating it gives nothing extra.
 */
class Tintable() {

    /**
     * Each entry is a data object, so toString() returns the bare name ("Avatar") and equality is
     * by identity of the single instance. Renaming an object changes any text or logging that uses
     * that name.
     */
    data object Avatar : WWIcon.Tintable {

        /**
         * This entry points at ic_avatar_circle, not an ic_tintable_ drawable. Any tint applied
         * through WWIcon.Tintable still lands on it, so the drawable must stay single-colour for
         * the tint to look right.
         */
        override val iconRes: Int = R.drawable.ic_avatar_circle
    }

    data object Avocado : WWIcon.Tintable {

        /**
         * iconRes is a generated Android resource id, and it can change between builds. Store or
         * send the object name, never this Int.
         */
        override val iconRes: Int = R.drawable.ic_tintable_avocado
    }

    data object Back : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_back
    }

    data object Backward : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_backward
    }

    /**
     * The number in the name matches the drawable suffix (backward_10). Keep Backward10,
     * Backward15 and the Forward pair in step when adding other intervals.
     */
    data object Backward10 : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_backward_10
    }

    data object Backward15 : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_backward_15
    }

    data object Bacon : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_bacon
    }

    data object BakedPotato : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_baked_potato
    }

    data object Bananas : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_bananas
    }

    data object BarChart : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_bar_chart
    }

    data object Barbell : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_barbell
    }

    data object Batch : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_batch
    }

    data object Bed : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_bed
    }

    data object Beef : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_beef
    }

    data object Bell : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_bell
    }

    /**
     * Outline and Filled variants are separate objects with separate drawables. Toggling state
     * means swapping the object, not changing a property.
     */
    data object BellFilled : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_bell_filled
    }

    data object Blender : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_blender
    }

    /**
     * The object name and the drawable name differ here; the resource is ic_tintable_blood. Search
     * by the drawable name when tracing usages from the resource side.
     */
    data object BloodDrop : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_blood
    }

    data object Bolt : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_bolt
    }

    data object Book : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_book
    }

    data object BookmarkArrow : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_bookmark_arrow
    }

    data object BookmarkArrowDownToLine : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_bookmark_arrow_down_to_line
    }

    data object BookmarkFilled : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_bookmark_filled
    }

    data object Bread : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_bread
    }

    data object Broccoli : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_broccoli
    }

    data object Burrito : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_burrito
    }

    data object ButtonDown : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_button_down
    }

    data object ButtonUp : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_button_up
    }

    data object Calendar : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_calendar
    }

    data object CaloriesBurned : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_calories_burned
    }

    data object Camera : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_camera
    }

    data object CameraChat : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_camera_chat
    }

    data object Cancel : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_cancel
    }

    data object CancelFilled : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_cancel_filled
    }

    data object CancelSubscription : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_cancel_subscription
    }

    data object Carrot : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_carrot
    }

    data object ChatBubble : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_chat_bubble
    }

    data object Cheese : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_cheese
    }

    /**
     * Entries are mostly alphabetical, but Cheese sits before Checkmark. Place new icons by name
     * so lookups stay easy to scan.
     */
    data object Checkmark : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_checkmark
    }

    data object Cheesecake : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_cheesecake
    }

    data object ChefHat : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_chef_hat
    }

    data object Cherries : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_cherries
    }

    data object Chevron : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_chevron
    }

    data object ClosedCaptioning : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_closed_captioning
    }

    data object Coffee : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_coffee
    }

    /**
     * The Narrow variants use their own drawables. They are not derived from the base icon by
     * scaling, so both files need updating together.
     */
    data object CollapseHamburger : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_collapse_hamburger
    }

    data object CollapseHamburgerNarrow : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_collapse_hamburger_narrow
    }

    data object Comment : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_comment
    }

    data object Compass : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_compass
    }

    data object Confetti : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_confetti
    }

    data object CookieAlt : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_cookie_alt
    }

    data object Coupon : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_coupon
    }

    data object Crop : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_crop
    }

    data object Cucumber : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_cucumber
    }

    data object Cycle : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_cycle
    }

    data object DairyGoat : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_dairy_goat
    }

    data object Dashboard : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_dashboard
    }

    data object DisabledPartial : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_disabled_partial
    }

    data object Divide : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_divide
    }

    data object DotCircle : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_dot_circle
    }

    data object DownCarve : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_down_carve
    }

    data object DownChevron : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_down_chevron
    }

    data object Download : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_download
    }

    data object Edit : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_edit
    }

    data object Eggs : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_eggs
    }

    data object Email : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_email
    }

    data object Equals : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_equals
    }

    data object Expand : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_expand
    }

    data object ExpandHamburger : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_expand_hamburger
    }

    data object ExpandHamburgerNarrow : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_expand_hamburger_narrow
    }

    data object ExternalLink : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_external_link
    }

    data object EyeOff : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_eye_off
    }

    data object EyeOn : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_eye_on
    }

    data object Fast : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_fast
    }

    data object Female : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_female
    }

    data object Filter : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_filter
    }

    data object Fire : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_fire
    }

    data object FireFilled : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_fire_filled
    }

    data object Fiton : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_fiton
    }

    data object Flag : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_flag
    }

    data object Flash : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_flash
    }

    data object FlashNoCircle : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_flash_no_circle
    }

    data object FlashOff : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_flash_off
    }

    data object FlashOffNoCircle : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_flash_off_no_circle
    }

    data object Food : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_food
    }

    data object FoodScanner : WWIcon.Tintable {

        /**
         * This drawable is named ic_food_scanner_icon, not ic_tintable_food_scanner. A rename
         * sweep over the ic_tintable_ prefix will not touch it, and deleting it breaks this object
         * at compile time.
         */
        override val iconRes: Int = R.drawable.ic_food_scanner_icon
    }

    data object Forward : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_forward
    }

    data object Forward10 : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_forward_10
    }

    data object Forward15 : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_forward_15
    }

    data object FrenchFries : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_french_fries
    }

    data object Fridge : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_fridge
    }

    data object Gift : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_gift
    }

    data object Globe : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_globe
    }

    data object Glucose : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_glucose
    }

    data object Grapes : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_grapes
    }

    data object Grid : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_grid
    }

    data object GroceryBasket : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_grocery_basket
    }

    data object GroceryBasketEmpty : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_grocery_basket_empty
    }

    data object GroceryList : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_grocery_list
    }

    data object Guides : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_guides
    }

    data object HandsClapping : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_hands_clapping
    }

    data object Heart : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_heart
    }

    data object HeartFilled : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_heart_filled
    }

    data object HeartLikeNotification : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_heart_like_notification
    }

    data object Home : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_home
    }

    data object IceCream : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_ice_cream
    }

    data object IceCreamSundae : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_ice_cream_sundae
    }

    data object IncomingMailbox : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_incoming_mailbox
    }
}
