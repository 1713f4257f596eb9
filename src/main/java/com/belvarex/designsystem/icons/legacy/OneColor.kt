/*
 * Collects the single-color icons of the legacy set as singleton objects, each implementing
 * LegacyWWIcon.OneColor and carrying nothing but an Android drawable resource id in iconRes.
 * Callers pick an icon by naming it as OneColor.Name and hand it to whatever accepts a
 * LegacyWWIcon.OneColor, which reads iconRes to load the drawable. The objects hold no mutable
 * state and need no setup or call order: each one is initialized on its first access.
 */
package com.belvarex.designsystem.icons.legacy

import com.belvarex.designsystem.icons.R

/**
 * The following icons are *one-color icons*. These icons have one color and should be tinted.
 */
data object OneColor {
    /**
     * Because each entry is a data object, its toString is its bare name (Aaptive here, not a
     * hash-suffixed class name) and it equals only itself, so entries compare with == and print
     * readably. The entries run in code-point order of their names, which is why FaceId comes
     * before Facebook and WW before Watch; new icons fit in by that same order.
     */
    data object Aaptive : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_aaptive }
    data object Activity : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_activity }
    data object Add : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_add }
    data object AddToCalendar : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_add_to_calendar }
    data object Airplay : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_airplay }
    data object Alarm : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_alarm }
    data object Alert : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_alert }
    data object AppSite : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_app_site }
    data object AppStore : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_app_store }
    /**
     * The four arrows, like the four chevrons further down, each point at their own drawable, so a
     * direction is chosen by picking the object, not by rotating one asset.
     */
    data object ArrowDown : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_arrow_down }
    data object ArrowLeft : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_arrow_left }
    data object ArrowRight : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_arrow_right }
    data object ArrowUp : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_arrow_up }
    data object Article : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_article }
    data object ArticleLocked : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_article_locked }
    data object ArticleWithImage : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_article_with_image }
    data object Badge : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_badge }
    data object BarChart : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_bar_chart }
    data object Barcode : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_barcode }
    data object Bookmark : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_bookmark }
    data object Breakfast : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_breakfast }
    data object Calculator : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_calculator }
    data object Calendar : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_calendar }
    data object CalendarStar : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_calendar_star }
    data object Card : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_card }
    data object Cart : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_cart }
    data object Challenge : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_challenge }
    data object Chart : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_chart }
    data object ChatBubbleFilled : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_chat_bubble_filled }
    data object ChatBubbleOutlined : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_chat_bubble_outlined }
    /**
     * Unlike its neighbours, this entry's drawable sits outside the ic_one_color_ naming, so any
     * search or bulk rename of resources by that prefix will not reach it.
     */
    data object ChatFilled : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_tintable_chat_filled }
    data object Check : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_check }
    data object CheckBadge : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_check_badge }
    data object CheckCircle : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_check_circle }
    data object CheckSquare : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_check_square }
    data object Chef : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_chef }
    data object ChevronDown : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_chevron_down }
    data object ChevronLeft : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_chevron_left }
    data object ChevronRight : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_chevron_right }
    data object ChevronUp : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_chevron_up }
    data object Close : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_close }
    data object Coach : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_coach }
    data object Community : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_community }
    data object Cook : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_cook }
    data object CreateFood : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_create_food }
    data object Delete : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_delete }
    data object DietaryDairy : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_dietary_dairy }
    data object DietaryGluten : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_dietary_gluten }
    data object DietaryNut : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_dietary_nut }
    data object DietaryVegan : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_dietary_vegan }
    data object DietaryVegetarian : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_dietary_vegetarian }
    data object DigitalStudio : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_digital_studio }
    data object Dinner : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_dinner }
    data object Document : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_document }
    data object Droplet : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_droplet }
    data object Edit : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_edit }
    data object Expand : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_expand }
    data object Eye : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_eye }
    data object EyeCrossedOut : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_eye_crossed_out }
    data object FaceId : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_face_id }
    data object Facebook : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_facebook }
    data object FastForward15 : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_fast_forward_15 }
    data object Filter : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_filter }
    data object FilterFunnel : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_filter_funnel }
    data object FitOn : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_fit_on }
    data object FlashOff : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_flash_off }
    data object Flexible : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_flexible }
    data object Food : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_food }
    data object FoodSetting : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_food_setting }
    data object Gallery : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_gallery }
    data object GettingStarted : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_getting_started }
    data object GlpApproved : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_glp_approved }
    data object Grid : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_grid }
    data object Groceries : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_groceries }
    data object Heart : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_heart }
    data object HeartOutline : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_heart_outline }
    data object History : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_history }
    data object Info : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_info }
    data object Instagram : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_instagram }
    data object Journey : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_journey }
    data object Keys : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_keys }
    /**
     * Inside the body of OneColor this nested object shadows kotlin.collections.List, so code
     * added here that needs the collection type must write it fully qualified.
     */
    data object List : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_list }
    data object Loading : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_loading }
    data object Location : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_location }
    data object Lunch : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_lunch }
    data object Mail : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_mail }
    data object ManualSearch : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_manual_search }
    data object Microphone : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_microphone }
    data object Mindset : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_mindset }
    data object Music : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_music }
    data object Obe : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_obe }
    data object Pause : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_pause }
    data object People : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_people }
    data object Person : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_person }
    data object PersonalCoach : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_personal_coach }
    data object Photo : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_photo }
    data object Pin : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_pin }
    data object Pinterest : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_pinterest }
    data object Placeholder : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_placeholder }
    data object Play : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_play }
    data object Present : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_present }
    data object Print : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_print }
    data object QuickAdd : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_quick_add }
    data object Recipes : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_recipes }
    data object Refresh : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_refresh }
    data object Reply : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_reply }
    data object Restaurants : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_restaurants }
    data object Rewind15 : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_rewind_15 }
    /**
     * The object is named Scale but reads the weight drawable, while ScaleKnife and ScaleLock
     * below read drawables named after scale; renaming either the object or the drawable does not
     * rename the other.
     */
    data object Scale : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_weight }
    data object ScaleKnife : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_scale_knife }
    data object ScaleLock : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_scale_lock }
    data object Search : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_search }
    data object Servings : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_servings }
    data object Settings : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_settings }
    data object Sleep : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_sleep }
    data object SleepZzz : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_sleep_zzz }
    data object Snack : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_snack }
    data object Star : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_star }
    data object StarCircle : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_star_circle }
    data object Subtract : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_subtract }
    data object Sync : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_sync }
    data object Target : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_target }
    data object Tennis : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_tennis }
    data object ThreeDots : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_three_dots }
    data object ThreeLines : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_three_lines }
    data object ThumbsDown : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_thumbs_down }
    data object ThumbsUp : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_thumbs_up }
    data object Tips : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_tips }
    data object TouchId : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_touch_id }
    data object Twitter : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_twitter }
    data object WW : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_ww }
    data object Watch : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_watch }
    data object Youtube : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_youtube }
    /**
     * This is the last entry, and OneColor offers no collection of its entries, so code needing
     * every icon has to name each object itself and add any new one by hand.
     */
    data object ZeroPointFood : LegacyWWIcon.OneColor { override val iconRes: Int = R.drawable.ic_one_color_zero_point_food }
}
