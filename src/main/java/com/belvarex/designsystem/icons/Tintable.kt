/*
 * Defines a catalogue of singleton icon types, each implementing WWIcon.Tintable by returning one
 * Android drawable resource id from iconRes. They are nested in the Tintable object, so callers
 * write Tintable.Bread or Tintable.Assistant.Filled. Nothing here holds mutable state or depends
 * on call order: every entry only maps a type to an R.drawable constant, and a caller passes the
 * chosen entry wherever a WWIcon.Tintable is accepted. Entries come in four shapes: data objects
 * with a stored value, plain objects, data objects with a getter, and plain objects with
 * hand-written equals, hashCode and toString. The shapes differ in string form, hash code and
 * storage, not in which drawable they name.
 */
package com.belvarex.designsystem.icons

import com.belvarex.designsystem.R

// Tintable icon objects, each supplying its drawable resource.
public object Tintable {
/**
 * Each one-line entry is a data object, so Kotlin generates equals, hashCode and toString, and
 * toString yields the bare object name: AZListOrder.toString() gives "AZListOrder". No type is
 * written for iconRes, so it is inferred as Int from the R.drawable field, and that has to match
 * the type WWIcon.Tintable declares. The value sits in a backing field that is set when the object
 * is first accessed.
 */
data object AZListOrder: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_a_z_list_order }
/**
 * The supertype is written as WWIcon.Tintable in full because inside this body a bare Tintable
 * resolves to the enclosing object, and an object cannot be inherited from.
 */
data object Aaptiv: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_aaptiv }
data object Activity: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_activity }
data object AddPlus: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_add_plus }
data object AddPlusCircle: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_add_plus_circle }
data object AddPlusMini: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_add_plus_mini }
data object Airplay: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_airplay }
data object Alarm: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_alarm }
data object Alert: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_alert }
data object Apple: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_apple }
data object AppleSlice: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_apple_slice }
/**
 * ArrowDown and ArrowDownward are separate types bound to separate drawables, as are ArrowUp and
 * ArrowUpward. Swapping one for the other changes the glyph that is drawn, not just the name in
 * code.
 */
data object ArrowDown: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_arrow_down }
data object ArrowDownward: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_arrow_downward }
data object ArrowExpand: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_arrow_expand }
data object ArrowLeft: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_arrow_left }
data object ArrowLoading: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_arrow_loading }
data object ArrowRefreshSync: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_arrow_refresh_sync }
data object ArrowRight: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_arrow_right }
data object ArrowShuffle: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_arrow_shuffle }
data object ArrowSwitch: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_arrow_switch }
data object ArrowUp: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_arrow_up }
data object ArrowUpward: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_arrow_upward }
/**
 * Food entries such as Artichoke sit between interface glyphs with no grouping. The order of
 * declarations has no effect, because every entry is reached by its own qualified name.
 */
data object Artichoke: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_artichoke }
data object Audio: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_audio }
data object Avocado: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_avocado }
data object Bacon: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_bacon }
data object Badge: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_badge }
data object BarChart: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_bar_chart }
data object Barcode: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_barcode }
data object BarcodeManualSearch: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_barcode_manual_search }
data object BellPepper: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_bell_pepper }
/**
 * BlockCancel points at its own drawable and is unrelated to Cancel and CancelFilled further down.
 * Each name maps to exactly one resource, and no entry falls back to another.
 */
data object BlockCancel: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_block_cancel }


    /**
     * From here the multi-line form with an explicit Int type is used. It compiles to the same
     * stored property as the one-line form above, so a caller cannot tell the two apart.
     */
    data object BloodDrop : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_blood_drop
    }

    /**
     * BookOpen and the plain object Book are distinct entries with distinct drawables. The shared
     * word in their names creates no link between them in code.
     */
    data object BookOpen : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_book_open
    }

    data object Bookmark : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_bookmark
    }

    /**
     * Filled bookmark — the same design as [Bookmark], but solid.
     */
    data object BookmarkFilled : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_bookmark_filled
    }

    data object BrainMind : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_brain_mind
    }

    /** Bread */
    data object Bread : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_bread
    }

    data object BreadSlice : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_bread_slice
    }

    data object Breakfast : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_breakfast
    }

    data object BulbIdea : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_bulb_idea
    }

    data object Burger : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_burger
    }

    data object BurgerDrink : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_burger_drink
    }

    data object CakeBirthday : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_cake_birthday
    }

    data object CakeSlice : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_cake_slice
    }

    data object Calculator : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_calculator
    }

    data object Calendar : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_calendar
    }

    /** Calendar with plus. */
    data object CalendarAdd : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_calendar_add
    }

    /** The calendar-plus glyph with solid strokes. */
    data object CalendarAddFilled : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_calendar_add_filled
    }

    data object CalendarSchedule : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_calendar_schedule
    }

    /** Calendar with a star. */
    data object CalendarStar : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_calendar_star
    }

    data object CalendarWorkshop : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_calendar_workshop
    }

    data object Carrot : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_carrot
    }

    data object Chat : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chat
    }

    data object ChatBubble : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chat_bubble
    }

    data object ChatBubbleFilled : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chat_bubble_filled
    }

    /**
     * ChatFilled pairs with Chat, and ChatBubbleFilled pairs with ChatBubble. The four names
     * resolve to four different drawables, so the filled variant of one is never the filled
     * variant of the other.
     */
    data object ChatFilled : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chat_filled
    }

    /**
     * Check, CheckMark, Checkmark, CheckMini and CheckCircle are five separate types, each bound
     * to its own resource. Picking the wrong one still compiles and only changes what is drawn.
     */
    data object Check : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_check
    }

    data object CheckCircle : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_check_circle
    }

    data object CheckCircleFilled : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_check_circle_filled
    }

    /** Mini check. */
    data object CheckMini : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_check_mini
    }

    /**
     * Checkbox and CheckboxFilled are two independent objects. A checked state is shown by passing
     * the filled one, since neither object carries any state of its own.
     */
    data object Checkbox : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_checkbox
    }

    data object CheckboxFilled : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_checkbox_filled
    }

    data object CheckmarkBadge : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_checkmark_badge
    }

    /**
     * The explicit public modifier starts here. Kotlin's default visibility is already public, so
     * entries with and without it are exported alike.
     */
    public data object Area : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_area
    }

    /**
     * Assistant is a sealed interface, so its only direct implementations are the two objects
     * declared inside it, and a when over an Assistant value needs only the Filled and Outline
     * branches to be exhaustive. Because it extends WWIcon.Tintable, either variant can be passed
     * wherever a tintable icon is expected, and the interface adds no members of its own.
     */
    public sealed interface Assistant : WWIcon.Tintable {

        /**
         * Reached as Tintable.Assistant.Filled. As a data object its toString is "Filled", without
         * the Assistant prefix, so the two variants print with their short names only.
         */
        public data object Filled : Assistant {
            override val iconRes: Int = R.drawable.ic_tintable_assistant_filled
        }

        /**
         * Outline is the other permitted Assistant variant. Adding a third object inside Assistant
         * would make existing exhaustive when expressions over Assistant fail to compile until
         * they handle it.
         */
        public data object Outline : Assistant {
            override val iconRes: Int = R.drawable.ic_tintable_assistant_outline
        }
    }

    public data object Attachment : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_attachment
    }

    /**
     * The Benefits entries are plain mappings like the rest. Nothing ties them together as a
     * group, so code that needs all of them has to name each one.
     */
    public data object BenefitsDiet : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_benefits_diet
    }

    public data object BenefitsFood : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_benefits_food
    }

    public data object BenefitsHabbits : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_benefits_habbits
    }

    public data object BenefitsSupport : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_benefits_support
    }

    public data object BenefitsTools : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_benefits_tools
    }

    public data object Breakdown : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_breakdown
    }

    public data object Broccoli : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_broccoli
    }

    public data object Browse : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_browse
    }

    /**
     * Calories and CaloriesBurned name different drawables. The longer name is not a variant or a
     * subtype of the shorter one.
     */
    public data object Calories : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_calories
    }

    public data object CameraBarcodeScan : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_camera_barcode_scan
    }

    public data object CameraFlipAddPhoto : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_camera_flip_add_photo
    }

    public data object CameraScanPlate : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_camera_scan_plate
    }

    public data object CameraStaticImage : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_camera_static_image
    }

    public data object CaptureFood : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_capture_food
    }

    /**
     * The digit is part of both the type name and the resource name. Each numbered slide icon is
     * an independent object, so an index cannot be turned into an entry without an explicit
     * mapping.
     */
    public data object CarouselSlide1 : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_carousel_slide_1
    }

    public data object CarouselSlide2 : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_carousel_slide_2
    }

    public data object CarouselSlide4 : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_carousel_slide_4
    }

    public data object CatalogAppearance : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_catalog_appearance
    }

    public data object CatalogMbccAllergiesIntolerances : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_catalog_mbcc_allergies_intolerances
    }

    public data object CatalogMbccDiabetes : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_catalog_mbcc_diabetes
    }

    public data object CatalogMbccEdd : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_catalog_mbcc_edd
    }

    public data object CatalogMbccHighBloodPressure : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_catalog_mbcc_high_blood_pressure
    }

    /**
     * A short generic name such as Center has to be qualified as Tintable.Center outside this
     * object, which keeps it from clashing with identically named types elsewhere.
     */
    public data object Center : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_center
    }

    public data object Chart : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chart
    }

    /**
     * CheckMark, with a capital M, maps to ic_tintable_check_mark, and Checkmark further down maps
     * to ic_tintable_checkmark. The two names differ only in case and resolve to different
     * drawables.
     */
    public data object CheckMark : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_check_mark
    }

    public data object Cheese : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_cheese
    }

    public data object ChefHat : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chef_hat
    }

    public data object Cherry : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_cherry
    }

    /**
     * ChevronDown, DownChevron and the bare Chevron are three entries with three resources.
     * Choosing among them decides which asset is shown, even though the names read alike.
     */
    public data object ChevronDown : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chevron_down
    }

    public data object ChevronLeft : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chevron_left
    }

    public data object ChevronRight : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chevron_right
    }

    public data object ChevronUp : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chevron_up
    }

    public data object ChickenLeg : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chicken_leg
    }

    /**
     * Clinic and ClinicFilled follow the outline and filled pairing. Each is a stand-alone
     * singleton with no reference to the other.
     */
    public data object Clinic : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_clinic
    }

    public data object ClinicFilled : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_clinic_filled
    }

    public data object ClinicalNotes : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_clinical_notes
    }

    public data object Clipboard : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_clipboard
    }

    public data object ClipboardCheck : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_clipboard_check
    }

    public data object ClipboardChecklist : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_clipboard_checklist
    }

    public data object ClipboardWriteEdit : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_clipboard_write_edit
    }

    public data object Clock : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_clock
    }

    public data object ClockHistory : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_clock_history
    }

    /**
     * Close, CloseCircle and CloseMini each map to their own drawable, and so does Cancel further
     * down. No entry here aliases another one's resource.
     */
    public data object Close : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_close
    }

    public data object CloseCircle : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_close_circle
    }

    /**
     * The Mini suffix also appears on CheckMini, AddPlusMini and SubtractMinusMini. In each case
     * it names a separate resource, not a scaled form produced at runtime.
     */
    public data object CloseMini : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_close_mini
    }

    public data object Coach : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_coach
    }

    /**
     * Coffee, CoffeeCup and CoffeeToGo are three separate entries. Coffee is a data object, while
     * the other two are plain objects with default toString output.
     */
    public data object Coffee : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_coffee
    }

    public data object Connect : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_connect
    }

    public data object ConnectFilled : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_connect_filled
    }

    public data object Cook : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_cook
    }

    public data object CookingForkKnife : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_cooking_fork_knife
    }

    public data object Copy : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_copy
    }

    public data object CreditCard : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_credit_card
    }

    public data object Croissant : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_croissant
    }

    public data object Delete : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_delete
    }

    public data object DietaryBeefMeat : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_dietary_beef_meat
    }

    public data object DietaryDairy : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_dietary_dairy
    }

    /**
     * Apple watch
     */
    object AppleWatch : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_apple_watch
    }

    /**
     * Ask kai
     */
    object AskKai : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_ask_kai
    }

    /**
     * Bagel
     */
    object Bagel : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_bagel
    }

    /**
     * beef
     */
    object Beef : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_beef
    }

    /**
     * Blueberry is a plain object like its neighbours, so logging it prints a class-qualified
     * string. Code that matches icons by their toString text will not treat it the same way as a
     * data object entry.
     */
    object Blueberry : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_blueberry
    }

    object Book : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_book
    }

    /**
     * Burrito
     */
    object Burrito : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_burrito
    }

    /**
     * camera
     */
    object Camera : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_camera
    }

    /**
     * Casserole
     */
    object Casserole : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_casserole
    }

    /**
     * Cauliflower
     */
    object Cauliflower : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_cauliflower
    }

    object ChefHatPot : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chef_hat_pot
    }

    /**
     * Cheetos
     */
    object Cheetos : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_cheetos
    }

    /**
     * Chicken and ChickenLeg map to different drawables, as do Chicken and Turkey. Each is a plain
     * object reached by its own name.
     */
    object Chicken : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chicken
    }

    object ChipsBag : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chips_bag
    }

    /**
     * Coffee to go
     */
    object CoffeeToGo : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_coffee_to_go
    }

    /**
     * Coffee
     */
    object CoffeeCup : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_coffee_cup
    }

    /**
     * Cookie
     */
    object Cookie : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_cookie
    }

    /**
     * Coolers
     */
    object Coolers : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_coolers
    }

    object DailyCheckin : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_daily_checkin
    }

    object Dates : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_dates
    }

    /**
     * Dietary gluten
     */
    data object DietaryGluten : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_dietary_gluten
    }

    /**
     * Dietary nut
     */
    data object DietaryNut : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_dietary_nut
    }

    /**
     * Dietary vegan
     */
    data object DietaryVegan : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_dietary_vegan
    }

    /**
     * Dietary vegetarian
     */
    data object DietaryVegetarian : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_dietary_vegetarian
    }

    /**
     * Dietary wheat grain
     */
    data object DietaryWheatGrain : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_dietary_wheat_grain
    }

    /**
     * Dinner, Lunch and Breakfast are separate entries scattered through the file. Nothing orders
     * or groups them as meals.
     */
    data object Dinner : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_dinner
    }

    /**
     * Direction
     */
    data object Direction : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_direction
    }

    /**
     * Doctor nurse
     */
    data object DoctorNurse : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_doctor_nurse
    }

    /**
     * Document
     */
    data object Document : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_document
    }

    /**
     * Document checklist
     */
    data object DocumentChecklist : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_document_checklist
    }

    /**
     * Document food list
     */
    data object DocumentFoodList : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_document_food_list
    }

    /**
     * Document image
     */
    data object DocumentImage : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_document_image
    }

    /**
     * Document letter
     */
    data object DocumentLetter : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_document_letter
    }

    /**
     * Document lock
     */
    data object DocumentLock : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_document_lock
    }

    /**
     * Donut
     */
    data object Donut : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_donut
    }

    /**
     * Drag left
     */
    data object DragLeft : WWIcon.Tintable {
        /**
         * DragLeft and DragRight are distinct from SwipeLeft and SwipeRight near the end. All four
         * point at their own resources.
         */
        override val iconRes: Int = R.drawable.ic_tintable_drag_left
    }

    /**
     * Drag right
     */
    data object DragRight : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_drag_right
    }

    /**
     * Drink
     */
    data object Drink : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_drink
    }

    /**
     * drug pills
     */
    data object DrugPills : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_drug_pills
    }

    /**
     * dumbbell
     */
    data object Dumbbell : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_dumbbell
    }

    /**
     * edit
     */
    data object Edit : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_edit
    }

    data object Eggs : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_eggs
    }

    /**
     * Eggs yolk
     */
    data object EggsYolk : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_eggs_yolk
    }

    /**
     * Email write
     */
    data object EmailWrite : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_email_write
    }

    /**
     * Emoticon Happy Laugh
     */
    object EmoticonHappyLaugh : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_emoticon_happy_laugh
    }

    /**
     * Emoticon Happy Smile
     */
    data object EmoticonHappySmile : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_emoticon_happy_smile
    }

    /**
     * Emoticon Neutral
     */
    data object EmoticonNeutral : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_emoticon_neutral
    }

    /**
     * Emoticon Sad Frown
     */
    data object EmoticonSadFrown : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_emoticon_sad_frown
    }

    /**
     * eye
     */
    data object Eye : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_eye
    }

    /**
     * eye hide
     */
    data object EyeHide : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_eye_hide
    }

    /**
     * Face id
     */
    data object FaceId : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_face_id
    }

    /**
     * Facebook
     */
    data object Facebook : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_facebook
    }


    /**
     * Avatar points at ic_avatar_circle rather than at a drawable with the ic_tintable_ prefix
     * used elsewhere. Renaming or removing that resource breaks compilation of this entry alone.
     */
    data object Avatar : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_avatar_circle
    }

    data object Back : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_back
    }

    data object Backward : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_backward
    }

    /**
     * Backward10 and Backward15 carry the digit in both the type and the resource name. They are
     * unrelated to Rewind10 and Rewind15 further down, which map to their own drawables.
     */
    data object Backward10 : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_backward_10
    }

    data object Backward15 : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_backward_15
    }

    data object BakedPotato : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_baked_potato
    }

    data object Bananas : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_bananas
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

    data object Bell : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_bell
    }

    data object BellFilled : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_bell_filled
    }

    data object Blender : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_blender
    }

    data object Bolt : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_bolt
    }

    data object BookmarkArrow : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_bookmark_arrow
    }

    data object BookmarkArrowDownToLine : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_bookmark_arrow_down_to_line
    }

    data object ButtonDown : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_button_down
    }

    data object ButtonUp : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_button_up
    }

    data object CaloriesBurned : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_calories_burned
    }

    data object CameraChat : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_camera_chat
    }

    /**
     * Cancel, CancelFilled and CancelSubscription each bind a different resource.
     * CancelSubscription is not a variant of Cancel in code.
     */
    data object Cancel : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_cancel
    }

    data object CancelFilled : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_cancel_filled
    }

    data object CancelSubscription : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_cancel_subscription
    }

    /**
     * Checkmark, with a lowercase m, maps to ic_tintable_checkmark and is distinct from CheckMark
     * and CheckmarkBadge. Autocompletion will offer all of them side by side.
     */
    data object Checkmark : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_checkmark
    }

    data object Cheesecake : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_cheesecake
    }

    data object Cherries : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_cherries
    }

    /**
     * The bare Chevron has no direction in its name and is separate from ChevronDown, ChevronLeft,
     * ChevronRight, ChevronUp and DownChevron.
     */
    data object Chevron : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_chevron
    }

    data object ClosedCaptioning : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_closed_captioning
    }

    /**
     * CollapseHamburger and CollapseHamburgerNarrow pair with ExpandHamburger and
     * ExpandHamburgerNarrow. Showing the opposite state means passing the other object.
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

    /**
     * DownChevron sits beside DownCarve and maps to ic_tintable_down_chevron, which is a different
     * resource from the one ChevronDown uses.
     */
    data object DownChevron : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_down_chevron
    }

    data object Download : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_download
    }

    data object Email : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_tintable_email
    }

    /**
     * Equals is an icon type, not an override. The name does not collide with the equals function,
     * because Kotlin names are case-sensitive.
     */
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

    /**
     * FoodScanner points at ic_food_scanner_icon, outside the ic_tintable_ naming. Searching the
     * drawables by that prefix will miss the resource this entry depends on.
     */
    data object FoodScanner : WWIcon.Tintable {

        override val iconRes: Int = R.drawable.ic_food_scanner_icon
    }

    /**
     * Forward, Forward10 and Forward15 mirror Backward and its numbered forms. Each is a separate
     * type bound to its own drawable.
     */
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

    /**
     * GroceryBasketEmpty and GroceryBasket are two entries. Showing an empty or a filled basket is
     * the caller's choice between them, not a state either one carries.
     */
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

    /**
     * Heart, HeartFilled and HeartLikeNotification each map to their own resource, following the
     * outline and filled pairing seen elsewhere.
     */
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

    data object Info : WWIcon.Tintable {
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
     * Inside the body of Tintable the simple name List now means this icon object, not
     * kotlin.collections.List. Any collection code added in this object has to qualify the
     * collection type.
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
     * The type name splits the word as Logout, while the resource is
     * ic_tintable_log_out_arrow_left. A text search for one spelling will not find the other.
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
     * MyDay maps to ic_tintable_myday, with no underscore between the words, so the resource name
     * does not follow the type name's word breaks.
     */
    data object MyDay : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_myday
    }

    /**
     * This entry and those after it read iconRes through a getter with no backing field, so each
     * read evaluates the R.drawable constant again. The id is the same on every read, so callers
     * cannot tell this form apart from the stored one.
     */
    public data object MyDayFilled : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_myday_filled
    }
    public data object NotepadChecklist : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_notepad_checklist
    }
    public data object NotepadWrite : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_notepad_write
    }
    public data object Notification : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_notification
    }
    public data object NumberListOrder : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_number_list_order
    }
    public data object Onions : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_onions
    }
    public data object OrangeSlice : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_orange_slice
    }
    public data object Pause : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_pause
    }
    public data object Photo : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_photo
    }
    public data object PhotoCamera : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_photo_camera
    }
    public data object PhotoCameraSelect : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_photo_camera_select
    }
    public data object PieChart : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_pie_chart
    }
    public data object Pin : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_pin
    }
    public data object Pinterest : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_pinterest
    }
    public data object Pizza : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_pizza
    }
    public data object Play : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_play
    }
    public data object PlayCircle : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_play_circle
    }
    public data object Points : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_points
    }
    public data object Popcorn : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_popcorn
    }
    public data object Prescription : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_prescription
    }
    public data object Printer : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_printer
    }
    public data object Question : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_question
    }
    /**
     * RadioButton and RadioButtonFilled are independent, like Checkbox and CheckboxFilled. A
     * selected state is expressed by passing the filled object.
     */
    public data object RadioButton : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_radio_button
    }
    public data object RadioButtonFilled : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_radio_button_filled
    }
    public data object RecipeCookBook : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_recipe_cook_book
    }
    public data object Reply : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_reply
    }
    public data object Restaurant : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_restaurant
    }
    /**
     * Rewind10 and Rewind15 are separate from Backward10 and Backward15. Changing one pair does
     * not affect the other.
     */
    public data object Rewind10 : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_rewind_10
    }
    public data object Rewind15 : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_rewind_15
    }
    public data object RoadMap : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_road_map
    }
    public data object Salad : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_salad
    }
    public data object SeafoodFish : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_seafood_fish
    }
    public data object SeafoodSushi : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_seafood_sushi
    }

  /**
   * TouchId is a plain object whose equals, hashCode and toString are written by hand, along with
   * every object through ZoomOut. Together they reproduce the observable equality and naming of a
   * data object, while iconRes is read through a getter.
   */
  public object TouchId : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_touch_id

    /**
     * This gives the answers a data object's equals would give. For example, TouchId == TouchId is
     * true at the first check, and TouchId == Trending is false at the type check.
     */
    override fun equals(other: Any?): Boolean {
      // The identity check settles the usual case straight away, since a reference to this object
      // is the only way to reach it.
      if (this === other) return true
      // Any value that is not of type TouchId is unequal. That includes other icons and null,
      // because null is not an instance of TouchId.
      if (other !is TouchId) return false
      return true
    }

    /**
     * The fixed constant keeps hashing consistent with equals, since only one TouchId instance
     * exists. Every constant in this hand-written group differs from the others, although equality
     * never depends on the hash.
     */
    override fun hashCode(): Int = -2_055_018_396

    /**
     * The literal has to be edited by hand if the object is renamed. Otherwise it keeps printing
     * the old name while the data object entries print their new ones automatically.
     */
    override fun toString(): String = "TouchId"
  }

  /**
   * Trending, Trends and TrendsFilled are three separate icons. Trending is not a variant of
   * Trends in code.
   */
  public object Trending : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_trending

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Trending) return false
      return true
    }

    override fun hashCode(): Int = -1_361_512_773

    override fun toString(): String = "Trending"
  }

  /**
   * Trends pairs with TrendsFilled further down. Equality between them is false, because each
   * equals method only accepts its own type.
   */
  public object Trends : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_trends

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Trends) return false
      return true
    }

    override fun hashCode(): Int = -895_270_516

    override fun toString(): String = "Trends"
  }

  /**
   * TrendsFilled repeats the hand-written pattern, with its own type check, its own constant hash
   * code and its own literal name.
   */
  public object TrendsFilled : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_trends_filled

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TrendsFilled) return false
      return true
    }

    override fun hashCode(): Int = -456_883_698

    override fun toString(): String = "TrendsFilled"
  }

  public object Trophy : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_trophy

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Trophy) return false
      return true
    }

    override fun hashCode(): Int = -894_970_554

    override fun toString(): String = "Trophy"
  }

  public object TruckDelivery : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_truck_delivery

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TruckDelivery) return false
      return true
    }

    override fun hashCode(): Int = -347_022_947

    override fun toString(): String = "TruckDelivery"
  }

  public object Turkey : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_turkey

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Turkey) return false
      return true
    }

    override fun hashCode(): Int = -892_115_516

    override fun toString(): String = "Turkey"
  }

  public object Twitter : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_twitter

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Twitter) return false
      return true
    }

    override fun hashCode(): Int = -1_836_548_579

    override fun toString(): String = "Twitter"
  }

  public object Unlock : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_unlock

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Unlock) return false
      return true
    }

    override fun hashCode(): Int = -870_125_990

    override fun toString(): String = "Unlock"
  }

  /**
   * User, UserAdd, UserGroup2, UserGroup3 and UserProfile are five distinct types. The
   * hand-written equals of each accepts only itself.
   */
  public object User : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_user

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false
      return true
    }

    override fun hashCode(): Int = -1_359_558_559

    override fun toString(): String = "User"
  }

  public object UserAdd : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_user_add

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UserAdd) return false
      return true
    }

    override fun hashCode(): Int = -1_067_364_224

    override fun toString(): String = "UserAdd"
  }

  /**
   * UserGroup2 and UserGroup3 differ only by the digit, in both the type and the resource. Their
   * hash codes are separate constants, and their equality is decided by type alone.
   */
  public object UserGroup2 : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_user_group_2

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UserGroup2) return false
      return true
    }

    override fun hashCode(): Int = -2_019_557_036

    override fun toString(): String = "UserGroup2"
  }

  public object UserGroup3 : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_user_group_3

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UserGroup3) return false
      return true
    }

    override fun hashCode(): Int = -2_019_557_035

    override fun toString(): String = "UserGroup3"
  }

  public object UserProfile : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_user_profile

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UserProfile) return false
      return true
    }

    override fun hashCode(): Int = 1_215_388_168

    override fun toString(): String = "UserProfile"
  }

  public object VegetablesBroccoli : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_vegetables_broccoli

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is VegetablesBroccoli) return false
      return true
    }

    override fun hashCode(): Int = -572_797_003

    override fun toString(): String = "VegetablesBroccoli"
  }

  public object Video : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_video

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Video) return false
      return true
    }

    override fun hashCode(): Int = 803_981_989

    override fun toString(): String = "Video"
  }

  /**
   * WW prints "WW" through its hand-written toString and maps to ic_tintable_ww, so the short name
   * and the resource stay in step.
   */
  public object WW : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_ww

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is WW) return false
      return true
    }

    override fun hashCode(): Int = -1_927_669_546

    override fun toString(): String = "WW"
  }

  public object Watch : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_watch

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Watch) return false
      return true
    }

    override fun hashCode(): Int = 804_682_489

    override fun toString(): String = "Watch"
  }

  /**
   * Water and WaterFilled follow the outline and filled pairing. WaterFilled's equals rejects
   * Water and the other way round, because neither is an instance of the other.
   */
  public object Water : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_water

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Water) return false
      return true
    }

    override fun hashCode(): Int = 804_682_561

    override fun toString(): String = "Water"
  }

  public object WaterFilled : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_water_filled

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is WaterFilled) return false
      return true
    }

    override fun hashCode(): Int = 1_775_296_515

    override fun toString(): String = "WaterFilled"
  }

  public object WatermelonSlice : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_watermelon_slice

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is WatermelonSlice) return false
      return true
    }

    override fun hashCode(): Int = -369_421_152

    override fun toString(): String = "WatermelonSlice"
  }

  /**
   * WeightScale, WeightScaleKnife and WeightScaleLock are three singletons with three resources.
   * The suffixes create no subtype relation between them.
   */
  public object WeightScale : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_weight_scale

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is WeightScale) return false
      return true
    }

    override fun hashCode(): Int = -401_698_724

    override fun toString(): String = "WeightScale"
  }

  public object WeightScaleKnife : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_weight_scale_knife

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is WeightScaleKnife) return false
      return true
    }

    override fun hashCode(): Int = 1_272_824_745

    override fun toString(): String = "WeightScaleKnife"
  }

  public object WeightScaleLock : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_weight_scale_lock

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is WeightScaleLock) return false
      return true
    }

    override fun hashCode(): Int = 595_278_759

    override fun toString(): String = "WeightScaleLock"
  }

  public object WineGlassBottle : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_wine_glass_bottle

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is WineGlassBottle) return false
      return true
    }

    override fun hashCode(): Int = 2_068_599_363

    override fun toString(): String = "WineGlassBottle"
  }

  /**
   * WrapBurrito and the earlier plain object Burrito map to different drawables. Only WrapBurrito
   * has a readable toString.
   */
  public object WrapBurrito : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_wrap_burrito

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is WrapBurrito) return false
      return true
    }

    override fun hashCode(): Int = 2_111_062_257

    override fun toString(): String = "WrapBurrito"
  }

  /**
   * Wte and WteFilled are two separate entries whose hand-written toString returns exactly those
   * names.
   */
  public object Wte : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_wte

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Wte) return false
      return true
    }

    override fun hashCode(): Int = 371_787_218

    override fun toString(): String = "Wte"
  }

  public object WteFilled : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_wte_filled

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is WteFilled) return false
      return true
    }

    override fun hashCode(): Int = 1_960_540_628

    override fun toString(): String = "WteFilled"
  }

  public object Youtube : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_youtube

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Youtube) return false
      return true
    }

    override fun hashCode(): Int = -1_911_947_571

    override fun toString(): String = "Youtube"
  }

  /**
   * ZeroPointFood follows the same hand-written pattern as its neighbours. Changing its resource
   * only needs the getter to be edited.
   */
  public object ZeroPointFood : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_zero_point_food

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ZeroPointFood) return false
      return true
    }

    override fun hashCode(): Int = 2_051_250_288

    override fun toString(): String = "ZeroPointFood"
  }

  /**
   * ZoomIn and ZoomOut are independent objects. Code that toggles zoom passes one or the other.
   */
  public object ZoomIn : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_zoom_in

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ZoomIn) return false
      return true
    }

    override fun hashCode(): Int = -725_970_066

    override fun toString(): String = "ZoomIn"
  }

  public object ZoomOut : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_zoom_out

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ZoomOut) return false
      return true
    }

    override fun hashCode(): Int = -1_030_229_467

    override fun toString(): String = "ZoomOut"
  }

    // Icons Search through Touch, written from the WWIcon.Tintable entries that name them.
    data object Search : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_search }
    /**
     * The compact one-line data object form returns here. These entries store iconRes with an
     * explicit Int type and get their equals, hashCode and toString generated.
     */
    data object ServingPlatter : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_serving_platter }
    data object Settings : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_settings }
    data object Share : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_share }
    data object ShoppingCart : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_shopping_cart }
    data object Shrimp : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_shrimp }
    /**
     * Sleep and SleepZzz map to different drawables, and neither is linked to Bed.
     */
    data object Sleep : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_sleep }
    data object SleepZzz : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_sleep_zzz }
    data object Snack : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_snack }
    /**
     * Star, StarCircle and StarsSparkle are three entries. The plural in StarsSparkle appears in
     * both the type and the resource name.
     */
    data object Star : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_star }
    data object StarCircle : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_star_circle }
    data object StarsSparkle : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_stars_sparkle }
    data object Stethescope : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_stethescope }
    data object Strawberry : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_strawberry }
    /**
     * SubtractMinus, SubtractMinusCircle and SubtractMinusMini mirror AddPlus, AddPlusCircle and
     * AddPlusMini at the top. Each name maps to its own resource.
     */
    data object SubtractMinus : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_subtract_minus }
    data object SubtractMinusCircle : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_subtract_minus_circle }
    data object SubtractMinusMini : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_subtract_minus_mini }
    data object Support : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_support }
    data object SwipeLeft : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_swipe_left }
    data object SwipeRight : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_swipe_right }
    data object Tap : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_tap }
    data object TargetGoal : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_target_goal }
    data object Tea : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_tea }
    data object TennisRacquet : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_tennis_racquet }
    /**
     * Both thumbs directions have an outline and a filled entry, and ThumbsUpNotification adds a
     * fifth. Nothing relates them beyond their names.
     */
    data object ThumbsDown : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_thumbs_down }
    data object ThumbsDownFilled : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_thumbs_down_filled }
    data object ThumbsUp : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_thumbs_up }
    data object ThumbsUpFilled : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_thumbs_up_filled }
    data object ThumbsUpNotification : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_thumbs_up_notification }
    data object Timer : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_timer }
    data object Tomato : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_tomato }
    /**
     * Touch is a data object that maps to ic_tintable_touch and is separate from the hand-written
     * TouchId. The two are never equal, because each equals method accepts only its own type.
     */
    data object Touch : WWIcon.Tintable { override val iconRes: Int = R.drawable.ic_tintable_touch }
}
